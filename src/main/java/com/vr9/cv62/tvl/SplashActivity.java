/*
 * Runs the startup screen: on first launch it fills the food and sport tables from bundled JSON on
 * background threads, then waits for two asynchronous checks, and whichever finishes second opens
 * the consent step. If the stored app version matches the current one consent is skipped;
 * otherwise a consent dialog leads either straight on or to a permission request. Setup then
 * records daily usage, waits up to 10 s for the oaid query, initialises ads, and either waits up
 * to 10 s for the ad SDK to show a splash ad or pauses 1 s. navigateNext() ends the screen once,
 * choosing OnlyWatchActivity, FirstActivity when no UserInfo row exists, or MainActivity. The
 * flags started and navigated stop the consent step and navigation from running twice.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.CloseUtils;
import com.google.gson.Gson;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.only_watch.OnlyWatchActivity;

import app.listeners.FoodInfoListTypeToken;
import app.listeners.SportDataListTypeToken;
import app.settings.SettingsProvider;
import app.data.util.PrefsUtils;
import app.data.util.FrequencyPrefs;
import app.data.core.common.util.PermissionHelper;
import app.data.core.common.util.SkipListener;
import app.data.core.common.util.SplashAdHelper;
import app.data.util.TimeUtils;
import app.data.util.ResultCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class SplashActivity extends BaseActivity {

    /**
     * Besides gating showAgreement() and the permission callback, this is the parent the splash ad
     * is drawn into.
     */
    @BindView(R.id.splash_container)
    public ViewGroup container;
    /**
     * Both timers are nulled once their success action has run, so a later tick cannot run it
     * again.
     */
    public CountDownTimer oaidTimer;
    public CountDownTimer adTimer;
    /**
     * Set by the first navigateNext() call; any later call returns at once.
     */
    public boolean navigated = false;
    /**
     * Used both to check whether permissions are already held and to request them, so the two
     * always match.
     */
    public final String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    public int getLayout() {
        return R.layout.activity_splash_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Swipe-back is turned off so the screen cannot be dismissed by gesture mid-setup.
        getSwipeBackLayout().setEnableGesture(false);

        // Seeding runs only while the table is empty, on a background thread. Each table's rows
        // are saved in one transaction, so an import cut off before its end leaves the table
        // empty and a later launch seeds it again. A relaunch that checks before the transaction
        // begins can still start a second import.
        if (LitePal.findAll(FoodInfo.class).size() == 0) {
            new Thread(() -> {
                Gson gson = new Gson();
                // The type token supplies the generic List type Gson needs to build FoodInfo
                // objects from the asset JSON.
                List<FoodInfo> foodInfos = gson.fromJson(readFoodJson(), new FoodInfoListTypeToken(this).getType());
                SQLiteDatabase db = LitePal.getDatabase();
                db.beginTransaction();
                try {
                    for (int i = 0; i < foodInfos.size(); i++) {
                        foodInfos.get(i).save();
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }).start();
        }
        if (LitePal.findAll(SportData.class).size() == 0) {
            new Thread(() -> {
                Gson gson = new Gson();
                // Same pattern as the food import, reading exercise.json into SportData rows.
                List<SportData> sportData = gson.fromJson(readExerciseJson(), new SportDataListTypeToken(this).getType());
                SQLiteDatabase db = LitePal.getDatabase();
                db.beginTransaction();
                try {
                    for (int i = 0; i < sportData.size(); i++) {
                        sportData.get(i).save();
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }).start();

        }

        // The flag is cleared before showAgreement(), so the consent dialog appears again and only
        // its onError path sets the flag once more.
        if (App.getInstanceSync().onlyWatchMode) {
            App.getInstanceSync().onlyWatchMode = false;
            showAgreement();
            return;
        }
        // This and the next call form a join: each callback checks whether the other already
        // finished. Example: if checkStatus replies first it sets callbackDone, and the tense-city
        // reply later sees it and shows the agreement.
        TimeUtils.checkStatus(new TimeUtils.OnResultListener() {
            @Override
            public void onResult(boolean ok) {
                callbackDone = true;
                if (tenseCityDone) {
                    runOnUiThread(() -> showAgreement());
                }
            }
        });
        // The callback's arguments are not read here; it only records that this check is done.
        BFYMethod.getTenseCity("YOUR_APP_ID", "YOUR_APP_SECRET", "qh360", new BFYMethodListener.ITenseCityCallback() {
            @Override
            public void onShowResult(boolean tenseCity, boolean success, String city, String msg) {
                if (callbackDone) {
                    runOnUiThread(() -> showAgreement());
                } else {
                    tenseCityDone = true;
                }
            }
        });

    }

    /**
     * Guards showAgreement() so the consent flow starts only once even if both join paths reach
     * it.
     */
    public boolean started = false;
    public boolean callbackDone;
    public boolean tenseCityDone;

    //显示隐私声明
    public void showAgreement() {
        if (container == null) {
            return;
        }
        if (!started) {
            started = true;

            // Only the exact remote value "true" enables the permission step; a missing key yields
            // "" and so false.
            App.getInstanceSync().applyInitPermission = BFYConfig.getOtherParamsForKey("isApplyInitPermission", "").equals("true");

            String preAppVersion = PreferenceUtil.getString("app_version", "");
            if (!TextUtils.isEmpty(preAppVersion) && preAppVersion.equals(SettingsProvider.getVersionName())) {
                App.getInstanceSync().initAds();
                initAppAndWaitOaid();
            } else {
                // Cancel closes the app screen; complete saves the version so later launches skip
                // the dialog.
                PermissionHelper.showConsentDialog(this, new ResultCallback() {
                    @Override
                    public void onComplete() {
                        App.getInstanceSync().initAds();
                        PreferenceUtil.put("app_version", SettingsProvider.getVersionName());

                        if (!App.getInstanceSync().applyInitPermission) {
                            // Without the permission step, the phone-state flag is stored as false
                            // and setup goes on directly.
                            PreferenceUtil.put("PhoneState", false);//直接跳转
                            initAppAndWaitOaid();
                        } else {
                            requestPermissions();//权限
                        }
                    }

                    @Override
                    public void onCancel() {
                        SplashActivity.this.finish();
                    }

                    @Override
                    public void onError() {
                        // Setting onlyWatchMode sends navigateNext() to OnlyWatchActivity and makes
                        // the next initView() skip the checks.
                        App.getInstanceSync().onlyWatchMode = true;
                        navigateNext();
                    }
                });
            }


        }
    }

    /**
     * Records usage first, then starts the oaid query; if it finished synchronously ads start at
     * once, otherwise the timer below waits.
     */
    public final void initAppAndWaitOaid() {
        recordDailyUsage();
        App.getInstanceSync().queryOaid();
        if (App.getInstanceSync().oaidQueried) {
            initAdsAndSplash();
        } else {
            // Polls every 500 ms for up to 10 s (20 × 500) for oaidQueried.
            oaidTimer = new CountDownTimer(20 * 500, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (App.getInstanceSync().oaidQueried) {
                        // The null check plus nulling after the call ensure initAdsAndSplash()
                        // runs at most once from the ticks; cancelling inside a tick also stops
                        // onFinish from running.
                        if (oaidTimer != null) {
                            initAdsAndSplash();
                            oaidTimer.cancel();
                        }
                        oaidTimer = null;
                    }

                }

                @Override
                public void onFinish() {
                    // On timeout the oaid is marked "error" and setup goes on as if the query had
                    // ended, so startup never waits beyond 10 s.
                    PrefsUtils.putString("oaid_", "error");
                    App.getInstanceSync().oaidQueried = true;
                    initAdsAndSplash();
                }
            }.start();
        }

    }

    public final void initAdsAndSplash() {
        Log.e("asfasf", "oaid=" + PrefsUtils.getString("oaid_", ""));
        // Passes on the phone-state choice stored by the consent or permission step, defaulting to
        // false.
        BFYMethod.setPhoneState(PreferenceUtil.getBoolean("PhoneState", false));
        BFYMethod.report(this, "");
        BFYAdMethod.initAd(this, getResources().getString(R.string.app_name) + "_android", false, BFYConfig.getOtherParamsForKey("adJson", ""), false);
        if (TimeUtils.shouldShowSplashAd()) {
            // Polls every 500 ms for up to 10 s until the ad SDK reports it is initialised; the
            // first ready tick shows the splash ad and cancels the timer.
            adTimer = new CountDownTimer(20 * 500, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!BFYAdMethod.isNotInitAd() && BFYAdMethod.isTTInit()) {
                        if (adTimer != null) {

                            // The splash helper receives whether the device is under frequency
                            // restriction or in a tense city, read at the moment the ad is shown.
                            boolean tense = FrequencyPrefs.isRestricted() || BFYConfig.getTenseCity();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SplashAdHelper.showSplashAd(SplashActivity.this, container, tense, new SkipListener() {
                                        @Override
                                        public void skipNextPager() {
                                            navigateNext();
                                        }
                                    });
                                }
                            });


                            adTimer.cancel();
                        }
                        adTimer = null;
                    }

                }

                @Override
                public void onFinish() {
                    // If the SDK never becomes ready within 10 s, the app moves on without an ad.
                    navigateNext();
                }
            }.start();
        } else {
            // With no splash ad due, the screen stays for one second before moving on.
            new Handler().postDelayed(this::navigateNext, 1 * 1000);
        }
    }

    /**
     * Can be reached from the ad skip callback, the ad timer's finish and the delayed handler;
     * synchronized plus the flag make only the first call navigate.
     */
    public final synchronized void navigateNext() {
        if (navigated) {
            return;
        }
        navigated = true;
        if (App.getInstanceSync().onlyWatchMode) {
            startActivity(new Intent(this, OnlyWatchActivity.class));
            finish();
            return;
        }
        // No saved UserInfo means the profile setup has not been done, so the first-run screen
        // opens.
        if (LitePal.findAll(UserInfo.class).size() == 0) {
            startActivity(new Intent(SplashActivity.this, FirstActivity.class));
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }
        finish();
    }

    public final void requestPermissions() {
        if (!PermissionHelper.hasPermissions(this, requiredPermissions)) {
            //没有给权限
            ActivityCompat.requestPermissions(this, requiredPermissions, 1315);
        } else {
            // All permissions already granted, so the phone-state flag is stored as true before
            // continuing.
            PreferenceUtil.put("PhoneState", true);
            initAppAndWaitOaid();
        }
    }

    //请求权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Setup continues whether or not permissions were granted; only READ_PHONE_STATE decides
        // the stored phone-state flag. An empty permissions array, as when the request is
        // interrupted, does nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (container == null) {
            return;
        }
        if (permissions.length != 0) {//权限不为空
            if (requestCode == 1315) {
                if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    PreferenceUtil.put("PhoneState", true);
                }
                initAppAndWaitOaid();
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, and Home where it is delivered, are consumed so the splash flow cannot be left
        // mid-setup.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Lines are joined without separators, which is fine for JSON; an IOException yields an empty
     * or partial string. The reader is closed whether or not the read succeeds.
     */
    public final String readFoodJson() {
        //Assets中的json格式
        String json = "";
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            InputStream in = getAssets().open("yk_foodnutrition.json");
            reader = new BufferedReader(new InputStreamReader(in));
            while ((json = reader.readLine()) != null) {
                sb.append(json);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIOQuietly(reader);
        }
        return sb.toString();
    }

    /**
     * Same reading as readFoodJson(), for exercise.json.
     */
    public final String readExerciseJson() {
        //Assets中的json格式
        String json = "";
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            InputStream in = getAssets().open("exercise.json");
            reader = new BufferedReader(new InputStreamReader(in));
            while ((json = reader.readLine()) != null) {
                sb.append(json);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIOQuietly(reader);
        }
        return sb.toString();
    }

    /**
     * On the very first call it stores firstDay and sends a new-user event. Any launch on firstDay
     * marks newUser and returns. Later days clear newUser and send the returning-user event at
     * most once per calendar day, tracked by laterLoginDay. Example: installed on day D; every
     * launch on D sets newUser; the first launch on D+1 sends the event and stores D+1; further
     * launches that day send nothing.
     */
    public final void recordDailyUsage() {
        // Days are compared as yyyy-MM-dd text in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (!PreferenceUtil.getBoolean("asfasf31", false)) {
            PreferenceUtil.put("asfasf31", true);
            PreferenceUtil.put("firstDay", simpleDateFormat.format(new Date()));
            tecentAnalyze("001-1.0.0-new1");
        }

        if (simpleDateFormat.format(new Date()).equals(PreferenceUtil.getString("firstDay", ""))) {
            PreferenceUtil.put("newUser", true);
            PreferenceUtil.put("laterLoginDay", simpleDateFormat.format(new Date()));
            return;
        }
        PreferenceUtil.put("newUser", false);
        if (!PreferenceUtil.getString("laterLoginDay", "").equals(simpleDateFormat.format(new Date()))) {
            tecentAnalyze("019-1.0.0-user1");
            PreferenceUtil.put("laterLoginDay", simpleDateFormat.format(new Date()));
        }
    }

}
