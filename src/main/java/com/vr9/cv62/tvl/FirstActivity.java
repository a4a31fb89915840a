/*
 * Collects sex, age, weight and height on a first-run screen and hands them on. Three bitmap
 * scroll pickers get one repeated image per selectable value. Their selection listeners keep the
 * age, weight and height fields and the matching text views in step. The sex buttons reset all
 * three values to per-sex defaults. Continue passes the chosen values in a UserInfo to
 * TargetActivity and waits for its result, while skip saves fixed defaults and opens MainActivity
 * directly. Two back presses within two seconds close the screen.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class FirstActivity extends BaseActivity {

    @BindView(R.id.iv_male_s)
    public ImageView iv_male_s;
    @BindView(R.id.iv_female_s)
    public ImageView iv_female_s;
    @BindView(R.id.pickerAge)
    public BitmapScrollPicker pickerAge;
    /**
     * Age in years; the picker position is age minus one, so the default 25 sits at position 24.
     */
    public int age = 25;
    @BindView(R.id.tvAge)
    public TextView tvAge;
    @BindView(R.id.tvWeight)
    public TextView tvWeight;
    @BindView(R.id.pickerWeight)
    public BitmapScrollPicker pickerWeight;

    /**
     * Weight in kilograms, kept as a float so the 0.1 kg steps from the weight picker fit.
     */
    public float weight = 70;

    @BindView(R.id.tvHeight)
    public TextView tvHeight;
    @BindView(R.id.pickerHeight)
    public BitmapScrollPicker pickerHeight;
    /**
     * Height; the picker position is height minus one, as with age.
     */
    public int height = 175;
    /**
     * Time in milliseconds of the last back press that showed the toast; it starts at 0, so the
     * first press always shows it.
     */
    public long lastBackPressTime;

    /**
     * 0 for male and 1 for female, matching the analytics label chosen in the continue branch.
     */
    public int sex = 0;

    /**
     * Gives each picker one bitmap per value, then moves each picker to the current field values:
     * 120 ages (1 to 120), 2000 weights (30.0 to 229.9 kg) and 300 heights (1 to 300). It touches
     * the bound picker fields, so it must run after view binding.
     */
    public final void loadPickerImages() {
        CopyOnWriteArrayList<Bitmap> ageBitmaps = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 120; i++) {
            ageBitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_green));
        }
        CopyOnWriteArrayList<Bitmap> weightBitmaps = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 2000; i++) {
            weightBitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_yellow));
        }
        CopyOnWriteArrayList<Bitmap> heightBitmaps = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 300; i++) {
            heightBitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_blue));
        }

        pickerAge.setData(ageBitmaps);
        pickerWeight.setData(weightBitmaps);
        pickerHeight.setData(heightBitmaps);
        // Age 25 maps to position 24, weight 70 to (70 - 30) * 10 = 400, and height 175 to 174;
        // Math.round absorbs float error in the weight product.
        pickerAge.setSelectedPosition(age - 1);
        // Weight positions are 0.1 kg steps starting at 30 kg
        pickerWeight.setSelectedPosition(Math.round((weight - 30) * 10));
        pickerHeight.setSelectedPosition(height - 1);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_first;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        getSwipeBackLayout().setEnableGesture(false);
        // Pickers get their data and starting positions before any listener of this activity is
        // attached.
        loadPickerImages();
        tvAge.setText(String.valueOf(age));
        // Weight is shown as a float string, e.g. 70.0.
        tvWeight.setText(String.valueOf(weight));
        tvHeight.setText(String.valueOf(height));
        // Only the single-argument onSelected updates state; the overload that takes the view is
        // left empty.
        pickerAge.setOnSelectedListener(new ScrollPickerView.SelectedListener() {
            @Override
            public void onSelected(int position) {
                tvAge.setText(String.valueOf(position + 1));
                age = position + 1;
            }

            @Override
            public void onSelected(ScrollPickerView view, int position) {

            }
        });


        pickerWeight.setOnSelectedListener(new ScrollPickerView.SelectedListener() {
            @Override
            public void onSelected(int position) {
                // Position 400 gives 400 / 10f + 30 = 70.0 kg; position 0 gives 30.0.
                tvWeight.setText(String.valueOf(position / 10f + 30));
                weight = position / 10f + 30;
            }

            @Override
            public void onSelected(ScrollPickerView view, int position) {

            }
        });
        pickerHeight.setOnSelectedListener(new ScrollPickerView.SelectedListener() {
            @Override
            public void onSelected(int position) {
                tvHeight.setText(String.valueOf(position + 1));
                height = position + 1;
            }

            @Override
            public void onSelected(ScrollPickerView view, int position) {

            }
        });


    }

    /**
     * Receives the result of TargetActivity started from the continue branch; the request code is
     * not checked, so only the result code decides.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 101 means the flow went on to the main screen
        if (resultCode == 101) {
            finish();
        }
    }


    /**
     * Handles the four views wired in FirstActivity_ViewBinding, which routes each click here
     * through a debouncing listener.
     */
    @OnClick({R.id.fl_male, R.id.fl_female, R.id.tv_continue, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_male:
                // Male resets every value to male defaults and moves the pickers to match, e.g.
                // weight 70 to position 400.
                sex = 0;
                age = 25;
                weight = 70;
                height = 175;
                tvAge.setText(String.valueOf(age));
                tvWeight.setText(String.valueOf(weight));
                tvHeight.setText(String.valueOf(height));
                pickerAge.setSelectedPosition(age - 1);
                pickerWeight.setSelectedPosition(Math.round((weight - 30) * 10));
                pickerHeight.setSelectedPosition(height - 1);
                iv_male_s.setVisibility(View.VISIBLE);
                iv_female_s.setVisibility(View.GONE);
                break;
            case R.id.fl_female:
                // Female defaults: weight 50 maps to position (50 - 30) * 10 = 200, and height 160
                // to position 159.
                sex = 1;
                age = 25;
                weight = 50;
                height = 160;
                tvAge.setText(String.valueOf(age));
                tvWeight.setText(String.valueOf(weight));
                tvHeight.setText(String.valueOf(height));
                pickerAge.setSelectedPosition(age - 1);
                pickerWeight.setSelectedPosition(Math.round((weight - 30) * 10));
                pickerHeight.setSelectedPosition(height - 1);
                iv_male_s.setVisibility(View.GONE);
                iv_female_s.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_continue:
                // Report the analytics event only once
                if (!PrefsUtils.getBoolean("asfasf311", false)) {
                    PrefsUtils.putBoolean("asfasf311", true);
                    tecentAnalyze("002-1.0.0-new2", "sex", sex == 0 ? "male" : "female");
                }
                // Uses the current field values, so the picker moves and sex resets made before
                // this click are what gets sent; initial and current weight both start at the
                // chosen weight.
                Intent intent = new Intent(this, TargetActivity.class);
                UserInfo userInfo = new UserInfo();
                userInfo.setTime(TimeUtils.formatDate(System.currentTimeMillis()));
                userInfo.setSex(sex);
                userInfo.setAge(age);
                userInfo.setHeight(height);
                userInfo.setInitialWeight(weight);
                userInfo.setWeight(weight);
                intent.putExtra("userInfo", userInfo);
                // Request code 0; the result comes back in onActivityResult, which finishes this
                // screen on 101.
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_skip:

                // Skip ignores every selection and stores fixed male defaults through save(),
                // including a target weight of 65.
                PrefsUtils.putBoolean("is_skip", true);
                if (!PrefsUtils.getBoolean("asfasf312", false)) {
                    PrefsUtils.putBoolean("asfasf312", true);
                    tecentAnalyze("003-1.0.0-new3", "weight", "70");
                }
                Intent mainIntent = new Intent(this, MainActivity.class);
                UserInfo defaultInfo = new UserInfo();
                defaultInfo.setTime(TimeUtils.formatDate(System.currentTimeMillis()));
                defaultInfo.setSex(0);
                defaultInfo.setAge(25);
                defaultInfo.setHeight(175);
                defaultInfo.setInitialWeight(70);
                defaultInfo.setWeight(70);
                defaultInfo.setTarget(0);
                defaultInfo.setTargetWeight(65);
                defaultInfo.setWeeklyType(1);
                defaultInfo.setWeeklyTarget(1);
                defaultInfo.save();
                startActivity(mainIntent);
                // Result code 101 is the same code that onActivityResult here treats as a signal
                // to finish.
                setResult(101);
                finish();
                break;
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A press more than 2000 ms after the recorded time shows the toast and restarts the
            // window; a press inside the window finishes the screen.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Back is consumed in both branches, so the superclass never handles it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
