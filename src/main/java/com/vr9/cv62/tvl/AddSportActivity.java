/*
 * Collects the sports a user picks for one date and stores them with that date's NutritionInfo
 * row. Recent sports and all sports are read with LitePal into two switchable lists. Adding from
 * either list opens a minute-entry dialog. A result from the search screen goes straight into the
 * pending lists addedSports and newestInfos. The dialog's keypad and confirm buttons are handled
 * by outside listener classes, which reach this activity's state through the static helpers. The
 * cart dialog removes or clears pending sports, and saveSports writes them out and finishes the
 * screen.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.bean.SportNewestInfo;

import app.callback.SportItemListener;
import app.data.util.NutritionRepository;
import app.data.util.TimeUtils;
import app.listeners.AddSportDeleteKeyClick;
import app.listeners.AddSportConfirmClick;
import app.listeners.AddSportKey4Click;
import app.listeners.AddSportKey3Click;
import app.listeners.AddSportKey5Click;
import app.listeners.AddSportKey0Click;
import app.listeners.AddSportKey1Click;
import app.listeners.AddSportKey2Click;
import app.listeners.AddSportKey7Click;
import app.listeners.AddSportKey8Click;
import app.listeners.AddSportKey9Click;
import app.listeners.AddSportKey6Click;
import app.tvl.adapter.ShoppingSportAdapter;
import app.tvl.adapter.SportSearchAdapter;
import app.tvl.adapter.SportNewestAdapter;
import app.tvl.main.core.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 添加运动：从最近运动、常见运动或搜索中选择，输入分钟数，完成后存入当天的运动消耗
 */
public class AddSportActivity extends BaseActivity {

    @BindView(R.id.tv_newest_add)
    public TextView tv_newest_add;
    @BindView(R.id.tv_common_add)
    public TextView tv_common_add;
    @BindView(R.id.rc_newest_add)
    public RecyclerView rc_newest_add;
    @BindView(R.id.rc_common_add)
    public RecyclerView rc_common_add;
    @BindView(R.id.tv_add_count)
    public TextView tv_add_count;

    /**
     * Date key of the day being edited, read from the launching intent; it is passed on to the
     * search screen, shown in the edit dialog and used to find the day's NutritionInfo row.
     */
    public String date = "";
    public SportSearchAdapter commonAdapter;
    public SportNewestAdapter newestAdapter;
    /**
     * Sports waiting to be saved: the cart lists them, tv_add_count shows how many there are, and
     * saveSports appends them to the day's sportConsume JSON.
     */
    public List<SportData> addedSports = new ArrayList<>();

    /**
     * Built anew each time the cart dialog opens; the row callback uses this field to hand the
     * shrunk list back to the adapter.
     */
    public ShoppingSportAdapter cartAdapter;
    public RecyclerView cartRecyclerView;
    /**
     * Recent-sport rows waiting to be saved, kept in step with addedSports: a search result adds
     * one item to each list, and removing a sport from the cart also removes its matching entry
     * here.
     */
    public List<SportNewestInfo> newestInfos = new ArrayList<>();
    public int selectedCals = 0; //所选运动消耗的卡路里
    /**
     * Replaced in initView by every SportData row; the common list's callback looks up the tapped
     * sport in it by position.
     */
    public List<SportData> commonSports = new ArrayList<>();

    /**
     * Static helpers that let the outside listener classes read and write this activity's calorie
     * state and its pending lists.
     */
    public static int setSelectedCals(AddSportActivity activity, int selectedCals) {
        // Stores the value and also returns it, so a listener can assign the calories and use them
        // in one expression.
        activity.selectedCals = selectedCals;
        return selectedCals;
    }

    public static int getSelectedCals(AddSportActivity activity) {
        return activity.selectedCals;
    }

    /**
     * Goes through calcCals, so besides returning the calories it also shows the typed-minutes
     * view in place of the default one once anything has been typed.
     */
    public static int calcCalsFor(AddSportActivity activity, SportNewestInfo info, TextView input_num, TextView initial_num) {
        return activity.calcCals(info, input_num, initial_num);
    }

    /**
     * Both list getters return the activity's own lists, not copies, so anything a listener adds
     * is what saveSports later stores.
     */
    public static List<SportNewestInfo> getNewestInfoList(AddSportActivity activity) {
        return activity.newestInfos;
    }

