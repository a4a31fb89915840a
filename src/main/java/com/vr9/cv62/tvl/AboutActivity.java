/*
 * Drives the About screen: it shows a configurable title, marks a privacy-policy change with a red
 * dot, and routes taps on its rows to other screens, external URLs or an update check. Navigation
 * rows share the clickLocked flag, which blocks further navigation until onResume clears it, while
 * the update row is limited by time instead. A hidden gesture of rapid taps on the root layout
 * reveals a version string, counted through static state shared by every instance.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;

import app.settings.SettingsProvider;
import app.listeners.GradleDependencies;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_about_version)
    public TextView tv_about_version;
    @BindView(R.id.tv_about_score_en)
    public TextView tv_about_score_en;
    @BindView(R.id.tv_about_invited_en)
    public TextView tv_about_invited_en;
    @BindView(R.id.tv_update_en)
    public TextView tv_update_en;
    @BindView(R.id.tv_about_title_en)
    public TextView tv_about_title_en;

    @BindView(R.id.red_point_view)
    public View mRedPointView;
    /**
     * 防止快速点击
     */
    public long lastUpdateClickTime = 0;
    /**
     * 防止元素重复点击
     */

    public boolean clickLocked = false;
    /**
     * 检测连续快速点击关于我们
     */
    public static long lastClickTime = 0;
    /**
     * Both counters are static, so a tap streak is shared by every AboutActivity instance rather
     * than reset with each new screen.
     */
    public static int clickCount = 0;

    /**
     * Counts taps whose gap from the previous tap is under 400 ms, and a slower tap resets the
     * count to zero. After a pause, taps at 0, 100, 200, 300, 400 and 500 ms give counts 0, 1, 2,
     * 3, 4 and 5, so the sixth tap returns true and the count restarts. Math.abs also counts a
     * backward clock jump of under 400 ms as a quick tap.
     */
    public static boolean isRapidClickSequence() {
        long currentTime = System.currentTimeMillis();
        // 如果两次点击时间间隔小于 400ms，则认为是快速点击，增加计数
        if (Math.abs(currentTime - lastClickTime) < 400) {
            clickCount++;
        } else {
            // 否则重置点击计数
            clickCount = 0;
        }
        lastClickTime = currentTime;

        // 如果连续快速点击次数达到 5 次，则返回 true 并重置点击计数
        if (clickCount >= 5) {
            clickCount = 0;
            return true;
        }
        // 否则返回 false
        return false;
    }


    @Override
    public int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    public void initView(Bundle bundle) {
        initTitle();
        tv_about_title_en.setText(SettingsProvider.getAboutTitle());
        // The dot is hidden only when the policy value stored locally equals the current remote
        // config value; any difference shows it.
        boolean privacyPolicySeen = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "").equals(PreferenceUtil.getString("PrivacyPolicy", ""));
        mRedPointView.setVisibility(privacyPolicySeen ? View.GONE : View.VISIBLE);
    }

    public final void initTitle() {
        mImmersionBar.statusBarDarkFont(true, 0.0f);
        mImmersionBar.init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the navigation rows when the user comes back from the screen the last tap
        // opened; without this they would stay unresponsive.
        clickLocked = false;
    }

    @OnClick({R.id.iv_about_back, R.id.rl_setting_score, R.id.rl_setting_invited, R.id.rl_about_update, R.id.rl_test_google, R.id.rl_about_notice, R.id.cl_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_about_back:
                finish();
                break;
            case R.id.rl_setting_score:
                if (!clickLocked) {
                    clickLocked = true;
                    Intent intent = new Intent(this, ContactUsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_setting_invited:
                if (!clickLocked) {
                    clickLocked = true;
                    BFYMethod.openUrl(this, UrlType.UrlTypeUserAgreement);
                }
                break;
            case R.id.rl_about_update:
                // Taps within 1000 ms of the last accepted one are ignored; this row does not use
                // clickLocked, so it never waits for onResume to unlock.
                if (System.currentTimeMillis() - lastUpdateClickTime < 1000) {
                    return;
                }
                lastUpdateClickTime = System.currentTimeMillis();
                // The result arrives in a callback: a none type only shows the latest-version
                // toast, and any other type starts the update.
                BFYMethod.getUpdateType(false, true, type -> {
                    if (type == ShowUpdateType.ShowUpdateTypeNone) {
                        ToastUtils.showShort(getResources().getString(R.string.lastest_version));
                    } else {
                        BFYMethod.updateApk(AboutActivity.this);
                    }
                });
                break;
            case R.id.rl_test_google:
                if (!clickLocked) {
                    clickLocked = true;
                    mRedPointView.setVisibility(View.GONE);
                    // Stores the current remote value so the next initView finds the two equal and
                    // keeps the dot hidden.
                    PreferenceUtil.put("PrivacyPolicy",BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""));
                    openPrivacyPolicy();
                }
                break;

            case R.id.rl_about_notice:
                if (!clickLocked) {
                    clickLocked = true;
                    Intent intent = new Intent(AboutActivity.this, AboutNoticeActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.cl_about:
                if (isRapidClickSequence()) {
                    tv_about_version.setVisibility(View.VISIBLE);
                    // Builds the text from three parts: the localized version label, then the app
                    // version name, then " / " and the version derived from the dependency lines.
                    tv_about_version.setText(String.format("%s %s / %s", getString(R.string.version), SettingsProvider.getVersionName(), BFYMethod.getRelyVersion(GradleDependencies.dependencyLines)));
                }
                break;
        }
    }

    public final void openPrivacyPolicy() {
        int preferenceInt = PreferenceUtil.getInt("localPrivacyPolicy", 0);
        // The remote value must parse as an integer and defaults to 0 when absent. The local copy
        // is raised only when the remote number is higher, while the privacy URL opens either way.
        int serverInt = Integer.parseInt(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"));
        if (preferenceInt < serverInt) {
            PreferenceUtil.put("localPrivacyPolicy", serverInt);
            App.setPrivacyVisibility(mRedPointView);
        }
        BFYMethod.openUrl(this, UrlType.UrlTypePrivacy);
    }
}
