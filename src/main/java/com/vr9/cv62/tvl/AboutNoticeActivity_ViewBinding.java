/*
 * Looks up the back view in source, keeps it in backView and routes its clicks to the target's
 * onViewClicked. unbind undoes both and may run only once: a second call finds target already null
 * and throws.
 */
package com.vr9.cv62.tvl;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds AboutNoticeActivity's back button to onViewClicked.
 */
public class AboutNoticeActivity_ViewBinding implements Unbinder {
  public AboutNoticeActivity target;

  public View backView;

  @UiThread
  public AboutNoticeActivity_ViewBinding(final AboutNoticeActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws when source has no view with this id, so a layout without the back button
    // fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
