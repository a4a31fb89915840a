/*
 * First step of the goal setup: shows a scroll picker of weights in 0.1 kg steps, seeded from the
 * incoming UserInfo, and keeps the picked value in weight. Continue either hands UserInfo and
 * target to TargetWeeklyActivity and waits for its result, or, when target is 3, saves and opens
 * MainActivity directly; skip stores fixed defaults instead. When the weekly screen returns 101,
 * this screen passes 101 up and closes, so both screens finish together.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.view.BitmapScrollPicker;
import com.vr9.cv62.tvl.view.ScrollPickerView;

import app.data.util.PrefsUtils;
import app.data.util.TimeUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class TargetWeightActivity extends BaseActivity {
    @BindView(R.id.tv_continue)
    public TextView tv_continue;
    @BindView(R.id.tvWeight)
    public TextView tvWeight;
    @BindView(R.id.pickerWeight)
    public BitmapScrollPicker pickerWeight;


    public UserInfo userInfo;
    /**
     * Stays 50 kg only when no UserInfo arrives; otherwise it is seeded from it and then
     * overwritten by each picker selection.
     */
    public float weight = 50f;
    /**
     * 3 changes the button text and makes continue finish setup here instead of opening
     * TargetWeeklyActivity.
     */
    public int target = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_target_weight;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        target = getIntent().getIntExtra("target", 0);
        if (userInfo != null) {
            weight = userInfo.getWeight();
        }
        if (3 == target) {
            tv_continue.setText(getResources().getString(R.string.start_use));
        }
        tvWeight.setText(String.valueOf(weight));
        initPicker();
        pickerWeight.setOnSelectedListener(new ScrollPickerView.SelectedListener() {
            @Override
            public void onSelected(int position) {
                // Position 0 gives 30.0 kg and the last of the 2000 positions gives 229.9 kg.
                float w = position / 10f + 30;
                tvWeight.setText(String.valueOf(w));
                weight = w;
            }

            @Override
            public void onStateChanged(ScrollPickerView scrollPickerView, int state) {

            }
        });
    }

    public final void initPicker() {
        CopyOnWriteArrayList<Bitmap> bitmapList = new CopyOnWriteArrayList<>();
        // One identical bitmap per 0.1 kg step; the count of 2000 sets the top of the weight
        // range.
        for (int i = 0; i < 2000; i++) {
            bitmapList.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_yellow));
        }
        pickerWeight.setData(bitmapList);
        // This is the inverse of onSelected: 50 kg gives position 200.
        pickerWeight.setSelectedPosition(Math.round((weight - 30) * 10));
    }

    @OnClick({R.id.iv_back, R.id.tv_continue, R.id.tv_skip})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                break;
            case R.id.tv_skip:
                PrefsUtils.putBoolean("is_skip", true);
                // This preference flag is shared with continue, so the analytics event fires at
                // most once while it stays set, whichever button comes first; skip sends a fixed
                // value rather than the picked weight.
                if (!PrefsUtils.getBoolean("asfasf312", false)) {
                    PrefsUtils.putBoolean("asfasf312", true);
                    tecentAnalyze("003-1.0.0-new3", "weight", "70");
                }
                intent = new Intent(this, MainActivity.class);
                // Skip ignores the picker: the goal becomes current weight minus 5 (68 kg gives 63
                // kg), with target 0 and weekly type and rate 1.
                userInfo.setTargetWeight(userInfo.getWeight() - 5);
                userInfo.setTarget(0);
                userInfo.setWeeklyType(1);
                userInfo.setWeeklyTarget(1);
                userInfo.save();
                startActivity(intent);
                setResult(101);
                break;
            case R.id.tv_continue:
                if (!PrefsUtils.getBoolean("asfasf312", false)) {
                    PrefsUtils.putBoolean("asfasf312", true);
                    tecentAnalyze("003-1.0.0-new3", "weight", weight + "");
                }
                // userInfo is not saved on this branch; TargetWeeklyActivity saves it on skip or
                // continue. The return keeps this activity open so onActivityResult can close it.
                if (3 != target) {
                    userInfo.setTargetWeight(weight);
                    intent = new Intent(this, TargetWeeklyActivity.class);
                    intent.putExtra("userInfo", userInfo);
                    intent.putExtra("target", target);
                    startActivityForResult(intent, 0);
                    return;
                } else {
                    userInfo.setTargetWeight(weight);
                    userInfo.save();
                    if (userInfo.getSex() == 0){
                        TimeUtils.reportEvent(this, "001_1.0.0_function1");
                    }else {
                        TimeUtils.reportEvent(this,"002_1.0.0_function2");
                    }
                    TimeUtils.reportEvent(this, "005_1.0.0_function5");

                    intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    setResult(101);
                }
                break;
            default:
                return;
        }
        finish();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 101, set by both exit buttons of TargetWeeklyActivity, closes this screen; its back
        // button sets no result and leaves the user here to pick again.
        if (resultCode == 101) {
            setResult(101);
            finish();
        }
    }
}
