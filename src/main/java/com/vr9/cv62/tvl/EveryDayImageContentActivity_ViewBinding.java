/*
 * Fills EveryDayImageContentActivity's picture, title, text and screen fields from views inside
 * source. The back view's clicks are sent to onViewClicked, and the view is kept in viewBack so
 * unbind can remove the listener. unbind sets all four fields back to null and may run only once.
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

/**
 * Binds the article's picture, title and text views and the back button.
 */
public class EveryDayImageContentActivity_ViewBinding implements Unbinder {
  public EveryDayImageContentActivity target;

  public View viewBack;

  @UiThread
  public EveryDayImageContentActivity_ViewBinding(final EveryDayImageContentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view is not of the given class, so a wrong
    // layout fails here at bind time.
    target.iv_src = Utils.findRequiredViewAsType(source, R.id.iv_src, "field 'iv_src'", ImageView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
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
    // The target is read into a local so its fields can still be cleared after this.target is set
    // to null; a second call throws.
    EveryDayImageContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_src = null;
    target.tv_text = null;
    target.tv_title = null;
    target.iv_screen = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
