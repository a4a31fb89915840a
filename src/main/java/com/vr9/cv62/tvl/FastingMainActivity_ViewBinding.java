/*
 * Connects FastingMainActivity to its layout. The constructor finds each required view by id and
 * casts it into the matching field. It also attaches debounced click listeners to the back and
 * finish-fasting views, both calling onViewClicked, and loads the two string arrays from
 * resources. unbind clears the view fields and detaches the listeners, and throws if the bindings
 * were already cleared.
 */
package com.vr9.cv62.tvl;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.view.FastingView;

public class FastingMainActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields. It is nulled there to mark the bindings as
   * released.
   */
  public FastingMainActivity target;

  /**
   * Held so unbind can detach the listener from the same view it was attached to.
   */
  public View viewBack;

  public View viewFinishFasting;

  @UiThread
  public FastingMainActivity_ViewBinding(final FastingMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing from the layout or the view has another type.
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.fastingView = Utils.findRequiredViewAsType(source, R.id.ftv_progress, "field 'fastingView'", FastingView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.rtl_result = Utils.findRequiredViewAsType(source, R.id.rtl_result, "field 'rtl_result'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_rest_time = Utils.findRequiredViewAsType(source, R.id.tv_rest_time, "field 'tv_rest_time'", TextView.class);
    target.tv_time_tips = Utils.findRequiredViewAsType(source, R.id.tv_time_tips, "field 'tv_time_tips'", TextView.class);
    target.tv_countdown_time = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'tv_countdown_time'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_fasting_time = Utils.findRequiredViewAsType(source, R.id.tv_fasting_time, "field 'tv_fasting_time'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    // Click targets are looked up without a cast, since attaching a listener needs only a View.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still pending, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish_fasting, "method 'onViewClicked'");
    viewFinishFasting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The arrays are read through the source view's context, so they follow that context's
    // configuration, such as its locale.
    target.fasting_title = res.getStringArray(R.array.fasting_title);
    target.fasting_tips = res.getStringArray(R.array.fasting_tips);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastingMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing means a second unbind hits the exception above.
    this.target = null;

    target.iv_top = null;
    target.fastingView = null;
    target.tv_percent = null;
    target.rtl_result = null;
    target.tv_title = null;
    target.iv_icon = null;
    target.tv_rest_time = null;
    target.tv_time_tips = null;
    target.tv_countdown_time = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_fasting_time = null;
    target.tv_tips = null;

    // Listeners are removed before the view references are dropped. The string arrays stay
    // assigned on the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFinishFasting.setOnClickListener(null);
    viewFinishFasting = null;
  }
}
