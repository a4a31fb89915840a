/*
 * Lets the user pick a goal for the UserInfo passed in the "userInfo" extra; tapping an option
 * shows only its check icon and sets the button text. Continue either saves the healthy goal and
 * opens MainActivity, or hands the other goals on to TargetWeightActivity; skip saves default goal
 * values and opens MainActivity. Result code 101 is set whenever this screen ends by opening
 * MainActivity, and is passed up when the screen it started returns 101.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.UserInfo;

import app.data.util.PrefsUtils;
import app.data.util.TimeUtils;

public class TargetActivity extends BaseActivity {
    @BindView(R.id.iv_fat_s)
    public ImageView iv_fat_s;
    @BindView(R.id.iv_healthy_s)
    public ImageView iv_healthy_s;
    @BindView(R.id.iv_ketogenic_s)
    public ImageView iv_ketogenic_s;
    @BindView(R.id.iv_gain_s)
    public ImageView iv_gain_s;
    @BindView(R.id.tv_continue)
    public TextView tv_continue;
    //减脂,健康,增肌,生酮
    public int selectedTarget = 0;

    /**
     * Changed in memory by the clicks; written to storage only by the skip and healthy paths,
     * otherwise carried to the next screen.
     */
    public UserInfo userInfo;

    @Override
    public int getLayout() {
        return R.layout.activity_target;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
    }

    /**
     * Called before showing one icon so exactly one selection mark is visible.
     */
    public final void hideAllIcons() {
        iv_fat_s.setVisibility(View.GONE);
        iv_healthy_s.setVisibility(View.GONE);
        iv_gain_s.setVisibility(View.GONE);
        iv_ketogenic_s.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The next screen finished with 101, so this one returns the same code and closes too.
        if(resultCode==101){
            setResult(101);
            finish();
        }
    }

    @OnClick({R.id.rl_fat, R.id.rl_healthy, R.id.iv_back, R.id.rl_gain, R.id.rl_ketogenic, R.id.tv_continue,R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                PrefsUtils.putBoolean("is_skip",true);
                // The analytics event is sent only once per install, guarded by a stored flag.
                if (!PrefsUtils.getBoolean("asfasf312", false)) {
                    PrefsUtils.putBoolean("asfasf312",true);
                    tecentAnalyze("003-1.0.0-new3","weight","70");

                }
                //直接跳转首页
                Intent intent=new Intent(this,MainActivity.class);
                // Skip defaults: target weight five below the current weight (70 becomes 65), goal
                // 0, weekly type and weekly target 1.
                userInfo.setTargetWeight(userInfo.getWeight()-5);
                userInfo.setTarget(0);
                userInfo.setWeeklyType(1);
                userInfo.setWeeklyTarget(1);
                // Saving a UserInfo row also makes SplashActivity open MainActivity on later
                // launches.
                userInfo.save();
                startActivity(intent);
                setResult(101);
                finish();
                break;
            case R.id.rl_fat:
                hideAllIcons();
                selectedTarget = 0;
                iv_fat_s.setVisibility(View.VISIBLE);
                tv_continue.setText(getResources().getString(R.string.continued));
                break;
            case R.id.rl_healthy:
                hideAllIcons();
                selectedTarget = 1;
                iv_healthy_s.setVisibility(View.VISIBLE);
                // The healthy goal ends setup on this screen, so its button says start rather than
                // continue.
                tv_continue.setText(getResources().getString(R.string.start_use));
                break;
            case R.id.rl_ketogenic:
                hideAllIcons();
                selectedTarget = 3;
                iv_ketogenic_s.setVisibility(View.VISIBLE);
                tv_continue.setText(getResources().getString(R.string.continued));
                break;
            case R.id.rl_gain:
                hideAllIcons();
                selectedTarget = 2;
                iv_gain_s.setVisibility(View.VISIBLE);
                tv_continue.setText(getResources().getString(R.string.continued));
                break;
            case R.id.tv_continue:
                // Healthy needs no target weight, so it is saved here and an event chosen by sex
                // value 0 or other is reported.
                if (selectedTarget == 1) {
                    //健康标准,选中直接开始使用
                    userInfo.setTarget(selectedTarget);
                    userInfo.save();

                    TimeUtils.reportEvent(this,userInfo.getSex() == 0 ? "001_1.0.0_function1" : "002_1.0.0_function2");
                    Intent intent2 = new Intent(TargetActivity.this, MainActivity.class);
                    startActivity(intent2);
                    setResult(101);
                    finish();
                } else {
                    // For the other goals nothing is saved here; the updated object and the goal
                    // code go to the next screen, and its 101 result is handled in
                    // onActivityResult().
                    userInfo.setTarget(selectedTarget);
                    Intent intent1 = new Intent(TargetActivity.this, TargetWeightActivity.class);
                    intent1.putExtra("userInfo", userInfo);
                    intent1.putExtra("target", selectedTarget);
                    startActivityForResult(intent1,0);
                }
                break;
            case R.id.iv_back:
                // Back closes the screen without setting a result.
                finish();
                break;
        }
    }
}
