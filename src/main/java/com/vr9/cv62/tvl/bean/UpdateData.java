/*
 * Carries a needEvent flag per instance, while the int constructor writes fastingFinish, which is
 * static and therefore shared by all instances.
 */
package com.vr9.cv62.tvl.bean;

public class UpdateData {

    public boolean needEvent;
    public static int fastingFinish;//静态字段，由构造方法写入

    public UpdateData(boolean needEvent) {
        this.needEvent = needEvent;
    }

    public UpdateData(int fastingFinish) {
        UpdateData.fastingFinish = fastingFinish;
    }

}
