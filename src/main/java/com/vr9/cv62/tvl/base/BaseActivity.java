/*
 * Gives each screen a fixed start-up order. onCreate records the activity, sets the layout from
 * getLayout and binds views into the subclass's fields. It then calls initView and finally
 * initAnylayerShow, which subclasses may override.
 */
package com.vr9.cv62.tvl.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.blankj.utilcode.util.BarUtils;

import app.data.util.ClickGuard;
import butterknife.ButterKnife;

/**
 * 页面基类：布局、ButterKnife 绑定、初始化
 */
public abstract class BaseActivity extends BFYBaseActivity {
    public Activity activity;

    public abstract int getLayout();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(getLayout());
        // Binding must follow setContentView so the views exist, and precede initView so the bound
        // fields are set when it runs.
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initAnylayerShow();
    }

    /**
     * 页面初始化后的弹窗
     */
    public void initAnylayerShow() {
    }

    /**
     * 占位 View 的高度设为状态栏高度
     */
    public void setStatusHeight(View view) {
        // The view must already have layout params, as a view inflated inside a parent does;
        // otherwise params is null here.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = BarUtils.getStatusBarHeight();
        view.setLayoutParams(params);
    }

    /**
     * 埋点（当前为空实现）
     */
    public void tecentAnalyze(String eventId) {
    }

    public void tecentAnalyze(String eventId, String key, String value) {
    }

    public static boolean isFastClick() {
        return ClickGuard.isFastClick();
    }
}
