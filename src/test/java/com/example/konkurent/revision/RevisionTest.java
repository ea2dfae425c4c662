/*
 * Drives the revision screen. A searched code opens either a quantity dialog or an alert, each a
 * DialogFragment found by tag in the screen's child fragment manager. Confirmed quantities are
 * checked in T_REV_RECORDS through the record's KILK_NEW and IS_EDITED values, and in the list,
 * where the latest entry sits on top. Bad codes and rejected quantities must show an error and
 * leave the dialog open.
 */
package com.example.konkurent.revision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.konkurent.AppTestBase;
import com.example.konkurent.MainActivity;
import com.example.konkurent.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class RevisionTest extends AppTestBase {
    /**
     * Kept so searches, dialogs and the list are all reached through this fragment's view and
     * child fragment manager.
     */
    private Fragment revision;
    private TextView code;

    private void open() {
        signedIn(true);
        MainActivity a = launch().get();
        revision = drawer(a, R.id.nav_revision);
        code = revision.requireView().findViewById(R.id.editTextCode);
    }

    /** Types the code, searches and returns the dialog that opens (quantity or alert). */
    private AlertDialog search(String barcode, String tag) {
        // The wait polls until the fragment exists, has a dialog and that dialog is showing; only
        // then is the cast made, so a tag that never appears fails in waitFor rather than with a
        // null pointer.
        code.setText(barcode);
        revision.requireView().findViewById(R.id.btnSrc).performClick();
        waitFor(tag, () -> {
            DialogFragment d = (DialogFragment) revision.getChildFragmentManager().findFragmentByTag(tag);
            return d != null && d.getDialog() != null && d.getDialog().isShowing();
        });
        return (AlertDialog) ((DialogFragment) revision.getChildFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /**
     * Returns quantity and edited flag joined by a space, e.g. "7.000 1" after 7 is entered; the
     * checked exception is why callers inside wait conditions wrap it in AssertionError.
     */
    private static String row(int id) throws Exception {
        try (Connection c = shopDb();
             PreparedStatement p = c.prepareStatement("select KILK_NEW || ' ' || IS_EDITED from T_REV_RECORDS where REV_RECORDS_ID = ?")) {
            p.setInt(1, id);
            ResultSet r = p.executeQuery();
            r.next();
            return r.getString(1);
        }
    }

    private void enter(AlertDialog d, String kilk) {
        ((TextView) d.findViewById(R.id.editTextKilk)).setText(kilk);
        // Idling after OK lets the dialog's check and any save run before the caller asserts.
        d.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Records 101 and 105 are the rows the two items write to; the weighed item is stored as 1.250
     * but listed as "1.25 кг", while the counted one lists as "7 шт".
     */
    @Test
    public void typedCodeCountIsStoredAndListedOnTop() throws Exception {
        open();
        AlertDialog d = search("4820101000015", "KilkDialogFragment");
        assertEquals("1001 Молоко 2,5% 900 г\nПоточний залишок: 24", shadowOf(d).getMessage().toString());
        enter(d, "7");
        waitFor("stored", () -> { try { return row(101).equals("7.000 1"); } catch (Exception e) { throw new AssertionError(e); } });
        RecyclerView list = revision.requireView().findViewById(R.id.recyclerViewTSD);
        assertEquals("1001", ((TextView) list.getChildAt(0).findViewById(R.id.recordCode)).getText().toString());
        assertEquals("7 шт", ((TextView) list.getChildAt(0).findViewById(R.id.recordCount)).getText().toString());

        d = search("2001005000000", "KilkDialogFragment");
        enter(d, "1.25");
        waitFor("weighed", () -> { try { return row(105).equals("1.250 1"); } catch (Exception e) { throw new AssertionError(e); } });
        assertEquals("1.25 кг", ((TextView) list.getChildAt(0).findViewById(R.id.recordCount)).getText().toString());

        // A second count for the same item edits its record rather than adding one: the toast says
        // so, the list stays at two rows and the new count 8 is on top.
        enter(search("4820101000015", "KilkDialogFragment"), "8");
        assertEquals("Позиція відредагована!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getChildCount());
        assertEquals("8 шт", ((TextView) list.getChildAt(0).findViewById(R.id.recordCount)).getText().toString());
    }

    /**
     * Handling Enter twice would add a second dialog fragment, so exactly one fragment after
     * settling proves a single search.
     */
    @Test
    public void oneHardwareEnterOpensOneDialog() {
        open();
        code.setText("4820101000015");
        pressEnter(code);
        waitFor("quantity dialog", () -> revision.getChildFragmentManager().findFragmentByTag("KilkDialogFragment") != null);
        settle();
        assertEquals(1, revision.getChildFragmentManager().getFragments().size());
    }

    @Test
    public void badCodesAndQuantitiesShowErrors() {
        open();
        AlertDialog d = search("4820999999996", "AlertDialogFragment");
        assertEquals("Не вдалося знайти товар", shadowOf(d).getMessage().toString());
        d.dismiss();
        d = search("4820103000037", "AlertDialogFragment");
        assertEquals("Знайдено більше одного товару", shadowOf(d).getMessage().toString());
        d.dismiss();

        // Each rejected quantity leaves the dialog open with an error: an empty field gives
        // empty_value, while 1001, a lone dot and 1500 give invalid_value.
        d = search("250314", "KilkDialogFragment");
        TextView kilk = d.findViewById(R.id.editTextKilk);
        enter(d, "");
        assertEquals(revision.getString(R.string.empty_value), kilk.getError().toString());
        assertTrue(d.isShowing());
        enter(d, "1001");
        assertEquals(revision.getString(R.string.invalid_value), kilk.getError().toString());
        assertTrue(d.isShowing());
        enter(d, "."); // not a number
        assertEquals(revision.getString(R.string.invalid_value), kilk.getError().toString());
        assertTrue(d.isShowing());
        // Clearing the error first means the next assertion can pass only if the Done action set
        // it again.
        kilk.setError(null);
        kilk.setText("1500");
        kilk.onEditorAction(EditorInfo.IME_ACTION_DONE); // the keyboard's Done checks as OK does
        assertEquals(revision.getString(R.string.invalid_value), kilk.getError().toString());
        assertTrue(d.isShowing());
    }
}
