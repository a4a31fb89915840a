/*
 * Binds SearchSportActivity's views: each required id is looked up in source, cast to the declared
 * type and assigned to the matching activity field. iv_clear, tv_search_cancel and
 * iv_search_history_delete also get a debouncing listener that calls target.onViewClicked. The
 * fields are usable only after this constructor returns. unbind reverses it exactly once by
 * clearing the seven fields and the three listeners; calling it again throws IllegalStateException
 * because target was set to null on the first call.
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

public class SearchSportActivity_ViewBinding implements Unbinder {
  public SearchSportActivity target;

  /**
   * Kept so unbind can detach its click listener; viewClear and viewSearchCancel are held for the
   * same reason.
   */
  public View viewHistoryDelete;

  public View viewClear;

  public View viewSearchCancel;

  @UiThread
  public SearchSportActivity_ViewBinding(final SearchSportActivity target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rc_search_result = Utils.findRequiredViewAsType(source, R.id.rc_search_result, "field 'rc_search_result'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.ll_search_history = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'll_search_history'", LinearLayout.class);
    // One lookup serves both the iv_clear field, through castView, and its click listener, whose
    // view is stored in viewClear.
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
    // No field is bound for tv_search_cancel; the view is found only to attach the listener and
    // remember it for unbind.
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
    SearchSportActivity target = this.target;
    // Because target is cleared first, a second call fails here instead of nulling fields of an
    // already released activity.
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
