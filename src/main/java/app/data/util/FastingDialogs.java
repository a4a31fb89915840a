/*
 * Shows the fasting screens' AnyLayer dialogs and plays rewarded-video ads, keeping their state in
 * static fields shared by every caller. Each ad method shows a loading dialog, starts a 4-second
 * timeout kept in timeoutTimer, and calls BFYAdMethod.showRewardVideoAd; the show callback cancels
 * that call's timer and marks the ad shown, and the close callback runs the RewardCallback only
 * for a shown ad that reports success. When the timeout fires first, a per-flow state field makes
 * timeouts alternately fail with a toast and grant the reward. The exit dialog routes its finish
 * button through showRewardVideo when ads are on outside review state, and the finish dialog shows
 * stored fasting times and saves or shares a capture of its main layout.
 */
package app.data.util;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

import app.callback.RewardCallback;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.LoadingDialog;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 断食相关对话框管理类
 */
public class FastingDialogs {
    /**
     * Holds the newest tip layer, the one dismissVideoAdTip can close.
     */
    public static AnyLayer videoAdLayer;
    /**
     * Set false just before the tracked ad starts and true once it shows; its close callback
     * grants anything only while this is true.
     */
    public static boolean rewardPending;
    /**
     * The same show-then-close guard for showRewardVideo, reset on each start, on close and when a
     * timeout grants the reward.
     */
    public static boolean videoShown;
    /**
     * Used by showRewardVideo only; showTrackedRewardVideo keeps its dialog in a local of the same
     * name.
     */
    public static LoadingDialog loadingDialog;
    /**
     * Newest timeout timer from either ad method; each call also keeps its own reference to
     * cancel.
     */
    public static CountDownTimer timeoutTimer;
    /**
     * Timeout state for showTrackedRewardVideo: 1 means the next timeout grants the reward instead
     * of failing.
     */
    public static int rewardState = 0;
    /**
     * The same timeout state for showRewardVideo, kept apart so the two flows do not change each
     * other's alternation.
     */
    public static int loadState = 0;
    
    // 分享截图的Bitmap
    public static Bitmap shareBitmap;
    
    // 存储权限
    public static String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * 显示喝水提示弹窗
     */
    public static void showWaterTipDialog(Activity context) {
        // Slides in from the bottom over a dimmed background and closes on back, an outside touch
        // or the iv_close view.
        AnyLayer.with(context)
                .contentView(R.layout.dialog_water_tips)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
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
                .backgroundColorInt(ContextCompat.getColor(context, R.color.color_000000_80))
                .onClickToDismiss(R.id.iv_close)
                .show();
    }

