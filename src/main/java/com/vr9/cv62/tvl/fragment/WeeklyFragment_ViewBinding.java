/*
 * Connects WeeklyFragment to its inflated layout. The constructor looks up three LineCharts, a
 * CircularProgressView, two sets of scale labels with indicator images, and several containers,
 * and writes each into a fragment field. Seven views also get a debouncing listener that hands the
 * tapped View to target.onViewClicked, and those seven are kept in this object's view* fields.
 * unbind undoes both steps. It may run only once after construction, and a repeated call throws.
 */
package com.vr9.cv62.tvl.fragment;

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
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.view.CircularProgressView;

/**
 * Binds the body-index page's charts, BMI and body-fat bars, unlock overlays and cards, and
 * sends their taps to onViewClicked.
 */
public class WeeklyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment under binding; it is set in the constructor and cleared first in unbind, where
   * null means the bindings are gone.
   */
  public WeeklyFragment target;

  /**
   * Kept for tv_weight_record, which has no fragment field, so this reference is the only way
   * unbind can reach it to remove its listener.
   */
  public View viewWeightRecord;

  public View viewSettingPro;

  /**
   * viewThirtyDayVipInternal and the other view* fields below follow the same rule: each is saved
   * when it is bound, then detached and nulled in unbind.
   */
  public View viewThirtyDayVipInternal;

  public View viewFateRateDoubt;

  public View viewBmiDoubt;

  public View viewAdBmi;

  public View viewAdFatRate;

  /**
   * The UI-thread constructor needs every listed id under source with the expected class.
   * Otherwise Utils throws IllegalStateException describing the field, so a layout edit that drops
   * or retypes a view fails here when the fragment binds.
   */
  @UiThread
  public WeeklyFragment_ViewBinding(final WeeklyFragment target, View source) {
    this.target = target;

    View view;
    // chart, chart_bmi and chart_fat_rate must each be a LineChart in the layout; this binding
    // only stores them and sets no data.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.chart_bmi = Utils.findRequiredViewAsType(source, R.id.chart_bmi, "field 'chart_bmi'", LineChart.class);
    target.chart_fat_rate = Utils.findRequiredViewAsType(source, R.id.chart_fat_rate, "field 'chart_fat_rate'", LineChart.class);
    // mGetFreeVipInternal binds the id get_thirty_day_vip_internal, the same id that
    // StatisticsFragment's binding uses for its field of that name.
    view = Utils.findRequiredView(source, R.id.get_thirty_day_vip_internal, "field 'mGetFreeVipInternal' and method 'onViewClicked'");
    target.mGetFreeVipInternal = Utils.castView(view, R.id.get_thirty_day_vip_internal, "field 'mGetFreeVipInternal'", ConstraintLayout.class);
    viewThirtyDayVipInternal = view;
    // The debouncing listener ignores repeat taps until the main thread re-enables clicks. Because
    // it captures the final constructor parameter, it keeps the fragment reachable until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.csl_banner = Utils.findRequiredViewAsType(source, R.id.csl_banner, "field 'csl_banner'", RelativeLayout.class);
    target.tv_target = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tv_target'", TextView.class);
    target.tv_target_weight = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'tv_target_weight'", TextView.class);
    target.tv_target_target = Utils.findRequiredViewAsType(source, R.id.tv_target_target, "field 'tv_target_target'", TextView.class);
    target.iv_bg_weight = Utils.findRequiredViewAsType(source, R.id.iv_bg_weight, "field 'iv_bg_weight'", ImageView.class);
    // cp_view is typed as the app's own CircularProgressView, so the layout must use that class at
    // this id.
    target.cp_view = Utils.findRequiredViewAsType(source, R.id.cp_view, "field 'cp_view'", CircularProgressView.class);
    view = Utils.findRequiredView(source, R.id.csl_setting_pro, "field 'csl_setting_pro' and method 'onViewClicked'");
    target.csl_setting_pro = Utils.castView(view, R.id.csl_setting_pro, "field 'csl_setting_pro'", ConstraintLayout.class);
    viewSettingPro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mProDescTv = Utils.findRequiredViewAsType(source, R.id.pro_desc_tv, "field 'mProDescTv'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'container'", FrameLayout.class);
    target.tv_mbi = Utils.findRequiredViewAsType(source, R.id.tv_mbi, "field 'tv_mbi'", TextView.class);
    target.tv_fat_rate = Utils.findRequiredViewAsType(source, R.id.tv_fat_rate, "field 'tv_fat_rate'", TextView.class);
    target.tv_mbi_tip = Utils.findRequiredViewAsType(source, R.id.tv_mbi_tip, "field 'tv_mbi_tip'", TextView.class);
    target.tv_fat_rate_tip = Utils.findRequiredViewAsType(source, R.id.tv_fat_rate_tip, "field 'tv_fat_rate_tip'", TextView.class);
    // Two matching sets follow: lnState with tvSlow, tvNormal, tvOver, tvFast and ivIndicator, and
    // lnState_fat with the _fat copies of each; all of them are plain fields without listeners.
    target.lnState = Utils.findRequiredViewAsType(source, R.id.lnState, "field 'lnState'", LinearLayout.class);
    target.lnState_fat = Utils.findRequiredViewAsType(source, R.id.lnState_fat, "field 'lnState_fat'", LinearLayout.class);
    target.tvSlow = Utils.findRequiredViewAsType(source, R.id.tvSlow, "field 'tvSlow'", TextView.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tvNormal, "field 'tvNormal'", TextView.class);
    target.tvOver = Utils.findRequiredViewAsType(source, R.id.tvOver, "field 'tvOver'", TextView.class);
    target.tvFast = Utils.findRequiredViewAsType(source, R.id.tvFast, "field 'tvFast'", TextView.class);
    target.tvSlow_fat = Utils.findRequiredViewAsType(source, R.id.tvSlow_fat, "field 'tvSlow_fat'", TextView.class);
    target.tvNormal_fat = Utils.findRequiredViewAsType(source, R.id.tvNormal_fat, "field 'tvNormal_fat'", TextView.class);
    target.tvOver_fat = Utils.findRequiredViewAsType(source, R.id.tvOver_fat, "field 'tvOver_fat'", TextView.class);
    target.tvFast_fat = Utils.findRequiredViewAsType(source, R.id.tvFast_fat, "field 'tvFast_fat'", TextView.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.ivIndicator, "field 'ivIndicator'", ImageView.class);
    target.ivIndicator_fat = Utils.findRequiredViewAsType(source, R.id.ivIndicator_fat, "field 'ivIndicator_fat'", ImageView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    // csl_ad_bmi and csl_ad_fat_rate take taps, while ll_bmi_data and ll_fat_rate_data below are
    // bound as fields only.
    view = Utils.findRequiredView(source, R.id.csl_ad_bmi, "field 'csl_ad_bmi' and method 'onViewClicked'");
    target.csl_ad_bmi = Utils.castView(view, R.id.csl_ad_bmi, "field 'csl_ad_bmi'", ConstraintLayout.class);
    viewAdBmi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_ad_fat_rate, "field 'csl_ad_fat_rate' and method 'onViewClicked'");
    target.csl_ad_fat_rate = Utils.castView(view, R.id.csl_ad_fat_rate, "field 'csl_ad_fat_rate'", ConstraintLayout.class);
    viewAdFatRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_bmi_data = Utils.findRequiredViewAsType(source, R.id.ll_bmi_data, "field 'll_bmi_data'", LinearLayout.class);
    target.ll_fat_rate_data = Utils.findRequiredViewAsType(source, R.id.ll_fat_rate_data, "field 'll_fat_rate_data'", LinearLayout.class);
    // This page's mOriginalPrice comes from tv_original_price3, unlike the tv_original_price2 used
    // by StatisticsFragment's binding.
    target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price3, "field 'mOriginalPrice'", TextView.class);
    // tv_weight_record and the two doubt icons are found only so they can be clicked; the fragment
    // has no field for them and sees them only as the View argument of onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_weight_record, "method 'onViewClicked'");
    viewWeightRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fate_rate_doubt, "method 'onViewClicked'");
    viewFateRateDoubt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bmi_doubt, "method 'onViewClicked'");
    viewBmiDoubt = view;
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
    WeeklyFragment target = this.target;
    // A second call throws here, before any view field is touched, rather than failing later on a
    // null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marked as cleared first, so even if a later step throws, the binding cannot be reused.
    this.target = null;

    // Nulls each fragment view field so the fragment no longer keeps the destroyed view tree
    // alive.
    target.chart = null;
    target.chart_bmi = null;
    target.chart_fat_rate = null;
    target.mGetFreeVipInternal = null;
    target.csl_banner = null;
    target.tv_target = null;
    target.tv_target_weight = null;
    target.tv_target_target = null;
    target.iv_bg_weight = null;
    target.cp_view = null;
    target.csl_setting_pro = null;
    target.mProDescTv = null;
    target.container = null;
    target.tv_mbi = null;
    target.tv_fat_rate = null;
    target.tv_mbi_tip = null;
    target.tv_fat_rate_tip = null;
    target.lnState = null;
    target.lnState_fat = null;
    target.tvSlow = null;
    target.tvNormal = null;
    target.tvOver = null;
    target.tvFast = null;
    target.tvSlow_fat = null;
    target.tvNormal_fat = null;
    target.tvOver_fat = null;
    target.tvFast_fat = null;
    target.ivIndicator = null;
    target.ivIndicator_fat = null;
    target.tv_weight = null;
    target.csl_ad_bmi = null;
    target.csl_ad_fat_rate = null;
    target.ll_bmi_data = null;
    target.ll_fat_rate_data = null;
    target.mOriginalPrice = null;

    // Detaching each listener breaks the link from the views to the fragment through the captured
    // constructor parameter; the saved references are then dropped as well.
    viewWeightRecord.setOnClickListener(null);
    viewWeightRecord = null;
    viewSettingPro.setOnClickListener(null);
    viewSettingPro = null;
    viewThirtyDayVipInternal.setOnClickListener(null);
    viewThirtyDayVipInternal = null;
    viewFateRateDoubt.setOnClickListener(null);
    viewFateRateDoubt = null;
    viewBmiDoubt.setOnClickListener(null);
    viewBmiDoubt = null;
    viewAdBmi.setOnClickListener(null);
    viewAdBmi = null;
    viewAdFatRate.setOnClickListener(null);
    viewAdFatRate = null;
  }
}
