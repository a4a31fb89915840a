/*
 * Shows one day's nutrition as a carbohydrate/protein/fat pie chart and a calorie count, plus four
 * horizontal histogram lists covering every stored day. finishCreateView sets currentDate and
 * todayDate to today and decides whether the three nutrient panels are open or hidden behind
 * rewarded-ad overlays and a banner. It then calls loadNutrition, which looks up the record for
 * currentDate and passes it to showNutritionInfo to redraw the screen. The previous/next buttons
 * move currentIndex through the date-sorted nutritionList, and the calendar dialog jumps to any
 * recorded date; both set currentDate before redrawing. onResume re-reads the membership and ad
 * flags and can open every panel through showProData.
 */
package com.vr9.cv62.tvl.fragment;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.haibin.calendarview.CalendarView;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.NutritionInfo;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.haibin.calendarview.Calendar;
import app.tvl.adapter.NutritionHistogramAdapter;
import app.data.util.FrequencyPrefs;
import app.data.util.NutritionRepository;
import app.data.util.PrefsUtils;
import app.data.util.TimeUtils;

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

public class StatisticsFragment extends BaseFragment {

    @BindView(R.id.banner_container)
    public FrameLayout container;

    @BindView(R.id.iv_bg_nutrition)
    public ImageView iv_bg_nutrition;

    @BindView(R.id.tv_statistics_date)
    public TextView tv_statistics_date;
    @BindView(R.id.get_thirty_day_vip_internal)
    public ConstraintLayout mGetFreeVipInternal;
    @BindView(R.id.tv_statistics_kcal)
    public TextView tv_statistics_kcal;
    @BindView(R.id.tv_percent_taishui)
    public TextView tv_percent_taishui;
    @BindView(R.id.tv_percent_protein)
    public TextView tv_percent_protein;
    @BindView(R.id.tv_percent_fat)
    public TextView tv_percent_fat;
    @BindView(R.id.pie_chart1)
    public PieChart mPieChart1;
    @BindView(R.id.rc_carbohydrates)
    public RecyclerView rc_carbohydrates;
    @BindView(R.id.rc_protein)
    public RecyclerView rc_protein;
    @BindView(R.id.rc_fat)
    public RecyclerView rc_fat;
    @BindView(R.id.care_recyclerview)
    public RecyclerView care_recyclerview;

    @BindView(R.id.csl_banner)
    public RelativeLayout csl_banner;
    @BindView(R.id.csl_setting_pro)
    public ConstraintLayout csl_setting_pro;

    @BindView(R.id.csl_ad_tanshui)
    public ConstraintLayout csl_ad_tanshui;
    @BindView(R.id.csl_ad_protein)
    public ConstraintLayout csl_ad_protein;
    @BindView(R.id.csl_ad_fat)
    public ConstraintLayout csl_ad_fat;


    @BindView(R.id.csl_tanshui_data)
    public ConstraintLayout csl_tanshui_data;
    @BindView(R.id.csl_protein_data)
    public ConstraintLayout csl_protein_data;
    @BindView(R.id.csl_fat_data)
    public ConstraintLayout csl_fat_data;
    /**
     * Date on screen, in TimeUtils.formatDate's form. The calendar dialog splits it on "-" into
     * year, month and day integers, so it must keep that three-part shape.
     */
    public String currentDate = "";
    /**
     * Fixed at view creation and read only by the dialog's today button, so it does not follow
     * currentDate as the user moves between days.
     */
    public String todayDate = "";

    /**
     * Largest value across all records, given to the matching histogram adapter as its scale.
     * showNutritionInfo only raises these four maxima and never resets them, so they stay at the
     * highest value seen while this fragment lives.
     */
    public int maxCalories = 0;
    public int maxCarbs = 0;
    public int maxProtein = 0;
    public int maxFat = 0;

    /**
     * Every record sorted by date. It is null until showNutritionInfo first runs, and the
     * previous/next handlers return early while it is null.
     */
    public List<NutritionInfo> nutritionList;
    /**
     * Position of currentDate in nutritionList. The day buttons clamp it to the range 0 through
     * size - 1.
     */
    public int currentIndex = 0;

    /**
     * All four adapters get the same list. Each gets its own maximum and a distinct last argument,
     * 0 through 3 in the order calories, carbs, protein, fat.
     */
    public NutritionHistogramAdapter careAdapter;
    public NutritionHistogramAdapter carbAdapter;
    public NutritionHistogramAdapter proteinAdapter;
    public NutritionHistogramAdapter fatAdapter;

