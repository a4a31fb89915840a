/*
 * Connects StatisticsFragment to the views of an inflated layout and later disconnects it. The
 * constructor looks each id up under source and stores the typed view in a fragment field. For
 * twelve clickable views it also attaches a debouncing listener that hands the tapped View to
 * target.onViewClicked. Those twelve are kept in this object's view* fields, which exist only so
 * unbind can detach the listeners again. The constructor runs once on the inflated layout and
 * unbind runs exactly once afterwards; a second unbind throws.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.vr9.cv62.tvl.R;

/**
 * Binds the nutrition page's chart, histograms, unlock overlays and cards, and sends their taps
 * to onViewClicked.
 */
public class StatisticsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is non-null from construction until unbind, and null is what
   * marks the bindings as already cleared.
   */
  public StatisticsFragment target;

  /**
   * Holds the csl_setting_pro view only so unbind can remove its click listener; each View field
   * below serves the same purpose for its own view.
   */
  public View viewSettingPro;

  public View viewStatisticsDate;

  public View viewTanshuiDoubt;

  public View viewProteinDoubt;

  public View viewFatDoubt;

  public View viewNutritionDoubt;

  public View viewLastDay;

  public View viewNextDay;

  public View viewAdTanshui;

  public View viewAdProtein;

  public View viewAdFat;

  public View viewThirtyDayVipInternal;

  /**
   * Runs on the UI thread with source as the inflated root. If an id is missing from that layout,
   * or its view has the wrong class, the ButterKnife Utils lookup throws IllegalStateException
   * naming the field, so the layout and these fields have to change together.
   */
  @UiThread
  public StatisticsFragment_ViewBinding(final StatisticsFragment target, View source) {
    this.target = target;

    View view;
    // Plain field bindings use findRequiredViewAsType, which looks the view up and casts it in one
    // step, and they get no listener.
    target.container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'container'", FrameLayout.class);
    target.iv_bg_nutrition = Utils.findRequiredViewAsType(source, R.id.iv_bg_nutrition, "field 'iv_bg_nutrition'", ImageView.class);
    // A view that is both a field and a click target is looked up once with findRequiredView and
    // then cast, so the field, the saved reference and the listener all use the same instance.
    view = Utils.findRequiredView(source, R.id.tv_statistics_date, "field 'tv_statistics_date' and method 'onViewClicked'");
    target.tv_statistics_date = Utils.castView(view, R.id.tv_statistics_date, "field 'tv_statistics_date'", TextView.class);
    viewStatisticsDate = view;
    // DebouncingOnClickListener drops any further debounced click until the main thread runs the
    // re-enable it posts, so a quick double tap reaches onViewClicked once; the listener captures
    // the final target parameter, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked receives the tapped View itself, so the fragment tells the twelve click
        // sources apart by that view's id.
        target.onViewClicked(v);
      }
    });
    // The field mGetFreeVipInternal is filled from the get_thirty_day_vip_internal id; the field
    // name and the id differ, so search by id when tracing this view.
    view = Utils.findRequiredView(source, R.id.get_thirty_day_vip_internal, "field 'mGetFreeVipInternal' and method 'onViewClicked'");
    target.mGetFreeVipInternal = Utils.castView(view, R.id.get_thirty_day_vip_internal, "field 'mGetFreeVipInternal'", ConstraintLayout.class);
    viewThirtyDayVipInternal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_statistics_kcal = Utils.findRequiredViewAsType(source, R.id.tv_statistics_kcal, "field 'tv_statistics_kcal'", TextView.class);
    target.tv_percent_taishui = Utils.findRequiredViewAsType(source, R.id.tv_percent_taishui, "field 'tv_percent_taishui'", TextView.class);
    target.tv_percent_protein = Utils.findRequiredViewAsType(source, R.id.tv_percent_protein, "field 'tv_percent_protein'", TextView.class);
    target.tv_percent_fat = Utils.findRequiredViewAsType(source, R.id.tv_percent_fat, "field 'tv_percent_fat'", TextView.class);
    // The chart is bound by its concrete PieChart class, so the layout must declare that class at
    // pie_chart1 or the typed lookup throws.
    target.mPieChart1 = Utils.findRequiredViewAsType(source, R.id.pie_chart1, "field 'mPieChart1'", PieChart.class);
    // Four RecyclerViews are bound here; this binding only finds them and sets no adapter or
    // layout manager.
    target.rc_carbohydrates = Utils.findRequiredViewAsType(source, R.id.rc_carbohydrates, "field 'rc_carbohydrates'", RecyclerView.class);
    target.rc_protein = Utils.findRequiredViewAsType(source, R.id.rc_protein, "field 'rc_protein'", RecyclerView.class);
    target.rc_fat = Utils.findRequiredViewAsType(source, R.id.rc_fat, "field 'rc_fat'", RecyclerView.class);
    target.care_recyclerview = Utils.findRequiredViewAsType(source, R.id.care_recyclerview, "field 'care_recyclerview'", RecyclerView.class);
    target.csl_banner = Utils.findRequiredViewAsType(source, R.id.csl_banner, "field 'csl_banner'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.csl_setting_pro, "field 'csl_setting_pro' and method 'onViewClicked'");
    target.csl_setting_pro = Utils.castView(view, R.id.csl_setting_pro, "field 'csl_setting_pro'", ConstraintLayout.class);
    viewSettingPro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each csl_ad_* view is both a field and a tap target, while the matching csl_*_data
    // containers further down are fields only.
    view = Utils.findRequiredView(source, R.id.csl_ad_tanshui, "field 'csl_ad_tanshui' and method 'onViewClicked'");
    target.csl_ad_tanshui = Utils.castView(view, R.id.csl_ad_tanshui, "field 'csl_ad_tanshui'", ConstraintLayout.class);
    viewAdTanshui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_ad_protein, "field 'csl_ad_protein' and method 'onViewClicked'");
    target.csl_ad_protein = Utils.castView(view, R.id.csl_ad_protein, "field 'csl_ad_protein'", ConstraintLayout.class);
    viewAdProtein = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_ad_fat, "field 'csl_ad_fat' and method 'onViewClicked'");
    target.csl_ad_fat = Utils.castView(view, R.id.csl_ad_fat, "field 'csl_ad_fat'", ConstraintLayout.class);
    viewAdFat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.csl_tanshui_data = Utils.findRequiredViewAsType(source, R.id.csl_tanshui_data, "field 'csl_tanshui_data'", ConstraintLayout.class);
    target.csl_protein_data = Utils.findRequiredViewAsType(source, R.id.csl_protein_data, "field 'csl_protein_data'", ConstraintLayout.class);
    target.csl_fat_data = Utils.findRequiredViewAsType(source, R.id.csl_fat_data, "field 'csl_fat_data'", ConstraintLayout.class);
    // mOriginalPrice reads tv_original_price2 on this page, while WeeklyFragment's binding fills
    // its field of the same name from tv_original_price3.
    target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price2, "field 'mOriginalPrice'", TextView.class);
    target.mProDescTv = Utils.findRequiredViewAsType(source, R.id.pro_desc_tv, "field 'mProDescTv'", TextView.class);
    // The doubt icons have no fragment field: they are found only so a listener can be attached,
    // and the saved reference is used only by unbind.
    view = Utils.findRequiredView(source, R.id.iv_tanshui_doubt, "method 'onViewClicked'");
    viewTanshuiDoubt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_protein_doubt, "method 'onViewClicked'");
    viewProteinDoubt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fat_doubt, "method 'onViewClicked'");
    viewFatDoubt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nutrition_doubt, "method 'onViewClicked'");
    viewNutritionDoubt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_last_day and iv_next_day have no field either; the fragment sees them only as the View
    // passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_last_day, "method 'onViewClicked'");
    viewLastDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_day, "method 'onViewClicked'");
    viewNextDay = view;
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
    StatisticsFragment target = this.target;
    // Reading and null-checking target first makes a second unbind fail with a clear message, not
    // with a NullPointerException on the view fields that were already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the binding counts as unbound even if a later step throws.
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be collected while the fragment
    // object itself lives on.
    target.container = null;
    target.iv_bg_nutrition = null;
    target.tv_statistics_date = null;
    target.mGetFreeVipInternal = null;
    target.tv_statistics_kcal = null;
    target.tv_percent_taishui = null;
    target.tv_percent_protein = null;
    target.tv_percent_fat = null;
    target.mPieChart1 = null;
    target.rc_carbohydrates = null;
    target.rc_protein = null;
    target.rc_fat = null;
    target.care_recyclerview = null;
    target.csl_banner = null;
    target.csl_setting_pro = null;
    target.csl_ad_tanshui = null;
    target.csl_ad_protein = null;
    target.csl_ad_fat = null;
    target.csl_tanshui_data = null;
    target.csl_protein_data = null;
    target.csl_fat_data = null;
    target.mOriginalPrice = null;
    target.mProDescTv = null;

    // Each anonymous listener holds the fragment through the captured constructor parameter, so
    // removing it breaks the views' link back to the fragment; the saved reference is then nulled
    // so this object holds no views either.
    viewSettingPro.setOnClickListener(null);
    viewSettingPro = null;
    viewStatisticsDate.setOnClickListener(null);
    viewStatisticsDate = null;
    viewTanshuiDoubt.setOnClickListener(null);
    viewTanshuiDoubt = null;
    viewProteinDoubt.setOnClickListener(null);
    viewProteinDoubt = null;
    viewFatDoubt.setOnClickListener(null);
    viewFatDoubt = null;
    viewNutritionDoubt.setOnClickListener(null);
    viewNutritionDoubt = null;
    viewLastDay.setOnClickListener(null);
    viewLastDay = null;
    viewNextDay.setOnClickListener(null);
    viewNextDay = null;
    viewAdTanshui.setOnClickListener(null);
    viewAdTanshui = null;
    viewAdProtein.setOnClickListener(null);
    viewAdProtein = null;
    viewAdFat.setOnClickListener(null);
    viewAdFat = null;
    viewThirtyDayVipInternal.setOnClickListener(null);
    viewThirtyDayVipInternal = null;
  }
}
