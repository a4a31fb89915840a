/*
 * Lets the user pick a daily, weekly or monthly reminder frequency and a 12-hour time from three
 * wheels, then saves it and schedules the reminder once calendar permission is held. Current picks
 * are kept in selectedItems, while the isSelect flags on weekItems and monthItems drive what the
 * grid shows, and every grid tap updates both. A JSON snapshot under "before_save_notify" holds
 * the last confirmed selection so the grid overlay can be cancelled back to it. A bottom wheel
 * dialog chooses the kind of frequency, and week or month then opens a full-screen grid over a
 * blurred screenshot. Saving passes through checkCalendarPermission, possibly a rationale dialog
 * and the system request, and ends in saveFrequency, which writes FrequencyPrefs and closes the
 * activity.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.adapter.WeekAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.SaveFrequencyBean;
import com.zyyoona7.wheel.WheelView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import app.data.util.FrequencyPrefs;
import app.data.util.NoticeUtils;
import app.data.util.ReminderSync;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Implements WeekAdapter's click callback so grid taps land in onItemClick, which keeps the flags
 * and selectedItems in agreement.
 */
public class NewNoticeActivity extends BaseActivity implements WeekAdapter.OnWeekItemClickListener {


    /**
     * Week labels; each becomes a weekItems bean whose position is its index in this array, and
     * its first character is dropped when it is shown in tvFrequency.
     */
    @BindArray(R.array.frequency_week)
    public String[] weeks;
    @BindArray(R.array.frequency_am_pm)
    public String[] amPm;

    @BindArray(R.array.frequency_period)
    public String[] frequencyPeriod;

    @BindView(R.id.tvDialogType)
    public TextView tvDialogType;
    @BindView(R.id.cardFrequency)
    public LinearLayout cardFrequency;
    @BindView(R.id.tvResetFrequency)
    public TextView tvResetFrequency;
    @BindView(R.id.wheelTypeView)
    public WheelView<String> wheelAmPmView;
    @BindView(R.id.wheelHourView)
    public WheelView<Integer> wheelHourView;
    @BindView(R.id.wheelMinuteView)
    public WheelView<String> wheelMinuteView;
    @BindView(R.id.tvCloseNotice)
    public TextView tvCloseNotice;
    /**
     * Not bound by ButterKnife: it lives in the frequency dialog layout and is assigned in that
     * dialog's bindData, so it is null until showFrequencyDialog has run.
     */
    public WheelView<String> wheelFrequencyView;

    @BindView(R.id.flTitle)
    public FrameLayout flTitle;

    @BindView(R.id.rvContent)
    public RecyclerView rvContent;
    @BindView(R.id.tvFrequency)
    public TextView tvFrequency;
    @BindView(R.id.tvSure)
    public TextView tvSure;
    @BindView(R.id.ivBgView)
    public ImageView ivBgView;

    @BindView(R.id.clChoose)
    public ConstraintLayout clChoose;
    /**
     * Filled from frequencyPeriod in initView; the dialog reads positions 0, 1 and 2 of this list
     * as everyday, week and month, the same codes as frequencyType.
     */
    public List<String> periodItems = new ArrayList<>();


    public List<Integer> hourItems = new ArrayList<>();
    public List<String> amPmItems = new ArrayList<>();
    public List<String> minuteItems = new ArrayList<>();


    /**
     * Indices into the wheel data lists, not clock values: hourIndex 8 is hour 9 in hourItems (1
     * to 12) and minuteIndex 40 is "40". The wheel listeners update them and saveFrequency stores
     * them.
     */
    public int amPmIndex = 0;
    public int hourIndex = 8;
    public int minuteIndex = 40;
    //周对象
    public List<SaveFrequencyBean> weekItems = new ArrayList<>();
    /**
     * Month beans carry child "1" to "28" with positions 0 to 27; days 29 to 31 are not offered.
     */
    public List<SaveFrequencyBean> monthItems = new ArrayList<>();

    /**
     * Either one "everyday" bean or any number of week or month beans; the type of the first
     * element decides which path cardFrequency and showAdjustDialog take.
     */
    public List<SaveFrequencyBean> selectedItems = new ArrayList<>();

