/*
 * Connects a NewNoticeActivity to its inflated layout. The constructor finds each required view
 * under source, stores it in the activity's fields, sends six clickable views to the activity's
 * single onClick, and copies three string arrays from resources. unbind reverses the view part: it
 * clears the activity's view fields and detaches every listener. Bind once per target on the UI
 * thread, and call unbind at most once, because a second call throws.
 */
package com.vr9.cv62.tvl;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zyyoona7.wheel.WheelView;

public class NewNoticeActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a second unbind throws when it finds it null.
   */
  public NewNoticeActivity target;

  /**
   * Each view* field keeps a clickable view so unbind can remove its listener. tvPageBack and
   * tvSaveFrequency have no activity field, so these references are the only handle left on them.
   */
  public View viewTvCloseNotice;

  public View viewCardFrequency;

  public View viewTvSure;

  public View viewTvResetFrequency;

  public View viewTvPageBack;

  public View viewTvSaveFrequency;

  /**
   * A lookup whose id is not under source throws an exception that quotes the description string.
   * A layout missing any of these views therefore fails here instead of leaving a null field for
   * later.
   */
  @UiThread
  public NewNoticeActivity_ViewBinding(final NewNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tvFrequency, "field 'tvFrequency'", TextView.class);
    // The field wheelAmPmView is filled from the view with id wheelTypeView.
    target.wheelAmPmView = Utils.findRequiredViewAsType(source, R.id.wheelTypeView, "field 'wheelAmPmView'", WheelView.class);
    target.wheelHourView = Utils.findRequiredViewAsType(source, R.id.wheelHourView, "field 'wheelHourView'", WheelView.class);
    target.wheelMinuteView = Utils.findRequiredViewAsType(source, R.id.wheelMinuteView, "field 'wheelMinuteView'", WheelView.class);
    // A view that is both a field and a click target is looked up once and then cast to the
    // field's type. A type mismatch is reported with the field's description.
    view = Utils.findRequiredView(source, R.id.tvCloseNotice, "field 'tvCloseNotice' and method 'onClick'");
    target.tvCloseNotice = Utils.castView(view, R.id.tvCloseNotice, "field 'tvCloseNotice'", TextView.class);
    viewTvCloseNotice = view;
    // DebouncingOnClickListener calls doClick only if no other debounced click has run since the
    // main thread last drained its queue. A fast double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six handlers here call the same onClick, so the activity has to tell the views apart
        // by v's id.
        target.onClick(v);
      }
    });
    target.clChoose = Utils.findRequiredViewAsType(source, R.id.clChoose, "field 'clChoose'", ConstraintLayout.class);
    target.ivBgView = Utils.findRequiredViewAsType(source, R.id.ivBgView, "field 'ivBgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cardFrequency, "field 'cardFrequency' and method 'onClick'");
    target.cardFrequency = Utils.castView(view, R.id.cardFrequency, "field 'cardFrequency'", LinearLayout.class);
    viewCardFrequency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.flTitle, "field 'flTitle'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDialogType = Utils.findRequiredViewAsType(source, R.id.tvDialogType, "field 'tvDialogType'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvResetFrequency, "field 'tvResetFrequency' and method 'onClick'");
    target.tvResetFrequency = Utils.castView(view, R.id.tvResetFrequency, "field 'tvResetFrequency'", TextView.class);
    viewTvResetFrequency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvPageBack and tvSaveFrequency are click targets only, and no activity field is assigned for
    // them.
    view = Utils.findRequiredView(source, R.id.tvPageBack, "method 'onClick'");
    viewTvPageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSaveFrequency, "method 'onClick'");
    viewTvSaveFrequency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The arrays are read through source's Context, so they follow that context's configuration.
    // unbind leaves these three fields untouched.
    Resources res = source.getContext().getResources();
    target.frequencyPeriod = res.getStringArray(R.array.frequency_period);
    target.weeks = res.getStringArray(R.array.frequency_week);
    target.amPm = res.getStringArray(R.array.frequency_am_pm);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and then nulling this.target first means a repeated call sees null and throws
    // instead of clearing twice.
    NewNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFrequency = null;
    target.wheelAmPmView = null;
    target.wheelHourView = null;
    target.wheelMinuteView = null;
    target.tvCloseNotice = null;
    target.clChoose = null;
    target.ivBgView = null;
    target.cardFrequency = null;
    target.flTitle = null;
    target.tvSure = null;
    target.tvDialogType = null;
    target.rvContent = null;
    target.tvResetFrequency = null;

    // Listeners are removed through the stored references because the activity fields were just
    // nulled, and two of these views never had a field. Removing them also drops each anonymous
    // listener's reference to the activity.
    viewTvCloseNotice.setOnClickListener(null);
    viewTvCloseNotice = null;
    viewCardFrequency.setOnClickListener(null);
    viewCardFrequency = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
    viewTvResetFrequency.setOnClickListener(null);
    viewTvResetFrequency = null;
    viewTvPageBack.setOnClickListener(null);
    viewTvPageBack = null;
    viewTvSaveFrequency.setOnClickListener(null);
    viewTvSaveFrequency = null;
  }
}
