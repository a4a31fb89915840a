/*
 * Connects a HomeFragment to its inflated layout through ButterKnife. The constructor looks up
 * each required child view by id, casts it and stores it in the fragment's fields. It also
 * attaches debounced click listeners, and every one of them forwards to the fragment's
 * onViewClicked. The eight clickable views are also kept in this object's own fields so that
 * unbind can later reach them and detach their listeners. unbind clears every fragment field the
 * constructor set, nulls the target and drops the listeners. A second call fails with an
 * IllegalStateException because target is already null.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.view.CircularProgressView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Implements Unbinder, whose unbind method undoes everything the constructor sets up on the
 * fragment and on the clicked views.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; non-null from construction until unbind, which treats null here as
     * the sign that it already ran.
     */
    public HomeFragment target;
    /**
     * These eight fields hold each view that gets a click listener. Six of them, the breakfast,
     * lunch, dinner, extra, record and sport add buttons, have no fragment field at all. That
     * makes these references the only way unbind can reach them to remove their listeners.
     */
    public View viewHomeDate;
    public View viewGetFreeVipInternal;
    public View viewBreakfastAdd;
    public View viewLunchAdd;
    public View viewDinnerAdd;
    public View viewExtraAdd;
    public View viewRecordAdd;
    public View viewSportAdd;

    /**
     * Must run on the UI thread. Each findRequiredViewAsType call throws if the id is absent from
     * the given view tree or the view is not of the requested class. The quoted description names
     * the field in that error message. Binding stops at the first failure, and fields assigned
     * before it stay assigned.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment homeFragment, View view) {
        this.target = homeFragment;
        homeFragment.tv_remaining_intake = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_remaining_intake, "field 'tv_remaining_intake'", TextView.class);
        homeFragment.tv_initial_budget = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_initial_budget, "field 'tv_initial_budget'", TextView.class);
        homeFragment.tv_carbohydrates = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_carbohydrates, "field 'tv_carbohydrates'", TextView.class);
        homeFragment.tv_protein = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_protein, "field 'tv_protein'", TextView.class);
        homeFragment.tv_fats = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_fats, "field 'tv_fats'", TextView.class);
        homeFragment.tv_breakfast_suggest = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_breakfast_suggest, "field 'tv_breakfast_suggest'", TextView.class);
        homeFragment.tv_lunch_suggest = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_lunch_suggest, "field 'tv_lunch_suggest'", TextView.class);
        homeFragment.tv_breakfast_calories = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_breakfast_calories, "field 'tv_breakfast_calories'", TextView.class);
        homeFragment.rc_breakfast = (SwipeRecyclerView) Utils.findRequiredViewAsType(view, R.id.rc_breakfast, "field 'rc_breakfast'", SwipeRecyclerView.class);
        homeFragment.rc_lunch = (SwipeRecyclerView) Utils.findRequiredViewAsType(view, R.id.rc_lunch, "field 'rc_lunch'", SwipeRecyclerView.class);
        homeFragment.rc_dinner = (SwipeRecyclerView) Utils.findRequiredViewAsType(view, R.id.rc_dinner, "field 'rc_dinner'", SwipeRecyclerView.class);
        homeFragment.rc_extra = (SwipeRecyclerView) Utils.findRequiredViewAsType(view, R.id.rc_extra, "field 'rc_extra'", SwipeRecyclerView.class);
        homeFragment.rc_sport = (SwipeRecyclerView) Utils.findRequiredViewAsType(view, R.id.rc_sport, "field 'rc_sport'", SwipeRecyclerView.class);
        homeFragment.cp_view = (CircularProgressView) Utils.findRequiredViewAsType(view, R.id.cp_view, "field 'cp_view'", CircularProgressView.class);
        homeFragment.cpv_taishui = (CircularProgressView) Utils.findRequiredViewAsType(view, R.id.cpv_taishui, "field 'cpv_taishui'", CircularProgressView.class);
        homeFragment.tv_total_intake = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_total_intake, "field 'tv_total_intake'", TextView.class);
        homeFragment.tv_percent_taishui = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_percent_taishui, "field 'tv_percent_taishui'", TextView.class);
        homeFragment.cpv_protein = (CircularProgressView) Utils.findRequiredViewAsType(view, R.id.cpv_protein, "field 'cpv_protein'", CircularProgressView.class);
        homeFragment.tv_percent_protein = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_percent_protein, "field 'tv_percent_protein'", TextView.class);
        homeFragment.cpv_fat = (CircularProgressView) Utils.findRequiredViewAsType(view, R.id.cpv_fat, "field 'cpv_fat'", CircularProgressView.class);
        homeFragment.tv_percent_fat = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_percent_fat, "field 'tv_percent_fat'", TextView.class);
        homeFragment.iv_breakfast_calories = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_breakfast_calories, "field 'iv_breakfast_calories'", ImageView.class);
        homeFragment.iv_lunch_calories = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_lunch_calories, "field 'iv_lunch_calories'", ImageView.class);
        homeFragment.tv_weight_record = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_weight_record, "field 'tv_weight_record'", TextView.class);
        homeFragment.tv_target_weight = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_target_weight, "field 'tv_target_weight'", TextView.class);
        homeFragment.tv_lunch_calories = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_lunch_calories, "field 'tv_lunch_calories'", TextView.class);
        // Views that are both a field and a click target are looked up once with findRequiredView,
        // then cast separately with castView. The same instance therefore receives the fragment
        // field, the stored reference and the listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_home_date, "field 'tv_home_date' and method 'onViewClicked'");
        homeFragment.tv_home_date = (TextView) Utils.castView(findRequiredView, R.id.tv_home_date, "field 'tv_home_date'", TextView.class);
        this.viewHomeDate = findRequiredView;
        // DebouncingOnClickListener lets one tap through to doClick, then ignores further clicks
        // on any debounced view until the main thread runs the re-enable step it posts.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // The clicked view is the only argument passed along, so it is the only thing that
                // distinguishes the eight click sources inside the fragment's one onViewClicked
                // method.
                homeFragment.onViewClicked(view2);
            }
        });
        homeFragment.iv_dinner_calories = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_dinner_calories, "field 'iv_dinner_calories'", ImageView.class);
        homeFragment.iv_extra_calories = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_extra_calories, "field 'iv_extra_calories'", ImageView.class);
        homeFragment.tv_extra_calories = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_extra_calories, "field 'tv_extra_calories'", TextView.class);
        homeFragment.tv_extra_suggest = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_extra_suggest, "field 'tv_extra_suggest'", TextView.class);
        homeFragment.tv_dinner_calories = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_dinner_calories, "field 'tv_dinner_calories'", TextView.class);
        homeFragment.tv_dinner_suggest = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_dinner_suggest, "field 'tv_dinner_suggest'", TextView.class);
        homeFragment.tv_sport_calories = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_sport_calories, "field 'tv_sport_calories'", TextView.class);
        homeFragment.tv_sport_consume = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_sport_consume, "field 'tv_sport_consume'", TextView.class);
        homeFragment.tv_home_title = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
        homeFragment.cp_view_over = (CircularProgressView) Utils.findRequiredViewAsType(view, R.id.cp_view_over, "field 'cp_view_over'", CircularProgressView.class);
        // The field name differs from the layout id here: mOriginalPrice is read from
        // tv_original_price1, and the description string reports the field name.
        homeFragment.mOriginalPrice = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_original_price1, "field 'mOriginalPrice'", TextView.class);
        homeFragment.mFlSettingTop = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.fl_setting_top, "field 'mFlSettingTop'", FrameLayout.class);
        // Same look-up-then-cast pattern as the date view; the layout id and the field name differ
        // here too.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.get_thirty_day_vip_internal, "field 'mGetFreeVipInternal' and method 'onViewClicked'");
        homeFragment.mGetFreeVipInternal = (ConstraintLayout) Utils.castView(findRequiredView2, R.id.get_thirty_day_vip_internal, "field 'mGetFreeVipInternal'", ConstraintLayout.class);
        this.viewGetFreeVipInternal = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                homeFragment.onViewClicked(view2);
            }
        });
        // From here on the views only get click handlers. The description mentions just the
        // method, and the reference goes into this object's field alone.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.iv_breakfast_add, "method 'onViewClicked'");
        this.viewBreakfastAdd = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                homeFragment.onViewClicked(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.iv_lunch_add, "method 'onViewClicked'");
        this.viewLunchAdd = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                homeFragment.onViewClicked(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.iv_dinner_add, "method 'onViewClicked'");
        this.viewDinnerAdd = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                homeFragment.onViewClicked(view2);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.iv_extra_add, "method 'onViewClicked'");
        this.viewExtraAdd = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                homeFragment.onViewClicked(view2);
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, R.id.iv_record_add, "method 'onViewClicked'");
        this.viewRecordAdd = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                homeFragment.onViewClicked(view2);
            }
        });
        View findRequiredView8 = Utils.findRequiredView(view, R.id.iv_sport_add, "method 'onViewClicked'");
        this.viewSportAdd = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                homeFragment.onViewClicked(view2);
            }
        });
    }

    /**
     * Releases the bindings in a fixed order. The target is nulled first, so a repeated call hits
     * the guard. Then the fragment's view fields are cleared, and finally the listeners on the
     * stored click views are removed.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeFragment homeFragment = this.target;
        // A null target means unbind already ran, so a double call throws instead of passing
        // silently.
        if (homeFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clears exactly the fields the constructor assigned, including tv_home_date and
        // mGetFreeVipInternal, so the fragment holds no view references afterwards. A field added
        // to the constructor needs a matching line here.
        homeFragment.tv_remaining_intake = null;
        homeFragment.tv_initial_budget = null;
        homeFragment.tv_carbohydrates = null;
        homeFragment.tv_protein = null;
        homeFragment.tv_fats = null;
        homeFragment.tv_breakfast_suggest = null;
        homeFragment.tv_lunch_suggest = null;
        homeFragment.tv_breakfast_calories = null;
        homeFragment.rc_breakfast = null;
        homeFragment.rc_lunch = null;
        homeFragment.rc_dinner = null;
        homeFragment.rc_extra = null;
        homeFragment.rc_sport = null;
        homeFragment.cp_view = null;
        homeFragment.cpv_taishui = null;
        homeFragment.tv_total_intake = null;
        homeFragment.tv_percent_taishui = null;
        homeFragment.cpv_protein = null;
        homeFragment.tv_percent_protein = null;
        homeFragment.cpv_fat = null;
        homeFragment.tv_percent_fat = null;
        homeFragment.iv_breakfast_calories = null;
        homeFragment.iv_lunch_calories = null;
        homeFragment.tv_weight_record = null;
        homeFragment.tv_target_weight = null;
        homeFragment.tv_lunch_calories = null;
        homeFragment.tv_home_date = null;
        homeFragment.iv_dinner_calories = null;
        homeFragment.iv_extra_calories = null;
        homeFragment.tv_extra_calories = null;
        homeFragment.tv_extra_suggest = null;
        homeFragment.tv_dinner_calories = null;
        homeFragment.tv_dinner_suggest = null;
        homeFragment.tv_sport_calories = null;
        homeFragment.tv_sport_consume = null;
        homeFragment.tv_home_title = null;
        homeFragment.cp_view_over = null;
        homeFragment.mOriginalPrice = null;
        homeFragment.mFlSettingTop = null;
        homeFragment.mGetFreeVipInternal = null;
        // Each listener is set to null before its reference is dropped. The anonymous listener
        // classes capture homeFragment, so this keeps the views from still pointing back at the
        // fragment.
        this.viewHomeDate.setOnClickListener(null);
        this.viewHomeDate = null;
        this.viewGetFreeVipInternal.setOnClickListener(null);
        this.viewGetFreeVipInternal = null;
        this.viewBreakfastAdd.setOnClickListener(null);
        this.viewBreakfastAdd = null;
        this.viewLunchAdd.setOnClickListener(null);
        this.viewLunchAdd = null;
        this.viewDinnerAdd.setOnClickListener(null);
        this.viewDinnerAdd = null;
        this.viewExtraAdd.setOnClickListener(null);
        this.viewExtraAdd = null;
        this.viewRecordAdd.setOnClickListener(null);
        this.viewRecordAdd = null;
        this.viewSportAdd.setOnClickListener(null);
        this.viewSportAdd = null;
    }
}
