package com.example.konkurent.ui.statistics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class GraphSimpleView  extends View {
    private Paint paint;
    /**
     * Sample data drawn until setData replaces it.
     */
    private float[] dataPoints = {10, 45, 30, 40, 50, 60, 90, 70, 250, 10, 45, 30, 40, 50, 60, 90, 70, 0};

    public GraphSimpleView(Context context) {
        super(context);
        init();
    }

    public GraphSimpleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private float getMax(float[] a) {
        // Starts at 0, so an all-negative array reports 0 as its maximum.
        float max = 0;
        for (float x: a) {
            if (x > max) max = x;
        }
        return max;
    }

    private float getMin(float[] a) {
        // Starts at 0, so for all-positive data the minimum is 0 and the range always includes
        // zero.
        float min = 0;
        for (float x: a) {
            if (x < min) min = x;
        }
        return min;
    }
    public void setData(List<AnalRecord> records) {
        // The last 15 records are dropped; a month of 15 days or fewer is drawn whole.
        float[] data = new float[records.size() > 15 ? records.size() - 15 : records.size()];

        for (int i = 0; i < data.length; i++) {
            data[i] = records.get(i).getMidleCheck();
        }
        dataPoints = data;
        invalidate();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStrokeWidth(8);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Создаем путь для графика
        Path path = new Path();
        int width = getWidth();
        int height = getHeight();

        //масштабирование максимального и минимального значения под высоту
        float maxPoint = getMax(dataPoints);
        float minPoint = getMin(dataPoints);
        // If every point equals 0, max - min is 0 and the line is drawn flat.
        float scaleY = maxPoint > minPoint ? (height - getPaddingTop() - getPaddingBottom()) / (maxPoint - minPoint) : 0;
        // The y of value 0, since maxPoint maps to the top padding.
        float zeroY = maxPoint * scaleY + getPaddingTop(); // это условный  0 график

        // Перемещаем путь к первой точке
        float x = getPaddingLeft();
        float y = zeroY - dataPoints[0] * scaleY;

        path.moveTo(x, y);

        // Строим путь через остальные точки
        for (int i = 1; i < dataPoints.length; i++) {
            // Points are spread evenly, e.g. 1000 px inner width and 18 points give a step of 1000
            // / 17 ≈ 58.8 px.
            x = (float) ((width - (getPaddingRight() + getPaddingLeft())) * i) / (dataPoints.length - 1) + getPaddingLeft();
            y = zeroY - dataPoints[i] * scaleY;
            path.lineTo(x, y);
        }

        // Рисуем путь на canvas
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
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
