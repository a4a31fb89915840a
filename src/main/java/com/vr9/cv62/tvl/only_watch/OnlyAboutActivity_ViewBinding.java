/*
 * Connects OnlyAboutActivity to its layout. The constructor stores iv_screen in the activity and
 * attaches a debouncing listener to five row and button views, each forwarding the tapped View to
 * target.onViewClicked. It keeps those five views here so unbind can detach them, and unbind must
 * follow the constructor exactly once.
 */
package com.vr9.cv62.tvl.only_watch;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

/**
 * Binds the status-bar spacer and sends the back, contact, notice, agreement and privacy rows
 * to onViewClicked.
 */
public class OnlyAboutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the activity is bound; unbind checks it to reject a second call.
   */
  public OnlyAboutActivity target;

  /**
   * None of the five clickable views has an activity field, so these references are the only
   * handles unbind has on them.
   */
  public View viewBack;

  public View viewSettingScore;

  public View viewAboutNotice;

  public View viewSettingInvited;

  public View viewTestGoogle;

  /**
   * Every id must exist under source, or Utils throws IllegalStateException when the activity
   * binds.
   */
  @UiThread
  public OnlyAboutActivity_ViewBinding(final OnlyAboutActivity target, View source) {
    this.target = target;

    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked receives the View itself, so the activity tells the five sources apart by
        // that view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_score, "method 'onViewClicked'");
    viewSettingScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_notice, "method 'onViewClicked'");
    viewAboutNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_invited, "method 'onViewClicked'");
    viewSettingInvited = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test_google, "method 'onViewClicked'");
    viewTestGoogle = view;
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
    OnlyAboutActivity target = this.target;
    // Checked before anything else, so a repeated unbind throws instead of hitting the view fields
    // that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;

    // Removing each listener drops the views' hold on the activity through the captured
    // constructor parameter.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSettingScore.setOnClickListener(null);
    viewSettingScore = null;
    viewAboutNotice.setOnClickListener(null);
    viewAboutNotice = null;
    viewSettingInvited.setOnClickListener(null);
    viewSettingInvited = null;
    viewTestGoogle.setOnClickListener(null);
    viewTestGoogle = null;
  }
}
