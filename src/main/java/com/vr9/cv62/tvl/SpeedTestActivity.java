/*
 * Runs a network speed test screen that measures latency, then download rate, then upload rate
 * against the nearest listed server, showing live and final values on dials and text. A background
 * worker waits for the server list, picks the closest non-excluded server by distance, then drives
 * ping, download and upload testers one after another, polling them and posting UI updates to the
 * main thread. The speedThread field acts as the run token: the worker and every posted update
 * check that it still refers to the same thread, so stop, restart and onDestroy end a run by
 * clearing or replacing it. The stop button's text holds the screen state, switching between stop
 * and restart.
 */
package com.vr9.cv62.tvl;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.view.CircularLoadingBlue;
import com.vr9.cv62.tvl.view.CircularLoadingYellow;
import com.vr9.cv62.tvl.view.CircularZoomLoadingAnim;
import com.vr9.cv62.tvl.view.DashboardView;
import com.vr9.cv62.tvl.view.LatencyDashboardView;
import com.vr9.cv62.tvl.view.DashboardViewBlue;

import app.wifi.speed.core.net.ServerFetcher;
import app.wifi.speed.core.net.DownloadTester;
import app.net.speed.UploadTester;
import app.wifi.speed.core.net.PingTester;
import app.data.util.TimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * Layout and lifecycle come from BaseActivity: views are bound through the layout from getLayout,
 * and initView starts the first run.
 */
public class SpeedTestActivity extends BaseActivity {

    /**
     * Holds the banner ad; initView shows it only when the ad state allows, and hides it
     * otherwise.
     */
    @BindView(R.id.banner_container)
    public FrameLayout container;
    @BindView(R.id.tv_wifi_name)
    public TextView tv_wifi_name;
    @BindView(R.id.circularzoom)
    public CircularZoomLoadingAnim circularzoom;
    @BindView(R.id.iv_point)
    public ImageView iv_point;

    @BindView(R.id.tv_network_latency)
    public TextView tv_network_latency;
    @BindView(R.id.tv_show_speed)
    public TextView tv_show_speed;
    @BindView(R.id.tv_download_speed)
    public TextView tv_download_speed;
    @BindView(R.id.tv_upload_speed)
    public TextView tv_upload_speed;

    @BindView(R.id.circular_yellow)
    public CircularLoadingYellow circular_yellow;
    @BindView(R.id.circular_blue)
    public CircularLoadingBlue circular_blue;

    @BindView(R.id.tv_check_network)
    public TextView tv_check_network;
    @BindView(R.id.tv_wifi_speeding)
    public TextView tv_wifi_speeding;

    @BindView(R.id.iv_point_download)
    public ImageView iv_point_download;
    @BindView(R.id.iv_point_upload)
    public ImageView iv_point_upload;

    @BindView(R.id.dashboard_download)
    public DashboardView dashboard_download;
    @BindView(R.id.dashboard_upload)
    public DashboardViewBlue dashboard_upload;

    /**
     * During a run only one of these three cards is visible at a time: the worker swaps the
     * latency card for the download card, then the download card for the upload card.
     */
    @BindView(R.id.csl_network_latency)//网络延迟
    public ConstraintLayout csl_network_latency;
    @BindView(R.id.csl_download_speed)//下载速度
    public ConstraintLayout csl_download_speed;
    @BindView(R.id.csl_upload_speed)//上传速度
    public ConstraintLayout csl_upload_speed;

    /**
     * In the code shown this dial is only touched on restart, where 350 puts it back to its zero
     * position.
     */
    @BindView(R.id.mDashboardView)
    public LatencyDashboardView mDashboardView;

    @BindView(R.id.tv_stop_speed)
    public TextView tv_stop_speed;

    /**
     * Identity token for the current run. Workers compare it with themselves, so setting it to
     * null or to a new thread makes the old worker and its pending UI updates stop.
     */
    public Thread speedThread;
    /**
     * Kept across runs so a restart reuses the fetched server list. It is cleared only when the
     * wait for it times out, which makes the next start create and start a fresh fetcher.
     */
    public ServerFetcher serverFetcher = null;
    public RotateAnimation pointerAnimation;
    /**
     * Prints at most two decimals and drops trailing zeros, e.g. 3.14159 shows as "3.14" and 20.0
     * as "20".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    /**
     * Static, so the value is shared by every instance of this activity. It holds the target angle
     * of the most recent pointer rotation, in degrees.
     */
    public static int pointerAngle;//当前指针指向的角度
    public static int lastPointerAngle;//上次指针指向的角度

