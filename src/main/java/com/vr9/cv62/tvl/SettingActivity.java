/*
 * Shows the settings screen: on each resume it reloads the user's profile row from LitePal and the
 * notice-status label, and it routes taps on its bound views to sharing, rating, feedback, update
 * checks or other screens. The view fields are filled from outside this class by the binding, so
 * loadUserInfo checks them before use. Five actions share the single lastClickTime timestamp as a
 * one-second guard. Closing the banner stores a preference that setupMoreAppBanner reads on later
 * creations. Leaving by the back button or the back arrow goes through finishWithResult.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.UserInfo;

import com.blankj.utilcode.util.ActivityUtils;
import app.data.util.PrefsUtils;
import app.data.util.FrequencyPrefs;

import org.litepal.LitePal;

//设置界面
public class SettingActivity extends BaseActivity {
    @BindView(R.id.cl_outer)
    public ConstraintLayout mClOuter;
    @BindView(R.id.tv_setting_sex)
    public TextView tv_setting_sex;
    @BindView(R.id.tv_setting_age)
    public TextView tv_setting_age;
    @BindView(R.id.tv_setting_weight)
    public TextView tv_setting_weight;
    @BindView(R.id.tv_setting_height)
    public TextView tv_setting_height;
    @BindView(R.id.iv_setting_sex)
    public ImageView iv_setting_sex;
    @BindView(R.id.tv_remind_switch)
    public TextView tv_remind_switch;//通知开启关闭的状态显示
    @BindView(R.id.iv_banner_close)
    public ImageView mBannerAdClose;
    @BindView(R.id.iv_banner_flag)
    public ImageView mBannerAdFlag;
    /**
     * Passed to App.setPrivacyVisibility on each resume, which decides its visibility.
     */
    @BindView(R.id.red_point_view)
    public View mRedPointView;
    /**
     * Made visible by initView when a newer version is reported; nothing in this class hides it
     * again.
     */
    @BindView(R.id.iv_new_update)
    public View mUpdatePointView;

    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //更多app
        setupMoreAppBanner();
        // 判断是否有新版本
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            mUpdatePointView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Routes the back press through the same exit as the back arrow, so the caller receives
        // result code 66 either way.
        finishWithResult();
    }

    public void finishWithResult() {
        // Result code 66 reaches an activity that started this one for a result; setResult must
        // come before finish to be delivered.
        setResult(66);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume rather than once in initView, so profile values and the notice
        // label that changed while another screen was on top are shown on return.
        loadUserInfo();
        App.setPrivacyVisibility(mRedPointView);
        // Any non-empty stored frequency JSON counts as notices on; an empty or null string shows
        // them as off.
        if (!TextUtils.isEmpty(FrequencyPrefs.getFrequencyJson())) {
            tv_remind_switch.setText("已开启");
        } else {
            tv_remind_switch.setText("未开启");
        }

    }

    //加载用户数据
    public void loadUserInfo() {
        // Returns early when the bound views are null, for example after the binding's unbind has
        // cleared them.
        if (iv_setting_sex == null || tv_setting_sex == null) {
            return;
        }
        // Only the first UserInfo row is read; with no row, the labels keep whatever they already
        // show.
        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
        if (userInfo != null) {
            // Sex code 0 shows the male icon and text; every other value, including unexpected
            // ones, falls to the female branch.
            if (userInfo.getSex() == 0) {
                iv_setting_sex.setImageResource(R.mipmap.icon_man);
                tv_setting_sex.setText("男士");
            } else {
                iv_setting_sex.setImageResource(R.mipmap.icon_female);
                tv_setting_sex.setText("女士");
            }
            tv_setting_age.setText(String.valueOf(userInfo.getAge()));
            tv_setting_weight.setText(String.valueOf(userInfo.getWeight()));
            tv_setting_height.setText(String.valueOf(userInfo.getHeight()));

        }
    }

    /**
     * Shared by share, feedback, more-apps, about and update-check: a tap on any of them within
     * 1000 ms of the last accepted one is dropped. For example, share at 0 ms and about at 600 ms
     * opens nothing for about, since 600 < 1000.
     */
    public long lastClickTime = 0;

    @OnClick({R.id.iv_back, R.id.rly_share, R.id.rly_score, R.id.rly_feedback, R.id.rly_moreapp, R.id.csl_person_center, R.id.rly_l_about, R.id.rl_about_update, R.id.iv_banner_close, R.id.rly_remind})
    public void onViewClicked(View view) {
        // Stays null for actions handled in place; only the navigation cases set it, and the
        // single startActivity at the end launches it.
        Intent intent = null;
        switch (view.getId()) {
            //返回
            case R.id.iv_back:
                finishWithResult();
                break;
            //分享
            case R.id.rly_share:
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                BFYMethod.share(this);
                break;
            //评分
            case R.id.rly_score:
                // Rating has no timestamp guard, so it neither checks nor updates lastClickTime.
                BFYMethod.score(this);
                break;
            //意见反馈
            case R.id.rly_feedback:
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                BFYMethod.openUrl(this, UrlType.UrlTypeFeedBack);
                break;
            case R.id.rly_moreapp:
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                BFYMethod.openUrl(SettingActivity.this, UrlType.UrlTypeMoreApp);
                break;
            //个人首页
            case R.id.csl_person_center:
                intent = new Intent(this, PersonCenterActivity.class);
                break;
            //当前通知提醒
            case R.id.rly_remind:
                // Skips the launch when NewNoticeActivity is already the top activity, so repeated
                // taps do not stack copies of it.
                if (ActivityUtils.getTopActivity() instanceof NewNoticeActivity) {
                    return;
                }
                intent = new Intent(this, NewNoticeActivity.class);
                break;
            //关于
            case R.id.rly_l_about:
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                intent = new Intent(this, AboutActivity.class);
                break;
            case R.id.iv_banner_close:
                hideBannerAd();
                // Storing false makes setupMoreAppBanner remove the banner views on every later
                // creation, not just this time.
                PrefsUtils.putBoolean("isShowMoreApp", false);
                break;
            //检查更新
            case R.id.rl_about_update:

                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // The result arrives in a callback; ShowUpdateTypeNone shows the latest-version
                // toast, and any other type starts the update flow.
                BFYMethod.getUpdateType(false, true, showUpdateType -> {
                    if (showUpdateType == ShowUpdateType.ShowUpdateTypeNone) {
                        ToastUtils.showShort(getResources().getString(R.string.lastest_version));
                    } else {
                        BFYMethod.updateApk(this);
                    }
                });
                break;
        }
        if (intent != null)
            startActivity(intent);
    }

    /**
     * 更多APP
     */
    public final void setupMoreAppBanner() {
        // The preference defaults to true, so the show path runs until the close icon has been
        // tapped once.
        if (PrefsUtils.getBoolean("isShowMoreApp", true)) {
            showMoreApp();
        } else {
            hideBannerAd();
        }
    }

    public final void showMoreApp() {
    }


    public final void hideBannerAd() {
        // Removes the two views from their parent rather than hiding them, so they stay gone for
        // this activity's lifetime.
        mClOuter.removeView(mBannerAdClose);
        mClOuter.removeView(mBannerAdFlag);
    }


}