    public static List<SportData> getAddedSportList(AddSportActivity activity) {
        return activity.addedSports;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_add_sport;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        date = getIntent().getStringExtra("date");
        //常见运动即全部运动数据
        commonSports = LitePal.findAll(SportData.class);

        //最近做过的运动
        List<SportNewestInfo> newest = LitePal.findAll(SportNewestInfo.class);
        // With at least one recent sport, the recent tab opens first; otherwise the recent tab is
        // hidden and the common tab is styled as the active one.
        if (newest.size() != 0) {
            rc_common_add.setVisibility(View.GONE);
            rc_newest_add.setVisibility(View.VISIBLE);
            rc_newest_add.addItemDecoration(new SpaceItemDecoration(1, SizeUtils.dp2px(16.0F), false), 0);
            // The adapter and its callback share the local list newest, so a position reported by
            // the adapter indexes the same rows that are shown.
            newestAdapter = new SportNewestAdapter(this, newest, new SportItemListener() {
                @Override
                public void onItemDetail(int position) {
                }

                @Override
                public void onItemAdd(int position) {
                    // A copy goes to the dialog, so confirming does not change the row shown here.
                    SportNewestInfo info = newest.get(position);
                    SportNewestInfo info1 = new SportNewestInfo();
                    info1.setName(info.getName());
                    info1.setCals(info.getCals());
                    info1.setTimeRequired(info.getTimeRequired());
                    info1.setConsumeTime(info.getConsumeTime());
                    // Type 0 makes the dialog start from this entry's last consumeTime.
                    showEditDialog(info1, 0);
                }
            });
            rc_newest_add.setLayoutManager(new LinearLayoutManager(this));
            rc_newest_add.setAdapter(newestAdapter);
        } else {
            tv_newest_add.setVisibility(View.GONE);
            tv_common_add.setTextColor(ContextCompat.getColor(this, R.color.color_272831));
            rc_newest_add.setVisibility(View.GONE);
            rc_common_add.setVisibility(View.VISIBLE);
        }

        // The common list is built whether or not recent sports exist, since the tab buttons can
        // switch to it at any time.
        rc_common_add.addItemDecoration(new SpaceItemDecoration(1, SizeUtils.dp2px(16.0F), false), 0);
        commonAdapter = new SportSearchAdapter(this, commonSports, new SportItemListener() {
            @Override
            public void onItemDetail(int position) {
            }

            @Override
            public void onItemAdd(int position) {
                // No consumeTime is copied here; type 1 makes the dialog start at 60 minutes
                // instead.
                SportData data = commonSports.get(position);
                SportNewestInfo info = new SportNewestInfo();
                info.setName(data.getName());
                info.setCals(data.getCals());
                info.setTimeRequired(data.getTimeRequired());
                showEditDialog(info, 1);
            }
        });
        rc_common_add.setLayoutManager(new LinearLayoutManager(this));
        rc_common_add.setAdapter(commonAdapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_newest_add, R.id.tv_common_add, R.id.iv_shopping_cart, R.id.tv_add_complete,
            R.id.csl_search})
    public void onViewClicked(View view) {
        // Each case is one of the ids the binding sends here; any other id falls through to
        // default and does nothing.
        switch (view.getId()) {
            //搜索运动
            case R.id.csl_search:
                Intent intent = new Intent(this, SearchSportActivity.class);
                intent.putExtra("date", date);
                // Request code 0; onActivityResult checks only the result code, so any result 101
                // that carries data counts as a picked sport.
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_back:
                finish();
                break;
            //最近做过的
            case R.id.tv_newest_add:
                // The two tabs switch by showing one list, hiding the other and swapping the dark
                // and grey text colours.
                rc_newest_add.setVisibility(View.VISIBLE);
                rc_common_add.setVisibility(View.GONE);
                tv_newest_add.setTextColor(ContextCompat.getColor(this, R.color.color_272831));
                tv_common_add.setTextColor(ContextCompat.getColor(this, R.color.color_929397));
                break;
            //常见运动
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
                saveSports();
                break;
            default:
                break;
        }
    }