    /**
     * Matched against entry 5 of each server's details to skip servers. initView creates it empty.
     */
    public HashSet<String> excludedNames;//排除测试的服务器

    /**
     * These three flags make the card and visibility swap happen once per phase. The first live
     * update sets a flag, and the final update for that phase, or the stop button, clears it
     * again.
     */
    public boolean showingSpeed = false;//实时数值是否已在展示
    public boolean downloadShown = false;//下载速度已经显示了
    public boolean uploadShown = false;//上传速度已经显示了

    /**
     * Maps a dial value (350 to 950) to a pointer angle (0 to 240 degrees) with five linear pieces
     * that meet end to end. Traced: 350 gives 0, 550 gives 48, 600 gives 96, 650 gives 144, 700
     * gives 192 and 950 gives 192 + 0.192 * 250 = 240. The middle range is stretched, four times
     * as steep as the lowest piece. Values below 350 give negative angles.
     */
    public final float speedToAngle(int speed) {
        if (speed > 700) {

            return 192 + 0.192f * (float) (speed - 700);
        } else if (speed > 650) {
            return 144 + 0.96f * (float) (speed - 650);
        } else if (speed > 600) {
            return 96 + 0.96f * (float) (speed - 600);
        } else if (speed > 550) {
            return 48 + 0.96f * (float) (speed - 550);
        } else
            return 0.24f * (float) (speed - 350);
    }

    /**
     * The fetcher is created only if none is left from an earlier run. Each call then starts a new
     * worker and stores it in speedThread, which retires any older worker through the identity
     * checks.
     */
    public final void startSpeedTest() {
        if (this.serverFetcher == null) {
            this.serverFetcher = new ServerFetcher();
            this.serverFetcher.start();
        }

        this.speedThread = new Thread(new Runnable() {
            public void run() {
                // This worker runs only while it is the screen's speedThread; a stop clears the
                // field and a restart replaces it.
                final Thread self = Thread.currentThread();

                // 150 polls of 100 ms each give about 15 seconds to wait for the server list.
                int timeout = 150; //15 seconds
                boolean stuck = false;
                // This wait ignores interrupts and does not check speedThread, so a stopped run
                // still waits here until the list arrives or the timeout passes.
                while (!serverFetcher.isFinished()) {

                    timeout -= 1;
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {

                    }

                    if (timeout <= 0) {
                        stuck = true;
                        break;
                    }
                }

                // After a timeout, a worker that a restart has replaced returns quietly.
                // Otherwise, including after a stop, it shows the unstable-network toast and drops
                // the fetcher.
                if (stuck) {
                    // A worker that a restart has replaced leaves the fetcher to the new one.
                    if (getSpeedThread() != self && getSpeedThread() != null)
                        return;
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getApplicationContext()
                                    , "网络不稳定，请重试", Toast.LENGTH_LONG).show();

                        }
                    });

                    serverFetcher = null;
                    return;
                }

                // The server URLs and the detail lists share the same integer server ids as keys.
                // Entries 0 and 1 of a detail list are read as latitude and longitude.
                HashMap<Integer, String> serverUrls = serverFetcher.getServerUrls();
                HashMap<Integer, List<String>> serverDetails = serverFetcher.getServerDetails();
                double myLat = serverFetcher.getSelfLatitude();
                double myLon = serverFetcher.getSelfLongitude();

                // Starting bound in metres, so any server nearer than it replaces it. If every
                // server is excluded or farther away, closestServer keeps its default id of 0.
                double minDistance = 19349458;
                int closestServer = 0;
                for (int serverId : serverUrls.keySet()) {

                    if (excludedNames.contains(serverDetails.get(serverId).get(5)))
                        continue;

                    Location source = new Location("Source");
                    source.setLatitude(myLat);
                    source.setLongitude(myLon);

                    List<String> details = serverDetails.get(serverId);
                    Location dest = new Location("Dest");
                    dest.setLatitude(Double.parseDouble(details.get(0)));
                    dest.setLongitude(Double.parseDouble(details.get(1)));

                    // Location.distanceTo returns the distance in metres between the device
                    // position reported by the fetcher and the server.
                    double distance = source.distanceTo(dest);
                    if (minDistance > distance) {
                        minDistance = distance;
                        closestServer = serverId;
                    }
                }

