/*
 * Shows one day's nutrition intake: a calorie total, a carbohydrate/protein/fat pie chart and four
 * horizontal histograms that span every stored NutritionInfo record. Startup loads today's record.
 * The previous/next arrows step currentIndex through the date-sorted nutritionList, and the
 * calendar dialog picks any recorded day; both paths end in refreshStatistics, which reloads all
 * records, re-sorts them, rebuilds the adapters and redraws the chart. selectedDate, currentIndex
 * and nutritionList are the state these paths share. A rewarded-video panel appears once per day
 * when the ad flags allow it, and a successful view brings up a tip overlay animated by scaling, a
 * particle burst and a smash effect.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.fadai.particlesmasher.ParticleSmasher;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.haibin.calendarview.CalendarView;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.NutritionInfo;

import com.fadai.particlesmasher.SmashAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.haibin.calendarview.Calendar;
import com.plattysoft.leonids.ParticleSystem;
import app.tvl.adapter.NutritionHistogramAdapter;
import app.data.util.NutritionRepository;
import app.data.util.PrefsUtils;
import app.data.util.TimeUtils;
import app.data.util.FastingDialogs;
import app.listeners.NutritionAdHideTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 营养摄入记录
 */
public class NutritionActivity extends BaseActivity {
    @BindView(R.id.tv_statistics_date)
    public TextView tv_statistics_date;
    @BindView(R.id.iv_top)
    public ImageView iv_top;
    @BindView(R.id.tv_statistics_kcal)
    public TextView tv_statistics_kcal;
    @BindView(R.id.care_recyclerview)
    public RecyclerView care_recyclerview;
    @BindView(R.id.rc_carbohydrates)
    public RecyclerView rc_carbohydrates;
    @BindView(R.id.rc_protein)
    public RecyclerView rc_protein;
    @BindView(R.id.rc_fat)
    public RecyclerView rc_fat;
    @BindView(R.id.tv_percent_taishui)
    public TextView tv_percent_taishui;
    @BindView(R.id.tv_percent_protein)
    public TextView tv_percent_protein;
    @BindView(R.id.tv_percent_fat)
    public TextView tv_percent_fat;
    @BindView(R.id.pie_chart1)
    public PieChart mPieChart1;
    @BindView(R.id.iv_bg_nutrition)
    public ImageView iv_bg_nutrition;
    @BindView(R.id.csl_protein_data)
    public ConstraintLayout csl_protein_data;
    @BindView(R.id.csl_tanshui_data)
    public ConstraintLayout csl_tanshui_data;
    @BindView(R.id.csl_fat_data)
    public ConstraintLayout csl_fat_data;
    /**
     * ll_tips is the card that animateTips scales and smashes; cl_show_ad_over_tips is the overlay
     * holding it, and that overlay's visibility decides whether the smash still runs.
     */
    @BindView(R.id.ll_tips)
    public LinearLayout ll_tips;
    @BindView(R.id.cl_show_ad_over_tips)
    public ConstraintLayout cl_show_ad_over_tips;
    /**
     * Rewarded-video entry panel; updateAdVisibility sets its visibility, and a tap on it starts
     * the unlock flow.
     */
    @BindView(R.id.csl_ad)
    public ConstraintLayout csl_ad;
    @BindView(R.id.iv_tips)
    public ImageView iv_tips;
    @BindView(R.id.tv_main_tip)
    public TextView tv_main_tip;
    @BindView(R.id.iv_main_tip)
    public ImageView iv_main_tip;
    @BindView(R.id.csl_banner)
    public RelativeLayout csl_banner;

    @BindView(R.id.banner_container)
    public FrameLayout container;

    /**
     * Day whose statistics are shown. initView sets it to today, the arrows and the calendar
     * change it, and refreshStatistics matches it against record times to find currentIndex.
     */
    public String selectedDate = "";
    /**
     * Fixed at startup; the calendar's today button splits it on '-' into year, month and day.
     */
    public String todayDate = "";

