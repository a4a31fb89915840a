/*
 * Connects MainActivity to the home screen layout. The constructor fills the activity's fields
 * with the views for the calorie, sport, weight, fasting and water cards, the tip views, the
 * dashboard, the tabs and the fragment container. It registers eleven tappable views, all of which
 * forward to one onViewClicked handler, and finally loads the fasting_title string array from
 * resources. Each tappable view is also kept in a field here so unbind can detach it. unbind
 * clears the activity's view fields and these, but leaves fasting_title untouched.
 */
package com.vr9.cv62.tvl;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.vr9.cv62.tvl.view.CircularProgressView;
import com.vr9.cv62.tvl.view.WaterProgressView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Binds the home screen's cards, the tip overlay and the fasting title array, and sends the
 * card and header taps to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind's null check relies on this to reject a second
   * call.
   */
  public MainActivity target;

  /**
   * Each of the view fields below holds one clickable view only so unbind can remove its listener;
   * this class reads them nowhere else.
   */
  public View viewStartFastingDefault;

  public View viewHomeDate;

  public View viewRecord;

  public View viewSportNext;

  public View viewRecordNext;

  public View viewDrinkingWaterTrackingNext;

  public View viewStartFasting;

  public View viewSetting;

  public View viewFastingNext;

  public View viewThisWeekRecord;

  public View viewOnlyWatch;

  /**
   * Needs source to contain every listed id with a view of the declared type. Otherwise the first
   * failing lookup throws, after earlier activity fields were already assigned. Runs on the main
   * thread because it touches views and sets listeners.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View with no type check, so any widget under that id is accepted;
    // fl_main_fragment further down is handled the same way.
    target.mRedPointView = Utils.findRequiredView(source, R.id.red_point_view_act, "field 'mRedPointView'");
    target.rc_sport = Utils.findRequiredViewAsType(source, R.id.rc_sport, "field 'rc_sport'", SwipeRecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.iv_main_tip = Utils.findRequiredViewAsType(source, R.id.iv_main_tip, "field 'iv_main_tip'", ImageView.class);
    target.tv_main_tip = Utils.findRequiredViewAsType(source, R.id.tv_main_tip, "field 'tv_main_tip'", TextView.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.cl_show_ad_over_tips = Utils.findRequiredViewAsType(source, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
    target.iv_extra_calories_two = Utils.findRequiredViewAsType(source, R.id.iv_extra_calories_two, "field 'iv_extra_calories_two'", ImageView.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    // tv_home_date is both a field and a click target, so it is found once as a plain View and
    // then cast. The message names both uses so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_home_date, "field 'tv_home_date' and method 'onViewClicked'");
    // castView throws if the view under tv_home_date is not a TextView, naming the field in the
    // message.
    target.tv_home_date = Utils.castView(view, R.id.tv_home_date, "field 'tv_home_date'", TextView.class);
    viewHomeDate = view;
    // Like every listener here, the debounced listener lets one tap through and drops taps that
    // arrive before the main thread posts its re-enable. This also covers taps on two different
    // cards within the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_carbohydrates = Utils.findRequiredViewAsType(source, R.id.tv_carbohydrates, "field 'tv_carbohydrates'", TextView.class);
    target.tv_protein = Utils.findRequiredViewAsType(source, R.id.tv_protein, "field 'tv_protein'", TextView.class);
    target.tv_fats = Utils.findRequiredViewAsType(source, R.id.tv_fats, "field 'tv_fats'", TextView.class);
    target.tv_total_intake = Utils.findRequiredViewAsType(source, R.id.tv_total_intake, "field 'tv_total_intake'", TextView.class);
    target.tv_top_calories = Utils.findRequiredViewAsType(source, R.id.tv_top_calories, "field 'tv_top_calories'", TextView.class);
    target.tv_sport_consume = Utils.findRequiredViewAsType(source, R.id.tv_sport_consume, "field 'tv_sport_consume'", TextView.class);
    target.tv_sport_calories = Utils.findRequiredViewAsType(source, R.id.tv_sport_calories, "field 'tv_sport_calories'", TextView.class);
    target.tv_remaining_intake = Utils.findRequiredViewAsType(source, R.id.tv_remaining_intake, "field 'tv_remaining_intake'", TextView.class);
    target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
    target.tv_initial_budget = Utils.findRequiredViewAsType(source, R.id.tv_initial_budget, "field 'tv_initial_budget'", TextView.class);
    // Two CircularProgressView instances, cp_view and cp_view_over, are bound; both lookups are
    // required, so both ids must exist in the layout.
    target.cp_view = Utils.findRequiredViewAsType(source, R.id.cp_view, "field 'cp_view'", CircularProgressView.class);
    target.cp_view_over = Utils.findRequiredViewAsType(source, R.id.cp_view_over, "field 'cp_view_over'", CircularProgressView.class);
    // The three fasting card containers are separate ConstraintLayouts, and each lookup is
    // required, so the layout must keep all three.
    target.csl_fasting_none_default = Utils.findRequiredViewAsType(source, R.id.csl_fasting_none_default, "field 'csl_fasting_none_default'", ConstraintLayout.class);
    target.csl_fasting_data = Utils.findRequiredViewAsType(source, R.id.csl_fasting_data, "field 'csl_fasting_data'", ConstraintLayout.class);
    target.csl_fasting_none = Utils.findRequiredViewAsType(source, R.id.csl_fasting_none, "field 'csl_fasting_none'", ConstraintLayout.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.tv_weight_record = Utils.findRequiredViewAsType(source, R.id.tv_weight_record, "field 'tv_weight_record'", TextView.class);
    target.tv_target_weight = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'tv_target_weight'", TextView.class);
    target.tv_fasting_time = Utils.findRequiredViewAsType(source, R.id.tv_fasting_time, "field 'tv_fasting_time'", TextView.class);
    target.tv_fasting_title = Utils.findRequiredViewAsType(source, R.id.tv_fasting_title, "field 'tv_fasting_title'", TextView.class);
    target.tv_drinking_water_tracking = Utils.findRequiredViewAsType(source, R.id.tv_drinking_water_tracking, "field 'tv_drinking_water_tracking'", TextView.class);
    target.wpv_drink_water = Utils.findRequiredViewAsType(source, R.id.wpv_drink_water, "field 'wpv_drink_water'", WaterProgressView.class);
    target.tv_drinking_water_tracking_total = Utils.findRequiredViewAsType(source, R.id.tv_drinking_water_tracking_total, "field 'tv_drinking_water_tracking_total'", TextView.class);
    target.tv_drinking_water_tracking_two = Utils.findRequiredViewAsType(source, R.id.tv_drinking_water_tracking_two, "field 'tv_drinking_water_tracking_two'", TextView.class);
    target.ll_dashboard = Utils.findRequiredViewAsType(source, R.id.ll_dashboard, "field 'll_dashboard'", LinearLayout.class);
    target.fl_main_fragment = Utils.findRequiredView(source, R.id.fl_main_fragment, "field 'fl_main_fragment'");
    target.ll_tabs = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'll_tabs'", LinearLayout.class);
    // tv_start_fasting_default and tv_start_fasting, further down, are distinct ids that reach the
    // same handler; onViewClicked has only the tapped view to tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_start_fasting_default, "method 'onViewClicked'");
    viewStartFastingDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record, "method 'onViewClicked'");
    viewRecord = view;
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
    view = Utils.findRequiredView(source, R.id.iv_record_next, "method 'onViewClicked'");
    viewRecordNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_drinking_water_tracking_next, "method 'onViewClicked'");
    viewDrinkingWaterTrackingNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_fasting, "method 'onViewClicked'");
    viewStartFasting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    viewSetting = view;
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
    view = Utils.findRequiredView(source, R.id.tv_this_week_record, "method 'onViewClicked'");
    viewThisWeekRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_only_watch, "method 'onViewClicked'");
    viewOnlyWatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // Read once at bind time from the resources of source's context; if the array id is missing
    // from resources, Resources.NotFoundException is thrown here.
    Resources res = source.getContext().getResources();
    target.fasting_title = res.getStringArray(R.array.fasting_title);
  }

  /**
   * Clears target first, then every bound view field on the activity, then detaches and drops the
   * eleven listeners; after this, any use of the activity's view fields meets null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call sees target already null and throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any field added to the constructor must also be cleared here, or the activity keeps a
    // reference to a view from the torn-down layout.
    target.mRedPointView = null;
    target.rc_sport = null;
    target.progress = null;
    target.iv_main_tip = null;
    target.tv_main_tip = null;
    target.ll_tips = null;
    target.iv_tips = null;
    target.cl_show_ad_over_tips = null;
    target.iv_extra_calories_two = null;
    target.iv_new_update = null;
    target.tv_home_date = null;
    target.tv_carbohydrates = null;
    target.tv_protein = null;
    target.tv_fats = null;
    target.tv_total_intake = null;
    target.tv_top_calories = null;
    target.tv_sport_consume = null;
    target.tv_sport_calories = null;
    target.tv_remaining_intake = null;
    target.tv_home_title = null;
    target.tv_initial_budget = null;
    target.cp_view = null;
    target.cp_view_over = null;
    target.csl_fasting_none_default = null;
    target.csl_fasting_data = null;
    target.csl_fasting_none = null;
    target.chart = null;
    target.iv_top = null;
    target.tv_weight_record = null;
    target.tv_target_weight = null;
    target.tv_fasting_time = null;
    target.tv_fasting_title = null;
    target.tv_drinking_water_tracking = null;
    target.wpv_drink_water = null;
    target.tv_drinking_water_tracking_total = null;
    target.tv_drinking_water_tracking_two = null;
    target.ll_dashboard = null;
    target.fl_main_fragment = null;
    target.ll_tabs = null;

    // Removing each listener breaks the link from the view back to the activity, which each
    // anonymous listener holds through the captured target.
    viewStartFastingDefault.setOnClickListener(null);
    viewStartFastingDefault = null;
    viewHomeDate.setOnClickListener(null);
    viewHomeDate = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewSportNext.setOnClickListener(null);
    viewSportNext = null;
    viewRecordNext.setOnClickListener(null);
    viewRecordNext = null;
    viewDrinkingWaterTrackingNext.setOnClickListener(null);
    viewDrinkingWaterTrackingNext = null;
    viewStartFasting.setOnClickListener(null);
    viewStartFasting = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewFastingNext.setOnClickListener(null);
    viewFastingNext = null;
    viewThisWeekRecord.setOnClickListener(null);
    viewThisWeekRecord = null;
    viewOnlyWatch.setOnClickListener(null);
    viewOnlyWatch = null;
  }
}