                // Checked again after the server search, because the activity may have finished or
                // the test been stopped or restarted during it.
                if (isFinishing() || getSpeedThread() != self)
                    return;

                // The chosen server URL is switched from http to https before both the download
                // and the upload testers use it.
                String fullServer = serverUrls.get(closestServer).replace("http://", "https://");
                final List<String> closestServerDetails = serverDetails.get(closestServer);

                // Without details for the chosen id no test runs; the else branch only shows the
                // unstable-network toast.
                if (closestServerDetails != null) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Every posted UI update repeats this check, because it may run after
                            // onDestroy or the stop button has cleared speedThread, or a restart
                            // has replaced it.
                            if (isFinishing() || getSpeedThread() != self)
                                return;

                            // Clears values left from an earlier run before new measurements
                            // arrive.
                            tv_network_latency.setText("0ms");

                            tv_download_speed.setText("0MB/s");
                            tv_upload_speed.setText("0MB/s");
                        }
                    });

                    List<Double> pingLS = new ArrayList<Double>();
                    List<Double> downLS = new ArrayList<Double>();
                    List<Double> upLS = new ArrayList<Double>();

                    // Each phase has started and finished flags. A finished flag is set only at
                    // the bottom of the loop, so the next phase starts on the following pass.
                    Boolean pingStarted = false;
                    Boolean pingFinished = false;

                    Boolean downloadStarted = false;
                    Boolean downloadFinished = false;

                    Boolean uploadStarted = false;
                    Boolean uploadFinished = false;

                    // The ping host is entry 6 of the server details with ":8080" removed. 3 is
                    // passed to the tester as given.
                    PingTester pingtest = new PingTester(closestServerDetails.get(6).replace(":8080", ""), 3);
                    // Download base URL: everything after the last slash is removed from the
                    // server URL, leaving its directory with a trailing slash.
                    DownloadTester downloadTester = new DownloadTester(fullServer.replace(fullServer.split("/")[fullServer.split("/").length - 1], ""));
                    UploadTester uploadTester = new UploadTester(fullServer);

                    // The loop ends when onDestroy or the stop button sets speedThread to null, or a
                    // restart replaces it.
                    // The sleeps below swallow interrupts, so the field check is what actually
                    // stops the test.
                    while (getSpeedThread() == self) {

                        // Ping starts on the first pass. Download starts once ping is finished,
                        // and upload once download is finished, so the three phases never overlap.
                        if (!pingStarted) {
                            pingtest.start();
                            pingStarted = true;
                        }

                        if (pingFinished) {

                            if (downloadStarted == false) {
                                downloadTester.start();
                                downloadStarted = true;
                            }
                        }

                        if (downloadFinished) {
                            if (uploadStarted == false) {
                                uploadTester.start();
                                uploadStarted = true;
                            }
                        }

                        // Once ping is finished, every pass posts the average RTT again. An
                        // average of 0 counts as a failed ping and is only logged.
                        if (pingFinished) {

                            if (pingtest.getAvgRtt() == 0) {
                                System.out.println("Ping error...");
                            } else {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (isFinishing() || getSpeedThread() != self)
                                            return;
                                        // Clears the flag so that a later live phase can swap the
                                        // centre text again.
                                        showingSpeed = false;

                                        circularzoom.setVisibility(View.GONE);
                                        tv_network_latency.setVisibility(View.VISIBLE);
                                        tv_network_latency.setText(decimalFormat.format(pingtest.getAvgRtt()) + "ms");
                                    }
                                });
                            }

                        } else {
                            // While ping runs, each pass posts the instant RTT to the centre text.
                            // The first such update hides the checking-network label and shows the
                            // live text.
                            pingLS.add(pingtest.getInstantRtt());

                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (isFinishing() || getSpeedThread() != self)
                                        return;
                                    if (!showingSpeed) {
                                        showingSpeed = true;
                                        tv_check_network.setVisibility(View.GONE);
                                        tv_show_speed.setVisibility(View.VISIBLE);
                                    }
                                    tv_show_speed.setText(decimalFormat.format(pingtest.getInstantRtt()) + "ms");
                                }
                            });
                        }

                        // Download values are handled only after ping has finished; until then the
                        // download tester has not been started.
                        if (pingFinished) {
                            if (downloadFinished) {

                                // A final rate of 0 counts as a failed download and is only
                                // logged; otherwise the spinner is replaced by the final rate.
                                if (downloadTester.getFinalDownloadRate() == 0) {
                                    System.out.println("Download error...");
                                } else {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (isFinishing() || getSpeedThread() != self)
                                                return;
                                            downloadShown = false;

                                            circular_yellow.setVisibility(View.GONE);
                                            tv_download_speed.setVisibility(View.VISIBLE);
                                            tv_download_speed.setText(decimalFormat.format(downloadTester.getFinalDownloadRate()) + "MB/s");
                                        }
                                    });
                                }
                            } else {

                                // Live download rate goes to both the card and the centre text,
                                // and moves the download dial and pointer.
                                downLS.add(downloadTester.getInstantDownloadRate());

                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (isFinishing() || getSpeedThread() != self)
                                            return;

                                        if (!downloadShown) {
                                            downloadShown = true;
                                            csl_network_latency.setVisibility(View.GONE);
                                            csl_download_speed.setVisibility(View.VISIBLE);
                                        }

                                        tv_download_speed.setText(decimalFormat.format(downloadTester.getInstantDownloadRate()) + "MB/s");
                                        tv_show_speed.setText(decimalFormat.format(downloadTester.getInstantDownloadRate()) + "MB/s");

                                        // Scales MB/s so that 0 maps to 350 and 10 maps to 950.
                                        // Traced: 3 MB/s gives 3 / 10 * 600 + 350 = 530, which
                                        // speedToAngle turns into 0.24 * 180 = 43.2, cut to 43
                                        // degrees.
                                        int dialValue = (int) (downloadTester.getInstantDownloadRate() / 10.0D * 600.0D + 350.0D);

                                        pointerAngle = (int) convertSpeedToAngle(SpeedTestActivity.this, dialValue);

                                        // Rates above 10 MB/s give dial values above 950 and
                                        // angles above 240, so both are capped at the dial's end.
                                        if (pointerAngle > 240) {
                                            pointerAngle = 240;
                                        }

                                        //到达最大值
                                        if (dialValue > 950) {
                                            dialValue = 950;
                                        }
                                        dashboard_download.setCreditValue(dialValue);

                                        // Rotates the pointer about its centre from the last angle
                                        // to the new one in 100 ms. fillAfter keeps it at the new
                                        // angle after the animation ends.
                                        pointerAnimation = new RotateAnimation(lastPointerAngle, pointerAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                        pointerAnimation.setInterpolator(new LinearInterpolator());
                                        pointerAnimation.setFillAfter(true);
                                        pointerAnimation.setDuration(100);
                                        iv_point_download.startAnimation(pointerAnimation);

                                    }
                                });

                                // Runs on the worker right after posting, and becomes the starting
                                // angle of the next rotation.
                                lastPointerAngle = pointerAngle;

                            }
                        }

                        // Upload values are handled only after download has finished. A final
                        // speed of 0 is only logged.
                        if (downloadFinished) {
                            if (uploadFinished) {

                                if (uploadTester.getFinalSpeed() == 0) {
                                    System.out.println("Upload error...");
                                }
                            } else {

                                // The upload tester's average speed serves as the live value on
                                // both the centre text and the upload card.
                                upLS.add(uploadTester.getAverageSpeed());

                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (isFinishing() || getSpeedThread() != self)
                                            return;

                                        if (!uploadShown) {
                                            uploadShown = true;
                                            csl_download_speed.setVisibility(View.GONE);
                                            csl_upload_speed.setVisibility(View.VISIBLE);
                                        }

                                        tv_show_speed.setText(decimalFormat.format(uploadTester.getAverageSpeed()) + "MB/s");

                                        tv_upload_speed.setText(decimalFormat.format(uploadTester.getAverageSpeed()) + "MB/s");

                                        // Uses the same 350 to 950 scale as download, e.g. 5 MB/s
                                        // gives 650 and an angle of 144 degrees.
                                        int dialValue = (int) (uploadTester.getAverageSpeed() / 10.0D * 600.0D + 350.0D);

                                        pointerAngle = (int) convertSpeedToAngle(SpeedTestActivity.this, dialValue);

                                        if (dialValue > 950) {
                                            dialValue = 950;
                                        }
                                        dashboard_upload.setCreditValue(dialValue);

                                        if (pointerAngle > 240) {
                                            pointerAngle = 240;
                                        }
                                        // The pointer angle statics are shared with the download
                                        // dial, so the first upload rotation starts from the last
                                        // download angle.
                                        pointerAnimation = new RotateAnimation(lastPointerAngle, pointerAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                        pointerAnimation.setInterpolator(new LinearInterpolator());
                                        pointerAnimation.setFillAfter(true);
                                        pointerAnimation.setDuration(100);
                                        iv_point_upload.startAnimation(pointerAnimation);

                                    }
                                });

                                lastPointerAngle = pointerAngle;
                            }
                        }

                        // Ends the run once ping and download are finished and the upload tester
                        // reports finished.
                        if (pingFinished && downloadFinished && uploadTester.isFinished())
                            break;

                        // The finished flags are updated after the phase blocks, so a phase's
                        // final value and the next phase's start come on the following pass.
                        if (pingtest.isFinished())
                            pingFinished = true;

                        if (downloadTester.isFinished())
                            downloadFinished = true;

                        if (uploadTester.isFinished())
                            uploadFinished = true;

                        // Polls every 300 ms while ping runs and every 100 ms otherwise.
                        // Interrupts are swallowed here, so only the speedThread check ends the
                        // loop early.
                        if (pingStarted && !pingFinished)
                            try {
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                            }
                        else
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                            }
                    }

                    // This update is also posted after the loop exits for a stop or restart, but
                    // then the identity check discards it.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (isFinishing() || getSpeedThread() != self)
                                return;
                            uploadShown = false;
                            circular_blue.setVisibility(View.GONE);
                            tv_upload_speed.setVisibility(View.VISIBLE);
                            tv_check_network.setVisibility(View.VISIBLE);

                            tv_show_speed.setVisibility(View.GONE);
                            // The final download rate is in MB/s, and multiplying by 8 gives
                            // megabits, at most two decimals, e.g. 2.5 MB/s shows as 20M bandwidth.
                            tv_check_network.setText("相当于" + decimalFormat.format(downloadTester.getFinalDownloadRate() * 8) + "M带宽");

                            // Setting the text to restart also switches onViewClicked to its
                            // restart branch.
                            tv_stop_speed.setBackgroundResource(R.drawable.btn_dialog_sure);
                            tv_stop_speed.setTextColor(Color.WHITE);
                            tv_wifi_speeding.setText("测速已完成");
                            tv_stop_speed.setText("重新测速");
                        }
                    });
                } else {
                    // Shown when the chosen server has no details, with no further UI change.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getApplicationContext()
                                    , "网络不稳定，请重试", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }

        }
        );
        // Started last, after speedThread is assigned, so the worker's first identity check sees
        // itself.
        speedThread.start();
    }

    /**
     * Used by the worker and its posted updates to read the current run token and compare it with
     * their own thread.
     */
    private Thread getSpeedThread() {
        return this.speedThread;
    }

    /**
     * Static helper used from the posted updates; it forwards to speedToAngle on the given
     * activity.
     */
    public static float convertSpeedToAngle(SpeedTestActivity testActivity, int i) {
        return testActivity.speedToAngle(i);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_speed_test;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The network name comes from the "name" string extra of the launching intent.
        tv_wifi_name.setText(getIntent().getStringExtra("name"));
        // Restarts the three spinner animations shown while each phase is pending.
        circularzoom.restartAnimation();
        circular_yellow.restartAnimation();
        circular_blue.restartAnimation();
        // Must be created before startSpeedTest, because the worker reads it while choosing a
        // server.
        excludedNames = new HashSet<>();

        // The banner is loaded into the container only when the ad state allows it.
        if (BFYMethod.isShowAdState()) {
            container.setVisibility(View.VISIBLE);
            BFYAdMethod.showBannerAd(this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), container);
        } else container.setVisibility(View.GONE);
        // The listener only logs apart from state 2. When it reports state 2, the screen returns
        // result 102 and closes, the same as back press and the back button.
        getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onEdgeTouch(int edgeFlag) {
                Log.e("1906", "edgeFlag: " + edgeFlag);
            }

            @Override
            public void onScrollStateChange(int state, float scrollPercent) {
                Log.e("1906", "state: " + state + " ,scrollPercent: " + scrollPercent);
                if (2 == state) {
                    setResult(102);
                    finish();
                }
            }

            @Override
            public void onScrollOverThreshold() {
                Log.e("1906", "onScrollOverThreshold: " );
            }
        });

        // The first test starts as soon as the views are set up, without user action.
        startSpeedTest();
    }

    @Override
    public void onBackPressed() {
        // Every exit path in this screen reports result code 102.
        setResult(102);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the ad cleanup, clearing speedThread makes the worker's loop and any pending UI
        // updates stop acting on this finishing activity.
        BFYAdMethod.onDestroy();
        if (this.speedThread != null) {
            this.speedThread.interrupt();
            this.speedThread = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_back, R.id.tv_stop_speed})
    public void onViewClicked(View view) {
        // The stop button acts on its own text: the restart text starts a new run, and any other
        // text stops the current one.
        switch (view.getId()) {
            case R.id.iv_back:
                setResult(102);
                finish();
                break;
            case R.id.tv_stop_speed:
                if (tv_stop_speed.getText().toString().equals("重新测速")) {
                    TimeUtils.reportEvent(this, "click_restart_speed_test");
                    // Resets the views to the state of a fresh run before startSpeedTest creates a
                    // new worker that replaces any older one.
                    mDashboardView.setCreditValue(350);
                    csl_network_latency.setVisibility(View.VISIBLE);
                    csl_download_speed.setVisibility(View.GONE);
                    csl_upload_speed.setVisibility(View.GONE);
                    tv_check_network.setText("正在检测网络延时");
                    tv_wifi_speeding.setText("网络测速中…");
                    circularzoom.setVisibility(View.VISIBLE);
                    tv_network_latency.setVisibility(View.GONE);
                    circular_yellow.setVisibility(View.VISIBLE);
                    tv_download_speed.setVisibility(View.GONE);
                    circular_blue.setVisibility(View.VISIBLE);
                    tv_upload_speed.setVisibility(View.GONE);
                    tv_stop_speed.setBackgroundResource(R.drawable.btn_stop_speed);
                    tv_stop_speed.setTextColor(getResources().getColor(R.color.color_green));
                    tv_stop_speed.setText("停止测速");
                    startSpeedTest();
                } else {
                    // Clearing the flags lets the next run perform its card swaps again.
                    uploadShown = false;
                    downloadShown = false;
                    showingSpeed = false;
                    // Clearing the field is what stops the worker; the interrupt alone is
                    // swallowed by its sleeps.
                    if (this.speedThread != null) {
                        this.speedThread.interrupt();
                        this.speedThread = null;
                    }
                    // Leaves the screen showing zero values with spinners hidden, and turns the
                    // button into restart.
                    tv_show_speed.setText("0ms");
                    tv_wifi_speeding.setText("测速已停止");
                    tv_network_latency.setText("0ms");
                    tv_download_speed.setText("0MB/s");
                    tv_upload_speed.setText("0MB/s");
                    tv_upload_speed.setVisibility(View.VISIBLE);
                    circular_blue.setVisibility(View.GONE);
                    circular_yellow.setVisibility(View.GONE);
                    tv_download_speed.setVisibility(View.VISIBLE);
                    circularzoom.setVisibility(View.GONE);
                    tv_network_latency.setVisibility(View.VISIBLE);
                    csl_network_latency.setVisibility(View.VISIBLE);
                    csl_download_speed.setVisibility(View.GONE);
                    csl_upload_speed.setVisibility(View.GONE);
                    tv_stop_speed.setBackgroundResource(R.drawable.btn_dialog_sure);
                    tv_stop_speed.setTextColor(Color.WHITE);
                    tv_stop_speed.setText("重新测速");
                }
                break;
        }
    }
}
