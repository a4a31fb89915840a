/*
 * A main-thread Handler runs tick once when the service is created, and each tick reposts itself
 * one second later until onDestroy removes it. On each tick, checkFasting reads the start and end
 * times from PrefsUtils and derives a stage from 0 to 4 from how much of the fast has elapsed. It
 * posts at most one event per check.
 */
package com.vr9.cv62.tvl.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import app.data.util.FastingEvent;
import app.data.util.PrefsUtils;

/**
 * 断食进度：每秒检查一次，断食达到 30%/60%/99% 时发送 FastingEvent 2/3/4，结束时发送 1。
 * 每次断食每个事件只发一次；已发到的阶段与断食开始时间一起存于 PrefsUtils，重启应用后不再重发。
 */
public class BackgroundService extends Service {
    /**
     * 阶段 1 … 4（30%、60%、99%、结束）对应的事件
     */
    private static final int[] EVENT_TYPES = {0, 2, 3, 4, 1};

    /**
     * The main looper is used, so checkFasting and its EventBus posts run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            checkFasting();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        handler.post(tick);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it kills it, which restarts
        // ticking through onCreate.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void checkFasting() {
        long start = PrefsUtils.getLong("fasting_start_time", 0L);
        long end = PrefsUtils.getLong("fasting_end_time", 0L);
        if (start == 0) {
            return;
        }
        // A stored stage counts only if it was saved for this same start time, so a new fast reads
        // as stage 0.
        int postedStage = PrefsUtils.getLong("fasting_event_start", 0L) == start ? PrefsUtils.getInt("fasting_event_stage", 0) : 0;
        long now = System.currentTimeMillis();
        int stage;
        if (now >= end) {
            stage = 4;
        } else {
            // For example, a 10-hour fast at 6.5 hours gives 23,400,000 × 100 / 36,000,000 = 65,
            // which is stage 2 and posts event 3.
            long percent = (now - start) * 100 / (end - start);
            stage = percent >= 99 ? 3 : percent >= 60 ? 2 : percent >= 30 ? 1 : 0;
        }
        // A stage passed while the app was closed is not posted after a later one.
        if (stage > postedStage) {
            // The start time is saved together with the stage so that the comparison above can
            // tell this fast from the next one.
            PrefsUtils.putLong("fasting_event_start", start);
            PrefsUtils.putInt("fasting_event_stage", stage);
            FastingEvent event = new FastingEvent();
            event.setType(EVENT_TYPES[stage]);
            EventBus.getDefault().post(event);
        }
    }
}
