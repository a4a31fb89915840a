/*
 * Lets the user collect foods for one meal of one date and then merge them into that date's stored
 * nutrition record. initView reads the meal type and date from the launching intent, loads a fixed
 * food list from an asset JSON chosen by meal type, and shows the FoodNewestInfo rows stored in
 * LitePal; two tabs switch between the two lists. Foods enter the pending lists cartFoods and
 * newestFoods when SearchActivity returns result 101. Tapping a list item opens either a detail
 * dialog with a macro pie chart or a gram-entry dialog, whose keypad and confirm listeners call
 * back into this activity through its public fields and static helpers. The cart dialog removes or
 * clears pending foods, and saveMeals (reached from the complete button or the cart) saves the
 * rows, appends the cart to the matching meal field, sets result 101 and finishes.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.FoodNewestInfo;
import com.vr9.cv62.tvl.bean.NutritionInfo;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import app.listeners.AddFoodKey4Listener;
import app.listeners.AddFoodKey5Listener;
import app.listeners.AddFoodKey2Listener;
import app.listeners.AddFoodKey3Listener;
import app.listeners.AddFoodKey6Listener;
import app.listeners.AddFoodKey7Listener;
import app.listeners.AddFoodKey8Listener;
import app.listeners.AddFoodKey9Listener;
import app.callback.SportItemListener;
import app.listeners.AddFoodKey0Listener;
import app.listeners.AddFoodDeleteKeyListener;
import app.data.util.NutritionRepository;
import app.data.util.TimeUtils;
import app.listeners.AddFoodConfirmListener;
import app.listeners.AddFoodKey1Listener;
import app.tvl.adapter.FoodNewestAdapter;
import app.tvl.adapter.FoodSearchAdapter;
import app.tvl.adapter.ShoppingFoodAdapter;
import app.tvl.main.core.decoration.SpaceItemDecoration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * The meal type, date and the two pending lists are per-screen state that the dialogs and the
 * outside listener classes read and change while the screen is open.
 */
public class AddActivity extends BaseActivity {

    @BindView(R.id.tv_newest_add)
    public TextView tv_newest_add;
    @BindView(R.id.tv_common_add)
    public TextView tv_common_add;
    @BindView(R.id.rc_newest_add)
    public RecyclerView rc_newest_add;
    @BindView(R.id.tv_add_title)
    public TextView tv_add_title;
    @BindView(R.id.rc_common_add)
    public RecyclerView rc_common_add;
    @BindView(R.id.tv_add_count)
    public TextView tv_add_count;


    //食物的认识摄入计量类型，0早餐，1午餐， 2晚餐， 3加餐
    public int meal_type = 0;
    /**
     * Filled from the "date" intent extra in initView, so it is null if the launcher sent no such
     * extra. It is passed on to SearchActivity, used as the lookup key in
     * NutritionRepository.findByDate, stored as the record's time, and formatted for the edit
     * dialog header.
     */
    public String date = "";
    /**
     * Created once by initView, which only swaps its list on later calls. This keeps a second item
     * decoration from being stacked on rc_common_add.
     */
    public FoodSearchAdapter commonAdapter;
    /**
     * Same lazy rule as commonAdapter, for rc_newest_add.
     */
    public FoodNewestAdapter newestAdapter;
    /**
     * Foods pending for this meal; saveMeals serializes this list into the meal field, and its
     * size drives the tv_add_count badge. The cart dialog replaces the list object when it empties
     * or is cleared, so code should read it through the field or getCartFoods each time rather
     * than keep a reference.
     */
    public List<FoodInfo> cartFoods = new ArrayList<>();

    /**
     * Rebuilt every time the cart dialog opens, together with cartRecyclerView, which comes from
     * that dialog's layout.
     */
    public ShoppingFoodAdapter cartAdapter;
    public RecyclerView cartRecyclerView;
    /**
     * Pending FoodNewestInfo rows that saveMeals persists one by one; removeNewestFood keeps it in
     * step when a cart item is deleted.
     */
    public List<FoodNewestInfo> newestFoods = new ArrayList<>();
    /**
     * Reset to the food's per-100-gram energy whenever showEditDialog binds, and afterwards
     * changed through setCalories by the keypad listeners.
     */
    public int calories = 0; //卡路里摄入量
    /**
     * Replaced in initView by the list parsed from the meal type's asset file.
     */
    public List<FoodInfo> commonFoods = new ArrayList<>();

