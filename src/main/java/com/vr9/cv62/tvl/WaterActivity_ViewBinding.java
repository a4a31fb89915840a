/*
 * Connects a WaterActivity to its inflated layout for ButterKnife. The constructor looks up each
 * required view by id into the activity's public fields, wires the back and tips buttons to
 * onViewClicked through debouncing click listeners, and loads the water_tips string array. unbind
 * reverses this once, nulling the view fields and detaching both listeners.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.view.GraduationView;
import com.vr9.cv62.tvl.view.WaveLoadingView;

public class WaterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the binding as already cleared.
   */
  public WaterActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  public View viewTips;

  public View viewBack;

  @UiThread
  public WaterActivity_ViewBinding(final WaterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, fails with an error that names the field given in
    // the description string.
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.ftv_graduation = Utils.findRequiredViewAsType(source, R.id.ftv_graduation, "field 'ftv_graduation'", GraduationView.class);
    target.waveLoadingView = Utils.findRequiredViewAsType(source, R.id.waveLoadingView, "field 'waveLoadingView'", WaveLoadingView.class);
    target.rc_water_rab = Utils.findRequiredViewAsType(source, R.id.rc_water_rab, "field 'rc_water_rab'", RecyclerView.class);
    target.rc_water_record = Utils.findRequiredViewAsType(source, R.id.rc_water_record, "field 'rc_water_record'", RecyclerView.class);
    target.tv_space = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tv_space'", TextView.class);
    target.rtl_result = Utils.findRequiredViewAsType(source, R.id.rtl_result, "field 'rtl_result'", RelativeLayout.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_drink_water = Utils.findRequiredViewAsType(source, R.id.tv_drink_water, "field 'tv_drink_water'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener drops a tap arriving right after another, so a double tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tips, "method 'onViewClicked'");
    viewTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The array comes from the layout's resources and holds no view, so unbind leaves it set.
    target.water_tips = source.getContext().getResources().getStringArray(R.array.water_tips);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterActivity target = this.target;
    // A second call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_top = null;
    target.ftv_graduation = null;
    target.waveLoadingView = null;
    target.rc_water_rab = null;
    target.rc_water_record = null;
    target.tv_space = null;
    target.rtl_result = null;
    target.tv_percent = null;
    target.tv_tips = null;
    target.tv_drink_water = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTips.setOnClickListener(null);
    viewTips = null;
  }
}
