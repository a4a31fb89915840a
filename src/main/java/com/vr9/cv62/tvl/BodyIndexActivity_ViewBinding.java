/*
 * Binds a BodyIndexActivity to views found under a given root view, and later undoes that binding.
 * The constructor looks up each view by id, casts it to the expected widget type and stores it in
 * a field of the activity. Five clickable views get debounced listeners that all forward to the
 * activity's single onViewClicked handler. The binding keeps its own references to those five
 * views so that unbind can detach their listeners. Unbind may succeed only once per binding, and
 * every lookup is mandatory, so a layout missing any listed id fails during construction.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.vr9.cv62.tvl.view.CircularProgressView;

public class BodyIndexActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and a null value is what marks
   * the bindings as already cleared.
   */
  public BodyIndexActivity target;

  /**
   * The five View fields hold the clicked views themselves, because unbind must remove their
   * listeners after the activity's fields are nulled; three of them have no matching field on the
   * activity at all.
   */
  public View cslAdView;

  public View ivBackView;

  public View tvWeightRecordView;

  public View ivBmiDoubtView;

  public View ivFateRateDoubtView;

  /**
   * Runs on the UI thread; source is the root searched by id, normally the activity's content
   * view. Butter Knife's required lookups throw IllegalStateException carrying the quoted
   * description when an id is absent, so the description strings serve as error messages.
   */
  @UiThread
  public BodyIndexActivity_ViewBinding(BodyIndexActivity target, View source) {
    this.target = target;

    // Reused for each view that needs a click listener, so it holds only the most recent clickable
    // view.
    View view;
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.chart_bmi = Utils.findRequiredViewAsType(source, R.id.chart_bmi, "field 'chart_bmi'", LineChart.class);
    target.chart_fat_rate = Utils.findRequiredViewAsType(source, R.id.chart_fat_rate, "field 'chart_fat_rate'", LineChart.class);
    target.tv_target_weight = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'tv_target_weight'", TextView.class);
    target.cp_view = Utils.findRequiredViewAsType(source, R.id.cp_view, "field 'cp_view'", CircularProgressView.class);
    target.tv_target = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tv_target'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_target_target = Utils.findRequiredViewAsType(source, R.id.tv_target_target, "field 'tv_target_target'", TextView.class);
    target.iv_bg_weight = Utils.findRequiredViewAsType(source, R.id.iv_bg_weight, "field 'iv_bg_weight'", ImageView.class);
    target.tv_mbi = Utils.findRequiredViewAsType(source, R.id.tv_mbi, "field 'tv_mbi'", TextView.class);
    target.tv_mbi_tip = Utils.findRequiredViewAsType(source, R.id.tv_mbi_tip, "field 'tv_mbi_tip'", TextView.class);
    target.tv_fat_rate = Utils.findRequiredViewAsType(source, R.id.tv_fat_rate, "field 'tv_fat_rate'", TextView.class);
    target.tv_fat_rate_tip = Utils.findRequiredViewAsType(source, R.id.tv_fat_rate_tip, "field 'tv_fat_rate_tip'", TextView.class);
    target.lnState = Utils.findRequiredViewAsType(source, R.id.lnState, "field 'lnState'", LinearLayout.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.ivIndicator, "field 'ivIndicator'", ImageView.class);
    target.ivIndicator_fat = Utils.findRequiredViewAsType(source, R.id.ivIndicator_fat, "field 'ivIndicator_fat'", ImageView.class);
    target.lnState_fat = Utils.findRequiredViewAsType(source, R.id.lnState_fat, "field 'lnState_fat'", LinearLayout.class);
    target.tvSlow = Utils.findRequiredViewAsType(source, R.id.tvSlow, "field 'tvSlow'", TextView.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tvNormal, "field 'tvNormal'", TextView.class);
    target.tvOver = Utils.findRequiredViewAsType(source, R.id.tvOver, "field 'tvOver'", TextView.class);
    target.tvFast = Utils.findRequiredViewAsType(source, R.id.tvFast, "field 'tvFast'", TextView.class);
    target.tvSlow_fat = Utils.findRequiredViewAsType(source, R.id.tvSlow_fat, "field 'tvSlow_fat'", TextView.class);
    target.tvNormal_fat = Utils.findRequiredViewAsType(source, R.id.tvNormal_fat, "field 'tvNormal_fat'", TextView.class);
    target.tvOver_fat = Utils.findRequiredViewAsType(source, R.id.tvOver_fat, "field 'tvOver_fat'", TextView.class);
    target.tvFast_fat = Utils.findRequiredViewAsType(source, R.id.tvFast_fat, "field 'tvFast_fat'", TextView.class);
    target.ll_fat_rate_data = Utils.findRequiredViewAsType(source, R.id.ll_fat_rate_data, "field 'll_fat_rate_data'", LinearLayout.class);
    target.ll_bmi_data = Utils.findRequiredViewAsType(source, R.id.ll_bmi_data, "field 'll_bmi_data'", LinearLayout.class);
    // The activity field is named container but is bound to the banner_container id.
    target.container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'container'", FrameLayout.class);
    target.csl_banner = Utils.findRequiredViewAsType(source, R.id.csl_banner, "field 'csl_banner'", RelativeLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    // csl_ad is found once as a plain View and then cast, so the same instance both fills the
    // activity field and receives the listener; the description names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.csl_ad, "field 'csl_ad' and method 'onViewClicked'");
    target.csl_ad = Utils.castView(view, R.id.csl_ad, "field 'csl_ad'", ConstraintLayout.class);
    cslAdView = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier one is
    // still pending, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same handler, which must tell the sources apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    target.cl_show_ad_over_tips = Utils.findRequiredViewAsType(source, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.iv_main_tip = Utils.findRequiredViewAsType(source, R.id.iv_main_tip, "field 'iv_main_tip'", ImageView.class);
    target.tv_main_tip = Utils.findRequiredViewAsType(source, R.id.tv_main_tip, "field 'tv_main_tip'", TextView.class);
    // The back arrow is bound for clicks only; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weight_record, "method 'onViewClicked'");
    tvWeightRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bmi_doubt, "method 'onViewClicked'");
    ivBmiDoubtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fate_rate_doubt, "method 'onViewClicked'");
    ivFateRateDoubtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears target before anything else, so a repeated call hits the guard rather than nulling
   * fields twice. It then nulls every view field on the activity and finally detaches the five
   * listeners, which capture the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    BodyIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.chart_bmi = null;
    target.chart_fat_rate = null;
    target.tv_target_weight = null;
    target.cp_view = null;
    target.tv_target = null;
    target.tv_weight = null;
    target.tv_target_target = null;
    target.iv_bg_weight = null;
    target.tv_mbi = null;
    target.tv_mbi_tip = null;
    target.tv_fat_rate = null;
    target.tv_fat_rate_tip = null;
    target.lnState = null;
    target.ivIndicator = null;
    target.ivIndicator_fat = null;
    target.lnState_fat = null;
    target.tvSlow = null;
    target.tvNormal = null;
    target.tvOver = null;
    target.tvFast = null;
    target.tvSlow_fat = null;
    target.tvNormal_fat = null;
    target.tvOver_fat = null;
    target.tvFast_fat = null;
    target.ll_fat_rate_data = null;
    target.ll_bmi_data = null;
    target.container = null;
    target.csl_banner = null;
    target.iv_top = null;
    target.csl_ad = null;
    target.cl_show_ad_over_tips = null;
    target.ll_tips = null;
    target.iv_tips = null;
    target.iv_main_tip = null;
    target.tv_main_tip = null;

    // Listeners are removed through the binding's own references, since the activity's csl_ad
    // field is already null and the other four views were never stored on the activity.
    cslAdView.setOnClickListener(null);
    cslAdView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvWeightRecordView.setOnClickListener(null);
    tvWeightRecordView = null;
    ivBmiDoubtView.setOnClickListener(null);
    ivBmiDoubtView = null;
    ivFateRateDoubtView.setOnClickListener(null);
    ivFateRateDoubtView = null;
  }
}
