/*
 * Shows a running fast. On creation it reads the stored fast type and start and end times, fills
 * the header, and starts a one-second countdown. Each tick refreshes the remaining-time text and
 * shows a progress tip at 30%, 60% or 99% of the target hours. The same tip panel can also be
 * driven by FastingEvent messages while the activity is registered with EventBus, between initView
 * and onDestroy. Ending the fast goes through the exit dialog, which closes the matching
 * FastingData entry in today's or yesterday's NutritionInfo row, clears the stored times and posts
 * a type-6 event. Permission results with request codes 4 and 5 share or save
 * FastingDialogs.shareBitmap.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.FastingData;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.view.FastingView;

import app.data.util.FastingConstants;
import app.data.util.FastingDialogs;
import app.data.util.FastingEvent;
import app.data.util.NutritionRepository;
import app.data.util.PrefsUtils;
import app.data.util.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FastingMainActivity extends BaseActivity {
    @BindView(R.id.ftv_progress)
    public FastingView fastingView;
    @BindView(R.id.iv_top)
    public ImageView iv_top;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_icon)
    public ImageView iv_icon;
    @BindView(R.id.tv_rest_time)
    public TextView tv_rest_time;
    @BindView(R.id.tv_time_tips)
    public TextView tv_time_tips;
    @BindArray(R.array.fasting_title)
    public String[] fasting_title;
    @BindArray(R.array.fasting_tips)
    public String[] fasting_tips;
    @BindView(R.id.tv_countdown_time) public TextView tv_countdown_time;
    @BindView(R.id.tv_start_time) public TextView tv_start_time;
    @BindView(R.id.tv_end_time) public TextView tv_end_time;
    @BindView(R.id.tv_fasting_time) public TextView tv_fasting_time;
    @BindView(R.id.tv_tips) public TextView tv_tips;
    @BindView(R.id.tv_percent) public TextView tv_percent;
    @BindView(R.id.rtl_result) public RelativeLayout rtl_result;
    /**
     * Index of the chosen plan, copied once from the "fasting_type" preference in initView. It
     * must stay within fastingHours, fastingIconIds and fasting_title. updateViews and the
     * once-a-minute refresh use this field, while the tip thresholds in onTick re-read the
     * preference on every tick.
     */
    public int fastingType;

    /**
     * Cleared by closeFastingRecords when it closes an entry matching the stored start time.
     * updateFastingRecords reads it to decide whether yesterday's row must be searched as well.
     */
    public boolean needsRecord = true;

    /**
     * Static, so every instance shares it. It is set in onResume and reset only in onDestroy
     * within this class.
     */
    public static boolean resumed = false;
    @Override
    public int getLayout() {
        return R.layout.activity_fasting_main;
    }

    /**
     * Counts one-second ticks so the progress view is redrawn once every 60 ticks rather than
     * every second. It is reset to 0 at each redraw.
     */
    public int tickCount = 0;
    /**
     * Counts down 79,200,000 ms (22 hours) in 1,000 ms steps. It is started in initView only while
     * a fast is active, and cancelled in onDestroy or once TimeUtils reports the fast is over.
     * onFinish is empty, so when the count runs out the texts stop changing.
     */
    public CountDownTimer timer = new CountDownTimer(79200000L, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tickCount++;
            if (tickCount == 60) {
                tickCount = 0;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 更新视图
                        fastingView.setFastingHours(FastingConstants.fastingHours[fastingType]);
                    }
                });
            }
            //更新UI
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The countdown text is rewritten on every tick, independent of the 60-tick
                    // view redraw.
                    tv_countdown_time.setText(TimeUtils.getCountdownText());
                }
            });
            // Cancelling does not end this call, so the threshold checks below still run once on
            // the tick that cancels.
            if (!TimeUtils.isFasting()) {
                timer.cancel();
            }

            // Thresholds are fractions of the target expressed in seconds, computed with integer
            // arithmetic. For a 16-hour target, 16 * 3600 = 57,600 s, so 30% is 17,280 s and 60%
            // is 34,560 s.
            if (TimeUtils.isFasting()) {
                // 未达到 30% 时不提示
                if (TimeUtils.getFastingSeconds() > 0 && TimeUtils.getFastingSeconds() < FastingConstants.fastingHours[PrefsUtils.getInt("fasting_type", 0)] * 60 * 60 * 3 / 10) {
                    return;
                }
                // 断食达到 30%
                if (TimeUtils.getFastingSeconds() > FastingConstants.fastingHours[PrefsUtils.getInt("fasting_type", 0)] * 60 * 60 * 3 / 10 && TimeUtils.getFastingSeconds() < FastingConstants.fastingHours[PrefsUtils.getInt("fasting_type", 0)] * 60 * 60 * 6 / 10) {
                    // Between 30% and 60% the panel gets the 30% tip. The visibility check below
                    // only changes the panel when it is not already shown.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (rtl_result.getVisibility() != View.VISIBLE) {
                                rtl_result.setVisibility(View.VISIBLE);
                            }
                            tv_tips.setText(getTipByPercent("30%"));
                            tv_percent.setText("30%");
                        }
                    });
                }
            } if (TimeUtils.getFastingSeconds() > FastingConstants.fastingHours[PrefsUtils.getInt("fasting_type", 0)] * 60 * 60 * 6 / 10 && TimeUtils.getFastingSeconds() < FastingConstants.fastingHours[PrefsUtils.getInt("fasting_type", 0)] * 60 * 60 * 99 / 110) {
                // 断食达到 60%
                runOnUiThread(new Runnable() {
                    // This block belongs to a check placed after the isFasting block closes, so it
                    // also runs on a tick where the fast has ended. It matches from 60% up to
                    // 99/110 of the target, which is 51,840 s for 16 hours.
                    @Override
                    public void run() {
                        if (rtl_result.getVisibility() != View.VISIBLE) {
                            rtl_result.setVisibility(View.VISIBLE);
                        }
                        tv_tips.setText(getTipByPercent("60%"));
                        tv_percent.setText("60%");
                    }
                });
            } else if (TimeUtils.getFastingSeconds() > FastingConstants.fastingHours[PrefsUtils.getInt("fasting_type", 0)] * 60 * 60 * 99 / 100) {
                // 断食达到 99%
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (rtl_result.getVisibility() != View.VISIBLE) {
                            rtl_result.setVisibility(View.VISIBLE);
                        }
                        tv_tips.setText(getTipByPercent("99%"));
                        tv_percent.setText("99%");
                    }
                });
            }
        }

        @Override
        public void onFinish() {
        }
    };


    /**
     * 获取头部提示语
     */
    public static String getTipByPercent(String percent) {
        // "30%" and "60%" get their own tips and any other string gets the final one. A null
        // argument would throw, as switching on a null String does.
        String tip = "";

        switch (percent) {
            case "30%":
                tip = "离目标更进一步啦 ！感到饥饿时，多喝水";
                break;
            case "60%":
                tip = "只有尝试过，努力过，坚持过，才能有收获！感到疲惫时，多走动";
                break;
            default:
                tip = "成功就差一步之遥了，加油！定期禁食既可提高脑力，又有助于减轻体重";
                break;
        }

        return tip;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Only a present, non-empty "notification" extra is passed to tecentAnalyze under the
        // "percent" key.
        if (getIntent().getStringExtra("notification") != null && !getIntent().getStringExtra("notification").equals("")) {
            tecentAnalyze("014-1.0.0-function11", "percent", getIntent().getStringExtra("notification"));
        }

        // With no fast running the activity closes at once, without registering for events or
        // starting the timer.
        if (!TimeUtils.isFasting()) {
            finish();
        } else {
            PrefsUtils.putBoolean("show_success_true", true);
            PrefsUtils.putBoolean("show_FastingMainActivity", true);
            //手机状态栏
            setStatusHeight(iv_top);
            // Pairs with the unregister in onDestroy; until then this instance receives
            // FastingEvent posts in onMessageEvent.
            EventBus.getDefault().register(this);
            // fastingType indexes fastingHours, fastingIconIds and fasting_title, so the stored
            // "fasting_type" must stay within the bounds of all three.
            fastingType = PrefsUtils.getInt("fasting_type", 0);
            // 更新视图
            updateViews();
            // 启动计时器
            timer.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared here, the static flag stays false until some instance resumes again.
        resumed = false;
        EventBus.getDefault().unregister(this);
        // timer is assigned when the activity is constructed, so this check always passes.
        // Cancelling also covers the path where initView finished early without starting it.
        if (timer != null) {
            timer.cancel();
        }
    }

    // 处理禁食相关事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FastingEvent event) {
        // 如果 Activity的生命周期已经被销毁的话，就跳过执行
        if (isFinishing()) {
            return;
        }
        // Only types 1 to 4 are handled. Type 1 opens the finish dialog with an empty callback,
        // and types 2 to 4 show the 30%, 60% and 99% tips. Any other type is ignored, including
        // the 6 this activity posts when a fast ends. Unlike the timer path, these branches set
        // the panel visible without checking first.
        if (event.getType() == 1) {
            FastingDialogs.showFastingFinishDialog(this, false, () -> {
            });
        } else if (event.getType() == 2) {
            // 断食达到 30%
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rtl_result.setVisibility(View.VISIBLE);
                    tv_tips.setText(getTipByPercent("30%"));
                    tv_percent.setText("30%");
                }
            });
        } else if (event.getType() == 3) {
            // 断食达到 60%
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rtl_result.setVisibility(View.VISIBLE);
                    tv_percent.setText("60%");
                    tv_tips.setText(getTipByPercent("60%"));
                }
            });
        } else if (event.getType() == 4) {
            // 断食达到 99%
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rtl_result.setVisibility(View.VISIBLE);
                    tv_percent.setText("99%");
                    tv_tips.setText(getTipByPercent("99%"));
                }
            });
        }
    }

    /**
     * Fills the header from fastingType and the stored start and end times, so fastingType must be
     * set before this runs. For a 16-hour plan the rest text reads "/8" (24 - 16).
     */
    public final void updateViews() {
        fastingView.setFastingHours(FastingConstants.fastingHours[fastingType]);
        tv_start_time.setText(TimeUtils.formatTime(PrefsUtils.getLong("fasting_start_time", 0L), "HH:mm"));
        tv_end_time.setText(TimeUtils.formatTime(PrefsUtils.getLong("fasting_end_time", 0L), "HH:mm"));
        tv_title.setText(fasting_title[fastingType]);
        iv_icon.setImageResource(FastingConstants.fastingIconIds[fastingType]);
        tv_fasting_time.setText(FastingConstants.fastingHours[fastingType] + "");
        tv_time_tips.setText(getString(R.string.fasting_time, FastingConstants.fastingHours[fastingType]));
        tv_rest_time.setText("/" + (24 - FastingConstants.fastingHours[fastingType]));
    }

    @OnClick({R.id.iv_back, R.id.tv_finish_fasting})
    public void onViewClicked(View view) {
        // Both bound views route here. Back just closes the activity, while finish-fasting passes
        // the closing steps to FastingDialogs.showFastingExitDialog as a callback.
        switch (view.getId()) {
            case R.id.tv_finish_fasting:
                // 结束断食
                FastingDialogs.showFastingExitDialog(this, () -> {
                    //修改状态为结束断食显示
                    PrefsUtils.putBoolean("show_success_true", false);
                    tecentAnalyze("013-1.0.0-function10");
                    // 结束已有断食的计时
                    updateFastingRecords();
                    // 清空开始断食时间和结束断食时间
                    PrefsUtils.putLong("fasting_start_time", 0L);
                    // These resets must follow updateFastingRecords, because closeFastingRecords
                    // finds the entry by comparing against the stored fasting_start_time.
                    PrefsUtils.putLong("fasting_end_time", 0L);
                    FastingEvent fastingEvent = new FastingEvent();
                    fastingEvent.setType(6);
                    // Type 6 informs other subscribers that the fast ended; this activity's own
                    // handler has no branch for it.
                    EventBus.getDefault().post(fastingEvent);

                    finish();
                });
                break;
            case R.id.iv_back:
                finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 4 saves the shared bitmap and then starts an ACTION_SEND intent for it, while code
        // 5 only saves it. Both re-check the permission with checkSelfPermission instead of
        // reading grantResults, and both do nothing when FastingDialogs.shareBitmap is null.
        if (requestCode == 4 && permissions.length > 0) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                if (FastingDialogs.shareBitmap != null) {
                    try {
                        // The file is named after the current time in milliseconds, and the same
                        // name is used to rebuild its path below.
                        String fileName = System.currentTimeMillis() + ".png";
                        TimeUtils.saveBitmap(FastingDialogs.shareBitmap, fileName, FastingMainActivity.this);

                        // The path is rebuilt from getExternalStorageDir() plus "/Pictures/" and must
                        // match where saveBitmap writes the file.
                        File imagePath = new File(TimeUtils.getExternalStorageDir() + "/Pictures/" + fileName);

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        // The authority is the package name plus ".fileprovider". It must match a
                        // FileProvider declared for this app that exposes this path, or
                        // getUriForFile throws IllegalArgumentException.
                        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imagePath));
                        // Lets the receiving app read the content URI without holding storage
                        // permission of its own.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // An IOException from saveBitmap ends the attempt with a toast, and no
                        // intent is started.
                        ToastUtils.showShort("保存失败");
                    }
                }

            } else {
                // When permission is missing and no rationale would be shown, the user is told to
                // enable storage in settings. Otherwise this result shows nothing.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ToastUtils.showShort("请去设置开启存储权限！");
                }
            }
        }

        if (requestCode == 5 && permissions.length > 0) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                if (FastingDialogs.shareBitmap != null) {
                    try {
                        String fileName = System.currentTimeMillis() + ".png";
                        TimeUtils.saveBitmap(FastingDialogs.shareBitmap, fileName, FastingMainActivity.this);
                        // Unlike code 4, a successful save here only shows the save-success toast.
                        Toast.makeText(FastingMainActivity.this, getResources().getString(R.string.save_success), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showShort("保存失败");
                    }
                }

            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ToastUtils.showShort("请去设置开启存储权限！");
                }
            }
        }

    }

    /**
     * 结束已有断食的计时
     */
    public final void updateFastingRecords() {
        // Only the first row for today's formatted date is examined.
        List<NutritionInfo> nutritionInfoList = NutritionRepository.findByDate(TimeUtils.formatDate(System.currentTimeMillis()));
        // Set before the search; closeFastingRecords clears it when it closes an entry.
        needsRecord = true;
        if (nutritionInfoList.size() != 0) {
            NutritionInfo nutritionInfo = nutritionInfoList.get(0);
            if (!TextUtils.isEmpty(nutritionInfo.getFasting())) {
                // The fasting column holds a JSON array of FastingData. It is parsed and written
                // back with the same TypeToken, so the stored format stays the same.
                List<FastingData> fastingDataList = new Gson().fromJson(nutritionInfo.getFasting(), new TypeToken<List<FastingData>>() {
                }.getType());

                fastingDataList = closeFastingRecords(fastingDataList);

                nutritionInfo.setFasting(new Gson().toJson(fastingDataList, new TypeToken<List<FastingData>>() {
                }.getType()));
            }

            // Runs whenever a row exists, even when its fasting field was empty. It saves this
            // row's changes to every row whose time column equals this row's time.
            nutritionInfo.updateAll("time=?", nutritionInfo.getTime());

        }

        // Only when nothing was closed in today's row is the row dated 24 hours earlier searched
        // the same way; no earlier day is checked.
        if (needsRecord) {
            // 昨天
            nutritionInfoList = NutritionRepository.findByDate(TimeUtils.formatDate(System.currentTimeMillis() - 1 * 24 * 60 * 60 * 1000));
            // Set again before the second search, though this method does not read its value after
            // that pass.
            needsRecord = true;
            if (nutritionInfoList.size() != 0) {
                NutritionInfo nutritionInfo = nutritionInfoList.get(0);
                if (!TextUtils.isEmpty(nutritionInfo.getFasting())) {
                    List<FastingData> fastingDataList = new Gson().fromJson(nutritionInfo.getFasting(), new TypeToken<List<FastingData>>() {
                    }.getType());

                    fastingDataList = closeFastingRecords(fastingDataList);

                    nutritionInfo.setFasting(new Gson().toJson(fastingDataList, new TypeToken<List<FastingData>>() {
                    }.getType()));
                }

                nutritionInfo.updateAll("time=?", nutritionInfo.getTime());

            }

        }

    }

    /**
     * 关闭之前记录中的禁食计时
     */
    public final List<FastingData> closeFastingRecords(List<FastingData> fastingDataList) {

        // Every entry is copied to the new list in its original order. Entries whose start time
        // equals fasting_start_time are changed in place, so the caller's objects change too. An
        // empty input returns an empty list, and each of several matching entries would be closed.
        List<FastingData> fastingDataNewList = new ArrayList<>();

        for (FastingData fastingData : fastingDataList) {
            if (fastingData.getStartFastingTime() ==
                    PrefsUtils.getLong("fasting_start_time", 0L)) {
                // The end time is stored in the fasting_end_time_temp preference and read back, so
                // it also stays stored there after the call.
                PrefsUtils.putLong("fasting_end_time_temp", System.currentTimeMillis());
                needsRecord = false;

                fastingData.setEndFastingTime(PrefsUtils.getLong("fasting_end_time_temp", 0L));
                fastingData.setFasting(true);
                // The two-day flag and per-day durations come from TimeUtils calls that take
                // nothing from this entry.
                fastingData.setTwoDay(TimeUtils.isTwoDay());
                fastingData.setFirstDdyFastingTime(TimeUtils.getFirstDayFastingTime());
                fastingData.setSecondDdyFastingTime(TimeUtils.getSecondDayFastingTime());
            }

            fastingDataNewList.add(fastingData);
        }

        return fastingDataNewList;

    }

    // 程序的生命周期function
    @Override
    public void onResume() {
        super.onResume();
        // This flag stays true through onPause, since only onDestroy in this class clears it.
        resumed = true;
    }
}
