/*
 * Runs the body-index screen for the date held in currentDate, taken from
 * MainActivity.selectedDate. From that date's NutritionInfo record and the first UserInfo row it
 * computes BMI and a BMI-based body-fat percentage, places two range indicators, and fills the
 * weight-goal texts and progress ring. It also draws weight, BMI and fat-rate line charts over
 * every stored record, sorted by date. refreshAllData is the central path: initView calls it once
 * and the weight dialog calls it again after saving. It feeds initBmiChart, initFatRateChart and,
 * through refreshWeightText and initWeightData, initWeightChart; the maxWeight, maxBmi and
 * maxFatRate fields are rebuilt on each pass to size the y axes. A tappable card gates a reward
 * video whose completion plays an unlock animation.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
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
import com.fadai.particlesmasher.ParticleSmasher;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.view.BitmapScrollPicker;
import com.vr9.cv62.tvl.view.CircularProgressView;

import app.listeners.BodyIndexAdTask;
import app.listeners.BodyIndexPickerListener;
import app.data.util.FastingDialogs;
import app.data.util.NutritionRepository;
import app.data.util.PrefsUtils;
import app.data.util.TimeUtils;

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

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * <pre>
 *     desc   : 身体指数activity
 * </pre>
 */
public class BodyIndexActivity extends BaseActivity {


    @BindView(R.id.iv_top)
    public ImageView iv_top;


    /**
     * Date in the form the repository lookups expect; it stays empty until initView copies
     * MainActivity.selectedDate. Every per-day lookup on this screen uses it, and so does the
     * weight dialog opened from tv_weight_record.
     */
    public String currentDate = "";
    @BindView(R.id.lnState)
    public LinearLayout lnState;


    @BindView(R.id.tvFast)
    public TextView tvFast;
    @BindView(R.id.tvNormal)
    public TextView tvNormal;
    @BindView(R.id.tvOver)
    public TextView tvOver;
    @BindView(R.id.tvSlow)
    public TextView tvSlow;
    @BindView(R.id.chart)
    public LineChart chart;

    /**
     * Running maxima over all records, used to set each chart's y-axis maximum. refreshAllData
     * resets all three to 0 before recomputing, so values from an earlier refresh never carry
     * over.
     */
    public float maxWeight = 0;
    public float maxBmi = 0;
    public float maxFatRate = 0;
    @BindView(R.id.csl_banner)
    public RelativeLayout csl_banner;
    @BindView(R.id.ivIndicator)
    public ImageView ivIndicator;
    @BindView(R.id.cp_view)
    public CircularProgressView cp_view;

    @BindView(R.id.tv_weight)
    public TextView tv_weight;
    @BindView(R.id.iv_bg_weight)
    public ImageView iv_bg_weight;
    @BindView(R.id.tv_target)
    public TextView tv_target;
    @BindView(R.id.tv_target_target)
    public TextView tv_target_target;
    @BindView(R.id.tv_target_weight)
    public TextView tv_target_weight;
    @BindView(R.id.tv_mbi)
    public TextView tv_mbi;
    @BindView(R.id.tv_fat_rate)
    public TextView tv_fat_rate;
    @BindView(R.id.tvFast_fat)
    public TextView tvFast_fat;
    @BindView(R.id.tvNormal_fat)
    public TextView tvNormal_fat;
    @BindView(R.id.tvOver_fat)
    public TextView tvOver_fat;
    @BindView(R.id.tvSlow_fat)
    public TextView tvSlow_fat;
    @BindView(R.id.chart_bmi)
    public LineChart chart_bmi;
    @BindView(R.id.ll_bmi_data)
    public LinearLayout ll_bmi_data;
    @BindView(R.id.chart_fat_rate)
    public LineChart chart_fat_rate;
    @BindView(R.id.ll_fat_rate_data)
    public LinearLayout ll_fat_rate_data;
    @BindView(R.id.tv_mbi_tip)
    public TextView tv_mbi_tip;
    @BindView(R.id.tv_fat_rate_tip)
    public TextView tv_fat_rate_tip;
    @BindView(R.id.lnState_fat)
    public LinearLayout lnState_fat;
    @BindView(R.id.ivIndicator_fat)
    public ImageView ivIndicator_fat;
    @BindView(R.id.banner_container)
    public FrameLayout container;
    @BindView(R.id.ll_tips)
    public LinearLayout ll_tips;
    @BindView(R.id.tv_main_tip)
    public TextView tv_main_tip;
    @BindView(R.id.iv_main_tip)
    public ImageView iv_main_tip;
    @BindView(R.id.iv_tips)
    public ImageView iv_tips;
    /**
     * Overlay that holds the unlock tip; it is shown when a reward video completes and is checked
     * for null in the delayed callbacks, which may run after the view is gone.
     */
    @BindView(R.id.cl_show_ad_over_tips)
    public ConstraintLayout cl_show_ad_over_tips;
    /**
     * Card that starts the reward-video flow; updateAdVisibility decides whether it is shown.
     */
    @BindView(R.id.csl_ad)
    public ConstraintLayout csl_ad;
    /**
     * Gives today's date as yyyy-MM-dd, the form compared with the stored unlock value in
     * updateAdVisibility and onViewClicked.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Weight the dialog works on. It defaults to 65 kg when the chosen date has no record. It is
     * written by the dialog's binder, can be set through setSelectedWeight, and is read when the
     * dialog saves.
     */
    public float selectedWeight = 65.f;
    /**
     * Created in initView; playTipsAnimation checks it for null before smashing the tip view.
     */
    public ParticleSmasher particleSmasher;

    /**
     * The delayed job that starts the reward video; BodyIndexAdTask reaches the activity through
     * it once the video is watched.
     */
    public abstract static class BodyIndexAdJob implements Runnable {
        /**
         * Activity captured when the job is built, so code that holds only the job can still reach
         * the screen.
         */
        public final BodyIndexActivity activity;

