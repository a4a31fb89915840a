/*
 * Shows a weight summary and three history line charts (weight, BMI and body fat) built from
 * stored NutritionInfo records and the first stored UserInfo. finishCreateView sets currentDate to
 * today, picks the member or ad layout, and then calls updateCharts. updateCharts fills the
 * summary texts and band indicators from today's record, sorts every record by time and hands the
 * list to the three setup methods. Each setup method styles its chart and axes, then its data
 * method builds one entry per record at x = list index and either creates the chart's data set or
 * swaps its values. onResume re-applies the member layout, and the click handler unlocks the BMI
 * and body-fat panels after a reward video.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.view.CircularProgressView;

import com.blankj.utilcode.util.SizeUtils;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.utils.Utils;
import app.data.util.NutritionRepository;
import app.data.util.PrefsUtils;
import app.data.util.FrequencyPrefs;
import app.data.util.TimeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * Fragment backed by R.layout.fragment_weekly, whose views ButterKnife binds into the public
 * fields below. updateCharts and applyProLayout test some of these fields for null and do nothing
 * while they are unbound; the other methods use the views directly.
 */
public class WeeklyFragment extends BaseFragment {

    /**
     * Weight history chart, styled by setupWeightChart and filled by setWeightData with one point
     * per stored record.
     */
    @BindView(R.id.chart)
    public LineChart chart;
    /**
     * BMI history chart, set up by setupBmiChart; its points come from calcBmi over every stored
     * record.
     */
    @BindView(R.id.chart_bmi)
    public LineChart chart_bmi;
    /**
     * Body-fat history chart, set up by setupFatRateChart and filled by setFatRateData.
     */
    @BindView(R.id.chart_fat_rate)
    public LineChart chart_fat_rate;
    /**
     * Entry for the free membership offer. onResume shows it only when no free membership has been
     * received, ads are on and the remote parameter needThreeTask is not "off". A click calls
     * showVideoAdTip on the activity.
     */
    @BindView(R.id.get_thirty_day_vip_internal)
    public ConstraintLayout mGetFreeVipInternal;
    /**
     * Wraps the banner container. finishCreateView shows it when ads are on for a non-member, and
     * applyProLayout hides it.
     */
    @BindView(R.id.csl_banner)
    public RelativeLayout csl_banner;
    /**
     * Plan text chosen in updateCharts from the weekly type and weekly target codes. It is hidden
     * when the weekly type is neither 1 nor 2, or when the user's target is 1.
     */
    @BindView(R.id.tv_target)
    public TextView tv_target;
    @BindView(R.id.tv_target_weight)
    public TextView tv_target_weight;
    /**
     * Shows the amount gained or lost since the initial weight, rounded to one decimal.
     */
    @BindView(R.id.tv_target_target)
    public TextView tv_target_target;
    @BindView(R.id.iv_bg_weight)
    public ImageView iv_bg_weight;
    /**
     * Progress ring whose percent updateCharts derives from the initial, current and target
     * weights.
     */
    @BindView(R.id.cp_view)
    public CircularProgressView cp_view;
    /**
     * Membership row, disabled for free-membership users. Its null state is the single test
     * applyProLayout makes before touching the other views.
     */
    @BindView(R.id.csl_setting_pro)
    public ConstraintLayout csl_setting_pro;
    @BindView(R.id.pro_desc_tv)
    public TextView mProDescTv;
    @BindView(R.id.banner_container)
    public FrameLayout container;
    @BindView(R.id.tv_mbi)
    public TextView tv_mbi;
    @BindView(R.id.tv_fat_rate)
    public TextView tv_fat_rate;
    @BindView(R.id.tv_mbi_tip)
    public TextView tv_mbi_tip;
    @BindView(R.id.tv_fat_rate_tip)
    public TextView tv_fat_rate_tip;
    /**
     * Row of four BMI band labels. updateBmiIndicator splits its width into quarters to place
     * ivIndicator.
     */
    @BindView(R.id.lnState)
    public LinearLayout lnState;
    @BindView(R.id.lnState_fat)
    public LinearLayout lnState_fat;
    @BindView(R.id.tvSlow)
    public TextView tvSlow;
    @BindView(R.id.tvNormal)
    public TextView tvNormal;
    @BindView(R.id.tvOver)
    public TextView tvOver;
    @BindView(R.id.tvFast)
    public TextView tvFast;
    @BindView(R.id.tvSlow_fat)
    public TextView tvSlow_fat;
    @BindView(R.id.tvNormal_fat)
    public TextView tvNormal_fat;
    @BindView(R.id.tvOver_fat)
    public TextView tvOver_fat;
    @BindView(R.id.tvFast_fat)
    public TextView tvFast_fat;
    /**
     * BMI marker, moved along lnState by changing its start margin in updateBmiIndicator.
     */
    @BindView(R.id.ivIndicator)
    public ImageView ivIndicator;
    @BindView(R.id.ivIndicator_fat)
    public ImageView ivIndicator_fat;
    /**
     * Filled from UserInfo.getWeight(), not from the current day's record.
     */
    @BindView(R.id.tv_weight)
    public TextView tv_weight;
    /**
     * Overlay that covers the BMI data until it is unlocked. A click asks the activity for a
     * reward video, and the callback reveals ll_bmi_data.
     */
    @BindView(R.id.csl_ad_bmi)
    public ConstraintLayout csl_ad_bmi;
    @BindView(R.id.csl_ad_fat_rate)
    public ConstraintLayout csl_ad_fat_rate;
    @BindView(R.id.ll_bmi_data)
    public LinearLayout ll_bmi_data;
    @BindView(R.id.ll_fat_rate_data)
    public LinearLayout ll_fat_rate_data;
    @BindView(R.id.tv_original_price3)
    public TextView mOriginalPrice;

    /**
     * Today's date as formatted by TimeUtils.formatDate, set in finishCreateView before
     * updateCharts runs. It selects the summary record and is passed to the weight dialog.
     */
    public String currentDate = "";

