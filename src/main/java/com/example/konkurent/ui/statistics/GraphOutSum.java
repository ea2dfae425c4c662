/*
 * Draws each day's sold sum and purchase sum as two lines on one shared scale and fills the gap
 * between them as a markup band. calcPositions turns the records into two marker lists with
 * identical x positions; drawGradient fills the area under the purchase line and then the band;
 * drawLineAndMarkers joins neighbouring markers in each list; drawInfoRect shows the selected
 * day's date, sold sum, markup and purchase sum. inMarkers is created only in calcPositions, so
 * the drawing methods need it to have run first.
 */
package com.example.konkurent.ui.statistics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.example.konkurent.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GraphOutSum extends BaseGraph {
    private Paint paint, pointPaint, gradientPaint, strokePaint, strokePaint2;
    private TextPaint textPaint, textPaint2, textPaint3, textPaint4;
    private List<RecordMarker> inMarkers;
    private final Path path = new Path();

    /**
     * Field initializers run after the superclass constructor returns, so getContext() already
     * yields the context passed in.
     */
    int colorStart = ContextCompat.getColor(getContext(), R.color.colorStart1);
    int colorEnd = ContextCompat.getColor(getContext(), R.color.colorEnd1);
    private final int colorStart2 = ContextCompat.getColor(getContext(), R.color.colorStart2);
    private final int colorEnd2 = ContextCompat.getColor(getContext(), R.color.colorEnd2);


    public GraphOutSum(Context context, List<AnalRecord> records){
        super(context,records);
        init();
    }

    @Override
    public String getStringTwo() {
        return "СР: "+String.format("%.2f",records.get(selectedIndex).getValue())+"грн";
    }
    public String getInSum(){
        return "СЗ: "+String.format("%.2f",records.get(selectedIndex).getOI_CH_SUM())+"грн";
    }
    public String getMarkup(){
        float sum = records.get(selectedIndex).getMarkupSum();
        return "СН: "+String.format("%.2f",sum)+"грн";
    }
    /**
     * Returns the largest of the three lengths; with lengths 10, 12 and 12 the first test fails
     * and the second returns 12.
     */
    private int getLongestLength(String tx1, String tx2, String tx3){
        if(tx1.length()>=tx2.length() & tx1.length()>=tx3.length())
            return tx1.length();
        else
        if(tx2.length()>tx1.length() & tx2.length()>=tx3.length())
            return tx2.length();
        else return tx3.length();
    }

    /**
     * textPaint2 and textPaint4 share colours with the sold-line and purchase-line paints, so each
     * value in the info box matches its line.
     */
    private void init() {
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5f);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(ContextCompat.getColor(getContext(), R.color.line1));

        strokePaint2 = new Paint();
        strokePaint2.setStyle(Paint.Style.STROKE);
        strokePaint2.setStrokeWidth(5f);
        strokePaint2.setAntiAlias(true);
        strokePaint2.setColor(ContextCompat.getColor(getContext(), R.color.line2));

        paint = new Paint();
        paint.setTextSize(30);

        pointPaint = new Paint();
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(Color.RED);

        textPaint = new TextPaint();
        textPaint2 = new TextPaint();

        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.black));
        textPaint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(40);

        textPaint2.setColor(ContextCompat.getColor(getContext(), R.color.line1));
        textPaint2.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        textPaint2.setAntiAlias(true);
        textPaint2.setTextSize(36);

        textPaint3 = new TextPaint();
        textPaint3.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        textPaint3.setAntiAlias(true);
        textPaint3.setTextSize(36);
        textPaint3.setColor(ContextCompat.getColor(getContext(), R.color.lineColor1));

        textPaint4 =  new TextPaint();
        textPaint4.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        textPaint4.setAntiAlias(true);
        textPaint4.setTextSize(36);
        textPaint4.setColor(ContextCompat.getColor(getContext(), R.color.line2));

    }

    @Override
    public void initLimits() {
        // The top of the scale comes from the largest sold sum and the bottom from the smallest
        // purchase sum, so both lines fit on one axis.
        AnalRecord recMax = Collections.max(records, Comparator.comparingDouble(AnalRecord::getValue));
        AnalRecord recMinIn = Collections.min(records, Comparator.comparingDouble(AnalRecord::getOI_CH_SUM));
        graduations.clear();
        maxValue = recMax.getValue();
        minValue = recMinIn.getOI_CH_SUM();
        if (maxValue<=0)
            maxValue=1;
        if(minValue<0 | minValue == maxValue)
            minValue = 0;
    }

    @Override
    public void drawLineAndMarkers(Canvas canvas) {
        // inLastMarker is assigned together with lastMarker, so it is set whenever the segment
        // branch runs; the two lists share indexes because calcPositions fills them in step.
        RecordMarker lastMarker = null, inLastMarker = null;
        for (int i = 0; i < markers.size(); i++) {
            if (lastMarker != null) {
                canvas.drawLine(lastMarker.getX(), lastMarker.getY(), markers.get(i).getX(), markers.get(i).getY(), strokePaint);
                canvas.drawLine(lastMarker.getX(), inLastMarker.getY(), markers.get(i).getX(), inMarkers.get(i).getY(), strokePaint2);
            }
            lastMarker = markers.get(i);
            inLastMarker = inMarkers.get(i);
        }
    }
    private void drawMarkupGradient(Canvas canvas){
        gradientPaint = new Paint();
        gradientPaint.setStyle(Paint.Style.FILL);

        // The gradient runs from the top padding down to zeroY, the chart's baseline.
        LinearGradient linearGradient = new LinearGradient(
                0, getPaddingTop(),
                0, zeroY,
                new int[]{colorStart, colorEnd},
                null,
                Shader.TileMode.CLAMP
        );

        gradientPaint.setShader(linearGradient);
        gradientPaint.setAntiAlias(true);

        // The band outline runs forward along the sold line and back along the purchase line.
        // Because it starts at the first purchase point, the backward loop stops before index 0
        // and the fill closes the shape to that start.
        path.reset();
        path.moveTo(inMarkers.get(0).getX(), inMarkers.get(0).getY());

        for (RecordMarker recordMarker : markers)
            path.lineTo(recordMarker.getX(), recordMarker.getY());

        for (int i = inMarkers.size() - 1; i > 0; i--)
            path.lineTo(inMarkers.get(i).getX(), inMarkers.get(i).getY());

        canvas.drawPath(path, gradientPaint);
    }

    @Override
    public void drawGradient(Canvas canvas) {
        gradientPaint = new Paint();
        gradientPaint.setStyle(Paint.Style.FILL);

        LinearGradient linearGradient = new LinearGradient(
                0, getPaddingTop(),
                0, zeroY,
                new int[]{colorStart2, colorEnd2},
                null,
                Shader.TileMode.CLAMP
        );

        gradientPaint.setShader(linearGradient);
        gradientPaint.setAntiAlias(true);

        Log.d("markers", " size "+markers.size());

        path.reset();
        // The purchase area is closed along the zeroY baseline, from the left padding to the last
        // marker's x.
        path.moveTo(getPaddingLeft(), zeroY);

        for (RecordMarker recordMarker : inMarkers)
            path.lineTo(recordMarker.getX(), recordMarker.getY());

        path.lineTo(inMarkers.get(inMarkers.size()-1).getX(), zeroY);
        path.lineTo(getPaddingLeft(), zeroY);

        canvas.drawPath(path, gradientPaint);

        // The markup band is drawn second, so it lies on top of the purchase area.
        drawMarkupGradient(canvas);
    }

    @Override
    public float calcMarkerValue(AnalRecord rec) {
        float res = (float) (rec.getValue() - minValue);
        if(res<0) res =0;
        return res;
    }
    public float calcInValue(AnalRecord rec) {
        float res = (float)(rec.getOI_CH_SUM() -minValue);
        if(res<0) res =0;
        return res;
    }


    @Override
    public void calcPositions(List<AnalRecord> records) {
        inMarkers = new ArrayList<>();
        markers.clear();
        markerXs = new float[records.size()];
        // With chart height 500, no padding, max 1000 and min 200, each unit is 500/800 = 0.625
        // px, so a sold sum of 600 sits 250 px above zeroY.
        float pixelPerUnit = (float) ((chartHeight-getPaddingTop()-getPaddingBottom())/(maxValue-minValue));
        zeroY = chartHeight;

        // Math.max(1, size - 1) stops a single record from causing a division by zero; that record
        // is placed at the left padding.
        float offset = (chartWidth - GRADUATIONS_SIDE_PADDING*2-scaleSpaceToLeaveForGraduations)/ Math.max(1, records.size()-1);

        for(int i =0; i< records.size(); i++){
            AnalRecord record = records.get(i);

            float x = offset * i+ getPaddingLeft();
            float y = zeroY - pixelPerUnit*calcMarkerValue(record);
            float inY = zeroY - pixelPerUnit * calcInValue(record);
            markers.add(new RecordMarker(x,y));
            inMarkers.add(new RecordMarker(x, inY));
            markerXs[i] = x;
        }
    }

    @Override
    public void drawInfoRect(Canvas canvas) {
        int shadowColor = Color.GRAY;
        float paddindOfLine = 20f, heightOfSquare = 230f, cornerRadius = 10f;
        float rectTop = getPaddingTop() + cornerRadius;
        float rectBottom = heightOfSquare + rectTop;

        float rectRight;

        String tx2 = getStringTwo();
        String tx3 = getMarkup();
        String tx4 = getInSum();
        int len = getLongestLength(tx2,tx3,tx4);
        // The box width is estimated at 10 dp per character of the longest text, so 16 characters
        // at density 2 give 320 px.
        float rectLeft = 10*len * Resources.getSystem().getDisplayMetrics().density;

        float dX;

        // At or right of centerX the box extends left of the touch point, otherwise right of it;
        // in both cases the text starts 10 px right of the box's leftmost edge.
        if (touchPoint.x >= centerX){
            rectLeft = touchPoint.x-rectLeft;
            rectRight = touchPoint.x-paddindOfLine;
            dX = rectLeft+10;
        }
        else{
            rectLeft = touchPoint.x+rectLeft;
            rectRight = touchPoint.x+paddindOfLine;
            dX = rectRight+10;
        }


        // The first baseline sits a fifth of the 230 px box height, 46 px, plus the corner radius
        // below the box top; the four lines then step down 50 px each.
        float dY = heightOfSquare/5f + rectTop + cornerRadius;
        String tx1 = records.get(selectedIndex).getODATE();
        // Only the last two characters of the date are kept, then prefixed with the weekday from
        // weekDayConvert.
        if(tx1.length()>2) tx1 = tx1.substring(tx1.length()-2);

        tx1 = weekDayConvert(records.get(selectedIndex).getOWEEK_DAY()) + " " + tx1;



        // Red dots mark the selected day on both the sold line and the purchase line.
        canvas.drawCircle(markers.get(selectedIndex).getX(), markers.get(selectedIndex).getY(), 10, pointPaint);
        canvas.drawCircle(markers.get(selectedIndex).getX(), inMarkers.get(selectedIndex).getY(), 10, pointPaint);

        // The box is drawn twice, first grey with a shadow layer and then white with the shadow
        // cleared, so only the shadow shows around its edges.
        paint.setColor(shadowColor);
        paint.setShadowLayer(8, 0, 5, shadowColor);
        canvas.drawRoundRect(rectLeft,rectTop, rectRight,rectBottom,cornerRadius, cornerRadius, paint);
        paint.clearShadowLayer();

        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(rectLeft,rectTop, rectRight,rectBottom,cornerRadius, cornerRadius, paint);

        canvas.drawText(tx1, dX, dY, textPaint);
        canvas.drawText(tx2, dX, dY+50 , textPaint2);
        canvas.drawText(tx3, dX, dY+100 , textPaint3);
        canvas.drawText(tx4, dX, dY+150 , textPaint4);
    }

}
