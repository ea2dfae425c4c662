/*
 * Runs the documents screens in TSD mode against the shop database. Helpers open today's list or
 * document 125, type a code and fire the search action, and then take the line dialog from the
 * edit fragment's child fragments. Results are checked on screen and also read straight from the
 * database with SQL. Saving and loading finish later, so checks wait with waitFor instead of
 * asserting at once. The app field holds the activity launched by openDocuments, which must run
 * before root, menu, dialog or pickDay are used.
 */
package com.example.konkurent.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.konkurent.AppTestBase;
import com.example.konkurent.MainActivity;
import com.example.konkurent.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Calendar;

/** Documents: a day's list, calendar, refresh; a document's lines found by typed code, edited and saved. */
public class DocumentsTest extends AppTestBase {

    /**
     * Set by openDocuments. It is null until then, so every helper reading it depends on that call
     * coming first.
     */
    private ActivityController<MainActivity> app;

    private View root() {
        // All searches start at the navigation host, so they only see the screen currently shown.
        return app.get().findViewById(R.id.nav_host_fragment_content_main);
    }

    private TextView shown(String text) {
        waitFor(text, () -> findText(root(), text) != null);
        // The TextView is returned, not the row. Callers take getParent() to reach the row's other
        // views, such as its edit button.
        return findText(root(), text);
    }

    /** Signed in with TSD, Documents picked in the drawer: today's list. */
    private void openDocuments() {
        signedIn(true);
        app = launch();
        drawer(app.get(), R.id.nav_documents);
        shown("Прихідна № 125");
    }

    /** Document no. 125 opened by its edit button, its lines loaded (newest on top). */
    private void openDocument125() {
        openDocuments();
        ((View) shown("Прихідна № 125").getParent()).findViewById(R.id.btnEdit).performClick();
        shown("1005 Сир твердий ваговий");
    }

    private void find(String code) {
        EditText input = root().findViewById(R.id.editTextCode);
        input.setText(code);
        // Setting the text alone starts no lookup. The search editor action is what the screen
        // handles, as when the keyboard's search key is pressed.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private void toast(String text) {
        // Only the latest toast is compared, and the wait ends as soon as it has this text.
        waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private AlertDialog dialog() {
        Fragment edit = shown(app.get());
        // The dialog is a child of the edit fragment shown in the nav host. It appears only after
        // the code lookup completes, hence the wait.
        waitFor("line dialog", () -> edit.getChildFragmentManager().findFragmentByTag("DocrecDialogFragment") != null);
        // Idle lets the dialog fragment create and show its dialog, so getDialog returns it rather
        // than nothing.
        idle();
        return (AlertDialog) ((DialogFragment) edit.getChildFragmentManager()
                .findFragmentByTag("DocrecDialogFragment")).getDialog();
    }

    /** Types quantity and price and presses "Прийняти"; gives the field's error, if any. */
    private static CharSequence enter(AlertDialog d, String qnt, String price) {
        EditText kilk = d.findViewById(R.id.editTextKilk), cost = d.findViewById(R.id.editTextPrice);
        // Both errors are cleared first, so a message left from an earlier call is not mistaken
        // for this call's result.
        kilk.setError(null);
        cost.setError(null);
        kilk.setText(qnt);
        cost.setText(price);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The quantity field's error is returned before the price field's. Null means both values
        // were accepted.
        return kilk.getError() != null ? kilk.getError() : cost.getError();
    }

    /** QNT, PRICE, SUMMA of the item's line in document 1, read straight from the shop database. */
    private static String line(String code) {
        try (Connection c = shopDb()) {
            PreparedStatement s = c.prepareStatement("select r.QNT, r.PRICE, r.SUMMA from T_DOCRECS r join T_NOMENS n"
                    + " on n.NOMEN_ID = r.NOMEN_ID where r.DOCUMENT_ID = ? and n.CODE = ?");
            // The document id is fixed at 1, so a line is found only by the item code within that
            // document.
            s.setInt(1, 1);
            s.setString(2, code);
            ResultSet rs = s.executeQuery();
            // The three columns are joined with spaces, for example "3.000 50.50 151.50". The
            // result is null when the document has no line for the code.
            return rs.next() ? rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3) : null;
        } catch (Exception e) {
            // Any SQL failure becomes an AssertionError carrying its cause, so the test fails with
            // the real reason.
            throw new AssertionError(e);
        }
    }