    /**
     * Saves the pending recent entries, then appends the added sports to the sportConsume JSON of
     * this date's NutritionInfo row (created when there is none). Result 66 makes the home screen
     * reload the day.
     */
    public final void saveSports() {
        // Saved first, so these entries are among the recent sports the next time initView reads
        // them.
        for (int i = 0; i < newestInfos.size(); i++) {
            newestInfos.get(i).save();
        }
        // Only the first row for the date is used. When there is none, a new row is made even if
        // addedSports is empty, and it then holds an empty JSON list.
        List<NutritionInfo> infos = NutritionRepository.findByDate(date);
        if (infos.size() == 0) {
            NutritionInfo info = new NutritionInfo();
            info.setTime(date);
            info.setSportConsume(new Gson().toJson(addedSports, new TypeToken<List<SportData>>() {
            }.getType()));
            info.save();
        } else {
            NutritionInfo info = infos.get(0);
            if (TextUtils.isEmpty(info.getSportConsume())) {
                info.setSportConsume(new Gson().toJson(addedSports, new TypeToken<List<SportData>>() {
                }.getType()));
            } else {
                // Example: stored JSON with two sports and one pending sport gives a list of
                // three, which is written back whole.
                List<SportData> temp = new Gson().fromJson(info.getSportConsume(), new TypeToken<List<SportData>>() {
                }.getType());
                temp.addAll(addedSports);
                info.setSportConsume(new Gson().toJson(temp, new TypeToken<List<SportData>>() {
                }.getType()));
            }
            // Updates every row whose time equals this date, not only the first one read above.
            info.updateAll("time=?", info.getTime());
        }
        setResult(66);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //将搜索页传回的运动加入待添加列表
        if (resultCode == 101 && data != null) {
            ToastUtils.showLong("已添加");
            SportData sportData = (SportData) data.getSerializableExtra("foodInfo");
            SportNewestInfo newestInfo = (SportNewestInfo) data.getSerializableExtra("newestInfo");
            // Both extras are added together, so each search result grows both pending lists by
            // one, and the badge shows the new size.
            addedSports.add(sportData);
            newestInfos.add(newestInfo);
            tecentAnalyze("016-1.0.0-function13", "sport_type", sportData.getName());
            tv_add_count.setText(addedSports.size() + "");
            tv_add_count.setVisibility(View.VISIBLE);
        }
    }

