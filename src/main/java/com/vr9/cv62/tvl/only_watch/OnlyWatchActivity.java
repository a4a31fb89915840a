/*
 * Hosts a single OnlyWatchFragment, placing it into the R.id.tb container of activity_only_watch
 * when initView runs.
 */
package com.vr9.cv62.tvl.only_watch;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

@SuppressLint("NonConstantResourceId")
public class OnlyWatchActivity extends BaseActivity {

    /**
     * Created once with the activity and reused by every showFragment() call, so replace always
     * installs this same instance.
     */
    public final OnlyWatchFragment fragment = new OnlyWatchFragment();

    public final void showFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.tb, fragment);
        transaction.commit();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_only_watch;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showFragment();
    }
}
