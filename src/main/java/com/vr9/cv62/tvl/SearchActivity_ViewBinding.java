/*
 * Wires SearchActivity to its layout: the constructor finds each required view in source by id,
 * casts it to the field's type and stores it on the activity. It also gives three views a
 * debouncing click listener that forwards to target.onViewClicked. The activity can only use those
 * fields after this constructor returns. unbind undoes the work once by nulling the fields,
 * detaching the three listeners and dropping its own references; a second call throws
 * IllegalStateException because target is already null.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  /**
   * Held only so unbind can remove this view's listener later; viewClear and viewSearchCancel are
   * kept for the same reason.
   */
  public View viewHistoryDelete;

  public View viewClear;

  public View viewSearchCancel;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rc_search_result = Utils.findRequiredViewAsType(source, R.id.rc_search_result, "field 'rc_search_result'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.ll_search_history = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'll_search_history'", LinearLayout.class);
    // iv_clear is both a field and a click target, so it is fetched once as a plain View, then
    // cast for the field and kept in viewClear.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fblTags = Utils.findRequiredViewAsType(source, R.id.fblTags, "field 'fblTags'", FlexboxLayout.class);
    target.rl_file_search = Utils.findRequiredViewAsType(source, R.id.rl_file_search, "field 'rl_file_search'", RelativeLayout.class);
    // This view has a click handler but no field, so only the listener holder keeps a reference to
    // it.
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'onViewClicked'");
    viewSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_history_delete, "method 'onViewClicked'");
    viewHistoryDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target is nulled before any field is cleared, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.rc_search_result = null;
    target.tv_no_data = null;
    target.ll_search_history = null;
    target.iv_clear = null;
    target.fblTags = null;
    target.rl_file_search = null;

    viewClear.setOnClickListener(null);
    viewClear = null;
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
    viewHistoryDelete.setOnClickListener(null);
    viewHistoryDelete = null;
  }
}
