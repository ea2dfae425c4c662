/*
 * Tests the marketing screens against the shop database. openMarketing signs in, launches and
 * opens the tile list. open taps a tile and waits for its InfoActionFragment's items, and add
 * opens an EditActionFragment from the first tile's button. The tests fill fields, pick dates and
 * a maker in dialogs, press done and wait for the confirming toast. A fresh launch then reads the
 * stored values back. Other tests cover form messages that keep the form open, a save that fails
 * after the user has left, and an error text shown instead of tiles.
 */
package com.example.konkurent.marketing;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.konkurent.AppTestBase;
import com.example.konkurent.MainActivity;
import com.example.konkurent.R;
import com.example.konkurent.ui.marketing.EditActionFragment;
import com.example.konkurent.ui.marketing.InfoActionFragment;
import com.example.konkurent.ui.marketing.MarketingFragment;
import com.google.android.material.slider.Slider;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Calendar;

public class MarketingTest extends AppTestBase {

    @Test
    public void listsActionsThenViewsAndChangesOne() {
        ActivityController<MainActivity> app = openMarketing();
        RecyclerView rv = tiles(app);
        // Position 0 is the add tile, so action tiles start at position 1.
        assertNotNull(rv.getChildAt(0).findViewById(R.id.btnAdd));
        // seed actions 1-3: profit and filter labels from their rules XML, item counts from their packs
        assertTile(rv.getChildAt(1), "-10%", "до ", "Задіяно: 3 товарів");
        // The filter label is matched by containment, so only part of the tile's parameter text
        // needs to match.
        assertTile(rv.getChildAt(2), "-5₴", "від 2-x штук", "Задіяно: 2 товарів");
        assertTile(rv.getChildAt(3), "ГУРТ", "08:00-11:00", "Задіяно: 1 товарів");
        // Action 1's tile has the light background and action 3's the gray one.
        assertEquals(color(R.color.colorBackgroundLight), background(rv.getChildAt(1)));
        assertEquals(color(R.color.bgGray), background(rv.getChildAt(3)));

        View info = open(app, 1);
        // Three items are listed for action 1, as the tile counted.
        assertEquals(3, ((RecyclerView) info.findViewById(R.id.makerRecycler)).getAdapter().getItemCount());
        assertNotNull(findText(info, "Кефір 1% 900 г"));
        View done = info.findViewById(R.id.btnDone);
        info.findViewById(R.id.checkboxActive).performClick();
        // Done appears once a field differs from the stored action. Toggling the same checkbox
        // back hides it again.
        assertTrue(done.isShown());
        info.findViewById(R.id.checkboxActive).performClick();
        assertFalse(done.isShown());

        String name = "Змінена " + System.nanoTime();
        // The current fix state is noted so the test can check after reload that it was inverted.
        boolean fixed = ((CheckBox) info.findViewById(R.id.checkboxFix)).isChecked();
        ((EditText) info.findViewById(R.id.editActionName)).setText(name);
        ((EditText) info.findViewById(R.id.priority)).setText("."); // being typed, not yet a number
        ((EditText) info.findViewById(R.id.priority)).setText("777");
        // Unlike setText, this click goes through the checkbox's own click handling.
        info.findViewById(R.id.checkboxFix).performClick();
        info.findViewById(R.id.dateEnd).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 4 is zero-based May, so the field later reads 17.05.2031.
        picker.updateDate(2031, 4, 17);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(done.isShown());
        done.performClick();
        waitFor("update", () -> "Зміни застосовані!".equals(ShadowToast.getTextOfLatestToast()));
        // A successful save returns to the tile list.
        assertTrue(shown(app) instanceof MarketingFragment);

        // a fresh start reads the changes back from the database
        app = openMarketing();
        info = open(app, 1);
        assertEquals(name, ((EditText) info.findViewById(R.id.editActionName)).getText().toString());
        // The priority comes back as "777.0", not as the "777" typed.
        assertEquals("777.0", ((EditText) info.findViewById(R.id.priority)).getText().toString());
        assertEquals(!fixed, ((CheckBox) info.findViewById(R.id.checkboxFix)).isChecked());
        // The date is read back as day.month.year with two-digit day and month.
        assertEquals("17.05.2031", ((EditText) info.findViewById(R.id.dateEnd)).getText().toString());
    }

