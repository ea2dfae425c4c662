/*
 * Tests the statistics screen against sales rows written into T_DAY_SALES for January 2021, with
 * February 2021 left empty. Each test starts on the statistics screen with this month's report
 * loaded. Months are changed through the date picker. Graphs are checked by drawing them onto a
 * canvas that records their texts, touching them at an x position and drawing again. Figures are
 * also compared with the home screen, which keeps this month's totals after another month is
 * picked.
 */
package com.example.konkurent.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.example.konkurent.AppTestBase;
import com.example.konkurent.MainActivity;
import com.example.konkurent.R;
import com.example.konkurent.db.DatabaseHelper;
import com.example.konkurent.ui.statistics.ReportsTask;
import com.example.konkurent.ui.statistics.StatisticsFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class StatisticsTest extends AppTestBase {
    /**
     * In each of the five report cards, the graph view is the card's second child.
     */
    private static final int[] CARDS = {R.id.cardGraph, R.id.cardGraph2, R.id.cardGraph3, R.id.cardGraph4, R.id.cardGraph5};
    private ActivityController<MainActivity> app;

    /** January 2021 gets three days set here; February 2021 has no sales. */
    @Before
    public void setUp() throws Exception {
        // Rows for both months are deleted first, so each run starts with only the three days
        // inserted below.
        try (Connection c = shopDb()) {
            PreparedStatement clear = c.prepareStatement("delete from T_DAY_SALES where SALE_DATE between ? and ?");
            clear.setDate(1, java.sql.Date.valueOf("2021-01-01"));
            clear.setDate(2, java.sql.Date.valueOf("2021-02-28"));
            clear.executeUpdate();
            PreparedStatement p = c.prepareStatement("insert into T_DAY_SALES values (?, ?, ?, ?, ?)");
            // By the assertions, the columns after the date are outgoing sum, incoming sum, checks
            // and the amount shown in the graph box. January totals are 1400+3100 = 4500 out,
            // 1000+2000 = 3000 in, 1500 markup, 7+31 = 38 checks and 4500/38 = 118.42 per check.
            Object[][] days = {{"2021-01-04", 1400, 1000, 7, 5000}, {"2021-01-10", 3100, 2000, 31, 6000}, {"2021-01-31", 0, 0, 0, 7000}};
            for (Object[] d : days) {
                p.setDate(1, java.sql.Date.valueOf((String) d[0]));
                // Index 0 is the date, so values 1 to 4 go to parameters 2 to 5.
                for (int i = 1; i < 5; i++) p.setInt(i + 1, (Integer) d[i]);
                p.executeUpdate();
            }
        }
        signedIn(false);
        try (DatabaseHelper h = new DatabaseHelper(context())) {
            h.insertRecord("Сервер", "Магазин Тест", DB, "127.0.0.1", "127.0.0.1");
        }
        app = launch();
        Navigation.findNavController(app.get(), R.id.nav_host_fragment_content_main).navigate(R.id.nav_statistics);
        // The screen loads the current month on open, and a non-empty sumOut marks that load as
        // done.
        waitFor("this month's report", () -> text(R.id.sumOut).length() > 0);
    }

    @Test
    public void monthReportGraphsAnotherMonthAndFiguresForHome() {
        // Kept to compare with the home screen after January has been shown.
        String sumOut = text(R.id.sumOut);
        for (int card : CARDS) {
            View graph = ((ViewGroup) app.get().findViewById(card)).getChildAt(1);
            // A zero size would make Bitmap.createBitmap in draw throw, so each graph must already
            // be laid out.
            assertTrue(graph.getWidth() > 0 && graph.getHeight() > 0);
        }
        assertTrue(text(R.id.txtCount).endsWith("% за місяць"));

        pickMonth(2021, 0);
        assertEquals("4 500", text(R.id.sumOut));
        assertEquals("3 000", text(R.id.sumIn));
        assertEquals("1 500", text(R.id.sumMarkup));
        assertEquals("118.42 ₴", text(R.id.middleCheck));
        assertEquals("38", text(R.id.checkCount));
        assertEquals("+18.42% за місяць", text(R.id.txtCount));
        assertEquals("-195.24% за місяць", text(R.id.txtMiddle));
        // the nearest day to the left edge is Friday 1 January; to the right edge Sunday 31 January
        List<String> box = touch(R.id.cardGraph, 0);
        assertTrue(box.toString(), box.contains("П'ятниця 01") && box.contains("СР: 0.00грн"));
        // x = 10000 serves as a point past the right edge, so the box is for the last day.
        box = touch(R.id.cardGraph5, 10000);
        assertTrue(box.toString(), box.contains("Неділя 31") && box.contains("7000.0грн"));

        Navigation.findNavController(app.get(), R.id.nav_host_fragment_content_main).navigate(R.id.nav_home);
        waitFor("home", () -> app.get().findViewById(R.id.relase) != null);
        // The home screen shows the same sum with commas as group separators and ₴ appended, e.g.
        // "4 500" becomes "4,500₴".
        assertEquals(sumOut.replace(' ', ',') + "₴", text(R.id.relase));
        assertTrue(text(R.id.lastUpd).startsWith("Оновлено: "));
    }

    @Test
    public void monthWithNoSales() {
        // February has no rows, so every figure is zero and both changes read 0%.
        pickMonth(2021, 1);
        assertEquals("0", text(R.id.sumOut));
        assertEquals("0", text(R.id.sumMarkup));
        assertEquals("0.00 ₴", text(R.id.middleCheck));
        assertEquals("0", text(R.id.checkCount));
        assertEquals("0% за місяць", text(R.id.txtCount));
        assertEquals("0% за місяць", text(R.id.txtMiddle));
        // every graph draws a flat month and its box for Monday 1 February
        for (int card : CARDS) assertTrue(touch(card, 0).contains("Понеділок 01"));
        assertTrue(touch(R.id.cardGraph3, 0).contains("Чеків: 0"));
    }

    /** This month's report holds only its own days, from the 1st to today, also on days 1-15. */
    @Test
    public void thisMonthHasOnlyItsOwnDays() throws Exception {
        // Formats the database sum as the screen does, e.g. 4500 gives "4,500" and then "4 500",
        // so the screen may count only days from the 1st of this month to today.
        try (Connection c = shopDb()) {
            PreparedStatement p = c.prepareStatement("select sum(OUT_SUM) from T_DAY_SALES where SALE_DATE between ? and current_date");
            p.setDate(1, java.sql.Date.valueOf(LocalDate.now().withDayOfMonth(1)));
            ResultSet r = p.executeQuery();
            r.next();
            assertEquals(String.format("%,.0f", r.getDouble(1)).replace(',', ' '), text(R.id.sumOut));
        }
    }

    /** A month of three days (the 3rd of the current month) gives its report, graphs and week figures. */
    @Test
    public void monthOfThreeDays() throws Exception {
        // The private callback is reached by reflection so rows can be handed to the fragment
        // directly, without the database.
        Field f = StatisticsFragment.class.getDeclaredField("callbackUpd");
        f.setAccessible(true);
        // rows as the report task hands them on: the newest day first
        ((ReportsTask.Callback) f.get(shown(app.get()))).onSuccess(new String[][]{
                {"2021-03-03", "3", "500", "400", "5", "900"}, {"2021-03-02", "2", "400", "300", "4", "900"},
                {"2021-03-01", "1", "300", "200", "3", "900"}});
        idle();
        // sumOut is 500 + 400 + 300 = 1 200, the third value of each row.
        assertEquals("1 200", text(R.id.sumOut));
        assertEquals("0.00% за місяць", text(R.id.txtCount));
        assertEquals("0.00% за місяць", text(R.id.txtMiddle));
        // The recorded texts are not read here; drawing only checks that both graphs draw three
        // days without failing.
        draw(app.get().findViewById(R.id.graphSimpleView), new ArrayList<>());
        draw(app.get().findViewById(R.id.barChart), new ArrayList<>());
        assertTrue(touch(R.id.cardGraph, 10000).contains("Середа 03"));
    }

    /** A failed first load (the shop database shut down) and then another month that loads. */
    @Test
    public void anotherMonthAfterAFailedFirstLoad() throws Exception {
        String sumOut = text(R.id.sumOut);
        // Only the re-entry into statistics runs inside withShopDbDown, and a shown toast marks
        // the failed load.
        withShopDbDown(() -> {
            Navigation.findNavController(app.get(), R.id.nav_host_fragment_content_main).navigate(R.id.nav_statistics);
            waitFor("the failed first load", () -> ShadowToast.shownToastCount() > 0);
        });
        pickMonth(2021, 0);
        assertEquals("4 500", text(R.id.sumOut));
        assertEquals("38", text(R.id.checkCount));
        // Home keeps this month's figures
        Navigation.findNavController(app.get(), R.id.nav_host_fragment_content_main).navigate(R.id.nav_home);
        waitFor("home", () -> app.get().findViewById(R.id.relase) != null);
        // Home still shows the sum captured before the failure, so neither the failed load nor the
        // January pick replaced this month's figures.
        assertEquals(sumOut.replace(' ', ',') + "₴", text(R.id.relase));
    }

    private String text(int id) {
        return ((TextView) app.get().findViewById(id)).getText().toString();
    }

    /**
     * month is zero-based as in DatePicker, so 0 is January; it also indexes ukrainian_months for
     * the button label the wait matches.
     */
    private void pickMonth(int year, int month) {
        app.get().findViewById(R.id.datePickerButton).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month, 1);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String label = app.get().getResources().getStringArray(R.array.ukrainian_months)[month] + " " + year;
        waitFor("report for " + label, () -> text(R.id.datePickerButton).equals("Продажі за " + label));
    }

    /** Draws the card's graph, touches it at x and gives the texts it then draws. */
    private List<String> touch(int card, float x) {
        // The first draw comes before the touch, and only texts drawn after it are returned, so
        // the list holds the touched state, such as the day box.
        View graph = ((ViewGroup) app.get().findViewById(card)).getChildAt(1);
        List<String> texts = new ArrayList<>();
        draw(graph, texts);
        long t = SystemClock.uptimeMillis();
        graph.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        texts.clear();
        draw(graph, texts);
        return texts;
    }

    private static void draw(View graph, List<String> texts) {
        // Only texts drawn through this drawText overload are recorded, and they are not drawn on
        // the bitmap; the bitmap takes the view's size, which must be above zero.
        graph.draw(new Canvas(Bitmap.createBitmap(graph.getWidth(), graph.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
    }
}
