/*
 * Binds the views of a settings screen's inflated layout to a SettingFragment and routes their
 * clicks to it. The constructor looks up each view by id, stores it in a field of the fragment,
 * and gives nine clickable views a debouncing listener that forwards to the fragment's
 * onViewClicked. Those nine views are kept in fields of this class so that unbind can later detach
 * their listeners and clear every fragment field it filled. The constructor must run first, and
 * unbind may run only once per instance.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.vr9.cv62.tvl.R;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, and that null is how it detects a second
     * call.
     */
    public SettingFragment target;

    /**
     * Each of these nine fields holds a view that got a click listener, so unbind can remove the
     * listener even where the fragment keeps no field for that view.
     */
    public View viewMoreApp;

    public View viewSettingPro;

    public View viewBannerClose;

    public View viewRemind;

    public View viewAbout;

    public View viewFeedback;

    public View viewScore;

    public View viewShare;

    public View viewPersonCenter;

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        // Reused for each clickable view, because those views need both a fragment field and a
        // listener.
        View view;
        // The quoted text only feeds the exception message when cl_outer is absent from source.
        target.mClOuter = Utils.findRequiredViewAsType(source, R.id.cl_outer, "field 'mClOuter'", ConstraintLayout.class);
        // Looked up untyped first so the same reference can be cast for the fragment field and
        // kept as a plain View for listener removal.
        view = Utils.findRequiredView(source, R.id.rly_moreapp, "field 'rly_moreapp' and method 'onViewClicked'");
        target.rly_moreapp = Utils.castView(view, R.id.rly_moreapp, "field 'rly_moreapp'", LinearLayout.class);
        viewMoreApp = view;
        // Butter Knife's debouncing listener drops rapid repeat taps, so a double tap opens a
        // screen once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.csl_setting_pro, "field 'csl_setting_pro' and method 'onViewClicked'");
        target.csl_setting_pro = Utils.castView(view, R.id.csl_setting_pro, "field 'csl_setting_pro'", ConstraintLayout.class);
        viewSettingPro = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views bound only as fields get no listener and so are not tracked in this class.
        target.mProDescTv = Utils.findRequiredViewAsType(source, R.id.pro_desc_tv, "field 'mProDescTv'", TextView.class);
        target.banner_more = Utils.findRequiredViewAsType(source, R.id.banner_more, "field 'banner_more'", Banner.class);
        target.tv_setting_sex = Utils.findRequiredViewAsType(source, R.id.tv_setting_sex, "field 'tv_setting_sex'", TextView.class);
        target.tv_setting_age = Utils.findRequiredViewAsType(source, R.id.tv_setting_age, "field 'tv_setting_age'", TextView.class);
        target.tv_setting_weight = Utils.findRequiredViewAsType(source, R.id.tv_setting_weight, "field 'tv_setting_weight'", TextView.class);
        target.tv_setting_height = Utils.findRequiredViewAsType(source, R.id.tv_setting_height, "field 'tv_setting_height'", TextView.class);
        target.iv_setting_sex = Utils.findRequiredViewAsType(source, R.id.iv_setting_sex, "field 'iv_setting_sex'", ImageView.class);
        target.tv_remind_switch = Utils.findRequiredViewAsType(source, R.id.tv_remind_switch, "field 'tv_remind_switch'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_banner_close, "field 'mBannerAdClose' and method 'onViewClicked'");
        target.mBannerAdClose = Utils.castView(view, R.id.iv_banner_close, "field 'mBannerAdClose'", ImageView.class);
        viewBannerClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mBannerAdFlag = Utils.findRequiredViewAsType(source, R.id.iv_banner_flag, "field 'mBannerAdFlag'", ImageView.class);
        // Kept as a plain View, so no cast is made and any view type fits this id.
        target.mRedPointView = Utils.findRequiredView(source, R.id.red_point_view, "field 'mRedPointView'");
        // From here on, views are bound only for clicks; the fragment holds no field for them, so
        // this class's field is their only reference.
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
        // All nine listeners call the same onViewClicked, which has to tell the views apart by the
        // View it receives.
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
        // Copied to a local so the field can be cleared before the fragment's views are released.
        SettingFragment target = this.target;
        // A second unbind fails here instead of hitting a null view below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears each fragment view field so the fragment no longer refers to a view tree that is
        // going away.
        target.mClOuter = null;
        target.rly_moreapp = null;
        target.csl_setting_pro = null;
        target.mProDescTv = null;
        target.banner_more = null;
        target.tv_setting_sex = null;
        target.tv_setting_age = null;
        target.tv_setting_weight = null;
        target.tv_setting_height = null;
        target.iv_setting_sex = null;
        target.tv_remind_switch = null;
        target.mBannerAdClose = null;
        target.mBannerAdFlag = null;
        target.mRedPointView = null;

        // Removing each listener ends the listener's reference to the fragment held by the view;
        // nulling the field then drops this class's reference to the view.
        viewMoreApp.setOnClickListener(null);
        viewMoreApp = null;
        viewSettingPro.setOnClickListener(null);
        viewSettingPro = null;
        viewBannerClose.setOnClickListener(null);
        viewBannerClose = null;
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
        viewPersonCenter.setOnClickListener(null);
        viewPersonCenter = null;
    }
}
