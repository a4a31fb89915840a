/*
 * Gives fragments a fixed view setup. onCreateView inflates getLayoutId, binds views into the
 * subclass's fields and calls finishCreateView before handing the view back. addScaleTouch adds a
 * shrink-on-press effect to any view.
 */
package com.vr9.cv62.tvl.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.data.util.ClickGuard;
import butterknife.ButterKnife;

/**
 * Fragment 基类：布局、ButterKnife 绑定、初始化
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    public abstract void finishCreateView(Bundle state);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // This runs before onCreateView returns, so getView() is still null inside
        // finishCreateView; subclasses must use the bound fields instead.
        finishCreateView(savedInstanceState);
        return view;
    }

    public boolean isFastClick() {
        return ClickGuard.isFastClick();
    }

    /**
     * 按下时缩小，抬起或取消时复原；不拦截点击
     */
    @SuppressLint("ClickableViewAccessibility")
    public void addScaleTouch(View view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                    break;
            }
            // Returning false leaves the event to the view, so its own click handling still fires.
            return false;
        });
    }
}