    public final void showShoppingCart() {
        // An empty cart shows a toast and opens no dialog.
        if (addedSports.size() == 0) {
            ToastUtils.showShort("当前无添加的运动！");
            return;
        }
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
                    tv_dialog_add_count.setText(addedSports.size() + "");
                    cartRecyclerView = anyLayer.getView(R.id.recyclerview_shopping_cart);
                    cartRecyclerView.addItemDecoration(new SpaceItemDecoration(1, SizeUtils.dp2px(16.0F), false), 0);
                    // The clean icon of a row reports through onItemAdd and removes that sport.
                    cartAdapter = new ShoppingSportAdapter(this, addedSports, new SportItemListener() {
                        @Override
                        public void onItemDetail(int position) {
                        }

                        @Override
                        public void onItemAdd(int position) {
                            // Ignores a stale position, such as a second tap after the list has
                            // already shrunk.
                            if (position < 0 || position >= addedSports.size()) {
                                return;
                            }
                            // This must run before the remove below, because the match needs the
                            // SportData at this position. Example: removing position 1 of three
                            // sports first drops its recent entry, then leaves two sports and
                            // shows 2 in both counters.
                            removeNewestInfo(addedSports.get(position));
                            addedSports.remove(position);
                            if (addedSports.size() != 0) {
                                tv_add_count.setText(addedSports.size() + "");
                                tv_dialog_add_count.setText(addedSports.size() + "");
                                cartAdapter.setSports(addedSports);
                            } else {
                                // When the last sport is removed, the badge is hidden and the
                                // dialog closes instead of showing an empty list.
                                tv_add_count.setVisibility(View.GONE);
                                anyLayer.dismiss();
                            }
                        }
                    });
                    cartRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    cartRecyclerView.setAdapter(cartAdapter);

                    tv_clean.setOnClickListener((v) -> {
                        // Both pending lists are cleared together, so saveSports cannot store
                        // recent entries for sports that were thrown away.
                        addedSports.clear();
                        newestInfos.clear();
                        tv_add_count.setVisibility(View.GONE);
                        anyLayer.dismiss();
                    });
                    tv_dialog_add_complete.setOnClickListener((v) -> {
                        // The dialog is dismissed first; saveSports then finishes the activity.
                        anyLayer.dismiss();
                        saveSports();
                    });
                })
                .show();
    }

    /**
     * 删除待保存的最近运动中与之对应的一条（名称、时长相同的第一条）
     */
    public final void removeNewestInfo(SportData sportData) {
        // Only the first entry with the same name and consumeTime is removed. Example: with
        // entries (run, 30) and (run, 30), removing one run of 30 minutes leaves one entry, which
        // keeps the two lists the same size.
        for (int i = 0; i < newestInfos.size(); i++) {
            if (newestInfos.get(i).getName().equals(sportData.getName())
                    && newestInfos.get(i).getConsumeTime() == sportData.getConsumeTime()) {
                newestInfos.remove(i);
                return;
            }
        }
    }

    /**
     * 按输入的分钟数换算消耗的千卡：cals / timeRequired × 分钟，取整
     */
    public final int calcCals(SportNewestInfo info, TextView input_num, TextView initial_num) {
        // Once minutes have been typed, they are shown in place of the default minutes.
        if (!TextUtils.isEmpty(input_num.getText().toString())) {
            input_num.setVisibility(View.VISIBLE);
            initial_num.setVisibility(View.GONE);
        }
        // With every digit deleted, the default minutes are used, as confirm then saves them.
        int minutes = Integer.parseInt((TextUtils.isEmpty(input_num.getText()) ? initial_num : input_num).getText().toString());
        // Example: cals 250, timeRequired 60 and 45 minutes give 250 / 60.0 = 4.1667, times 45 =
        // 187.5, which the cast cuts to 187. The minutes are parsed as an integer, so the shown
        // text must hold digits only.
        return (int) (info.getCals() / Float.valueOf(info.getTimeRequired()) * minutes);
    }

    /**
     * 弹出输入分钟数的编辑框
     *
     * @param info 要添加的运动
     * @param type 0代表最近做过的（默认上次的分钟数），1代表常见运动（默认60分钟）
     */
    public final void showEditDialog(SportNewestInfo info, int type) {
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
                    TextView tv_edit_time = anyLayer.getView(R.id.tv_edit_time);

                    tv_edit_unit.setText("分钟");
                    // Example: type 0 with a last consumeTime of 30 shows name/30分钟 and puts 30 in
                    // the default view; type 1 always starts at 60.
                    int minutes = type == 0 ? info.getConsumeTime() : 60;
                    tv_edit_name.setText(info.getName() + "/" + minutes + "分钟");
                    tv_initial_edit.setText(minutes + "");
                    // Starts empty so that calcCals below reads the default minutes.
                    tv_edit_time.setText("");
                    // The default minutes are what confirm uses when nothing is typed, so the
                    // calories start at their value for those minutes.
                    selectedCals = calcCals(info, tv_edit_time, tv_initial_edit);
                    // Both labels start from the same value; after this, the keypad listeners are
                    // given only real_cals.
                    tv_edit_cals.setText(selectedCals + " 千卡");
                    real_cals.setText(selectedCals + " 千卡");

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
                    tv_dialog_date.setText(TimeUtils.formatDisplayDate(date));
                    // Each digit key and the delete key get the same typed-minutes view, sport,
                    // default view and calorie view; only the confirm listener also gets the
                    // dialog and the type.
                    tv_edit_one.setOnClickListener(new AddSportKey1Click(this, tv_edit_time, info, tv_initial_edit, real_cals));
                    tv_edit_two.setOnClickListener(new AddSportKey2Click(this, tv_edit_time, info, tv_initial_edit, real_cals));
                    tv_edit_three.setOnClickListener(new AddSportKey3Click(this, tv_edit_time, info, tv_initial_edit, real_cals));
                    tv_edit_four.setOnClickListener(new AddSportKey4Click(this, tv_edit_time, info, tv_initial_edit, real_cals));
                    tv_edit_five.setOnClickListener(new AddSportKey5Click(this, tv_edit_time, info, tv_initial_edit, real_cals));
                    tv_edit_six.setOnClickListener(new AddSportKey6Click(this, tv_edit_time, info, tv_initial_edit, real_cals));
                    tv_edit_seven.setOnClickListener(new AddSportKey7Click(this, tv_edit_time, info, tv_initial_edit, real_cals));
                    tv_edit_eight.setOnClickListener(new AddSportKey8Click(this, tv_edit_time, info, tv_initial_edit, real_cals));
                    tv_edit_nine.setOnClickListener(new AddSportKey9Click(this, tv_edit_time, info, tv_initial_edit, real_cals));
                    tv_edit_zero.setOnClickListener(new AddSportKey0Click(this, tv_edit_time, info, tv_initial_edit, real_cals));
                    tv_edit_delete.setOnClickListener(new AddSportDeleteKeyClick(this, tv_edit_time, info, tv_initial_edit, real_cals));
                    tv_calender_today.setOnClickListener(new AddSportConfirmClick(this, anyLayer, info, tv_edit_time, tv_initial_edit, type));
                }))
                .show();
    }
}