    /**
     * Running maxima over all records, reset to 0 at the start of updateCharts and raised by its
     * loop. They become the y-axis ceilings, with 10 added for weight and 5 for BMI and body fat.
     */
    public float maxWeight = 0;
    public float maxBmi = 0;
    public float maxFatRate = 0;
    /**
     * Rounds half up to one decimal through BigDecimal. new BigDecimal(float) takes the exact
     * binary value, so 21.25 becomes 21.3, while 2.35f, stored just below 2.35, becomes 2.3.
     */
    public final float roundToOneDecimal(float value) {
        return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Estimates body-fat percent from BMI and age. Any sex value other than 0 uses the first
     * formula. Example: BMI 22.0, age 30 and sex 1 give 26.4 + 6.9 - 5.4 = 27.9, which returns
     * 27.9. With sex 0 the same inputs give 17.1, which returns 17.1.
     */
    public final float calcFatRate(float mbi, UserInfo userInfo) {
        int sex = userInfo.getSex();
        double fat;
        if (sex != 0) {
            fat = 1.2 * mbi + 0.23 * userInfo.getAge() - 5.4;
        } else {
            // sex 为 0 时再减去10.8
            fat = 1.2 * mbi + 0.23 * userInfo.getAge() - 5.4 - 10.8;
        }
        // 保留一位小数
        return roundToOneDecimal((float) fat);
    }

    /**
     * Divides the record's weight by the square of the user's height in metres, reading height as
     * centimetres. Example: 70 and 175 give 70 / 3.0625 = 22.857, returned as 22.9. A height of 0
     * makes the quotient non-finite, which BigDecimal rejects with NumberFormatException.
     */
    public final float calcBmi(NutritionInfo nutritionInfo, UserInfo userInfo) {
        // 计算体质指数
        float bmi = nutritionInfo.getCurrentWeight() / ((userInfo.getHeight() / 100.0F) * (userInfo.getHeight() / 100.0F));
        // 将体质指数四舍五入保留一位小数
        return roundToOneDecimal(bmi);
    }

    /**
     * Fills the summary texts and band indicators from today's record, then rebuilds all three
     * charts from every stored record sorted by time. It returns at once while any chart view is
     * unbound. The summary block is skipped when there is no UserInfo row or no record for
     * currentDate, but the charts are still rebuilt.
     */
    public void updateCharts() {
        if (chart_bmi == null || chart_fat_rate == null || chart == null) {
            return;
        }
        // Resetting lets the ceilings fall when records with high values are gone; without it, a
        // second call would keep the old maxima.
        maxWeight = 0;
        maxBmi = 0;
        maxFatRate = 0;
        // First UserInfo row stored through LitePal; null when none is stored.
        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
        List<NutritionInfo> recentRecordsList = NutritionRepository.findByDate(currentDate);
        if (userInfo != null && recentRecordsList.size() != 0) {
            // Only the first record returned for currentDate drives the summary.
            NutritionInfo record = recentRecordsList.get(0);
            float mbi = calcBmi(record, userInfo);
            // Body fat is computed from the already rounded BMI, so both values carry one decimal
            // and the re-rounding on the next lines leaves them unchanged.
            float fat = calcFatRate(mbi, userInfo);
            tv_mbi.setText(String.valueOf(roundToOneDecimal(mbi)));
            tv_fat_rate.setText(String.valueOf(roundToOneDecimal(fat)));
            // Target weight text, prefixed with 目标.
            tv_target_weight.setText("目标" + String.valueOf(userInfo.getTargetWeight()));
            tv_weight.setText(String.valueOf(userInfo.getWeight()));
            // Band 0 ends below 18.5, the others are upper-inclusive. A value of 0 or below fails
            // the first test and lands in band 1. Above 40 no band matches, so the indicator and
            // tip are left unchanged.
            if (mbi > 0 && mbi < 18.5) {
                updateBmiIndicator(roundToOneDecimal(mbi), 0);
            } else if (mbi <= 24.0f) {
                updateBmiIndicator(roundToOneDecimal(mbi), 1);
            } else if (mbi <= 30.0f) {
                updateBmiIndicator(roundToOneDecimal(mbi), 2);
            } else if (mbi <= 40.0f) {
                updateBmiIndicator(roundToOneDecimal(mbi), 3);
            }

            // Body-fat bands are upper-inclusive from band 0 on: up to 20, up to 34, up to 39 and
            // up to 45. A value of 0 or below goes to band 1, and above 45 nothing is updated.
            // Example: 27.9 fails the first test and passes the second, so it lands in band 1.
            if (fat > 0 && fat <= 20) {
                updateFatRateIndicator(roundToOneDecimal(fat), 0);
            } else if (fat <= 34.0f) {
                updateFatRateIndicator(roundToOneDecimal(fat), 1);
            } else if (fat <= 39.0f) {
                updateFatRateIndicator(roundToOneDecimal(fat), 2);
            } else if (fat <= 45.0f) {
                updateFatRateIndicator(roundToOneDecimal(fat), 3);
            }
            // Target 1 hides the goal texts and the ring. The ring goes INVISIBLE and keeps its
            // layout space, while the texts go GONE.
            if (userInfo.getTarget() == 1) {
                tv_target_weight.setVisibility(View.GONE);
                tv_target.setVisibility(View.GONE);
                tv_target_target.setVisibility(View.GONE);
                cp_view.setVisibility(View.INVISIBLE);
                iv_bg_weight.setVisibility(View.VISIBLE);
            } else {
                tv_target_weight.setVisibility(View.VISIBLE);
                tv_target.setVisibility(View.VISIBLE);
                tv_target_target.setVisibility(View.VISIBLE);
                cp_view.setVisibility(View.VISIBLE);
                iv_bg_weight.setVisibility(View.GONE);
                // A difference of exactly 0 takes the gain branch. Example: initial 80 and current
                // 76 give -4, so the loss branch shows 4.0.
                if (record.getCurrentWeight() - userInfo.getInitialWeight() >= 0) {
                    tv_target_target.setText("已增加" + roundToOneDecimal(record.getCurrentWeight() - userInfo.getInitialWeight()));
                } else {
                    tv_target_target.setText("已减去" + roundToOneDecimal((userInfo.getInitialWeight() - record.getCurrentWeight())));
                }


                // Weekly type 1 measures progress as weight lost over weight to lose: initial 80,
                // current 76 and target 70 give 4 × 100 / 10 = 40. Type 2 mirrors it with gains:
                // initial 60, current 62 and target 65 give 2 × 100 / 5 = 40. When initial and
                // target are equal, the float division yields an infinity or NaN, which Math.round
                // turns into Integer.MAX_VALUE, Integer.MIN_VALUE or 0.
                if (userInfo.getWeeklyType() == 1) {
                    //希望每周减轻
                    cp_view.setProgress(Math.round((userInfo.getInitialWeight() - record.getCurrentWeight()) * 100f / ((userInfo.getInitialWeight() - userInfo.getTargetWeight()))));
                    // Weekly target codes 0, 1 and 2 select 0.25, 0.5 and 1.0 kg; any other code
                    // leaves tv_target with the text it already had.
                    if (userInfo.getWeeklyTarget() == 0) {
                        tv_target.setText("计划每周减重0.25公斤");
                    } else if (userInfo.getWeeklyTarget() == 1) {
                        tv_target.setText("计划每周减重0.5公斤");
                    } else if (userInfo.getWeeklyTarget() == 2) {
                        tv_target.setText("计划每周减重1.0公斤");
                    }
                } else if (userInfo.getWeeklyType() == 2) {
                    //希望每周增重
                    cp_view.setProgress(Math.round((record.getCurrentWeight() - userInfo.getInitialWeight()) * 100f / ((userInfo.getTargetWeight() - userInfo.getInitialWeight()))));
                    if (userInfo.getWeeklyTarget() == 0) {
                        tv_target.setText("计划每周增重0.25公斤");
                    } else if (userInfo.getWeeklyTarget() == 1) {
                        tv_target.setText("计划每周增重0.5公斤");
                    } else if (userInfo.getWeeklyTarget() == 2) {
                        tv_target.setText("计划每周增重1.0公斤");
                    }
                } else {
                    // Any other weekly type hides only the plan text; the ring and the gain or
                    // loss text stay visible.
                    tv_target.setVisibility(View.GONE);
                }
            }
        }
        // Every stored record, whatever its date, feeds the charts, so their x positions are
        // record indexes, not calendar days.
        List<NutritionInfo> all = LitePal.findAll(NutritionInfo.class);


        if (all.size() != 0) {
            // Sorts oldest first by parsed time. Records with equal times keep their stored order.
            Collections.sort(all, (o1, o2) -> {
                // Ascending order puts the oldest record at index 0 on every chart.
                return TimeUtils.parseDate(o1.getTime()).compareTo(TimeUtils.parseDate(o2.getTime()));
            });
        }

        // Scans all records for the three maxima. Example with height 175 and records of 70 and
        // 72: maxWeight ends at 72 and maxBmi at 72 / 3.0625 = 23.51, rounded to 23.5, giving
        // ceilings of 82 and 28.5.
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getCurrentWeight() > maxWeight) {
                maxWeight = all.get(i).getCurrentWeight();
            }
            // calcBmi runs once in the comparison and again in the assignment. Both calls read the
            // same record and user, so they return the same value.
            if (calcBmi(all.get(i), userInfo) > maxBmi) {
                maxBmi = calcBmi(all.get(i), userInfo);
            }
            if (calcFatRate(calcBmi(all.get(i), userInfo), userInfo) > maxFatRate) {
                maxFatRate = calcFatRate(calcBmi(all.get(i), userInfo), userInfo);
            }
        }
        // The added headroom keeps the highest point below the dashed ceiling line drawn at maxY.
        setupWeightChart(maxWeight + 10, all);
        setupBmiChart(maxBmi + 5, all);
        setupFatRateChart(maxFatRate + 5, all);
    }

    /**
     * Moves the BMI marker to where the value sits within its band, and highlights that band's
     * label, tip and marker image. Band values outside 0 to 3 reach the default case, which
     * changes nothing except reapplying the layout params.
     */
    public final void updateBmiIndicator(float bmi, int band) {
        // Posting defers the work until lnState is laid out. Read earlier, getWidth() returns 0
        // and every margin would collapse to the fixed padding.
        lnState.post(() -> {
            int w = lnState.getWidth();
            FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) ivIndicator.getLayoutParams();
            // Each of the four labels owns one quarter of the row width.
            float quarterWidth = w / 4f;

            // Each quarter covers one band, scaled to that band's span: 0–18.5, 18.5–24 (5.5
            // wide), 24–30 (6 wide) and 30–40 (10 wide). Example: width 400 gives a quarter of
            // 100. BMI 21.25 then gets a band-1 offset of 50, so the start margin is 150 plus the
            // fixed SizeUtils.dp2px(10.0F) term.
            int slowMargin = (int) (quarterWidth * (bmi / 18.5f)) + SizeUtils.dp2px(10.0F);
            // Each offset is measured from the start of its own band, so it is valid only for
            // values inside that band. All four are computed, but the switch uses just one.
            int normalOffset = (int) (quarterWidth * ((bmi - 18.5) / 5.5));
            int overOffset = (int) (quarterWidth * ((bmi - 24) / 6f));
            int fastOffset = (int) (quarterWidth * ((bmi - 30) / 10f));

            switch (band) {
                case 0:
                    tvSlow.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_272831));
                    tv_mbi_tip.setText("你的BMI指数为" + bmi+"，属于偏瘦范围");
                    ivIndicator.setImageResource(R.mipmap.ic_purple_indicator);
                    // Band 0 starts at 0, so slowMargin already contains the padding. Example:
                    // width 400 and BMI 16.0 give 100 × 16 / 18.5 = 86.5, truncated to 86.
                    indicatorParams.setMarginStart(slowMargin);
                    break;
                case 1:
                    tvNormal.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_272831));
                    tv_mbi_tip.setText("你的BMI指数为" + bmi+"，属于健康范围");
                    ivIndicator.setImageResource(R.mipmap.ic_blue_indicator);
                    indicatorParams.setMarginStart(normalOffset + (int) quarterWidth + SizeUtils.dp2px(10.0F));
                    break;
                case 2:
                    tvOver.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_272831));
                    tv_mbi_tip.setText("你的BMI指数为" + bmi+"，属于偏胖范围");
                    ivIndicator.setImageResource(R.mipmap.ic_yellow_indicator);
                    // Example: width 400 and BMI 27.0 give 100 × 3 / 6 = 50, plus 200 for two
                    // quarters, which makes 250 before padding.
                    indicatorParams.setMarginStart(overOffset + (int) (2 * quarterWidth) + SizeUtils.dp2px(10.0F));
                    break;
                case 3:
                    tvFast.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_272831));
                    tv_mbi_tip.setText("你的BMI指数为" + bmi+"，属于胖范围");
                    ivIndicator.setImageResource(R.mipmap.ic_red_indicator);
                    // Example: width 400 and BMI 35.0 give 100 × 5 / 10 = 50, plus 300, which
                    // makes 350 before padding.
                    indicatorParams.setMarginStart(fastOffset + (int) (3 * quarterWidth) + SizeUtils.dp2px(10.0F));
                    break;
                default:
                    break;
            }
            // The margin was changed on the live params object; setLayoutParams makes the view
            // request a new layout so the change shows.
            ivIndicator.setLayoutParams(indicatorParams);
        });
    }

    /**
     * Styles the BMI chart and its axes, then loads the points through setBmiData. Dragging is on
     * while user scaling and pinch zoom are off, so the zoom set in setBmiData decides how many
     * points fit on screen; the user drags to reach the rest.
     */
    public final void setupBmiChart(float maxY, List<NutritionInfo> nutritionList) {
        chart_bmi.setBackgroundColor(Color.WHITE);
        chart_bmi.getDescription().setEnabled(false);
        chart_bmi.setTouchEnabled(true);
        chart_bmi.setDrawGridBackground(false);
        chart_bmi.setDragEnabled(true);
        chart_bmi.setScaleEnabled(false);
        chart_bmi.setPinchZoom(false);
        XAxis xAxis = chart_bmi.getXAxis();
        xAxis.enableGridDashedLine(0F, 0F, 0F);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(getResources().getColor(R.color.color_EEEEEE));
        xAxis.setTextColor(getResources().getColor(R.color.color_929397_60));
        xAxis.setLabelCount(7);
        // Granularity 1 keeps x labels on whole numbers, which the formatters below turn into list
        // indexes.
        xAxis.setGranularity(1f);
        ValueFormatter formatter;
        // With one record, this formatter does not index the list by x. It labels -1 as the
        // record's day minus one, 0 as the day and any other value as the day plus one. Example: a
        // day field of 7 gives 6, 7 and 8.
        if (nutritionList.size() == 1) {
            formatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int j = (int) value;
                    // The day is the third dash-separated field of getTime(), parsed as an
                    // integer.
                    int time = Integer.valueOf(nutritionList.get(0).getTime().split("-")[2]);
                    String s = "";


                    if (j == -1) {
                        s = String.valueOf(time - 1);
                    } else if (j == 0) {
                        s = String.valueOf(time);
                    } else {
                        s = String.valueOf(time + 1);
                    }
                    return s;
                }
            };

        } else {
            formatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Truncates x to an index into nutritionList and shows that record's day,
                    // matching setBmiData's use of the list index as x. An x outside 0 to size - 1
                    // makes get throw IndexOutOfBoundsException.
                    return String.valueOf(Integer.valueOf(nutritionList.get((int) value).getTime().split("-")[2]));
                }
            };

        }

        xAxis.setValueFormatter(formatter);
        YAxis MaxLeftYAxis = chart_bmi.getAxisLeft();
        YAxis rightYAxis = chart_bmi.getAxisRight();
        rightYAxis.setEnabled(false);
        MaxLeftYAxis.enableGridDashedLine(10, 10, 0);
        // The y range is pinned from 0 to maxY, which updateCharts passes as maxBmi + 5.
        MaxLeftYAxis.setAxisMaximum(maxY);
        MaxLeftYAxis.setAxisMinimum(0f);
        MaxLeftYAxis.setDrawGridLines(false);
        MaxLeftYAxis.setGridColor(getResources().getColor(R.color.color_EEEEEE));
        MaxLeftYAxis.setTextColor(getResources().getColor(R.color.color_929397_60));
        LimitLine limitLine = new LimitLine(9f, "Index 10");
        limitLine.setLineWidth(3f);
        limitLine.enableDashedLine(10, 10, 0f);
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        limitLine.setTextSize(10f);
        // Dashed line at the ceiling, drawn behind the curve.
        LimitLine limitLine1 = new LimitLine(maxY, "");
        limitLine1.setLineWidth(2f);
        limitLine1.setLineColor(getResources().getColor(R.color.color_FFD800_20));

        limitLine1.enableDashedLine(10, 10, 0f);
        limitLine1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitLine1.setTextSize(10f);
        MaxLeftYAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawLimitLinesBehindData(true);
        // Clearing first keeps repeated updateCharts calls from stacking ceiling lines.
        MaxLeftYAxis.removeAllLimitLines();
        MaxLeftYAxis.addLimitLine(limitLine1);
        // Data is loaded after the axes are set, and invalidate then redraws with both.
        setBmiData(nutritionList);
        chart_bmi.invalidate();
        chart_bmi.getLegend().setForm(Legend.LegendForm.LINE);
    }


    /**
     * Builds one entry per record, with x = list index and y = calcBmi for that record and the
     * first stored user. The first call creates and styles the data set; later calls swap only its
     * values, so styling in the else branch applies only to a chart without data.
     */
    public final void setBmiData(List<NutritionInfo> nutritionList) {
        UserInfo userInfo = LitePal.findFirst(UserInfo.class);

        String s = "";


        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < nutritionList.size(); i++) {
            String[] split = nutritionList.get(i).getTime().split("-");


            Entry e = new Entry(i, calcBmi(nutritionList.get(i), userInfo), getResources().getDrawable(R.drawable.bg_oval_purple));
            entries.add(e);
        }
        LineDataSet set;

        if (chart_bmi.getData() != null &&
                chart_bmi.getData().getDataSetCount() > 0) {
            // The chart holds a single data set, so index 0 is the BMI line.
            set = (LineDataSet) chart_bmi.getData().getDataSetByIndex(0);
            set.setValues(entries);
            // The set, the LineData and the chart are each notified so min, max and counts are
            // recomputed for the new values.
            set.notifyDataSetChanged();
            chart_bmi.getData().notifyDataChanged();
            chart_bmi.notifyDataSetChanged();

        } else {
            set = new LineDataSet(entries, s);
            set.enableDashedLine(0f, 0f, 0f);
            set.setColor(getResources().getColor(R.color.color_FFD800));
            set.setCircleColor(getResources().getColor(R.color.color_FFD800));
            set.setLineWidth(3f);
            set.setCircleRadius(4f);
            set.setFormLineWidth(0f);
            set.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0F));
            set.setFormSize(0f);
            set.setDrawValues(true);
            set.setValueTextSize(9f);
            set.enableDashedHighlightLine(0f, 0f, 0f);
            set.setDrawFilled(true);
            // The fill runs down to the left axis minimum, which setupBmiChart pins at 0.
            set.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart_bmi.getAxisLeft().getAxisMinimum();
                }
            });
            // A drawable fill is used from API 18 (JELLY_BEAN_MR2) up, and a flat colour below it.
            int version = Utils.getSDKInt();
            if (version >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                set.setFillDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_bmi_gradient));
            } else {
                set.setFillColor(ContextCompat.getColor(requireActivity(), R.color.color_FFD800));
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);
            // A new LineDataSet starts in LINEAR mode, so this toggle draws the line as a cubic
            // Bezier curve.
            for (ILineDataSet iSet : dataSets) {
                ((LineDataSet) iSet).setMode(((LineDataSet) iSet).getMode() ==
                        LineDataSet.Mode.CUBIC_BEZIER
                        ? LineDataSet.Mode.LINEAR
                        : LineDataSet.Mode.CUBIC_BEZIER);
            }
            LineData data = new LineData(dataSets);
            chart_bmi.setData(data);
        }
        // Zooming the x axis by size / 7 from the fitted view leaves about seven points visible:
        // 14 records give a factor of 2 and show 7. With fewer than 7 records, the factor drops
        // below 1.
        float size = (float) nutritionList.size() / 7;
        // fitScreen resets any earlier zoom, so the factor applies to the full range instead of
        // compounding on each update.
        chart_bmi.fitScreen();
        chart_bmi.zoom(size, 1f, 0f, 0f);
    }

    /**
     * Body-fat twin of updateBmiIndicator, with band spans 0 to 20, 20 to 34 (14 wide), 34 to 39
     * (5 wide) and 39 to 45 (6 wide), each mapped onto one quarter of lnState_fat.
     */
    public final void updateFatRateIndicator(float fatRate, int band) {
        // Posted for the same reason as in updateBmiIndicator: the row width is 0 until layout.
        lnState_fat.post(() -> {
            int w = lnState_fat.getWidth();
            FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) ivIndicator_fat.getLayoutParams();
            float quarterWidth = w / 4f;

            int slowMargin = (int) (quarterWidth * (fatRate / 20.0)) + SizeUtils.dp2px(10.0F);

            int normalOffset = (int) (quarterWidth * ((fatRate - 20.0) / 14.0));
            int overOffset = (int) (quarterWidth * ((fatRate - 34.0) / 5.0));
            int fastOffset = (int) (quarterWidth * ((fatRate - 39.0) / 6.0));

            switch (band) {
                case 0:
                    tvSlow_fat.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_272831));
                    tv_fat_rate_tip.setText("你的体脂率为" + fatRate+"，属于偏瘦范围");
                    ivIndicator_fat.setImageResource(R.mipmap.ic_purple_indicator);
                    // Example: width 400 and body fat 12.0 give 100 × 12 / 20 = 60, plus the
                    // padding already inside slowMargin.
                    indicatorParams.setMarginStart(slowMargin);
                    break;
                case 1:
                    tvNormal_fat.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_272831));
                    tv_fat_rate_tip.setText("你的体脂率为" + fatRate+"，属于正常范围");
                    ivIndicator_fat.setImageResource(R.mipmap.ic_blue_indicator);
                    // Example: width 400 and body fat 27.9 give 100 × 7.9 / 14 = 56.4, truncated
                    // to 56, plus 100 for the first quarter.
                    indicatorParams.setMarginStart(normalOffset + (int) quarterWidth + SizeUtils.dp2px(10.0F));
                    break;
                case 2:
                    tvOver_fat.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_272831));
                    tv_fat_rate_tip.setText("你的体脂率为" + fatRate+"，属于偏胖范围");
                    ivIndicator_fat.setImageResource(R.mipmap.ic_yellow_indicator);
                    // Example: width 400 and body fat 36.5 give 100 × 2.5 / 5 = 50, plus 200,
                    // which makes 250 before padding.
                    indicatorParams.setMarginStart(overOffset + (int) (2 * quarterWidth) + SizeUtils.dp2px(10.0F));
                    break;
                case 3:
                    tvFast_fat.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_272831));
                    tv_fat_rate_tip.setText("你的体脂率为" + fatRate+"，属于胖范围");
                    ivIndicator_fat.setImageResource(R.mipmap.ic_red_indicator);
                    indicatorParams.setMarginStart(fastOffset + (int) (3 * quarterWidth) + SizeUtils.dp2px(10.0F));
                    break;
                default:
                    break;
            }
            ivIndicator_fat.setLayoutParams(indicatorParams);
        });
    }


    /**
     * Same sequence as setupBmiChart with the body-fat colours; maxY arrives as maxFatRate + 5.
     */
    public final void setupFatRateChart(float maxY, List<NutritionInfo> nutritionList) {
        chart_fat_rate.setBackgroundColor(Color.WHITE);
        chart_fat_rate.getDescription().setEnabled(false);
        chart_fat_rate.setTouchEnabled(true);
        // 设置拖动、缩放等效果
        chart_fat_rate.setDrawGridBackground(false);
        chart_fat_rate.setDragEnabled(true);
        chart_fat_rate.setScaleEnabled(false);
        chart_fat_rate.setPinchZoom(false);
        XAxis xAxis = chart_fat_rate.getXAxis();
        xAxis.enableGridDashedLine(0F, 0F, 0F);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(getResources().getColor(R.color.color_EEEEEE));
        xAxis.setTextColor(getResources().getColor(R.color.color_929397_60));
        xAxis.setLabelCount(7);
        xAxis.setGranularity(1f);
        ValueFormatter formatter;
        // Single-record labels offset the one record's day, as in setupBmiChart.
        if (nutritionList.size() == 1) {
            formatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int j = (int) value;
                    int time = Integer.valueOf(nutritionList.get(0).getTime().split("-")[2]);
                    String s = "";

                    if (j == -1) {
                        s = String.valueOf(time - 1);
                    } else if (j == 0) {
                        s = String.valueOf(time);
                    } else {
                        s = String.valueOf(time + 1);
                    }
                    return s;
                }
            };

        } else {
            formatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Looks up the record at the truncated x, matching the list indexes
                    // setFatRateData uses as x.
                    return String.valueOf(Integer.valueOf(nutritionList.get((int) value).getTime().split("-")[2]));
                }
            };

        }
        xAxis.setValueFormatter(formatter);
        // 设置左侧y轴样式
        YAxis MaxLeftYAxis = chart_fat_rate.getAxisLeft();
        YAxis rightYAxis = chart_fat_rate.getAxisRight();
        rightYAxis.setEnabled(false);
        MaxLeftYAxis.enableGridDashedLine(10, 10, 0);
        MaxLeftYAxis.setAxisMaximum(maxY);
        MaxLeftYAxis.setAxisMinimum(0f);
        MaxLeftYAxis.setDrawGridLines(false);
        MaxLeftYAxis.setGridColor(getResources().getColor(R.color.color_EEEEEE));
        MaxLeftYAxis.setTextColor(getResources().getColor(R.color.color_929397_60));
        LimitLine limitLine = new LimitLine(9f, "Index 10");
        limitLine.setLineWidth(3f);
        limitLine.enableDashedLine(10, 10, 0f);
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        limitLine.setTextSize(10f);
        LimitLine limitLine1 = new LimitLine(maxY, "");
        limitLine1.setLineWidth(2f);
        limitLine1.setLineColor(getResources().getColor(R.color.color_EC7562_20));

        limitLine1.enableDashedLine(10, 10, 0f);
        limitLine1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitLine1.setTextSize(10f);
        MaxLeftYAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawLimitLinesBehindData(true);
        // Cleared first so repeated updates leave one ceiling line.
        MaxLeftYAxis.removeAllLimitLines();
        MaxLeftYAxis.addLimitLine(limitLine1);
        setFatRateData(nutritionList);
        chart_fat_rate.invalidate();
        chart_fat_rate.getLegend().setForm(Legend.LegendForm.LINE);
    }

    /**
     * Builds one entry per record, with x = list index and y = current weight rounded to one
     * decimal. Creating or reusing the data set follows the same pattern as setBmiData.
     */
    public final void setWeightData(List<NutritionInfo> nutritionList) {

        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < nutritionList.size(); i++) {
            String[] split = nutritionList.get(i).getTime().split("-");


            Entry e = new Entry(i, roundToOneDecimal((nutritionList.get(i).getCurrentWeight())), getResources().getDrawable(R.drawable.bg_oval_purple));
            entries.add(e);
        }


        LineDataSet set;

        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set.setValues(entries);
            set.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            // Created only while the chart has no data, so the purple styling below is set once.
            set = new LineDataSet(entries, "");
            set.enableDashedLine(0f, 0f, 0f);
            set.setColor(getResources().getColor(R.color.color_7562EC));
            set.setCircleColor(getResources().getColor(R.color.color_7562EC));
            set.setLineWidth(3f);
            set.setCircleRadius(4f);
            set.setFormLineWidth(0f);
            set.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0F));
            set.setFormSize(0f);
            set.setDrawValues(true);
            set.setValueTextSize(9f);
            set.enableDashedHighlightLine(0f, 0f, 0f);
            set.setDrawFilled(true);
            set.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });
            // Gradient fill from API 18 up, flat tint below.
            int version = Utils.getSDKInt();
            if (version >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                set.setFillDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_edit_gradient));
            } else {
                set.setFillColor(ContextCompat.getColor(requireActivity(), R.color.color_7562EC_20));
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);
            for (ILineDataSet iSet : dataSets) {
                ((LineDataSet) iSet).setMode(((LineDataSet) iSet).getMode() ==
                        LineDataSet.Mode.CUBIC_BEZIER
                        ? LineDataSet.Mode.LINEAR
                        : LineDataSet.Mode.CUBIC_BEZIER);
            }
            LineData data = new LineData(dataSets);
            chart.setData(data);
        }
        // Same zoom rule as the other charts: record count / 7, applied after fitScreen.
        float size = (float) nutritionList.size() / 7;
        chart.fitScreen();
        chart.zoom(size, 1f, 0f, 0f);
    }

    /**
     * Configures the weight chart. Unlike the other two charts, its left axis also gets setGranularity(1F).
     */
    public final void setupWeightChart(float maxY, List<NutritionInfo> nutritionList) {
        // Follows the same sequence as the other setup methods: chart flags, an x axis with day
        // labels, a left axis from 0 to maxY, one dashed ceiling line, then the data.
        chart.setBackgroundColor(Color.WHITE);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        // 设置拖动、缩放等效果
        chart.setDrawGridBackground(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.enableGridDashedLine(0F, 0F, 0F);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(getResources().getColor(R.color.color_EEEEEE));
        xAxis.setTextColor(getResources().getColor(R.color.color_929397_60));
        xAxis.setLabelCount(7);
        xAxis.setGranularity(1f);
        ValueFormatter formatter;
        // A single record gets day-offset labels, so x values beside 0 are not looked up in the
        // list.
        if (nutritionList.size() == 1) {
            formatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int j = (int) value;

                    int time = Integer.valueOf(nutritionList.get(0).getTime().split("-")[2]);
                    String s = "";


                    if (j == -1) {
                        s = String.valueOf(time - 1);
                    } else if (j == 0) {
                        s = String.valueOf(time);
                    } else {
                        s = String.valueOf(time + 1);
                    }
                    return s;
                }
            };
        } else {
            formatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // The truncated x picks the record whose day is shown.
                    return String.valueOf(Integer.valueOf(nutritionList.get((int) value).getTime().split("-")[2]));
                }
            };
        }
        xAxis.setValueFormatter(formatter);
        // 设置左侧y轴样式
        YAxis MaxLeftYAxis = chart.getAxisLeft();
        YAxis rightYAxis = chart.getAxisRight();
        rightYAxis.setEnabled(false);
        MaxLeftYAxis.enableGridDashedLine(10, 10, 0);
        // maxY is maxWeight + 10, passed in from updateCharts.
        MaxLeftYAxis.setAxisMaximum(maxY);
        MaxLeftYAxis.setAxisMinimum(0f);
        MaxLeftYAxis.setDrawGridLines(false);
        MaxLeftYAxis.setGranularity(1F);
        MaxLeftYAxis.setGridColor(getResources().getColor(R.color.color_EEEEEE));
        MaxLeftYAxis.setTextColor(getResources().getColor(R.color.color_929397_60));
        LimitLine limitLine = new LimitLine(9f, "Index 10");
        limitLine.setLineWidth(3f);
        limitLine.enableDashedLine(10, 10, 0f);
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        limitLine.setTextSize(10f);
        LimitLine limitLine1 = new LimitLine(maxY, "");
        limitLine1.setLineWidth(2f);
        limitLine1.setLineColor(getResources().getColor(R.color.color_7562EC_20));

        limitLine1.enableDashedLine(10, 10, 0f);
        limitLine1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitLine1.setTextSize(10f);
        MaxLeftYAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawLimitLinesBehindData(true);
        // Removing before adding keeps one ceiling line however often the chart is rebuilt.
        MaxLeftYAxis.removeAllLimitLines();
        MaxLeftYAxis.addLimitLine(limitLine1);
        setWeightData(nutritionList);
        chart.invalidate();
        chart.getLegend().setForm(Legend.LegendForm.LINE);
    }


    /**
     * Builds body-fat points by running each record's BMI through calcFatRate, so the values are
     * rounded to one decimal.
     */
    public final void setFatRateData(List<NutritionInfo> nutritionList) {
        // The same first UserInfo row that updateCharts reads.
        UserInfo userInfo = LitePal.findFirst(UserInfo.class);

        String s = "";


        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < nutritionList.size(); i++) {
            String[] split = nutritionList.get(i).getTime().split("-");


            Entry e = new Entry(i, calcFatRate(calcBmi(nutritionList.get(i), userInfo), userInfo), getResources().getDrawable(R.drawable.bg_oval_purple));
            entries.add(e);
        }
        LineDataSet set;

        // The existing data set is reused; after the first call only its values change.
        if (chart_fat_rate.getData() != null &&
                chart_fat_rate.getData().getDataSetCount() > 0) {
            set = (LineDataSet) chart_fat_rate.getData().getDataSetByIndex(0);
            set.setValues(entries);
            set.notifyDataSetChanged();
            chart_fat_rate.getData().notifyDataChanged();
            chart_fat_rate.notifyDataSetChanged();

        } else {
            set = new LineDataSet(entries, s);
            set.enableDashedLine(0f, 0f, 0f);
            set.setColor(getResources().getColor(R.color.color_EC7562));
            set.setCircleColor(getResources().getColor(R.color.color_EC7562));
            set.setLineWidth(3f);
            set.setCircleRadius(4f);
            set.setFormLineWidth(0f);
            set.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0F));
            set.setFormSize(0f);
            set.setDrawValues(true);
            set.setValueTextSize(9f);
            set.enableDashedHighlightLine(0f, 0f, 0f);
            set.setDrawFilled(true);
            set.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart_fat_rate.getAxisLeft().getAxisMinimum();
                }
            });
            int version = Utils.getSDKInt();
            if (version >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // Gradient fill from API 18 up.
                set.setFillDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_fat_gradient));
            } else {
                set.setFillColor(ContextCompat.getColor(requireActivity(), R.color.color_7562EC_20));
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);
            for (ILineDataSet iSet : dataSets) {
                ((LineDataSet) iSet).setMode(((LineDataSet) iSet).getMode() ==
                        LineDataSet.Mode.CUBIC_BEZIER
                        ? LineDataSet.Mode.LINEAR
                        : LineDataSet.Mode.CUBIC_BEZIER);
            }
            LineData data = new LineData(dataSets);
            chart_fat_rate.setData(data);
        }
        // Zoomed by record count / 7 after fitScreen, like the other charts.
        float size = (float) nutritionList.size() / 7;
        chart_fat_rate.fitScreen();
        chart_fat_rate.zoom(size, 1f, 0f, 0f);
    }

    /**
     * Layout for members and no-ad cases. It hides the free membership entry, the banner, the
     * membership row and both ad overlays, and reveals the BMI and body-fat data.
     */
    public void applyProLayout() {
        // Only csl_setting_pro is tested; the other views are used as bound whenever it is.
        if (csl_setting_pro != null) {
            mGetFreeVipInternal.setVisibility(View.GONE);
            csl_banner.setVisibility(View.GONE);
            csl_setting_pro.setVisibility(View.GONE);
            ll_fat_rate_data.setVisibility(View.VISIBLE);
            csl_ad_fat_rate.setVisibility(View.GONE);
            ll_bmi_data.setVisibility(View.VISIBLE);
            csl_ad_bmi.setVisibility(View.GONE);
        }
    }

    /**
     * Called once the view is bound. It shows the list price, sets currentDate, shows the
     * free-membership expiry, picks the member or ad layout, and then builds the summary and
     * charts. currentDate must be set before updateCharts, which queries today's record with it.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void finishCreateView(Bundle state) {
        // Remote parameter original_price, defaulting to "199".
        String price = BFYConfig.getOtherParamsForKey("original_price", "199");
        mOriginalPrice.setText("原价" + price + "元/年");
        currentDate = TimeUtils.formatDate(System.currentTimeMillis());
        if (PrefsUtils.getBoolean("isFreeVip", false)) {
            csl_setting_pro.setEnabled(false);
            // The stored end time is printed as a string and split into its first four characters,
            // the next two and the rest, joined by dots, so eight digits abcdefgh show as
            // abcd.ef.gh. A string shorter than six characters, such as the default -1, makes
            // substring throw StringIndexOutOfBoundsException.
            String s = String.valueOf(PrefsUtils.getLong("freeVipEndTime", -1L));
            String str = s.substring(0, 4) + "." + s.substring(4, 6) + "." + s.substring(6);
            mProDescTv.setText("会员到期日为:" + str);
        }
        // Any one of a pro purchase, ads switched off, a free membership or review state selects
        // the member layout.
        if (PrefsUtils.getBoolean("isPro", false) || !BFYMethod.isShowAdState()
                || PrefsUtils.getBoolean("isFreeVip", false) || BFYMethod.isReviewState()) {
            applyProLayout();
        } else {
            if (BFYMethod.isShowAdState()) {
                // Shows the banner and loads an ad into container with the remote adJson
                // parameter.
                csl_banner.setVisibility(View.VISIBLE);
                BFYAdMethod.showBannerAd(requireActivity(), true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), container);
            } else {
                csl_banner.setVisibility(View.GONE);
            }

            // The BMI data shows without a video when TimeUtils.isBmiUnlocked() is true; otherwise
            // the overlay stays until a reward video completes.
            if (TimeUtils.isBmiUnlocked() || !BFYMethod.isShowAdState()) {
                ll_bmi_data.setVisibility(View.VISIBLE);
                csl_ad_bmi.setVisibility(View.GONE);
            }

            // Same rule for body fat, through TimeUtils.isFatRateUnlocked().
            if (TimeUtils.isFatRateUnlocked() || !BFYMethod.isShowAdState()) {
                ll_fat_rate_data.setVisibility(View.VISIBLE);
                csl_ad_fat_rate.setVisibility(View.GONE);
            }
        }

        // Runs last so the summary and charts use the date set above.
        updateCharts();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weekly;
    }

    /**
     * Runs on every resume, so any change to the stored flags since the view was created reaches
     * the free membership entry and the member layout.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean isFreeVipRewardVideo = FrequencyPrefs.hasReceivedFreeVip();
        // The free membership entry is hidden when it was already received, when ads are off, or
        // when needThreeTask is "off", which is also its default.
        if (isFreeVipRewardVideo || !BFYMethod.isShowAdState() || BFYConfig.getOtherParamsForKey("needThreeTask", "off").equals("off")) {
            mGetFreeVipInternal.setVisibility(View.GONE);
        } else {
            mGetFreeVipInternal.setVisibility(View.VISIBLE);
        }

        // This path only hides ad-related views; it does not bring them back when the flags change
        // the other way.
        if (PrefsUtils.getBoolean("isPro", false) || !BFYMethod.isShowAdState()
                || PrefsUtils.getBoolean("isFreeVip", false) || BFYMethod.isReviewState()) {
            applyProLayout();
        }
    }

    /**
     * One handler for seven views, routed by view id.
     */
    @OnClick({R.id.tv_weight_record, R.id.csl_setting_pro, R.id
            .get_thirty_day_vip_internal,
            R.id
                    .iv_fate_rate_doubt,
            R.id
                    .iv_bmi_doubt, R.id
            .csl_ad_bmi, R.id
            .csl_ad_fat_rate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the activity's weight dialog for currentDate, with 1 as the second argument.
            case R.id.tv_weight_record:
                ((MainActivity) requireActivity()).showWeightDialog(currentDate, 1);
                break;
            case R.id.csl_setting_pro:
                ((MainActivity) requireActivity()).showVipDialog();
                break;
            // This branch uses getActivity with a null check, where the other branches use
            // requireActivity, which throws when the fragment is detached.
            case R.id
                    .get_thirty_day_vip_internal:
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showVideoAdTip();
                }
                break;
            // Opens nutrient detail 4 here, and 3 for the BMI help icon below.
            case R.id
                    .iv_fate_rate_doubt:
                ((MainActivity) requireActivity()).showNutrientDetail(4);
                break;
            case R.id
                    .iv_bmi_doubt:
                ((MainActivity) requireActivity()).showNutrientDetail(3);
                break;
            // Reports an event before the reward video. The callback reports a second event,
            // stores today's formatted date under BMITime and reveals the BMI data at once. The
            // trailing 3 is passed through to showRewardVideoWithCallback.
            case R.id
                    .csl_ad_bmi:
                TimeUtils.reportEvent(requireActivity(), "021_1.0.0_ad10");
                ((MainActivity) requireActivity()).showRewardVideoWithCallback("广告后即可解锁为期1天的BMI指数", () -> {
                    TimeUtils.reportEvent(requireActivity(), "023_1.0.0_ad12");
                    // Stored in the same TimeUtils.formatDate format as currentDate.
                    PrefsUtils.putString("BMITime", TimeUtils.formatDate(System.currentTimeMillis()));
                    ll_bmi_data.setVisibility(View.VISIBLE);
                    csl_ad_bmi.setVisibility(View.GONE);
                }, 3);
                break;
            // Body-fat counterpart of the BMI unlock: the callback stores the date under
            // fatRateTime and reveals ll_fat_rate_data, with 4 as the trailing argument.
            case R.id
                    .csl_ad_fat_rate:
                TimeUtils.reportEvent(requireActivity(), "024_1.0.0_ad13");
                ((MainActivity) requireActivity()).showRewardVideoWithCallback("广告后即可解锁为期1天的体脂率", () -> {
                    TimeUtils.reportEvent(requireActivity(), "026_1.0.0_ad15");
                    PrefsUtils.putString("fatRateTime", TimeUtils.formatDate(System.currentTimeMillis()));
                    ll_fat_rate_data.setVisibility(View.VISIBLE);
                    csl_ad_fat_rate.setVisibility(View.GONE);
                }, 4);
                break;
            default:
                break;
        }
    }
}