    private MenuItem menu(int id) {
        return ((Toolbar) app.get().findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    private void pickDay(Calendar day) {
        // The calendar item is passed to the activity as if picked from the options panel. That
        // opens a DatePickerDialog, which is then taken as the latest dialog.
        app.get().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu(R.id.calendar));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH and DatePicker months are both zero-based, so the values are passed
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void editDocumentLineFoundByTypedCode() {
        openDocument125();
        find("4820106000065"); // buckwheat's barcode: not in the document yet
        AlertDialog d = dialog();
        // A null result means both fields were accepted, so the dialog must close.
        assertNull(enter(d, "3", "50.5"));
        assertFalse(d.isShowing());
        ((RecyclerView) root().findViewById(R.id.recyclerViewTSD)).scrollToPosition(0); // the new line is on top
        View row = (View) shown("1006 Гречка 1 кг").getParent();
        assertEquals("К-ть: 3", ((TextView) row.findViewById(R.id.nomenInfo)).getText().toString());
        assertEquals("Ціна: 50.5грн", ((TextView) row.findViewById(R.id.nomenPrice)).getText().toString());
        // The sum shown is quantity times price: 3 × 50.5 = 151.5.
        assertEquals("Сума: 151.5грн", ((TextView) row.findViewById(R.id.nomenSum)).getText().toString());
        // The save completes after the screen updates, so the test polls the database until the
        // line holds three decimals for quantity and two for price and sum.
        waitFor("line saved", () -> "3.000 50.50 151.50".equals(line("1006")));
    }

    @Test
    public void oneHardwareEnterOpensOneLineDialog() {
        openDocument125();
        EditText input = root().findViewById(R.id.editTextCode);
        input.setText("1002");
        // This simulates a hardware Enter key press on the code field, not the editor action used
        // by find.
        pressEnter(input);
        dialog();
        settle();
        // Exactly one child fragment, the line dialog, may exist. A second dialog opened by the
        // same key press would make the count two.
        assertEquals(1, shown(app.get()).getChildFragmentManager().getFragments().size());
    }

    @Test
    public void foundLineListedLowerShowsItsSumOnTop() {
        openDocument125();
        find("1001"); // milk: the lowest line, 20 x 31.20
        // Cancelling leaves the document unchanged. The found line is still expected to move to
        // the top.
        dialog().cancel();
        idle();
        View row = ((RecyclerView) root().findViewById(R.id.recyclerViewTSD)).getChildAt(0);
        assertEquals("1001 Молоко 2,5% 900 г", ((TextView) row.findViewById(R.id.nomenName)).getText().toString());
        // 20 × 31.20 = 624.0, now shown in the first child row instead of lower in the list.
        assertEquals("Сума: 624.0грн", ((TextView) row.findViewById(R.id.nomenSum)).getText().toString());
    }

    @Test
    public void refreshThatFailsClearsTheListAndShowsWhy() throws Exception {
        openDocuments();
        withShopDbDown(() -> {
            // onMenuItemSelected returns whether the refresh was taken, so the test retries until
            // the activity accepts it.
            waitFor("refresh taken", () -> app.get().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu(R.id.refresh)));
            TextView message = app.get().findViewById(R.id.textDocuments);
            // The message must become visible with something other than the loading text, which is
            // the error from the failed load.
            waitFor("the error", () -> message.isShown() && !message.getText().toString().startsWith("Завантажуємо"));
            // After the failure the old document no longer appears anywhere on the screen.
            assertNull(findText(root(), "Прихідна № 125"));
        });
    }

    @Test
    public void calendarPicksDayAndRefreshReloads() throws Exception {
        openDocuments();
        Calendar day = Calendar.getInstance();
        // Yesterday's list must hold document 124 and not today's 125.
        day.add(Calendar.DAY_OF_MONTH, -1);
        pickDay(day);
        shown("Прихідна № 124");
        assertNull(findText(root(), "№ 125"));

        // A day with no documents gives the empty-list message.
        day.set(2001, Calendar.JANUARY, 5);
        pickDay(day);
        shown("Не вдалося знайти жоден документ!");
        // The calendar item's title shows the picked day without a leading zero on the day, so 5
        // January 2001 reads "5.01.2001".
        assertEquals("5.01.2001", menu(R.id.calendar).getTitle().toString());

        pickDay(Calendar.getInstance());
        shown("Розхідна № 47");
        // nanoTime makes the mark unique, so a value left by an earlier run cannot satisfy the
        // check.
        String mark = "Звірено " + System.nanoTime();
        try (Connection c = shopDb()) {
            PreparedStatement s = c.prepareStatement("update T_DOCUMENTS set DOC_MARK = ? where DOCUMENT_ID = ?");
            s.setString(1, mark);
            s.setInt(2, 2);
            s.executeUpdate();
        }
        // The mark is written behind the app's back, so it can only appear if refresh reads the
        // documents again.
        waitFor("refresh taken", () -> app.get().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu(R.id.refresh)));
        shown(mark);
    }

    @Test
    public void unknownCodeDialogChecksAndRefusedSave() {
        openDocument125();
        find("999999");
        // An unknown code gives a toast and opens no dialog. A code shared by two items gives a
        // different toast.
        toast("Товар з кодом 999999 не знайдено");
        find("4820103000037"); // two items share it
        toast("Код 4820103000037 мають декілька товарів");

        // The line is saved before the dialog opens, so the last check proves nothing was written
        // by the refused entries.
        String before = line("1002");
        find("1002");
        AlertDialog d = dialog();
        assertEquals("Поле не може бути порожнім", enter(d, "", "30"));
        assertEquals("Поле не може бути порожнім", enter(d, "1", ""));
        // A quantity of 10001 is refused as out of range. The following calls check a zero price,
        // a lone dot and a comma decimal.
        assertEquals("Невірне значення", enter(d, "10001", "30"));
        assertEquals("Невірне значення", enter(d, "1", "0"));
        assertEquals("Невірне значення", enter(d, ".", "30")); // not numbers
        assertEquals("Невірне значення", enter(d, "1", "2,5"));
        EditText cost = d.findViewById(R.id.editTextPrice);
        cost.setError(null);
        cost.setText(",");
        cost.onEditorAction(EditorInfo.IME_ACTION_DONE); // the keyboard's Done checks as the button does
        assertEquals("Невірне значення", cost.getError().toString());
        // After every refused entry the dialog stays open.
        assertTrue(d.isShowing());
        assertNull(enter(d, "2.5", "30")); // a piece item
        // Both fields pass their own checks, but the save is refused by a toast because the item
        // is counted in pieces.
        toast("Штучний товар: кількість має бути цілою");
        // The database line is unchanged after the refused entries.
        assertEquals(before, line("1002"));
    }
}