    /**
     * Largest values across all records, used as the full scale of each histogram.
     * refreshStatistics only ever raises them, so they keep the highest value seen over every
     * call.
     */
    public int maxIntakeCals = 0;
    public int maxCarbohydrates = 0;
    public int maxProtein = 0;
    public int maxFat = 0;


    /**
     * One histogram adapter per row; every refreshStatistics call replaces all four with new
     * instances over the freshly sorted list.
     */
    public NutritionHistogramAdapter careAdapter;
    public NutritionHistogramAdapter carbohydrateAdapter;
    public NutritionHistogramAdapter proteinAdapter;
    public NutritionHistogramAdapter fatAdapter;

    /**
     * Position of the shown day in nutritionList. The arrow handlers keep it inside 0..size-1.
     */
    public int currentIndex = 0;

    /**
     * Every record sorted by date ascending. It stays null until the first refreshStatistics call,
     * so the arrow handlers test it before indexing.
     */
    public List<NutritionInfo> nutritionList;

    /**
     * Formats today as yyyy-MM-dd, the form compared against the stored ad-unlock day.
     */
    public SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Counts select events in the open calendar dialog; only a select made while it is non-zero
     * closes the dialog.
     */
    public int selectCount = 0;
    public ParticleSmasher particleSmasher;

    @Override
    public int getLayout() {
        return R.layout.activity_nutrition;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Created before any animation runs, because onAnimationEnd in animateTips smashes ll_tips
        // through it.
        particleSmasher = new ParticleSmasher(this);
        //修改状态栏高度
        setStatusHeight(iv_top);
        //加载记录
        selectedDate = TimeUtils.formatDate(System.currentTimeMillis());
        todayDate = TimeUtils.formatDate(System.currentTimeMillis());
        // Only a day that has a record triggers refreshStatistics. Without a record for today, the
        // views keep their layout defaults and nutritionList stays null.
        loadNutritionData();

        updateAdVisibility();
    }

