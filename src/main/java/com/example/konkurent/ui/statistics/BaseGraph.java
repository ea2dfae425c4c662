/*
 * Draws one value per day as a polyline over dashed scale lines, with a fading fill beneath and
 * value labels at the right edge. onSizeChanged supplies the size. onDraw then runs a fixed
 * sequence in which each step reads fields the step before it set: initLimits fills maxValue and
 * minValue, calcGraduations measures the label width, and calcPositions uses that width to place
 * the markers and sets zeroY. The draw methods then read the markers. onTouchEvent reads markerXs
 * from the last draw, so touches made before any records were drawn go to View.
 */
package com.example.konkurent.ui.statistics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.konkurent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Line graph of one value per day. A subclass says which value (calcMarkerValue), its scale
 * limits (initLimits) and the info text (getStringTwo). Each draw recomputes limits, graduations
 * and marker positions from records. A touch selects the nearest day and shows its info box.
 */
public abstract class BaseGraph extends View {
    /**
     * Right margin for the labels. The marker span subtracts it twice, the scale lines stop a full
     * margin before the labels, and label text ends half a margin from the edge.
     */
    protected static final float GRADUATIONS_SIDE_PADDING = 20f;
    /**
     * Number of intervals, so six labels are made (i runs 0 to 5). It is also the range below
     * which labels get one decimal.
     */
    private static final int GRADUATIONS_COUNT = 5;

    /**
     * Read only on the UI thread. An index into it matches the same index in markers, since
     * calcPositions walks it in order.
     */
    protected List<AnalRecord> records;
    protected final List<Float> graduations = new ArrayList<>();
    protected final List<RecordMarker> markers = new ArrayList<>();
    /**
     * Pixel x of each marker, filled by calcPositions; the touch search uses it.
     */
    protected float[] markerXs = new float[0];
    /**
     * Set by the subclass in initLimits on each draw; onDraw then keeps maxValue above minValue.
     */
    protected double maxValue, minValue;
    /**
     * Zero until the first layout, and onDraw draws nothing while either is zero.
     */
    protected int chartWidth, chartHeight;
    /**
     * Pixel y of the chart bottom, set to the view height by calcPositions; drawGraduations and
     * drawGradient run after it in onDraw.
     */
    protected float zeroY;
    /**
     * Width of the widest label, recomputed by calcGraduations before calcPositions reads it.
     */
    protected float scaleSpaceToLeaveForGraduations;
    /**
     * -1 while no day is selected.
     */
    protected int selectedIndex = -1;
    /**
     * x is the selected marker's x; drawInfoRect reads only x.
     */
    protected final PointF touchPoint = new PointF();
    /**
     * Half the width; drawInfoRect compares the touch x with it to choose the box side.
     */
    protected float centerX;

    /**
     * Reused by drawGradient, which resets it before each build.
     */
    private final Path gradientPath = new Path();
    private Paint linePaint, dotPaint, scalePaint, boxPaint;
    private TextPaint scaleText, titleText, infoText;

    /**
     * Keeps the given list itself, which must not be null, as onDraw calls isEmpty on it.
     */
    public BaseGraph(Context context, List<AnalRecord> records) {
        super(context);
        this.records = records;
        init();
    }

