/*
 * Connects a FoodRecordActivity to its layout for four meal sections (breakfast, lunch, dinner,
 * extra), each with a calorie icon, a calorie text, a suggestion text and a swipe list. The
 * constructor fills the activity's fields from views under source. It then wires the back button
 * and the four add buttons to the single onViewClicked handler, which receives the tapped view and
 * so can tell them apart. Each clickable view is also kept in a field of this binding so unbind
 * can remove its listener. Because unbind leaves the activity's fields null, they may only be used
 * between construction and unbind.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Binds FoodRecordActivity's fields and click handlers to views inside source.
 */
public class FoodRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; unbind sets it to null, which is how a repeated
   * call is detected.
   */
  public FoodRecordActivity target;

  public View backView;

  public View breakfastAddView;

  public View lunchAddView;

  public View dinnerAddView;

  public View extraAddView;

  /**
   * Must run on the main thread. Every lookup is required, so a missing id or a view of another
   * type throws instead of leaving a field null.
   */
  @UiThread
  public FoodRecordActivity_ViewBinding(final FoodRecordActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn, so each view is copied into its own field before
    // view is reassigned.
    View view;
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.iv_breakfast_calories = Utils.findRequiredViewAsType(source, R.id.iv_breakfast_calories, "field 'iv_breakfast_calories'", ImageView.class);
    target.iv_lunch_calories = Utils.findRequiredViewAsType(source, R.id.iv_lunch_calories, "field 'iv_lunch_calories'", ImageView.class);
    target.iv_dinner_calories = Utils.findRequiredViewAsType(source, R.id.iv_dinner_calories, "field 'iv_dinner_calories'", ImageView.class);
    target.iv_extra_calories = Utils.findRequiredViewAsType(source, R.id.iv_extra_calories, "field 'iv_extra_calories'", ImageView.class);
    target.tv_breakfast_calories = Utils.findRequiredViewAsType(source, R.id.tv_breakfast_calories, "field 'tv_breakfast_calories'", TextView.class);
    target.tv_lunch_calories = Utils.findRequiredViewAsType(source, R.id.tv_lunch_calories, "field 'tv_lunch_calories'", TextView.class);
    target.tv_dinner_calories = Utils.findRequiredViewAsType(source, R.id.tv_dinner_calories, "field 'tv_dinner_calories'", TextView.class);
    target.tv_extra_calories = Utils.findRequiredViewAsType(source, R.id.tv_extra_calories, "field 'tv_extra_calories'", TextView.class);
    target.tv_breakfast_suggest = Utils.findRequiredViewAsType(source, R.id.tv_breakfast_suggest, "field 'tv_breakfast_suggest'", TextView.class);
    target.tv_lunch_suggest = Utils.findRequiredViewAsType(source, R.id.tv_lunch_suggest, "field 'tv_lunch_suggest'", TextView.class);
    target.tv_extra_suggest = Utils.findRequiredViewAsType(source, R.id.tv_extra_suggest, "field 'tv_extra_suggest'", TextView.class);
    target.tv_dinner_suggest = Utils.findRequiredViewAsType(source, R.id.tv_dinner_suggest, "field 'tv_dinner_suggest'", TextView.class);
    // The four lists are looked up as SwipeRecyclerView, so the layout must use that exact widget
    // type or the lookup throws.
    target.rc_breakfast = Utils.findRequiredViewAsType(source, R.id.rc_breakfast, "field 'rc_breakfast'", SwipeRecyclerView.class);
    target.rc_lunch = Utils.findRequiredViewAsType(source, R.id.rc_lunch, "field 'rc_lunch'", SwipeRecyclerView.class);
    target.rc_dinner = Utils.findRequiredViewAsType(source, R.id.rc_dinner, "field 'rc_dinner'", SwipeRecyclerView.class);
    target.rc_extra = Utils.findRequiredViewAsType(source, R.id.rc_extra, "field 'rc_extra'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debounced listener lets one tap through and ignores further taps until the main thread
    // posts its re-enable, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_breakfast_add, "method 'onViewClicked'");
    breakfastAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lunch_add, "method 'onViewClicked'");
    lunchAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dinner_add, "method 'onViewClicked'");
    dinnerAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_extra_add, "method 'onViewClicked'");
    extraAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodRecordActivity target = this.target;
    // Checked before anything is cleared, so a second call throws while the first call's cleanup
    // stays intact.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_top = null;
    target.iv_breakfast_calories = null;
    target.iv_lunch_calories = null;
    target.iv_dinner_calories = null;
    target.iv_extra_calories = null;
    target.tv_breakfast_calories = null;
    target.tv_lunch_calories = null;
    target.tv_dinner_calories = null;
    target.tv_extra_calories = null;
    target.tv_breakfast_suggest = null;
    target.tv_lunch_suggest = null;
    target.tv_extra_suggest = null;
    target.tv_dinner_suggest = null;
    target.rc_breakfast = null;
    target.rc_lunch = null;
    target.rc_dinner = null;
    target.rc_extra = null;

    // Listeners are removed from the views themselves, because each anonymous listener captures
    // target and would otherwise keep calling into the activity from a view that outlives the
    // binding.
    backView.setOnClickListener(null);
    backView = null;
    breakfastAddView.setOnClickListener(null);
    breakfastAddView = null;
    lunchAddView.setOnClickListener(null);
    lunchAddView = null;
    dinnerAddView.setOnClickListener(null);
    dinnerAddView = null;
    extraAddView.setOnClickListener(null);
    extraAddView = null;
  }
}
