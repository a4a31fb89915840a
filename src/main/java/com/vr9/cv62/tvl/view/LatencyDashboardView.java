/*
 * Only forwards its constructor to DashboardViewBlue, so it draws and behaves exactly like that
 * parent.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 测速页网络延迟一栏的仪表盘，与 DashboardViewBlue 相同
 */
public class LatencyDashboardView extends DashboardViewBlue {

    public LatencyDashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