    /**
     * Static helpers that let the outside listener classes read and write this activity's calorie
     * state and its pending lists.
     */
    public static int setCalories(AddActivity activity, int calories) {
        activity.calories = calories;
        return calories;
    }

    public static int getCalories(AddActivity activity) {
        return activity.calories;
    }

    /**
     * Delegates to computeCalories, so it carries the same parsing rules: a non-integer energy
     * string or non-numeric input text throws NumberFormatException.
     */
    public static int computeCaloriesOf(AddActivity activity, FoodNewestInfo info, TextView input_num, TextView real_cals) {
        return activity.computeCalories(info, input_num, real_cals);
    }

    public static List<FoodNewestInfo> getNewestFoods(AddActivity activity) {
        return activity.newestFoods;
    }

    public static List<FoodInfo> getCartFoods(AddActivity activity) {
        return activity.cartFoods;
    }


    @Override
    public int getLayout() {
        return R.layout.activity_add;
    }

    /**
     * A missing "type" extra means 0, breakfast. The asset is chosen as 0 to breakfast.json, 3 to
     * extrameal.json, and any other value, including 1 and 2, to lunchAndDinner.json.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        //获取传递过来的参数
        meal_type = getIntent().getIntExtra("type", 0);
        date = getIntent().getStringExtra("date");
        if (meal_type == 0) {
            commonFoods = new Gson().fromJson(readAsset("breakfast.json"), new TypeToken<List<FoodInfo>>() {
            }.getType());
        } else if (meal_type == 3) {
            commonFoods = new Gson().fromJson(readAsset("extrameal.json"), new TypeToken<List<FoodInfo>>() {
            }.getType());
        }
        else {
            commonFoods = new Gson().fromJson(readAsset("lunchAndDinner.json"), new TypeToken<List<FoodInfo>>() {
            }.getType());
        }
        // The title and analytics branch is keyed differently from the asset choice: any value
        // other than 0, 1 or 2 takes the extra-meal branch. For example, type 5 loads
        // lunchAndDinner.json but shows the extra-meal title.
        if (meal_type == 0) {
            tecentAnalyze("004-1.0.0-function1", "record_food_type", "breakfast");
            tv_add_title.setText("添加早餐");
        } else if (meal_type == 1) {
            tecentAnalyze("004-1.0.0-function1", "record_food_type", "lunch");
            tv_add_title.setText("添加午餐");
        } else if (meal_type == 2) {
            tecentAnalyze("004-1.0.0-function1", "record_food_type", "Dinner");
            tv_add_title.setText("添加晚餐");
        } else {
            tecentAnalyze("004-1.0.0-function1", "record_food_type", "extrameal");
            tv_add_title.setText("添加加餐");
        }

        //根据展示最新吃过的食物
        List<FoodNewestInfo> newest = LitePal.findAll(FoodNewestInfo.class);
        // With any stored rows, the recent tab is shown first. Otherwise its header and list are
        // hidden, and the common tab header takes the active color so that list is the only one
        // shown.
        if (newest.size() != 0) {
            rc_common_add.setVisibility(View.GONE);
            rc_newest_add.setVisibility(View.VISIBLE);
            //适配器为空时才初始化
            if (newestAdapter == null) {
                // Inserted at index 0 with 16 dp spacing. Because this only runs when the adapter
                // is first created, spacing is not added twice if initView runs again.
                rc_newest_add.addItemDecoration(new SpaceItemDecoration(1, com.blankj.utilcode.util.SizeUtils.dp2px(16.0F), false), 0);
                newestAdapter = new FoodNewestAdapter(this, newest, new SportItemListener() {
                    @Override
                    public void onItemDetail(int position) {
                        //弹出详情框
                        showFoodDetail(newest.get(position));
                    }

                    @Override
                    public void onItemAdd(int position) {
                        FoodNewestInfo info = newest.get(position);
                        // Type 0 tells showEditDialog to start from the grams stored in this row's
                        // intake rather than from 100 grams.
                        showEditDialog(info, 0);
                    }
                });
                rc_newest_add.setLayoutManager(new LinearLayoutManager(this));
                rc_newest_add.setAdapter(newestAdapter);
            } else {
                newestAdapter.setFoodList(newest);
            }
        } else {
            tv_newest_add.setVisibility(View.GONE);
            tv_common_add.setTextColor(ContextCompat.getColor(this, R.color.color_272831));
            rc_newest_add.setVisibility(View.GONE);
            rc_common_add.setVisibility(View.VISIBLE);
        }


        // An empty common list gets no adapter at all, so rc_common_add stays blank even when its
        // tab is selected.
        if (commonFoods.size() != 0) {
            if (commonAdapter == null) {
                rc_common_add.addItemDecoration(new SpaceItemDecoration(1, com.blankj.utilcode.util.SizeUtils.dp2px(16.0F), false), 0);
                commonAdapter = new FoodSearchAdapter(this, commonFoods,
                        new SportItemListener() {
                            @Override
                            public void onItemDetail(int position) {
                                FoodInfo info = commonFoods.get(position);
                                // Only the name and the four nutrition strings are copied, because
                                // showFoodDetail and showEditDialog take a FoodNewestInfo. The
                                // intake is not copied, which is why the add path below passes
                                // type 1 and starts from 100 grams.
                                FoodNewestInfo info1 = new FoodNewestInfo();
                                info1.setName(info.getName());
                                info1.setNengliang(info.getNengliang());
                                info1.setTanshui(info.getTanshui());
                                info1.setDanbai(info.getDanbai());
                                info1.setZhifang(info.getZhifang());
                                showFoodDetail(info1);
                            }

                            @Override
                            public void onItemAdd(int position) {
                                FoodInfo info = commonFoods.get(position);
                                FoodNewestInfo info1 = new FoodNewestInfo();
                                info1.setName(info.getName());
                                info1.setNengliang(info.getNengliang());
                                info1.setTanshui(info.getTanshui());
                                info1.setDanbai(info.getDanbai());
                                info1.setZhifang(info.getZhifang());
                                //这里弹出编辑框就好了，然后编辑完了之后传递过来
                                showEditDialog(info1, 1);
                            }
                        });
                rc_common_add.setLayoutManager(new LinearLayoutManager(this));
                rc_common_add.setAdapter(commonAdapter);
            } else {
                commonAdapter.setFoods(commonFoods);
            }
        }
    }


    /**
     * 从assets目录中读取json文件
     *
     * @param filename 文件名
     * @return 返回json字符串
     */
    public final String readAsset(String filename) {
        // Lines are joined without separators, which works for JSON but drops the newlines. The
        // stream is closed whether or not the read succeeds, and an IOException yields a partial
        // or empty string instead of an error.
        AssetManager am = getAssets();
        StringBuilder response = new StringBuilder();
        BufferedReader reader = null;
        try {
            //assets中文件名
            InputStream is = am.open(filename);
            //内容
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIOQuietly(reader);
        }
        return response.toString();
    }


