/*
 * Connects OnlyWatchFragment to its inflated layout. The constructor looks up each bound view by
 * id, stores it in the fragment's field, and gives eleven views a debouncing click listener that
 * calls target.onViewClicked with the clicked view. The View fields here keep those eleven
 * listener views so unbind can detach them. Build one instance per inflated layout. unbind clears
 * the fragment's fields and listeners and may run only once, since a second call throws.
 */
package com.vr9.cv62.tvl.only_watch;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class OnlyWatchFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null afterwards marks the binding as
   * already released.
   */
  public OnlyWatchFragment target;

  /**
   * Kept so unbind can remove this view's listener even after the fragment's own field has been
   * nulled.
   */
  public View viewFunctionOne;

  public View viewFunctionTwo;

  public View viewFunctionThree;

  public View viewFunctionFour;

  public View viewFunctionFive;

  public View viewFunctionSix;

  public View viewFunctionSeven;

  public View viewFunctionEight;

  /**
   * The three button views below have no field in the fragment, so these references are the only
   * way unbind reaches them.
   */
  public View viewBase;

  public View viewConnect;

  public View viewBack;

  @UiThread
  public OnlyWatchFragment_ViewBinding(final OnlyWatchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the string names the field in that error message. These three views get no
    // listener.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.cl_top_two = Utils.findRequiredViewAsType(source, R.id.cl_top_two, "field 'cl_top_two'", ConstraintLayout.class);
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ConstraintLayout.class);
    // Each card view is looked up once and used twice: cast into the fragment's field and given
    // the click listener. That is why the description string names both the field and the method.
    view = Utils.findRequiredView(source, R.id.cl_function_one, "field 'cl_function_one' and method 'onViewClicked'");
    target.cl_function_one = Utils.castView(view, R.id.cl_function_one, "field 'cl_function_one'", ConstraintLayout.class);
    viewFunctionOne = view;
    // DebouncingOnClickListener calls doClick only for clicks its debounce lets through, and every
    // listener here sends the view itself to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_two, "field 'cl_function_two' and method 'onViewClicked'");
    target.cl_function_two = Utils.castView(view, R.id.cl_function_two, "field 'cl_function_two'", ConstraintLayout.class);
    viewFunctionTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_three, "field 'cl_function_three' and method 'onViewClicked'");
    target.cl_function_three = Utils.castView(view, R.id.cl_function_three, "field 'cl_function_three'", ConstraintLayout.class);
    viewFunctionThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_four, "field 'cl_function_four' and method 'onViewClicked'");
    target.cl_function_four = Utils.castView(view, R.id.cl_function_four, "field 'cl_function_four'", ConstraintLayout.class);
    viewFunctionFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_five, "field 'cl_function_five' and method 'onViewClicked'");
    target.cl_function_five = Utils.castView(view, R.id.cl_function_five, "field 'cl_function_five'", ConstraintLayout.class);
    viewFunctionFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_six, "field 'cl_function_six' and method 'onViewClicked'");
    target.cl_function_six = Utils.castView(view, R.id.cl_function_six, "field 'cl_function_six'", ConstraintLayout.class);
    viewFunctionSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_seven, "field 'cl_function_seven' and method 'onViewClicked'");
    target.cl_function_seven = Utils.castView(view, R.id.cl_function_seven, "field 'cl_function_seven'", ConstraintLayout.class);
    viewFunctionSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_eight, "field 'cl_function_eight' and method 'onViewClicked'");
    target.cl_function_eight = Utils.castView(view, R.id.cl_function_eight, "field 'cl_function_eight'", ConstraintLayout.class);
    viewFunctionEight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_base, tv_connect and iv_back are found with findRequiredView and no cast, since only a
    // listener is attached to them.
    view = Utils.findRequiredView(source, R.id.tv_base, "method 'onViewClicked'");
    viewBase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect, "method 'onViewClicked'");
    viewConnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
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
    OnlyWatchFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later call, while the rest of
    // unbind still works on the local copy.
    this.target = null;

    // Nulling the fragment's view fields means the fragment no longer holds the old views after
    // unbind.
    target.iv_screen = null;
    target.cl_top_two = null;
    target.cl_top = null;
    target.cl_function_one = null;
    target.cl_function_two = null;
    target.cl_function_three = null;
    target.cl_function_four = null;
    target.cl_function_five = null;
    target.cl_function_six = null;
    target.cl_function_seven = null;
    target.cl_function_eight = null;

    // Each anonymous listener captured target, so removing it breaks the link from the view back
    // to the fragment before the local reference is dropped too.
    viewFunctionOne.setOnClickListener(null);
    viewFunctionOne = null;
    viewFunctionTwo.setOnClickListener(null);
    viewFunctionTwo = null;
    viewFunctionThree.setOnClickListener(null);
    viewFunctionThree = null;
    viewFunctionFour.setOnClickListener(null);
    viewFunctionFour = null;
    viewFunctionFive.setOnClickListener(null);
    viewFunctionFive = null;
    viewFunctionSix.setOnClickListener(null);
    viewFunctionSix = null;
    viewFunctionSeven.setOnClickListener(null);
    viewFunctionSeven = null;
    viewFunctionEight.setOnClickListener(null);
    viewFunctionEight = null;
    viewBase.setOnClickListener(null);
    viewBase = null;
    viewConnect.setOnClickListener(null);
    viewConnect = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
