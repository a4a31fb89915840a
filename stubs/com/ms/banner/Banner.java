// Stand-in for com.ms.banner.Banner (com.ms Banner, not served): a FrameLayout that, when started,
// holds one view per page made by the page holder and shows the first page. It does not scroll
// and draws no indicator.
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ms.banner.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final List<Object> pages = new ArrayList<>();
    private BannerViewHolder<Object> holder;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public <T> Banner setPages(List<T> datas, BannerViewHolder<T> holder) {
        pages.clear();
        pages.addAll(datas);
        this.holder = (BannerViewHolder<Object>) holder;
        return this;
    }

    /**
     * The style is ignored here, unlike the library's Banner, which uses it to choose its
     * indicator.
     */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner start() {
        removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            View page = holder.createView(getContext(), i, pages.get(i));
            page.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            addView(page);
        }
        return this;
    }
}
