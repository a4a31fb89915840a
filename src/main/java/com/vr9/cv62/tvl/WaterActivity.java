/*
 * Shows and records the water drunk on one date. The date arrives as the "selectDate" intent
 * extra, and the first stored NutritionInfo row for that date supplies a JSON list of WaterRecord
 * entries. The sum of their amounts drives the graduation view, the wave progress and a summary
 * card. Tapping an amount in the horizontal tab list appends a timestamped record, recomputes the
 * total from the whole list, refreshes the views and merges the new record into the stored row.
 * Leaving through the back button or the back key sets result code 66 only if a record was added
 * during this visit.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.WaterRecord;
import com.vr9.cv62.tvl.view.GraduationView;
import com.vr9.cv62.tvl.view.WaveLoadingView;

import app.tvl.adapter.WaterRecordAdapter;
import app.tvl.adapter.WaterTabAdapter;
import app.data.util.FastingDialogs;
import app.data.util.NutritionRepository;
import app.data.util.TimeUtils;
import app.tvl.main.core.decoration.SpaceItemDecoration;

import com.blankj.utilcode.util.SizeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WaterActivity extends BaseActivity {

    @BindView(R.id.iv_top)
    public ImageView iv_top;
    @BindView(R.id.ftv_graduation)
    public GraduationView ftv_graduation;
    @BindView(R.id.waveLoadingView)
    public WaveLoadingView waveLoadingView;
    @BindView(R.id.rc_water_rab)
    public RecyclerView rc_water_rab;
    @BindView(R.id.rc_water_record)
    public RecyclerView rc_water_record;
    @BindView(R.id.tv_space)
    public TextView tv_space;

    @BindView(R.id.rtl_result)
    public RelativeLayout rtl_result;
    @BindView(R.id.tv_percent)
    public TextView tv_percent;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;
    @BindView(R.id.tv_drink_water)
    public TextView tv_drink_water;

    /**
     * Indexed by the level computed in refreshSummary, so it needs six entries; levels 0 and 1
     * share a label because level 0 hides the card anyway.
     */
    public String[] levelLabels = new String[]{"<500ml", "<500ml", "500~1000ml", "1001~1500ml", "1501~2500ml", ">2500ml"};
    /**
     * Indexed by the same level as levelLabels, so the array resource needs at least six items.
     */
    @BindArray(R.array.water_tips)
    public String[] water_tips;

    public WaterTabAdapter amountAdapter;
    public WaterRecordAdapter recordAdapter;

    /**
     * The list shown by recordAdapter; initData may replace it with the parsed stored list, so the
     * adapter is built only after that.
     */
    public List<WaterRecord> records = new ArrayList<>();
    /**
     * Stamps each new record with the 24-hour clock time of the tap, not with the selected date.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public String selectedDate = "";
    /**
     * Sum in ml of every record's amount; it is recomputed from the whole list rather than
     * incremented.
     */
    public int totalWater = 0;
    public List<NutritionInfo> nutritionInfos;
    /**
     * Set by the first tap on an amount and read only by finishWithResult.
     */
    public boolean hasRecordChanged = false;

    @Override
    public int getLayout() {
        return R.layout.activity_water;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_top);
        // Key for the database lookup, for saving, and for the today check in refreshSummary.
        selectedDate = getIntent().getStringExtra("selectDate");
        nutritionInfos = NutritionRepository.findByDate(selectedDate);
        initData();
    }

    public final void initData() {
        // The callback receives an amount label such as "250ml"; any text besides digits and "ml"
        // makes parseInt throw.
        amountAdapter = new WaterTabAdapter(this, amountStr -> {
            tecentAnalyze("008-1.0.0-function5", "water_number", amountStr);
            hasRecordChanged = true;
            WaterRecord waterRecord = new WaterRecord();
            waterRecord.setNumber(Integer.parseInt(amountStr.replace("ml", "")));
            waterRecord.setTime(timeFormat.format(new Date()));
            records.add(waterRecord);
            // Rebuilt from all records: entries of 250 and 500 give 750.
            totalWater = 0;
            for (WaterRecord record : records) {
                totalWater = totalWater + record.getNumber();
            }
            ftv_graduation.setDrinkWater(totalWater);
            // Integer percentage of a 2500 ml scale: 750 * 100 / 2500 = 30; totals above 2500 give
            // values above 100.
            waveLoadingView.setProgressValue(totalWater * 100 / 2500);
            recordAdapter.setRecords(records);
            tv_space.setVisibility(View.GONE);
            // saveRecord stores totalWater as the daily amount, so the total must be updated
            // before this call.
            saveRecord(waterRecord);
            refreshSummary();
        });

        if (nutritionInfos != null && nutritionInfos.size() != 0) {
            NutritionInfo nutritionInfo = nutritionInfos.get(0);
            // Gson returns null for a null or empty string, which the next branch handles.
            records = new Gson().fromJson(nutritionInfo.getWater(), new TypeToken<List<WaterRecord>>() {
            }.getType());
        }
        // A null list becomes empty so later taps can append; an empty list only shows the
        // placeholder; otherwise the stored total is summed.
        if (records == null) {
            tv_space.setVisibility(View.VISIBLE);
            records = new ArrayList<>();
        } else if (records.size() == 0) {
            tv_space.setVisibility(View.VISIBLE);
        } else {
            totalWater = 0;
            for (WaterRecord record : records) {
                totalWater = totalWater + record.getNumber();
            }
            tv_space.setVisibility(View.GONE);
        }


        rc_water_rab.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rc_water_rab.addItemDecoration(new SpaceItemDecoration(4, SizeUtils.dp2px(8.0F), true), 0);
        rc_water_rab.setAdapter(amountAdapter);

        // Later taps add to this same records list and hand it to the adapter again.
        recordAdapter = new WaterRecordAdapter(this, records);
        rc_water_record.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rc_water_record.addItemDecoration(new SpaceItemDecoration(1, SizeUtils.dp2px(12.0F), false), 0);
        rc_water_record.setAdapter(recordAdapter);

        ftv_graduation.setDrinkWater(totalWater);
        waveLoadingView.setProgressValue(totalWater * 100 / 2500);
        refreshSummary();
    }

    /**
     * Re-queries the rows instead of using the field, because an earlier tap may have created the
     * row since initData ran. Only the new record is appended to the stored JSON; the stored daily
     * amount is overwritten with the in-memory total.
     */
    public final void saveRecord(WaterRecord record) {
        List<WaterRecord> waterRecords = new ArrayList<>();
        waterRecords.add(record);
        nutritionInfos = NutritionRepository.findByDate(selectedDate);
        // No row yet: one is created holding just this record.
        if (nutritionInfos.size() == 0) {
            NutritionInfo nutritionInfo = new NutritionInfo();
            nutritionInfo.setTime(selectedDate);
            nutritionInfo.setDailyWater(totalWater);
            nutritionInfo.setWater(new Gson().toJson(waterRecords, new TypeToken<List<WaterRecord>>() {
            }.getType()));
            nutritionInfo.save();
        } else {
            NutritionInfo info = nutritionInfos.get(0);
            String waterStr;
            // A row without water data, for example one holding other nutrition data, gets a
            // one-item list.
            if (TextUtils.isEmpty(info.getWater())) {
                info.setDailyWater(totalWater);
                waterStr = new Gson().toJson(waterRecords, new TypeToken<List<WaterRecord>>() {
                }.getType());
            } else {
                List<WaterRecord> records = new Gson().fromJson(info.getWater(), new TypeToken<List<WaterRecord>>() {
                }.getType());
                records.addAll(waterRecords);
                info.setDailyWater(totalWater);
                waterStr = new Gson().toJson(records, new TypeToken<List<WaterRecord>>() {
                }.getType());
            }
            info.setWater(waterStr);
            // Writes to every row whose time column equals the date, not only to the first row
            // read above.
            info.updateAll("time=?", info.getTime());
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishWithResult();
                break;
            case R.id.iv_tips:
                FastingDialogs.showWaterTipDialog(this);
                break;
        }
    }

    public final void finishWithResult() {
        // Without an added record no result is set, so the caller sees the default result code.
        if (hasRecordChanged) {
            setResult(66);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    public final void refreshSummary() {
        // The card is shown only for today; this relies on selectedDate using the same format as
        // TimeUtils.formatDate.
        if (!selectedDate.equals(TimeUtils.formatDate(System.currentTimeMillis()))) {
            rtl_result.setVisibility(View.GONE);
            return;
        }
        tv_drink_water.setText(totalWater + "ML");
        int level;
        // Boundaries: 499 gives level 1, 500 and 1000 give level 2, 2500 gives level 4, and 2501
        // gives level 5; for example, 1200 gives level 3 and shows "1001~1500ml".
        if (totalWater == 0) {
            level = 0;
        } else if (totalWater > 0 && totalWater < 500) {
            level = 1;
        } else if (totalWater >= 500 && totalWater <= 1000) {
            level = 2;
        } else if (totalWater > 1000 && totalWater <= 1500) {
            level = 3;
        } else if (totalWater > 1500 && totalWater <= 2500) {
            level = 4;
        } else {
            level = 5;
        }
        tv_percent.setText(levelLabels[level]);
        tv_tips.setText(water_tips[level]);
        // With nothing drunk the labels are still set, but the card stays hidden.
        rtl_result.setVisibility(level == 0 ? View.GONE : View.VISIBLE);
    }

}
