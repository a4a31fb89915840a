/*
 * Binds a TargetWeightActivity to its layout. The weight label, the bitmap picker and the continue
 * button go into the activity's fields, and continue, skip and back get debouncing listeners that
 * all call target.onViewClicked. unbind nulls those fields, detaches the three listeners and
 * throws if run a second time.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.view.BitmapScrollPicker;

public class TargetWeightActivity_ViewBinding implements Unbinder {
  public TargetWeightActivity target;

  public View viewContinue;

  public View viewSkip;

  public View viewBack;

  @UiThread
  public TargetWeightActivity_ViewBinding(final TargetWeightActivity target, View source) {
    this.target = target;

    View view;
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    // The view must be a BitmapScrollPicker, since initPicker passes it a bitmap list; any other
    // view type under this id fails the cast here.
    target.pickerWeight = Utils.findRequiredViewAsType(source, R.id.pickerWeight, "field 'pickerWeight'", BitmapScrollPicker.class);
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tv_continue' and method 'onViewClicked'");
    // Looked up once as a plain View, then cast, because the same view serves as the continue
    // field and as a click target.
    target.tv_continue = Utils.castView(view, R.id.tv_continue, "field 'tv_continue'", TextView.class);
    viewContinue = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetWeightActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvWeight = null;
    target.pickerWeight = null;
    target.tv_continue = null;

    viewContinue.setOnClickListener(null);
    viewContinue = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