    /**
     * Reset to 0 each time the calendar dialog opens. A matching selection closes the dialog only
     * once this is non-zero, so the first select callback after opening never dismisses it.
     */
    public int dialogSelectCount = 0;

    @BindView(R.id.tv_original_price2)
    public TextView mOriginalPrice;

    @BindView(R.id.pro_desc_tv)
    public TextView mProDescTv;

    /**
     * Turns the three gram values into percentage shares for the pie. For example, protein 20,
     * carbs 60 and fat 20 give a sum of 100 and shares of 60%, 20% and 20%. The sum check also
     * switches the placeholder image.
     */
    public final PieData buildPieData(int count, NutritionInfo nutritionInfo) {
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            xVals.add("Quarterly" + (i + 1));
        }
        ArrayList<PieEntry> yVals = new ArrayList<PieEntry>();

        float sum = Float.valueOf(nutritionInfo.getProtein()) + Float.valueOf(nutritionInfo.getCarbohydrates()) + Float.valueOf(nutritionInfo.getFat());
        float carbsPercent = Float.valueOf(nutritionInfo.getCarbohydrates()) / sum * 100;
        float proteinPercent = Float.valueOf(nutritionInfo.getProtein()) / sum * 100;
        float fatPercent = Float.valueOf(nutritionInfo.getFat()) / sum * 100;

        // With no grams recorded, iv_bg_nutrition is shown over the chart area. Any non-zero total
        // hides it again.
        if (sum == 0){
            iv_bg_nutrition.setVisibility(View.VISIBLE);
        }else {
            iv_bg_nutrition.setVisibility(View.GONE);
        }

        // The (int) cast truncates, so shares of 33.3/33.3/33.3 are labelled 33% each. The three
        // labels can therefore add up to less than 100.
        tv_percent_taishui.setText("碳水 "+ (int)carbsPercent +"%");
        tv_percent_protein.setText("蛋白质 "+ (int)proteinPercent +"%");
        tv_percent_fat.setText("脂肪 "+ (int)fatPercent +"%");

        // Entries are added in the order carbs, protein, fat. The colour list below is matched to
        // them by index, so the two orders must stay the same.
        yVals.add(new PieEntry(carbsPercent, "", 0));
        yVals.add(new PieEntry(proteinPercent, "", 1));
        yVals.add(new PieEntry(fatPercent, "", 2));

        PieDataSet dataSet = new PieDataSet(yVals, "Label");

        dataSet.setSliceSpace(0f);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Colour i paints entry i: the first colour is carbs, the second protein, the third fat.
        colors.add(getResources().getColor(R.color.color_FFBB3C));
        colors.add(getResources().getColor(R.color.color_7CD7E2));
        colors.add(getResources().getColor(R.color.color_EC7562));

        dataSet.setColors(colors);
        // densityDpi / 160 is the dp-to-pixel factor, so this is a 5 dp selection shift. At 480
        // dpi it is 3 × 5 = 15 px.
        dataSet.setSelectionShift(getResources().getDisplayMetrics().densityDpi / 160f * 5);


        PieData data = new PieData(dataSet);