        public BodyIndexAdJob(BodyIndexActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Static accessors that expose or replace this activity's fields for code outside the class;
     * each reads or writes the passed instance directly.
     */
    public static ParticleSmasher getParticleSmasher(BodyIndexActivity activity) {
        return activity.particleSmasher;
    }

    public static SimpleDateFormat getDateFormat(BodyIndexActivity activity) {
        return activity.dateFormat;
    }

    /**
     * Stores the weight the dialog will save, replacing the value loaded from the date's record.
     */
    public static void setSelectedWeight(BodyIndexActivity activity, float weight) {
        activity.selectedWeight = weight;
    }


    /**
     * 保留一位小数，四舍五入
     */
    public final float roundToOneDecimal(float value) {
        // new BigDecimal(float) works on the float's exact binary value, so a number whose decimal
        // form ends in 5 may round either way. For example 22.49f gives 22.5, and 65.0f stays
        // 65.0.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }


    /**
     * 计算体脂率（基于 BMI）
     * 男性：1.20 × BMI + 0.23 × 年龄 - 10.8 × 1 - 5.4
     * 女性：1.20 × BMI + 0.23 × 年龄 - 10.8 × 0 - 5.4
     */
    public final float calcFatRate(float bmi, UserInfo user) {
        int sex = user.getSex();
        int age = user.getAge();
        // Only sex 0 takes the extra −10.8; any other sex value, including unexpected ones, skips
        // it.
        double fatRate = 1.20 * bmi + 0.23 * age - 5.4;
        if (sex == 0) {
            fatRate -= 10.8;
        }
        // Rounded to one decimal: 1.2 × 22.5 + 0.23 × 30 − 5.4 = 28.5, and for sex 0 another 10.8
        // is subtracted first, giving 17.7.
        return roundToOneDecimal((float) fatRate);
    }

    /**
     * 求BMI
     */
    public final float calcBmi(NutritionInfo info, UserInfo user) {
        // Weight in kg over height in metres squared. Weight 65 at height 170 gives 65 / (1.7 ×
        // 1.7) = 65 / 2.89 ≈ 22.49, rounded to 22.5. A height of 0 makes the float quotient
        // infinite or NaN, and new BigDecimal then throws NumberFormatException.
        return roundToOneDecimal(info.getCurrentWeight() / ((user.getHeight() / 100.0f) * (user.getHeight() / 100.0f)));
    }

    /**
     * The card is shown only when the app is not in review state, ads are enabled, and the stored
     * unlock value is not today's date. In every other case it is hidden.
     */
    public final void updateAdVisibility() {
        if (BFYMethod.isReviewState()) {
            csl_ad.setVisibility(View.GONE);
        } else {
            if (BFYMethod.isShowAdState()) {
                //广告显示
                if (PrefsUtils.getString("csl_ad_BodyIndexActivity", "0").equals(dateFormat.format(new Date()))) {
                    csl_ad.setVisibility(View.GONE);
                } else {
                    csl_ad.setVisibility(View.VISIBLE);
                }
            } else {
                csl_ad.setVisibility(View.GONE);
            }
        }
    }

    public final void updateBmiIndicator(float bmi, int position) {

        // Posted to lnState so it runs after layout; before that getWidth() can be 0 and every
        // margin would collapse to the fixed 10dp offset.
        lnState.post(() -> {
            int lin_width = lnState.getWidth();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivIndicator.getLayoutParams();

            int underweight;
            int normal;
            int overweight;
            int obese;


            // The state bar is split into four equal segments, one per BMI range, and the
            // indicator slides within its own segment.
            float distance = lin_width / 4.0f;

            // Each value is the position inside one segment, scaled by how far the BMI sits
            // between that range's bounds: 0–18.5, 18.5–24, 24–30 and 30–40. Only the value for
            // the chosen position is used. With a width of 400 px, distance is 100, and BMI 22
            // gives normal = 3.5 / 5.5 × 100 ≈ 63.
            underweight = (int) (bmi / 18.5f * distance) + SizeUtils.dp2px(10f);
            normal = (int) ((bmi - 18.5) / (24.0f - 18.5f) * distance);
            overweight = (int) ((bmi - 24.0f) / (30.0f - 24.0f) * distance);
            obese = (int) ((bmi - 30.0f) / (40.0f - 30.0f) * distance);

            int marginStart;
            // Position picks the segment offset (0, 1, 2 or 3 × distance) plus the in-segment
            // value. All four branches add the same 10dp, which for case 0 is already inside
            // underweight. In the 400 px example, BMI 22 in case 1 lands at 100 + 63 px + 10dp.
            // Each branch also darkens that range's label, sets the tip text and chooses the
            // indicator image.
            switch (position) {
                case 0: // 偏瘦
                    tvSlow.setTextColor(ContextCompat.getColor(this, R.color.color_272831));
                    tv_mbi_tip.setText("你的BMI指数为" + bmi + "，属于偏瘦范围");
                    ivIndicator.setImageResource(R.mipmap.ic_purple_indicator);
                    marginStart = underweight;
                    layoutParams.setMarginStart(marginStart);
                    break;
                case 1: // 正常
                    tvNormal.setTextColor(ContextCompat.getColor(this, R.color.color_272831));
                    tv_mbi_tip.setText("你的BMI指数为" + bmi + "，属于健康范围");
                    ivIndicator.setImageResource(R.mipmap.ic_blue_indicator);
                    marginStart = (int) distance + normal;
                    layoutParams.setMarginStart(marginStart + SizeUtils.dp2px(10f));
                    break;
                case 2: // 偏胖
                    tvOver.setTextColor(ContextCompat.getColor(this, R.color.color_272831));
                    tv_mbi_tip.setText("你的BMI指数为" + bmi + "，属于偏胖范围");
                    ivIndicator.setImageResource(R.mipmap.ic_yellow_indicator);
                    marginStart = (int) (distance * 2) + overweight;
                    layoutParams.setMarginStart(marginStart + SizeUtils.dp2px(10f));

                    break;
                case 3: // 肥胖
                    tvFast.setTextColor(ContextCompat.getColor(this, R.color.color_272831));
                    tv_mbi_tip.setText("你的BMI指数为" + bmi + "，属于胖范围");
                    ivIndicator.setImageResource(R.mipmap.ic_red_indicator);
                    marginStart = (int) (distance * 3) + obese;
                    layoutParams.setMarginStart(marginStart + SizeUtils.dp2px(10f));

                    break;
            }
            // The changed params are assigned back so the view picks up the new margin.
            ivIndicator.setLayoutParams(layoutParams);

        });


    }


    /**
     * 初始化 BMI 折线图（基本样式）
     */
    public final void initBmiChart(float maxValue, List<NutritionInfo> data) {
        // Touch and drag stay on while scaling and pinch zoom are off, so after the zoom in
        // updateBmiChartData the user can scroll sideways through the records but not rescale.
        chart_bmi.setBackgroundColor(Color.WHITE);
        chart_bmi.getDescription().setEnabled(false);
        chart_bmi.setTouchEnabled(true);
        chart_bmi.setDrawGridBackground(false);
        chart_bmi.setDragEnabled(true);
        chart_bmi.setScaleEnabled(false);
        chart_bmi.setPinchZoom(false);

        XAxis xAxis = chart_bmi.getXAxis();
        xAxis.enableGridDashedLine(0f, 0f, 0f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(getResources().getColor(R.color.color_EEEEEE));
        xAxis.setTextColor(getResources().getColor(R.color.color_929397_60));
        xAxis.setLabelCount(7);
        xAxis.setGranularity(1f);

        // A single entry sits at x = 0 while the axis may label -1 and 1 around it, so the
        // formatter computes neighbours from that record's day number. A time ending in -15 gives
        // labels 14, 15 and 16. The arithmetic is on the day number only; the month is not
        // considered.
        if (data.size() == 1) {
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int day = Integer.valueOf(data.get(0).getTime().split("-")[2]);
                    if ((int) value == -1) {
                        day -= 1;
                    } else if ((int) value == 0) {
                        return String.valueOf(day);
                    } else {
                        day += 1;
                    }
                    return String.valueOf(day);
                }
            });
        } else {
            // With several records, the x value is the list index, so the label is the third
            // dash-separated part of that record's time, parsed to drop leading zeros ("07"
            // becomes 7). This relies on the list passed in staying in the same order as the
            // entries.
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    String date = data.get((int) value).getTime();
                    return String.valueOf(Integer.valueOf(date.split("-")[2]));
                }
            });
        }

        YAxis leftAxis = chart_bmi.getAxisLeft();
        YAxis rightAxis = chart_bmi.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // The axis runs from 0 to the maximum passed in, which refreshAllData sets to the largest
        // BMI plus 5.
        leftAxis.setAxisMaximum(maxValue);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGridColor(getResources().getColor(R.color.color_EEEEEE));
        leftAxis.setTextColor(getResources().getColor(R.color.color_929397_60));

        LimitLine limitLine = new LimitLine(9f, "Index 10");
        limitLine.setLineWidth(3f);
        limitLine.enableDashedLine(10f, 10f, 0f);
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        limitLine.setTextSize(10f);

        // Dashed guide line drawn at the axis maximum, behind the data.
        LimitLine limitLine2 = new LimitLine(maxValue, "");
        limitLine2.setLineWidth(2f);
        limitLine2.setLineColor(getResources().getColor(R.color.color_FFD800_20));
        limitLine2.enableDashedLine(10f, 10f, 0f);
        limitLine2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitLine2.setTextSize(10f);

        leftAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawLimitLinesBehindData(true);
        // Existing limit lines are cleared first, because this method runs again on every refresh
        // and lines would otherwise stack up.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(limitLine2);
        // Data is filled in before invalidate, so the redraw shows the new entries and zoom.
        updateBmiChartData(data);
        chart_bmi.invalidate();
        Legend l = chart_bmi.getLegend();
        l.setForm(Legend.LegendForm.LINE);
    }


    /**
     * Type 1 and 2 fill the dialog with protein or fat text, including a notice. Type 3 (BMI) and
     * type 4 (fat rate) hide the notice block. Any other type shows the layout with its default
     * content.
     */
    public void showNutrientDialog(int type) {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_nutrient_detail)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onClickToDismiss(R.id.iv_data_error_close)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        ImageView iv_nutrient_detail = anyLayer.getView(R.id.iv_nutrient_detail);
                        TextView tv_nutrient_title = anyLayer.getView(R.id.tv_nutrient_title);
                        TextView tv_nutrient_tip = anyLayer.getView(R.id.tv_nutrient_tip);
                        TextView tv_nutrient_notice = anyLayer.getView(R.id.tv_nutrient_notice);
                        RelativeLayout rl_nutrition_notice = anyLayer.getView(R.id.rl_nutrition_notice);
                        if (type == 1) {
                            iv_nutrient_detail.setImageResource(R.mipmap.icon_detail_protein);
                            tv_nutrient_title.setText(getResources().getString(R.string.nutrition_protein));
                            tv_nutrient_tip.setText(getResources().getString(R.string.protein_tip));
                            tv_nutrient_notice.setText(getResources().getString(R.string.protein_notice));
                        } else if (type == 2) {
                            iv_nutrient_detail.setImageResource(R.mipmap.icon_detail_fat);
                            tv_nutrient_title.setText(getResources().getString(R.string.nutrition_fat));
                            tv_nutrient_tip.setText(getResources().getString(R.string.fat_tip));
                            tv_nutrient_notice.setText(getResources().getString(R.string.fat_notice));
                        } else if (type == 3) {
                            iv_nutrient_detail.setImageResource(R.mipmap.icon_dialog_bmi);
                            tv_nutrient_title.setText(getResources().getString(R.string.nutrition_bmi));
                            tv_nutrient_tip.setText(getResources().getString(R.string.bmi_tip));
                            rl_nutrition_notice.setVisibility(View.GONE);
                        } else if (type == 4) {
                            iv_nutrient_detail.setImageResource(R.mipmap.icon_dialog_fat_rate);
                            tv_nutrient_title.setText(getResources().getString(R.string.nutrition_fat_rate));
                            tv_nutrient_tip.setText(getResources().getString(R.string.fat_rate_tip));
                            rl_nutrition_notice.setVisibility(View.GONE);
                        }
                    }
                }).show();
    }

    /**
     * 弹窗修改体重
     */
    public void showChangeWeightDialog(String date, int change) {
        // Bottom-sheet weight picker for the given date. The binder loads that day's stored
        // weight. The save button writes the record, updates the user's weight when the date is
        // today, and redraws the screen. change is 0 for callers that should log the event; this
        // screen passes 1.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_choose_sex)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View view) {
                        return AnimHelper.createBottomInAnim(view);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return AnimHelper.createBottomOutAnim(view);
                    }
                })
                .onClickToDismiss(R.id.iv_data_error_close)
                .bindData(anyLayer -> {
                    TextView title = anyLayer.getView(R.id.tv_choose_title);
                    title.setText("体重");
                    // When the date has a record, its weight replaces selectedWeight; otherwise
                    // the previous value (65 by default) is kept.
                    List<NutritionInfo> dataList = NutritionRepository.findByDate(date);
                    if (dataList.size() != 0) {
                        selectedWeight = dataList.get(0).getCurrentWeight();
                    }
                    TextView tvWeight = anyLayer.getView(R.id.tvWeight);
                    BitmapScrollPicker pickerWeight = anyLayer.getView(R.id.pickerWeight);
                    tvWeight.setText(String.valueOf(selectedWeight));
                    CopyOnWriteArrayList<Bitmap> weights = new CopyOnWriteArrayList<>();
                    // The picker gets 2000 identical bitmaps; only their count matters here, as
                    // one slot per 0.1 kg starting from 30 kg.
                    for (int i = 0; i < 2000; i++) {
                        weights.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_yellow));
                    }
                    pickerWeight.setData(weights);
                    // Weight maps to a slot as (weight − 30) × 10, rounded. 65.0 kg gives slot
                    // 350, and 30.0 kg gives slot 0.
                    pickerWeight.setSelectedPosition(Math.round((selectedWeight - 30) * 10));
                    pickerWeight.setOnSelectedListener(new BodyIndexPickerListener(this, tvWeight));
                })
                .onClickToDismiss(R.id.tv_dialog_save, (anyLayer, view) -> {
                    if (change == 0) {
                        TimeUtils.reportEvent(this, "011_1.0.0_function11");
                    }
                    // With no user row nothing is saved, but the result code is still set and the
                    // screen is refreshed.
                    UserInfo user = LitePal.findFirst(UserInfo.class);
                    if (user != null) {
                        List<NutritionInfo> dataList = NutritionRepository.findByDate(date);
                        // An existing record for the date is updated, matched on its time;
                        // otherwise a new record with that date and weight is inserted.
                        if (dataList.size() != 0) {
                            NutritionInfo nutritionInfo = dataList.get(0);
                            nutritionInfo.setCurrentWeight(selectedWeight);
                            nutritionInfo.saveOrUpdate("time=?", nutritionInfo.getTime());
                        } else {
                            NutritionInfo nutritionInfo = new NutritionInfo();
                            nutritionInfo.setTime(date);
                            nutritionInfo.setCurrentWeight(selectedWeight);
                            nutritionInfo.save();
                        }
                        // Only an edit for today also changes the user's current weight, saved
                        // against the row whose time equals today's date.
                        if (date.equals(TimeUtils.formatDate(System.currentTimeMillis()))) {
                            Log.e("3214123", "showChangeWeightDialog: ");
                            user.setWeight(selectedWeight);
                            user.saveOrUpdate("time=?", date);
                        }
                    }
                    // Result code 77 is returned to the calling activity; refreshAllData then
                    // redraws every figure and chart from the database.
                    setResult(77);
                    refreshAllData();
                })
                .show();
    }


    /**
     * 更新 BMI 折线图数据
     */
    public final void updateBmiChartData(List<NutritionInfo> data) {
        // Each record becomes one point, with x set to its index in the list and y set to its BMI,
        // so the order of data is the order along the chart.
        UserInfo user = LitePal.findFirst(UserInfo.class);
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).getTime().split("-");
            float bmi = calcBmi(data.get(i), user);
            entries.add(new Entry(i, bmi, getResources().getDrawable(R.drawable.bg_oval_purple)));
        }

        // When the chart already has a data set, only its values are replaced and the chart
        // notified, which keeps the styling set up on the first call.
        if (chart_bmi.getData() != null && chart_bmi.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) chart_bmi.getData().getDataSetByIndex(0);
            set1.setValues(entries);
            set1.notifyDataSetChanged();
            chart_bmi.getData().notifyDataChanged();
            chart_bmi.notifyDataSetChanged();
        } else {
            LineDataSet set1 = new LineDataSet(entries, "");
            set1.enableDashedLine(0f, 0f, 0f);
            set1.setColor(getResources().getColor(R.color.color_FFD800));
            set1.setCircleColor(getResources().getColor(R.color.color_FFD800));
            set1.setLineWidth(3f);
            set1.setCircleRadius(4f);
            set1.setFormLineWidth(0f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(0f);
            set1.setDrawValues(true);
            set1.setValueTextSize(9f);
            set1.enableDashedHighlightLine(0f, 0f, 0f);
            set1.setDrawFilled(true);
            // The area under the line is filled down to the axis minimum, which initBmiChart sets
            // to 0.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider lineDataProvider) {
                    return chart_bmi.getAxisLeft().getAxisMinimum();
                }
            });

            // A gradient drawable fill is used on API 18 and above; older devices get a flat
            // colour.
            if (Utils.getSDKInt() >= 18) {
                set1.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.bg_bmi_gradient));
            } else {
                set1.setFillColor(ContextCompat.getColor(this, R.color.color_FFD800));
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            // A freshly built LineDataSet starts in LINEAR mode, so this toggle switches the one
            // set to CUBIC_BEZIER for a smoothed line.
            for (ILineDataSet iSet : dataSets) {
                LineDataSet lineDataSet = (LineDataSet) iSet;
                lineDataSet.setMode(lineDataSet.getMode() == LineDataSet.Mode.CUBIC_BEZIER
                        ? LineDataSet.Mode.LINEAR
                        : LineDataSet.Mode.CUBIC_BEZIER);
            }

            LineData lineData = new LineData(dataSets);
            // set data
            chart_bmi.setData(lineData);
        }

        // fitScreen resets any earlier zoom so zooms do not compound over refreshes. The zoom then
        // scales x by count / 7, so about seven points fill the width: 14 records give a scale of
        // 2, anchored at the origin.
        float scale = data.size() / 7f;
        chart_bmi.fitScreen();
        chart_bmi.zoom(scale, 1f, 0f, 0f);
    }

    /**
     * Loads and date-sorts every record, then draws the weight chart with headroom of 10 above the
     * largest weight. With no records at all, the chart is left as it was.
     */
    public final void initWeightData() {
        //更新折线图
        String date = TimeUtils.formatDate(System.currentTimeMillis());
        List<NutritionInfo> nutritionInfoList = LitePal.findAll(NutritionInfo.class);
        if (nutritionInfoList.size() != 0) {
            Collections.sort(nutritionInfoList, (o1, o2) -> {
                return TimeUtils.parseDate(o1.getTime()).compareTo(TimeUtils.parseDate(o2.getTime()));
            });
        }
        if (nutritionInfoList.size() != 0) {
            for (int i = 0; i < nutritionInfoList.size(); i++) {
                // maxWeight is not reset here; when reached from refreshAllData it already holds
                // the same maximum, so this loop leaves it unchanged.
                if (nutritionInfoList.get(i).getCurrentWeight() > maxWeight) {
                    maxWeight = nutritionInfoList.get(i).getCurrentWeight();
                    Log.e("3`124313", "InitWeightData: " + maxWeight);
                }
            }
            Log.e("3`124313", "InitWeightData: ");
            // The weight axis gets 10 of headroom above the largest weight, for example 72.4
            // becomes 82.4.
            initWeightChart(maxWeight + 10, nutritionInfoList);
        }
    }

    public final void updateFatRateIndicator(float bmi, int position) {


        // Same layout as updateBmiIndicator, posted so the bar width is known. The segments cover
        // 0–20, 20–34, 34–39 and 39–45; the parameter is the fat rate even though it is named bmi.
        lnState_fat.post(() -> {

            int lin_width = lnState_fat.getWidth();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivIndicator_fat.getLayoutParams();

            int underweight;
            int normal;
            int overweight;
            int obese;


            float distance = lin_width / 4.0f;

            // With a width of 400 px, distance is 100, and a fat rate of 28.5 in case 1 gives
            // (28.5 − 20) / 14 × 100 ≈ 60, so the margin is 100 + 60 px + 10dp.
            underweight = (int) (bmi / 20.0 * distance) + SizeUtils.dp2px(10f);
            normal = (int) ((bmi - 20.0) / (34 - 20) * distance);
            overweight = (int) ((bmi - 34.0) / (39 - 34) * distance);
            obese = (int) ((bmi - 39.0) / (45 - 39) * distance);

            int marginStart;
            switch (position) {
                case 0: // 偏瘦
                    tvSlow_fat.setTextColor(ContextCompat.getColor(this, R.color.color_272831));
                    tv_fat_rate_tip.setText("你的体脂率为" + bmi + "，属于偏瘦范围");
                    ivIndicator_fat.setImageResource(R.mipmap.ic_purple_indicator);
                    marginStart = underweight;
                    layoutParams.setMarginStart(marginStart);
                    break;
                case 1: // 正常
                    tvNormal_fat.setTextColor(ContextCompat.getColor(this, R.color.color_272831));
                    tv_fat_rate_tip.setText("你的体脂率为" + bmi + "，属于正常范围");
                    ivIndicator_fat.setImageResource(R.mipmap.ic_blue_indicator);
                    marginStart = (int) distance + normal;
                    layoutParams.setMarginStart(marginStart + SizeUtils.dp2px(10f));
                    break;
                case 2: // 偏胖
                    tvOver_fat.setTextColor(ContextCompat.getColor(this, R.color.color_272831));
                    tv_fat_rate_tip.setText("你的体脂率为" + bmi + "，属于偏胖范围");
                    ivIndicator_fat.setImageResource(R.mipmap.ic_yellow_indicator);
                    marginStart = (int) (distance * 2) + overweight;
                    layoutParams.setMarginStart(marginStart + SizeUtils.dp2px(10f));
                    break;
                case 3: // 肥胖
                    tvFast_fat.setTextColor(ContextCompat.getColor(this, R.color.color_272831));
                    tv_fat_rate_tip.setText("你的体脂率为" + bmi + "，属于胖范围");
                    ivIndicator_fat.setImageResource(R.mipmap.ic_red_indicator);
                    marginStart = (int) (distance * 3) + obese;
                    layoutParams.setMarginStart(marginStart + SizeUtils.dp2px(10f));
                    break;
            }
            ivIndicator_fat.setLayoutParams(layoutParams);

        });
    }


    /**
     * 初始化体脂折线图（基本样式）
     */
    public final void initFatRateChart(float maxValue, List<NutritionInfo> data) {
        // Same setup as initBmiChart, applied to the fat-rate chart, with its own guide-line
        // colour and data from updateFatRateChartData.
        chart_fat_rate.setBackgroundColor(Color.WHITE);
        chart_fat_rate.getDescription().setEnabled(false);
        chart_fat_rate.setTouchEnabled(true);
        chart_fat_rate.setDrawGridBackground(false);
        chart_fat_rate.setDragEnabled(true);
        chart_fat_rate.setScaleEnabled(false);
        chart_fat_rate.setPinchZoom(false);

        XAxis xAxis = chart_fat_rate.getXAxis();
        xAxis.enableGridDashedLine(0f, 0f, 0f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(getResources().getColor(R.color.color_EEEEEE));
        xAxis.setTextColor(getResources().getColor(R.color.color_929397_60));
        xAxis.setLabelCount(7);
        xAxis.setGranularity(1f);

        if (data.size() == 1) {
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int day = Integer.valueOf(data.get(0).getTime().split("-")[2]);
                    if ((int) value == -1) {
                        day -= 1;
                    } else if ((int) value == 0) {
                        return String.valueOf(day);
                    } else {
                        day += 1;
                    }
                    return String.valueOf(day);
                }
            });
        } else {
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    String date = data.get((int) value).getTime();
                    return String.valueOf(Integer.valueOf(date.split("-")[2]));
                }
            });
        }

        YAxis leftAxis = chart_fat_rate.getAxisLeft();
        YAxis rightAxis = chart_fat_rate.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setAxisMaximum(maxValue);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGridColor(getResources().getColor(R.color.color_EEEEEE));
        leftAxis.setTextColor(getResources().getColor(R.color.color_929397_60));

        LimitLine limitLine = new LimitLine(9f, "Index 10");
        limitLine.setLineWidth(3f);
        limitLine.enableDashedLine(10f, 10f, 0f);
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        limitLine.setTextSize(10f);

        // Dashed guide line at the axis maximum (largest fat rate plus 5), drawn behind the data.
        LimitLine limitLine2 = new LimitLine(maxValue, "");
        limitLine2.setLineWidth(2f);
        limitLine2.setLineColor(getResources().getColor(R.color.color_EC7562_20));
        limitLine2.enableDashedLine(10f, 10f, 0f);
        limitLine2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitLine2.setTextSize(10f);

        leftAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawLimitLinesBehindData(true);
        // Cleared before adding, because each refresh calls this again.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(limitLine2);
        updateFatRateChartData(data);
        chart_fat_rate.invalidate();
        Legend l = chart_fat_rate.getLegend();
        l.setForm(Legend.LegendForm.LINE);
    }

    /**
     * 更新体脂折线图数据
     */
    public final void updateFatRateChartData(List<NutritionInfo> data) {
        // Each point's y is the fat rate computed from that record's BMI and the current user's
        // sex and age, so changing the profile changes the whole history line.
        UserInfo user = LitePal.findFirst(UserInfo.class);
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).getTime().split("-");
            float bmi = calcBmi(data.get(i), user);
            float fatRate = calcFatRate(bmi, user);
            entries.add(new Entry(i, fatRate, getResources().getDrawable(R.drawable.bg_oval_purple)));
        }

        if (chart_fat_rate.getData() != null && chart_fat_rate.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) chart_fat_rate.getData().getDataSetByIndex(0);
            set1.setValues(entries);
            set1.notifyDataSetChanged();
            chart_fat_rate.getData().notifyDataChanged();
            chart_fat_rate.notifyDataSetChanged();
        } else {
            LineDataSet set1 = new LineDataSet(entries, "");
            set1.enableDashedLine(0f, 0f, 0f);
            set1.setColor(getResources().getColor(R.color.color_EC7562));
            set1.setCircleColor(getResources().getColor(R.color.color_EC7562));
            set1.setLineWidth(3f);
            set1.setCircleRadius(4f);
            set1.setFormLineWidth(0f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(0f);
            set1.setDrawValues(true);
            set1.setValueTextSize(9f);
            set1.enableDashedHighlightLine(0f, 0f, 0f);
            set1.setDrawFilled(true);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider lineDataProvider) {
                    return chart_fat_rate.getAxisLeft().getAxisMinimum();
                }
            });

            if (Utils.getSDKInt() >= 18) {
                set1.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.bg_fat_gradient));
            } else {
                set1.setFillColor(ContextCompat.getColor(this, R.color.color_7562EC_20));
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            for (ILineDataSet iSet : dataSets) {
                LineDataSet lineDataSet = (LineDataSet) iSet;
                lineDataSet.setMode(lineDataSet.getMode() == LineDataSet.Mode.CUBIC_BEZIER
                        ? LineDataSet.Mode.LINEAR
                        : LineDataSet.Mode.CUBIC_BEZIER);
            }

            LineData lineData = new LineData(dataSets);
            // set data
            chart_fat_rate.setData(lineData);
        }

        // Reset, then zoom to about seven visible points, as in the BMI chart.
        float scale = data.size() / 7f;
        chart_fat_rate.fitScreen();
        chart_fat_rate.zoom(scale, 1f, 0f, 0f);
    }


    /**
     * Single click handler for the ad card, back, the two help icons and the weight-record entry.
     */
    @OnClick({R.id.csl_ad, R.id.iv_back, R.id.iv_bmi_doubt, R.id.iv_fate_rate_doubt, R.id.tv_weight_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.csl_ad:
                // The card does nothing unless ads are enabled, the app is not in review state,
                // and today's date is not already stored as unlocked.
                if (BFYMethod.isShowAdState()) {
                    if (!BFYMethod.isReviewState()) {
                        //广告显示
                        if (PrefsUtils.getString("csl_ad_BodyIndexActivity", "0").equals(dateFormat.format(new Date()))) {
                        } else {
                            FastingDialogs.showVideoAdTip(this);
                            // The tip is shown first, and the video starts 1500 ms later from a
                            // BodyIndexAdJob that carries this activity.
                            new Handler().postDelayed(new BodyIndexAdJob(this) {
                                @Override
                                public void run() {
                                    FastingDialogs.dismissVideoAdTip();
                                    // The completion callback shows the overlay, sets the unlock
                                    // text and icon, plays the animation, and after 2000 ms runs
                                    // BodyIndexAdTask.
                                    FastingDialogs.showTrackedRewardVideo(BodyIndexActivity.this, 3, () -> {
                                        if (cl_show_ad_over_tips != null) {
                                            cl_show_ad_over_tips.setVisibility(View.VISIBLE);
                                        }
                                        tv_main_tip.setText("成功解锁身体指数详细数据");
                                        iv_main_tip.setImageResource(R.mipmap.icon_statistics_nutrition);
                                        playTipsAnimation();
                                        // Inside this lambda, this is the enclosing BodyIndexAdJob
                                        // rather than the activity, so BodyIndexAdTask gets the
                                        // job and reaches the screen through its activity field.
                                        new Handler().postDelayed(new BodyIndexAdTask(this), 2000);
                                    });
                                }
                            }, 1500);
                        }
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_weight_record:
                // Opens the weight dialog for the screen's date with change = 1, which skips event
                // reporting on save.
                showChangeWeightDialog(currentDate, 1);
                break;
            case R.id.iv_bmi_doubt:
                showNutrientDialog(3);
                break;
            case R.id.iv_fate_rate_doubt:
                showNutrientDialog(4);
                break;
        }
    }

    /**
     * Shows the overlay and scales ll_tips from 0.3 to full size on both axes over 500 ms. About
     * 100 ms in, particles burst from iv_tips. When the scale-up ends, a further 500 ms later
     * ll_tips is smashed if the overlay is still visible.
     */
    public final void playTipsAnimation() {
        cl_show_ad_over_tips.setVisibility(View.VISIBLE);
        // 创建缩放动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ll_tips, "scaleX", 0.3f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ll_tips, "scaleY", 0.3f, 1.0f);

// 设置动画持续时间
        scaleX.setDuration(500);
        scaleY.setDuration(500);

// 创建动画集
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY);

// 启动动画
        animatorSet.start();
        // The particle burst is skipped when the overlay reference is null by the time the delay
        // runs.
        new Handler().postDelayed(() -> {
            if (cl_show_ad_over_tips == null) {
                return;
            }
            com.plattysoft.leonids.ParticleSystem particleSystem = new com.plattysoft.leonids.ParticleSystem(BodyIndexActivity.this, 130, R.drawable.circle_white_8, 450L);
            particleSystem.setSpeedRange(0.2f, 0.35f);
            particleSystem.setScaleRange(0.8f, 1.3f);
            particleSystem.setAcceleration(0.0001f, 90);
            particleSystem.setRotationSpeedRange(90f, 180f);
            particleSystem.setFadeOut(200L, new AccelerateInterpolator());
            particleSystem.oneShot(iv_tips, 100);
        }, 100);


        // The listener is attached after start(), but the 500 ms animation has not finished by
        // then, so onAnimationEnd still fires.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The smash runs only if the overlay is still visible and initView has created the
                // smasher.
                new Handler().postDelayed(() -> {
                    if (cl_show_ad_over_tips != null && cl_show_ad_over_tips.getVisibility() == View.VISIBLE) {
                        if (particleSmasher != null) {
                            com.fadai.particlesmasher.SmashAnimator smashAnimator = particleSmasher.with(ll_tips);
                            smashAnimator.setStyle(1);
                            smashAnimator.setHorizontalMultiple(1.3f);
                            smashAnimator.setVerticalMultiple(6f);
                            smashAnimator.start();
                        }
                    }
                }, 500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_body_index;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The order matters: the smasher must exist before any animation, and currentDate must be
        // set before refreshAllData looks up that day's record.
        particleSmasher = new ParticleSmasher(this);
        setStatusHeight(iv_top);
        currentDate = MainActivity.selectedDate;
        refreshAllData();
        updateAdVisibility();
    }

    public void refreshAllData() {
        // Runs only when all three chart views are bound, since it ends by redrawing each of them.
        if (chart_bmi != null && chart_fat_rate != null && chart != null) {
            maxWeight = 0;
            maxBmi = 0;
            maxFatRate = 0;
            // The top figures, indicators and goal section need both a user row and a record for
            // currentDate; without them those views keep their previous content, but the charts
            // below are still rebuilt.
            UserInfo user = LitePal.findFirst(UserInfo.class);
            List<NutritionInfo> dataList = NutritionRepository.findByDate(currentDate);
            if (user != null) {
                if (dataList.size() != 0) {
                    NutritionInfo todayInfo = dataList.get(0);
                    float bmi = calcBmi(todayInfo, user);
                    float fatRate = calcFatRate(bmi, user);
                    // BMI
                    tv_mbi.setText(String.valueOf(roundToOneDecimal(bmi)));
                    // 体脂率
                    tv_fat_rate.setText(String.valueOf(roundToOneDecimal(fatRate)));
                    tv_target_weight.setText("目标" + String.valueOf(user.getTargetWeight()));
                    // This shows the user's stored weight, but refreshWeightText later overwrites
                    // it with the weight in the date's record.
                    tv_weight.setText(String.valueOf(user.getWeight()));
//============================== bmi 指示器 ========================================================
                    if (bmi > 0 && bmi < 18.5) {
                        updateBmiIndicator(roundToOneDecimal(bmi), 0);
                    } else if (bmi <= 24f) {
                        updateBmiIndicator(roundToOneDecimal(bmi), 1);
                    } else if (bmi <= 30f) {
                        updateBmiIndicator(roundToOneDecimal(bmi), 2);
                    } else if (bmi <= 40f) {
                        updateBmiIndicator(roundToOneDecimal(bmi), 3);
                    }
//============================== 体脂率指示器 ========================================================
                    if (fatRate > 0 && fatRate <= 20f) {
                        updateFatRateIndicator(roundToOneDecimal(fatRate), 0);
                    } else if (fatRate <= 34f) {
                        updateFatRateIndicator(roundToOneDecimal(fatRate), 1);
                    } else if (fatRate <= 39f) {
                        updateFatRateIndicator(roundToOneDecimal(fatRate), 2);
                    } else if (fatRate <= 45f) {
                        updateFatRateIndicator(roundToOneDecimal(fatRate), 3);
                    }
                    // Target 1 hides the goal texts and ring and shows the plain weight
                    // background; any other target shows the ring and the change since the initial
                    // weight.
                    if (user.getTarget() == 1) {
                        tv_target_weight.setVisibility(View.GONE);
                        tv_target.setVisibility(View.GONE);
                        tv_target_target.setVisibility(View.GONE);
                        cp_view.setVisibility(View.INVISIBLE);
                        iv_bg_weight.setVisibility(View.VISIBLE);
                    } else {
                        tv_target_target.setVisibility(View.VISIBLE);
                        cp_view.setVisibility(View.VISIBLE);
                        iv_bg_weight.setVisibility(View.GONE);
                        // A zero or positive difference reads as a gain and a negative one as a
                        // loss, each shown as an absolute value rounded to one decimal.
                        if (todayInfo.getCurrentWeight() - user.getInitialWeight() >= 0) {
                            tv_target_target.setText("已增加" + roundToOneDecimal(todayInfo.getCurrentWeight() - user.getInitialWeight()));
                        } else {
                            tv_target_target.setText("已减去" + roundToOneDecimal(user.getInitialWeight() - todayInfo.getCurrentWeight()));
                        }
                        // Weekly type 1 counts weight lost toward the target. Initial 80, target
                        // 70 and current 75 give 5 × 100 / 10 = 50 percent.
                        if (user.getWeeklyType() == 1) {
                            // The ring takes the reached share of the target as a percentage. If the
                            // initial and target weights are equal, the float division gives Infinity
                            // or NaN, which Math.round turns into Integer.MAX_VALUE or 0.
                            cp_view.setProgress(Math.round((user.getInitialWeight() - todayInfo.getCurrentWeight()) * 100f / (user.getInitialWeight() - user.getTargetWeight())));
                            // Weekly targets 0, 1 and 2 pick the plan text; any other value leaves
                            // tv_target's existing text.
                            if (user.getWeeklyTarget() == 0) {
                                tv_target.setText("计划每周减重0.25公斤");
                            } else if (user.getWeeklyTarget() == 1) {
                                tv_target.setText("计划每周减重0.5公斤");
                            } else if (user.getWeeklyTarget() == 2) {
                                tv_target.setText("计划每周减重1.0公斤");
                            }
                        } else if (user.getWeeklyType() == 2) {
                            // Weekly type 2 counts weight gained: initial 60, target 66 and
                            // current 63 give 3 × 100 / 6 = 50 percent.
                            cp_view.setProgress(Math.round((todayInfo.getCurrentWeight() - user.getInitialWeight()) * 100f / (user.getTargetWeight() - user.getInitialWeight())));
                            if (user.getWeeklyTarget() == 0) {
                                tv_target.setText("计划每周增重0.25公斤");
                            } else if (user.getWeeklyTarget() == 1) {
                                tv_target.setText("计划每周增重0.5公斤");
                            } else if (user.getWeeklyTarget() == 2) {
                                tv_target.setText("计划每周增重1.0公斤");
                            }
                        } else {
                            // Any weekly type other than 1 or 2 hides the plan text.
                            tv_target.setVisibility(View.GONE);
                        }
                    }
                }

            }
            //更新折线图
            List<NutritionInfo> nutritionInfoList = LitePal.findAll(NutritionInfo.class);
            // Sorted by parsed date because each chart's x value is the list index and the axis
            // formatters read dates back from the same positions.
            if (nutritionInfoList.size() != 0) {
                // Two records with the same date keep their stored order. It sorts into
                // chronological order because the x index used for the charts is the list position.
                Collections.sort(nutritionInfoList, (o1, o2) -> {
                    return TimeUtils.parseDate(o1.getTime()).compareTo(TimeUtils.parseDate(o2.getTime()));
                });
            }
            // Maxima are taken over all records. BMI and fat rate are recomputed from the current
            // user's profile for every record, not read from storage.
            for (int i = 0; i < nutritionInfoList.size(); i++) {
                if (nutritionInfoList.get(i).getCurrentWeight() > maxWeight) {
                    maxWeight = nutritionInfoList.get(i).getCurrentWeight();
                }
                if (calcBmi(nutritionInfoList.get(i), user) > maxBmi) {
                    maxBmi = calcBmi(nutritionInfoList.get(i), user);
                }
                if (calcFatRate(calcBmi(nutritionInfoList.get(i), user), user) > maxFatRate) {
                    maxFatRate = calcFatRate(calcBmi(nutritionInfoList.get(i), user), user);
                }

            }
            // Both charts get 5 of headroom, so a highest BMI of 24.3 sets the axis top to 29.3.
            // The same sorted list goes to both charts, so the index labels match the points.
            initBmiChart(maxBmi + 5, nutritionInfoList);
            initFatRateChart(maxFatRate + 5, nutritionInfoList);
            // Called last: it corrects tv_weight to the record's weight and, through
            // initWeightData, draws the weight chart.
            refreshWeightText();
        }

    }

    /**
     * Same setup as the BMI chart, but with y granularity set to 1 so weight labels step by whole
     * units; the maximum comes from initWeightData as the largest weight plus 10.
     */
    public final void initWeightChart(float maxValue, List<NutritionInfo> data) {
        chart.setBackgroundColor(Color.WHITE);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setDragEnabled(true);

        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.enableGridDashedLine(0f, 0f, 0f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(getResources().getColor(R.color.color_EEEEEE));
        xAxis.setTextColor(getResources().getColor(R.color.color_929397_60));
        xAxis.setLabelCount(7);
        xAxis.setGranularity(1f);
        // 设置x轴坐标显示时间
        if (data.size() == 1) {
            Log.e("3214123", "initWeightLineChart: ");
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int day = Integer.valueOf(data.get(0).getTime().split("-")[2]);
                    if ((int) value == -1) {
                        day -= 1;
                    } else if ((int) value == 0) {
                        return String.valueOf(day);
                    } else {
                        day += 1;
                    }
                    return String.valueOf(day);
                }
            });
        } else {
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    String date = data.get((int) value).getTime();
                    return String.valueOf(Integer.valueOf(date.split("-")[2]));
                }
            });
        }
        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setAxisMaximum(maxValue);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularity(1f);
        leftAxis.setGridColor(getResources().getColor(R.color.color_EEEEEE));
        leftAxis.setTextColor(getResources().getColor(R.color.color_929397_60));
        LimitLine limitLine = new LimitLine(9f, "Index 10");
        limitLine.setLineWidth(3f);
        limitLine.enableDashedLine(10f, 10f, 0f);
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        limitLine.setTextSize(10f);
        LimitLine limitLine2 = new LimitLine(maxValue, "");
        limitLine2.setLineWidth(2f);
        limitLine2.setLineColor(getResources().getColor(R.color.color_2cc1c0_20));
        limitLine2.enableDashedLine(10f, 10f, 0f);
        limitLine2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitLine2.setTextSize(10f);
        leftAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawLimitLinesBehindData(true);
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(limitLine2);

        // Entries and zoom are applied before invalidate so one redraw shows them.
        updateWeightChartData(data);

        chart.invalidate();
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
    }

    /**
     * Each record's weight, rounded to one decimal, becomes one point at its list index. The
     * existing data set is reused when present; otherwise a styled one is built.
     */
    public final void updateWeightChartData(List<NutritionInfo> data) {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).getTime().split("-");
            // Rounding keeps the value labels drawn by setDrawValues to one decimal.
            values.add(new Entry(i, roundToOneDecimal(data.get(i).getCurrentWeight()), getResources().getDrawable(R.drawable.bg_oval_purple)));
        }
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            LineDataSet set1;
            set1 = new LineDataSet(values, "");
            set1.enableDashedLine(0f, 0f, 0f);
            set1.setColor(getResources().getColor(R.color.color_2cc1c0_100));
            set1.setCircleColor(getResources().getColor(R.color.color_2cc1c0_100));
            set1.setLineWidth(3f);
            set1.setCircleRadius(4f);
            set1.setFormLineWidth(0f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(0f);
            set1.setDrawValues(true);
            set1.setValueTextSize(9f);
            set1.enableDashedHighlightLine(0f, 0f, 0f);
            set1.setDrawFilled(true);

            // 填充形状设置
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider lineDataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });
            // fill drawable only supported on api level 18 and above
            if (Utils.getSDKInt() >= 18) {
                set1.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.bg_edit_gradient));
            } else {
                set1.setFillColor(ContextCompat.getColor(this, R.color.color_2cc1c0_20));
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // 设置值的改变形状
            for (ILineDataSet iSet : dataSets) {
                LineDataSet lineDataSet = (LineDataSet) iSet;
                lineDataSet.setMode(lineDataSet.getMode() == LineDataSet.Mode.CUBIC_BEZIER
                        ? LineDataSet.Mode.LINEAR
                        : LineDataSet.Mode.CUBIC_BEZIER);
            }

            LineData lineData = new LineData(dataSets);
            // set data
            chart.setData(lineData);
        }
        // count / 7 after fitScreen, so about seven weight points fill the width; seven records
        // give a scale of exactly 1.
        float scale = data.size() / 7f;


        chart.fitScreen();
        chart.zoom(scale, 1f, 0f, 0f);

    }

    /**
     * Shows the weight stored for currentDate and refreshes the gain or loss text, then redraws
     * the weight chart. With no record for the date, tv_weight keeps whatever refreshAllData set.
     */
    public final void refreshWeightText() {
        List<NutritionInfo> dataList = NutritionRepository.findByDate(currentDate);
        UserInfo user;
        if (dataList.size() != 0) {
            tv_weight.setText(String.valueOf(dataList.get(0).getCurrentWeight()));
        }
        user = LitePal.findFirst(UserInfo.class);
        if (user != null) {
            // The target-weight label is shown only when a non-zero target exists and the date has
            // a record; otherwise it is hidden.
            if (user.getTargetWeight() != 0 && dataList.size() != 0) {
                tv_target_weight.setVisibility(View.VISIBLE);
                if (dataList.get(0).getCurrentWeight() - user.getInitialWeight() >= 0) {
                    tv_target_target.setText("已增加" + roundToOneDecimal(dataList.get(0).getCurrentWeight() - user.getInitialWeight()));
                } else {
                    tv_target_target.setText("已减去" + roundToOneDecimal(user.getInitialWeight() - dataList.get(0).getCurrentWeight()));
                }

            } else {
                tv_target_weight.setVisibility(View.GONE);
            }
        }
        // The chart is rebuilt even when the date has no record, because it covers every stored
        // day.
        initWeightData();
    }
}