    /**
     * Rebuilt on each showAdjustDialog call over weekItems or monthItems, and told of each tapped
     * cell by onItemClick.
     */
    public WeekAdapter weekAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_notice;
    }

    /**
     * Order matters: the snapshot is written while selectedItems is still empty, so cancelling the
     * grid on a first visit restores no selection, and the grid beans and wheel data must exist
     * before loadFrequencySetting marks and positions them.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        //保存选中的对象
        SPUtils.getInstance().put("before_save_notify", new Gson().toJson(selectedItems));
        // Positions follow array order, which the confirm sort in onClick uses to list days in
        // week order.
        for (int i = 0; i < weeks.length; i++) {
            weekItems.add(new SaveFrequencyBean("week", weeks[i], false, i));
        }
        for (int i = 0; i < 28; i++)
            monthItems.add(new SaveFrequencyBean("month", String.valueOf(i + 1), false, i));
        initWheels();
        periodItems.addAll(Arrays.asList(frequencyPeriod));
        // amPmIndex comes from prefs here; the wheels themselves are positioned from prefs in
        // loadFrequencySetting, and only when a saved frequency string exists.
        amPmIndex = FrequencyPrefs.getAmPmIndex();
        loadFrequencySetting();
    }

    /**
     * Restores a saved frequency: parses the JSON list into selectedItems, positions the three
     * wheels from FrequencyPrefs, sets frequencyType from the first bean's type, flags the
     * matching grid beans and writes the summary into tvFrequency. An empty string or a null parse
     * result leaves the screen in its fresh state.
     */
    public final void loadFrequencySetting() {
        //提醒频率的json
        String json = FrequencyPrefs.getFrequencyJson();
        if (TextUtils.isEmpty(json))
            return;
        List<SaveFrequencyBean> settingsBeans = new Gson().fromJson(json, new TypeToken<List<SaveFrequencyBean>>() {
        }.getType());
        if (settingsBeans == null)
            return;
        selectedItems.addAll(settingsBeans);
        // Wheels are positioned before the size check, so a stored "[]" still restores the time
        // but shows no frequency text or close button.
        wheelHourView.setSelectedItemPosition(FrequencyPrefs.getHourIndex());
        wheelMinuteView.setSelectedItemPosition(FrequencyPrefs.getMinuteIndex());
        wheelAmPmView.setSelectedItemPosition(FrequencyPrefs.getAmPmIndex());
        if (settingsBeans.size() == 0)
            return;
        // Codes 0, 1 and 2 match the frequency wheel's positions, so an empty-selection grid later
        // opens as the right kind.
        switch (settingsBeans.get(0).type) {
            case "everyday":
                frequencyType = 0;
                break;
            case "week":
                frequencyType = 1;
                break;
            case "month":
                frequencyType = 2;
                break;
        }

        // The close option is offered only when a non-empty saved frequency was found.
        tvCloseNotice.setVisibility(View.VISIBLE);
        StringBuilder frequencyString = new StringBuilder();
        for (SaveFrequencyBean settingsBean : settingsBeans) {
            switch (settingsBean.type) {
                case "month":
                    // The parsed bean is a different instance, so indexOf looks up the grid bean
                    // that compares equal under SaveFrequencyBean.equals and flags that one; if
                    // none compares equal, indexOf gives -1 and get throws.
                    monthItems.get(monthItems.indexOf(settingsBean)).isSelect = true;
                    frequencyString.append(settingsBean.child).append(getString(R.string.day)).append(",");
                    break;
                case "week":
                    weekItems.get(weekItems.indexOf(settingsBean)).isSelect = true;
                    // substring(1) drops the first character of the week label, so a label of
                    // length 3 is shown by its last 2 characters.
                    frequencyString.append(settingsBean.child.substring(1)).append(",");
                    break;
                case "everyday":
                    frequencyString.append(settingsBean.child).append(",");
                    break;
            }
        }
        // Each entry ends with a comma, and taking all but the last character cuts the final one,
        // so "A,B," becomes "A,B".
        tvFrequency.setText(frequencyString.toString().substring(0, frequencyString.length() - 1));
        // Replaces the empty snapshot from initView with the loaded selection, so cancelling the
        // grid returns to what was saved.
        SPUtils.getInstance().put("before_save_notify", new Gson().toJson(selectedItems));
    }

    /**
     * 0 everyday, 1 week, 2 month; set from saved data and by the frequency wheel, and read by
     * showAdjustDialog only when selectedItems is empty.
     */
    public int frequencyType;

    public final void initWheels() {
        for (int i = 0; i < 12; i++) {
            hourItems.add(i + 1);
        }

        for (int i = 0; i < 60; i++) {
            // Pads single digits so minutes read "00" to "59"; each position equals its minute
            // value.
            minuteItems.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        wheelHourView.setTypeface(Typeface.DEFAULT_BOLD);
        wheelHourView.setData(hourItems);
        wheelMinuteView.setTypeface(Typeface.DEFAULT_BOLD);
        wheelMinuteView.setData(minuteItems);
        wheelAmPmView.setTypeface(Typeface.DEFAULT_BOLD);
        amPmItems.addAll(Arrays.asList(amPm));
        wheelAmPmView.setData(amPmItems);
        // Each wheel only records the chosen index; nothing is persisted until saveFrequency.
        wheelAmPmView.setOnItemSelectedListener((view, data, position) -> amPmIndex = position);
        wheelHourView.setOnItemSelectedListener((view, data, position) -> hourIndex = position);
        wheelMinuteView.setOnItemSelectedListener((view, data, position) -> minuteIndex = position);
    }

    @OnClick({R.id.cardFrequency, R.id.tvCloseNotice, R.id.tvPageBack, R.id.tvResetFrequency, R.id.tvSaveFrequency, R.id.tvSure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPageBack:
                finish();
                break;
            case R.id.tvSure:
                // tvSure is only dimmed to 0.4 alpha when nothing is picked, not disabled, so this
                // check is what blocks an empty confirm.
                if (selectedItems.size() == 0) {
                    Toast.makeText(this, "请选择一个频率！", Toast.LENGTH_SHORT).show();
                    return;
                }
                tvFrequency.setText("");
                // Grid taps append in tap order; sorting by position restores calendar order, so
                // month taps on 15 then 3 (positions 14 and 2) become "3号,15号".
                Collections.sort(selectedItems, (o1, o2) -> {
                    int t = o1.position - o2.position;
                    if (t == 0) return o1.position - o2.position;
                    else return t;
                });
                StringBuilder frequencyString = new StringBuilder();
                // Week labels lose their first character as in loadFrequencySetting, and month
                // days get a literal "号" suffix here.
                for (SaveFrequencyBean selectedItem : selectedItems) {
                    if (selectedItem.type.equals("week")) {
                        frequencyString.append(selectedItem.child.substring(1)).append(",");
                    } else if (selectedItem.type.equals("month")) {
                        frequencyString.append(selectedItem.child).append("号").append(",");
                    }
                }
                tvFrequency.setText(frequencyString.toString().substring(0, frequencyString.length() - 1));
                // Confirming closes the overlay and brings back the title and frequency card.
                clChoose.setVisibility(View.GONE);
                flTitle.setVisibility(View.VISIBLE);
                cardFrequency.setVisibility(View.VISIBLE);
                // Snapshots the confirmed selection so a later tvCancel in the grid returns to it.
                SPUtils.getInstance().put("before_save_notify", new Gson().toJson(selectedItems));
                break;
            case R.id.tvSaveFrequency:
                // Saving checks the displayed summary rather than selectedItems, so a frequency
                // must have been confirmed or loaded first.
                if (TextUtils.isEmpty(tvFrequency.getText().toString())) {
                    Toast.makeText(this, "请选择一个频率！", Toast.LENGTH_LONG).show();
                    return;
                }
                // Continues only through the permission path, which calls saveFrequency at once
                // when WRITE_CALENDAR is already granted.
                checkCalendarPermission();
                break;
            case R.id.cardFrequency:
                // An existing week or month selection goes straight to its grid for adjustment; an
                // everyday or empty selection opens the kind chooser.
                if (selectedItems.size() > 0) {
                    if (!selectedItems.get(0).type.equals("everyday")) {
                        showAdjustDialog();
                        return;
                    }
                }
                showFrequencyDialog();
                break;
            case R.id.tvCloseNotice:
                // Clears the stored frequency and shows the now-empty value; reminder removal runs
                // on a new thread and the activity finishes without waiting for it.
                FrequencyPrefs.setFrequencyJson("");
                tvFrequency.setText(FrequencyPrefs.getFrequencyJson());
                new Thread(() -> ReminderSync.removeReminders(NewNoticeActivity.this, AppUtils.getAppName())).start();
                finish();
                break;
            case R.id.tvResetFrequency:
                showFrequencyDialog();
                break;

        }

    }

    /**
     * Bottom sheet with one wheel for the frequency kind; back and outside touch do not close it,
     * only ivSure or ivDismiss. It assigns wheelFrequencyView and wheelScrollState, which the
     * click handlers read.
     */
    public final void showFrequencyDialog() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_frequency)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                .gravity(Gravity.BOTTOM)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(layer -> {
                    // The cast matches the String list given to the wheel below.
                    wheelFrequencyView = (WheelView<String>) layer.getView(R.id.wheelFrequencyView);
                    wheelFrequencyView.setTypeface(Typeface.DEFAULT_BOLD);
                    wheelFrequencyView.setData(periodItems);
                    wheelFrequencyView.setCyclic(false);
                    wheelFrequencyView.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
                        @Override
                        public void onWheelScroll(int scrollOffsetY) {
                        }

                        @Override
                        public void onWheelItemChanged(int oldPosition, int newPosition) {
                        }

                        @Override
                        public void onWheelSelected(int position) {
                        }

                        @Override
                        public void onWheelScrollStateChanged(int state) {
                            // Keeps the latest scroll state so the confirm handler can tell
                            // whether the wheel has settled.
                            wheelScrollState = state;
                        }
                    });
                    wheelFrequencyView.setOnItemSelectedListener((view, data, position) -> {
                        frequencyType = position;
                        // Switching to week or month clears earlier picks of that kind so the grid
                        // starts empty. selectedItems itself is cleared later, when ivSure is
                        // pressed; ivDismiss keeps it and sets its flags again.
                        if (position == 1) {
                            for (SaveFrequencyBean bean : weekItems) {
                                bean.isSelect = false;
                            }
                        } else if (position == 2) {
                            for (SaveFrequencyBean bean : monthItems) {
                                bean.isSelect = false;
                            }
                        }
                    });
                })
                .onClick(R.id.ivSure, (layer, view) -> {
                    // 滚轮仍在滚动时不响应确认
                    if (wheelScrollState == 2) return;
                    // Dismiss and clear come before the switch, so choosing week or month calls
                    // showAdjustDialog with an empty selectedItems, which makes it choose the grid
                    // from frequencyType.
                    layer.dismiss();
                    selectedItems.clear();
                    int position = wheelFrequencyView.getSelectedItemPosition();
                    switch (position) {
                        case 0:
                            // An everyday choice is complete at once: it replaces the selection,
                            // updates the summary and is snapshotted without going through the
                            // grid.
                            selectedItems.add(new SaveFrequencyBean("everyday", getString(R.string.everyday)));
                            tvFrequency.setText(R.string.everyday);
                            clChoose.setVisibility(View.GONE);
                            cardFrequency.setVisibility(View.VISIBLE);
                            flTitle.setVisibility(View.VISIBLE);
                            SPUtils.getInstance().put("before_save_notify", new Gson().toJson(selectedItems));
                            break;
                        case 1:
                        case 2:
                            showAdjustDialog();
                            break;
                    }
                })
                .onClickToDismiss(R.id.ivDismiss, (layer, view) -> {
                    // Scrolling to week or month cleared the grid's flags; the kept selection
                    // sets them again.
                    for (SaveFrequencyBean selected : selectedItems) {
                        // Uses indexOf as loadFrequencySetting does, so each kept bean must
                        // compare equal to a grid bean.
                        if (selected.type.equals("week")) {
                            weekItems.get(weekItems.indexOf(selected)).isSelect = true;
                        } else if (selected.type.equals("month")) {
                            monthItems.get(monthItems.indexOf(selected)).isSelect = true;
                        }
                    }
                })
                .show();
    }

    /**
     * Shows the grid overlay in place of the title and card, over a blurred screenshot. With an
     * empty selection the grid kind comes from frequencyType (2 is month, anything else week);
     * otherwise the first bean's type decides.
     */
    public final void showAdjustDialog() {
        clChoose.setVisibility(View.VISIBLE);
        flTitle.setVisibility(View.GONE);
        cardFrequency.setVisibility(View.GONE);
        Bitmap bitmap = ScreenUtils.screenShot(this);
        if (bitmap != null) {
            ivBgView.setImageBitmap(blurBitmap(bitmap));
        }
        // Reset is offered, and tvSure looks enabled, only when something is already picked.
        if (selectedItems != null && selectedItems.size() > 0) {
            tvResetFrequency.setVisibility(View.VISIBLE);
            tvSure.setAlpha(1f);
        } else {
            tvResetFrequency.setVisibility(View.GONE);
            tvSure.setAlpha(0.4f);
        }
        // A new listener replaces the previous one each time the overlay opens. Cancel restores
        // the last snapshot, clears every flag, then flags again from the restored beans, undoing
        // all taps since the last confirm.
        findViewById(R.id.tvCancel).setOnClickListener(v -> {
            clChoose.setVisibility(View.GONE);
            flTitle.setVisibility(View.VISIBLE);
            cardFrequency.setVisibility(View.VISIBLE);
            // An empty string leaves selectedItems as it is; the snapshot written in initView is
            // "[]", not empty, so it restores to no selection.
            String json = SPUtils.getInstance().getString("before_save_notify", "");
            if (!TextUtils.isEmpty(json)) {
                selectedItems.clear();
                List<SaveFrequencyBean> beans = new Gson()
                        .fromJson(json, new TypeToken<List<SaveFrequencyBean>>() {
                        }.getType());
                selectedItems.addAll(beans);
            }

            for (SaveFrequencyBean bean : weekItems) {
                bean.isSelect = false;
            }
            for (SaveFrequencyBean bean : monthItems) {
                bean.isSelect = false;
            }

            for (SaveFrequencyBean selected : selectedItems) {
                if (selected.type.equals("week")) {
                    // contains is true whenever indexOf found the bean, so this sets the flag to
                    // true.
                    weekItems.get(weekItems.indexOf(selected)).isSelect = weekItems.contains(selected);
                } else if (selected.type.equals("month")) {
                    monthItems.get(monthItems.indexOf(selected)).isSelect = monthItems.contains(selected);
                }
            }
        });

        // 7 columns for days of the month, 3 for week days.
        if (selectedItems.size() == 0) {
            if (frequencyType == 2) {
                tvDialogType.setText(R.string.select_month_frequency);
                rvContent.setLayoutManager(new GridLayoutManager(this, 7));
                weekAdapter = new WeekAdapter(monthItems, this);
            } else {
                tvDialogType.setText(R.string.select_week_frequency);
                rvContent.setLayoutManager(new GridLayoutManager(this, 3));
                weekAdapter = new WeekAdapter(weekItems, this);
            }
        } else if (selectedItems.get(0).type.equals("week")) {
            tvDialogType.setText(R.string.adjustment_week);
            rvContent.setLayoutManager(new GridLayoutManager(this, 3));
            weekAdapter = new WeekAdapter(weekItems, this);
        } else if (selectedItems.get(0).type.equals("month")) {
            tvDialogType.setText(R.string.adjustment_month);
            rvContent.setLayoutManager(new GridLayoutManager(this, 7));
            weekAdapter = new WeekAdapter(monthItems, this);

        }
        // Each call attaches a new adapter, so the grid shows the flags as they stand now.
        rvContent.setAdapter(weekAdapter);
    }


    /**
     * While the grid overlay is visible, back is ignored, so the user leaves it only through
     * tvCancel or tvSure.
     */
    @Override
    public void onBackPressed() {
        if (clChoose.getVisibility() == View.VISIBLE) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onItemClick(int position, SaveFrequencyBean bean) {
        // position is the tapped cell, equal to the bean's index in weekItems or monthItems; the
        // grid bean's flag is flipped and that same object is added to or removed from
        // selectedItems.
        switch (bean.type) {
            case "week":
                weekItems.get(position).isSelect = !bean.isSelect;
                if (!weekItems.get(position).isSelect) {
                    // remove matches by equals and drops the first equal element.
                    selectedItems.remove(weekItems.get(position));
                } else {
                    selectedItems.add(weekItems.get(position));
                }
                break;
            case "month":
                monthItems.get(position).isSelect = !bean.isSelect;
                if (!monthItems.get(position).isSelect)
                    selectedItems.remove(monthItems.get(position));
                else {
                    selectedItems.add(monthItems.get(position));
                }
                break;
        }
        // Only the tapped cell is redrawn.
        weekAdapter.notifyItemChanged(position);
        if (selectedItems.size() > 0) {
            tvSure.setAlpha(1f);
        } else {
            tvSure.setAlpha(0.4f);
        }

    }

    /**
     * Scales down by 0.4 before blurring, for example 1080x1920 becomes 432x768. That makes the
     * radius-20 blur cover relatively more of the image and costs less to run. The RenderScript
     * context, script and allocations are destroyed once the result is copied out.
     */
    public final Bitmap blurBitmap(final Bitmap bitmap) {
        float scaledSize = 0.4f;
        // 缩小图片
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                Math.round(bitmap.getWidth() * scaledSize),
                Math.round(bitmap.getHeight() * scaledSize), false);
        // Creating the bitmap from scaledBitmap gives an output buffer of the same size and config for
        // the Allocation.
        Bitmap outBitmap = Bitmap.createBitmap(scaledBitmap);
        // 创建RenderScript内核对象
        RenderScript rs = RenderScript.create(this);
        // 创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // 由于RenderScript并没有使用VM来分配内存,所以需要使用Allocation类来创建和分配内存空间
        Allocation tmpIn = Allocation.createFromBitmap(rs, scaledBitmap);
        // Input and output allocations wrap two bitmaps of the same size and config, so the blur
        // writes one output pixel per input pixel.
        Allocation tmpOut = Allocation.createFromBitmap(rs, outBitmap);
        // 设置渲染的模糊程度, 25f是最大模糊度
        blurScript.setRadius(20f);
        // 设置blurScript对象的输入内存
        blurScript.setInput(tmpIn);
        // 将输出数据保存到输出内存中
        blurScript.forEach(tmpOut);
        // 将Allocation中的数据填充到outBitmap中
        tmpOut.copyTo(outBitmap);
        // The allocations, script and context are released on each call, since a new blur runs
        // every time the overlay opens.
        tmpIn.destroy();
        tmpOut.destroy();
        blurScript.destroy();
        rs.destroy();
        return outBitmap;
    }

    // 频率滚轮的滚动状态
    public int wheelScrollState = 0;

    /**
     * Static helper that sets the same field as the wheel's scroll-state listener.
     */
    public static void setWheelScrollState(NewNoticeActivity activity, int state) {
        activity.wheelScrollState = state;
    }

    /**
     * Rationale dialog shown before the system request: yes asks for both calendar permissions
     * with request code 123, which onRequestPermissionsResult matches; no records the refusal.
     */
    public final void showCalendarPermissionDialog() {
        AnyLayer.with(this).contentView(R.layout.dialog_need_calendar_permission).cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(200L)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createZoomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createZoomOutAnim(target);
                    }
                })
                .onClickToDismiss(R.id.tv_yes, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        ActivityCompat.requestPermissions(NewNoticeActivity.this,
                                new String[]{"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"},
                                123);
                    }
                })
                .onClickToDismiss(R.id.tv_no, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        onCalendarPermissionDenied();
                    }
                })
                .show();
    }

    //检查日历权限
    public final void checkCalendarPermission() {
        // Only WRITE_CALENDAR is checked; when it is held, saving goes ahead at once.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_CALENDAR") !=
                PackageManager.PERMISSION_GRANTED) {
            // The flag defaults to true; once onCalendarPermissionDenied stores false, nothing
            // here sets it back, so later attempts get only the toast.
            if (PreferenceUtil.getBoolean("calendarPermissionState", true)) {
                showCalendarPermissionDialog();
            } else {
                Toast.makeText(this, "如需使用请到系统设置中开启相关权限", Toast.LENGTH_SHORT).show();
            }
        } else {
            saveFrequency();
        }
    }

    public final void onCalendarPermissionDenied() {
        PreferenceUtil.put("calendarPermissionState", false);
        ToastUtils.showShort("如需使用请到系统设置中开启相关权限");
    }


    /**
     * Writes the three wheel indices and the selection JSON that loadFrequencySetting restores on
     * the next visit, then schedules the notice and closes the page.
     */
    public final void saveFrequency() {
        FrequencyPrefs.setAmPmIndex(amPmIndex);
        FrequencyPrefs.setHourIndex(hourIndex);
        FrequencyPrefs.setMinuteIndex(minuteIndex);
        FrequencyPrefs.setFrequencyJson(new Gson().toJson(selectedItems));
        NoticeUtils.scheduleNotice(this);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                // Only the first result is checked, which is WRITE_CALENDAR given the request
                // order; any other request code is ignored.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveFrequency();
                } else {
                    onCalendarPermissionDenied();
                }
                break;
        }
    }

}
