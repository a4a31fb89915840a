/*
 * Second step of the goal setup: shows three weekly-rate rows whose labels depend on the incoming
 * target, lets the user tick one, and writes the chosen rate into the UserInfo from the intent.
 * initView must run before any click, because it fills userInfo and weeklyType. Skip and continue
 * both save, open MainActivity and set result 101, which the launching TargetWeightActivity treats
 * as a signal to close too. Back finishes without a result.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.UserInfo;

import app.data.util.PrefsUtils;
import app.data.util.TimeUtils;

public class TargetWeeklyActivity extends BaseActivity {
    @BindView(R.id.iv_fat_s)
    public ImageView iv_fat_s;
    @BindView(R.id.iv_healthy_s)
    public ImageView iv_healthy_s;
    @BindView(R.id.iv_gain_s)
    public ImageView iv_gain_s;
    @BindView(R.id.tv_target_one)
    public TextView tv_target_one;
    @BindView(R.id.tv_target_two)
    public TextView tv_target_two;
    @BindView(R.id.tv_target_three)
    public TextView tv_target_three;


    /**
     * Read from the "userInfo" extra; skip and continue both call methods on it, so the launching
     * intent must supply one.
     */
    public UserInfo userInfo;
    /**
     * 选中的每周目标，初始值为 0（打开时勾选的第一行）
     */
    public int selectedTarget = 0;
    /**
     * 1 when the incoming target is 0 (loss labels), 2 otherwise (gain labels); stored as the
     * weekly type on continue.
     */
    public int weeklyType = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_target_weekly;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        int target = getIntent().getIntExtra("target", 0);
        // Only 0, also the default when the extra is absent, selects loss labels; any other value,
        // such as 2 or 3, takes the gain branch.
        if (target==0) {
            weeklyType = 1;
            tv_target_one.setText("每周减重0.25公斤");
            tv_target_two.setText("每周减重0.5公斤");
            tv_target_three.setText("每周减重1.0公斤");
        }else {
            weeklyType = 2;
            tv_target_one.setText("每周增重0.25公斤");
            tv_target_two.setText("每周增重0.5公斤");
            tv_target_three.setText("每周增重1.0公斤");
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_continue, R.id.tv_skip, R.id.rl_fat, R.id.rl_healthy, R.id.rl_gain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back does nothing but reach finish() below the switch; skip and continue also
                // break to it, while the row cases return so the screen stays open.
                break;
            case R.id.tv_skip:
                PrefsUtils.putBoolean("is_skip", true);
                Intent intent = new Intent(this, MainActivity.class);
                // Skip ignores the ticked row and always stores weekly type 1 with rate index 1.
                userInfo.setWeeklyType(1);
                userInfo.setWeeklyTarget(1);
                userInfo.save();
                startActivity(intent);
                setResult(101);
                break;
            case R.id.tv_continue:
                userInfo.setWeeklyType(weeklyType);
                userInfo.setWeeklyTarget(selectedTarget);
                userInfo.save();

                // Sex 0 and any other sex send different events; a target of 0 or 2 adds one more
                // event, and any other target adds none.
                if (userInfo.getSex() == 0) {
                    TimeUtils.reportEvent(this,"001_1.0.0_function1");
                } else {
                    TimeUtils.reportEvent(this,"002_1.0.0_function2");
                }
                if (userInfo.getTarget() == 0) {
                    TimeUtils.reportEvent(this,"003_1.0.0_function3");
                } else if (userInfo.getTarget() == 2) {
                    TimeUtils.reportEvent(this,"004_1.0.0_function4");
                }
                Intent intent1 = new Intent(this, MainActivity.class);
                startActivity(intent1);
                setResult(101);
                break;
            case R.id.rl_fat:
                // Clearing all three marks first keeps at most one visible; selectedTarget values
                // 0, 1 and 2 follow the row order.
                hideIcons();
                selectedTarget = 0;
                iv_fat_s.setVisibility(View.VISIBLE);
                return;
            case R.id.rl_healthy:
                hideIcons();
                selectedTarget = 1;
                iv_healthy_s.setVisibility(View.VISIBLE);
                return;
            case R.id.rl_gain:
                hideIcons();
                selectedTarget = 2;
                iv_gain_s.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
        finish();

    }

    public final void hideIcons() {
        iv_fat_s.setVisibility(View.GONE);
        iv_healthy_s.setVisibility(View.GONE);
        iv_gain_s.setVisibility(View.GONE);

    }
}
