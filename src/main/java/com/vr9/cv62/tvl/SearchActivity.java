/*
 * Lets the user look up foods by keyword for the date and meal slot passed in the intent, then
 * open a detail popup or a gram-entry popup for a chosen food. initView loads every FoodInfo row
 * on a background thread into foodList, shows saved HistoryInfo keywords as tags, and runs a
 * search when the keyboard's action key is pressed. Tapping a tag runs the same matching loop.
 * Both paths refill the shared searchResults list and lazily create a single FoodSearchAdapter
 * over it. Static helpers expose calories, searchResults, calculateCalories and the two popups to
 * code that holds only an activity reference.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.flexbox.FlexboxLayout;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.HistoryInfo;

import app.listeners.SearchConfirmClickListener;
import app.listeners.SearchFoodKey9Listener;
import app.listeners.SearchFoodKey8Listener;
import app.listeners.SearchFoodKey0Listener;
import app.listeners.SearchFoodKey3Listener;
import app.listeners.SearchFoodKey4Listener;
import app.listeners.SearchFoodKey5Listener;
import app.listeners.SearchFoodKey6Listener;
import app.listeners.SearchFoodKey7Listener;
import app.listeners.TypedSearchItemListener;
import app.listeners.HistoryTagSearchItemListener;
import app.listeners.SearchFoodKey1Listener;
import app.listeners.SearchFoodKey2Listener;
import app.listeners.SearchFoodDeleteKeyListener;
import app.tvl.adapter.FoodSearchAdapter;
import app.tvl.main.core.decoration.SpaceItemDecoration;
import app.data.util.TimeUtils;

import com.blankj.utilcode.util.KeyboardUtils;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 *
 * 功能：食物搜索
 *
 * */

