/*
 * ScrollPickerView calls drawItem for each item with its cell and its selection flag; one Paint
 * with bitmap filtering and one Rect are reused across every call.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * 图片滚动选择器：每个条目是一张图，按格子高度等比缩放后居中画出，居中的条目不透明，其余半透明
 */
public class BitmapScrollPicker extends ScrollPickerView<Bitmap> {

    public Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public Rect dst = new Rect();

    public BitmapScrollPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void drawItem(Canvas canvas, Bitmap item, Rect rect, boolean selected) {
        // The smaller of the two ratios is used, so the image fits in both directions: a 50×50
        // bitmap in a 200×100 cell scales by 2 to 100×100, centred.
        float scale = Math.min((float) rect.width() / item.getWidth(), (float) rect.height() / item.getHeight());
        int w = (int) (item.getWidth() * scale);
        int h = (int) (item.getHeight() * scale);
        dst.set(rect.centerX() - w / 2, rect.centerY() - h / 2, rect.centerX() + w / 2, rect.centerY() + h / 2);
        paint.setAlpha(selected ? 255 : 100);
        canvas.drawBitmap(item, null, dst, paint);
    }
}
