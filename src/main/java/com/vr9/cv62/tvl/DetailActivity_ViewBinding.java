/*
 * Connects DetailActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id in source and assigns it to the target, with ButterKnife's Utils
 * reporting a missing required view using the quoted description. The two clickable views get a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind releases all of this and may
 * run only once per binding.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DetailActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which makes a second unbind call throw.
     */
    public DetailActivity target;

    /**
     * Kept only so that unbind can remove the click listener from the date view.
     */
    public View statisticsDateView;

    public View backView;

    @UiThread
    public DetailActivity_ViewBinding(final DetailActivity target, View source) {
        this.target = target;

        View view;
        target.tv_statistics_cals = Utils.findRequiredViewAsType(source, R.id.tv_statistics_cals, "field 'tv_statistics_cals'", TextView.class);
        // This view is needed both as a field and as a click source, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.tv_statistics_date, "field 'tv_statistics_date' and method 'onViewClicked'");
        target.tv_statistics_date = Utils.castView(view, R.id.tv_statistics_date, "field 'tv_statistics_date'", TextView.class);
        statisticsDateView = view;
        // Clicks go through ButterKnife's debouncing listener before reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.care_recyclerview = Utils.findRequiredViewAsType(source, R.id.care_recyclerview, "field 'care_recyclerview'", RecyclerView.class);
        target.rc_data = Utils.findRequiredViewAsType(source, R.id.rc_data, "field 'rc_data'", RecyclerView.class);
        target.rtl_no_data = Utils.findRequiredViewAsType(source, R.id.rtl_no_data, "field 'rtl_no_data'", RelativeLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", LinearLayout.class);
        target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
        target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
        target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
        // The back view has no field on the activity; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field cleared before the views are released.
        DetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_statistics_cals = null;
        target.tv_statistics_date = null;
        target.care_recyclerview = null;
        target.rc_data = null;
        target.rtl_no_data = null;
        target.tv_title = null;
        target.tv_time = null;
        target.iv_top = null;
        target.tv_type = null;
        target.tv_one = null;
        target.tv_two = null;
        target.tv_three = null;

        // Listeners are removed so the views no longer refer to the activity through the anonymous
        // classes.
        statisticsDateView.setOnClickListener(null);
        statisticsDateView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
