/*
 * Fixes the spinner's arc colour to the color_blue resource, looked up from the context when the
 * view is constructed.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.vr9.cv62.tvl.R;

/**
 * 蓝色的加载圈
 */
public class CircularLoadingBlue extends CircularLoadingView {

    public CircularLoadingBlue(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, ContextCompat.getColor(context, R.color.color_blue));
    }
}