    @OnClick({R.id.iv_back, R.id.iv_nutrition_doubt, R.id.csl_ad, R.id.iv_last_day, R.id.iv_next_day, R.id.tv_statistics_date, R.id.iv_protein_doubt, R.id.iv_tanshui_doubt, R.id.iv_fat_doubt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_nutrition_doubt:
                showDetailDialog();
                break;
            case R.id.csl_ad:
                // All three checks must pass: ads enabled, not in review state, and the stored
                // unlock day (default "0") differs from today's yyyy-MM-dd. The same checks drive
                // updateAdVisibility.
                if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !PrefsUtils.getString("csl_ad_NutritionActivity", "0").equals(format.format(new Date()))) {
                    FastingDialogs.showVideoAdTip(this);
                    // The 1500 ms delay keeps the video tip on screen before it is dismissed and
                    // the rewarded video starts.
                    new Handler().postDelayed(new AdCallback(this) {
                        @Override
                        public void run() {
                            FastingDialogs.dismissVideoAdTip();
                            FastingDialogs.showTrackedRewardVideo(NutritionActivity.this, 1, () -> {
                                // The reward callback can arrive later, so the overlay reference
                                // is checked before use.
                                if (cl_show_ad_over_tips != null)
                                    cl_show_ad_over_tips.setVisibility(View.VISIBLE);
                                tv_main_tip.setText("成功解锁营养摄入详细数据");
                                iv_main_tip.setImageResource(R.mipmap.icon_statistics_nutrition);
                                animateTips();
                                // Inside this lambda, this is the enclosing AdCallback, not the
                                // activity, so NutritionAdHideTask receives the callback object.
                                // It runs 2000 ms after the overlay appears.
                                new Handler().postDelayed(new NutritionAdHideTask(this), 2000);
                            });
                        }
                    }, 1500);
                }
                break;
            case R.id.iv_last_day:
                // With no record loaded yet there is nothing to step through.
                if (nutritionList == null) {
                    return;
                }
                // Decrement first, then clamp: at index 0 the value becomes -1, is reset to 0, and
                // the handler returns without refreshing.
                currentIndex--;
                if (currentIndex < 0) {
                    currentIndex = 0;
                    return;
                }
                selectedDate = nutritionList.get(currentIndex).getTime();
                refreshStatistics(nutritionList.get(currentIndex));
                break;
            case R.id.iv_next_day:
                if (nutritionList == null) {
                    return;
                }
                // Mirror of the back arrow: with 5 records at index 4, it becomes 5, is reset to
                // 4, and nothing redraws.
                currentIndex++;
                if (currentIndex >= nutritionList.size()) {
                    currentIndex = nutritionList.size() - 1;
                    return;
                }
                selectedDate = nutritionList.get(currentIndex).getTime();
                refreshStatistics(nutritionList.get(currentIndex));
                break;
            case R.id.tv_statistics_date:
                showCalendarDialog();
                break;
            case R.id.iv_protein_doubt:
                // Protein maps to 1, carbohydrates to 0 and fat to 2. Types 3 and 4 are handled in
                // showNutrientDialog but not reached from this switch.
                showNutrientDialog(1);
                break;
            case R.id.iv_tanshui_doubt:
                showNutrientDialog(0);
                break;
            case R.id.iv_fat_doubt:
                showNutrientDialog(2);
                break;
        }
    }

    /**
     * The panel hides when the app is in review state, when ads are off, or when today's date is
     * already stored as the unlock day; otherwise it shows.
     */
    public final void updateAdVisibility() {
        csl_ad.setVisibility(BFYMethod.isReviewState() || !BFYMethod.isShowAdState() || PrefsUtils.getString("csl_ad_NutritionActivity", "0").equals(format.format(new Date())) ? View.GONE : View.VISIBLE);
    }

    /**
     * Fills a shared detail layout by type: 1 protein, 2 fat, 3 BMI and 4 fat rate. For types 3
     * and 4 the notice row is hidden, because they have no notice text.
     */
    public void showNutrientDialog(int type) {
        AnyLayer.with(NutritionActivity.this)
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
                            //提示说明
                            rl_nutrition_notice.setVisibility(View.GONE);
                        } else if (type == 4) {
                            iv_nutrient_detail.setImageResource(R.mipmap.icon_dialog_fat_rate);
                            tv_nutrient_title.setText(getResources().getString(R.string.nutrition_fat_rate));
                            tv_nutrient_tip.setText(getResources().getString(R.string.fat_rate_tip));
                            //提示说明
                            rl_nutrition_notice.setVisibility(View.GONE);
                        } else {
                            // Any other type, including the 0 sent for carbohydrates, leaves the
                            // layout's own content unchanged, and the dialog still shows.
                            return;
                        }
                    }
                })
                .show();
    }


    /**
     * Builds the three-slice pie data and, as a side effect, writes the percentage labels and
     * toggles the empty-state background. count only sizes the label list.
     */
    public final PieData createPieData(int count, NutritionInfo nutritionInfo) {//饼状图数据
        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            xValues.add("Quarterly" + (i + 1));
        }
        ArrayList<PieEntry> yValues = new ArrayList<>();//数据源

        // Each macro share is its grams over the sum of all three, times 100. For example,
        // carbohydrates 60, protein 20 and fat 20 give a total of 100 and shares of 60, 20 and 20.
        float total = Float.valueOf(nutritionInfo.getProtein()) + Float.valueOf(nutritionInfo.getCarbohydrates()) + Float.valueOf(nutritionInfo.getFat());
        float carbohydratePer = Float.valueOf(nutritionInfo.getCarbohydrates()) / (total) * 100;
        float proteinPer = Float.valueOf(nutritionInfo.getProtein()) / (total) * 100;
        float fatPer = Float.valueOf(nutritionInfo.getFat()) / (total) * 100;

        // With a total of 0, every share is 0/0 = NaN, so the empty-state image is shown instead.
        if (total == 0) {
            iv_bg_nutrition.setVisibility(View.VISIBLE);
        } else {
            iv_bg_nutrition.setVisibility(View.GONE);
        }

        // Each label truncates toward zero, and NaN casts to 0, so an empty day reads 0%. Shares
        // such as 33.3/33.3/33.3 show 33% each, which adds up to 99.
        tv_percent_taishui.setText("碳水 " + ((int) (carbohydratePer)) + "%");
        tv_percent_protein.setText("蛋白质 " + ((int) (proteinPer)) + "%");
        tv_percent_fat.setText("脂肪 " + ((int) (fatPer)) + "%");
        // The entry order (carbohydrates, protein, fat) must match the order of the colors list
        // below, or slices get the wrong colors.
        yValues.add(new PieEntry(carbohydratePer, "", 0));
        yValues.add(new PieEntry(proteinPer, "", 1));
        yValues.add(new PieEntry(fatPer, "", 2));


        PieDataSet pieDataSet = new PieDataSet(yValues, "Label");
        pieDataSet.setSliceSpace(0f);

        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.color_FFBB3C));
        colors.add(getResources().getColor(R.color.color_7CD7E2));
        colors.add(getResources().getColor(R.color.color_EC7562));
        pieDataSet.setColors(colors);//饼图颜色
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // densityDpi/160 is the dp-to-pixel factor; at 480 dpi the shift is 5 × 3 = 15 px.
        pieDataSet.setSelectionShift(5 * (metrics.densityDpi / 160f));//5dp 换算为像素
        return new PieData(pieDataSet);
    }

    /**
     * Makes a calendar marker for one day; month is passed as it appears in the record's date, and
     * the scheme text is left empty by callers.
     */
    public final Calendar buildScheme(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Opens a top-sliding calendar limited to the recorded range, with each recorded day colored
     * by its intake band; picking a recorded day refreshes the screen.
     */
    public final void showCalendarDialog() {

        // Reset on every open, so the select fired when the dialog scrolls to the opening day
        // counts as the first one.
        selectCount = 0;

        AnyLayer.with(NutritionActivity.this)
                .contentView(R.layout.dialog_calendar)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnim(new LayerManager.IAnim() {
                                 @Override
                                 public Animator inAnim(View content) {
                                     return AnimHelper.createTopInAnim(content);
                                 }

                                 @Override
                                 public Animator outAnim(View content) {
                                     return AnimHelper.createTopOutAnim(content);
                                 }
                             }
                )
                .onClickToDismiss(R.id.tv_calender_cancel, R.id.rl_calendar_bottom)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer layer) {
                        CalendarView calendarView = layer.getView(R.id.calendarView);
                        TextView title = layer.getView(R.id.tv_dialog_date);
                        TextView tv_calender_today = layer.getView(R.id.tv_calender_today);
                        // The title starts at the shown day's month and is then kept in step by
                        // the month-change listener.
                        title.setText(TimeUtils.formatYearMonth(selectedDate));

                        ImageView iv_next_month = layer.getView(R.id.iv_next_month);
                        ImageView iv_last_month = layer.getView(R.id.iv_last_month);
                        // The selectable range runs from the earliest record's month to December
                        // two years later, or of the latest record's year when that is later. With
                        // no records, bind stops here and the calendar stays unconfigured.
                        List<NutritionInfo> records = LitePal.findAll(NutritionInfo.class);
                        if (records.size() == 0) {
                            return;
                        }
                        String startTime = records.get(0).getTime();
                        String endTime = startTime;
                        for (NutritionInfo info : records) {
                            if (TimeUtils.compareDate(startTime, info.getTime()) < 0) startTime = info.getTime();
                            if (TimeUtils.compareDate(endTime, info.getTime()) > 0) endTime = info.getTime();
                        }
                        String[] minDate = startTime.split("-");
                        // For example, an earliest record in month 5 of year Y and a latest in
                        // year Y allow dates from day 1 of Y-5 through December 31 of Y+2.
                        calendarView.setRange(Integer.parseInt(minDate[0]), Integer.parseInt(minDate[1]), 1, Math.max(Integer.parseInt(minDate[0]) + 2, Integer.parseInt(endTime.split("-")[0])), 12, 31);
                        Map<String, Calendar> map = new HashMap<>();

                        // Every record's time goes into the list of selectable days, and each day
                        // also gets a colored scheme marker.
                        List<String> canSelectList = new ArrayList<>();
                        for (int i = 0; i < records.size(); i++) {
                            canSelectList.add(records.get(i).getTime());

                            String[] date = records.get(i).getTime().split("-");

                            int color;
                            // Intake under the record's lowest target gets the first color, intake
                            // under its highest target the second, and anything at or above the
                            // highest target the third.
                            if (records.get(i).getIntakeCals() < records.get(i).getLowestIntake()) {
                                color = 0xFF929397;
                            } else if (records.get(i).getIntakeCals() < records.get(i).getHighestIntake()) {
                                color = 0xFF2CC1C0;
                            } else {
                                color = 0xFFEC7562;
                            }

                            Calendar schemeDate = buildScheme(Integer.parseInt(date[0]),
                                    Integer.parseInt(date[1]), Integer.parseInt(date[2]), color, "");

                            // Keyed by the marker's own string form, which setSchemeDate receives
                            // as the whole map below.
                            map.put(schemeDate.toString(), schemeDate);
                        }
                        calendarView.setCanSelectDate(canSelectList);
                        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                            @Override
                            public void onMonthChange(int year, int month) {
                                Log.e("1903", "year: " + year + " , month: " + month);
                                // Renders as year, the 年 character, month, then the 月 character,
                                // with no zero padding.
                                String s = year + "年" + month + "月";
                                title.setText(s);
                            }
                        });
                        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                            @Override
                            public void onCalendarOutOfRange(Calendar calendar) {

                            }

                            @Override
                            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                                // Month and day are not zero-padded here. Matching goes through
                                // TimeUtils.compareDate, and the value is re-formatted before it
                                // is stored in selectedDate.
                                String selectDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                                boolean canSelect = false;
                                for (int i = 0; i < canSelectList.size(); i++) {
                                    if (TimeUtils.compareDate(canSelectList.get(i), selectDate) == 0) {
                                        canSelect = true;
                                    }
                                }
                                if (!canSelect) {
                                    // The select of the opening date counts even when that date
                                    // has no record, so the first real pick closes the dialog.
                                    selectCount++;
                                    return;
                                }
                                // The today shortcut is hidden only while the picked day is today.
                                if (TimeUtils.compareWithToday(selectDate) == 0) {
                                    tv_calender_today.setVisibility(View.GONE);
                                } else {
                                    tv_calender_today.setVisibility(View.VISIBLE);
                                }
                                // Round-trips through a timestamp so selectedDate keeps TimeUtils'
                                // standard format, which findByDate and the arrow logic compare
                                // against.
                                selectedDate = TimeUtils.formatDate(TimeUtils.toTimestamp(selectDate));
                                // A day can be selectable yet return no row here; then the
                                // statistics stay as they were, while the dialog may still close.
                                List<NutritionInfo> list = NutritionRepository.findByDate(selectedDate);
                                if (list.size() != 0) {
                                    refreshStatistics(list.get(0));
                                }
                                // The first select, made while the dialog opens, leaves it open;
                                // later picks on recorded days dismiss it.
                                if (selectCount != 0) {
                                    layer.dismiss();
                                }
                                selectCount++;
                            }
                        });

                        tv_calender_today.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Jumps the calendar to the date fixed at startup, even after
                                // midnight has passed.
                                calendarView.scrollToCalendar(Integer.parseInt(todayDate.split("-")[0]), Integer.parseInt(todayDate.split("-")[1]), Integer.parseInt(todayDate.split("-")[2]));
                            }
                        });

                        iv_last_month.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Month arrows only scroll the view; the title follows through
                                // onMonthChange.
                                calendarView.scrollToPre();
                            }
                        });

                        iv_next_month.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                calendarView.scrollToNext();
                            }
                        });

                        if (calendarView != null) {
                            calendarView.setSchemeDate(map);
                        }
                        // Opens on the currently shown day. This scroll produces the first select
                        // that selectCount absorbs.
                        calendarView.scrollToCalendar(Integer.parseInt(selectedDate.split("-")[0]), Integer.parseInt(selectedDate.split("-")[1]), Integer.parseInt(selectedDate.split("-")[2]));
                    }
                })
                .show();
    }


    /**
     * Redraws the screen for one record. It also reloads and sorts every record to rebuild the
     * histograms and to recompute currentIndex from selectedDate. nutritionInfo must be non-null.
     */
    public final void refreshStatistics(NutritionInfo nutritionInfo) {
        tv_statistics_date.setText(TimeUtils.formatDisplayDate(selectedDate));
        // A full reload on every call picks up rows saved since the last refresh.
        nutritionList = LitePal.findAll(NutritionInfo.class);
        if (nutritionList.size() != 0) {
            // Two records with the same date compare as equal and keep their stored order. A later
            // match in the loop below then wins for currentIndex.
            Collections.sort(nutritionList, (nutritionInfo1, t1) -> {
                return TimeUtils.parseDate(nutritionInfo1.getTime()).compareTo(TimeUtils.parseDate(t1.getTime()));
            });
            // One pass both finds the shown day's index and raises the four maxima used as
            // histogram scales.
            for (int i = 0; i < nutritionList.size(); i++) {
                if (TimeUtils.compareDate(nutritionList.get(i).getTime(), selectedDate) == 0) {
                    currentIndex = i;
                }
                if (nutritionList.get(i).getIntakeCals() > maxIntakeCals) {
                    maxIntakeCals = nutritionList.get(i).getIntakeCals();
                }
                if (nutritionList.get(i).getCarbohydrates() > maxCarbohydrates) {
                    maxCarbohydrates = nutritionList.get(i).getCarbohydrates();
                }
                if (nutritionList.get(i).getProtein() > maxProtein) {
                    maxProtein = nutritionList.get(i).getProtein();
                }
                if (nutritionList.get(i).getFat() > maxFat) {
                    maxFat = nutritionList.get(i).getFat();
                }
            }
            // Each row gets its own horizontal layout manager; a RecyclerView cannot share one.
            LinearLayoutManager LinearLayoutManager = new LinearLayoutManager(this);
            LinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            care_recyclerview.setLayoutManager(LinearLayoutManager);
            // The last argument selects the series drawn: 0 calories, 1 carbohydrates, 2 protein,
            // 3 fat, each against its matching maximum.
            careAdapter = new NutritionHistogramAdapter(this, nutritionList, maxIntakeCals, 0);
            care_recyclerview.setAdapter(careAdapter);

            LinearLayoutManager LinearLayoutManager2 = new LinearLayoutManager(this);
            LinearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            rc_carbohydrates.setLayoutManager(LinearLayoutManager2);
            carbohydrateAdapter = new NutritionHistogramAdapter(this, nutritionList, maxCarbohydrates, 1);
            rc_carbohydrates.setAdapter(carbohydrateAdapter);

            LinearLayoutManager LinearLayoutManager4 = new LinearLayoutManager(this);
            LinearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
            rc_protein.setLayoutManager(LinearLayoutManager4);
            proteinAdapter = new NutritionHistogramAdapter(this, nutritionList, maxProtein, 2);
            rc_protein.setAdapter(proteinAdapter);

            LinearLayoutManager LinearLayoutManager5 = new LinearLayoutManager(this);
            LinearLayoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
            rc_fat.setLayoutManager(LinearLayoutManager5);
            fatAdapter = new NutritionHistogramAdapter(this, nutritionList, maxFat, 3);
            rc_fat.setAdapter(fatAdapter);
        }


        // Chart styling is reapplied on every refresh; with no records, this still runs and draws
        // from nutritionInfo.
        mPieChart1.setTransparentCircleRadius(0);  // 半透明圈
        mPieChart1.setRotationAngle(-90);  // 初始旋转角度
        mPieChart1.getLegend().setEnabled(false);
        mPieChart1.setHoleRadius(72);
        mPieChart1.setRotationEnabled(false);//设置是否可以手动旋转
        mPieChart1.setHighlightPerTapEnabled(false);//设置点中的tab是否高亮
        mPieChart1.setDrawEntryLabels(true);//设置entry是否显示
        Description description = new Description();
        description.setText("");
        mPieChart1.setDescription(description);
        mPieChart1.setDrawCenterText(false);

        // count 3 matches the three macro slices.
        PieData data = createPieData(3, nutritionInfo);
        data.setDrawValues(true);
        // The entries are already percentages, so the formatter only adds the percent sign.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(getResources().getColor(R.color.alp));
        mPieChart1.setData(data);
        // postInvalidate queues a redraw so the new data appears.
        mPieChart1.postInvalidate();

        // Concatenation with an empty string turns the calorie count into text.
        tv_statistics_kcal.setText(nutritionInfo.getIntakeCals() + "");
    }


    /**
     * Uses the first record for selectedDate when one exists; with none, nothing is refreshed.
     */
    public void loadNutritionData() {
        List<NutritionInfo> list = NutritionRepository.findByDate(selectedDate);
        if (list.size() != 0) {
            refreshStatistics(list.get(0));
        }
    }

    /**
     * Static info dialog with no bound data; it closes by its close icon, an outside tap or the
     * back key.
     */
    public final void showDetailDialog() {
        AnyLayer.with(NutritionActivity.this)
                .contentView(R.layout.dialog_nutrition_detail)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onClickToDismiss(R.id.iv_dialog_close)
                .show();
    }

    /**
     * Plays the unlock tip: the card scales from 30% to full size over 500 ms, particles burst
     * from the icon after 100 ms, and the card is smashed 500 ms after the scaling ends.
     */
    public final void animateTips() {
        // Set again here so the overlay is visible even when callers have not already shown it.
        cl_show_ad_over_tips.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ll_tips, "scaleX", 0.3f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ll_tips, "scaleY", 0.3f, 1f);
        scaleX.setDuration(500);
        scaleY.setDuration(500);

        //组合动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();

        // The 100 ms delay lets the burst start once the card has begun growing; if the overlay
        // reference is null by then, no burst is made.
        new Handler().postDelayed(() -> {
            if (cl_show_ad_over_tips == null) {
                return;
            }
            // Pool of 130 particles, each living 450 ms; oneShot then emits 100 of them from
            // iv_tips.
            int viewSize = 130;
            ParticleSystem particleBurst = new ParticleSystem(NutritionActivity.this, viewSize, R.drawable.circle_white_8, 450L);
            particleBurst.setSpeedRange(0.2f, 0.35f);
            particleBurst.setScaleRange(0.8f, 1.3f);
            particleBurst.setAcceleration(0.0001f, 90);
            particleBurst.setRotationSpeedRange(90f, 180f);
            particleBurst.setFadeOut(200L, new AccelerateInterpolator());
            particleBurst.oneShot(iv_tips, 100);
        }, 100);
        //组合动画监听
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The smash runs only if the overlay is still visible 500 ms after scaling, so an
                // overlay hidden in the meantime skips it.
                new Handler().postDelayed(() -> {
                    if (cl_show_ad_over_tips != null && cl_show_ad_over_tips.getVisibility() == View.VISIBLE) {
                        if (particleSmasher == null) {
                            return;
                        }
                        SmashAnimator config = particleSmasher.with(ll_tips);
                        config.setStyle(1);
                        config.setHorizontalMultiple(1.3f);
                        config.setVerticalMultiple(6f);
                        config.start();
                    }
                }, 500);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Gives code that holds only the activity access to its smasher instance.
     */
    public static ParticleSmasher getParticleSmasher(NutritionActivity activity) {
        return activity.particleSmasher;
    }

    /**
     * Gives code that holds only the activity access to the yyyy-MM-dd formatter used for the
     * unlock-day check.
     */
    public static SimpleDateFormat getDateFormat(NutritionActivity activity) {
        return activity.format;
    }

    /**
     * 解锁后的延时任务，NutritionAdHideTask 经 activity 收起提示
     */
    public abstract static class AdCallback implements Runnable {
        /**
         * Set in the constructor, so code given the callback can reach the activity through this
         * field.
         */
        public NutritionActivity activity;

        public AdCallback(NutritionActivity activity) {
            this.activity = activity;
        }
    }
}
