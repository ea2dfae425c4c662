/*
 * Drives the price-check screen end to end. Each test signs in, opens the screen from the drawer
 * and keeps its code field, search button and result list in fields, then enters codes by click,
 * hardware Enter or the keyboard's search action. Results are checked on the list rows and on the
 * latest toast. Price-tag orders are checked by counting rows in the shop database before and
 * after a tap. The order of searches matters, since a code found a second time raises a repeat
 * toast instead of adding a row.
 */
package com.example.konkurent.pricecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.konkurent.AppTestBase;
import com.example.konkurent.MainActivity;
import com.example.konkurent.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class PriceCheckTest extends AppTestBase {
    private TextView code;
    private View search;
    private RecyclerView list;

    /**
     * Must run first in every test, since the three view fields stay null until it has.
     */
    private void open() {
        signedIn(true);
        MainActivity a = launch().get();
        View root = drawer(a, R.id.nav_pricecheck).requireView();
        code = root.findViewById(R.id.editTextCode);
        search = root.findViewById(R.id.btnSrc);
        list = root.findViewById(R.id.recyclerViewTSD);
    }

    /**
     * Row indexes are those of the list's laid-out children, so row 0 is the top row, where the
     * newest item is shown.
     */
    private String text(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Failures become AssertionError so the count can be polled inside a waitFor condition without
     * a checked exception; count(*) returns one row even when no order exists, giving 0.
     */
    private static int orders(int nomenId) {
        try (Connection c = shopDb();
             PreparedStatement p = c.prepareStatement("select count(*) from T_PRICE_ORDERS where NOMEN_ID = ?")) {
            p.setInt(1, nomenId);
            ResultSet r = p.executeQuery();
            r.next();
            return r.getInt(1);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * One EAN-13 code finds item 1001, whose info line lists both of its barcodes; tapping plus
     * then adds exactly one order row for NOMEN_ID 1 and swaps the icon to the indeterminate box.
     */
    @Test
    public void typedBarcodeListsItemAndPlusOrdersPriceTag() {
        open();
        code.setText("4820101000015");
        search.performClick();
        waitFor("item", () -> list.getChildCount() == 1);
        assertEquals("38.5 грн Молоко 2,5% 900 г", text(0, R.id.nomenName));
        assertEquals("код: 1001 зал: 24шт цз: 31.2грн шк: 4820101000015, 4820101000107", text(0, R.id.nomenInfo));

        // Taking the count first keeps the check right whatever orders earlier runs left behind.
        int before = orders(1);
        ImageView plus = list.getChildAt(0).findViewById(R.id.btnPlus);
        plus.performClick();
        waitFor("order", () -> orders(1) == before + 1);
        assertEquals(R.drawable.baseline_indeterminate_check_box_24, shadowOf(plus.getDrawable()).getCreatedFromResId());
    }

    /**
     * Searching the same code a second time would raise the repeat toast, so no toast at all after
     * settling shows that one Enter ran only one search.
     */
    @Test
    public void oneHardwareEnterSearchesOnce() {
        open();
        code.setText("4820101000015");
        pressEnter(code);
        waitFor("item", () -> list.getChildCount() == 1);
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * After the item is marked and found again, the top row is rebound to the new item and must
     * show the plus icon rather than keep the earlier mark.
     */
    @Test
    public void repeatedItemInAReusedRowShowsItsOwnMark() {
        open();
        code.setText("250314");
        search.performClick();
        waitFor("item", () -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.btnPlus).performClick();
        search.performClick(); // found again: a new, unmarked item bound to the same row
        waitFor("repeat", () -> "Здається це вже було?".equals(ShadowToast.getTextOfLatestToast()));
        // Lets the list rebind after the toast before the icon is read.
        idle();
        ImageView plus = list.getChildAt(0).findViewById(R.id.btnPlus);
        assertEquals(R.drawable.baseline_add_box_24, shadowOf(plus.getDrawable()).getCreatedFromResId());
    }

    /**
     * The steps run in order: an empty field, then 250314 (one item), then a code matching two
     * items, so the list grows to 1 and then 3, with the two new items in rows 0 and 1.
     */
    @Test
    public void newestOnTopRepeatMovesUpEmptyAndUnknownCodesShowErrors() {
        open();
        search.performClick();
        // An empty search sets an error on the field at once, so no wait is needed.
        assertEquals(code.getContext().getString(R.string.empty_value), code.getError().toString());

        code.setText("250314");
        search.performClick();
        waitFor("item 7", () -> list.getChildCount() == 1);
        code.setText("4820103000037");
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("items 3 and 4", () -> list.getChildCount() == 3);
        assertNotNull(findText(list.getChildAt(0), "22 грн Вода мінеральна негазована 1,5 л"));
        assertNotNull(findText(list.getChildAt(1), "22 грн Вода мінеральна газована 1,5 л"));

        // Repeating 250314 keeps three rows but moves its item back to row 0.
        code.setText("250314");
        search.performClick();
        waitFor("repeat", () -> "Здається це вже було?".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertEquals(3, list.getChildCount());
        assertEquals("29 грн Хліб пшеничний 500 г", text(0, R.id.nomenName));

        code.setText("4820999999996");
        search.performClick();
        waitFor("not found", () -> "Не вдалося знайти жоден товар!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