    @OnClick({R.id.iv_back, R.id.tv_newest_add, R.id.tv_common_add, R.id.iv_shopping_cart, R.id.tv_add_complete,
            R.id.csl_search})
    public void onViewClicked(View view) {
        // One handler serves all six ids listed in @OnClick; a click on any other view reaching it
        // does nothing.
        switch (view.getId()) {
            //搜索食物
            case R.id.csl_search:
                // The meal type and date are forwarded so the search screen works on the same
                // meal. The request code 0 is not checked on return; onActivityResult switches
                // only on the result code.
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("type", meal_type);
                intent.putExtra("date", date);
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_back:
                finish();
                break;
            //这是最近吃过的
            case R.id.tv_newest_add:
                // Tab switching only toggles which list is visible and which header has the dark
                // active color; neither list is reloaded.
                rc_newest_add.setVisibility(View.VISIBLE);
                rc_common_add.setVisibility(View.GONE);
                tv_newest_add.setTextColor(ContextCompat.getColor(this, R.color.color_272831));
                tv_common_add.setTextColor(ContextCompat.getColor(this, R.color.color_929397));
                break;
            //这是常吃的
            case R.id.tv_common_add:
                rc_newest_add.setVisibility(View.GONE);
                rc_common_add.setVisibility(View.VISIBLE);
                tv_common_add.setTextColor(ContextCompat.getColor(this, R.color.color_272831));
                tv_newest_add.setTextColor(ContextCompat.getColor(this, R.color.color_929397));
                break;
            case R.id.iv_shopping_cart:
                showShoppingCart();
                break;
            case R.id.tv_add_complete:
                saveMeals(); //点击完成之后将添加的食物都转换为对应类型添加进去
                break;
            default:
                break;
        }
    }