        return data;
    }

    /**
     * Builds a calendar-library day mark with the given colour and scheme text. The dialog uses it
     * twice per record: its toString() becomes the map key, and a fresh copy becomes the value.
     */
    public final Calendar createScheme(int year, int month, int day, int color, String text) {
        Calendar calendarDate = new Calendar();
        calendarDate.setYear(year);
        calendarDate.setMonth(month);
        calendarDate.setDay(day);
        calendarDate.setSchemeColor(color);
        calendarDate.setScheme(text);
        return calendarDate;
    }

    /**
     * Only the first record found for currentDate is drawn. When there is none, showNutritionInfo
     * is not called, so the date label, chart and histograms stay as they were.
     */
    public void loadNutrition() {
        List<NutritionInfo> nutritionInfos = NutritionRepository.findByDate(currentDate);

        if (nutritionInfos.size() != 0)
            showNutritionInfo(nutritionInfos.get(0));
    }

    @SuppressLint("SetTextI18n")
    public final void showNutritionInfo(NutritionInfo nutritionInfo) {
        tv_statistics_date.setText(TimeUtils.formatDisplayDate(currentDate));

        // Reloaded on every call, so the histograms include records stored since the last draw.
        List<NutritionInfo> all = LitePal.findAll(NutritionInfo.class);
        nutritionList = all;
        if (all.size() != 0) {
            // Ascending order by parsed date keeps list positions chronological. This is what lets
            // the previous/next buttons step one recorded day at a time.
            Collections.sort(nutritionList, (lhs, rhs) -> {
                Date time1 = TimeUtils.parseDate(lhs.getTime());
                Date time2 = TimeUtils.parseDate(rhs.getTime());
                return time1.compareTo(time2);
            });

            for (int i = 0; i < nutritionList.size(); i++) {
                // When several records match currentDate, the last one wins. When none match,
                // currentIndex keeps its old value.
                if (TimeUtils.compareDate(nutritionList.get(i).getTime(), currentDate) == 0)
                    currentIndex = i;

                if (nutritionList.get(i).getIntakeCals() > maxCalories)
                    maxCalories = nutritionList.get(i).getIntakeCals();

                if (nutritionList.get(i).getCarbohydrates() > maxCarbs)
                    maxCarbs = nutritionList.get(i).getCarbohydrates();

                if (nutritionList.get(i).getProtein() > maxProtein)
                    maxProtein = nutritionList.get(i).getProtein();

                if (nutritionList.get(i).getFat() > maxFat)
                    maxFat = nutritionList.get(i).getFat();
            }


            // Each call creates new layout managers and adapters instead of updating the old ones,
            // so the lists are rebuilt with the freshly sorted data and maxima.
            LinearLayoutManager careLl = new LinearLayoutManager(requireActivity());
            careLl.setOrientation(LinearLayoutManager.HORIZONTAL);
            care_recyclerview.setLayoutManager(careLl);
            careAdapter = new NutritionHistogramAdapter(requireActivity(), nutritionList, maxCalories, 0);
            care_recyclerview.setAdapter(careAdapter);

            LinearLayoutManager carbLl = new LinearLayoutManager(requireActivity());
            carbLl.setOrientation(LinearLayoutManager.HORIZONTAL);
            rc_carbohydrates.setLayoutManager(carbLl);
            carbAdapter = new NutritionHistogramAdapter(requireActivity(), nutritionList, maxCarbs, 1);
            rc_carbohydrates.setAdapter(carbAdapter);

            LinearLayoutManager proteinLl = new LinearLayoutManager(requireActivity());
            proteinLl.setOrientation(LinearLayoutManager.HORIZONTAL);
            rc_protein.setLayoutManager(proteinLl);
            proteinAdapter = new NutritionHistogramAdapter(requireActivity(), nutritionList, maxProtein, 2);
            rc_protein.setAdapter(proteinAdapter);

            LinearLayoutManager fatLl = new LinearLayoutManager(requireActivity());
            fatLl.setOrientation(LinearLayoutManager.HORIZONTAL);
            rc_fat.setLayoutManager(fatLl);
            fatAdapter = new NutritionHistogramAdapter(requireActivity(), nutritionList, maxFat, 3);
            rc_fat.setAdapter(fatAdapter);
        }

        // A -90° rotation starts the first slice (carbs) at the top. The 72% hole turns the pie
        // into a ring. Turning off rotation and tap highlighting keeps the chart static.
        mPieChart1.setTransparentCircleRadius(0f);
        mPieChart1.setRotationAngle(-90f);
        mPieChart1.getLegend().setEnabled(false);
        mPieChart1.setHoleRadius(72f);
        mPieChart1.setRotationEnabled(false);
        mPieChart1.setHighlightPerTapEnabled(false);
        mPieChart1.setDrawEntryLabels(true);

        Description description = new Description();
        description.setText("");
        mPieChart1.setDescription(description);

        mPieChart1.setDrawCenterText(false);

        // Count 3 matches the three nutrients that buildPieData adds.
        PieData mPieData = buildPieData(3, nutritionInfo);

        mPieData.setDrawValues(true);
        // The entries already hold percentages, so the formatter only adds the percent sign to
        // each value.
        mPieData.setValueFormatter(new PercentFormatter());
        mPieData.setValueTextSize(10f);
        mPieData.setValueTextColor(getResources().getColor(R.color.alp));

        mPieChart1.setData(mPieData);
        // Schedules a redraw so the chart picks up the data it was just given.
        mPieChart1.postInvalidate();
        tv_statistics_kcal.setText("" + nutritionInfo.getIntakeCals());
    }

    /**
     * Opens every nutrient panel and hides the upgrade row, the free-VIP entry, the banner and the
     * three ad overlays. The csl_setting_pro check makes it do nothing while the bound views are
     * not set.
     */
    public void showProData() {
        if (csl_setting_pro != null) {
            mGetFreeVipInternal.setVisibility(View.GONE);
            csl_banner.setVisibility(View.GONE);

            csl_setting_pro.setVisibility(View.GONE);
            csl_tanshui_data.setVisibility(View.VISIBLE);
            csl_protein_data.setVisibility(View.VISIBLE);
            csl_fat_data.setVisibility(View.VISIBLE);

            csl_ad_tanshui.setVisibility(View.GONE);
            csl_ad_protein.setVisibility(View.GONE);
            csl_ad_fat.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a calendar dialog that slides in from the top. It is dismissed by a touch outside, the
     * back key, the cancel text or the bottom area. Choosing a recorded date redraws the screen
     * for that day.
     */
    public final void showCalendarDialog() {
        dialogSelectCount = 0;
        AnyLayer.with(requireActivity())
                .contentView(R.layout.dialog_calendar)
                .backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.dialog_bg))
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View contentView) {
                        return AnimHelper.createTopInAnim(contentView);
                    }

                    @Override
                    public Animator outAnim(View contentView) {
                        return AnimHelper.createTopOutAnim(contentView);
                    }
                })
                .onClickToDismiss(R.id.tv_calender_cancel, R.id.rl_calendar_bottom)
                .bindData(new LayerManager.IDataBinder() {

                    @Override
                    public void bind(AnyLayer anyLayer) {
                        // Runs once the dialog's views exist. Every listener below captures these
                        // views together with canSelectList.
                        CalendarView calendarView = anyLayer.getView(R.id.calendarView);
                        TextView tv_dialog_date = anyLayer.getView(R.id.tv_dialog_date);
                        TextView tv_calender_today = anyLayer.getView(R.id.tv_calender_today);


                        tv_dialog_date.setText(TimeUtils.formatYearMonth(currentDate));

                        ImageView iv_next_month = anyLayer.getView(R.id.iv_next_month);
                        ImageView iv_last_month = anyLayer.getView(R.id.iv_last_month);

                        // The allowed range starts at the year and month of the earliest record.
                        // The range ends on 31 December, two years after that start year, or of
                        // the latest record's year when that is later.
                        List<NutritionInfo> all = LitePal.findAll(NutritionInfo.class);
                        // With no records, nothing is configured. The calendar keeps its default
                        // range and has no listeners, so the arrow and today buttons do nothing.
                        if (all.size() != 0) {
                            String time = all.get(0).getTime();
                            String endTime = time;
                            for (NutritionInfo info : all) {
                                if (TimeUtils.compareDate(time, info.getTime()) < 0) time = info.getTime();
                                if (TimeUtils.compareDate(endTime, info.getTime()) > 0) endTime = info.getTime();
                            }
                            // Stored times are split on "-" into integer year, month and day
                            // parts. The same parsing repeats for each record and for currentDate
                            // and todayDate.
                            String[] split = time.split("-");
                            int startYear = Integer.parseInt(split[0]);
                            int startMonth = Integer.parseInt(split[1]);

                            // For a start year Y whose latest record is in year Y + 1, max(Y + 2,
                            // Y + 1) makes the range end on 31 December of Y + 2.
                            calendarView.setRange(startYear, startMonth, 1, Math.max(startYear + 2, Integer.parseInt(endTime.split("-")[0])), 12, 31);

                            // Keyed by Calendar.toString() so setSchemeDate can match each mark to
                            // its day. Records sharing a date overwrite each other's entry.
                            Map<String, Calendar> map = new HashMap<>();
                            List<String> canSelectList = new ArrayList<>();

                            for (int i = 0; i < all.size(); i++) {
                                canSelectList.add(all.get(i).getTime());

                                int year, month, day, color;
                                String schemeStr;
                                String[] split1 = all.get(i).getTime().split("-");
                                // Three bands pick the mark colour: intake below the lowest
                                // target, between the two targets, or at or above the highest. For
                                // example, with targets 1200 and 2000, an intake of 2000 falls in
                                // the third band.
                                if (all.get(i).getIntakeCals() < all.get(i).getLowestIntake()) {
                                    year = Integer.parseInt(split1[0]);
                                    month = Integer.parseInt(split1[1]);
                                    day = Integer.parseInt(split1[2]);
                                    color = 0xFF30B5C6;
                                    schemeStr = createScheme(year, month, day, color, "").toString();
                                } else if (all.get(i).getIntakeCals() < all.get(i).getHighestIntake()) {
                                    year = Integer.parseInt(split1[0]);
                                    month = Integer.parseInt(split1[1]);
                                    day = Integer.parseInt(split1[2]);
                                    color = 0xFF7562EC;
                                    schemeStr = createScheme(year, month, day, color, "").toString();
                                } else {
                                    year = Integer.parseInt(split1[0]);
                                    month = Integer.parseInt(split1[1]);
                                    day = Integer.parseInt(split1[2]);
                                    color = 0xFFEC7562;
                                    schemeStr = createScheme(year, month, day, color, "").toString();
                                }
                                // A second createScheme call builds the value, because the first
                                // one was used only for its key string.
                                map.put(schemeStr, createScheme(year, month, day, color, ""));
                            }

                            // Restricts selection to days that have a record. onCalendarSelect
                            // checks the list again anyway.
                            calendarView.setCanSelectDate(canSelectList);

                            // Rewrites the dialog header as year年month月 whenever the visible month
                            // changes, including changes made by the arrow buttons.
                            calendarView.setOnMonthChangeListener((year, month) -> {
                                Log.e("1903", "year: " + year + " , month: " + month);
                                String s = year + "年" + month + "月";
                                tv_dialog_date.setText(s);
                            });

                            calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                                @Override
                                public void onCalendarOutOfRange(Calendar calendar) {

                                }

                                @Override
                                public void onCalendarSelect(Calendar calendar, boolean isClick) {
                                    // This string has no zero padding, so it is compared through
                                    // TimeUtils.compareDate rather than with equals against the
                                    // stored times.
                                    String date = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                                    boolean canSelect = false;
                                    for (int i = 0; i < canSelectList.size(); i++) {
                                        if (TimeUtils.compareDate(canSelectList.get(i), date) == 0) {
                                            canSelect = true;
                                        }
                                    }
                                    if (canSelect) {
                                        // The today shortcut is hidden when the selected date is
                                        // already today.
                                        if (TimeUtils.compareWithToday(date) == 0) {
                                            tv_calender_today.setVisibility(View.GONE);
                                        } else {
                                            tv_calender_today.setVisibility(View.VISIBLE);
                                        }

                                        // Parsing and reformatting puts currentDate back into
                                        // formatDate's form. NutritionRepository.findByDate and
                                        // the later "-" splits rely on that form.
                                        Date time = TimeUtils.parseDate(date);
                                        currentDate = TimeUtils.formatDate(time);

                                        List<NutritionInfo> nutritionInfos = NutritionRepository.findByDate(currentDate);

                                        if (nutritionInfos.size() != 0)
                                            showNutritionInfo(nutritionInfos.get(0));

                                        // The first counted selection after the dialog opens
                                        // leaves it open. Later matching selections close it after
                                        // the redraw.
                                        if (dialogSelectCount != 0)
                                            anyLayer.dismiss();
                                    }
                                    // The jump counts even when currentDate has no record.
                                    dialogSelectCount++;
                                }
                            });

                            tv_calender_today.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Moves the calendar to todayDate. Any resulting selection
                                    // goes through onCalendarSelect like any other.
                                    calendarView.scrollToCalendar(Integer.parseInt(todayDate.split("-")[0]),
                                            Integer.parseInt(todayDate.split("-")[1]),
                                            Integer.parseInt(todayDate.split("-")[2]));
                                }
                            });

                            iv_last_month.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    calendarView.scrollToPre();
                                }
                            });

                            iv_next_month.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    calendarView.scrollToNext();
                                }
                            });

                            // Applies the coloured marks built above to their days.
                            if (null != calendarView) {
                                calendarView.setSchemeDate(map);
                            }

                            // Opens the calendar on the month of the date being shown.
                            calendarView.scrollToCalendar(Integer.parseInt(currentDate.split("-")[0]),
                                    Integer.parseInt(currentDate.split("-")[1]),
                                    Integer.parseInt(currentDate.split("-")[2]));
                        }

                    }
                })
                .show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void finishCreateView(Bundle state) {
        // The list price comes from the remote parameters, with "199" as the fallback. It is shown
        // in the text 原价…元/年.
        String operation = BFYConfig.getOtherParamsForKey("original_price", "199");
        mOriginalPrice.setText("原价" + operation + "元/年");

        // Both dates start as today. Only currentDate changes afterwards.
        currentDate = TimeUtils.formatDate(System.currentTimeMillis());
        todayDate = TimeUtils.formatDate(System.currentTimeMillis());

        // With a free membership the upgrade row is disabled and the end date is shown. The stored
        // number's digits are regrouped as the first four, the next two and the rest, joined with
        // dots.
        if (PrefsUtils.getBoolean("isFreeVip", false)) {
            csl_setting_pro.setEnabled(false);
            String endTimeStr = String.valueOf(PrefsUtils.getLong("freeVipEndTime", -1L));
            String endTime = endTimeStr.substring(0, 4) + "." + endTimeStr.substring(4, 6) + "." + endTimeStr.substring(6);
            mProDescTv.setText("会员到期日为:" + endTime);
        }


        // The locked layout applies only when the user has neither Pro nor a free membership, ads
        // are on and the review state is off. Every other case goes to showProData.
        if (!PrefsUtils.getBoolean("isPro", false) && BFYMethod.isShowAdState() && !PrefsUtils.getBoolean("isFreeVip", false) && !BFYMethod.isReviewState()) {
            //已解锁或广告关闭时直接显示数据
            if (TimeUtils.isCarbsUnlocked() || !BFYMethod.isShowAdState()) {
                csl_tanshui_data.setVisibility(View.VISIBLE);
                csl_ad_tanshui.setVisibility(View.GONE);
            }
            if (TimeUtils.isProteinUnlocked() || !BFYMethod.isShowAdState()) {
                csl_protein_data.setVisibility(View.VISIBLE);
                csl_ad_protein.setVisibility(View.GONE);
            }
            if (TimeUtils.isFatUnlocked() || !BFYMethod.isShowAdState()) {
                csl_fat_data.setVisibility(View.VISIBLE);
                csl_ad_fat.setVisibility(View.GONE);
            }
            //这里去展示banner
            if (BFYMethod.isShowAdState()) {
                csl_banner.setVisibility(View.VISIBLE);
                // Makes the banner area visible and loads a banner ad into container. The ad
                // server and the ad JSON both come from BFYConfig.
                BFYAdMethod.showBannerAd(requireActivity(), true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), container);
            } else {
                csl_banner.setVisibility(View.GONE);
            }
        } else {
            showProData();
        }

        // Runs after the panel visibility is set, so the first draw lands in the final layout.
        loadNutrition();
    }

    /**
     * A static information dialog that closes with its close icon, the back key or a touch
     * outside.
     */
    public final void showNutritionDetailDialog() {
        AnyLayer.with(requireActivity())
                .contentView(R.layout.dialog_nutrition_detail)
                .backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.dialog_bg))
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onClickToDismiss(R.id.iv_dialog_close)
                .show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_statistics;
    }

    /**
     * Only passes the result to the superclass; nothing here reads the request or result codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.csl_setting_pro,
            R.id.tv_statistics_date,
            R.id.iv_tanshui_doubt,
            R.id.iv_protein_doubt,
            R.id.iv_fat_doubt,
            R.id.iv_nutrition_doubt,
            R.id.iv_last_day,
            R.id.iv_next_day,
            R.id.csl_ad_tanshui,
            R.id.csl_ad_protein,
            R.id.csl_ad_fat,
            R.id.get_thirty_day_vip_internal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tanshui_doubt:
                ((MainActivity) requireActivity()).showNutrientDetail(0);
                break;
            case R.id.iv_protein_doubt:
                ((MainActivity) requireActivity()).showNutrientDetail(1);
                break;
            case R.id.iv_fat_doubt:
                ((MainActivity) requireActivity()).showNutrientDetail(2);
                break;
            case R.id.iv_nutrition_doubt:
                showNutritionDetailDialog();
                break;
            case R.id.iv_last_day:
                // Returns while no data has been drawn yet.
                if (nutritionList == null)    return;
                // At index 0 a press goes to -1 and is clamped back to 0. It then returns with no
                // redraw, so nothing on screen changes.
                currentIndex--;
                if (currentIndex < 0) {
                    currentIndex = 0;
                    return;
                }
                // currentDate follows the record's own time, so the calendar dialog opens on the
                // day now shown.
                currentDate = nutritionList.get(currentIndex).getTime();
                showNutritionInfo(nutritionList.get(currentIndex));
                break;
            case R.id.iv_next_day:
                if (nutritionList == null)    return;
                currentIndex++;
                // At the last index the increment is undone and the handler returns, leaving the
                // screen unchanged.
                if (currentIndex >= nutritionList.size()) {
                    currentIndex = nutritionList.size() - 1;
                    return;
                }
                currentDate = nutritionList.get(currentIndex).getTime();
                showNutritionInfo(nutritionList.get(currentIndex));
                break;
            case R.id.tv_statistics_date:
                showCalendarDialog();
                break;
            case R.id.csl_setting_pro:
                ((MainActivity) requireActivity()).showVipDialog();
                break;
            case R.id.get_thirty_day_vip_internal:
                // Unlike the other handlers, this one checks getActivity() for null instead of
                // calling requireActivity().
                if (getActivity() != null)
                    ((MainActivity) getActivity()).showVipDialog();
                break;
            case R.id.csl_ad_tanshui:
                // An event is reported before the rewarded video and another inside the reward
                // callback. The callback stores today's formatted date under a per-nutrient key
                // and opens that panel. The final argument 0, 1 or 2 tells MainActivity which
                // nutrient it is for.
                TimeUtils.reportEvent(requireActivity(), "012_1.0.0_ad1");
                ((MainActivity) requireActivity()).showRewardVideoWithCallback("广告后即可解锁为期1天的碳水化合物摄入", () -> {
                    TimeUtils.reportEvent(requireActivity(), "014_1.0.0_ad3");
                    PrefsUtils.putString("tanshuiTime", TimeUtils.formatDate(System.currentTimeMillis()));
                    csl_tanshui_data.setVisibility(View.VISIBLE);
                    csl_ad_tanshui.setVisibility(View.GONE);
                }, 0);
                break;
            case R.id.csl_ad_protein:
                TimeUtils.reportEvent(requireActivity(), "015_1.0.0_ad4");
                ((MainActivity) requireActivity()).showRewardVideoWithCallback("广告后即可解锁为期1天的蛋白质摄入", () -> {
                    TimeUtils.reportEvent(requireActivity(), "017_1.0.0_ad6");
                    PrefsUtils.putString("proteinTime", TimeUtils.formatDate(System.currentTimeMillis()));
                    csl_protein_data.setVisibility(View.VISIBLE);
                    csl_ad_protein.setVisibility(View.GONE);
                }, 1);
                break;
            case R.id.csl_ad_fat:
                TimeUtils.reportEvent(requireActivity(), "018_1.0.0_ad7");
                ((MainActivity) requireActivity()).showRewardVideoWithCallback("广告后即可解锁为期1天的脂肪摄入", () -> {
                    TimeUtils.reportEvent(requireActivity(), "020_1.0.0_ad9");
                    PrefsUtils.putString("fatTime", TimeUtils.formatDate(System.currentTimeMillis()));
                    csl_fat_data.setVisibility(View.VISIBLE);
                    csl_ad_fat.setVisibility(View.GONE);
                }, 2);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The free-VIP entry is shown only when it has not been received yet, ads are on, and the
        // needThreeTask parameter is anything other than "off"; "off" is also its default.
        boolean b = (!FrequencyPrefs.hasReceivedFreeVip() && BFYMethod.isShowAdState() && !BFYConfig.getOtherParamsForKey("needThreeTask", "off").equals("off"));
        if (!b) {
            mGetFreeVipInternal.setVisibility(View.GONE);
        } else {
            mGetFreeVipInternal.setVisibility(View.VISIBLE);
        }

        // Uses the same flags as finishCreateView, so a flag that changed since the view was
        // created opens the panels on return. onResume never locks panels again.
        if (PrefsUtils.getBoolean("isPro", false) || !BFYMethod.isShowAdState() || PrefsUtils.getBoolean("isFreeVip", false) || BFYMethod.isReviewState()) {
            showProData();
        }
    }
}
