/*
 * Connects a TargetWeeklyActivity to its layout. It fills three ImageViews and three label
 * TextViews, then gives skip, back, continue and the three rate rows debouncing click listeners
 * that all call target.onViewClicked. The six clickable views are kept here so unbind can remove
 * their listeners. The binder must be created on the UI thread once the layout is inflated, and
 * unbound at most once.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TargetWeeklyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to reject a second call.
   */
  public TargetWeeklyActivity target;

  public View viewSkip;

  public View viewBack;

  public View viewContinue;

  public View viewFat;

  public View viewHealthy;

  public View viewGain;

  @UiThread
  public TargetWeeklyActivity_ViewBinding(final TargetWeeklyActivity target, View source) {
    this.target = target;

    View view;
    target.iv_fat_s = Utils.findRequiredViewAsType(source, R.id.iv_fat_s, "field 'iv_fat_s'", ImageView.class);
    target.iv_healthy_s = Utils.findRequiredViewAsType(source, R.id.iv_healthy_s, "field 'iv_healthy_s'", ImageView.class);
    target.iv_gain_s = Utils.findRequiredViewAsType(source, R.id.iv_gain_s, "field 'iv_gain_s'", ImageView.class);
    // The three labels must exist because initView writes rate text into them right away; a
    // missing id throws here with the quoted field name.
    target.tv_target_one = Utils.findRequiredViewAsType(source, R.id.tv_target_one, "field 'tv_target_one'", TextView.class);
    target.tv_target_two = Utils.findRequiredViewAsType(source, R.id.tv_target_two, "field 'tv_target_two'", TextView.class);
    target.tv_target_three = Utils.findRequiredViewAsType(source, R.id.tv_target_three, "field 'tv_target_three'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onViewClicked'");
    viewSkip = view;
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
    // Unlike the TargetActivity binding, continue here is only a click target, so no cast to a
    // field is made.
    view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onViewClicked'");
    viewContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Row clicks reach onViewClicked, which moves the tick and returns without finishing the
    // activity.
    view = Utils.findRequiredView(source, R.id.rl_fat, "method 'onViewClicked'");
    viewFat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_healthy, "method 'onViewClicked'");
    viewHealthy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gain, "method 'onViewClicked'");
    viewGain = view;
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
    // Reading into a local and nulling the field first means a repeated unbind throws
    // IllegalStateException instead of touching already-cleared views.
    TargetWeeklyActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv_fat_s = null;
    target.iv_healthy_s = null;
    target.iv_gain_s = null;
    target.tv_target_one = null;
    target.tv_target_two = null;
    target.tv_target_three = null;

    // After this the views no longer forward clicks to the activity, and the binder holds no
    // references to them.
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewContinue.setOnClickListener(null);
    viewContinue = null;
    viewFat.setOnClickListener(null);
    viewFat = null;
    viewHealthy.setOnClickListener(null);
    viewHealthy = null;
    viewGain.setOnClickListener(null);
    viewGain = null;
  }
}
