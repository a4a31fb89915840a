/*
 * Loading circle whose only addition is its color: the constructor resolves the color_FFBB3C
 * resource and passes it as the third argument to CircularLoadingView.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.vr9.cv62.tvl.R;

/**
 * 黄色的加载圈
 */
public class CircularLoadingYellow extends CircularLoadingView {

    public CircularLoadingYellow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, ContextCompat.getColor(context, R.color.color_FFBB3C));
    }
}
