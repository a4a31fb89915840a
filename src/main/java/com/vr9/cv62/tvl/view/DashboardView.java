/*
 * Adds no behaviour of its own; all drawing and state come from DashboardViewBlue.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 与 DashboardViewBlue 相同的仪表盘，布局里用的另一个名字
 */
public class DashboardView extends DashboardViewBlue {

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
