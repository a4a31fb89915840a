// Stand-in for com.bafenyi.zh.bafenyilib.base.BFYBaseActivity, the base activity of the maker's own
// SDK (not served): an AppCompatActivity with a swipe-back layout and an ImmersionBar.
package com.bafenyi.zh.bafenyilib.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class BFYBaseActivity extends AppCompatActivity {
    protected ImmersionBar mImmersionBar;
    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackLayout = new SwipeBackLayout(this);
        mImmersionBar = ImmersionBar.with(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
