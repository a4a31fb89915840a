/*
 * Drives the settings screen. When the view is created, it fills the more-apps banner from cached
 * image URLs or a request and shows the free membership end date. It also hides the membership
 * card in pro, no-ad or review states, and removes the banner if the user closed it earlier.
 * onResume refreshes the profile fields from the first stored UserInfo row and the reminder label
 * from stored frequency data. onViewClicked routes each tapped row to a screen, a library action
 * or a preference change, throttling some rows through the shared lastClickTime.
 */
package com.vr9.cv62.tvl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.request.BFYRequestListener;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.ms.banner.Banner;
import com.vr9.cv62.tvl.AboutActivity;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.NewNoticeActivity;
import com.vr9.cv62.tvl.PersonCenterActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.UserInfo;

import com.blankj.utilcode.util.ActivityUtils;
import app.data.util.PrefsUtils;
import app.data.util.FrequencyPrefs;
import app.listeners.banner.BannerImageHolder;

import java.util.ArrayList;

import org.litepal.LitePal;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.banner_more)
    public Banner banner_more;
    @BindView(R.id.csl_setting_pro)
    public ConstraintLayout csl_setting_pro;
    @BindView(R.id.iv_setting_sex)
    public ImageView iv_setting_sex;
    @BindView(R.id.iv_banner_close)
    public ImageView mBannerAdClose;
    @BindView(R.id.iv_banner_flag)
    public ImageView mBannerAdFlag;
    @BindView(R.id.cl_outer)
    public ConstraintLayout mClOuter;
    @BindView(R.id.pro_desc_tv)
    public TextView mProDescTv;
    @BindView(R.id.red_point_view)
    public View mRedPointView;
    @BindView(R.id.rly_moreapp)
    public LinearLayout rly_moreapp;
    @BindView(R.id.tv_remind_switch)
    public TextView tv_remind_switch;
    @BindView(R.id.tv_setting_age)
    public TextView tv_setting_age;
    @BindView(R.id.tv_setting_height)
    public TextView tv_setting_height;
    @BindView(R.id.tv_setting_sex)
    public TextView tv_setting_sex;
    @BindView(R.id.tv_setting_weight)
    public TextView tv_setting_weight;
    /**
     * Time in milliseconds of the last accepted tap on the feedback, about, more-apps or share
     * rows. All four share it, and it starts at 0 so the first tap always passes.
     */
    public long lastClickTime = 0;

    public final void onBannerShown() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void finishCreateView(Bundle bundle) {
        // Cached URLs are used directly. Otherwise they are fetched, and the callback passes
        // picUrls to showBanner whatever success reports.
        if (BFYConfig.getMoreAppPics() != null) {
            showBanner(BFYConfig.getMoreAppPics());
        } else {
            BFYRequest.getMoreAppPic(new BFYRequestListener.getMoreAppPicResult() {
                @Override
                public void onResult(boolean success, ArrayList<String> picUrls) {
                    showBanner(picUrls);
                }
            });
        }
        BFYMethod.setShowMoreApp(this.rly_moreapp);
        if (PrefsUtils.getBoolean("isFreeVip", false)) {
            // A disabled card no longer delivers taps to onViewClicked, so the membership dialog
            // cannot be opened from it.
            this.csl_setting_pro.setEnabled(false);
            // Formats the stored end time by splitting its decimal digits four-two-two with dots,
            // so 12345678 becomes "1234.56.78". This relies on the value having at least eight
            // digits.
            String valueOf = String.valueOf(PrefsUtils.getLong("freeVipEndTime", -1L));
            String str = valueOf.substring(0, 4) + "." + valueOf.substring(4, 6) + "." + valueOf.substring(6, 8);
            this.mProDescTv.setText("会员到期日为:" + str);
        }
        // Any one of three conditions hides the card: the user is pro, ads are not shown, or the
        // library reports review state.
        if (PrefsUtils.getBoolean("isPro", false) || !BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
            hideProCard();
        }
        updateMoreAppBanner();
    }

    public final void updateMoreAppBanner() {
        // Defaults to true, so the banner stays until the close button stores false. onBannerShown
        // does nothing, leaving the banner as showBanner set it up.
        if (PrefsUtils.getBoolean("isShowMoreApp", true)) {
            onBannerShown();
        } else {
            hideMoreAppBanner();
        }
    }

    public final void showBanner(ArrayList<String> arrayList) {
        // Binds the images, sets banner style 0 (no indicator), then starts the banner, in that order. The method
        // names are the library's own.
        this.banner_more.setPages(arrayList, new BannerImageHolder());
        this.banner_more.setBannerStyle(0);
        this.banner_more.start();
    }

    public final void hideMoreAppBanner() {
        // Removes the banner from its row and the close and flag icons from the outer layout,
        // detaching them rather than just hiding them.
        this.rly_moreapp.removeView(this.banner_more);
        this.mClOuter.removeView(this.mBannerAdClose);
        this.mClOuter.removeView(this.mBannerAdFlag);
    }

    public void refreshUserInfo() {
        UserInfo userInfo;
        // Returns early when the views are not bound or no UserInfo row exists. Because the
        // assignment sits inside the condition, the database is queried only after both view
        // checks pass.
        if (this.iv_setting_sex == null || this.tv_setting_sex == null || (userInfo = LitePal.findFirst(UserInfo.class)) == null) {
            return;
        }
        // Sex 0 selects the male icon and label; every other value selects the female ones.
        if (userInfo.getSex() == 0) {
            this.iv_setting_sex.setImageResource(R.mipmap.icon_man);
            this.tv_setting_sex.setText("男士");
        } else {
            this.iv_setting_sex.setImageResource(R.mipmap.icon_female);
            this.tv_setting_sex.setText("女士");
        }
        this.tv_setting_age.setText(String.valueOf(userInfo.getAge()));
        this.tv_setting_weight.setText(String.valueOf(userInfo.getWeight()));
        this.tv_setting_height.setText(String.valueOf(userInfo.getHeight()));
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
        App.setPrivacyVisibility(this.mRedPointView);
        // The label reads enabled when any frequency JSON is stored, and not enabled when it is
        // null or empty.
        if (!TextUtils.isEmpty(FrequencyPrefs.getFrequencyJson())) {
            this.tv_remind_switch.setText("已开启");
        } else {
            this.tv_remind_switch.setText("未开启");
        }
    }

    @OnClick({R.id.rly_remind, R.id.rly_moreapp, R.id.rly_feedback, R.id.rly_share, R.id.rly_score, R.id.iv_banner_close, R.id.csl_setting_pro, R.id.rly_l_about, R.id.csl_person_center})
    public void onViewClicked(View view) {
        Intent intent;
        // Cases that open a screen set intent and break to the startActivity call after the
        // switch; every other case acts and returns.
        switch (view.getId()) {
            case R.id.csl_person_center:
                intent = new Intent(requireActivity(), PersonCenterActivity.class);
                break;
            case R.id.csl_setting_pro:
                ((MainActivity) requireActivity()).showVipDialog();
                return;
            case R.id.iv_banner_close:
                hideMoreAppBanner();
                // Stored so that the next finishCreateView, through updateMoreAppBanner, removes
                // the banner again.
                PrefsUtils.putBoolean("isShowMoreApp", false);
                return;
            case R.id.rly_feedback:
                // Rejects a tap that comes within 1000 ms of the last accepted one on any
                // throttled row. A feedback tap at 5000 ms blocks a share tap at 5600 ms, but a
                // tap at 6000 ms passes and becomes the new lastClickTime.
                if (System.currentTimeMillis() - this.lastClickTime < 1000) {
                    return;
                }
                this.lastClickTime = System.currentTimeMillis();
                BFYMethod.openUrl((BFYBaseActivity) requireActivity(), UrlType.UrlTypeFeedBack);
                return;
            case R.id.rly_l_about:
                if (System.currentTimeMillis() - this.lastClickTime < 1000) {
                    return;
                }
                this.lastClickTime = System.currentTimeMillis();
                intent = new Intent(requireActivity(), AboutActivity.class);
                break;
            case R.id.rly_moreapp:
                if (System.currentTimeMillis() - this.lastClickTime < 1000) {
                    return;
                }
                this.lastClickTime = System.currentTimeMillis();
                BFYMethod.openUrl((BFYBaseActivity) requireActivity(), UrlType.UrlTypeMoreApp);
                return;
            case R.id.rly_remind:
                // Skips opening the reminder screen when ActivityUtils.getTopActivity() already returns a
                // NewNoticeActivity, so a repeated tap does not stack a second copy.
                if (ActivityUtils.getTopActivity() instanceof NewNoticeActivity) {
                    return;
                }
                intent = new Intent(requireActivity(), NewNoticeActivity.class);
                break;
            case R.id.rly_score:
                BFYMethod.score(requireActivity());
                return;
            case R.id.rly_share:
                if (System.currentTimeMillis() - this.lastClickTime < 1000) {
                    return;
                }
                this.lastClickTime = System.currentTimeMillis();
                BFYMethod.share(requireActivity());
                return;
            default:
                return;
        }
        startActivity(intent);
    }

    public void hideProCard() {
        ConstraintLayout constraintLayout = this.csl_setting_pro;
        // The null check lets this run safely when the card view is not bound.
        if (constraintLayout != null) {
            constraintLayout.setVisibility(View.GONE);
        }
    }
}
