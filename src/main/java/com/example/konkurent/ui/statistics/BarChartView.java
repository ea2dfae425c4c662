/*
 * Draws one red rounded bar per value, scaled so the largest value reaches the top padding; until
 * setData is called it shows a fixed sample of seven values. setData replaces the values with the
 * average checks of the leading records and requests a redraw, and onDraw recomputes every bar
 * from the current view size.
 */
package com.example.konkurent.ui.statistics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class BarChartView extends View {
    private Paint paint;
    private float [] dataPoints = {10, 45, 30,40, 50, 60, 90};


    public BarChartView(Context context) {
        super(context);
        init();
    }

    /**
     * Starts from 0, so the result is never below 0, even when all values are negative.
     */
    private float getMax(float[] x){
        float maxX = 0;
        for(float p : x) if(p>maxX) maxX=p;
        return maxX;
    }
    /**
     * Starts from 0, so the result is never above 0 and non-negative data is scaled from zero.
     */
    private float getMin(float[] x){
        float minX = 0;
        for(float p : x) if(p<minX) minX=p;
        return minX;
    }
    /**
     * Reads the first seven records, or all of a shorter list. Extra records are ignored.
     */
    public void setData(List<AnalRecord> ar){
        float r[] = new float[Math.min(7, ar.size())];
        for(int i=0;i<r.length;i++){
            r[i]=ar.get(i).getMidleCheck();
        }
        dataPoints = r;
        invalidate();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(android.graphics.Color.RED);
        paint.setStrokeWidth(8f);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();

        float rx = 5;
        float ry = 5;

        float max = getMax(dataPoints);
        float min = getMin(dataPoints);

        float maxHeight = h - getPaddingTop()- getPaddingBottom();

        // Maps the range max-min onto the padded height. For example, a height of 300 with max 90
        // and min 0 gives about 3.33 px per unit.
        // A week of zeros has no range and is drawn flat.
        float pixelByUnit = max > min ? maxHeight/(max-min) : 0;
        float p = 15;
        // The bottom edge lies 5 px below the view height, so the bottom rounding of each bar
        // falls outside the view.
        float rectBottom = getHeight()+rx;
        // With width 700, no padding and 7 values, each slot is 100 px; the 15 px gap p starts
        // each bar 15 px into its slot and leaves it 85 px wide.
        float oneRectWith = (float) (w - (getPaddingRight() + getPaddingLeft()))/ dataPoints.length;
        for(int i=0;i<dataPoints.length;i++){
            // With height 300, no padding, max 90 and min 0, a value of 45 gives a top of 300 -
            // 150 + 5 = 155, since ry shifts every top 5 px down.
            float rectTop =  h - getPaddingBottom()-dataPoints[i]*pixelByUnit+ry;
            float rectLeft = i*oneRectWith+getPaddingLeft()+p;
            float rectRight = rectLeft+oneRectWith-p;
            RectF rect = new RectF(rectLeft,rectTop,rectRight,rectBottom);
            canvas.drawRoundRect(rect,rx,ry,paint);
        }
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }
}
