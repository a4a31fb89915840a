/*
 * Connects SettingActivity to its layout. The constructor finds each required view under source,
 * casts it to the field's type and stores it on the target. It also attaches debouncing click
 * listeners to ten views, all forwarding to onViewClicked, which switches on the view id. Those
 * clickable views are kept in this object so unbind can detach their listeners. unbind must run at
 * most once, after the constructor: it clears the target's view fields and the listeners, and a
 * second call throws.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and then used as the marker that the bindings are gone.
     */
    public SettingActivity target;

    /**
     * References to the ten clickable views, kept only so unbind can remove their listeners; the
     * non-clickable views are not held here.
     */
    public View viewBannerClose;
    public View viewAboutUpdate;
    public View viewBack;
    public View viewRemind;
    public View viewAbout;
    public View viewFeedback;
    public View viewScore;
    public View viewShare;
    public View viewMoreApp;
    public View viewPersonCenter;

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired lookup throws when the id is missing from source or has the wrong
        // type, and its description string names the field or method in that error.
        target.mClOuter = Utils.findRequiredViewAsType(source, R.id.cl_outer, "field 'mClOuter'", ConstraintLayout.class);
        target.tv_setting_sex = Utils.findRequiredViewAsType(source, R.id.tv_setting_sex, "field 'tv_setting_sex'", TextView.class);
        target.tv_setting_age = Utils.findRequiredViewAsType(source, R.id.tv_setting_age, "field 'tv_setting_age'", TextView.class);
        target.tv_setting_weight = Utils.findRequiredViewAsType(source, R.id.tv_setting_weight, "field 'tv_setting_weight'", TextView.class);
        target.tv_setting_height = Utils.findRequiredViewAsType(source, R.id.tv_setting_height, "field 'tv_setting_height'", TextView.class);
        target.iv_setting_sex = Utils.findRequiredViewAsType(source, R.id.iv_setting_sex, "field 'iv_setting_sex'", ImageView.class);
        target.tv_remind_switch = Utils.findRequiredViewAsType(source, R.id.tv_remind_switch, "field 'tv_remind_switch'", TextView.class);
        // The close icon is both a field and a click target, so it is looked up once as a plain
        // View and then cast for the field.
        view = Utils.findRequiredView(source, R.id.iv_banner_close, "field 'mBannerAdClose' and method 'onViewClicked'");
        target.mBannerAdClose = Utils.castView(view, R.id.iv_banner_close, "field 'mBannerAdClose'", ImageView.class);
        viewBannerClose = view;
        // Butterknife's debouncing listener drops clicks that follow too quickly after one it has
        // just delivered, on top of the activity's own 1000 ms guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mBannerAdFlag = Utils.findRequiredViewAsType(source, R.id.iv_banner_flag, "field 'mBannerAdFlag'", ImageView.class);
        // These two fields are declared as View, so no cast is needed.
        target.mRedPointView = Utils.findRequiredView(source, R.id.red_point_view, "field 'mRedPointView'");
        target.mUpdatePointView = Utils.findRequiredView(source, R.id.iv_new_update, "field 'mUpdatePointView'");
        // From here on, the views are only click targets, with no matching field on the activity.
        view = Utils.findRequiredView(source, R.id.rl_about_update, "method 'onViewClicked'");
        viewAboutUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_remind, "method 'onViewClicked'");
        viewRemind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_l_about, "method 'onViewClicked'");
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_feedback, "method 'onViewClicked'");
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_score, "method 'onViewClicked'");
        viewScore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_share, "method 'onViewClicked'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_moreapp, "method 'onViewClicked'");
        viewMoreApp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.csl_person_center, "method 'onViewClicked'");
        viewPersonCenter = view;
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
        // Copied to a local because this.target is cleared before the fields are nulled.
        SettingActivity target = this.target;
        // A second unbind finds null here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these makes loadUserInfo in the activity return early if it runs afterwards.
        target.mClOuter = null;
        target.tv_setting_sex = null;
        target.tv_setting_age = null;
        target.tv_setting_weight = null;
        target.tv_setting_height = null;
        target.iv_setting_sex = null;
        target.tv_remind_switch = null;
        target.mBannerAdClose = null;
        target.mBannerAdFlag = null;
        target.mRedPointView = null;
        target.mUpdatePointView = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous listeners that capture the activity.
        viewBannerClose.setOnClickListener(null);
        viewBannerClose = null;
        viewAboutUpdate.setOnClickListener(null);
        viewAboutUpdate = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRemind.setOnClickListener(null);
        viewRemind = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewScore.setOnClickListener(null);
        viewScore = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewMoreApp.setOnClickListener(null);
        viewMoreApp = null;
        viewPersonCenter.setOnClickListener(null);
        viewPersonCenter = null;
    }
}
