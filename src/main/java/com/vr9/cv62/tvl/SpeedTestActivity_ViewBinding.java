/*
 * Binds each view field of a SpeedTestActivity to the view with the matching id inside a source
 * view, and routes clicks on the stop button and the back button to the activity's onViewClicked.
 * The constructor does every lookup and wires both listeners at once. unbind() undoes this by
 * nulling each bound field on the activity and detaching both listeners, and it may run only once
 * per binding.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.view.CircularLoadingBlue;
import com.vr9.cv62.tvl.view.CircularLoadingYellow;
import com.vr9.cv62.tvl.view.CircularZoomLoadingAnim;
import com.vr9.cv62.tvl.view.DashboardView;
import com.vr9.cv62.tvl.view.LatencyDashboardView;
import com.vr9.cv62.tvl.view.DashboardViewBlue;

public class SpeedTestActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() can clear the activity's fields; set to null by the first unbind(), which is
   * how a second call is detected.
   */
  public SpeedTestActivity target;

  /**
   * Held here so unbind() can remove its click listener.
   */
  public View stopSpeedView;

  /**
   * The back button has no field on the activity, so this reference is the only way unbind() can
   * reach it to remove its listener.
   */
  public View backView;

  @UiThread
  public SpeedTestActivity_ViewBinding(final SpeedTestActivity target, View source) {
    this.target = target;

    View view;
    target.csl_network_latency = Utils.findRequiredViewAsType(source, R.id.csl_network_latency, "field 'csl_network_latency'", ConstraintLayout.class);
    target.csl_download_speed = Utils.findRequiredViewAsType(source, R.id.csl_download_speed, "field 'csl_download_speed'", ConstraintLayout.class);
    target.csl_upload_speed = Utils.findRequiredViewAsType(source, R.id.csl_upload_speed, "field 'csl_upload_speed'", ConstraintLayout.class);
    target.mDashboardView = Utils.findRequiredViewAsType(source, R.id.mDashboardView, "field 'mDashboardView'", LatencyDashboardView.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    target.dashboard_download = Utils.findRequiredViewAsType(source, R.id.dashboard_download, "field 'dashboard_download'", DashboardView.class);
    target.iv_point_download = Utils.findRequiredViewAsType(source, R.id.iv_point_download, "field 'iv_point_download'", ImageView.class);
    target.dashboard_upload = Utils.findRequiredViewAsType(source, R.id.dashboard_upload, "field 'dashboard_upload'", DashboardViewBlue.class);
    target.iv_point_upload = Utils.findRequiredViewAsType(source, R.id.iv_point_upload, "field 'iv_point_upload'", ImageView.class);
    // The stop button is found once as a plain View because it serves both the field and the click
    // method, then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_stop_speed, "field 'tv_stop_speed' and method 'onViewClicked'");
    target.tv_stop_speed = Utils.castView(view, R.id.tv_stop_speed, "field 'tv_stop_speed'", TextView.class);
    stopSpeedView = view;
    // The debouncing listener ignores further clicks that arrive in quick succession after one is
    // handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_network_latency = Utils.findRequiredViewAsType(source, R.id.tv_network_latency, "field 'tv_network_latency'", TextView.class);
    target.tv_download_speed = Utils.findRequiredViewAsType(source, R.id.tv_download_speed, "field 'tv_download_speed'", TextView.class);
    target.tv_upload_speed = Utils.findRequiredViewAsType(source, R.id.tv_upload_speed, "field 'tv_upload_speed'", TextView.class);
    target.circularzoom = Utils.findRequiredViewAsType(source, R.id.circularzoom, "field 'circularzoom'", CircularZoomLoadingAnim.class);
    target.circular_yellow = Utils.findRequiredViewAsType(source, R.id.circular_yellow, "field 'circular_yellow'", CircularLoadingYellow.class);
    target.circular_blue = Utils.findRequiredViewAsType(source, R.id.circular_blue, "field 'circular_blue'", CircularLoadingBlue.class);
    target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
    target.tv_show_speed = Utils.findRequiredViewAsType(source, R.id.tv_show_speed, "field 'tv_show_speed'", TextView.class);
    target.tv_wifi_name = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tv_wifi_name'", TextView.class);
    target.tv_wifi_speeding = Utils.findRequiredViewAsType(source, R.id.tv_wifi_speeding, "field 'tv_wifi_speeding'", TextView.class);
    // The field name differs from the id it is bound to, banner_container.
    target.container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'container'", FrameLayout.class);
    // This view is looked up only to attach the click handler; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    SpeedTestActivity target = this.target;
    // A second unbind() lands here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csl_network_latency = null;
    target.csl_download_speed = null;
    target.csl_upload_speed = null;
    target.mDashboardView = null;
    target.iv_point = null;
    target.dashboard_download = null;
    target.iv_point_download = null;
    target.dashboard_upload = null;
    target.iv_point_upload = null;
    target.tv_stop_speed = null;
    target.tv_network_latency = null;
    target.tv_download_speed = null;
    target.tv_upload_speed = null;
    target.circularzoom = null;
    target.circular_yellow = null;
    target.circular_blue = null;
    target.tv_check_network = null;
    target.tv_show_speed = null;
    target.tv_wifi_name = null;
    target.tv_wifi_speeding = null;
    target.container = null;

    // Each anonymous listener captures the activity, so removing them lets the views stop holding
    // a reference to it.
    stopSpeedView.setOnClickListener(null);
    stopSpeedView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
