/*
 * Draws a horizontal progress track toward a fixed goal of 2500 units from a list of WaterRecord
 * amounts. setData stores the list, sums getNumber into totalNumber and requests a redraw; onDraw
 * then creates the shared paints if needed, walks the records with a running total, and draws a
 * segment, a dot and a label per cumulative amount. An amount maps to x as
 * amount*(viewWidth-textWidth)/2500, where textWidth is the measured width of the label "2500",
 * and drawing stops at the first record that takes the running total past the goal.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.WaterRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 进度条
 */

public class WaterProgressView extends View {


    public WaterProgressView(Context context) {
        super(context);
    }

    public WaterProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WaterProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * These paints are shared by every branch of onDraw and changed there, so each draw step sets
     * style and color right before use.
     */
    public Paint textPaint,linePaint,dotPaint;
    /**
     * Sum of getNumber over the list given to setData; onDraw uses it for the over-goal label and
     * the faint remainder segment.
     */
    public int totalNumber=0;
    public int viewWidth=0;
    public List<WaterRecord>records=new ArrayList<>();

    /**
     * onDraw calls this only while linePaint is null, so the paints are created once per view.
     */
    public void initPaints(){
        linePaint=new Paint();
        textPaint=new Paint();
        dotPaint=new Paint();
        //初始化Painter
        //画分割线
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_100));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(5);

        //画数字
        textPaint.setColor(ContextCompat.getColor(getContext(),R.color.color_57618a_100));
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(2);
        textPaint.setTextSize(36);

