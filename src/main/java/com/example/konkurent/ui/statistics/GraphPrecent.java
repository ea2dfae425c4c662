/*
 * Plots each record's markup percentage on top of BaseGraph's shared drawing, supplying the axis
 * limits, the marker heights and the popup drawn at the touched point. initLimits sets minValue
 * and maxValue from the records, and calcMarkerValue measures a record from that minValue, so
 * limits must be set before markers are computed. The popup reads the selected record through
 * selectedIndex and adds the average markup of all records.
 */
package com.example.konkurent.ui.statistics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import com.example.konkurent.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GraphPrecent extends BaseGraph {
    public GraphPrecent(Context context, List<AnalRecord> records) {
        super(context,records);
    }

    @Override
    public String getStringTwo() {
        // Rounds to two places with the default locale, so 12.346 prints as 12.35, with a comma
        // instead of the dot in locales that use one.
        return "Націнка: " + String.format("%.2f", records.get(selectedIndex).getMarkupProcent())+"%";
    }

    /**
     * Sums every record's markup and divides by the count: 10, 20 and 33 give 21.00. An empty list
     * gives 0/0, which prints as NaN.
     */
    private String getMiddlePrecent() {
        float precent = 0;
        for (AnalRecord r: records) {
            precent += r.getMarkupProcent();
        }

        return "Середня: " + String.format("%.2f", (precent / records.size()))+"%";
    }

    @Override
    public void drawInfoRect(Canvas canvas) {
        Paint paint = new Paint();
        paint.setTextSize(30);
        TextPaint blackText = new TextPaint();
        TextPaint blackText2 = new TextPaint();

        // Настройка кисти
        blackText.setColor(ContextCompat.getColor(getContext(), R.color.black));
        blackText.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD)); // Меняем шрифт
        blackText.setAntiAlias(true); // Включаем сглаживание
        blackText.setTextSize(40); // Устанавливаем размера шрифта

        blackText2.setColor(ContextCompat.getColor(getContext(), R.color.black));
        blackText2.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL)); // Меняем шрифт
        blackText2.setAntiAlias(true); // Включаем сглаживание
        blackText2.setTextSize(36); // Устанавливаем размера шрифта

        int shadowColor = Color.GRAY; //цвет тени
        float paddindOfLine = 20;
        float heightRect = 180;
        float radiiRect = 10;


        float rectLineTop = getPaddingTop() + radiiRect;
        float rectLineBottom = rectLineTop + heightRect;
        double heightRectIn = heightRect / 3.5;

        float textMarginTop =(float) (rectLineTop + heightRectIn + radiiRect);  // от оси Y на canvas,  тобишь Y0

        String stringTwo =getStringTwo();
        String stringThree = getMiddlePrecent();
        int maxTextlength = Math.max(stringTwo.length(), stringThree.length());
        // Allows 10 dp per character of the longer value line, using the system display density:
        // 16 characters at density 2 give 320 px.
        float widthRectReact = maxTextlength * 10 * Resources.getSystem().getDisplayMetrics().density;

        float cursorX;

        float rectCursorLeft;
        float rectCursorRight;



        // A touch on the right half puts the box left of the finger, and a touch on the left half
        // puts it to the right. In the else branch rectCursorLeft is the far edge, and text starts
        // 10 px past the near edge.
        if(touchPoint.x >= centerX) {
            rectCursorLeft = touchPoint.x - widthRectReact;           // Точка с маленькой X
            rectCursorRight= touchPoint.x - paddindOfLine;           // Точка с большой X
            cursorX = rectCursorLeft + 10; // полями текст чтобы  не граничил  с  рамкой
        } else{
            rectCursorLeft = touchPoint.x + widthRectReact;
            rectCursorRight= touchPoint.x + paddindOfLine;
            cursorX = rectCursorRight + 10;
        }

        // Подготовка текста
        String day = records.get(selectedIndex).getODATE();
        if(day.length() > 2)  {day =  day.substring( day.length() - 2 );};
        String stringOne = weekDayConvert(records.get(selectedIndex).getOWEEK_DAY()) + " " + day;


        // The gray rectangle casts the shadow, and the white one drawn over the same bounds hides
        // it, so only the blurred rim offset 5 px down shows.
        paint.setColor(shadowColor); // Устанавливаем цвет тени
        paint.setShadowLayer(8, 0, 5, shadowColor); //Устанавливаем тень
        canvas.drawRoundRect(rectCursorLeft, rectLineTop, rectCursorRight, rectLineBottom, radiiRect, radiiRect, paint);

        //Сброс параметров, чтобы тень не применялась к внутреннему контуру
        paint.clearShadowLayer();
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(rectCursorLeft, rectLineTop, rectCursorRight, rectLineBottom, radiiRect, radiiRect, paint);

        canvas.drawText(stringOne, cursorX, textMarginTop, blackText);
        canvas.drawText(stringTwo, cursorX, textMarginTop + 50, blackText2);
        canvas.drawText(stringThree, cursorX, textMarginTop + 100, blackText2);
    }

    @Override
    public void initLimits(){
        AnalRecord rMax = Collections.max(records, Comparator.comparingDouble(AnalRecord::getMarkupProcent));
        AnalRecord rMin = Collections.min(records, Comparator.comparingDouble(AnalRecord::getMarkupProcent));

        graduations.clear();
        maxValue = rMax.getMarkupProcent();
        minValue = rMin.getMarkupProcent();
        // With no positive markup the top becomes 1, and a negative minimum or one equal to the
        // top becomes 0. Markups 5, 12, 20 give 5..20, all 8 give 0..8, and all -3 give 0..1.
        if (maxValue <= 0) maxValue = 1;

        if(minValue < 0 | minValue == maxValue)  minValue = 0;
    }

    @Override
    public float calcMarkerValue(AnalRecord item) {
        // With limits 5..20 a 12 % record gives 7, and a negative markup after minValue was reset
        // to 0 is floored to 0.
        float point = (float)(item.getMarkupProcent() - minValue);
        if (point < 0) point = 0;
        return point;
    }


}
