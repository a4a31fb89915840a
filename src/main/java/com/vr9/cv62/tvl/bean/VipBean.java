/*
 * Pairs an int picture id with a text description; it does not extend LitePalSupport, so LitePal
 * does not persist it.
 */
package com.vr9.cv62.tvl.bean;

public class VipBean {

    public int mPic;//图片id
    public String mText;//文字描述

    public int getPic() {
        return mPic;
    }

    public String getText() {
        return mText;
    }

    public void setPic(int mPic) {
        this.mPic = mPic;
    }

    public void setText(String mText) {
        this.mText = mText;
    }
}
