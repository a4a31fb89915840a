/*
 * Extends the seek bar with a white "BPM·" label whose number is progress plus 30, drawn near the
 * thumb position on every redraw. It installs its own change listener that forwards touch start
 * and stop to an IndicatorListener. onDraw reports progress and a horizontal offset to that
 * listener, so updates arrive once per redraw rather than through onProgressChanged.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.vr9.cv62.tvl.R;

public class IndicatorSeekBar extends AppCompatSeekBar {
    public Paint textPaint;
    public Rect textBounds = new Rect();
    /**
     * These initializers call getResources(), which works because they run after the View
     * constructor; both widths are 50dp.
     */
    public int sidePadding = dipToPx(50);
    public int trackWidth = dipToPx(50);

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextPaint(context);

    }

    /**
     * Static accessor the anonymous listener uses to read the current field on each event.
     */
    public static IndicatorListener getListener(IndicatorSeekBar seekBar) {
        return seekBar.listener;
    }

    public int dipToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Also sets horizontal padding to sidePadding/2 + 20px and vertical padding to zero, replacing
     * any padding given in the layout. The framework listener registered here is replaced by any
     * later call to the framework's setOnSeekBarChangeListener, and the forwarding then stops.
     */
    public final void initTextPaint(Context context) {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setTextSize(spToPx(13));
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "bebas.ttf");
        textPaint.setTypeface(typeface);
        setPadding(sidePadding / 2 + 20, 0, sidePadding / 2 + 20, 0);

        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (getListener(IndicatorSeekBar.this)!= null){
                    getListener(IndicatorSeekBar.this).onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (getListener(IndicatorSeekBar.this)!= null){
                    getListener(IndicatorSeekBar.this).onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    public final int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: progress 90 shows "BPM·120".
        String progressText = "BPM·" + (getProgress() + 30);
        textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);

        float ratioProgress = (float)getProgress() / (float) getMax();
        Log.e("2002", "progressRatio: "  + ratioProgress);
        // Example at ratio 0.5 with width 1000px, sidePadding 100px and text 60px wide: the base
        // is 20 - 50 = -30, so x = 500 - 30 = 470 and the text is centered on 500. The first half
        // uses integer division.
        float x = (sidePadding - textBounds.width()) / 2 - sidePadding * ratioProgress;
        // The extra term pulls the label toward the middle by up to 15px: +15 at ratio 0, -15 at
        // ratio 1, zero at 0.5.
        x = ratioProgress <=0.5 ? getWidth() * ratioProgress + x + (0.5f - ratioProgress) * 30 : getWidth() * ratioProgress + x - (ratioProgress - 0.5f) * 30;
        // A baseline at half the view height plus half the text height centers the label's
        // measured bounds vertically.
        float y = getHeight() / 2f + textBounds.height() / 2f;
        canvas.drawText(progressText, x, y, textPaint);
        // With trackWidth equal to sidePadding the middle term is zero, so offset reduces to ratio
        // × (width - sidePadding); the example above gives 450.
        float offset = getWidth() * ratioProgress - (trackWidth - sidePadding) / 2 - sidePadding * ratioProgress;
        if (listener != null) {
            listener.onProgressUpdate(IndicatorSeekBar.this, getProgress(), offset);
        }
    }

    // 定义回调接口
    public interface IndicatorListener {
        void onProgressUpdate(SeekBar seekBar, int progress, float offset);
        void onStartTrackingTouch(SeekBar seekBar);
        void onStopTrackingTouch(SeekBar seekBar);
    }

    // 监听器实例
    public IndicatorListener listener;

    // 设置滑块监听器
    public void setOnSeekBarChangeListener(IndicatorListener listener) {
        // This overload only stores the IndicatorListener; it does not replace the framework
        // listener set in initTextPaint.
        this.listener = listener;
    }
}
