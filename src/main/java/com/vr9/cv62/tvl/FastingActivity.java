/*
 * Shows a horizontal list of fasting plans and starts the chosen one, first putting up a video-ad
 * prompt for some plans. A tap either calls startFasting at once or shows the prompt and posts a
 * FastingUnlockTask 1500 ms later. startFasting writes the plan's start time, end time and type to
 * preferences and sends an analytics event. It then appends a FastingData record to today's
 * NutritionInfo row, opens FastingMainActivity and finishes. The static helpers give outside
 * classes the smasher, the date format, the tip animation and startFasting. playTipsAnimation pops
 * up a tip panel, bursts particles from it and then smashes it.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.fadai.particlesmasher.ParticleSmasher;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.adapter.FastingAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.FastingData;
import com.vr9.cv62.tvl.bean.NutritionInfo;

import app.listeners.FastingUnlockTask;
import app.data.util.FastingConstants;
import app.data.util.FastingDialogs;
import app.data.util.NutritionRepository;
import app.data.util.PrefsUtils;
import app.data.util.TimeUtils;
import app.tvl.main.core.decoration.SpaceItemDecoration;

import com.blankj.utilcode.util.SizeUtils;
import com.fadai.particlesmasher.SmashAnimator;
import com.plattysoft.leonids.ParticleSystem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FastingActivity extends BaseActivity {

    /**
     * Filled in by FastingActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.iv_top)
    public ImageView iv_top;
    @BindView(R.id.rc_fasting)
    public RecyclerView rc_fasting;

    public FastingAdapter adapter;

    @BindView(R.id.cl_show_ad_over_tips)
    public ConstraintLayout cl_show_ad_over_tips;
    @BindView(R.id.ll_tips)
    public LinearLayout ll_tips;
    @BindView(R.id.iv_tips)
    public ImageView iv_tips;
    @BindView(R.id.iv_main_tip)
    public ImageView iv_main_tip;
    @BindView(R.id.tv_main_tip)
    public TextView tv_main_tip;

    /**
     * Indexed by plan position, the same index used for FastingConstants.fastingHours.
     */
    @BindArray(R.array.fasting_title)
    public String[] fasting_title;

    /**
     * Stays null until initView runs, which is why the smash step checks it.
     */
    public ParticleSmasher particleSmasher;
    /**
     * Day-level format, used to compare a plan's stored unlock date with today.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Static accessors that let other classes reach this activity's fields and methods.
     */
    public static ParticleSmasher getParticleSmasher(FastingActivity activity) {
        return activity.particleSmasher;
    }

    public static SimpleDateFormat getDateFormat(FastingActivity activity) {
        return activity.dateFormat;
    }

    public static void playTipAnimation(FastingActivity activity) {
        activity.playTipsAnimation();
    }

    /**
     * A plan just unlocked by the reward video starts at once.
     */
    public static void startUnlockedFasting(FastingActivity activity, int position) {
        activity.startFasting(position);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_fasting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        particleSmasher = new ParticleSmasher(this);
        setStatusHeight(iv_top);
        // Plans scroll sideways in normal, not reversed, order.
        rc_fasting.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapter = new FastingAdapter(this, position -> {
            // Plans other than the first open an ad prompt first, unless this plan's stored date is today
            if (position != 0 && BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !PrefsUtils.getString("csl_ad_FastingActivity" + position, "0").equals(dateFormat.format(new Date()))) {
                // A key that was never stored reads "0", which never matches a formatted date. So
                // a plan never marked today, such as key "csl_ad_FastingActivity2", gets the
                // prompt. The unlock task then runs 1500 ms later on the main thread.
                FastingDialogs.showVideoAdTip(this);
                new Handler().postDelayed(new FastingUnlockTask(this, position), 1500);
            } else {
                startFasting(position);
            }
        });
        // 21 dp is converted to pixels, and the decoration is inserted at index 0, ahead of any
        // others.
        rc_fasting.addItemDecoration(new SpaceItemDecoration(1, SizeUtils.dp2px(21.0F), true), 0);
        rc_fasting.setAdapter(adapter);
    }

    /**
     * Sets the three step flags; calling it again changes nothing.
     */
    public final void markStepsComplete() {
        PrefsUtils.putBoolean("step3", true);
        PrefsUtils.putBoolean("step4", true);
        PrefsUtils.putBoolean("step5", true);
    }

    /**
     * position must be a valid index into both fastingHours and fasting_title, or this throws
     * before anything is launched.
     */
    public final void startFasting(int position) {
        markStepsComplete();
        PrefsUtils.putLong("fasting_start_time", System.currentTimeMillis());
        // End time is now plus the plan's hours in milliseconds, so 16 hours adds 57,600,000 ms.
        // The clock is read again here, so end can exceed start by a few extra milliseconds.
        PrefsUtils.putLong("fasting_end_time", System.currentTimeMillis() + FastingConstants.fastingHours[position] * 60 * 60 * 1000);
        PrefsUtils.putInt("fasting_type", position);

        // Reads the type back from preferences, just written as position. The label is title,
        // hours, "/", then 24 minus hours, so a 16-hour plan ends in "16/8".
        tecentAnalyze("009-1.0.0-function6", "fasting_type", fasting_title[PrefsUtils.getInt("fasting_type", 0)] + FastingConstants.fastingHours[PrefsUtils.getInt("fasting_type", 0)] + "/" + (24 - FastingConstants.fastingHours[PrefsUtils.getInt("fasting_type", 0)]));
        // Must run after the preference writes above, because it builds the record from them.
        saveFastingRecord();

        // Sets result code 88 before finishing, so a caller that used startActivityForResult
        // receives it.
        setResult(88);
        Intent intent = new Intent(this, FastingMainActivity.class);
        intent.putExtra("fasting_time", position);
        startActivity(intent);
        finish();
    }

    /**
     * Builds one FastingData from the stored start, end and type and marks it not fasting. It then
     * adds the record to the NutritionInfo row for today's date, creating the row if none exists.
     */
    public final void saveFastingRecord() {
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
        // Looks up rows whose time equals today's formatted date.
        List<NutritionInfo> list = NutritionRepository.findByDate(TimeUtils.formatDate(System.currentTimeMillis()));
        // No row for today: save a new one holding a one-element JSON list.
        if (list.size() == 0) {
            NutritionInfo nutritionInfo = new NutritionInfo();
            nutritionInfo.setTime(TimeUtils.formatDate(System.currentTimeMillis()));
            nutritionInfo.setFasting(new Gson().toJson(fastingDataList, new TypeToken<List<FastingData>>() {
            }.getType()));
            nutritionInfo.save();
        } else {
            // Only the first matching row's stored list is extended.
            NutritionInfo nutritionInfo = list.get(0);
            String json = "";
            // A row with no fasting JSON yet gets a fresh one-element list.
            if (TextUtils.isEmpty(nutritionInfo.getFasting())) {
                json = new Gson().toJson(fastingDataList, new TypeToken<List<FastingData>>() {
                }.getType());
            } else {
                // Earlier records are kept, and the new one is appended at the end.
                List<FastingData> storedList = new Gson().fromJson(nutritionInfo.getFasting(), new TypeToken<List<FastingData>>() {
                }.getType());
                storedList.addAll(fastingDataList);
                json = new Gson().toJson(storedList, new TypeToken<List<FastingData>>() {
                }.getType());
            }
            nutritionInfo.setFasting(json);
            // Writes the merged JSON to every row with this time value, not only the first.
            nutritionInfo.updateAll("time=?", nutritionInfo.getTime());
        }
    }

    /**
     * Shows the overlay and scales the panel from 30% to full size on both axes over 500 ms.
     */
    public final void playTipsAnimation() {
        cl_show_ad_over_tips.setVisibility(View.VISIBLE);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(ll_tips, "scaleX", 0.3f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(ll_tips, "scaleY", 0.3f, 1.0f);
        scaleXAnimator.setDuration(500);
        scaleYAnimator.setDuration(500);
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.play(scaleXAnimator).with(scaleYAnimator);
        scaleAnimatorSet.start();
        // After 100 ms, emits a one-shot burst of 100 particles from iv_tips, each living 450 ms.
        // The null check skips it once bindings are cleared.
        new Handler().postDelayed(() -> {
            if (cl_show_ad_over_tips != null) {
                ParticleSystem particleEffect = new ParticleSystem(this, 130, R.drawable.circle_white_8, 450L);
                particleEffect.setSpeedRange(0.2f, 0.35f);
                particleEffect.setScaleRange(0.8f, 1.3f);
                particleEffect.setAcceleration(0.0001f, 90);
                particleEffect.setRotationSpeedRange(90.0f, 180.0f);
                particleEffect.setFadeOut(200L, new AccelerateInterpolator());
                particleEffect.oneShot(iv_tips, 100);
            }
        }, 100);
        // Added after start(), but the set runs for 500 ms, so the end callback still arrives.
        scaleAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // 500 ms after the scale-up ends, about 1 s in, smashes the panel. This happens
                // only if the overlay is still visible and the smasher exists.
                new Handler().postDelayed(() -> {
                    if (cl_show_ad_over_tips != null && cl_show_ad_over_tips.getVisibility() == View.VISIBLE && particleSmasher != null) {
                        SmashAnimator smashAnimator = particleSmasher.with(ll_tips);
                        smashAnimator.setStyle(1);
                        smashAnimator.setHorizontalMultiple(1.3f);
                        smashAnimator.setVerticalMultiple(6.0f);
                        smashAnimator.start();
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
     * Only the back button is bound here; it closes the screen without a result.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
