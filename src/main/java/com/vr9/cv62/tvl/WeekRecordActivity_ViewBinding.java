/*
 * Binds a WeekRecordActivity to its layout with ButterKnife. The constructor resolves every
 * required view by id into the activity's fields, among them a PieChart, a LineChart, four
 * RecyclerViews and several text and image views. It also attaches a debouncing click listener to
 * nine views, all routed to the single onViewClicked(View) method, which has to tell them apart by
 * view id. The water, sport and fasting ad containers are both clickable and stored as
 * ConstraintLayout fields. unbind may run only once; it nulls the fields and removes all nine
 * listeners.
 */
package com.vr9.cv62.tvl;

import android.view.View;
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

public class WeekRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set here and cleared by unbind; null afterwards makes any further unbind throw.
   */
  public WeekRecordActivity target;

  /**
   * These nine fields keep the clickable views only so unbind can detach their listeners; the back
   * and next arrows are not stored on the activity.
   */
  public View viewAdWater;

  public View viewAdSport;

  public View viewAdFasting;

  public View viewBack;

  public View viewEatNext;

  public View viewWeightNext;

  public View viewDrinkNext;

  public View viewSportNext;

  public View viewFastingNext;

  @UiThread
  public WeekRecordActivity_ViewBinding(final WeekRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once, naming the field, if the layout lacks the id or the view has
    // another type.
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    // The id pie_chart1 differs from the field name mPieChart1; the description string uses the
    // field name, so lookup errors point at the Java field.
    target.mPieChart1 = Utils.findRequiredViewAsType(source, R.id.pie_chart1, "field 'mPieChart1'", PieChart.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.tv_statistics_kcal = Utils.findRequiredViewAsType(source, R.id.tv_statistics_kcal, "field 'tv_statistics_kcal'", TextView.class);
    target.iv_bg_nutrition = Utils.findRequiredViewAsType(source, R.id.iv_bg_nutrition, "field 'iv_bg_nutrition'", ImageView.class);
    target.tv_percent_taishui = Utils.findRequiredViewAsType(source, R.id.tv_percent_taishui, "field 'tv_percent_taishui'", TextView.class);
    target.tv_percent_protein = Utils.findRequiredViewAsType(source, R.id.tv_percent_protein, "field 'tv_percent_protein'", TextView.class);
    target.tv_percent_fat = Utils.findRequiredViewAsType(source, R.id.tv_percent_fat, "field 'tv_percent_fat'", TextView.class);
    target.rc_carbohydrates = Utils.findRequiredViewAsType(source, R.id.rc_carbohydrates, "field 'rc_carbohydrates'", RecyclerView.class);
    target.rc_drink_water = Utils.findRequiredViewAsType(source, R.id.rc_drink_water, "field 'rc_drink_water'", RecyclerView.class);
    target.rc_sport_water = Utils.findRequiredViewAsType(source, R.id.rc_sport_water, "field 'rc_sport_water'", RecyclerView.class);
    target.rc_fasting_water = Utils.findRequiredViewAsType(source, R.id.rc_fasting_water, "field 'rc_fasting_water'", RecyclerView.class);
    target.tv_weight_record = Utils.findRequiredViewAsType(source, R.id.tv_weight_record, "field 'tv_weight_record'", TextView.class);
    target.tv_target_weight = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'tv_target_weight'", TextView.class);
    // The view is found once as a plain View, which carries the listener, and then cast for the
    // typed field; the description names both uses.
    view = Utils.findRequiredView(source, R.id.csl_ad_water, "field 'csl_ad_water' and method 'onViewClicked'");
    target.csl_ad_water = Utils.castView(view, R.id.csl_ad_water, "field 'csl_ad_water'", ConstraintLayout.class);
    viewAdWater = view;
    // Every listener calls the same onViewClicked, so adding a clickable view means adding a case
    // there for its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_ad_sport, "field 'csl_ad_sport' and method 'onViewClicked'");
    target.csl_ad_sport = Utils.castView(view, R.id.csl_ad_sport, "field 'csl_ad_sport'", ConstraintLayout.class);
    viewAdSport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_ad_fasting, "field 'csl_ad_fasting' and method 'onViewClicked'");
    target.csl_ad_fasting = Utils.castView(view, R.id.csl_ad_fasting, "field 'csl_ad_fasting'", ConstraintLayout.class);
    viewAdFasting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The views from here to iv_ad_no_data_fasting are looked up as fields only and get no click
    // handling.
    target.cl_show_ad_over_tips = Utils.findRequiredViewAsType(source, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    // Bound only as a field, with no click listener, unlike the tips button in the water screen's
    // binding.
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.iv_main_tip = Utils.findRequiredViewAsType(source, R.id.iv_main_tip, "field 'iv_main_tip'", ImageView.class);
    target.tv_main_tip = Utils.findRequiredViewAsType(source, R.id.tv_main_tip, "field 'tv_main_tip'", TextView.class);
    target.iv_ad_no_data_water = Utils.findRequiredViewAsType(source, R.id.iv_ad_no_data_water, "field 'iv_ad_no_data_water'", ImageView.class);
    target.iv_ad_no_data_sport = Utils.findRequiredViewAsType(source, R.id.iv_ad_no_data_sport, "field 'iv_ad_no_data_sport'", ImageView.class);
    target.iv_ad_no_data_fasting = Utils.findRequiredViewAsType(source, R.id.iv_ad_no_data_fasting, "field 'iv_ad_no_data_fasting'", ImageView.class);
    // From here on, the views are wired for clicks without becoming activity fields.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The next arrows for eating, weight, drinking, sport and fasting share the same handler.
    view = Utils.findRequiredView(source, R.id.iv_eat_next, "method 'onViewClicked'");
    viewEatNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weight_next, "method 'onViewClicked'");
    viewWeightNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_drink_next, "method 'onViewClicked'");
    viewDrinkNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sport_next, "method 'onViewClicked'");
    viewSportNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fasting_next, "method 'onViewClicked'");
    viewFastingNext = view;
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
    WeekRecordActivity target = this.target;
    // Guards against a second unbind, which would otherwise find the view fields already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references lets the views be collected even while the activity object is
    // still reachable.
    target.iv_top = null;
    target.mPieChart1 = null;
    target.chart = null;
    target.tv_statistics_kcal = null;
    target.iv_bg_nutrition = null;
    target.tv_percent_taishui = null;
    target.tv_percent_protein = null;
    target.tv_percent_fat = null;
    target.rc_carbohydrates = null;
    target.rc_drink_water = null;
    target.rc_sport_water = null;
    target.rc_fasting_water = null;
    target.tv_weight_record = null;
    target.tv_target_weight = null;
    target.csl_ad_water = null;
    target.csl_ad_sport = null;
    target.csl_ad_fasting = null;
    target.cl_show_ad_over_tips = null;
    target.ll_tips = null;
    target.iv_tips = null;
    target.iv_main_tip = null;
    target.tv_main_tip = null;
    target.iv_ad_no_data_water = null;
    target.iv_ad_no_data_sport = null;
    target.iv_ad_no_data_fasting = null;

    // Listeners are removed from the retained views so that they no longer reach the activity
    // through onViewClicked.
    viewAdWater.setOnClickListener(null);
    viewAdWater = null;
    viewAdSport.setOnClickListener(null);
    viewAdSport = null;
    viewAdFasting.setOnClickListener(null);
    viewAdFasting = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEatNext.setOnClickListener(null);
    viewEatNext = null;
    viewWeightNext.setOnClickListener(null);
    viewWeightNext = null;
    viewDrinkNext.setOnClickListener(null);
    viewDrinkNext = null;
    viewSportNext.setOnClickListener(null);
    viewSportNext = null;
    viewFastingNext.setOnClickListener(null);
    viewFastingNext = null;
  }
}