//画点
        dotPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_100));
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStrokeWidth(6);


        viewWidth=this.getMeasuredWidth();
        this.getMeasuredHeight();

    }



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(linePaint==null){
            initPaints();
        }
        // The width is read on every draw, so a later layout at another width is followed.
        viewWidth=this.getMeasuredWidth();
        if(records==null){
            records=new ArrayList<>();
        }

        Log.e("3213123", "onDraw:1 ");

        // The bounds of "2500" fix the padding: the canvas is shifted half that width to the right
        // and the track ends one full width short of the right edge, leaving room for the end
        // label.
        Rect se=new Rect();
        textPaint.getTextBounds("2500",0,4,se);
        int testSizeWidth= se.width();
        int testSizeHeight= se.height();

        canvas.translate(testSizeWidth/2,15);
        if(records.size()!=0){
            dotPaint.setStyle(Paint.Style.FILL);
            dotPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_100));
            canvas.drawCircle(4,10,6,dotPaint);
            int curTotal=0;
            textPaint.setColor(ContextCompat.getColor(getContext(),R.color.color_57618a_60));
            // Labels sit at three times the text height, below the track at y=10;
            // x=-testSizeWidth/4 after the shift places "0" a quarter text width from the view
            // edge.
            canvas.drawText("0",-testSizeWidth/4,testSizeHeight*3,textPaint);
            int start=0;
            for(int i=0;i<records.size();i++){
                WaterRecord waterRecord=records.get(i);
                // Example: viewWidth 1000 and text width 80 give a 920px track; records of 500 and
                // 300 put dots at 500*920/2500=184 and 800*920/2500=294.
                curTotal+=waterRecord.getNumber();

                // While the running total fits the goal, a segment runs from the previous total to
                // 6px short of the new one, leaving a gap before its dot.
                if(curTotal<=2500){
                    //画线

                    linePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_100));
                    canvas.drawLine((i==0?0:start)*(viewWidth-testSizeWidth)/2500, 10, (viewWidth-testSizeWidth)*curTotal/2500-6, 10, linePaint);
                    // The last record within the goal closes the track: exactly 2500 gets an
                    // outlined end dot labelled 2500, a smaller total gets its own label plus
                    // faint rings at its position and at the track end.
                    if(i==records.size()-1){
                        if(curTotal==2500){
                            dotPaint.setStyle(Paint.Style.STROKE);
                            dotPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_100));
                            canvas.drawCircle(viewWidth-testSizeWidth, 10, 8, dotPaint);
                            textPaint.setColor(ContextCompat.getColor(getContext(),R.color.color_57618a_60));
                            // With the textWidth/2 shift this label starts one text width from the
                            // right edge, so a four-digit number ends at the edge.
                            canvas.drawText("2500",viewWidth-3*testSizeWidth/2,testSizeHeight*3,textPaint);
                        }else{
                            textPaint.setColor(ContextCompat.getColor(getContext(),R.color.color_57618a_60));
                            canvas.drawText(""+curTotal,(viewWidth-testSizeWidth)*curTotal/2500-testSizeWidth/2,testSizeHeight*3,textPaint);
                            dotPaint.setStyle(Paint.Style.STROKE);
                            dotPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_20));
                            canvas.drawCircle((curTotal)*(viewWidth-testSizeWidth)/2500, 10, 8, dotPaint);
                            dotPaint.setStyle(Paint.Style.STROKE);
                            dotPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_20));
                            canvas.drawCircle(viewWidth-testSizeWidth, 10, 8, dotPaint);
                        }
                    }else{
                        textPaint.setColor(ContextCompat.getColor(getContext(),R.color.color_57618a_60));
                        canvas.drawText(""+curTotal,(viewWidth-testSizeWidth)*curTotal/2500-testSizeWidth/2,testSizeHeight*3,textPaint);

                        dotPaint.setStyle(Paint.Style.FILL);
                        dotPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_100));
                        canvas.drawCircle((curTotal)*(viewWidth-testSizeWidth)/2500, 10, 6, dotPaint);

                    }

                    // start only advances here, so it holds the total reached before any record
                    // that overflows.
                    start+=waterRecord.getNumber();
                }else{
                    // The first record that passes 2500 fills the rest of the track, and the break
                    // skips every later record.
                    linePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_100));
                    canvas.drawLine((viewWidth-testSizeWidth)*(i==0?0:start)/2500, 10, viewWidth-testSizeWidth-6, 10, linePaint);
                    // The total label and end ring in the over-goal color appear only when
                    // totalNumber from setData exceeds 2500.
                    if(totalNumber>2500){
                        textPaint.setColor(ContextCompat.getColor(getContext(),R.color.color_ec7562_100));
                        canvas.drawText(""+totalNumber,viewWidth-3*testSizeWidth/2,testSizeHeight*3,textPaint);

                        dotPaint.setStyle(Paint.Style.STROKE);
                        dotPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_ec7562_100));
                        canvas.drawCircle(viewWidth-testSizeWidth, 10, 8, dotPaint);
                    }
                    break;

                }
            }
            // For a total from 1 to 2499 the unfilled remainder is drawn faint from 6px past the
            // total to 6px before the end.
            if(totalNumber!=0&&totalNumber<2500){
                //画线
                linePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_20));
                canvas.drawLine((totalNumber)*(viewWidth-testSizeWidth)/2500+6, 10,(viewWidth-testSizeWidth)-6, 10, linePaint);

            }


        }else{
            // With no records, an empty faint track is drawn with an outlined start dot, a faint
            // end dot and the labels 0 and 2500.
            dotPaint.setStyle(Paint.Style.STROKE);
            dotPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_100));
            canvas.drawCircle(4, 10, 6, dotPaint);
            dotPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_20));
            canvas.drawCircle(viewWidth-testSizeWidth, 10, 8, dotPaint);
            linePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_20));
            canvas.drawLine(6, 10, viewWidth-testSizeWidth-6, 10, linePaint);
            textPaint.setColor(ContextCompat.getColor(getContext(),R.color.color_2cc1c0_100));
            canvas.drawText("0",-testSizeWidth/8,testSizeHeight*3,textPaint);
            textPaint.setColor(ContextCompat.getColor(getContext(),R.color.color_2cc1c0_20));
            canvas.drawText("2500",viewWidth-3*testSizeWidth/2,testSizeHeight*3,textPaint);
        }

    }

    public void setData(List<WaterRecord> currentWaterRecords) {
        // The list is stored by reference, so changes to it show on the next draw, while
        // totalNumber keeps the sum taken here.
        this.records=currentWaterRecords;

        totalNumber=0;
        // A null or empty list leaves totalNumber at 0; onDraw replaces a null list with an empty
        // one and draws the empty track.
        if(this.records!=null&& this.records.size()!=0){
            for(WaterRecord waterRecord:records){
                totalNumber+=waterRecord.getNumber();
            }
        }
        invalidate();
    }
}
