/*
 * Connects AddActivity to its layout: the constructor fills six view fields and wires six
 * clickable views to onViewClicked through debouncing listeners. Clickable views are kept here so
 * unbind can remove their listeners. Unbind clears every field it assigned and must be called only
 * once.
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

public class AddActivity_ViewBinding implements Unbinder {
  public AddActivity target;

  public View newestAddView;

  public View commonAddView;

  public View shoppingCartView;

  public View searchView;

  public View addCompleteView;

  public View backView;

  @UiThread
  public AddActivity_ViewBinding(final AddActivity target, View source) {
    this.target = target;

    View view;
    // These lookups are required: a missing id, or a view of another type, makes construction fail
    // with a message naming the field.
    target.tv_add_count = Utils.findRequiredViewAsType(source, R.id.tv_add_count, "field 'tv_add_count'", TextView.class);
    target.tv_add_title = Utils.findRequiredViewAsType(source, R.id.tv_add_title, "field 'tv_add_title'", TextView.class);
    target.rc_newest_add = Utils.findRequiredViewAsType(source, R.id.rc_newest_add, "field 'rc_newest_add'", RecyclerView.class);
    target.rc_common_add = Utils.findRequiredViewAsType(source, R.id.rc_common_add, "field 'rc_common_add'", RecyclerView.class);
    // This view is both a field and a click target, so it is looked up once and cast to TextView
    // for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_newest_add, "field 'tv_newest_add' and method 'onViewClicked'");
    target.tv_newest_add = Utils.castView(view, R.id.tv_newest_add, "field 'tv_newest_add'", TextView.class);
    newestAddView = view;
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
    // The remaining four are only click targets; the activity has no field for them, so this
    // binding is the only place that reaches them during unbind.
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
    AddActivity target = this.target;
    // Throws on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners. tv_newest_add and tv_common_add are nulled here, but
    // their listeners are removed below through newestAddView and commonAddView, which hold the
    // same views.
    target.tv_add_count = null;
    target.tv_add_title = null;
    target.rc_newest_add = null;
    target.rc_common_add = null;
    target.tv_newest_add = null;
    target.tv_common_add = null;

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