    /**
     * Merge steps, in order: persist every pending newest row, load the date's nutrition rows,
     * then either create a new record or append to the first one found. Earlier items are never
     * replaced. For example, a stored breakfast of [A] plus a cart of [B, C] becomes [A, B, C]. An
     * empty cart still writes "[]" to an empty meal field and finishes the screen.
     */
    public final void saveMeals() {
        for (int i = 0; i < newestFoods.size(); i++) {
            newestFoods.get(i).save();
        }
        // Only the first row returned is merged into; any other rows for the date are left to the
        // updateAll call below.
        List<NutritionInfo> infos = NutritionRepository.findByDate(date);
        // For a meal type outside 0 to 3, a new record is saved with its time set and no meal
        // field filled.
        if (infos.size() == 0) {
            NutritionInfo info = new NutritionInfo();
            info.setTime(date);
            if (meal_type == 0) {
                info.setBreakFast(new Gson().toJson(cartFoods, new TypeToken<List<FoodInfo>>() {
                }.getType()));
            } else if (meal_type == 1) {
                info.setLunch(new Gson().toJson(cartFoods, new TypeToken<List<FoodInfo>>() {
                }.getType()));
            } else if (meal_type == 2) {
                info.setDinner(new Gson().toJson(cartFoods, new TypeToken<List<FoodInfo>>() {
                }.getType()));
            } else if (meal_type == 3) {
                info.setExtraMeal(new Gson().toJson(cartFoods, new TypeToken<List<FoodInfo>>() {
                }.getType()));
            }
            info.save();
        } else {
            // An empty or null meal field takes the cart's JSON directly. Otherwise the stored
            // JSON is decoded into a list, the cart is appended and the whole list is re-encoded,
            // so the merge needs the stored JSON to be a valid FoodInfo array.
            NutritionInfo info = infos.get(0);
            if (meal_type == 0) {
                if (TextUtils.isEmpty(info.getBreakFast())) {
                    info.setBreakFast(new Gson().toJson(cartFoods, new TypeToken<List<FoodInfo>>() {
                    }.getType()));
                } else {
                    List<FoodInfo> temp = new Gson().fromJson(info.getBreakFast(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    temp.addAll(cartFoods);
                    info.setBreakFast(new Gson().toJson(temp, new TypeToken<List<FoodInfo>>() {
                    }.getType()));
                }
            } else if (meal_type == 1) {
                if (TextUtils.isEmpty(info.getLunch())) {
                    info.setLunch(new Gson().toJson(cartFoods, new TypeToken<List<FoodInfo>>() {
                    }.getType()));
                } else {
                    List<FoodInfo> temp = new Gson().fromJson(info.getLunch(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    temp.addAll(cartFoods);
                    info.setLunch(new Gson().toJson(temp, new TypeToken<List<FoodInfo>>() {
                    }.getType()));
                }
            } else if (meal_type == 2) {
                if (TextUtils.isEmpty(info.getDinner())) {
                    info.setDinner(new Gson().toJson(cartFoods, new TypeToken<List<FoodInfo>>() {
                    }.getType()));
                } else {
                    List<FoodInfo> temp = new Gson().fromJson(info.getDinner(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    temp.addAll(cartFoods);
                    info.setDinner(new Gson().toJson(temp, new TypeToken<List<FoodInfo>>() {
                    }.getType()));
                }
            } else if (meal_type == 3) {
                if (TextUtils.isEmpty(info.getExtraMeal())) {
                    info.setExtraMeal(new Gson().toJson(cartFoods, new TypeToken<List<FoodInfo>>() {
                    }.getType()));
                } else {
                    List<FoodInfo> temp = new Gson().fromJson(info.getExtraMeal(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    temp.addAll(cartFoods);
                    info.setExtraMeal(new Gson().toJson(temp, new TypeToken<List<FoodInfo>>() {
                    }.getType()));
                }
            }
            // updateAll writes this model's changed values to every row whose time equals the
            // date, not just the first one read, so all rows for the date end up with the merged
            // meal.
            info.updateAll("time=?", info.getTime());
        }
        // Each meal type reports its own analytics event after the save; any other type reports
        // nothing.
        if (meal_type == 0) {
            TimeUtils.reportEvent(this, "006_1.0.0_function6");
        } else if (meal_type == 1) {
            TimeUtils.reportEvent(this, "007_1.0.0_function7");
        } else if (meal_type == 2) {
            TimeUtils.reportEvent(this, "008_1.0.0_function8");
        } else if (meal_type == 3) {
            TimeUtils.reportEvent(this, "009_1.0.0_function9");
        }
        // Result 101 is the same code this screen handles from SearchActivity; it is set before
        // finish so the launching screen receives it.
        setResult(101);
        finish();
    }

@Override
    public void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 101 is acted on; a cancelled or different result leaves both pending lists
        // unchanged.
        switch (resultCode) {
            case 101:
                //将搜索页传回的食物加入待添加列表
                if (data != null) {
                    ToastUtils.showLong("已添加");
                    //回调得到的数据
                    FoodInfo foodInfo = (FoodInfo) data.getSerializableExtra("foodInfo");
                    FoodNewestInfo newestInfo = (FoodNewestInfo) data.getSerializableExtra("newestInfo");
                    cartFoods.add(foodInfo);
                    newestFoods.add(newestInfo);
                    tecentAnalyze("005-1.0.0-function2", "food_type", foodInfo.getName());
                    tv_add_count.setText(cartFoods.size() + "");
                    tv_add_count.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    /**
     * 展示食物详情
     *
     * @param info 食物详情
     */
    public final void showFoodDetail(FoodNewestInfo info) {
        // The dialog can't be closed by an outside tap or the back key, only by the
        // iv_data_error_close view. Its contents are filled in bindData from the passed
        // FoodNewestInfo.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_food_detail)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(layer -> {
                    TextView tv_food_name = layer.getView(R.id.tv_food_name);
                    tv_food_name.setText(info.getName());
                    PieChart pieChart = layer.getView(R.id.pie_chart1);
                    pieChart.setTransparentCircleRadius(0f);
                    pieChart.setRotationAngle(-90);
                    pieChart.getLegend().setEnabled(false);
                    // A 72 percent hole with the transparent ring at zero draws the chart as a
                    // thin donut; rotation and tap highlighting are off, so it is display only.
                    pieChart.setHoleRadius(72f);
                    pieChart.setRotationEnabled(false);
                    pieChart.setHighlightPerTapEnabled(false);
                    pieChart.setDrawEntryLabels(true); //是否绘制条目的标签(通常是饼图)
                    Description description = new Description();
                    description.setText(""); //值为空的不绘制
                    pieChart.setDescription(description);
                    pieChart.setDrawCenterText(false);
                    //展示三大营养物质比例,饼状图
                    PieData mPieData = createPieData(3, info);
                    mPieData.setDrawValues(true);
                    mPieData.setValueFormatter(new PercentFormatter());
                    mPieData.setValueTextSize(10f);
                    mPieData.setValueTextColor(getResources().getColor(R.color.alp));
                    pieChart.setData(mPieData);
                    pieChart.postInvalidate();

                    TextView tv_dialog_kcal = layer.getView(R.id.tv_dialog_kcal);
                    TextView tv_dialog_protein = layer.getView(R.id.tv_dialog_protein);
                    TextView tv_dialog_fat = layer.getView(R.id.tv_dialog_fat);
                    TextView tv_dialog_carbohydrates = layer.getView(R.id.tv_dialog_carbohydrates);
                    // The energy string is shown exactly as stored, with no unit added, while the
                    // three macros get gram labels.
                    tv_dialog_kcal.setText(info.getNengliang());
                    tv_dialog_protein.setText("蛋白质：" + info.getDanbai() + "克");
                    tv_dialog_fat.setText("脂肪：" + info.getZhifang() + "克");
                    tv_dialog_carbohydrates.setText("碳水化合物：" + info.getTanshui() + "克");
                })
                .onClickToDismiss(R.id.iv_data_error_close)
                .show();
    }


    //联合构造数据饼图的数据，比例需相加为100
    public final PieData createPieData(int count, FoodNewestInfo info) {
        ArrayList<String> xValues = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            xValues.add("Quarterly" + (i + 1));
        }

        ArrayList<PieEntry> yValues = new ArrayList<PieEntry>();
        // The three macro values are parsed from strings with Float.valueOf, so a non-numeric
        // value throws NumberFormatException; if all three are zero, each share is 0. Example:
        // protein 10, carbs 30, fat 10 gives a total of 50 and shares of 20, 20 and 60.
        float zonghe = Float.valueOf(info.getDanbai()) + Float.valueOf(info.getTanshui()) + Float.valueOf(info.getZhifang());
        if (zonghe == 0) zonghe = 1;
        float quarterly1 = Float.valueOf(info.getDanbai()) / zonghe * 100;
        float quarterly2 = Float.valueOf(info.getZhifang()) / zonghe * 100;
        float quarterly3 = Float.valueOf(info.getTanshui()) / zonghe * 100;

        //设置三个饼状图的数据，使用PieEntry画饼状图
        yValues.add(new PieEntry(quarterly1, "", 0));
        yValues.add(new PieEntry(quarterly2, "", 1));
        yValues.add(new PieEntry(quarterly3, "", 2));

        //y轴的集合
        PieDataSet pieDataSet = new PieDataSet(yValues, "Label");
        // Zero slice spacing draws the three slices with no gaps.
        pieDataSet.setSliceSpace(0f);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // The colors are applied by position, so yellow goes to protein, orange to fat and light
        // blue to carbohydrates; reordering the entries above changes which color each macro gets.
        colors.add(getResources().getColor(R.color.color_FFBB3C)); //柠檬黄
        colors.add(getResources().getColor(R.color.color_EC7562)); //橙色
        colors.add(getResources().getColor(R.color.color_6EC9D4)); //浅蓝色

        pieDataSet.setColors(colors);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Converts 5 dp to pixels using densityDpi over the 160 dpi baseline. For example, at 480
        // dpi the scale is 3, giving 15 px of outward shift for a selected slice.
        float px = 5 * (metrics.densityDpi / 160f);
        pieDataSet.setSelectionShift(px); //选中态多出的长度
        PieData mPieData = new PieData(pieDataSet);
        return mPieData;
    }


    public final void showShoppingCart() {
        // With nothing pending, only a toast is shown and no dialog opens.
        if (cartFoods == null || cartFoods.size() == 0) {
            ToastUtils.showShort("当前无添加的食物！");
            return;
        }
        // A bottom sheet that slides in and out; it closes on an outside tap, the back key or
        // rtl_back.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_shopping_cart)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.color_000000_80))
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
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
                .onClickToDismiss(R.id.rtl_back)
                .gravity(Gravity.BOTTOM)
                .bindData((anyLayer) -> {
                    TextView tv_dialog_add_count = anyLayer.getView(R.id.tv_dialog_add_count);
                    TextView tv_clean = anyLayer.getView(R.id.tv_clean);
                    TextView tv_dialog_add_complete = anyLayer.getView(R.id.tv_dialog_add_complete);
                    tv_dialog_add_count.setText(cartFoods.size() + "");
                    // A fresh RecyclerView from the dialog layout each time, so the decoration and
                    // adapter are set up again on every open rather than accumulating.
                    cartRecyclerView = anyLayer.getView(R.id.recyclerview_shopping_cart);
                    cartRecyclerView.addItemDecoration(new SpaceItemDecoration(
                            1, com.blankj.utilcode.util.SizeUtils.dp2px(16.0F), false), 0);
                    cartAdapter = new ShoppingFoodAdapter(this, cartFoods,
                            new SportItemListener() {
                                @Override
                                public void onItemDetail(int position) {
                                    // The bounds check drops taps whose position no longer exists
                                    // in cartFoods, for example after a removal has shortened it.
                                    if (position < 0 || position >= cartFoods.size()) {
                                        return;
                                    }
                                    FoodInfo item = cartFoods.get(position);
                                    FoodNewestInfo info = new FoodNewestInfo();
                                    info.setName(item.getName());
                                    info.setNengliang(item.getNengliang());
                                    info.setTanshui(item.getTanshui());
                                    info.setDanbai(item.getDanbai());
                                    info.setZhifang(item.getZhifang());
                                    //将食物详情传递过去
                                    showFoodDetail(info);
                                }

                                // In the cart, the add callback of SportItemListener acts as the
                                // delete button for that row.
                                @Override
                                public void onItemAdd(int position) {
                                    if (position < 0 || position >= cartFoods.size()) {
                                        return;
                                    }
                                    //删除最近吃过食物中的数据
                                    FoodInfo foodInfo = cartFoods.get(position);
                                    removeNewestFood(foodInfo);
                                    cartFoods.remove(position);
                                    // While items remain, both badges and the adapter are
                                    // refreshed. When the last one goes, the list object is
                                    // replaced, both badges hidden and the sheet dismissed.
                                    if (cartFoods.size() != 0) {
                                        tv_add_count.setText(cartFoods.size() + "");
                                        tv_dialog_add_count.setText(cartFoods.size() + "");
                                        cartAdapter.setFoods(cartFoods);
                                    } else {
                                        cartFoods = new ArrayList<>();
                                        cartRecyclerView.setVisibility(View.GONE);
                                        tv_dialog_add_count.setVisibility(View.GONE);
                                        tv_add_count.setVisibility(View.GONE);
                                        anyLayer.dismiss();
                                    }
                                }
                            });
                    cartRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    cartRecyclerView.setAdapter(cartAdapter);


                    // Clearing empties both pending lists and hides the badges, but nothing is
                    // written and the activity stays open; only the sheet closes.
                    tv_clean.setOnClickListener((v) -> {
                        //清空数据，返回食物记录界面
                        cartFoods.clear();
                        cartFoods = new ArrayList<>();
                        newestFoods.clear();
                        newestFoods = new ArrayList<>();
                        tv_dialog_add_count.setVisibility(View.GONE);
                        tv_add_count.setVisibility(View.GONE);
                        anyLayer.dismiss();
                    });
                    // The sheet is dismissed first; saveMeals then persists the pending lists and
                    // finishes the activity.
                    tv_dialog_add_complete.setOnClickListener((v) -> {
                        anyLayer.dismiss();
                        saveMeals();
                    });
                })
                .show();
    }


    /**
     * 删除最新添加的食物记录
     *
     * @param foodInfo 要删除的食物的对象
     */
    public final void removeNewestFood(FoodInfo foodInfo) {
        // Only the first match is removed. Matching compares name, carbs, energy, protein and fat.
        // A null name throws.
        if (newestFoods == null || newestFoods.size() == 0) return;
        //遍历，找到这个对象删除
        boolean is = false;
        // position advances only past non-matching rows and the loop breaks on a match. When is
        // becomes true, position is the matched index. For example, a match at the third row
        // leaves position at 2.
        int position = 0;
        for (FoodNewestInfo newestFood : newestFoods) {
            if (newestFood.getName().equals(foodInfo.getName())
                    && newestFood.getTanshui().equals(foodInfo.getTanshui())
                    && newestFood.getNengliang().equals(foodInfo.getNengliang())
                    && newestFood.getDanbai().equals(foodInfo.getDanbai())
                    && newestFood.getZhifang().equals(foodInfo.getZhifang())) {
                is = true;
                break;
            }
            position++;
        }
        if (is) {
            newestFoods.remove(position);
        }
    }

    //根据输入的克数计算卡路里
    public final int computeCalories(FoodNewestInfo info, TextView input_num, TextView real_cals) {
        // Once any digit has been typed, the input view is shown and the default view hidden, so
        // the user sees the grams being entered.
        if (!TextUtils.isEmpty(input_num.getText().toString())) {
            input_num.setVisibility(View.VISIBLE);
            real_cals.setVisibility(View.GONE);
        }
        // With every digit deleted, the default grams shown in real_cals are used, as confirm
        // then saves them.
        int num = Integer.parseInt((TextUtils.isEmpty(input_num.getText()) ? real_cals : input_num).getText().toString());
        // Energy is per 100 grams: energy / 100 times grams, truncated to int. For example, 250
        // per 100 g at 80 g gives 200, and 333 at 50 g gives 166.5, stored as 166. A non-integer
        // energy string throws.
        return (int) (Integer.valueOf(info.getNengliang()).intValue() / 100f * num);
    }

    /**
     * 弹出编辑框
     *
     * @param info 传递过来的FoodNewestInfo对象用于计算
     * @param type 0代表使用记录的摄入克数计算，1代表重新100克计算
     */
    public final void showEditDialog(FoodNewestInfo info, int type) {
        // A bottom sheet that an outside tap doesn't close; rl_bpm_edit_top and tv_calender_cancel
        // dismiss it without saving anything.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_edit)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                .cancelableOnTouchOutside(false)
                .onClickToDismiss(R.id.rl_bpm_edit_top, R.id.tv_calender_cancel)
                .gravity(Gravity.BOTTOM)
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
                .bindData((anyLayer -> {
                    TextView tv_dialog_date = anyLayer.getView(R.id.tv_dialog_date);
                    TextView tv_edit_name = anyLayer.getView(R.id.tv_edit_name);
                    TextView tv_edit_cals = anyLayer.getView(R.id.tv_edit_cals);
                    TextView real_cals = anyLayer.getView(R.id.tv_real_cals);
                    TextView tv_initial_edit = anyLayer.getView(R.id.tv_initial_edit);
                    TextView tv_edit_unit = anyLayer.getView(R.id.tv_unit);

                    tv_edit_unit.setText("克");
                    //这是历史记录食物吃过的克重的计量单位
                    if (type == 0) {
                        tv_edit_name.setText(info.getName() + "/" + info.getIntake() + "克");
                        tv_initial_edit.setText(info.getIntake() + "");
                    } else {
                        tv_edit_name.setText(info.getName() + "/100克");
                        tv_initial_edit.setText(100 + "");
                    }


                    // Both labels start at the per-100-gram energy, and calories is reset to the
                    // same integer, so each dialog begins from one food's baseline and not from
                    // the last food edited.
                    tv_edit_cals.setText(info.getNengliang() + " 千卡");
                    real_cals.setText(info.getNengliang() + " 千卡");
                    calories = Integer.valueOf(info.getNengliang()).intValue();
                    TextView tv_edit_time = anyLayer.getView(R.id.tv_edit_time);
                    TextView tv_edit_one = anyLayer.getView(R.id.tv_edit_one);
                    TextView tv_edit_two = anyLayer.getView(R.id.tv_edit_two);
                    TextView tv_edit_three = anyLayer.getView(R.id.tv_edit_three);
                    TextView tv_edit_four = anyLayer.getView(R.id.tv_edit_four);
                    TextView tv_edit_five = anyLayer.getView(R.id.tv_edit_five);
                    TextView tv_edit_six = anyLayer.getView(R.id.tv_edit_six);
                    TextView tv_edit_seven = anyLayer.getView(R.id.tv_edit_seven);
                    TextView tv_edit_eight = anyLayer.getView(R.id.tv_edit_eight);
                    TextView tv_edit_nine = anyLayer.getView(R.id.tv_edit_nine);
                    TextView tv_edit_zero = anyLayer.getView(R.id.tv_edit_zero);
                    FrameLayout tv_edit_delete = anyLayer.getView(R.id.tv_edit_delete);
                    TextView tv_calender_today = anyLayer.getView(R.id.tv_calender_today);
                    // tv_edit_time starts empty each time and is the view handed to every keypad
                    // listener as the typed input.
                    tv_edit_time.setText("");
                    // The header pairs the formatted date with the meal name; any type other than
                    // 0 to 2 is labelled as an extra meal.
                    if (meal_type == 0) {
                        tv_dialog_date.setText(TimeUtils.formatDisplayDate(date) + "/早餐");
                    } else if (meal_type == 1) {
                        tv_dialog_date.setText(TimeUtils.formatDisplayDate(date) + "/午餐");
                    } else if (meal_type == 2) {
                        tv_dialog_date.setText(TimeUtils.formatDisplayDate(date) + "/晚餐");
                    } else {
                        tv_dialog_date.setText(TimeUtils.formatDisplayDate(date) + "/加餐");
                    }
                    // The ten digit keys and the delete key each get their own listener, built
                    // from this activity and the same four views. Only the confirm listener also
                    // gets the layer, so it can close the dialog, and the type, so it knows which
                    // baseline was used.
                    tv_edit_one.setOnClickListener(new AddFoodKey1Listener(this, tv_edit_time, info, tv_initial_edit, real_cals));
                    tv_edit_two.setOnClickListener(new AddFoodKey2Listener(this, tv_edit_time, info, tv_initial_edit, real_cals));
                    tv_edit_three.setOnClickListener(new AddFoodKey3Listener(this, tv_edit_time, info, tv_initial_edit, real_cals));
                    tv_edit_four.setOnClickListener(new AddFoodKey4Listener(this, tv_edit_time, info, tv_initial_edit, real_cals));
                    tv_edit_five.setOnClickListener(new AddFoodKey5Listener(this, tv_edit_time, info, tv_initial_edit, real_cals));
                    tv_edit_six.setOnClickListener(new AddFoodKey6Listener(this, tv_edit_time, info, tv_initial_edit, real_cals));
                    tv_edit_seven.setOnClickListener(new AddFoodKey7Listener(this, tv_edit_time, info, tv_initial_edit, real_cals));
                    tv_edit_eight.setOnClickListener(new AddFoodKey8Listener(this, tv_edit_time, info, tv_initial_edit, real_cals));
                    tv_edit_nine.setOnClickListener(new AddFoodKey9Listener(this, tv_edit_time, info, tv_initial_edit, real_cals));
                    tv_edit_zero.setOnClickListener(new AddFoodKey0Listener(this, tv_edit_time, info, tv_initial_edit, real_cals));
                    tv_edit_delete.setOnClickListener(new AddFoodDeleteKeyListener(this, tv_edit_time, info, tv_initial_edit, real_cals));
                    tv_calender_today.setOnClickListener(new AddFoodConfirmListener(this, info, anyLayer, tv_edit_time,  tv_initial_edit, type));
                }))
                .show();
    }



}
