/*
 * Lets the user search the stored sports by name and log one with a duration. On start it loads
 * every SportData row on a background thread, shows up to ten keyword tags from SportHistoryInfo,
 * and focuses the search box after 200 ms. Submitting from the keyboard or tapping a tag filters
 * allSports by substring into searchResults, records the keyword in history and shows the matches
 * through one lazily created adapter. The keyboard path's add callback opens a bottom dialog with
 * a digit keypad, whose listener classes reach back through the static helpers to read and write
 * selectedCals and call calcCals.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.google.android.flexbox.FlexboxLayout;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.bean.SportHistoryInfo;

import app.tvl.adapter.SportSearchAdapter;
import app.callback.SportItemListener;
import app.tvl.main.core.decoration.SpaceItemDecoration;
import app.data.util.TimeUtils;
import app.listeners.SearchSportKey8Click;
import app.listeners.SearchSportKey9Click;
import app.listeners.SearchSportKey0Click;
import app.listeners.SearchSportDeleteKeyClick;
import app.listeners.SearchSportConfirmClick;
import app.listeners.SearchSportItemSelect;
import app.listeners.SearchSportKey1Click;
import app.listeners.SearchSportKey2Click;
import app.listeners.SearchSportKey3Click;
import app.listeners.SearchSportKey4Click;
import app.listeners.SearchSportKey5Click;
import app.listeners.SearchSportKey6Click;
import app.listeners.SearchSportKey7Click;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class SearchSportActivity extends BaseActivity {

    /**
     * Rows read from SportHistoryInfo; reloaded after each change and reversed from the order
     * findAll returns before the tags are drawn.
     */
    public List<SportHistoryInfo> historyList;
    /**
     * Starts empty and is replaced as a whole by the loader thread; volatile makes the new list
     * visible to the UI thread.
     */
    public volatile List<SportData> allSports = new ArrayList<>();
    /**
     * Created on the first non-empty search by either path and then reused; later searches only
     * hand it the list through setSports.
     */
    public SportSearchAdapter adapter;
    /**
     * The same list object is cleared and refilled on every search, so the adapter and the
     * listener classes (through getSearchResults) always see the latest matches.
     */
    public ArrayList<SportData> searchResults = new ArrayList<>();
    @BindView(R.id.et_search)
    public EditText et_search;//搜索框
    @BindView(R.id.rc_search_result)
    public RecyclerView rc_search_result;//搜索结果列表
    @BindView(R.id.tv_no_data)
    public TextView tv_no_data;//缺省页
    @BindView(R.id.ll_search_history)
    public LinearLayout ll_search_history;//搜索历史
    @BindView(R.id.iv_clear)
    public ImageView iv_clear;//清除按钮
    @BindView(R.id.fblTags)
    public FlexboxLayout fblTags;//历史记录标签
    @BindView(R.id.rl_file_search)
    public RelativeLayout rl_file_search;
    /**
     * Set from the "date" intent extra, so it is null when the extra is absent; the dialog shows
     * it through TimeUtils.formatDisplayDate.
     */
    public String date = "";
    /**
     * Set to the item's cals each time the dialog opens; outside code changes it through
     * setSelectedCals.
     */
    public int selectedCals = 0;

    /**
     * Static helpers that let the outside listener classes read and write this activity's calorie
     * state and open its dialog.
     */
    public static int setSelectedCals(SearchSportActivity activity, int selectedCals) {
        // Returns the value it stores, so a caller can assign and use it in one expression.
        activity.selectedCals = selectedCals;
        return selectedCals;
    }

    public static int getSelectedCals(SearchSportActivity activity) {
        return activity.selectedCals;
    }

    /**
     * Delegates to calcCals, so the two dialog text views passed in decide the minutes used.
     */
    public static int calcCalsFor(SearchSportActivity activity, SportData sportItem, TextView tv_initial_edit, TextView tv_real_cals) {
        return activity.calcCals(sportItem, tv_initial_edit, tv_real_cals);
    }

    /**
     * Returns the live list rather than a copy, so its contents change with the next search.
     */
    public static ArrayList<SportData> getSearchResults(SearchSportActivity activity) {
        return activity.searchResults;
    }

    public static void showEditDialogFor(SearchSportActivity activity, SportData sportItem) {
        activity.showEditDialog(sportItem);
    }

    /**
     * 加载所有运动数据
     */
    public void loadAllSports() {
        // Runs on the loader thread started in initView; the single assignment publishes the full
        // list in one step.
        allSports = LitePal.findAll(SportData.class);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_search_sport;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = SearchSportActivity.this.getIntent();
        intent.getIntExtra("type", 0);
        // Null when the intent carries no "date" extra.
        date = SearchSportActivity.this.getIntent().getStringExtra("date");
        // The load runs off the UI thread and its result replaces the volatile allSports, so
        // searches read either the old empty list or the full one.
        new Thread() {
            @Override
            public void run() {
                super.run();
                loadAllSports();
            }
        }.start();

        // History is read on the UI thread. When rows exist they are reversed and at most the
        // first ten are drawn as tags; with none the whole history block is hidden.
        historyList = LitePal.findAll(SportHistoryInfo.class);
        if (historyList.size() != 0) {
            Collections.reverse(historyList);
            showHistoryTags(historyList);
            ll_search_history.setVisibility(View.VISIBLE);
        } else {
            ll_search_history.setVisibility(View.GONE);
        }

        // Typing only toggles views; results are computed only on an editor action or a tag tap.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                Log.e("2010", "onTextChanged: " + i + " , i1: " + i1 + " , count: " + i2);
                // Once the box is empty, results and the no-data text are hidden and the history
                // block is shown again, even if fblTags holds no tags.
                if (et_search.getText().toString().length() != 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                    ll_search_history.setVisibility(View.VISIBLE);
                    rc_search_result.setVisibility(View.GONE);
                    tv_no_data.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Any of the four IME actions GO, SEARCH, NEXT or DONE submits the search; other
                // action ids fall straight through to return false.
                if (i == EditorInfo.IME_ACTION_GO || i == EditorInfo.IME_ACTION_SEARCH
                        || i == EditorInfo.IME_ACTION_NEXT || i == EditorInfo.IME_ACTION_DONE) {
                    String keyword = et_search.getText().toString();
                    //判空
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils.showLong(SearchSportActivity.this.getResources().getString(R.string.input_none));
                        // With an empty keyword nothing is saved or searched and the current views
                        // stay as they are.
                        return false;
                    } else {
                        KeyboardUtils.hideSoftInput(SearchSportActivity.this);
                        ll_search_history.setVisibility(View.GONE);
                        //更新搜索历史到数据库
                        historyList = LitePal.findAll(SportHistoryInfo.class);
                        if (historyList.size() != 0) {
                            // A keyword is saved only if no stored row equals it exactly, so
                            // repeating a search does not move it; a tag tap, by contrast, deletes
                            // and re-saves its keyword.
                            boolean existKey = false;
                            for (int j = 0; j < historyList.size(); j++) {
                                if (keyword.equals(historyList.get(j).getKeyword())) {
                                    existKey = true;
                                    break;
                                } else {
                                    existKey = false;
                                }
                            }
                            if (!existKey) {
                                SportHistoryInfo info = new SportHistoryInfo();
                                info.setKeyword(keyword);
                                info.save();
                            }

                        } else {
                            SportHistoryInfo info = new SportHistoryInfo();
                            info.setKeyword(keyword);
                            info.save();
                        }
                        //更新标签数据
                        searchResults.clear();
                        // Re-read so the new keyword appears among the tags, although the history
                        // block stays hidden until the box is emptied.
                        historyList = LitePal.findAll(SportHistoryInfo.class);
                        if (historyList.size() != 0) {
                            Collections.reverse(historyList);
                            showHistoryTags(historyList);
                        }
                        // Case-sensitive substring match: keyword "ball" matches "Football" and
                        // "Basketball", but "Ball" matches neither. If the loader thread has not
                        // finished, allSports is still empty and the no-data text is shown.
                        for (int j = 0; j < allSports.size(); j++) {
                            if (allSports.get(j).getName().contains(keyword)) {
                                searchResults.add(allSports.get(j));
                            }
                        }
                        if (searchResults.size() == 0) {
                            tv_no_data.setVisibility(View.VISIBLE);
                            rc_search_result.setVisibility(View.GONE);
                        } else {
                            tv_no_data.setVisibility(View.GONE);
                            rc_search_result.setVisibility(View.VISIBLE);
                            if (adapter == null) {
                                // Added only once, at index 0, together with the adapter; the
                                // spacing is 16 dp converted to pixels by SizeUtils.
                                rc_search_result.addItemDecoration(new SpaceItemDecoration(1, SizeUtils.dp2px(16.0F), false), 0);
                                adapter = new SportSearchAdapter(SearchSportActivity.this, searchResults, new SportItemListener() {
                                    @Override
                                    public void onItemDetail(int position) {
                                    }

                                    @Override
                                    public void onItemAdd(int position) {
                                        // position indexes searchResults, the list the adapter was
                                        // built with; the detail callback does nothing.
                                        SportData data = searchResults.get(position);
                                        showEditDialog(data);
                                    }
                                });
                                rc_search_result.setLayoutManager(new LinearLayoutManager(SearchSportActivity.this));
                                rc_search_result.setAdapter(adapter);
                                if (searchResults != null && searchResults.size() > 0) {
                                    tv_no_data.setVisibility(View.GONE);
                                    adapter.setSports(searchResults);
                                } else {
                                    tv_no_data.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Later searches pass the same refilled list to the existing
                                // adapter.
                                adapter.setSports(searchResults);
                            }
                        }
                    }
                }
                // Every path returns false, so the editor still runs its default handling of the
                // action.
                return false;
            }
        });
        //获取焦点并唤醒键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                focusAndShowKeyboard(et_search);
            }
        }, 200);
    }

    /**
     * 焦点并唤醒键盘
     */
    public void focusAndShowKeyboard(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Focus must land on the box before showSoftInput, which only acts on the focused view;
        // flag 0 requests no special show behaviour.
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    @OnClick({R.id.iv_clear, R.id.iv_search_history_delete, R.id.tv_search_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing the text fires onTextChanged, which switches back to the history view.
                et_search.setText("");
                break;
            case R.id.iv_search_history_delete:
                // Removes every history row and tag at once; the history block is hidden 50 ms
                // later through a posted Runnable.
                LitePal.deleteAll(SportHistoryInfo.class);
                fblTags.removeAllViews();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ll_search_history.setVisibility(View.GONE);
                    }
                }, 50);
                break;
            case R.id.tv_search_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Draws at most the first ten entries of the list it is given, so with 14 entries only indices
     * 0 to 9 appear; subList is a view of the caller's list.
     */
    public final void showHistoryTags(List<SportHistoryInfo> list) {
        if (list.size() > 10)
            list = list.subList(0, 10);
        fblTags.removeAllViews();
        for (final SportHistoryInfo info : list) {
            // Inflated with fblTags as parent so layout params apply, but not attached until
            // addView.
            View view = LayoutInflater.from(this).inflate(R.layout.tv, fblTags, false);
            TextView tv = view.findViewById(R.id.tv_history_item);
            tv.setText(info.getKeyword());
            fblTags.addView(view);
            // A tag tap runs the same filter as the keyboard path, using the tag's keyword instead
            // of the box text.
            tv.setOnClickListener(v -> {
                KeyboardUtils.hideSoftInput(this);
                ll_search_history.setVisibility(View.GONE);
                searchResults.clear();
                for (int j = 0; j < allSports.size(); j++) {
                    if (allSports.get(j).getName().contains(info.getKeyword())) {
                        searchResults.add(allSports.get(j));
                    }
                }
                // Setting non-empty text fires onTextChanged, which only shows the clear icon, so
                // the results computed above stay on screen.
                et_search.setText(info.getKeyword());
                et_search.setSelection(info.getKeyword().length());
                if (searchResults.size() == 0) {
                    tv_no_data.setVisibility(View.VISIBLE);
                    rc_search_result.setVisibility(View.GONE);
                } else {
                    tv_no_data.setVisibility(View.GONE);
                    rc_search_result.setVisibility(View.VISIBLE);
                    if (adapter == null) {
                        rc_search_result.addItemDecoration(new SpaceItemDecoration(1, SizeUtils.dp2px(16.0F), false), 0);
                        // If this path creates the adapter first, SearchSportItemSelect becomes
                        // its listener instead of the inline one, and it stays that way for the
                        // life of the activity.
                        adapter = new SportSearchAdapter(SearchSportActivity.this, searchResults, new SearchSportItemSelect(this));
                        rc_search_result.setLayoutManager(new LinearLayoutManager(SearchSportActivity.this));
                        rc_search_result.setAdapter(adapter);
                        if (searchResults != null && searchResults.size() > 0) {
                            tv_no_data.setVisibility(View.GONE);
                            adapter.setSports(searchResults);
                        } else {
                            tv_no_data.setVisibility(View.VISIBLE);
                        }
                    } else {
                        adapter.setSports(searchResults);
                    }
                }
                // Deleting and re-saving gives the keyword a fresh row. When findAll returns rows
                // in save order, the reversed list puts it first: tags c, b, a become a, c, b
                // after tapping a.
                LitePal.deleteAll(SportHistoryInfo.class, "keyword = ?", info.getKeyword());
                SportHistoryInfo info2 = new SportHistoryInfo();
                info2.setKeyword(info.getKeyword());
                info2.save();
                historyList = LitePal.findAll(SportHistoryInfo.class);
                Collections.reverse(historyList);
                // Rebuilding calls removeAllViews, which also removes the tapped tag from inside
                // its own click handler.
                showHistoryTags(historyList);
            });
        }
    }


    /**
     * Opens a bottom dialog for one item that slides in and out and ignores touches outside it;
     * taps on rl_bpm_edit_top or tv_calender_cancel dismiss it.
     */
    public final void showEditDialog(SportData sportItem) {
        AnyLayer.with(SearchSportActivity.this)
                .contentView(R.layout.dialog_edit)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .onClickToDismiss(R.id.rl_bpm_edit_top, R.id.tv_calender_cancel)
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
                .bindData(anyLayer -> {
                    TextView tv_dialog_date = anyLayer.getView(R.id.tv_dialog_date);
                    TextView tv_edit_name = anyLayer.getView(R.id.tv_edit_name);
                    TextView tv_edit_cals = anyLayer.getView(R.id.tv_edit_cals);
                    TextView tv_real_cals = anyLayer.getView(R.id.tv_real_cals);
                    TextView tv_initial_edit = anyLayer.getView(R.id.tv_initial_edit);
                    tv_edit_name.setText(sportItem.getName() + "/" + "60" + "分钟");
                    tv_edit_cals.setText(sportItem.getCals() + " 千卡");
                    tv_real_cals.setText(sportItem.getCals() + " 千卡");
                    // Reset on every opening so a previous item's value does not carry over;
                    // tv_initial_edit starts at "60" and tv_edit_time starts empty.
                    selectedCals = sportItem.getCals();

                    TextView tv_edit_time = anyLayer.getView(R.id.tv_edit_time);
                    tv_edit_time.setText("");
                    tv_initial_edit.setText("60");
                    TextView button1 = anyLayer.getView(R.id.tv_edit_one);
                    tv_dialog_date.setText(TimeUtils.formatDisplayDate(date));
                    // Every key listener gets the same item and the same three views; the confirm
                    // listener also gets anyLayer so it can close the dialog.
                    button1.setOnClickListener(new SearchSportKey1Click(this, tv_edit_time, sportItem, tv_initial_edit, tv_real_cals));
                    anyLayer.getView(R.id.tv_edit_two).setOnClickListener(new SearchSportKey2Click(this, tv_edit_time, sportItem, tv_initial_edit, tv_real_cals));
                    anyLayer.getView(R.id.tv_edit_three).setOnClickListener(new SearchSportKey3Click(this, tv_edit_time, sportItem, tv_initial_edit, tv_real_cals));
                    anyLayer.getView(R.id.tv_edit_four).setOnClickListener(new SearchSportKey4Click(this, tv_edit_time, sportItem, tv_initial_edit, tv_real_cals));
                    anyLayer.getView(R.id.tv_edit_five).setOnClickListener(new SearchSportKey5Click(this, tv_edit_time, sportItem, tv_initial_edit, tv_real_cals));
                    anyLayer.getView(R.id.tv_edit_six).setOnClickListener(new SearchSportKey6Click(this, tv_edit_time, sportItem, tv_initial_edit, tv_real_cals));
                    anyLayer.getView(R.id.tv_edit_seven).setOnClickListener(new SearchSportKey7Click(this, tv_edit_time, sportItem, tv_initial_edit, tv_real_cals));
                    anyLayer.getView(R.id.tv_edit_eight).setOnClickListener(new SearchSportKey8Click(this, tv_edit_time, sportItem, tv_initial_edit, tv_real_cals));
                    anyLayer.getView(R.id.tv_edit_nine).setOnClickListener(new SearchSportKey9Click(this, tv_edit_time, sportItem, tv_initial_edit, tv_real_cals));
                    anyLayer.getView(R.id.tv_edit_zero).setOnClickListener(new SearchSportKey0Click(this, tv_edit_time, sportItem, tv_initial_edit, tv_real_cals));
                    anyLayer.getView(R.id.tv_edit_delete).setOnClickListener(new SearchSportDeleteKeyClick(this, tv_edit_time, sportItem, tv_initial_edit, tv_real_cals));
                    anyLayer.getView(R.id.tv_calender_today).setOnClickListener(new SearchSportConfirmClick(this, anyLayer, tv_edit_time, sportItem, tv_initial_edit));
                }).show();
    }

    /**
     * 按输入的分钟数换算消耗的千卡
     */
    public final int calcCals(SportData sportItem, TextView tv_initial_edit, TextView tv_real_cals) {
        // Minutes come from tv_initial_edit, or from tv_real_cals when it is empty, and the result
        // is cals divided by timeRequired times minutes, truncated toward zero.
        int initialInt;
        // Any typed minutes make tv_initial_edit visible and hide tv_real_cals.
        if (!TextUtils.isEmpty(tv_initial_edit.getText().toString())) {
            tv_initial_edit.setVisibility(View.VISIBLE);
            tv_real_cals.setVisibility(View.GONE);
        }
        // With every digit deleted, the default minutes shown in tv_real_cals are used, as
        // confirm then saves them.
        initialInt = Integer.parseInt((TextUtils.isEmpty(tv_initial_edit.getText()) ? tv_real_cals : tv_initial_edit).getText().toString());

        // The division is done in float: cals 300, timeRequired 60 and 45 minutes give 300 / 60.0
        // = 5.0, then 5.0 * 45 = 225.
        return (int) ((sportItem.getCals() / Float.valueOf(sportItem.getTimeRequired()) * initialInt));
    }

}
