/*
 * Connects a NutritionActivity to its inflated layout. The constructor finds each required view
 * under source and stores it in the activity's fields: recycler lists, a pie chart, text views,
 * layout containers and images. It also routes nine clickable views to the activity's single
 * onViewClicked. unbind clears the activity's fields, detaches each listener and forgets the
 * target. Binding happens once on the UI thread; unbind may run at most once, and a second call
 * throws IllegalStateException.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

public class NutritionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind. Nulling it is how a repeat unbind is detected.
   */
  public NutritionActivity target;

  /**
   * The nine view* fields keep each clickable view so unbind can detach its listener. Seven of
   * them (iv_back, the four doubt icons, iv_last_day and iv_next_day) have no activity field, so
   * this class holds their only reference.
   */
  public View viewTvStatisticsDate;

  public View viewCslAd;

  public View viewIvBack;

  public View viewIvNutritionDoubt;

  public View viewIvTanshuiDoubt;

  public View viewIvProteinDoubt;

  public View viewIvFatDoubt;

  public View viewIvLastDay;

  public View viewIvNextDay;

  /**
   * Every lookup here is required: if an id is absent under source, an exception naming the quoted
   * field or method is thrown. Nothing in the activity is left half-filled without notice.
   */
  @UiThread
  public NutritionActivity_ViewBinding(final NutritionActivity target, View source) {
    this.target = target;

    View view;
    target.care_recyclerview = Utils.findRequiredViewAsType(source, R.id.care_recyclerview, "field 'care_recyclerview'", RecyclerView.class);
    target.rc_carbohydrates = Utils.findRequiredViewAsType(source, R.id.rc_carbohydrates, "field 'rc_carbohydrates'", RecyclerView.class);
    target.rc_protein = Utils.findRequiredViewAsType(source, R.id.rc_protein, "field 'rc_protein'", RecyclerView.class);
    target.rc_fat = Utils.findRequiredViewAsType(source, R.id.rc_fat, "field 'rc_fat'", RecyclerView.class);
    // The field mPieChart1 comes from the id pie_chart1, and the cast requires that view to be a
    // PieChart.
    target.mPieChart1 = Utils.findRequiredViewAsType(source, R.id.pie_chart1, "field 'mPieChart1'", PieChart.class);
    target.tv_statistics_kcal = Utils.findRequiredViewAsType(source, R.id.tv_statistics_kcal, "field 'tv_statistics_kcal'", TextView.class);
    // tv_statistics_date is found once as a plain View and then cast to TextView. A wrong type in
    // the layout is reported against the field description, while the same view also receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_statistics_date, "field 'tv_statistics_date' and method 'onViewClicked'");
    target.tv_statistics_date = Utils.castView(view, R.id.tv_statistics_date, "field 'tv_statistics_date'", TextView.class);
    viewTvStatisticsDate = view;
    // The debounced listener ignores a second click that arrives before the main thread runs its
    // queue again. This holds across all debounced views, so tapping two of them at once gives one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler forwards to onViewClicked with the clicked view, so the activity must
        // branch on v's id to react.
        target.onViewClicked(v);
      }
    });
    target.tv_percent_taishui = Utils.findRequiredViewAsType(source, R.id.tv_percent_taishui, "field 'tv_percent_taishui'", TextView.class);
    target.tv_percent_protein = Utils.findRequiredViewAsType(source, R.id.tv_percent_protein, "field 'tv_percent_protein'", TextView.class);
    target.tv_percent_fat = Utils.findRequiredViewAsType(source, R.id.tv_percent_fat, "field 'tv_percent_fat'", TextView.class);
    target.csl_tanshui_data = Utils.findRequiredViewAsType(source, R.id.csl_tanshui_data, "field 'csl_tanshui_data'", ConstraintLayout.class);
    target.csl_protein_data = Utils.findRequiredViewAsType(source, R.id.csl_protein_data, "field 'csl_protein_data'", ConstraintLayout.class);
    target.csl_fat_data = Utils.findRequiredViewAsType(source, R.id.csl_fat_data, "field 'csl_fat_data'", ConstraintLayout.class);
    // The field container is bound from the id banner_container as a FrameLayout. csl_banner, on
    // the next line, is a RelativeLayout despite its csl prefix; the casts follow the classes
    // given, not the prefixes.
    target.container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'container'", FrameLayout.class);
    target.csl_banner = Utils.findRequiredViewAsType(source, R.id.csl_banner, "field 'csl_banner'", RelativeLayout.class);
    target.iv_bg_nutrition = Utils.findRequiredViewAsType(source, R.id.iv_bg_nutrition, "field 'iv_bg_nutrition'", ImageView.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    // csl_ad is both a stored ConstraintLayout field and a click target, so taps on the whole
    // container reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.csl_ad, "field 'csl_ad' and method 'onViewClicked'");
    target.csl_ad = Utils.castView(view, R.id.csl_ad, "field 'csl_ad'", ConstraintLayout.class);
    viewCslAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cl_show_ad_over_tips = Utils.findRequiredViewAsType(source, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.iv_main_tip = Utils.findRequiredViewAsType(source, R.id.iv_main_tip, "field 'iv_main_tip'", ImageView.class);
    target.tv_main_tip = Utils.findRequiredViewAsType(source, R.id.tv_main_tip, "field 'tv_main_tip'", TextView.class);
    // From here on, the views are click targets only, and no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nutrition_doubt, "method 'onViewClicked'");
    viewIvNutritionDoubt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tanshui_doubt, "method 'onViewClicked'");
    viewIvTanshuiDoubt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_protein_doubt, "method 'onViewClicked'");
    viewIvProteinDoubt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fat_doubt, "method 'onViewClicked'");
    viewIvFatDoubt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_last_day and iv_next_day share the same handler as the rest. Any stepping of the date
    // must be done inside onViewClicked by id.
    view = Utils.findRequiredView(source, R.id.iv_last_day, "method 'onViewClicked'");
    viewIvLastDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_day, "method 'onViewClicked'");
    viewIvNextDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Unlike the constructor, this needs no Context or resources. It only clears references, so it
   * can run after the layout is gone as long as it runs once.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second call throw. It also
    // lets the field clearing below still reach the activity.
    NutritionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 23 view fields set in the constructor are nulled here, so the activity must not touch
    // them after unbind.
    target.care_recyclerview = null;
    target.rc_carbohydrates = null;
    target.rc_protein = null;
    target.rc_fat = null;
    target.mPieChart1 = null;
    target.tv_statistics_kcal = null;
    target.tv_statistics_date = null;
    target.tv_percent_taishui = null;
    target.tv_percent_protein = null;
    target.tv_percent_fat = null;
    target.csl_tanshui_data = null;
    target.csl_protein_data = null;
    target.csl_fat_data = null;
    target.container = null;
    target.csl_banner = null;
    target.iv_bg_nutrition = null;
    target.iv_top = null;
    target.csl_ad = null;
    target.cl_show_ad_over_tips = null;
    target.ll_tips = null;
    target.iv_tips = null;
    target.iv_main_tip = null;
    target.tv_main_tip = null;

    // Each listener is removed before its reference is dropped. Afterwards the views no longer
    // point at anonymous handlers that hold the activity.
    viewTvStatisticsDate.setOnClickListener(null);
    viewTvStatisticsDate = null;
    viewCslAd.setOnClickListener(null);
    viewCslAd = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvNutritionDoubt.setOnClickListener(null);
    viewIvNutritionDoubt = null;
    viewIvTanshuiDoubt.setOnClickListener(null);
    viewIvTanshuiDoubt = null;
    viewIvProteinDoubt.setOnClickListener(null);
    viewIvProteinDoubt = null;
    viewIvFatDoubt.setOnClickListener(null);
    viewIvFatDoubt = null;
    viewIvLastDay.setOnClickListener(null);
    viewIvLastDay = null;
    viewIvNextDay.setOnClickListener(null);
    viewIvNextDay = null;
  }
}
