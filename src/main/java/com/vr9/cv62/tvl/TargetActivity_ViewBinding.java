/*
 * Wires a TargetActivity to its inflated layout. The constructor finds four ImageViews and the
 * continue TextView by id and stores them in the activity's public fields. It also gives seven
 * views debouncing click listeners that all forward to target.onViewClicked, and keeps each of
 * those views in a field here so unbind can detach its listener. The constructor must run on the
 * UI thread after the layout exists, and unbind may be called only once, after which the
 * activity's bound fields are null.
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

public class TargetActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and treats a null value as "already unbound".
   */
  public TargetActivity target;

  public View viewContinue;

  public View viewSkip;

  public View viewBack;

  public View viewFat;

  public View viewHealthy;

  public View viewGain;

  public View viewKetogenic;

  @UiThread
  public TargetActivity_ViewBinding(final TargetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent from source or the view has the wrong type, so a layout without one of these ids
    // fails here.
    target.iv_fat_s = Utils.findRequiredViewAsType(source, R.id.iv_fat_s, "field 'iv_fat_s'", ImageView.class);
    target.iv_healthy_s = Utils.findRequiredViewAsType(source, R.id.iv_healthy_s, "field 'iv_healthy_s'", ImageView.class);
    target.iv_gain_s = Utils.findRequiredViewAsType(source, R.id.iv_gain_s, "field 'iv_gain_s'", ImageView.class);
    target.iv_ketogenic_s = Utils.findRequiredViewAsType(source, R.id.iv_ketogenic_s, "field 'iv_ketogenic_s'", ImageView.class);
    // tv_continue is both a field and a click target, so it is found once as a plain View for the
    // listener and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tv_continue' and method 'onViewClicked'");
    target.tv_continue = Utils.castView(view, R.id.tv_continue, "field 'tv_continue'", TextView.class);
    viewContinue = view;
    // One handler serves every view and tells them apart by id; Butter Knife's debouncing drops
    // clicks that arrive before the main thread has moved past the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.rl_ketogenic, "method 'onViewClicked'");
    viewKetogenic = view;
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
    // Reading into a local before nulling the field lets this call still clear the activity's
    // views while a second call sees null and throws.
    TargetActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv_fat_s = null;
    target.iv_healthy_s = null;
    target.iv_gain_s = null;
    target.iv_ketogenic_s = null;
    target.tv_continue = null;

    // Listeners are detached before the references are dropped, so the views stop holding
    // anonymous listeners that capture target.
    viewContinue.setOnClickListener(null);
    viewContinue = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFat.setOnClickListener(null);
    viewFat = null;
    viewHealthy.setOnClickListener(null);
    viewHealthy = null;
    viewGain.setOnClickListener(null);
    viewGain = null;
    viewKetogenic.setOnClickListener(null);
    viewKetogenic = null;
  }
}
