/*
 * Drives the home dashboard for one selected day. loadNutritionData reads that day's NutritionInfo
 * row through NutritionRepository, decodes its JSON water, meal and sport lists with Gson, sums
 * calories and macros into fields, fills the views and, in mode 0, writes the totals back. The
 * static selectedDate is the key every lookup and save uses, and initView sets it before the first
 * load. A fasting panel runs a one-second CountDownTimer and reacts to FastingEvent posts from
 * EventBus, which initView registers and onDestroy unregisters. AnyLayer dialogs cover weight
 * entry, the record calendar and a reward-video path toward free VIP, paced by several
 * CountDownTimers.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.fadai.particlesmasher.ParticleSmasher;
import com.fadai.particlesmasher.SmashAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.CalendarView;
import com.plattysoft.leonids.ParticleSystem;
import com.tencent.bugly.crashreport.CrashReport;
import app.tvl.adapter.SportRecordAdapter;
import app.tvl.adapter.VipAdapter;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.FastingData;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.bean.UpdateData;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.bean.VipBean;
import com.vr9.cv62.tvl.bean.WaterRecord;
import app.callback.RewardCallback;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.LoadingDialog;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;
import com.vr9.cv62.tvl.fragment.StatisticsFragment;
import com.vr9.cv62.tvl.fragment.WeeklyFragment;
import com.vr9.cv62.tvl.only_watch.OnlyWatchActivity;
import com.vr9.cv62.tvl.service.BackgroundService;
import app.data.util.AnalyticsReporter;
import app.data.util.CalorieCalculator;
import app.data.util.ClickGuard;
import com.vr9.cv62.tvl.utils.DateFormatUtil;
import com.blankj.utilcode.util.SizeUtils;
import app.data.util.FastingConstants;
import app.data.util.FastingDialogs;
import app.data.util.FastingEvent;
import app.data.util.FrequencyPrefs;
import app.data.util.NutritionRepository;
import app.data.util.PrefsUtils;
import app.data.util.TimeUtils;
import com.vr9.cv62.tvl.view.BitmapScrollPicker;
import com.vr9.cv62.tvl.view.CircularProgressView;
import com.vr9.cv62.tvl.view.WaterProgressView;
import app.listeners.AdRewardVideoCallback;
import app.listeners.CalendarDateSelectListener;
import app.listeners.CalendarNextMonthListener;
import app.listeners.CalendarScrollToDateListener;
import app.listeners.CalendarPreviousMonthListener;
import app.listeners.WeightPickerListener;
import app.listeners.RewardCountdownTimer;
import app.listeners.YearMonthChangeListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class MainActivity extends BaseActivity {

    /**
     * Time of the last back press that showed the exit toast. Because it starts at 0, the first
     * press is always more than 2000 ms later and only toasts; a second press within 2000 ms
     * finishes the activity.
     */
    public long lastBackPressTime;
    @BindView(R.id.red_point_view_act)
    public View mRedPointView;
    @BindView(R.id.rc_sport)
    public SwipeRecyclerView rc_sport;
    @BindArray(R.array.fasting_title)
    public String[] fasting_title;
    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.iv_main_tip)
    public ImageView iv_main_tip;
    @BindView(R.id.tv_main_tip)
    public TextView tv_main_tip;
    @BindView(R.id.ll_tips)
    public LinearLayout ll_tips;
    @BindView(R.id.iv_tips)
    public ImageView iv_tips;
    @BindView(R.id.cl_show_ad_over_tips)
    public ConstraintLayout cl_show_ad_over_tips;
    @BindView(R.id.iv_extra_calories_two)
    public ImageView iv_extra_calories_two;

    /**
     * Counts fasting timer ticks since the last progress refresh. At 60 ticks, about one minute,
     * it goes back to 0 and the progress bar is recomputed, while the elapsed text changes on
     * every tick.
     */
    public int fastingSeconds;
    public LoadingDialog loadingDialog;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    /**
     * Static, so every instance shares it and it can be read without one. It holds the shown day
     * in the format TimeUtils.formatDate produces and is the time value for each NutritionInfo
     * lookup and save here; it stays empty until initView fills it.
     */
    public static String selectedDate = "";
    @BindView(R.id.tv_home_date)
    public TextView tv_home_date;
    @BindView(R.id.tv_carbohydrates)
    public TextView tv_carbohydrates;
    @BindView(R.id.tv_protein)
    public TextView tv_protein;
    @BindView(R.id.tv_fats)
    public TextView tv_fats;
    @BindView(R.id.tv_total_intake)
    public TextView tv_total_intake;
    @BindView(R.id.tv_top_calories)
    public TextView tv_top_calories;
    @BindView(R.id.tv_sport_consume)
    public TextView tv_sport_consume;
    @BindView(R.id.tv_sport_calories)
    public TextView tv_sport_calories;
    @BindView(R.id.tv_remaining_intake)
    public TextView tv_remaining_intake;
    @BindView(R.id.tv_home_title)
    public TextView tv_home_title;
    @BindView(R.id.tv_initial_budget)
    public TextView tv_initial_budget;
    @BindView(R.id.cp_view)
    public CircularProgressView cp_view;
    @BindView(R.id.cp_view_over)
    public CircularProgressView cp_view_over;
    @BindView(R.id.csl_fasting_none_default)
    public ConstraintLayout csl_fasting_none_default;
    @BindView(R.id.csl_fasting_data)
    public ConstraintLayout csl_fasting_data;
    @BindView(R.id.csl_fasting_none)
    public ConstraintLayout csl_fasting_none;
    @BindView(R.id.chart)
    public LineChart chart;//体重折线图
    @BindView(R.id.iv_top)
    public ImageView iv_top;
    @BindView(R.id.tv_weight_record)
    public TextView tv_weight_record;
    @BindView(R.id.tv_target_weight)
    public TextView tv_target_weight;
    @BindView(R.id.tv_fasting_time)
    public TextView tv_fasting_time;
    @BindView(R.id.tv_fasting_title)
    public TextView tv_fasting_title;
    @BindView(R.id.tv_drinking_water_tracking)
    public TextView tv_drinking_water_tracking;//饮用水记录-当前值
    /**
     * Views of the VIP dialog, captured when its binder runs; they are null before that, which is
     * why updateVipButtons returns early when any of them is missing.
     */
    public ImageView paySelectedFlag, freeSelectedFlag;
    public TextView sureText, onlyTodayText;
    /**
     * Read and written only through getPickerIndex and setPickerIndex in the shown code.
     */
    public int pickerIndex = 0;

    /**
     * Claim button and label of the first-task dialog (no suffix) and of the give-up dialog
     * (suffix A). In variant B the auto-claim timers write their countdown into the labels and
     * disable the buttons when time runs out.
     */
    public LinearLayout claimLayout, claimLayoutA;
    public TextView autoClaimText, claimTextA;
    /**
     * Each field keeps the latest layer of its kind, so timers and ad callbacks started elsewhere
     * can check isShow() and dismiss it; opening the same dialog again replaces the reference.
     */
    public AnyLayer firstTaskLayer, giveUpLayer, vipLayer, loadingLayer, videoAdTipLayer, idProductionLayer;
    /**
     * Weight the weight dialog starts from and saves. It is replaced by the day's stored weight
     * when that dialog binds, and setCurrentWeight lets other code change it; 65 applies only
     * until one of those sets it.
     */
    public float currentWeight = 65; // 当前体重
    /**
     * Set by showRewardVideoWithCallback to a started RewardCountdownTimer and handed out through
     * getCountdownTimer; null before the first such call.
     */
    public CountDownTimer rewardAdTimer;
    /**
     * Drives the elapsed fasting text. refreshFastingView creates it only while it is null, so
     * code that wants a fresh timer cancels it and sets it to null before calling
     * refreshFastingView, as onActivityResult and the FastingEvent handler do.
     */
    public CountDownTimer fastingTimer;
    public String todayDate = ""; // 今天的日期
    /**
     * Set to 0 each time the calendar dialog opens and raised only through
     * incrementCalendarClickCount.
     */
    public int calendarClickCount = 0;
    public SportRecordAdapter sportAdapter;
    /**
     * Totals summed with += while loadNutritionData walks the day's lists; that method zeroes all
     * of them first, so a reload never adds onto the previous day's figures.
     */
    public float sportCalories = 0;//运动消耗
    public int dailyCalorieGoal = 0;//每日预算摄入
    public float totalCalories = 0;//总热量摄入
    public float totalNutrients = 0;//总营养摄入
    public float carbohydrates = 0;//碳水化合物
    public float protein = 0;//蛋白质
    public float fat = 0;//脂肪
    /**
     * Static and replaced on every showFastingNotification call, so they hold the latest manager
     * and notification built by any instance.
     */
    public static NotificationManager notificationManager;
    public static Notification notification;
    public RemoteViews notificationViews;

    /**
     * Lists decoded from the day's JSON columns. Each keeps its last value when a later day lacks
     * that column; sportRecords is also the list the swipe delete removes from.
     */
    public List<FoodInfo> breakfastFoods;
    public List<FoodInfo> lunchFoods;
    public List<FoodInfo> dinnerFoods;
    public List<FoodInfo> extraMealFoods;
    public List<SportData> sportRecords;
    /**
     * Per-meal calorie sums built alongside totalCalories during a load.
     */
    public float breakfastCalories = 0;
    public float lunchCalories = 0;
    public float dinnerCalories = 0;
    public float extraMealCalories = 0;
    @BindView(R.id.wpv_drink_water)
    public WaterProgressView wpv_drink_water;
    @BindView(R.id.tv_drinking_water_tracking_total)
    public TextView tv_drinking_water_tracking_total;
    @BindView(R.id.tv_drinking_water_tracking_two)
    public TextView tv_drinking_water_tracking_two;
    /**
     * Water entries of the shown day; replaced by a decoded or new list whenever the day has a
     * row.
     */
    public List<WaterRecord> waterRecords = new ArrayList<>();
    @BindView(R.id.ll_dashboard)
    public LinearLayout ll_dashboard;
    @BindView(R.id.fl_main_fragment)
    public View fl_main_fragment;
    @BindView(R.id.ll_tabs)
    public LinearLayout ll_tabs;
    /**
     * One instance of each tab's fragment for the activity's whole life; the first tab is the
     * dashboard itself.
     */
    public final HomeFragment homeFragment = new HomeFragment();
    public final StatisticsFragment statisticsFragment = new StatisticsFragment();
    public final WeeklyFragment weeklyFragment = new WeeklyFragment();
    public final SettingFragment settingFragment = new SettingFragment();
    /**
     * Indexed by the position of a child of ll_tabs, since showTab passes that position. Slot 0 is
     * null because position 0 shows the dashboard instead of a fragment, so ll_tabs must not have
     * more than five children.
     */
    public final Fragment[] tabFragments = {null, homeFragment, statisticsFragment, weeklyFragment, settingFragment};

    /**
     * Created in initView; showTipAnimation smashes ll_tips with it and showUnlockTip brings the
     * view back with reShowView.
     */
    public ParticleSmasher particleSmasher;

    /**
     * Largest weight found by loadWeightData. It starts at 0 and is only raised, never reset, so
     * the chart axis keeps the highest weight seen since the activity was created.
     */
    public float maxWeight = 0;
    /**
     * Set true by onShowRewardVideo and checked in onCloseRewardVideo, so a close counts only for
     * a video that appeared; static, so shared by all instances.
     */
    public static boolean rewardVideoShown = false; // 标记激励视频是否成功展示

    /**
     * Counts reward-ad timeouts in a row: the first timeout sets it to 1 and asks the user to try
     * again, a second one while it is 1 counts the task anyway and resets it to 0, as a closed
     * video also does.
     */
    public static int rewardAttemptCount = 0; // 领取尝试次数
    /**
     * Backing value for isVipDialogShown and setVipDialogShown.
     */
    public static boolean rewardVideoFlag;
    /**
     * true while the free, video-based option is selected in the VIP dialog; showVipDialog resets
     * it to true and sets it false when the free option is hidden.
     */
    public boolean showFreeOption = true;
    /**
     * One-second delay started by showVideoAdTip. When it ends the tip layer is removed and the
     * reward ad starts with vipLayer as the layer to dismiss once the video shows.
     */
    public CountDownTimer videoAdTimer = new CountDownTimer(1000, 100) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            if (videoAdTipLayer != null && videoAdTipLayer.isShow()) {
                videoAdTipLayer.dismiss();
            }

            showRewardAd(vipLayer);
        }
    };

    /**
     * Variant-B countdown of the first-task dialog, started after that dialog is shown. It ticks
     * about once a second from near 5500 ms, so the label starts at 5 and counts down; on finish
     * the claim button is disabled and the reward ad starts for firstTaskLayer.
     */
    public CountDownTimer autoClaimTimerA = new CountDownTimer(5500, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (autoClaimText != null) {
                autoClaimText.setText(millisUntilFinished / 1000 + "S后自动领");
            }
        }

        @Override
        public void onFinish() {
            if (claimLayout != null) {
                claimLayout.setEnabled(false);
            }
            showRewardAd(firstTaskLayer);
        }
    };
    /**
     * Same countdown for the give-up dialog: it writes into claimTextA, then disables claimLayoutA
     * and starts the reward ad for giveUpLayer.
     */
    public CountDownTimer autoClaimTimerB = new CountDownTimer(5500, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (claimTextA != null) {
                claimTextA.setText(millisUntilFinished / 1000 + "S后自动领");
            }
        }

        @Override
        public void onFinish() {
            if (claimLayoutA != null) {
                claimLayoutA.setEnabled(false);
            }
            showRewardAd(giveUpLayer);
        }
    };
    /**
     * Ad variant read from remote parameters in initView, "A" by default; "B" turns on the
     * auto-claim countdowns in the two task dialogs.
     */
    public String adVersion = "A";

    /**
     * Returns n as given and touches no state.
     */
    public static int echoInt(int n) {
        return n;
    }

    /**
     * Accessors for the app.listeners classes, which reach the activity's state through these.
     */
    public static boolean isVipDialogShown() {
        // Reads the static rewardVideoFlag, so the answer is the same for every instance.
        return rewardVideoFlag;
    }

    public static void setVipDialogShown(boolean shown) {
        rewardVideoFlag = shown;
    }

    /**
     * This and the helpers after it only forward to the given activity's fields or methods,
     * letting the listener classes act on it.
     */
    public static Context getContextOf(MainActivity activity) {
        return activity;
    }

    /**
     * Returns whatever rewardAdTimer holds, null until showRewardVideoWithCallback has run.
     */
    public static CountDownTimer getCountdownTimer(MainActivity activity) {
        return activity.rewardAdTimer;
    }

    /**
     * Dismisses only a loading dialog that exists and is showing.
     */
    public static void dismissLoadingFor(MainActivity activity) {
        activity.dismissLoadingDialog();
    }

    public static void showUnlockTipFor(MainActivity activity, int type) {
        activity.showUnlockTip(type);
    }

    /**
     * Plain field access; no range is checked on the index.
     */
    public static int getPickerIndex(MainActivity activity) {
        return activity.pickerIndex;
    }

    public static void setPickerIndex(MainActivity activity, int index) {
        activity.pickerIndex = index;
    }

    public static void setCurrentWeight(MainActivity activity, float weight) {
        activity.currentWeight = weight;
    }

    /**
     * todayDate is set only in initView in the shown code, so it keeps the day the activity was
     * created.
     */
    public static String getTodayDate(MainActivity activity) {
        return activity.todayDate;
    }

    /**
     * Pairs with incrementCalendarClickCount; showCalendarDialog resets the count to 0 when it
     * opens.
     */
    public static int getCalendarClickCount(MainActivity activity) {
        return activity.calendarClickCount;
    }

    public static void incrementCalendarClickCount(MainActivity activity) {
        activity.calendarClickCount++;
    }

    /**
     * Mode is passed through: 0 also writes the day's totals to the database, any other value only
     * refreshes the views.
     */
    public static void refreshHomeData(MainActivity activity, int mode) {
        activity.loadNutritionData(mode);
    }

    /**
     * Maps the percent text used by the fasting notification to a tip. "30%" and "60%" have their
     * own tips; "99%" and any other string share the default one.
     */
    public static String getProgressTip(String type) {
        String tip = "";
        switch (type) {
            case "30%":
                tip = "离目标更进一步啦 ！感到饥饿时，多喝水";
                break;
            case "60%":
                tip = "只有尝试过，努力过，坚持过，才能有收获！感到疲惫时，多走动";
                break;
            case "99%":
            default:
                tip = "成功就差一步之遥了，加油！定期禁食既可提高脑力，又有助于减轻体重";
                break;
        }
        return tip;
    }

    /**
     * Rounds half up to one decimal through BigDecimal, which starts from the float's exact binary
     * value: 65.25f is exact and becomes 65.3. NaN or an infinite value makes the BigDecimal
     * constructor throw NumberFormatException.
     */
    public final float roundOneDecimal(float value) {
        BigDecimal bigDecimal = new BigDecimal(value);
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.floatValue();
    }

    /**
     * 创建日期方案
     */
    public final com.haibin.calendarview.Calendar createScheme(int year, int month, int day, int color, String info) {
        // Builds a calendar-view day carrying a scheme colour and text; showCalendarDialog uses
        // one such object as a map value and the toString() of an equal one as its key.
        com.haibin.calendarview.Calendar calendarDate = new com.haibin.calendarview.Calendar();
        calendarDate.setYear(year);
        calendarDate.setMonth(month);
        calendarDate.setDay(day);
        calendarDate.setSchemeColor(color);
        calendarDate.setScheme(info);
        return calendarDate;
    }

    /**
     * Shows exactly one of three panels: live fasting data while TimeUtils.isFasting(), a
     * chosen-plan panel when the show_FastingMainActivity preference is true, or the default start
     * panel. The plan index is the fasting_type preference, 0 by default, used into both
     * FastingConstants.fastingHours and fasting_title, so the two arrays must line up.
     */
    public final void refreshFastingView() {
        if (TimeUtils.isFasting()) {
            csl_fasting_none_default.setVisibility(View.GONE);
            csl_fasting_data.setVisibility(View.VISIBLE);
            // The title is the fasting hours, a slash, the rest of the day, then the plan title;
            // 16 fasting hours give "16/8" followed by that title.
            tv_fasting_title.setText(FastingConstants.fastingHours[PrefsUtils.getInt("fasting_type", 0)] + "/" + (24 - FastingConstants.fastingHours[PrefsUtils.getInt("fasting_type", 0)]) + fasting_title[PrefsUtils.getInt("fasting_type", 0)]);
            csl_fasting_none.setVisibility(View.GONE);
            // Integer percent of the plan's seconds: 28800 s into a 16-hour plan gives 28800 * 100
            // / 57600 = 50.
            progress.setProgress(TimeUtils.getFastingSeconds() * 100 / (FastingConstants.fastingHours[PrefsUtils.getInt("fasting_type", 0)] * 60 * 60));
            // Built only once; calling again while fasting leaves the running timer alone, so
            // ticks are not doubled.
            if (fastingTimer == null) {
                // 200000000 ms is about 55.6 hours of one-second ticks; onFinish is empty, so
                // after that the text just stops changing.
                fastingTimer = new CountDownTimer(200000000L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Stops counting once the bound view is gone.
                        if (tv_fasting_time == null) {
                            return;
                        }
                        fastingSeconds++;
                        // CountDownTimer calls back on the thread that created it, the main thread
                        // here, so runOnUiThread runs the block straight away.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_fasting_time.setText(TimeUtils.getElapsedTimeText());//更新显示
                                // Every 60th tick, roughly once a minute, the counter restarts and
                                // the bar is recomputed from the stored fasting seconds.
                                if (fastingSeconds == 60) {
                                    fastingSeconds = 0;
                                    progress.setProgress(TimeUtils.getFastingSeconds() * 100 / (FastingConstants.fastingHours[PrefsUtils.getInt("fasting_type", 0)] * 60 * 60));//更新进度条
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                    }
                }.start();
            }
        } else {
            // Not fasting: the preference decides between the chosen-plan panel and the default
            // panel.
            if (PrefsUtils.getBoolean("show_FastingMainActivity", false)) {
                csl_fasting_none_default.setVisibility(View.GONE);
                csl_fasting_none.setVisibility(View.VISIBLE);
                csl_fasting_data.setVisibility(View.GONE);
                // In this panel the two water-named views carry the plan title and its hours
                // ratio, such as "16/8".
                tv_drinking_water_tracking_total.setText(fasting_title[PrefsUtils.getInt("fasting_type", 0)]);
                tv_drinking_water_tracking_two.setText(FastingConstants.fastingHours[PrefsUtils.getInt("fasting_type", 0)] + "/" + (24 - FastingConstants.fastingHours[PrefsUtils.getInt("fasting_type", 0)]));
            } else {
                csl_fasting_none_default.setVisibility(View.VISIBLE);
                csl_fasting_none.setVisibility(View.GONE);
                csl_fasting_data.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Configures the weight LineChart for the rows in list, sorted by loadWeightData, with the
     * left axis running from 0 to maxWeight, then hands the points to drawWeightChart and redraws.
     * Dragging stays on while scaling is off, so the zoom set by drawWeightChart can only be
     * scrolled through.
     */
    public final void setupWeightChart(float maxWeight, final List<NutritionInfo> list) {
        chart.setBackgroundColor(Color.WHITE);


        chart.getDescription().setEnabled(false);

        // 基本设置
        chart.setTouchEnabled(true);
        chart.setDrawGridBackground(false);

        // 启用滚动, 禁止缩放
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.enableGridDashedLine(0f, 0f, 0f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setGridColor(getResources().getColor(R.color.color_EEEEEE));//设置线的颜色
        xAxis.setTextColor(getResources().getColor(R.color.color_929397_60));//文字颜色

        // Labels step by one x unit, matching one row per index.
        xAxis.setLabelCount(7);

        xAxis.setGranularity(1f);
        // With one row the axis also shows neighbouring values, so labels come from that row's
        // day, the third dash-separated part of its time: for a day of 15, value -1 reads 14, 0
        // reads 15 and anything else reads 16.
        if (list.size() == 1) {
            Log.e("3214123", "initWeightLineChart: ");
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float v) {
                    int date = Integer.valueOf(list.get(0).getTime().split("-")[2]);
                    if ((int) v == -1) {//显示前一天
                        return String.valueOf(date - 1);
                    } else if ((int) v == 0) {
                        return String.valueOf(date);
                    } else {//显示后一天
                        return String.valueOf(date + 1);
                    }
                }
            });
        } else {
            // Otherwise each axis value is cast to an index into list and labelled with that row's
            // day as an integer, so a day written 05 shows as 5.
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float v) {
                    return String.valueOf(Integer.valueOf(list.get((int) v).getTime().split("-")[2]));//显示日期
                }
            });
        }
        // Only the left axis is drawn; the right one is switched off.
        YAxis yLeft = chart.getAxisLeft();
        YAxis yRight = chart.getAxisRight();
        yRight.setEnabled(false);
        yLeft.enableGridDashedLine(10f, 10f, 0f);
        // Top of the scale. loadWeightData passes the heaviest weight plus 10, so a top weight of
        // 72.5 gives an axis up to 82.5.
        yLeft.setAxisMaximum(maxWeight);
        yLeft.setAxisMinimum(0f);
        yLeft.setDrawGridLines(false);
        yLeft.setGranularity(1f);


        yLeft.setGridColor(getResources().getColor(R.color.color_EEEEEE));//设置线颜色
        yLeft.setTextColor(getResources().getColor(R.color.color_929397_60));//文字颜色


        LimitLine indexLine = new LimitLine(9, "Index 10");
        indexLine.setLineWidth(3f);
        indexLine.enableDashedLine(10f, 10f, 0f);
        indexLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        indexLine.setTextSize(10f);
        // Dashed line drawn at maxWeight, along the top of the axis.
        LimitLine userLine = new LimitLine(maxWeight, "");
        userLine.setLineWidth(2f);
        userLine.setLineColor(getResources().getColor(R.color.color_2cc1c0_20));//设置线颜色
        userLine.enableDashedLine(10f, 10f, 0f);
        userLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        userLine.setTextSize(10f);
        yLeft.setDrawLimitLinesBehindData(true);
        xAxis.setDrawLimitLinesBehindData(true);
        // Clearing first keeps repeated calls, one per data refresh, from piling up limit lines.
        yLeft.removeAllLimitLines();

        yLeft.addLimitLine(userLine);
        // Data is set before invalidate so the redraw uses the new points.
        drawWeightChart(list);

        chart.invalidate();


        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);


    }

    /**
     * Recomputes the dashboard for selectedDate from the first row found for that day. Mode 0 also
     * stores the computed gap, macro totals and intake bounds, creating the day's row when none
     * exists; other modes only display. Callers include refreshBudget and onActivityResult with 0,
     * onSettingsChanged with 1, and the swipe delete with 0. It ends by refreshing the fasting
     * panels and the weight record and chart.
     */
    public final void loadNutritionData(int mode) {
        // Every accumulator is a field summed with +=, so all are zeroed before reading; without
        // this a second load would add onto the first.
        totalCalories = 0;
        totalNutrients = 0;
        carbohydrates = 0;
        protein = 0;
        fat = 0;
        breakfastCalories = 0;
        lunchCalories = 0;
        dinnerCalories = 0;
        extraMealCalories = 0;
        sportCalories = 0;
        // No record for the day means empty water and no sport list. With mode 0 a new record is
        // created further down.
        List<NutritionInfo> list = NutritionRepository.findByDate(selectedDate);
        if (list.size() == 0) {
            rc_sport.setVisibility(View.GONE);
            wpv_drink_water.setData(waterRecords);
            tv_drinking_water_tracking.setText("0");
        } else {
            // Only the first row for the day is read; a null element is handled like a day without
            // water or sport.
            NutritionInfo nutritionInfo = list.get(0);
            if (nutritionInfo != null) {
                Log.e("3213123", "initRecyclerView: " + 1);
                if (!TextUtils.isEmpty(nutritionInfo.getWater())) {
                    // Gson turns the JSON text into WaterRecord objects; a JSON null literal
                    // yields null, which the next branch replaces with an empty list.
                    waterRecords = new Gson().fromJson(nutritionInfo.getWater(), new TypeToken<List<WaterRecord>>() {
                    }.getType());
                    if (waterRecords == null) {
                        waterRecords = new ArrayList<>();
                        wpv_drink_water.setData(waterRecords);
                        tv_drinking_water_tracking.setText("0");
                        Log.e("3213123", "initRecyclerView: " + 2);
                    } else {
                        Log.e("3213123", "initRecyclerView: " + 3);
                        wpv_drink_water.setData(waterRecords);
                        // The shown total is the sum of getNumber over all entries; an empty list
                        // shows 0.
                        int total = 0;
                        if (waterRecords.size() != 0) {
                            for (int m = 0; m < waterRecords.size(); m++) {
                                total += waterRecords.get(m).getNumber();
                            }
                        }
                        tv_drinking_water_tracking.setText(total + "");
                    }
                } else {
                    // Empty water column: a fresh empty list and a total of 0.
                    Log.e("3213123", "initRecyclerView: " + 4);
                    waterRecords = new ArrayList<>();
                    wpv_drink_water.setData(waterRecords);
                    tv_drinking_water_tracking.setText("0");
                }


                // Each food adds its getNengliang value unchanged to totalCalories and the meal's
                // sum, while getTanshui, getDanbai and getZhifang are scaled by getIntake / 100:
                // getTanshui "20" with getIntake 150 adds 30 to carbohydrates. totalNutrients gets
                // the three scaled amounts together. A value that is not a number makes
                // Float.valueOf throw and stops the whole load.
                if (!TextUtils.isEmpty(nutritionInfo.getBreakFast())) {
                    breakfastFoods = new Gson().fromJson(nutritionInfo.getBreakFast(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    for (int m = 0; m < breakfastFoods.size(); m++) {
                        totalCalories += Float.valueOf(breakfastFoods.get(m).getNengliang());
                        breakfastCalories += Float.valueOf(breakfastFoods.get(m).getNengliang());
                        carbohydrates += Float.valueOf(breakfastFoods.get(m).getTanshui()) * breakfastFoods.get(m).getIntake() / 100;
                        protein += Float.valueOf(breakfastFoods.get(m).getDanbai()) * breakfastFoods.get(m).getIntake() / 100;
                        fat += Float.valueOf(breakfastFoods.get(m).getZhifang()) * breakfastFoods.get(m).getIntake() / 100;
                        totalNutrients += (Float.valueOf(breakfastFoods.get(m).getTanshui()) * breakfastFoods.get(m).getIntake() / 100 +
                                Float.valueOf(breakfastFoods.get(m).getDanbai()) * breakfastFoods.get(m).getIntake() / 100 +
                                Float.valueOf(breakfastFoods.get(m).getZhifang()) * breakfastFoods.get(m).getIntake() / 100);
                    }
                }
                // Lunch uses the same sums as breakfast; Float.parseFloat reads the text the same
                // way Float.valueOf does.
                if (!TextUtils.isEmpty(nutritionInfo.getLunch())) {
                    lunchFoods = new Gson().fromJson(nutritionInfo.getLunch(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    for (int m = 0; m < lunchFoods.size(); m++) {
                        totalCalories += Float.parseFloat(lunchFoods.get(m).getNengliang());
                        lunchCalories += Float.parseFloat(lunchFoods.get(m).getNengliang());
                        carbohydrates += Float.parseFloat(lunchFoods.get(m).getTanshui()) * lunchFoods.get(m).getIntake() / 100;
                        protein += Float.parseFloat(lunchFoods.get(m).getDanbai()) * lunchFoods.get(m).getIntake() / 100;
                        fat += Float.parseFloat(lunchFoods.get(m).getZhifang()) * lunchFoods.get(m).getIntake() / 100;
                        totalNutrients += (Float.parseFloat(lunchFoods.get(m).getTanshui()) * lunchFoods.get(m).getIntake() / 100 +
                                Float.parseFloat(lunchFoods.get(m).getDanbai()) * lunchFoods.get(m).getIntake() / 100 +
                                Float.parseFloat(lunchFoods.get(m).getZhifang()) * lunchFoods.get(m).getIntake() / 100);
                    }
                }
                // Dinner, same rules, summed into dinnerCalories.
                if (!TextUtils.isEmpty(nutritionInfo.getDinner())) {
                    dinnerFoods = new Gson().fromJson(nutritionInfo.getDinner(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    for (int m = 0; m < dinnerFoods.size(); m++) {
                        totalCalories += Float.parseFloat(dinnerFoods.get(m).getNengliang());
                        dinnerCalories += Float.parseFloat(dinnerFoods.get(m).getNengliang());
                        carbohydrates += Float.parseFloat(dinnerFoods.get(m).getTanshui()) * dinnerFoods.get(m).getIntake() / 100;
                        protein += Float.parseFloat(dinnerFoods.get(m).getDanbai()) * dinnerFoods.get(m).getIntake() / 100;
                        fat += Float.parseFloat(dinnerFoods.get(m).getZhifang()) * dinnerFoods.get(m).getIntake() / 100;
                        totalNutrients += (Float.parseFloat(dinnerFoods.get(m).getTanshui()) * dinnerFoods.get(m).getIntake() / 100 +
                                Float.parseFloat(dinnerFoods.get(m).getDanbai()) * dinnerFoods.get(m).getIntake() / 100 +
                                Float.parseFloat(dinnerFoods.get(m).getZhifang()) * dinnerFoods.get(m).getIntake() / 100);
                    }
                }
                // Extra meal, same rules, summed into extraMealCalories.
                if (!TextUtils.isEmpty(nutritionInfo.getExtraMeal())) {
                    extraMealFoods = new Gson().fromJson(nutritionInfo.getExtraMeal(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    for (int m = 0; m < extraMealFoods.size(); m++) {
                        totalCalories += Float.parseFloat(extraMealFoods.get(m).getNengliang());
                        extraMealCalories += Float.parseFloat(extraMealFoods.get(m).getNengliang());
                        carbohydrates += Float.parseFloat(extraMealFoods.get(m).getTanshui()) * extraMealFoods.get(m).getIntake() / 100;
                        protein += Float.parseFloat(extraMealFoods.get(m).getDanbai()) * extraMealFoods.get(m).getIntake() / 100;
                        fat += Float.parseFloat(extraMealFoods.get(m).getZhifang()) * extraMealFoods.get(m).getIntake() / 100;
                        totalNutrients += (Float.parseFloat(extraMealFoods.get(m).getTanshui()) * extraMealFoods.get(m).getIntake() / 100 +
                                Float.parseFloat(extraMealFoods.get(m).getDanbai()) * extraMealFoods.get(m).getIntake() / 100 +
                                Float.parseFloat(extraMealFoods.get(m).getZhifang()) * extraMealFoods.get(m).getIntake() / 100);
                    }
                }
                // Sport calories are the plain sum of getCals over the day's entries.
                if (!TextUtils.isEmpty(nutritionInfo.getSportConsume())) {
                    sportRecords = new Gson().fromJson(nutritionInfo.getSportConsume(), new TypeToken<List<SportData>>() {
                    }.getType());
                    for (int m = 0; m < sportRecords.size(); m++) {
                        sportCalories += sportRecords.get(m).getCals();//总运动热量消耗
                    }
                    // The adapter, swipe menu and delete listener are set up on the first day that
                    // has sport data; later loads only hand the new list to the adapter.
                    if (sportAdapter == null) {
                        sportAdapter = new SportRecordAdapter(this, sportRecords);
                        // Each row gets one right-hand delete item, 80 by 40 dp.
                        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
                            SwipeMenuItem deleteItem = new SwipeMenuItem(this);
                            deleteItem.setBackground(R.drawable.bg_history_swipe);
                            deleteItem.setTextColor(getResources().getColor(R.color.white));
                            deleteItem.setText("删除");
                            deleteItem.setTextSize(14);
                            deleteItem.setWidth(SizeUtils.dp2px(80));
                            deleteItem.setHeight(SizeUtils.dp2px(40));
                            rightMenu.addMenuItem(deleteItem);
                        };
                        // 注册菜单点击监听。
                        OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
                            @Override
                            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                                // 先关闭菜单
                                menuBridge.closeMenu();
                                // Deleting a sport entry rewrites the shown day's JSON, saves it by
                                // time, then reloads with 0 so the totals are persisted again.
                                if (sportRecords.size() != 0) {
                                    // adapterPosition indexes the field sportRecords as it is at
                                    // click time, the list last decoded and shown.
                                    sportRecords.remove(adapterPosition);
                                    NutritionInfo dayInfo = NutritionRepository.findByDate(selectedDate).get(0);
                                    dayInfo.setSportConsume(new Gson().toJson(sportRecords, new TypeToken<List<SportData>>() {
                                    }.getType()));
                                    dayInfo.saveOrUpdate("time=?", dayInfo.getTime());
                                    loadNutritionData(0);
                                }

                            }
                        };
                        rc_sport.setVisibility(View.VISIBLE);
                        rc_sport.setSwipeMenuCreator(mSwipeMenuCreator);
                        rc_sport.setOnItemMenuClickListener(mMenuItemClickListener);
                        rc_sport.setLayoutManager(new LinearLayoutManager(this));
                        rc_sport.setAdapter(sportAdapter);
                    } else {
                        rc_sport.setVisibility(View.VISIBLE);
                        sportAdapter.setSports(sportRecords);
                    }
                } else {
                    // A row without sport data hides the list; the adapter keeps its previous
                    // items until the next day with data.
                    rc_sport.setVisibility(View.GONE);
                }
            } else {
                // A null first element is handled like a day with no water and no sport.
                rc_sport.setVisibility(View.GONE);
                waterRecords = new ArrayList<>();
                wpv_drink_water.setData(waterRecords);
                tv_drinking_water_tracking.setText("0");
            }
        }

        // The day's goal from CalorieCalculator; it is the divisor of both ring percentages below.
        dailyCalorieGoal = CalorieCalculator.calculateDailyCalories();
        // Shares of the daily goal used for the low and high intake bounds. Each share is
        // truncated separately. A goal of 2000 gives 100, 200, 400, 600 and 800.
        int fivePercent = (int) (dailyCalorieGoal * 0.05);
        int tenPercent = (int) (dailyCalorieGoal * 0.1);
        int twentyPercent = (int) (dailyCalorieGoal * 0.2);
        int thirtyPercent = (int) (dailyCalorieGoal * 0.3);
        int fortyPercent = (int) (dailyCalorieGoal * 0.4);

        //今日营养
        tv_carbohydrates.setText((int) carbohydrates + "g");
        tv_protein.setText((int) protein + "g");
        tv_fats.setText((int) fat + "g");

        //今日热量摄入
        tv_total_intake.setText(String.valueOf((int) totalCalories));

        //顶部热量摄入
        tv_top_calories.setText(String.valueOf((int) totalCalories));
        // Sport calories appear in two views, both truncated.
        tv_sport_consume.setText(String.valueOf((int) sportCalories));//顶部运动热量.
        tv_sport_calories.setText(String.valueOf((int) sportCalories));

        //配置进度条
        cp_view.setProgress(Math.round(totalCalories * 100f / dailyCalorieGoal));
        // A positive gap from calculateCalorieGap (truncated intake, sport calories) shows what
        // remains; zero or below shows the overrun and the second ring, whose percent is |gap| *
        // 100 / goal, so -300 with a goal of 2000 gives 15.
        if (CalorieCalculator.calculateCalorieGap((int) totalCalories, sportCalories) > 0) {
            cp_view_over.setVisibility(View.GONE);
            tv_home_title.setText("剩余摄入/千卡");
            tv_remaining_intake.setText(String.valueOf(CalorieCalculator.calculateCalorieGap((int) totalCalories, sportCalories)));
        } else {
            cp_view_over.setProgress((int) ((float) (Math.abs(CalorieCalculator.calculateCalorieGap((int) totalCalories, sportCalories)) * 100) / dailyCalorieGoal));
            cp_view_over.setVisibility(View.VISIBLE);
            tv_home_title.setText("超出摄入/千卡");
            tv_remaining_intake.setText(String.valueOf(Math.abs(CalorieCalculator.calculateCalorieGap((int) totalCalories, sportCalories))));
        }

        //保存数据
        if (mode == 0) {
            UserInfo userInfo = LitePal.findFirst(UserInfo.class);
            // No row yet: a new one is created for selectedDate, taking the current weight from
            // the profile when a profile exists.
            if (list.size() == 0) {
                //保存营养数据

                NutritionInfo nutritionInfo = new NutritionInfo();
                nutritionInfo.setTime(selectedDate);
                // The stored daily intake is the calorie gap; the eaten calories go to
                // setIntakeCals.
                nutritionInfo.setDailyIntake(CalorieCalculator.calculateCalorieGap((int) totalCalories, sportCalories));
                nutritionInfo.setDailyCarbohydrates(CalorieCalculator.calculateCarbGrams());
                nutritionInfo.setDailyProtein(CalorieCalculator.calculateProteinGrams());
                nutritionInfo.setDailyFat(CalorieCalculator.calculateFatGrams());
                nutritionInfo.setIntakeCals((int) totalCalories);
                nutritionInfo.setCarbohydrates((int) carbohydrates);
                nutritionInfo.setProtein((int) protein);
                nutritionInfo.setFat((int) fat);
                // The lowest bound is 85% and the highest 120% of the goal, from truncated shares:
                // a goal of 2000 gives 400+600+600+100 = 1700 and 800+800+600+200 = 2400.
                nutritionInfo.setLowestIntake(twentyPercent + thirtyPercent + thirtyPercent + fivePercent);
                nutritionInfo.setHighestIntake(fortyPercent + fortyPercent + thirtyPercent + tenPercent);
                if (userInfo != null) {
                    nutritionInfo.setCurrentWeight(userInfo.getWeight());
                }
                nutritionInfo.save();
            } else {
                // Existing row: the same totals are overwritten and saved by its time, leaving its
                // stored weight and lists as they are.
                NutritionInfo nutritionInfo = list.get(0);
                nutritionInfo.setDailyIntake(CalorieCalculator.calculateCalorieGap((int) totalCalories, sportCalories));
                nutritionInfo.setDailyCarbohydrates(CalorieCalculator.calculateCarbGrams());
                nutritionInfo.setDailyProtein(CalorieCalculator.calculateProteinGrams());
                nutritionInfo.setDailyFat(CalorieCalculator.calculateFatGrams());
                nutritionInfo.setIntakeCals((int) totalCalories);
                nutritionInfo.setCarbohydrates((int) carbohydrates);
                nutritionInfo.setProtein((int) protein);
                nutritionInfo.setLowestIntake((twentyPercent + thirtyPercent + thirtyPercent + fivePercent));
                nutritionInfo.setHighestIntake((fortyPercent + fortyPercent + thirtyPercent + tenPercent));
                nutritionInfo.setFat((int) fat);
                nutritionInfo.saveOrUpdate("time=?", nutritionInfo.getTime());
            }
        }
        // The fasting panels belong to today only; any other day hides all three.
        if (!selectedDate.equals(TimeUtils.formatDate(System.currentTimeMillis()))) {
            csl_fasting_none_default.setVisibility(View.GONE);
            csl_fasting_none.setVisibility(View.GONE);
            csl_fasting_data.setVisibility(View.GONE);
        } else {
            refreshFastingView();
        }
        Log.e("3`14312412", "initRecyclerView: ");
        // Refreshes the weight text and, through loadWeightData, rebuilds the chart on every load.
        refreshWeightRecord();

    }

    /*展示禁食进度通知*/
    public final void showFastingNotification(String text) {

        // Fetches the manager on each call and keeps it in the static field; without one there is
        // nothing to post to, so the method returns.
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel mChannel;
        if (notificationManager == null) {
            return;
        }
        // Channels exist from API 26; creating channel "2" again with the same id does not add a
        // second channel. Sound and vibration are turned off on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mChannel = new NotificationChannel("2", "notification channel1", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription("notification description1");
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(false);
            mChannel.setVibrationPattern(new long[]{0});
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
        }

        /* 设置appIntent */
        Intent appIntent = new Intent(getApplicationContext(), FastingMainActivity.class);
        appIntent.putExtra("notification", text);
        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 2 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extra
        // with the newest text.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                2, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        /* 自定义remoteViews*/
        notificationViews = new RemoteViews(getPackageName(), R.layout.notification_weather2);
        // The custom layout shows the percent and its tip from getProgressTip.
        notificationViews.setTextViewText(R.id.tv_title_two, text);
        notificationViews.setTextViewText(R.id.tv_tips, getProgressTip(text));

        /* 构造notification对象 */
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "2");
        // Of the two setAutoCancel calls the later one, true, is what the builder keeps.
        builder.setAutoCancel(false).setContent(notificationViews)//设置通知视图
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setOngoing(false)
                .setOnlyAlertOnce(true)
                .setVibrate(new long[]{0})
                .setDefaults(16)
                .setSound(null)
                .setSmallIcon(R.mipmap.ic_launcher_round);
        notification = builder.build();
        // Assigning rather than OR-ing leaves FLAG_ONGOING_EVENT as the only flag on the built
        // notification, replacing the flags the builder set.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // Fixed id 2: each call replaces the previous progress notification instead of adding
        // another.
        notificationManager.notify(2, notification);
    }

    // 体重选择弹框，type 为 0 时上报统计
    public void showWeightDialog(String date, int type) {
        // Bottom sheet with a scroll picker. On bind, the day's stored weight, if any, replaces
        // currentWeight. On save with a profile present, the day's row is updated or created with
        // currentWeight, and a save for today also updates the profile weight. Either way the
        // dashboard and fragments are refreshed and the weight record reloaded.
        AnyLayer.with(MainActivity.this)
                .contentView(R.layout.dialog_choose_sex)//设置布局
                .backgroundColorInt(ContextCompat.getColor(MainActivity.this, R.color.dialog_bg))//设置背景颜色
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                }).onClickToDismiss(R.id.iv_data_error_close)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        TextView tv_choose_title = anyLayer.getView(R.id.tv_choose_title);
                        tv_choose_title.setText("体重");
                        List<NutritionInfo> list = NutritionRepository.findByDate(date);
                        if (list.size() != 0) {
                            currentWeight = list.get(0).getCurrentWeight();
                        }
                        TextView tvWeight = anyLayer.getView(R.id.tvWeight);
                        BitmapScrollPicker pickerWeight = anyLayer.getView(R.id.pickerWeight);
                        tvWeight.setText(String.valueOf(currentWeight));
                        CopyOnWriteArrayList bitmapList = new CopyOnWriteArrayList();
                        // 2000 slots, each a bitmap decoded from the same resource, one per picker
                        // position.
                        for (int i = 0; i < 2000; i++) {
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_yellow);
                            bitmapList.add(bitmap);
                        }
                        pickerWeight.setData(bitmapList);
                        // Position is (weight - 30) * 10 rounded, so 65 kg selects 350 and 30 kg
                        // selects 0.
                        pickerWeight.setSelectedPosition(Math.round((currentWeight - 30) * 10));

                        // WeightPickerListener gets the activity and the text view so it can
                        // report each selection.
                        pickerWeight.setOnSelectedListener(new WeightPickerListener(MainActivity.this, tvWeight));
                    }
                })
                .onClickToDismiss(R.id.tv_dialog_save, (anyLayer, v) -> {//点击确定按钮事件
                    if (type == 0) {
                        TimeUtils.reportEvent(MainActivity.this, "011_1.0.0_function11");
                    }
                    // With no UserInfo row nothing is saved, yet the refresh below still runs.
                    UserInfo userInfo = LitePal.findFirst(UserInfo.class);
                    if (userInfo != null) {
                        List<NutritionInfo> list = NutritionRepository.findByDate(date);
                        if (list.size() != 0) {
                            NutritionInfo nutritionInfo = list.get(0);
                            nutritionInfo.setCurrentWeight(currentWeight);
                            nutritionInfo.saveOrUpdate("time=?", nutritionInfo.getTime());
                        } else {
                            NutritionInfo nutritionInfo = new NutritionInfo();
                            nutritionInfo.setTime(date);
                            nutritionInfo.setCurrentWeight(currentWeight);
                            nutritionInfo.save();
                        }
                        if (date.equals(TimeUtils.formatDate(System.currentTimeMillis()))) {
                            Log.e("3214123", "showChangeWeightDialog: ");
                            userInfo.setWeight(currentWeight);
                            // The profile row is saved with a time condition equal to the chosen
                            // date.
                            userInfo.saveOrUpdate("time=?", date);
                        }

                    }
                    onDataRefresh();

                    refreshWeightRecord();
                }).show();
    }

    /**
     * 显示激励视频广告
     */
    public void showRewardVideoWithCallback(String date, final RewardCallback callback, int i) {
        // Shows the id dialog for 3 s, then swaps it for the loading dialog, starts a 4 s
        // RewardCountdownTimer with one-second ticks and requests the reward video. The callback
        // and i go to both the timer and AdRewardVideoCallback, which carry the flow on from
        // there.
        showIdProductionDialog(date);
        new Handler().postDelayed(() -> {
            if (idProductionLayer != null && idProductionLayer.isShow()) {
                idProductionLayer.dismiss();
            }
            showLoadingDialog();//展示Loading 请等待
            rewardAdTimer = new RewardCountdownTimer(this, 4000, 1000, callback, i);
            rewardAdTimer.start();
            // 调用奖励视频广告
            tecentAnalyze("021-1.0.0-ad2");
            BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new AdRewardVideoCallback(this, i, callback));
        }, 3000);
    }


    /**
     * Turns each row into one point, x being its index in the sorted list and y its weight rounded
     * to one decimal. When the chart already has a data set its values are swapped in and the
     * chart told of the change; otherwise a styled set is built. The zoom is then reset so about
     * seven points fill the width.
     */
    public final void drawWeightChart(List<NutritionInfo> list) {
        //设置数据
        ArrayList<Entry> values1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).getTime().split("-");
            // Every point carries the same oval drawable.
            values1.add(new Entry(i, roundOneDecimal(list.get(i).getCurrentWeight()), getResources().getDrawable(R.drawable.bg_oval_purple)));
        }
        LineDataSet set1;
        // Reusing data set 0 keeps the styling from the first build.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values1);
            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            // 创建一个数据集
            set1 = new LineDataSet(values1, "");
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
            set1.enableDashedHighlightLine(0.0f, 0.0f, 0.0f);
            set1.setDrawFilled(true);
            // The fill reaches down to the left axis minimum, 0 here.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });


            // Drawable fills need API 18 (JELLY_BEAN_MR2); older devices get a flat colour.
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.bg_edit_gradient);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(ContextCompat.getColor(this, R.color.color_2cc1c0_20));
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // 把数据集加入列表

            // A new LineDataSet starts in LINEAR mode, so this toggle leaves the set in
            // CUBIC_BEZIER.
            for (ILineDataSet iSet : dataSets) {

                LineDataSet set = (LineDataSet) iSet;
                set.setMode(set.getMode() == LineDataSet.Mode.CUBIC_BEZIER
                        ? LineDataSet.Mode.LINEAR
                        : LineDataSet.Mode.CUBIC_BEZIER);
            }

            LineData data = new LineData(dataSets);
            chart.setData(data);
        }
        // Zoom is rows / 7 after fitScreen clears the old zoom, so 21 rows give a threefold zoom
        // showing seven at a time, and zooms do not compound across reloads; fewer than seven rows
        // give a factor below 1.
        float scaleX = list.size() / 7f;
        chart.fitScreen();
        chart.zoom(scaleX, 1, 0, 0);


    }


    /**
     * Marks the step3, step4 and step5 preferences done; the start-fasting click calls it first.
     */
    public final void markGuideSteps() {
        PrefsUtils.putBoolean("step3", true);
        PrefsUtils.putBoolean("step4", true);
        PrefsUtils.putBoolean("step5", true);
    }


    /**
     * 展示激励视频广告
     *
     * @param layer
     */
    public final void showRewardAd(AnyLayer layer) {

        // Shows the loading layer, starts a 4 s timeout and requests the reward video. If the
        // video shows, the timeout is cancelled and layer, when given, dismissed; closing a shown
        // video counts one free-VIP task. If the timeout fires first, the first miss asks to try
        // again and a second miss in a row counts the task anyway.
        showLoadingLayer();
        // Ad configuration JSON from remote parameters, empty when unset.
        String adString = BFYConfig.getOtherParamsForKey("adJson", "");//广告配置json
        // 设置超时监听

        CountDownTimer timeoutTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("1910", "l: " + (millisUntilFinished / 1000));

            }

            @Override
            public void onFinish() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                dismissLoadingLayer();
                // Second timeout in a row: flags reset and the task counted as if the video had
                // played.
                if (rewardAttemptCount == 1) {
                    rewardVideoShown = false;
                    rewardAttemptCount = 0;
                    updateFreeVipTask();
                } else {
                    ToastUtils.showShort(R.string.try_again);
                    rewardAttemptCount = 1;
                }
            }
        };
        timeoutTimer.start(); // 启动超时计时器

        // Cleared before the request so a flag left from an earlier video cannot make this close
        // count.
        rewardVideoShown = false;//默认重置状态
        tecentAnalyze("021-1.0.0-ad2");
        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), adString, new RewardVideoAdCallBack() {
            @Override
            public void onGetReward(boolean result, int rewardItem, String reward, int rewardItemAmount, String error) {

            }

            @Override
            public void onShowRewardVideo(boolean isReward) {
                // The first video ever shown reports event 25 once; the firstVideo2 preference
                // keeps it from repeating.
                if (!PrefsUtils.getBoolean("firstVideo2", false)) {
                    PrefsUtils.putBoolean("firstVideo2", true);
                    AnalyticsReporter.reportEvent(activity, 25);
                }
                tecentAnalyze("022-1.0.0-ad3");
                BFYMethod.reportRewardVideoAd(MainActivity.this, "");
                // 如果先前的计时器存在，取消它的计时
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                }
                dismissLoadingLayer();
                rewardVideoShown = true; // 标记激励视频已展示
                if (layer != null) {
                    layer.dismiss();
                }
            }


            @Override
            public void onCloseRewardVideo(boolean hasRewardVideo) {// 在关闭激励视频时调用的回调方法
                // Only a close after onShowRewardVideo counts the task and resets the attempt
                // counter.
                if (rewardVideoShown) {
                    tecentAnalyze("023-1.0.0-ad4");
                    rewardVideoShown = false;
                    rewardAttemptCount = 0;
                    updateFreeVipTask();
                }

            }

            @Override
            public void onErrorRewardVideo(boolean hasError, String loadSuccess, int errorCode, boolean showRV) {
                // An error does not cancel the timeout, so its 4 s handling above still applies;
                // only the loading layer goes away after 300 ms.
                new Handler().postDelayed(() -> {
                    dismissLoadingLayer();
                }, 300);

            }
        });
    }

    /**
     * Detail sheet for one metric: 1 protein, 2 fat, 3 BMI and 4 fat rate, by the resources
     * chosen. Types 3 and 4 hide the notice row, and any other type keeps the layout's own
     * content.
     */
    public void showNutrientDetail(int type) {
        AnyLayer
                .with(MainActivity.this)
                .contentView(R.layout.dialog_nutrient_detail)//设置布局
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))//设置背景颜色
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
     * Full-screen black layer that neither a touch outside nor back closes, with a rotating view
     * and the given text; kept in idProductionLayer so showRewardVideoWithCallback can close it
     * after 3 s.
     */
    public final void showIdProductionDialog(String id) {
        idProductionLayer = AnyLayer.with(MainActivity.this);
        idProductionLayer.contentView(R.layout.dialog_id_production)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.black))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(layer -> {
                    LinearLayout ll_dialog_production = layer.getView(R.id.ll_dialog_production);

                    Animation rotateAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.rotate);
                    // 设置动画插值器以使其线性
                    LinearInterpolator lin = new LinearInterpolator();
                    rotateAnimation.setInterpolator(lin);
                    ll_dialog_production.startAnimation(rotateAnimation);
                    // 初始化UI组件
                    TextView tv_id_content = layer.getView(R.id.tv_id_content);
                    tv_id_content.setText(id);

                })
                .show();

    }


    /**
     * Loads every NutritionInfo row, sorts them by parsed time, finds the heaviest and draws the
     * chart with 10 above it as the axis top. With no rows the chart is left as it was.
     */
    public final void loadWeightData() {
        String date = TimeUtils.formatDate(System.currentTimeMillis());
        List<NutritionInfo> allNutritionInfo = LitePal.findAll(NutritionInfo.class);
        if (allNutritionInfo.size() != 0) {
            // Sorts oldest first. Records with equal dates keep their stored order.
            Collections.sort(allNutritionInfo, (o1, o2) -> {
                Date date1 = TimeUtils.parseDate(o1.getTime());
                Date date2 = TimeUtils.parseDate(o2.getTime());
                return date1.compareTo(date2);
            });//按照时间从小到大排序
        }

        if (allNutritionInfo.size() != 0) {
            for (int i = 0; i < allNutritionInfo.size(); i++) {
                // maxWeight is a field only raised here, so lighter rows after a heavier one keep
                // the earlier top.
                if (allNutritionInfo.get(i).getCurrentWeight() > maxWeight) {
                    maxWeight = allNutritionInfo.get(i).getCurrentWeight();
                    Log.e("3`124313", "InitWeightData: " + maxWeight);
                }
            }
            Log.e("3`124313", "InitWeightData: ");
            setupWeightChart(maxWeight + 10, allNutritionInfo);
        }

    }

    /*展示解锁提示浮窗，随后消失*/
    public final void showUnlockTip(int type) {
        // Background and text colour are reset first because type 5 changes them; types 0 to 4
        // announce an unlock, 5 the VIP upgrade, and any other type keeps the previous text and
        // icon.
        ll_tips.setBackgroundResource(R.drawable.rectangle_white_8);
        tv_main_tip.setTextColor(Color.parseColor("#FFFFFF"));
        if (type == 0) {
            tv_main_tip.setText("成功解锁碳水化合物摄入");
            iv_main_tip.setImageResource(R.mipmap.icon_statisitcs_tanshui);
        } else if (type == 1) {
            tv_main_tip.setText("成功解锁蛋白质摄入");
            iv_main_tip.setImageResource(R.mipmap.icon_statistics_protein);
        } else if (type == 2) {
            tv_main_tip.setText("成功解锁脂肪摄入");
            iv_main_tip.setImageResource(R.mipmap.icon_statistics_fat);
        } else if (type == 3) {
            tv_main_tip.setText("成功解锁BMI指数");
            iv_main_tip.setImageResource(R.mipmap.icon_fragment_bmi);
        } else if (type == 4) {
            tv_main_tip.setText("成功解锁体脂率");
            iv_main_tip.setImageResource(R.mipmap.icon_fragment_fat);
        } else if (type == 5) {
            ll_tips.setBackgroundResource(R.drawable.corner30_white);
            tv_main_tip.setTextColor(Color.parseColor("#272831"));
            tv_main_tip.setText("恭喜成功升级会员");
            iv_main_tip.setImageResource(R.mipmap.icon_free_vip);
        }

        // The tip scales in and is smashed to particles about 1 s later by showTipAnimation.
        showTipAnimation();

        // After 2 s the smashed view is restored and the container hidden, so the next tip starts
        // from a visible ll_tips.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (particleSmasher != null && ll_tips != null) {
                    particleSmasher.reShowView(ll_tips);
                }
                if (cl_show_ad_over_tips != null) {
                    cl_show_ad_over_tips.setVisibility(View.INVISIBLE);
                    ll_tips.clearAnimation();
                }
            }
        }, 2000);

    }

    /*保存禁食记录*/
    public final void saveFastingRecord() {
        // Builds one finished FastingData from the start and end times in preferences, the plan
        // hours and TimeUtils' day helpers, then appends it to the fasting JSON list of today's
        // row, creating the row or the list when missing. Its date comes from the start time,
        // while the row written is always today's.
        FastingData fastingData = new FastingData();
        fastingData.setStartFastingTime(PrefsUtils.getLong("fasting_start_time", 0L));
        fastingData.setEndFastingTime(PrefsUtils.getLong("fasting_end_time", 0L));
        fastingData.setFasting(false);
        fastingData.setTwoDay(TimeUtils.isTwoDay());
        fastingData.setData(TimeUtils.formatTime(PrefsUtils.getLong("fasting_start_time", 0L), "yyyy-MM-dd"));
        fastingData.setFastingLong(FastingConstants.fastingHours[PrefsUtils.getInt("fasting_type", 0)]);
        fastingData.setFirstDdyFastingTime(TimeUtils.getFirstDayTime());
        fastingData.setSecondDdyFastingTime(TimeUtils.getSecondDayTime());
        List<FastingData> fastingDataList = new ArrayList<>();
        fastingDataList.add(fastingData);
        // The target row is found by today's formatted date.
        List<NutritionInfo> list = NutritionRepository.findByDate(TimeUtils.formatDate(System.currentTimeMillis()));
        if (list.size() == 0) {
            NutritionInfo nutritionInfo = new NutritionInfo();
            nutritionInfo.setTime(TimeUtils.formatDate(System.currentTimeMillis()));
            nutritionInfo.setFasting(new Gson().toJson(fastingDataList, new TypeToken<List<FastingData>>() {
            }.getType()));
            nutritionInfo.save();
        } else {
            NutritionInfo nutritionInfo = list.get(0);
            if (TextUtils.isEmpty(nutritionInfo.getFasting())) {
                nutritionInfo.setFasting(new Gson().toJson(fastingDataList, new TypeToken<List<FastingData>>() {
                }.getType()));
            } else {
                // The stored list is decoded, the new entry appended and the whole list written
                // back.
                List<FastingData> savedList = new Gson().fromJson(nutritionInfo.getFasting(), new TypeToken<List<FastingData>>() {
                }.getType());
                savedList.addAll(fastingDataList);
                nutritionInfo.setFasting(new Gson().toJson(savedList, new TypeToken<List<FastingData>>() {
                }.getType()));
            }
            // Written with updateAll on the matching time, unlike the saveOrUpdate calls
            // elsewhere.
            nutritionInfo.updateAll("time=?", nutritionInfo.getTime());
        }
    }

    /**
     * Layout resource for this screen, supplied through the BaseActivity override.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    /**
     * Dismisses only a layer that exists and is showing, so ad callbacks and timers can call it
     * whatever the state.
     */
    public void dismissLoadingLayer() {
        if (loadingLayer != null && loadingLayer.isShow()) {
            loadingLayer.dismiss();
        }
    }

    /**
     * Same guard for the loading dialog created in initView.
     */
    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Loads with mode 0, so the day's totals are stored, then shows the goal in the initial budget
     * text.
     */
    public void refreshBudget() {
        loadNutritionData(0);
        tv_initial_budget.setText(getString(R.string.initial_budget, CalorieCalculator.calculateDailyCalories()));
    }

    /**
     * The weight text changes only when the selected day has a row; otherwise the previous value
     * stays. A target of 0 hides the target text, though it is still filled in. It ends by
     * rebuilding the chart from all rows.
     */
    public final void refreshWeightRecord() {
        List<NutritionInfo> list = NutritionRepository.findByDate(selectedDate);
        if (list.size() != 0) {
            tv_weight_record.setText(String.valueOf(list.get(0).getCurrentWeight()));
        }
        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
        if (userInfo != null) {
            if (userInfo.getTargetWeight() == 0) {
                tv_target_weight.setVisibility(View.GONE);
            } else {
                tv_target_weight.setVisibility(View.VISIBLE);
            }
            tv_target_weight.setText(" /" + userInfo.getTargetWeight() + "公斤");
        }


        loadWeightData();
    }

    /**
     * After 200 ms the library's score-or-share prompt may show; both outcomes are ignored.
     */
    @Override
    public void initAnylayerShow() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BFYMethod.showScoreOrShare(MainActivity.this, null, showActiveWindowType -> {
                    if (showActiveWindowType == com.bafenyi.zh.bafenyilib.util.Enum.ShowActiveWindowType.ShowActiveWindowTypeScore) {

                    } else if (showActiveWindowType == com.bafenyi.zh.bafenyilib.util.Enum.ShowActiveWindowType.ShowActiveWindowTypeShare) {

                    }
                });
            }
        }, 200);
        // Resets the free-VIP task counter whenever this runs, so updateFreeVipTask counts from 1
        // again.
        PrefsUtils.putInt("freeVipTaskNum", 0);
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
            if (!PrefsUtils.getBoolean("isPro", false)) {
                PrefsUtils.getBoolean("isFreeVip", false);
            }
        }


    }

    /**
     * Order matters here: EventBus is registered before any fasting event can arrive, the loading
     * dialog and dates are ready before refreshBudget runs the first load, and showTab(0) shows
     * the dashboard before it is filled.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        Intent intent = new Intent(MainActivity.this, BackgroundService.class);
        // Starts BackgroundService each time the activity is created.
        startService(intent);
        setStatusHeight(iv_top);
        // Read once here; a changed remote value takes effect on the next creation.
        adVersion = BFYConfig.getOtherParamsForKey("adVersion", "A");
        getSwipeBackLayout().setEnableGesture(false);
        EventBus.getDefault().register(this);
        loadingDialog = DialogFactory.createLoadingDialog(MainActivity.this, "loading");

        particleSmasher = new ParticleSmasher(this);
        // selectedDate and todayDate both start at today's formatted date; selectedDate must be
        // set before refreshBudget since every lookup uses it.
        selectedDate = TimeUtils.formatDate(System.currentTimeMillis());
        todayDate = TimeUtils.formatDate(System.currentTimeMillis());
        tv_home_date.setText(TimeUtils.toDisplayDate(selectedDate));
        for (int i = 0; i < ll_tabs.getChildCount(); i++) {
            // A copy per iteration, since the lambda needs an effectively final value.
            int index = i;
            ll_tabs.getChildAt(i).setOnClickListener(v -> showTab(index));
        }
        showTab(0);

        refreshBudget();
        refreshFastingView();
        showFullScreenAd();
        // The is_skip flag is cleared at once so this toast shows a single time.
        if (PrefsUtils.getBoolean("is_skip", false)) {
            PrefsUtils.putBoolean("is_skip", false);
            ToastUtils.showShort("个人资料可以在个人中心进行修改");

        }
    }


    /**
     * Syncs the selection marks and button text of the VIP dialog with showFreeOption: free shows
     * the ad mark and a zero price, pay shows the remote money value, 49 by default.
     */
    @SuppressLint("SetTextI18n")
    public final void updateVipButtons() {
        if (paySelectedFlag == null || freeSelectedFlag == null || sureText == null || onlyTodayText == null) {
            return;
        }

        if (showFreeOption) {
            freeSelectedFlag.setVisibility(View.VISIBLE);
            paySelectedFlag.setVisibility(View.INVISIBLE);
            sureText.setText("0元立即开通");
            sureText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_ad_flag, 0, 0, 0);
            onlyTodayText.setVisibility(View.VISIBLE);
        } else {
            paySelectedFlag.setVisibility(View.VISIBLE);
            freeSelectedFlag.setVisibility(View.INVISIBLE);
            sureText.setText(BFYConfig.getOtherParamsForKey("money", "49") + "元立即开通");
            sureText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            onlyTodayText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Counts finished video tasks in the freeVipTaskNum preference: the first opens the first-task
     * dialog, the second or later grants seven days of free VIP and opens the confirmation.
     */
    public final void updateFreeVipTask() {
        int i1 = PrefsUtils.getInt("freeVipTaskNum", 0);
        PrefsUtils.putInt("freeVipTaskNum", i1 + 1);
        // i1 is the count before this task; i1 + 1 includes it.
        if (i1 + 1 == 1) {
            showFirstTaskDialog();
        } else if (i1 + 1 >= 2) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date()); // 设置起时间
            calendar.add(Calendar.DATE, 7);
            // The end time is today plus seven days as DateFormatUtil formats it, with slashes
            // removed and read as a long; any other non-digit left in the text makes parseLong
            // throw.
            long time = Long.parseLong(DateFormatUtil.formatDate(calendar.getTime()).replace("/", ""));
            PrefsUtils.putLong("freeVipEndTime", time);
            PrefsUtils.putBoolean("isFreeVip", true);
            showSevenDaysDialog();
        }
    }

    /**
     * Shows the container and scales ll_tips from 0.3 to full size in 500 ms. Confetti of up to
     * 130 particles, each living 450 ms, bursts from iv_tips 100 ms in, and 500 ms after the scale
     * ends ll_tips is smashed if the container is still visible.
     */
    public final void showTipAnimation() {
        cl_show_ad_over_tips.setVisibility(View.VISIBLE);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(ll_tips, "scaleX", 0.3f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(ll_tips, "scaleY", 0.3f, 1f);
        scaleXAnimator.setDuration(500);
        scaleYAnimator.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.start();

        new Handler().postDelayed(() -> {

            if (cl_show_ad_over_tips == null) {
                return;
            }
            ParticleSystem mConfettiManager = new ParticleSystem(this, 130, R.drawable.circle_white_8, 450L);
            mConfettiManager.setSpeedRange(0.2f, 0.35f);
            mConfettiManager.setScaleRange(0.8f, 1.3f);
            mConfettiManager.setAcceleration(0.0001f, 90);
            mConfettiManager.setRotationSpeedRange(90f, 180f);
            mConfettiManager.setFadeOut(200, new AccelerateInterpolator());
            mConfettiManager.oneShot(iv_tips, 100);
        }, 100);


        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // 500 ms after the scale ends, about 1 s after the tip appears.
                new Handler().postDelayed(() -> {
                    if (cl_show_ad_over_tips != null && cl_show_ad_over_tips.getVisibility() == View.VISIBLE) {
                        if (particleSmasher != null) {
                            SmashAnimator mPartSmash = particleSmasher.with(ll_tips);
                            mPartSmash.setStyle(1);
                            mPartSmash.setHorizontalMultiple(1.3f);
                            mPartSmash.setVerticalMultiple(6f);
                            mPartSmash.start();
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

    /**
     * Opens the record calendar with the click count cleared. Days with rows become selectable and
     * are coloured by intake, and the listeners change the month title, the selected date and the
     * shown month through the activity.
     */
    public final void showCalendarDialog() {
        calendarClickCount = 0;
        AnyLayer
                .with(MainActivity.this)
                .contentView(R.layout.dialog_calendar)//设置布局
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))//设置背景颜色
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createTopInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createTopOutAnim(target);
                    }
                }).onClickToDismiss(R.id.tv_calender_cancel, R.id.rl_calendar_bottom)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        CalendarView calendarView = anyLayer.getView(R.id.calendarView);
                        TextView tv_dialog_date = anyLayer.getView(R.id.tv_dialog_date);
                        TextView tv_calender_today = anyLayer.getView(R.id.tv_calender_today);
                        tv_dialog_date.setText(TimeUtils.formatDisplayDate(selectedDate));
                        ImageView ivNextMonth = anyLayer.getView(R.id.iv_next_month);
                        ImageView ivLastMonth = anyLayer.getView(R.id.iv_last_month);
                        // With no rows the calendar gets no range, marks or listeners.
                        List<NutritionInfo> list = LitePal.findAll(NutritionInfo.class);
                        if (list.size() != 0) {
                            // The calendar opens from the first month of the earliest record and
                            // reaches the end of December two years later, or of the latest
                            // record's year when that is later.
                            String startTime = list.get(0).getTime();
                            String endTime = startTime;
                            for (NutritionInfo info : list) {
                                if (TimeUtils.compareDate(startTime, info.getTime()) < 0) startTime = info.getTime();
                                if (TimeUtils.compareDate(endTime, info.getTime()) > 0) endTime = info.getTime();
                            }
                            String[] split = startTime.split("-");
                            calendarView.setRange(Integer.parseInt(split[0]), Integer.parseInt(split[1]), 1, Math.max(Integer.parseInt(split[0]) + 2, Integer.parseInt(endTime.split("-")[0])), 12, 31);
                            Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
                            // Only days that have a row can be selected.
                            List<String> canSelectDate = new ArrayList<>();
                            for (int m = 0; m < list.size(); m++) {
                                canSelectDate.add(list.get(m).getTime());
                                String[] split1 = list.get(m).getTime().split("-");
                                // Each day is coloured by its stored intake against its stored
                                // bounds: below the lowest, below the highest, or at or above it.
                                // With bounds 1700 and 2400, an intake of 1600 is low, 2000 normal
                                // and 2400 high.
                                if (list.get(m).getIntakeCals() < list.get(m).getLowestIntake()) {
                                    // The key is the toString() of an equal scheme object, one per
                                    // day; a second row for the same day overwrites the first.
                                    map.put(createScheme(Integer.parseInt(split1[0]), Integer.parseInt(split1[1]), Integer.parseInt(split1[2]), -7171177, "").toString(),
                                            createScheme(Integer.parseInt(split1[0]), Integer.parseInt(split1[1]), Integer.parseInt(split1[2]), -7171177, ""));//偏低
                                } else if (list.get(m).getIntakeCals() < list.get(m).getHighestIntake()) {
                                    map.put(createScheme(Integer.parseInt(split1[0]), Integer.parseInt(split1[1]), Integer.parseInt(split1[2]), -13844032, "").toString(),
                                            createScheme(Integer.parseInt(split1[0]), Integer.parseInt(split1[1]), Integer.parseInt(split1[2]), -13844032, ""));//正常
                                } else {
                                    map.put(createScheme(Integer.parseInt(split1[0]), Integer.parseInt(split1[1]), Integer.parseInt(split1[2]), -1280670, "").toString(),
                                            createScheme(Integer.parseInt(split1[0]), Integer.parseInt(split1[1]), Integer.parseInt(split1[2]), -1280670, ""));//偏高
                                }

                            }
                            calendarView.setCanSelectDate(canSelectDate);
                            calendarView.scrollToCurrent(true);
                            // Each listener gets the activity to read or change its date state
                            // through the static accessors.
                            calendarView.setOnMonthChangeListener(new YearMonthChangeListener(MainActivity.this, tv_dialog_date));

                            calendarView.setOnCalendarSelectListener(new CalendarDateSelectListener(MainActivity.this, anyLayer));

                            tv_calender_today.setOnClickListener(new CalendarScrollToDateListener(MainActivity.this, calendarView));

                            ivLastMonth.setOnClickListener(new CalendarPreviousMonthListener(MainActivity.this, calendarView));

                            ivNextMonth.setOnClickListener(new CalendarNextMonthListener(MainActivity.this, calendarView));

                            if (calendarView != null) {
                                calendarView.setSchemeDate(map);
                            }

                            // Opens on the selected day, after scrollToCurrent above jumped to
                            // today.
                            calendarView.scrollToCalendar(Integer.parseInt(selectedDate.split("-")[0]), Integer.parseInt(selectedDate.split("-")[1]), Integer.parseInt(selectedDate.split("-")[2]));
                        }
                    }
                }).show();
    }

    /**
     * Does nothing before the dialog exists or while it is already showing.
     */
    public final void showLoadingDialog() {
        if (loadingDialog == null || loadingDialog.isShowing()) return;
        loadingDialog.show();
    }

    /**
     * Centred fade-in dialog that neither a touch outside nor back closes. In variant A the
     * give-up text just dismisses it; in B it shows a countdown that claims through
     * autoClaimTimerB. Tapping ok_ll, after the fast-click guard, stops that countdown and starts
     * the reward ad with this layer.
     */
    public final void showGiveUpDialog() {
        giveUpLayer = AnyLayer.with(MainActivity.this);
        giveUpLayer.contentView(R.layout.dialog_dont_give_up2)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void bind(AnyLayer dialogLayer) {

                        claimLayoutA = dialogLayer.getView(R.id.ok_ll);
                        claimTextA = dialogLayer.getView(R.id.tv_give_up);
                        // Variant A: tv_give_up only closes the dialog.
                        if (adVersion.equals("A")) {
                            claimTextA.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (dialogLayer != null && dialogLayer.isShow()) {
                                        dialogLayer.dismiss();
                                    }
                                }
                            });
                        } else {
                            claimTextA.setText("5S后自动领");
                        }


                    }
                }).onClickToDismiss(R.id.ok_ll, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        // Taps that ClickGuard.isFastClick reports as too quick are dropped before
                        // any ad request.
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        if (adVersion.equals("B")) {
                            if (autoClaimTimerB != null) {
                                autoClaimTimerB.cancel();
                            }
                        }
                        showRewardAd(layer);
                    }
                }).show();
        if (adVersion == null) return;
        if (adVersion.equals("B")) {
            // Started after the dialog is built and shown; only variant B counts down.
            autoClaimTimerB.start();
        }

    }

    /**
     * Full-screen video only for users FrequencyPrefs does not report as VIP; all of its callbacks
     * are left empty.
     */
    public final void showFullScreenAd() {

        Log.e("bdiubdiusab", "11111111111111");
        if (!FrequencyPrefs.isVip()) {
            Log.e("bdiubdiusab", "2222222222222");
            String otherParamsForKey = BFYConfig.getOtherParamsForKey("adJson", "");
            BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), otherParamsForKey, new FullScreenVideoAdCallback() {
                @Override
                public void onRewardSuccessShow() {
                }

                @Override
                public void OnClose() {
                }

                @Override
                public void error(boolean isShow, String msg, int code) {
                }
            });
        }
    }

    /**
     * A fragment changed the selected day's record: the dashboard's totals are read again.
     */
    public void onSettingsChanged() {
        // Mode 1 refreshes the views without writing the day's totals.
        loadNutritionData(1);
    }

    /**
     * Shows the dashboard (0) or a fragment in its place, swapped in with `replace` as
     * `OnlyWatchActivity.showFragment` does.
     */
    public final void showTab(int index) {
        // Marks the tapped child selected and every other one unselected.
        for (int i = 0; i < ll_tabs.getChildCount(); i++) {
            ll_tabs.getChildAt(i).setSelected(i == index);
        }
        // Dashboard and fragment container are never visible together.
        ll_dashboard.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        fl_main_fragment.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        // Read before any transaction, so it is the fragment currently in the container.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fl_main_fragment);
        if (index != 0) {
            // commit() is asynchronous; the fragment appears once the pending transaction runs.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_fragment, tabFragments[index]).commit();
        } else if (shown != null) {
            // The tab leaves the container, so the next `replace` builds its view again with the
            // day's current data.
            getSupportFragmentManager().beginTransaction().remove(shown).commit();
        }
    }

    /**
     * Only the result code is checked, whatever the request: 66 reloads and stores the day, 88
     * rebuilds the fasting timer and panels.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 66) {
            loadNutritionData(0);
        } else if (resultCode == 88) {
            // Cancel, then null, so refreshFastingView builds a new timer.
            if (fastingTimer != null) {
                fastingTimer.cancel();
            }
            if (fastingTimer != null) {
                fastingTimer = null;
            }
            refreshFastingView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView.
        EventBus.getDefault().unregister(this);
        // Timers are cancelled so none of their callbacks runs after destruction; the two
        // auto-claim fields are also cleared.
        if (autoClaimTimerA != null) {
            autoClaimTimerA.cancel();
            autoClaimTimerA = null;
        }
        if (autoClaimTimerB != null) {
            autoClaimTimerB.cancel();
            autoClaimTimerB = null;
        }
        if (fastingTimer != null) {
            fastingTimer.cancel();
        }
    }

    /**
     * Two back presses within 2000 ms exit; the first only toasts and records the time. The key
     * event is consumed either way.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, getResources().getString(R.string.press_exit_again), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only events with needEvent set trigger a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateData event) {
        if (event.needEvent) {
            onDataRefresh();
        }
    }

    /**
     * Ignored once finishing. Type 1 reports the event and shows the finish dialog unless
     * FastingMainActivity.resumed is true; types 1 and 5 rebuild the fasting panel 1 s later and 6
     * at once; 2, 3 and 4 post the 30%, 60% and 99% notifications.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FastingEvent event) {
        if (isFinishing()) {
            return;
        }
        if (event.getType() == 1) {
            tecentAnalyze("010-1.0.0-function7");
            if (!FastingMainActivity.resumed) {
                FastingDialogs.showFastingFinishDialog(MainActivity.this, true, () -> {

                });
            }
        }
        if (event.getType() == 1 || event.getType() == 5) {
            // The handler is built on the main thread, where MAIN-mode events arrive, so the inner
            // runOnUiThread runs its block directly.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (fastingTimer != null) {
                                fastingTimer.cancel();
                            }
                            if (fastingTimer != null) {
                                fastingTimer = null;
                            }
                            refreshFastingView();
                        }
                    });
                }
            }, 1000);
        } else if (event.getType() == 6) {
            if (fastingTimer != null) {
                fastingTimer.cancel();
            }
            if (fastingTimer != null) {
                fastingTimer = null;
            }
            refreshFastingView();
        }
        if (event.getType() == 2) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showFastingNotification("30%");
                }
            });
        } else if (event.getType() == 3) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showFastingNotification("60%");
                }
            });

        } else if (event.getType() == 4) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showFastingNotification("99%");
                }
            });
        }
    }

    /**
     * Both request codes check the current permission state rather than grantResults. Code 4 saves
     * the shared bitmap and sends it with ACTION_SEND; code 5 only saves it and toasts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 4) {
            if (permissions.length > 0) {
                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (null != FastingDialogs.shareBitmap) {
                        try {
                            // Names the file by the current millisecond time to keep names apart.
                            String name = System.currentTimeMillis() + ".png";
                            TimeUtils.saveBitmap(FastingDialogs.shareBitmap, name, MainActivity.this);
                            // Built from TimeUtils.getExternalStorageDir() plus /Pictures/ and the
                            // same name just passed to saveBitmap.
                            File file = new File(TimeUtils.getExternalStorageDir() + "/Pictures/" + name);
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.setType("image/*");
                            // The authority is the package name plus .fileprovider;
                            // FileProvider.getUriForFile throws IllegalArgumentException if no
                            // provider with that authority covers the path.
                            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("保存失败");
                        }
                    }

                } else {

                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // After a denial, shouldShowRequestPermissionRationale is false when the
                    // system will no longer ask, so the user is sent to settings.
                    if (!showRationale) {
                        ToastUtils.showShort("请去设置开启存储权限！");
                    }

                }
            }
        }
        if (requestCode == 5) {
            if (permissions.length > 0) {
                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (null != FastingDialogs.shareBitmap) {
                        try {
                            String name = System.currentTimeMillis() + ".png";
                            TimeUtils.saveBitmap(FastingDialogs.shareBitmap, name, MainActivity.this);
                            Toast.makeText(this, getResources().getString(R.string.save_success), Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("保存失败");
                        }
                    }

                } else {

                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (!showRationale) {
                        ToastUtils.showShort("请去设置开启存储权限！");
                    }

                }
            }
        }
    }

    /**
     * A weight or the profile changed: the dashboard's budget and the fragment on screen show it.
     */
    public final void onDataRefresh() {
        // refreshBudget reloads and stores the day; the isAdded checks matter because showTab
        // keeps at most one tab fragment in the container.
        refreshBudget();
        if (homeFragment.isAdded()) {
            homeFragment.refreshView();
        }
        if (weeklyFragment.isAdded()) {
            weeklyFragment.updateCharts();
        }
        if (settingFragment.isAdded()) {
            settingFragment.refreshUserInfo();
        }
    }

    /**
     * Red dot and update icon visibility are checked again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        App.setPrivacyVisibility(mRedPointView);
        App.setUpdateVisibility(iv_new_update);
    }

    /**
     * Request codes differ per screen, but onActivityResult reacts only to result codes.
     */
    @OnClick({R.id.tv_start_fasting_default, R.id.tv_home_date, R.id.iv_record, R.id.iv_sport_next, R.id.iv_record_next, R.id.iv_drinking_water_tracking_next, R.id.tv_start_fasting, R.id.iv_setting, R.id.iv_fasting_next, R.id.tv_this_week_record, R.id.iv_only_watch})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_drinking_water_tracking_next:
                tecentAnalyze("006-1.0.0-function3");
                intent = new Intent(this, WaterActivity.class);
                intent.putExtra("selectDate", selectedDate);
                startActivityForResult(intent, 10);
                break;
            case R.id.tv_start_fasting_default://和下面一样
            case R.id.iv_fasting_next:
                // On a past day this opens the weekly record; on today it refreshes the panel,
                // then opens the running fast or the fasting setup.
                if (!selectedDate.equals(TimeUtils.formatDate(System.currentTimeMillis()))) {
                    tecentAnalyze("018-1.0.0-function15", "record_type", "total");

                    intent = new Intent(this, WeekRecordActivity.class);
                    startActivityForResult(intent, 8);
                } else {
                    refreshFastingView();
                    if (TimeUtils.isFasting()) {
                        intent = new Intent(this, FastingMainActivity.class);
                        startActivity(intent);
                    } else {
                        intent = new Intent(this, FastingActivity.class);
                        startActivityForResult(intent, 4);
                    }
                }

                break;
            case R.id.tv_this_week_record:
                tecentAnalyze("018-1.0.0-function15", "record_type", "total");
                intent = new Intent(this, WeekRecordActivity.class);
                startActivityForResult(intent, 8);
                break;
            case R.id.iv_only_watch:
                // BaseActivity.isFastClick guards this launch against quick repeats.
                if (BaseActivity.isFastClick()) {
                    return;
                }
                intent = new Intent(this, OnlyWatchActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_record:
                // Food entry is blocked only while fasting on today's date.
                if (TimeUtils.isFasting() && selectedDate.equals(TimeUtils.formatDate(System.currentTimeMillis()))) {
                    ToastUtils.showShort("正在禁食中");
                } else {
                    // The food screen edits the selected day, passed as selectDate.
                    intent = new Intent(this, FoodRecordActivity.class);
                    intent.putExtra("selectDate", selectedDate);
                    startActivityForResult(intent, 5);
                }

                break;
            case R.id.iv_sport_next:
                tecentAnalyze("015-1.0.0-function12");
                intent = new Intent(this, AddSportActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("date", selectedDate);
                // type 0 and the selected date go to AddSportActivity.
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_record_next:
                tecentAnalyze("017-1.0.0-function14");
                // type 0 makes the weight dialog report its event on save.
                showWeightDialog(selectedDate, 0);
                break;
            case R.id.tv_start_fasting:
                markGuideSteps();
                // Start and end times go to preferences before refreshFastingView and
                // saveFastingRecord, which both read them; end is start plus the plan's hours in
                // ms, so 16 hours add 57600000.
                PrefsUtils.putLong("fasting_start_time", System.currentTimeMillis());
                PrefsUtils.putLong("fasting_end_time", System.currentTimeMillis() + (FastingConstants.fastingHours[PrefsUtils.getInt("fasting_type", 0)] * 60 * 60 * 1000));
                refreshFastingView();
                saveFastingRecord();
                // The reported label is the plan title followed by its hours ratio, such as the
                // title then 16/8.
                tecentAnalyze("009-1.0.0-function6", "fasting_type", fasting_title[PrefsUtils.getInt("fasting_type", 0)] + FastingConstants.fastingHours[PrefsUtils.getInt("fasting_type", 0)] + "/" + (24 - FastingConstants.fastingHours[PrefsUtils.getInt("fasting_type", 0)]));
                Intent intent1 = new Intent(this, FastingMainActivity.class);
                // The plan index, not its hours, is passed as fasting_time.
                intent1.putExtra("fasting_time", PrefsUtils.getInt("fasting_type", 0));
                startActivity(intent1);
                break;
            case R.id.tv_home_date:
                showCalendarDialog();
                break;
            case R.id.iv_setting:
                intent = new Intent(this, SettingActivity.class);
                startActivityForResult(intent, 10);
                break;
        }
    }

    /**
     * Closing sends the user to the give-up dialog, while ok_ll starts the reward ad with this
     * layer. In variant B the video icon is hidden and autoClaimTimerA claims after the countdown;
     * either button stops that timer first.
     */
    public final void showFirstTaskDialog() {
        firstTaskLayer = AnyLayer.with(MainActivity.this);
        firstTaskLayer.contentView(R.layout.dialog_finish_first_task_2)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void bind(AnyLayer dialogLayer) {

                        ImageView ivVideoIcon = dialogLayer.getView(R.id.iv_ad_flag);
                        claimLayout = dialogLayer.getView(R.id.ok_ll);
                        autoClaimText = dialogLayer.getView(R.id.ok_tv);
                        // Variant B: no video icon, and the label starts at 5 s before the timer
                        // takes over.
                        if (adVersion.equals("B")) {
                            ivVideoIcon.setVisibility(View.GONE);
                            autoClaimText.setText("5S后自动领");
                        }


                    }
                }).onClickToDismiss(R.id.iv_close, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        if (adVersion.equals("B")) {
                            if (autoClaimTimerA != null) {
                                autoClaimTimerA.cancel();
                            }
                        }
                        // The first-task layer itself is closed by onClickToDismiss; this click
                        // only adds the give-up dialog.
                        showGiveUpDialog();
                    }
                }).onClick(R.id.ok_ll, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        if (adVersion.equals("B")) {
                            if (autoClaimTimerA != null) {
                                autoClaimTimerA.cancel();
                            }
                        }
                        // The layer goes to showRewardAd to be dismissed once the video shows.
                        showRewardAd(layer);
                    }
                }).show();
        if (adVersion == null) return;
        if (adVersion.equals("B")) {
            autoClaimTimerA.start();
        }

    }

    /**
     * Confirmation that seven free VIP days were granted; only ok_tv closes it.
     */
    public final void showSevenDaysDialog() {
        AnyLayer.with(MainActivity.this)
                .contentView(R.layout.dialog_get_seven_days)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .onClickToDismiss(R.id.ok_tv)
                .show();

    }

    /**
     * Builds a new layer on each call and keeps only the latest in loadingLayer; its icon turns
     * once per second without end.
     */
    public void showLoadingLayer() {
        loadingLayer = AnyLayer.with(MainActivity.this);
        loadingLayer.contentView(R.layout.dialog_loading)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.bg_90000))
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer layer) {
                        ImageView imageView = layer.getView(R.id.ivLoading);
                        RotateAnimation rotateAnimation = new RotateAnimation(
                                0,
                                360,
                                Animation.RELATIVE_TO_SELF,
                                0.5f,
                                Animation.RELATIVE_TO_SELF,
                                0.5f);
                        // 设置动画持续时间（以毫秒为单位）
                        rotateAnimation.setDuration(1000);
                        // 设置动画插值器以使其线性
                        LinearInterpolator lin = new LinearInterpolator();
                        rotateAnimation.setInterpolator(lin);
                        // 设置动画重复
                        rotateAnimation.setRepeatCount(Animation.INFINITE);
                        rotateAnimation.setRepeatMode(Animation.RESTART);
                        // 开始动画
                        imageView.startAnimation(rotateAnimation);

                    }
                }).show();
    }

    /**
     * Opens with the free option selected. The benefit grid holds five items in three columns, and
     * prices come from remote parameters with defaults 99 and 49. The free option is hidden, with
     * pay selected, during review, when ads are off or when needThreeTask is "off"; otherwise
     * tapping either option switches showFreeOption. The confirm button acts only for the free
     * option, through the video-ad tip.
     */
    public void showVipDialog() {
        showFreeOption = true;
        vipLayer = AnyLayer
                .with(MainActivity.this);
        vipLayer.contentView(R.layout.dialog_pro_vip2)
                .backgroundColorInt(ContextCompat.getColor(MainActivity.this, R.color.update_bg))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.BOTTOM)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                }).bindData(new LayerManager.IDataBinder() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void bind(AnyLayer layer) {
                        RecyclerView rv_vip_ad = layer.getView(R.id.rv_vip_ad);
                        TextView tv_origin_price = layer.getView(R.id.tv_origin_price);
                        TextView tv_price = layer.getView(R.id.tv_price);
                        ConstraintLayout clPay = layer.getView(R.id.cl_pay);
                        ConstraintLayout clFree = layer.getView(R.id.cl_free);
                        paySelectedFlag = layer.getView(R.id.pay_selected_flag);
                        freeSelectedFlag = layer.getView(R.id.free_selected_flag);
                        sureText = layer.getView(R.id.sure_tv);
                        onlyTodayText = layer.getView(R.id.only_today_tv);
                        String[] appNames = {"解锁所有数据", "营养摄入分析", "BIM与体脂率", "免广告", "新功能优先体验"};
                        int[] appIcons = {R.mipmap.ad_1, R.mipmap.ad_2, R.mipmap.ad_3, R.mipmap.ad_4, R.mipmap.ad_5};
                        List<VipBean> vipBeans = new ArrayList<>();
                        // appNames and appIcons are paired by index, five entries each.
                        for (int i = 0; i < 5; i++) {

                            VipBean vipBean = new VipBean();
                            vipBean.setPic(appIcons[i]);
                            vipBean.setText(appNames[i]);
                            vipBeans.add(vipBean);
                        }
                        rv_vip_ad.setLayoutManager(new GridLayoutManager(MainActivity.this, 3));
                        rv_vip_ad.setAdapter(new VipAdapter(vipBeans));

                        tv_origin_price.setText("原价：¥ " + BFYConfig.getOtherParamsForKey("original_price", "99"));
                        tv_price.setText(BFYConfig.getOtherParamsForKey("money", "49"));

                        // Any one of the three conditions is enough to hide the free option.
                        boolean shouldHideFreeOption = BFYMethod.isReviewState()
                                || !BFYMethod.isShowAdState()
                                || BFYConfig.getOtherParamsForKey("needThreeTask", "off").equals("off");

                        if (shouldHideFreeOption) {
                            clFree.setVisibility(View.GONE);
                            showFreeOption = false;
                            sureText.setText(BFYConfig.getOtherParamsForKey("money", "49") + "元立即开通");
                            sureText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            onlyTodayText.setVisibility(View.INVISIBLE);
                        }

                        if (!shouldHideFreeOption) {
                            clPay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showFreeOption = false;
                                    updateVipButtons();
                                }
                            });
                            clFree.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showFreeOption = true;
                                    updateVipButtons();
                                }
                            });
                        }

                    }
                }).onClickToDismiss(R.id.iv_vip2_close).onClick(R.id.tv_restore, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {


                    }
                }).onClick(R.id.cl_sure, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        // The pay option has no action here; only the free option leads on to the
                        // video tip.
                        if (showFreeOption) {
                            showVideoAdTip();
                        }
                    }
                }).show();
    }


    /**
     * Spinner at 1.5 s per turn with the tip text, then videoAdTimer starts the reward ad 1 s
     * later.
     */
    public void showVideoAdTip() {
        videoAdTipLayer = AnyLayer.with(MainActivity.this);
        videoAdTipLayer
                .contentView(R.layout.dialog_video_ad_tip)//设置布局
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer layer) {
                        ImageView imageView = layer.getView(R.id.ivLoading);
                        RotateAnimation rotateAnimation = new RotateAnimation(
                                0,
                                360,
                                Animation.RELATIVE_TO_SELF,
                                0.5f,
                                Animation.RELATIVE_TO_SELF,
                                0.5f);
                        // 设置动画持续时间（以毫秒为单位）
                        rotateAnimation.setDuration(1500);
                        // 设置动画插值器以使其线性
                        LinearInterpolator lin = new LinearInterpolator();
                        rotateAnimation.setInterpolator(lin);
                        // 设置动画重复
                        rotateAnimation.setRepeatCount(Animation.INFINITE);
                        rotateAnimation.setRepeatMode(Animation.RESTART);
                        // 开始动画
                        imageView.startAnimation(rotateAnimation);
                        TextView contentView = layer.getView(R.id.tvContent);
                        contentView.setText(R.string.video_ad_tip);


                    }
                }).show();
        videoAdTimer.start();
    }

}