    @Test
    public void actionWithoutEndDateTakesALaterBeginDate() throws Exception {
        try (Connection c = shopDb()) { // seed action 3 as it was: no dates
            PreparedStatement p = c.prepareStatement("update T_MK_ACTIONS set DATE_BEGIN = null, DATE_END = null where MK_ACTION_ID = ?");
            p.setInt(1, 3);
            p.executeUpdate();
        }
        ActivityController<MainActivity> app = openMarketing();
        View info = open(app, 3);
        // Next year makes the picked begin date later than today.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        info.findViewById(R.id.dateBegin).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, 4, 17);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The action was stored with no end date. Saving with only a begin date must still
        // succeed.
        info.findViewById(R.id.btnDone).performClick();
        waitFor("update", () -> "Зміни застосовані!".equals(ShadowToast.getTextOfLatestToast()));

        info = open(openMarketing(), 3);
        // The begin date survives a fresh launch.
        assertEquals("17.05." + year, ((EditText) info.findViewById(R.id.dateBegin)).getText().toString());
    }

    @Test
    public void createsAnActionForAMakerPickedInTheDialog() {
        ActivityController<MainActivity> app = openMarketing();
        View form = add(app);
        String name = "Нова " + System.nanoTime();
        ((EditText) form.findViewById(R.id.editActionName)).setText(name);
        ((Slider) form.findViewById(R.id.discountSlider)).setValue(35);
        // Together with the count of 3 typed below, the tile's filter text reads "від 3-x штук".
        // The slider value of 35 shows as -35%.
        form.findViewById(R.id.countCheckbox).performClick();
        ((EditText) form.findViewById(R.id.editActionCount)).setText("3");
        // The maker filter opens a dialog listing makers loaded from the database.
        form.findViewById(R.id.checkboxMaker).performClick();
        form.findViewById(R.id.editFilter).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The maker list arrives later, so the test waits until a name is present.
        waitFor("makers", () -> findText(dialog.getWindow().getDecorView(), "Аква Джерело") != null);
        TextView first = findText(dialog.getWindow().getDecorView(), "Зернятко");
        first.performClick();
        // Two makers are tapped in turn. Only the last pick stays marked, so the first one's
        // background is transparent.
        findText(dialog.getWindow().getDecorView(), "Аква Джерело").performClick();
        idle();
        assertEquals("only the last pick is green", Color.TRANSPARENT, ((ColorDrawable) first.getBackground()).getColor());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The accepted maker is shown as the filter field's hint.
        assertEquals("Аква Джерело", ((TextView) form.findViewById(R.id.editFilter)).getHint().toString());
        form.findViewById(R.id.btnDone).performClick();
        waitFor("insert", () -> "Акція успішно створена!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(app) instanceof MarketingFragment);
        // The new tile is last in the list, and only laid-out rows are searched. Scrolling to the
        // last position brings it into view before the search.
        waitFor("new tile", () -> {
            RecyclerView rv = tiles(app);
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return findText(rv, name) != null;
        });
        // The new action covers two items, those of the picked maker.
        assertTile(tiles(app).findContainingItemView(findText(tiles(app), name)),
                "-35%", "від 3-x штук", "Задіяно: 2 товарів");
    }

    @Test
    public void formChecksKeepTheFormWithTheirMessage() {
        ActivityController<MainActivity> app = openMarketing();
        View form = add(app);
        View done = form.findViewById(R.id.btnDone);
        // Done is pressed with an empty name.
        done.performClick();
        assertKept(app, done, "\u0412\u0432\u0435\u0434\u0456\u0442\u044c \u043d\u0430\u0437\u0432\u0443 \u0430\u043a\u0446\u0456\u0457!");
        assertNotNull(((EditText) form.findViewById(R.id.editActionName)).getError());

        ((EditText) form.findViewById(R.id.editActionName)).setText("Без суми");
        // Choosing the second discount type hides the percent field and shows the sum field, so
        // the sum becomes required.
        AutoCompleteTextView type = form.findViewById(R.id.discountTypeDropdown);
        type.showDropDown();
        idle();
        type.setListSelection(1);
        type.performCompletion();
        idle();
        assertTrue(form.findViewById(R.id.discountSum).isShown());
        assertFalse(form.findViewById(R.id.discountPercent).isShown());
        done.performClick();
        assertKept(app, done, "\u0412\u0432\u0435\u0434\u0456\u0442\u044c \u0441\u0443\u043c\u0443 \u0437\u043d\u0438\u0436\u043a\u0438!");

        ((EditText) form.findViewById(R.id.editActionSum)).setText("15");
        // The group filter is checked with no group chosen, which gives the filter field an error.
        form.findViewById(R.id.checkboxGroup).performClick();
        done.performClick();
        assertKept(app, done, "\u0412\u0438\u0431\u0435\u0440\u0456\u0442\u044c \u0433\u0440\u0443\u043f\u0443 \u0442\u043e\u0432\u0430\u0440\u0456\u0432!");
        assertNotNull(((EditText) form.findViewById(R.id.editFilter)).getError());
    }

    private static void assertKept(ActivityController<MainActivity> app, View done, String message) {
        // Idle lets the posted toast appear before it is read. Done must still be enabled after
        // the refusal, so the form can be submitted again.
        idle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertTrue(shown(app) instanceof EditActionFragment);
        assertTrue(done.isEnabled());
    }

    @Test
    public void aSaveFailingAfterTheActionIsLeftIsDropped() throws Exception {
        ActivityController<MainActivity> app = openMarketing();
        View info = open(app, 2);
        ((EditText) info.findViewById(R.id.priority)).setText("555");
        // Every step inside runs while the database is unreachable, so this save fails.
        withShopDbDown(() -> {
            // After this click, the loop below yields until no thread with a default Thread- name
            // remains, so the failed save has finished before Cancel is pressed.
            info.findViewById(R.id.btnDone).performClick();
            // the failure is posted; the user leaves before it is shown
            while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("Thread-"))) Thread.yield();
            // Cancel leaves the action screen. Executing the pending transactions makes the
            // fragment actually leave before idle delivers the posted failure.
            info.findViewById(R.id.btnCancel).performClick();
            app.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                    .getChildFragmentManager().executePendingTransactions();
            idle();
        });
        // The failure arrives after the action screen has closed and leaves the tile list shown.
        assertTrue(shown(app) instanceof MarketingFragment);
    }

    @Test
    public void listShowsTheDatabaseErrorInPlaceOfTiles() {
        // The base points at a database file the test expects to fail to open, so loading the
        // tiles ends in an error.
        signedIn(true).set_base("127.0.0.1", "/var/lib/firebird/3.0/data/missing9.fdb", 1);
        ActivityController<MainActivity> app = launch();
        drawer(app.get(), R.id.nav_marketing);
        TextView text = app.get().findViewById(R.id.textMarketing);
        // The loading text is replaced by the error message.
        waitFor("error", () -> !text.getText().toString().startsWith("Завантажуєм"));
        assertTrue(text.isShown() && text.getText().length() > 0);
        // The error takes the tiles' place, so the list is hidden.
        assertFalse(tiles(app).isShown());
    }

    /** Marketing opened from the drawer, its tiles loaded. */
    private ActivityController<MainActivity> openMarketing() {
        signedIn(true);
        ActivityController<MainActivity> app = launch();
        drawer(app.get(), R.id.nav_marketing);
        // The list can be absent before the drawer change takes effect, hence the null check. More
        // than one child means at least one action tile beside the add tile.
        waitFor("action tiles", () -> tiles(app) != null && tiles(app).getChildCount() > 1);
        return app;
    }

    /** Opens the tile at the position, waits for the items of its action. */
    private static View open(ActivityController<MainActivity> app, int position) {
        tiles(app).getChildAt(position).performClick();
        idle();
        assertTrue(shown(app) instanceof InfoActionFragment);
        View info = shown(app).getView();
        // The item list is shown only after the action's items have loaded.
        waitFor("action items", () -> info.findViewById(R.id.makerRecycler).isShown());
        return info;
    }

    /** Opens the form from the add tile. */
    private static View add(ActivityController<MainActivity> app) {
        // The add button lives inside tile 0, not on the list itself.
        tiles(app).getChildAt(0).findViewById(R.id.btnAdd).performClick();
        idle();
        assertTrue(shown(app) instanceof EditActionFragment);
        return shown(app).getView();
    }

    private static RecyclerView tiles(ActivityController<MainActivity> app) {
        // Returns null while the marketing screen is not shown.
        return app.get().findViewById(R.id.recyclerViewMarketing);
    }

    private static Fragment shown(ActivityController<MainActivity> app) {
        return shown(app.get());
    }

    private static void assertTile(View tile, String profit, String filter, String count) {
        assertEquals(profit, ((TextView) tile.findViewById(R.id.actionText)).getText().toString());
        // Containment is used because the parameter text can hold more than the filter label, as
        // with the bare "до " prefix.
        assertTrue(((TextView) tile.findViewById(R.id.actionParam)).getText().toString().contains(filter));
        assertEquals(count, ((TextView) tile.findViewById(R.id.actionCount)).getText().toString());
    }

    private int color(int id) {
        return ContextCompat.getColor(context(), id);
    }

    private static int background(View tile) {
        // Each tile's colour is read from its frameBack view, which is expected to have a plain
        // ColorDrawable background.
        return ((ColorDrawable) tile.findViewById(R.id.frameBack).getBackground()).getColor();
    }
}