    /**
     * Inflation path: starts with an empty list, so nothing is drawn until setRecords.
     */
    public BaseGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        records = new ArrayList<>();
        init();
    }

    /**
     * Second line of the info box, asked for each time the box is drawn.
     */
    public abstract String getStringTwo();

    /**
     * Must set maxValue and minValue from records; equal values are handled by onDraw.
     */
    public abstract void initLimits();

    /**
     * Value of one record in the units of the limits; calcPositions turns it into pixels.
     */
    public abstract float calcMarkerValue(AnalRecord rec);

    /**
     * Builds all paints once. Colours come from app resources, and text sizes are in pixels.
     */
    private void init() {
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(5f);
        linePaint.setAntiAlias(true);
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.line3));

        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(Color.RED);

        scalePaint = new Paint();
        scalePaint.setStyle(Paint.Style.STROKE);
        scalePaint.setStrokeWidth(2f);
        // Dashes of 10 px drawn, 10 px skipped.
        scalePaint.setPathEffect(new DashPathEffect(new float[]{10f, 10f}, 0));
        scalePaint.setColor(ContextCompat.getColor(getContext(), R.color.dottedLineColor));

        scaleText = new TextPaint();
        scaleText.setAntiAlias(true);
        scaleText.setTextSize(26);
        // Right alignment makes the x passed to drawText the label's right end.
        scaleText.setTextAlign(Paint.Align.RIGHT);
        scaleText.setColor(ContextCompat.getColor(getContext(), R.color.lineColor1));

        boxPaint = new Paint();
        boxPaint.setAntiAlias(true);

        titleText = new TextPaint();
        titleText.setColor(ContextCompat.getColor(getContext(), R.color.black));
        titleText.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        titleText.setAntiAlias(true);
        titleText.setTextSize(40);

        infoText = new TextPaint();
        infoText.setColor(ContextCompat.getColor(getContext(), R.color.black));
        infoText.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL));
        infoText.setAntiAlias(true);
        infoText.setTextSize(36);
    }

    /**
     * May be called from any thread: the swap runs on the UI thread, before anything posted there
     * afterwards.
     */
    public void setRecords(List<AnalRecord> records) {
        // The selection is dropped because its index may not exist in the new list.
        post(() -> {
            this.records = records;
            selectedIndex = -1;
            invalidate();
        });
    }

    /**
     * Day name for Firebird's EXTRACT(WEEKDAY), 0 = Sunday; the array is ordered from Sunday.
     */
    public String weekDayConvert(int day) {
        // day must be an index of the array; a value outside it throws
        // ArrayIndexOutOfBoundsException.
        String[] days = getResources().getStringArray(R.array.ukrainian_week_days);
        return days[day];
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        chartWidth = w;
        chartHeight = h;
        centerX = w / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The empty check also guarantees drawGradient a first and a last marker.
        if (records.isEmpty() || chartWidth == 0 || chartHeight == 0) return;
        initLimits();
        // A flat scale (e.g. all rests 0) would divide by zero.
        if (maxValue <= minValue) maxValue = minValue + 1;
        calcGraduations();
        calcPositions(records);
        drawGraduations(canvas);
        drawGradient(canvas);
        drawLineAndMarkers(canvas);
        // The bounds check keeps a leftover selection from indexing past the markers of a shorter
        // list.
        if (selectedIndex >= 0 && selectedIndex < markers.size()) drawInfoRect(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Only press and drag pick a day. Lift and cancel go to View, so the last choice stays
        // shown.
        if (markerXs.length == 0 || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE)) {
            return super.onTouchEvent(event);
        }
        int nearest = 0;
        // Linear scan for the closest x. On a tie the earlier day wins, since only a strictly
        // smaller distance replaces it. Example: markers at 20, 120 and 220 with a touch at 170
        // give distances 150, 50 and 50, so index 1 is kept.
        for (int i = 1; i < markerXs.length; i++) {
            if (Math.abs(markerXs[i] - event.getX()) < Math.abs(markerXs[nearest] - event.getX())) nearest = i;
        }
        selectedIndex = nearest;
        // The box is anchored to the chosen day, not to the finger.
        touchPoint.set(markerXs[nearest], event.getY());
        invalidate();
        // Returning true for the press makes the view receive the moves that follow.
        return true;
    }

    /**
     * Evenly spaced scale values from minValue to maxValue; the widest label sets the space kept
     * for them on the right.
     */
    private void calcGraduations() {
        graduations.clear();
        scaleSpaceToLeaveForGraduations = 0;
        for (int i = 0; i <= GRADUATIONS_COUNT; i++) {
            // Example: min 0 and max 100 give 0, 20, 40, 60, 80, 100.
            float value = (float) (minValue + (maxValue - minValue) * i / GRADUATIONS_COUNT);
            graduations.add(value);
            scaleSpaceToLeaveForGraduations = Math.max(scaleSpaceToLeaveForGraduations, scaleText.measureText(formatGraduation(value)));
        }
    }

    private String formatGraduation(float value) {
        // With a range under 5, whole-number labels would repeat, so one decimal is shown: min 0
        // and max 1 give 0.0, 0.2 up to 1.0.
        return String.format(maxValue - minValue < GRADUATIONS_COUNT ? "%.1f" : "%.0f", value);
    }

    private void drawGraduations(Canvas canvas) {
        // Pixels per unit of value over the padded height; onDraw has already made the range
        // positive.
        float pixelPerUnit = (float) ((chartHeight - getPaddingTop() - getPaddingBottom()) / (maxValue - minValue));
        float lineEnd = chartWidth - GRADUATIONS_SIDE_PADDING - scaleSpaceToLeaveForGraduations;
        for (float value : graduations) {
            // minValue lands on zeroY, and maxValue lands the padded height above it.
            float y = zeroY - pixelPerUnit * (float) (value - minValue);
            canvas.drawLine(getPaddingLeft(), y, lineEnd, y, scalePaint);
            // The baseline sits 4 px above its line but never higher than one text size from the
            // top, so the top label is not cut off.
            canvas.drawText(formatGraduation(value), chartWidth - GRADUATIONS_SIDE_PADDING / 2, Math.max(y - 4, scaleText.getTextSize()), scaleText);
        }
    }

    /**
     * Markers from the left padding to the graduation labels, values growing up from the bottom
     * (zeroY).
     */
    public void calcPositions(List<AnalRecord> records) {
        markers.clear();
        // A new array on each call, sized to the records, so touches search only the current days.
        markerXs = new float[records.size()];
        float pixelPerUnit = (float) ((chartHeight - getPaddingTop() - getPaddingBottom()) / (maxValue - minValue));
        // The bottom edge of the view is the base line.
        zeroY = chartHeight;
        // Gap between days across the width minus both side margins and the labels; the max(1, …)
        // keeps a single record from dividing by zero. Example: width 1000 with 60 px of labels
        // leaves 900 px, so 10 records sit 100 px apart.
        float offset = (chartWidth - GRADUATIONS_SIDE_PADDING * 2 - scaleSpaceToLeaveForGraduations) / Math.max(1, records.size() - 1);
        for (int i = 0; i < records.size(); i++) {
            float x = offset * i + getPaddingLeft();
            float y = zeroY - pixelPerUnit * calcMarkerValue(records.get(i));
            markers.add(new RecordMarker(x, y));
            markerXs[i] = x;
        }
    }

    public void drawLineAndMarkers(Canvas canvas) {
        RecordMarker lastMarker = null;
        for (RecordMarker marker : markers) {
            if (lastMarker != null) {
                canvas.drawLine(lastMarker.getX(), lastMarker.getY(), marker.getX(), marker.getY(), linePaint);
            }
            // Each point gets a radius-5 outline in the line paint.
            canvas.drawCircle(marker.getX(), marker.getY(), 5, linePaint);
            lastMarker = marker;
        }
    }

    /**
     * Fills the area between the line and zeroY, fading downward.
     */
    public void drawGradient(Canvas canvas) {
        // Made on each draw because the gradient ends at zeroY, which is recomputed each time.
        Paint gradientPaint = new Paint();
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setAntiAlias(true);
        // Vertical gradient from the top padding to the base line; CLAMP keeps the end colours
        // beyond those points.
        gradientPaint.setShader(new LinearGradient(0, getPaddingTop(), 0, zeroY,
                new int[]{ContextCompat.getColor(getContext(), R.color.colorStart), ContextCompat.getColor(getContext(), R.color.colorEnd)},
                null, Shader.TileMode.CLAMP));
        gradientPath.reset();
        // The outline drops from the first marker to the base line, follows every marker, drops
        // again at the last one and closes along the bottom.
        gradientPath.moveTo(markers.get(0).getX(), zeroY);
        for (RecordMarker marker : markers) gradientPath.lineTo(marker.getX(), marker.getY());
        gradientPath.lineTo(markers.get(markers.size() - 1).getX(), zeroY);
        gradientPath.close();
        canvas.drawPath(gradientPath, gradientPaint);
    }

    /**
     * Box with the selected day ("Понеділок 05") and getStringTwo. Right of centre it opens to
     * the left of the touch point, otherwise to the right, so it stays on screen.
     */
    public void drawInfoRect(Canvas canvas) {
        AnalRecord record = records.get(selectedIndex);
        String day = record.getODATE();
        // Keeps the last two characters of the date text; shorter text is used as is.
        if (day.length() > 2) day = day.substring(day.length() - 2);
        String stringOne = weekDayConvert(record.getOWEEK_DAY()) + " " + day;
        String stringTwo = getStringTwo();
        // Rough width of 10 dp per character of the longer line, using the system density.
        // Example: 20 characters at density 2 give 400 px.
        float width = Math.max(stringOne.length(), stringTwo.length()) * 10 * Resources.getSystem().getDisplayMetrics().density;
        float cornerRadius = 10f;
        float top = getPaddingTop() + cornerRadius;
        float bottom = top + 130;
        float left, right;
        // The box edge nearest the finger sits 20 px off it, so the box spans width minus 20.
        if (touchPoint.x >= centerX) {
            left = touchPoint.x - width;
            right = touchPoint.x - 20;
        } else {
            left = touchPoint.x + 20;
            right = touchPoint.x + width;
        }

        // Red dot over the selected marker, drawn before the box, so the box covers it where they
        // overlap.
        canvas.drawCircle(markers.get(selectedIndex).getX(), markers.get(selectedIndex).getY(), 10, dotPaint);

        // The first pass draws a grey fill with a shadow. The shadow is then cleared, so the white
        // second pass covers the grey and leaves only the shadow around it.
        boxPaint.setColor(Color.GRAY);
        boxPaint.setShadowLayer(8, 0, 5, Color.GRAY);
        canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, boxPaint);
        boxPaint.clearShadowLayer();
        boxPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, boxPaint);

        // Baselines sit 50 and 100 px below the box top.
        canvas.drawText(stringOne, left + 10, top + 50, titleText);
        canvas.drawText(stringTwo, left + 10, top + 100, infoText);
    }
}