    /**
     * 显示断食退出确认弹窗
     */
    public static void showFastingExitDialog(Activity context, RewardCallback callback) {
        AnyLayer.with(context)
                .contentView(R.layout.dialog_fasting_exit)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.color_000000_80))
                .bindData(layer -> {
                    TextView btn_know = layer.getView(R.id.btn_know);
                    // Uses the inverse of the rtl_finish click's condition, so the button keeps
                    // its icon only when tapping finish plays an ad.
                    if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
                        //隐藏图标
                        btn_know.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    }
                })
                .onClick(R.id.rtl_finish, (layer, v) -> {
                    // With ads on and outside review state, the callback runs and the dialog
                    // closes only once showRewardVideo grants the reward; an ad closed early
                    // leaves the dialog open.
                    if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
                        // 显示广告
                        showRewardVideo(context, () -> {
                            callback.onRewardSuccessShow();
                            layer.dismiss();
                        });
                    } else {
                        callback.onRewardSuccessShow();
                        layer.dismiss();
                    }
                })
                .onClickToDismiss(R.id.btn_not_now)
                .show();
    }

    /**
     * 带有计时跟踪的奖励视频
     */
    public static void showTrackedRewardVideo(BaseActivity context, int adId, RewardCallback callback) {
        // Local dialog, dismissed by this call's timer or ad-show callback; a null or already
        // showing dialog is not shown again.
        LoadingDialog loadingDialog = DialogFactory.createLoadingDialog(context, "加载中..");
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // Four-second timeout ticking each second into the log (3999 ms left logs 3); stored both
        // in the shared field and in a local that the show callback cancels.
        CountDownTimer ownTimer = timeoutTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long l) {
                Log.e("1910", "l: " + l / 1000);
            }

            @Override
            public void onFinish() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // A timeout grants only every second time: from state 0 it shows a network error
                // and sets 1, so the next timed-out call resets to 0 and grants. Closing a shown
                // ad also resets the state to 0.
                if (getRewardState() == 1) {
                    setRewardState(0);
                    callback.onRewardSuccessShow();
                } else {
                    ToastUtils.showShort(R.string.net_error);
                    setRewardState(1);
                }
            }
        }.start();

        // Clears any pending flag left by an earlier ad, so a close without a fresh show grants
        // nothing.
        setRewardPending(false);
        
        // 埋点
        context.tecentAnalyze("021-1.0.0-ad2");
        // Ad ids 0, 1 and 3 share one set of extra event names and id 2 another; other ids log
        // only the common events.
        if (adId == 0 || adId == 1 || adId == 3) {
            context.tecentAnalyze("024-1.0.0-ad5");
        } else if (adId == 2) {
            context.tecentAnalyze("027-1.0.0-ad8");
        }
        
        BFYAdMethod.showRewardVideoAd(context, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean isSuccess) {
                // 仅首次展示视频时上报
                if (!PrefsUtils.getBoolean("firstVideo2", false)) {
                    PrefsUtils.putBoolean("firstVideo2", true);
                    AnalyticsReporter.reportEvent(context, 25);
                }
                BFYMethod.reportRewardVideoAd(context, "");
                
                if (adId == 0 || adId == 1 || adId == 3) {
                    context.tecentAnalyze("025-1.0.0-ad6");
                } else if (adId == 2) {
                    context.tecentAnalyze("028-1.0.0-ad9");
                }
                
                context.tecentAnalyze("022-1.0.0-ad3");
                // Marks the ad as shown, which the close callback requires before granting.
                setRewardPending(true);
                
                // Stops the timeout so it cannot also grant or toast, and removes the loading
                // dialog, on the UI thread.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This call's own timer, which a later call to either reward method may
                        // have replaced in the shared static field.
                        ownTimer.cancel();
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onCloseRewardVideo(boolean success) {
                // Grants only when a show has set the pending flag; the result and toast are
                // posted to the UI thread.
                if (isRewardPending()) {
                    if (adId == 0 || adId == 1 || adId == 3) {
                        context.tecentAnalyze("026-1.0.0-ad7");
                    } else if (adId == 2) {
                        context.tecentAnalyze("029-1.0.0-ad10");
                    }
                    
                    context.tecentAnalyze("023-1.0.0-ad4");
                    setRewardState(0);
                    
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // success comes from the ad SDK; false shows a toast and grants
                            // nothing.
                            if (success) {
                                callback.onRewardSuccessShow();
                            } else {
                                Toast.makeText(context, "未看完，不能获得奖励！", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            }

            @Override
            public void onGetReward(boolean isValid, int rewardVerify, String rewardName, int rewardAmount, String errorMsg) {
                // 获取奖励回调
            }

            @Override
            public void onErrorRewardVideo(boolean isShow, String msg, int code, boolean isClose) {
                // 错误回调
            }
        });
    }

    /**
     * 显示断食完成弹窗
     */
    public static void showFastingFinishDialog(BaseActivity context, boolean isFinish, RewardCallback callback) {
        PrefsUtils.putBoolean("show_success_true", false);
        
        AnyLayer.with(context)
                .contentView(R.layout.dialog_fasting_finish)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.color_000000_80))
                .bindData(layer -> {
                    TextView tv_fasting_time = layer.getView(R.id.tv_fasting_time);
                    TextView tv_start_time = layer.getView(R.id.tv_start_time);
                    TextView tv_end_time = layer.getView(R.id.tv_end_time);
                    TextView tv_share = layer.getView(R.id.tv_share);
                    TextView tv_save = layer.getView(R.id.tv_save);
                    ConstraintLayout csl_main = layer.getView(R.id.csl_main);
                    
                    // Start and end times come from preferences, 0 when unset, formatted as
                    // yyyy.MM.dd HH:mm.
                    long startTime = PrefsUtils.getLong("fasting_start_time", 0);
                    long endTime = PrefsUtils.getLong("fasting_end_time", 0);
                    tv_start_time.setText(TimeUtils.formatTime(startTime, "yyyy.MM.dd HH:mm"));
                    tv_end_time.setText(TimeUtils.formatTime(endTime, "yyyy.MM.dd HH:mm"));
                    // fasting_type indexes FastingConstants.fastingHours, so it must be 0 to 3;
                    // the default 0 shows 12 hours.
                    tv_fasting_time.setText(context.getString(R.string.fasting_time_two, FastingConstants.fastingHours[PrefsUtils.getInt("fasting_type", 0)]));
                    
                    tv_share.setOnClickListener(v -> {
                        context.tecentAnalyze("012-1.0.0-function9");
                        // The capture goes into the static shareBitmap before the permission
                        // check, so it is kept even when this click only requests storage
                        // permission with code 4 and returns.
                        shareBitmap = TimeUtils.captureView(csl_main);
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(context, storagePermissions, 4);
                        } else {
                            try {
                                // Names the image after the current millisecond, so repeated saves
                                // produce separate files.
                                String fileName = System.currentTimeMillis() + ".png";
                                TimeUtils.saveBitmap(shareBitmap, fileName, context);
                                // Rebuilds the saved file's path from the same name under
                                // Pictures; FileProvider maps it to a content Uri with the package
                                // name plus .fileprovider as authority, which the share target
                                // reads.
                                File file = new File(TimeUtils.getExternalStorageDir() + "/Pictures/" + fileName);
                                Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                shareIntent.setType("image/*");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                                context.startActivity(Intent.createChooser(shareIntent, "分享到"));
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtils.showShort("保存失败");
                            }
                        }
                    });
                    
                    tv_save.setOnClickListener(v -> {
                        context.tecentAnalyze("011-1.0.0-function8");
                        shareBitmap = TimeUtils.captureView(csl_main);
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // Same capture and permission path as sharing, with request code 5,
                            // ending in a save and a success toast.
                            ActivityCompat.requestPermissions(context, storagePermissions, 5);
                        } else {
                            try {
                                String fileName = System.currentTimeMillis() + ".png";
                                TimeUtils.saveBitmap(shareBitmap, fileName, context);
                                Toast.makeText(context, context.getResources().getString(R.string.save_success), Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtils.showShort("保存失败");
                            }
                        }
                    });
                })
                .onClick(R.id.iv_close, (layer, v) -> {
                    layer.dismiss();
                    // Closing posts a FastingEvent of type 5 on the default EventBus, then
                    // finishes the activity only when isFinish is false.
                    FastingEvent fastingEvent = new FastingEvent();
                    fastingEvent.setType(5);
                    EventBus.getDefault().post(fastingEvent);
                    if (!isFinish) {
                        context.finish();
                    }
                })
                .show();
    }

    /**
     * 显示视频广告提示
     */
    public static void showVideoAdTip(Activity context) {
        // Kept in the static videoAdLayer so dismissVideoAdTip can close it; back and outside
        // touches are ignored, leaving that method as the shown way to close it.
        videoAdLayer = AnyLayer.with(context)
                .contentView(R.layout.dialog_video_ad_tip)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(layer -> {
                    ImageView ivLoading = layer.getView(R.id.ivLoading);
                    // Spins the loading image a full turn every 1.5 s around its centre, at
                    // constant speed and without end.
                    RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(1500);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    rotateAnimation.setRepeatMode(Animation.RESTART);
                    ivLoading.startAnimation(rotateAnimation);
                    ((TextView) layer.getView(R.id.tvContent)).setText(R.string.video_ad_tip);
                });
        videoAdLayer.show();
    }

    /**
     * 显示奖励视频广告
     */
    public static void showRewardVideo(Activity context, RewardCallback callback) {
        // Stored in the static loadingDialog, so the timer and show callback dismiss whichever
        // dialog this method created last.
        loadingDialog = DialogFactory.createLoadingDialog(context, "loading");
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String adJson = BFYConfig.getOtherParamsForKey("adJson", "");
        
        CountDownTimer ownTimer = timeoutTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long l) {
                Log.e("1910", "l: " + l / 1000);
            }

            @Override
            public void onFinish() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Same alternation as the tracked flow but with loadState: the first timeout
                // toasts try_again and sets 1, the next grants, resets to 0 and clears videoShown.
                if (getLoadState() == 1) {
                    videoShown = false;
                    setLoadState(0);
                    callback.onRewardSuccessShow();
                } else {
                    ToastUtils.showShort(R.string.try_again);
                    setLoadState(1);
                }
            }
        }.start();
        
        // Reset before the ad starts so a close without a fresh show grants nothing.
        videoShown = false;
        ((BaseActivity)context).tecentAnalyze("030-1.0.0-ad11");
        ((BaseActivity)context).tecentAnalyze("021-1.0.0-ad2");
        
        BFYAdMethod.showRewardVideoAd(context, true, BFYConfig.getAdServer(), adJson, new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean isSuccess) {
                // 仅首次展示视频时上报
                if (!PrefsUtils.getBoolean("firstVideo2", false)) {
                    PrefsUtils.putBoolean("firstVideo2", true);
                    AnalyticsReporter.reportEvent(context, 25);
                }
                BFYMethod.reportRewardVideoAd(context, "");
                ((BaseActivity)context).tecentAnalyze("031-1.0.0-ad12");
                ((BaseActivity)context).tecentAnalyze("022-1.0.0-ad3");
                
                // Cancels this call's own timer, not the shared field, which a later call may have
                // replaced.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (ownTimer != null) {
                    ownTimer.cancel();
                }
                videoShown = true;
            }

            @Override
            public void onCloseRewardVideo(boolean success) {
                // Grants only after a show; resets videoShown and loadState so the next timeout
                // starts from the failing state.
                if (videoShown) {
                    ((BaseActivity)context).tecentAnalyze("032-1.0.0-ad13");
                    ((BaseActivity)context).tecentAnalyze("023-1.0.0-ad4");
                    videoShown = false;
                    setLoadState(0);
                    if (success) {
                        callback.onRewardSuccessShow();
                    } else {
                        Toast.makeText(context, "未看完，不能获得奖励！", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onGetReward(boolean isValid, int rewardVerify, String rewardName, int rewardAmount, String errorMsg) {
                // 获取奖励回调
            }

            @Override
            public void onErrorRewardVideo(boolean isShow, String msg, int code, boolean isClose) {
                // 错误回调
            }
        });
    }
    
    /**
     * 隐藏视频广告提示
     */
    public static void dismissVideoAdTip() {
        // Does nothing when no tip was shown or it is already closed.
        if (videoAdLayer != null && videoAdLayer.isShow()) {
            videoAdLayer.dismiss();
        }
    }

    // 以下为访问器方法
    public static boolean setRewardPending(boolean reward) {
        // Each setter returns the value it assigns.
        return rewardPending = reward;
    }

    public static int setRewardState(int state) {
        return rewardState = state;
    }

    public static CountDownTimer getTimeoutTimer() {
        return timeoutTimer;
    }

    public static boolean isRewardPending() {
        return rewardPending;
    }

    public static int getRewardState() {
        return rewardState;
    }

    public static int getLoadState() {
        return loadState;
    }

    public static int setLoadState(int state) {
        return loadState = state;
    }
}
