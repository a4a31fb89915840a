/*
 * Connects PersonCenterActivity to its layout. The constructor looks up seven TextView fields and
 * two RelativeLayout fields on the target from the source view. It attaches a debouncing click
 * listener to eight clickable views, and every listener forwards to target.onViewClicked, which
 * tells them apart by the clicked view. The eight clickable views are also kept in this object's
 * own fields so unbind can detach their listeners later. unbind is meant to run once after the
 * constructor: it clears the target's view fields and the listeners, and a second call throws.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonCenterActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; unbind sets it to null, which is how a repeated unbind is detected.
     */
    public PersonCenterActivity target;

    /**
     * Each holds a view whose click listener unbind must clear; the first two are also stored on
     * the target as rly_target_weight and rly_weekly_target.
     */
    public View viewTargetWeight;
    public View viewWeeklyTarget;
    public View viewBack;
    public View viewSex;
    public View viewAge;
    public View viewHeight;
    public View viewWeight;
    public View viewTarget;

    @UiThread
    public PersonCenterActivity_ViewBinding(PersonCenterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found under source or the view is not a
        // TextView, and the quoted text names the field in that error. A layout change therefore
        // fails here at bind time rather than later as a null field.
        target.tv_person_sex = Utils.findRequiredViewAsType(source, R.id.tv_person_sex, "field 'tv_person_sex'", TextView.class);
        target.tv_person_age = Utils.findRequiredViewAsType(source, R.id.tv_person_age, "field 'tv_person_age'", TextView.class);
        target.tv_person_height = Utils.findRequiredViewAsType(source, R.id.tv_person_height, "field 'tv_person_height'", TextView.class);
        target.tv_person_weight = Utils.findRequiredViewAsType(source, R.id.tv_person_weight, "field 'tv_person_weight'", TextView.class);
        target.tv_person_target = Utils.findRequiredViewAsType(source, R.id.tv_person_target, "field 'tv_person_target'", TextView.class);
        target.tv_person_target_weight = Utils.findRequiredViewAsType(source, R.id.tv_person_target_weight, "field 'tv_person_target_weight'", TextView.class);
        target.tv_person_weekly_target = Utils.findRequiredViewAsType(source, R.id.tv_person_weekly_target, "field 'tv_person_weekly_target'", TextView.class);
        View view;
        // One lookup serves two roles: the view is cast to RelativeLayout for the target field and
        // also kept for its listener, which is why the description names both the field and the
        // method.
        view = Utils.findRequiredView(source, R.id.rly_target_weight, "field 'rly_target_weight' and method 'onViewClicked'");
        target.rly_target_weight = Utils.castView(view, R.id.rly_target_weight, "field 'rly_target_weight'", RelativeLayout.class);
        viewTargetWeight = view;
        // DebouncingOnClickListener ignores clicks that follow too closely after one it has
        // handled, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_weekly_target, "field 'rly_weekly_target' and method 'onViewClicked'");
        target.rly_weekly_target = Utils.castView(view, R.id.rly_weekly_target, "field 'rly_weekly_target'", RelativeLayout.class);
        viewWeeklyTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The remaining six views are bound only for clicks, with no field on the target, so this
        // binding holds the only reference to them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_sex, "method 'onViewClicked'");
        viewSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_age, "method 'onViewClicked'");
        viewAge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_height, "method 'onViewClicked'");
        viewHeight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_weight, "method 'onViewClicked'");
        viewWeight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_target, "method 'onViewClicked'");
        viewTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled first, so a second call finds
        // null and throws instead of touching views already cleared.
        PersonCenterActivity target = this.target;
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.tv_person_sex = null;
        target.tv_person_age = null;
        target.tv_person_height = null;
        target.tv_person_weight = null;
        target.tv_person_target = null;
        target.tv_person_target_weight = null;
        target.tv_person_weekly_target = null;
        target.rly_target_weight = null;
        target.rly_weekly_target = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures the target activity and the views would otherwise keep it reachable.
        viewTargetWeight.setOnClickListener(null);
        viewTargetWeight = null;
        viewWeeklyTarget.setOnClickListener(null);
        viewWeeklyTarget = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSex.setOnClickListener(null);
        viewSex = null;
        viewAge.setOnClickListener(null);
        viewAge = null;
        viewHeight.setOnClickListener(null);
        viewHeight = null;
        viewWeight.setOnClickListener(null);
        viewWeight = null;
        viewTarget.setOnClickListener(null);
        viewTarget = null;
    }
}
