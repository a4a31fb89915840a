/*
 * Looks up each view AddSportActivity needs inside source and writes it into the activity's
 * fields. Clicks on the two tabs and on the cart, search, complete and back views are all sent to
 * onViewClicked. The clickable views are kept in fields so unbind can detach their listeners.
 * unbind then sets the activity's fields back to null, and it may run only once.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds AddSportActivity's fields and click handlers to views inside source.
 */
public class AddSportActivity_ViewBinding implements Unbinder {
  public AddSportActivity target;

  public View newestAddView;

  public View commonAddView;

  public View shoppingCartView;

  public View searchView;

  public View addCompleteView;

  public View backView;

  @UiThread
  public AddSportActivity_ViewBinding(final AddSportActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when source lacks the id, so a layout missing any of these views fails at
    // bind time and not later in the activity.
    target.tv_add_count = Utils.findRequiredViewAsType(source, R.id.tv_add_count, "field 'tv_add_count'", TextView.class);
    target.rc_newest_add = Utils.findRequiredViewAsType(source, R.id.rc_newest_add, "field 'rc_newest_add'", RecyclerView.class);
    target.rc_common_add = Utils.findRequiredViewAsType(source, R.id.rc_common_add, "field 'rc_common_add'", RecyclerView.class);
    // The tab views are both fields and click targets, so one lookup serves both and the cast
    // checks that they are TextViews.
    view = Utils.findRequiredView(source, R.id.tv_newest_add, "field 'tv_newest_add' and method 'onViewClicked'");
    target.tv_newest_add = Utils.castView(view, R.id.tv_newest_add, "field 'tv_newest_add'", TextView.class);
    newestAddView = view;
    // All six click listeners call the same onViewClicked, which tells the views apart by id; the
    // debouncing listener ignores a repeat click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_add, "field 'tv_common_add' and method 'onViewClicked'");
    target.tv_common_add = Utils.castView(view, R.id.tv_common_add, "field 'tv_common_add'", TextView.class);
    commonAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shopping_cart, "method 'onViewClicked'");
    shoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_complete, "method 'onViewClicked'");
    addCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    // The target is read into a local first so its fields can still be cleared after this.target
    // is set to null; a second unbind finds null and throws.
    AddSportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_add_count = null;
    target.rc_newest_add = null;
    target.rc_common_add = null;
    target.tv_newest_add = null;
    target.tv_common_add = null;

    // Removing each listener drops its reference to the activity before the view reference is
    // cleared.
    newestAddView.setOnClickListener(null);
    newestAddView = null;
    commonAddView.setOnClickListener(null);
    commonAddView = null;
    shoppingCartView.setOnClickListener(null);
    shoppingCartView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    addCompleteView.setOnClickListener(null);
    addCompleteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
