/*
 * Shows the about screen and turns taps on its five rows into navigation: back finishes the
 * activity, two rows open in-app pages by Intent, and two others hand a URL type to
 * BFYMethod.openUrl. Every tap first passes the isFastClick() check inherited from BaseActivity,
 * and a tap it flags does nothing.
 */
package com.vr9.cv62.tvl.only_watch;

import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy;
import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.vr9.cv62.tvl.AboutNoticeActivity;
import com.vr9.cv62.tvl.ContactUsActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

@SuppressLint("NonConstantResourceId")
public class OnlyAboutActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @Override
    public int getLayout() {
        return R.layout.activity_only_about;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // iv_screen is the view handed to setStatusHeight; it comes from the activity_only_about
        // layout through its @BindView id.
        setStatusHeight(iv_screen);
    }

    @OnClick({R.id.iv_back,R.id.rl_setting_score,R.id.rl_about_notice,R.id.rl_setting_invited,R.id.rl_test_google})
    public void onViewClicked(View view) {
        if (isFastClick()) {
            return;
        }
        // Stays null for the rows that finish or open a URL, so only the two page rows reach
        // startActivity below.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_setting_invited:
                // rl_setting_invited opens the user-agreement URL; the privacy URL is opened from
                // rl_test_google further down.
                BFYMethod.openUrl(this, UrlTypeUserAgreement);
                break;
            case R.id.rl_setting_score:
                intent = new Intent(this, ContactUsActivity.class);
                break;
            case R.id.rl_about_notice:
                intent = new Intent(this, AboutNoticeActivity.class);
                break;
            case R.id.rl_test_google:
                BFYMethod.openUrl(this, UrlTypePrivacy);
                break;
        }
        if (intent != null)
            startActivity(intent);
    }
}