public class SearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
    public EditText et_search;
    @BindView(R.id.rc_search_result)
    public RecyclerView rc_search_result;
    @BindView(R.id.tv_no_data)
    public TextView tv_no_data;
    /**
     * Holds one inflated tag per history keyword, at most ten, rebuilt from scratch by
     * refreshHistoryTags.
     */
    @BindView(R.id.fblTags)
    public FlexboxLayout fblTags;
    @BindView(R.id.iv_clear)
    public ImageView iv_clear;
    @BindView(R.id.rl_file_search)
    public RelativeLayout rl_file_search;
    @BindView(R.id.ll_search_history)
    public LinearLayout ll_search_history;

    // 0：早餐；1：中餐；2：晚餐；3：加餐；
    public int mealType = 0;

    /**
     * Created on the first non-empty result and kept for later searches. Its item listener depends
     * on which path created it: TypedSearchItemListener after a keyboard search,
     * HistoryTagSearchItemListener after a tag tap.
     */
    public FoodSearchAdapter adapter;
    /**
     * volatile because loadFoods replaces the list from a background thread while searches read it
     * on the main thread; a search made before that thread finishes sees this initial empty list.
     */
    public volatile List<FoodInfo> foodList = new ArrayList<>();
    /**
     * Reused across searches: it is cleared and refilled in place, and this same instance is
     * handed to the adapter.
     */
    public ArrayList<FoodInfo> searchResults = new ArrayList<>();

    /**
     * Calories of the food in the edit popup. It is set from getNengliang when the popup opens and
     * can be set again through setCalories.
     */
    public int calories = 0;
    public String date = "";
    public String lastKeyword = "";
    public List<HistoryInfo> historyList;

    /**
     * Static accessors that take the activity explicitly, for code outside this class; setCalories
     * returns the value it stored.
     */
    public static int setCalories(SearchActivity activity, int calories) {
        activity.calories = calories;
        return calories;
    }

    public static int calculateCaloriesFor(SearchActivity activity, FoodInfo info, TextView tv_edit_time, TextView tv_initial_edit) {
        return activity.calculateCalories(info, tv_edit_time, tv_initial_edit);
    }

    public static ArrayList<FoodInfo> getSearchResults(SearchActivity activity) {
        return activity.searchResults;
    }

    public static void openEditDialog(SearchActivity activity, FoodInfo info) {
        activity.showEditDialog(info);
    }

    public static int getCalories(SearchActivity activity) {
        return activity.calories;
    }

    public static void openFoodDetail(SearchActivity activity, FoodInfo info) {
        activity.showFoodDetail(info);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // getStringExtra gives null if "date" was not passed; a missing "type" falls back to 0,
        // the breakfast slot in the mealType comment.
        date = getIntent().getStringExtra("date");
        mealType = getIntent().getIntExtra("type",0);

        // The whole food table is read off the main thread so the screen can open without waiting
        // for it.
        new Thread(){
            @Override
            public void run() {
                super.run();
                loadFoods();
            }
        }.start();

        // The rows are reversed so the tags list them in the opposite order to findAll, which puts
        // the most recently saved keyword first when rows come back in insertion order.
        historyList = LitePal.findAll(HistoryInfo.class);
        if(historyList.size() != 0){
            Collections.reverse(historyList);
            refreshHistoryTags(historyList);
            ll_search_history.setVisibility(View.VISIBLE);
        }else{
            ll_search_history.setVisibility(View.GONE);
        }

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int count) {
                Log.e("2010","onTextChanged: " + start + " , i1: " + i1 + " , count: " + count);
                // Only emptying the field restores the history view; typing text shows the clear
                // icon but neither searches nor hides earlier results.
                if(et_search.getText().toString().length() !=0 ){
                    iv_clear.setVisibility(View.VISIBLE);
                }else{
                    iv_clear.setVisibility(View.GONE);
                    ll_search_history.setVisibility(View.VISIBLE);
                    rc_search_result.setVisibility(View.GONE);
                    tv_no_data.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        et_search.setOnEditorActionListener((v, actionId, event) -> {
            // Any of these four IME actions counts as submit, whichever one the keyboard sends.
            if (actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = et_search.getText().toString();

                // An empty keyword only shows a toast; nothing is saved or searched.
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showLong(getResources().getString(R.string.input_none));
                    return false;
                }

                // 收起键盘
                KeyboardUtils.hideSoftInput(SearchActivity.this);
                ll_search_history.setVisibility(View.GONE);
                // The keyword is saved only if no stored row has exactly the same text. Unlike a
                // tag tap, an existing keyword is not moved to the front.
                boolean isExist = false;
                historyList = LitePal.findAll(HistoryInfo.class);
                if(historyList.size() != 0){
                    for(int i = 0; i < historyList.size(); i++){
                        if(keyword.equals(historyList.get(i).getKeyword())){
                            isExist = true;
                        }
                    }
                    if(!isExist){
                        HistoryInfo info = new HistoryInfo();
                        info.setKeyword(keyword);
                        info.save();
                    }
                }else{
                    HistoryInfo info = new HistoryInfo();
                    info.setKeyword(keyword);
                    info.save();
                }

                searchResults.clear();
                // lastKeyword collects the matched names joined by ";" and is used to skip foods
                // whose whole name is already in it. With "egg;" already collected, a later food
                // named "egg" is dropped, while one named "eg" is kept.
                lastKeyword = "";
                // History is re-read after the possible save so the new keyword appears as a tag;
                // refreshHistoryTags caps the tags at ten.
                historyList = LitePal.findAll(HistoryInfo.class);
                if(historyList.size() != 0){
                    Collections.reverse(historyList);
                    refreshHistoryTags(historyList);
                }

                for (int i = 0; i < foodList.size(); i++) {
                    // Matching is a plain, case-sensitive substring test on the name: keyword
                    // "egg" matches "egg" and "boiled egg" but not "Egg".
                    if(foodList.get(i).getName().contains(keyword)){
                        if(!(";" + lastKeyword).contains(";" + foodList.get(i).getName() + ";")){
                            searchResults.add(foodList.get(i));
                        }
                        // Appended for every match, including skipped duplicates, so the first
                        // food with a given name is kept and every later one with that exact name
                        // is skipped.
                        lastKeyword += foodList.get(i).getName() + ";";
                    }
                }
                // With no results only the no-data text shows; the history section stays hidden.
                if(searchResults.size() == 0){
                    tv_no_data.setVisibility(View.VISIBLE);
                    rc_search_result.setVisibility(View.GONE);
                }else{
                    tv_no_data.setVisibility(View.GONE);
                    rc_search_result.setVisibility(View.VISIBLE);
                    // The RecyclerView is set up only once. Running addItemDecoration again on
                    // later searches would stack another spacing decoration each time.
                    if(adapter == null){
                        rc_search_result.addItemDecoration(new SpaceItemDecoration(1, com.blankj.utilcode.util.SizeUtils.dp2px(16.0F), false), 0);
                        adapter = new FoodSearchAdapter(this, searchResults, new TypedSearchItemListener(SearchActivity.this));
                        rc_search_result.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
                        rc_search_result.setAdapter(adapter);
                        if(searchResults != null && searchResults.size() > 0){
                            tv_no_data.setVisibility(View.GONE);
                            adapter.setFoods(searchResults);
                        }else{
                            tv_no_data.setVisibility(View.VISIBLE);
                        }
                    }else{
                        adapter.setFoods(searchResults);
                    }
                }

                // False is returned in every case, so the action is not consumed and the editor
                // still applies its default handling.
                return false;
            }
            return false;
        });

        // 200毫秒后，执行一次runnable
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //execute the task
                focusAndShowKeyboard(et_search);
            }
        }, 200);
    }

    /**
     * Runs on the worker thread started in initView and replaces the whole list in one assignment
     * rather than adding to the existing one.
     */
    public void loadFoods(){
        foodList = LitePal.findAll(FoodInfo.class);
    }

    @OnClick({R.id.iv_clear, R.id.tv_search_cancel, R.id.iv_search_history_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing the text fires onTextChanged with an empty field, which shows the
                // history again and hides the results and the no-data text.
                et_search.setText("");
                break;
            case R.id.iv_search_history_delete:
                // Removes every saved keyword row and every tag view.
                LitePal.deleteAll(HistoryInfo.class);
                fblTags.removeAllViews();
                // 50毫秒后，执行一次runnable
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //execute the task
                        ll_search_history.setVisibility(View.GONE);
                    }
                }, 50);
                break;
            case R.id.tv_search_cancel:
                finish();
                break;
        }
    }

    /**
     * 获得焦点，并显示软件盘
     */
    public void focusAndShowKeyboard(EditText et) {
        /**
         * 这里一定要设置true，才会获得焦点
         */
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // showSoftInput is called with flags 0, so no special display flags are requested.
        InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et, 0);
    }

    /**
     * 编辑摄入量信息弹框
     * */
    public final void showEditDialog(FoodInfo info) {
        // Bottom sheet with a numeric keypad. It opens with the food's value per 100 g, an entry
        // of "100" in tv_initial_edit and an empty tv_edit_time. Every digit key, the delete key
        // and the save button receive the same food and the same TextViews, so they all work on
        // one shared entry.
        AnyLayer.with(SearchActivity.this)
                .contentView(R.layout.dialog_edit)
                .backgroundColorInt(ContextCompat.getColor(this,R.color.update_bg))
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .onClickToDismiss(R.id.rl_bpm_edit_top, R.id.tv_calender_cancel)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View contentView) {
                        return AnimHelper.createBottomInAnim(contentView);
                    }
                    @Override
                    public Animator outAnim(View contentView) {
                        return AnimHelper.createBottomOutAnim(contentView);
                    }
                })
                .bindData(layer -> {
                    TextView dialog_date = layer.getView(R.id.tv_dialog_date);
                    TextView tv_edit_name = layer.getView(R.id.tv_edit_name);
                    TextView tv_edit_cals = layer.getView(R.id.tv_edit_cals);
                    TextView tv_real_cals = layer.getView(R.id.tv_real_cals);
                    TextView tv_initial_edit = layer.getView(R.id.tv_initial_edit);
                    TextView tv_unit = layer.getView(R.id.tv_unit);
                    tv_unit.setText("克");
                    tv_edit_name.setText(info.getName() + "/100克");
                    tv_edit_cals.setText(info.getNengliang() + " 千卡");
                    tv_real_cals.setText(info.getNengliang() + " 千卡");
                    // getNengliang must be an integer string here; a value such as "52.5" makes
                    // Integer.valueOf throw NumberFormatException.
                    calories = Integer.valueOf(info.getNengliang());
                    TextView tv_edit_time = layer.getView(R.id.tv_edit_time);
                    tv_edit_time.setText(""); // 设置为空 不显示类型
                    tv_initial_edit.setText("100");
                    // 0：早餐；1：中餐；2：晚餐；3：加餐；
                    if(mealType == 0){
                        dialog_date.setText(TimeUtils.formatDisplayDate(date) + "/早餐");
                    }else if(mealType == 1){
                        dialog_date.setText(TimeUtils.formatDisplayDate(date) + "/午餐");
                    }else if(mealType == 2){
                        dialog_date.setText(TimeUtils.formatDisplayDate(date) + "/晚餐");
                    }else{
                        dialog_date.setText(TimeUtils.formatDisplayDate(date) + "/加餐");
                    }

                    TextView tv_edit_one = layer.getView(R.id.tv_edit_one);
                    tv_edit_one.setOnClickListener(new SearchFoodKey1Listener(this,tv_edit_time,info,tv_initial_edit,tv_real_cals));
                    // 数字二
                    TextView tv_edit_two = layer.getView(R.id.tv_edit_two);
                    tv_edit_two.setOnClickListener(new SearchFoodKey2Listener(this,tv_edit_time,info,tv_initial_edit,tv_real_cals));
                    // 数字三
                    TextView tv_edit_three = layer.getView(R.id.tv_edit_three);
                    tv_edit_three.setOnClickListener(new SearchFoodKey3Listener(this,tv_edit_time,info,tv_initial_edit,tv_real_cals));
                    // 数字四
                    TextView tv_edit_four = layer.getView(R.id.tv_edit_four);
                    tv_edit_four.setOnClickListener(new SearchFoodKey4Listener(this,tv_edit_time,info,tv_initial_edit,tv_real_cals));
                    // 数字五
                    TextView tv_edit_five = layer.getView(R.id.tv_edit_five);
                    tv_edit_five.setOnClickListener(new SearchFoodKey5Listener(this,tv_edit_time,info,tv_initial_edit,tv_real_cals));
                    // 数字六
                    TextView tv_edit_six = layer.getView(R.id.tv_edit_six);
                    tv_edit_six.setOnClickListener(new SearchFoodKey6Listener(this,tv_edit_time,info,tv_initial_edit,tv_real_cals));
                    // 数字七
                    TextView tv_edit_seven = layer.getView(R.id.tv_edit_seven);
                    tv_edit_seven.setOnClickListener(new SearchFoodKey7Listener(this,tv_edit_time,info,tv_initial_edit,tv_real_cals));
                    // 数字八
                    TextView tv_edit_eight = layer.getView(R.id.tv_edit_eight);
                    tv_edit_eight.setOnClickListener(new SearchFoodKey8Listener(this,tv_edit_time,info,tv_initial_edit,tv_real_cals));
                    // 数字九
                    TextView tv_edit_nine = layer.getView(R.id.tv_edit_nine);
                    tv_edit_nine.setOnClickListener(new SearchFoodKey9Listener(this,tv_edit_time,info,tv_initial_edit,tv_real_cals));
                    // 数字0
                    TextView tv_edit_zero = layer.getView(R.id.tv_edit_zero);
                    tv_edit_zero.setOnClickListener(new SearchFoodKey0Listener(this,tv_edit_time,info,tv_initial_edit,tv_real_cals));
                    // 删除数字
                    FrameLayout tv_edit_delete = layer.getView(R.id.tv_edit_delete);
                    tv_edit_delete.setOnClickListener(new SearchFoodDeleteKeyListener(this,tv_edit_time,info,tv_initial_edit,tv_real_cals));

                    // 保存
                    TextView tv_calender_today = layer.getView(R.id.tv_calender_today);
                    tv_calender_today.setOnClickListener(new SearchConfirmClickListener(this, layer, info, tv_edit_time, tv_initial_edit));
                })
                .show();
    }

    /**
     * Scales the food's per-100 g value by the grams typed in tv_edit_time. With getNengliang
     * "250" and "40" typed, 250 / 100 * 40 = 100.0, returned as 100. The cast truncates, so 33 g
     * gives 82.5 and returns 82. An empty entry gives 0.
     */
    public final int calculateCalories(FoodInfo info, TextView tv_edit_time, TextView tv_initial_edit){
        // Once anything has been typed, the typed amount is shown and the initial "100"
        // placeholder is hidden.
        if (!TextUtils.isEmpty(tv_edit_time.getText().toString()) ){
            tv_edit_time.setVisibility(View.VISIBLE);
            tv_initial_edit.setVisibility(View.GONE);
        }
        int cals = 0;
        String money = tv_edit_time.getText().toString();
        if (money == null || money.equals("")) {
            cals = 0;
        } else {
            cals = Integer.parseInt(tv_edit_time.getText().toString());
        }
        float realCals =  Integer.parseInt(info.getNengliang()) / 100.0F * cals;
        return  (int) realCals;
    }

    /**
     * 设置食物热量成分的占比
     */
    public final PieData createPieData(int total, FoodInfo info) {
        final ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < total; i++) {
            xVals.add("Quarterly" + (i + 1));
        }

        final ArrayList<PieEntry> yValues1 = new ArrayList<PieEntry>();

        // The share of each nutrient is taken of protein + carbohydrate + fat only. For example
        // 10, 20 and 70 g give 10 %, 20 % and 70 %. If all three are 0 the shares are all 0.
        float totalValue = Float.valueOf(info.getDanbai()) + Float.valueOf(info.getTanshui()) + Float.valueOf(info.getZhifang());
        if (totalValue == 0) totalValue = 1;
        float danbaiPercent = Float.valueOf(info.getDanbai())/totalValue;
        float zhifangPercent = Float.valueOf(info.getZhifang())/totalValue;
        float tanshuiPercent = Float.valueOf(info.getTanshui())/totalValue;

        // Entries are percentages from 0 to 100 in the order danbai, zhifang, tanshui, matching
        // the three colours added below in the same order.
        yValues1.add(new PieEntry(danbaiPercent * 100, "", 0));
        yValues1.add(new PieEntry(zhifangPercent * 100, "", 1));
        yValues1.add(new PieEntry(tanshuiPercent * 100, "", 2));

        PieDataSet pieDataSet = new PieDataSet(yValues1, "Label");
        pieDataSet.setSliceSpace(0f);


        final ArrayList<Integer> color = new ArrayList<>();
        color.add(getResources().getColor(R.color.color_FFBB3C));
        color.add(getResources().getColor(R.color.color_EC7562));
        color.add(getResources().getColor(R.color.color_6EC9D4));
        pieDataSet.setColors(color);

        // A selection shift of 5 dp converted to pixels: at 480 dpi, 480 / 160 * 5 = 15 px.
        float dp = getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT  * 5;
        pieDataSet.setSelectionShift(dp);

        PieData mChartData = new PieData(pieDataSet);
        return mChartData;
    }

    /**
     * 历史搜索记录标签设置
     * */
    public final void refreshHistoryTags(List<HistoryInfo> historyList){

        // Only the first ten keywords are kept; callers pass the list already reversed, so these
        // are the ten from its front.
        if(historyList.size() > 10){
            historyList = historyList.subList(0,10);
        }
        // Old tags are removed first, so each call rebuilds the row instead of appending to it.
        fblTags.removeAllViews();
        for (HistoryInfo info : historyList) {
            // Inflating with attachToRoot false returns the tag's own root, which is then added
            // explicitly with layout params generated from fblTags.
            final View tagView = LayoutInflater.from(this).inflate(R.layout.tv, fblTags, false);
            TextView textView = (TextView) tagView.findViewById(R.id.tv_history_item);
            textView.setText(info.getKeyword());
            fblTags.addView(tagView);
            // 点击历史搜索记录
            textView.setOnClickListener(v -> {
                // 发起搜索
                KeyboardUtils.hideSoftInput(SearchActivity.this);
                ll_search_history.setVisibility(View.GONE);
                searchResults.clear();
                lastKeyword = "";
                for (int i = 0; i < foodList.size(); i++) {
                    if(foodList.get(i).getName().contains(info.getKeyword())){
                        if(!(";" + lastKeyword).contains(";" + foodList.get(i).getName() + ";")){
                            searchResults.add(foodList.get(i));
                        }
                        lastKeyword += foodList.get(i).getName() + ";";
                    }
                }

                // This setText fires onTextChanged with a non-empty field, which only shows the
                // clear icon; the cursor is then placed after the last character.
                et_search.setText(info.getKeyword());
                et_search.setSelection(info.getKeyword().length());

                if(searchResults.size() == 0){
                    tv_no_data.setVisibility(View.VISIBLE);
                    rc_search_result.setVisibility(View.GONE);
                }else{
                    tv_no_data.setVisibility(View.GONE);
                    rc_search_result.setVisibility(View.VISIBLE);
                    if(adapter == null){
                        rc_search_result.addItemDecoration(new SpaceItemDecoration(1, com.blankj.utilcode.util.SizeUtils.dp2px(16.0F), false), 0);
                        // If the adapter is first created from a tag tap, it gets
                        // HistoryTagSearchItemListener; the `this` inside the lambda is the
                        // activity.
                        adapter = new FoodSearchAdapter(this, searchResults, new HistoryTagSearchItemListener(SearchActivity.this));
                        rc_search_result.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
                        rc_search_result.setAdapter(adapter);
                        if(searchResults != null && searchResults.size() > 0){
                            tv_no_data.setVisibility(View.GONE);
                            adapter.setFoods(searchResults);
                        }else{
                            tv_no_data.setVisibility(View.VISIBLE);
                        }
                    }else{
                        adapter.setFoods(searchResults);
                    }
                }

                // 如果历史记录中已存在 删除
                LitePal.deleteAll(HistoryInfo.class, "keyword = ?",
                        info.getKeyword());

                // 添加关键字到历史记录
                HistoryInfo historyInfo = new HistoryInfo();
                historyInfo.setKeyword(info.getKeyword());
                historyInfo.save();

                // The rebuild runs inside this tag's own click handler; removeAllViews discards
                // the tapped tag together with the others and inflates fresh ones.
                this.historyList = LitePal.findAll(HistoryInfo.class);
                Collections.reverse(this.historyList);
                refreshHistoryTags(this.historyList);
            });
        }
    }

    /**
     * 食物基本信息弹框
     * */

    public final void showFoodDetail(FoodInfo info) {
        // Popup that can only be closed with the close icon, because outside taps and the back key
        // are both disabled. It shows the name, a three-slice ring built by createPieData and the
        // raw nutrient values.
        AnyLayer.with(SearchActivity.this)
                .contentView(R.layout.dialog_food_detail)
                .backgroundColorInt(ContextCompat.getColor(this,R.color.dialog_bg))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(layer -> {
                    TextView tv_food_name = layer.getView(R.id.tv_food_name);
                    tv_food_name.setText(info.getName());
                    PieChart pieChart_sport = layer.getView(R.id.pie_chart1);

                    pieChart_sport.setTransparentCircleRadius(0);   // 设置PieChart内部透明圆的半径(这里设置为0则是内部透明圆与内部圆相切)
                    pieChart_sport.setRotationAngle(-90);
                    pieChart_sport.getLegend().setEnabled(false); // 关闭饼图标签
                    // A 72 % hole leaves only a thin ring, and rotation and tap highlighting are
                    // off, so the chart is display-only.
                    pieChart_sport.setHoleRadius(72f);
                    pieChart_sport.setRotationEnabled(false);
                    pieChart_sport.setHighlightPerTapEnabled(false);
                    pieChart_sport.setDrawEntryLabels(true);  // 绘制实体标签

                    // 配置图表描述信息
                    Description description = new Description();
                    description.setText("");
                    // 设置pieChart图表的描述
                    pieChart_sport.setDescription(description);

                    // 设置pieChart图表中心的文字
                    pieChart_sport.setDrawCenterText(false);//用来设置，是否显示中心文字
                    PieData mPieData = createPieData(3, info);
                    mPieData.setDrawValues(true);
                    // The entries are already percentages summing to 100, so PercentFormatter only
                    // adds the percent sign when drawing them.
                    mPieData.setValueFormatter(new PercentFormatter());//设置格式化数据,格式化表中的数据
                    mPieData.setValueTextSize(10.0F);//设置PierChart内部数字字体大小
                    mPieData.setValueTextColor(getResources().getColor(R.color.alp));//设置图表中文字的颜色
                    pieChart_sport.setData(mPieData);
                    pieChart_sport.postInvalidate();

                    TextView kcal = layer.getView(R.id.tv_dialog_kcal);
                    TextView danbai= layer.getView(R.id.tv_dialog_protein);
                    TextView zhifang= layer.getView(R.id.tv_dialog_fat);
                    TextView tanshui= layer.getView(R.id.tv_dialog_carbohydrates);

                    // The value from getNengliang is shown as stored, with no unit added.
                    kcal.setText(info.getNengliang());
                    danbai.setText("蛋白质：" + info.getDanbai() + "克");
                    zhifang.setText("脂肪：" + info.getZhifang() + "克");
                    tanshui.setText("碳水化合物：" + info.getTanshui() + "克");

                })
                .onClickToDismiss(R.id.iv_data_error_close)
                .show();
    }

}
