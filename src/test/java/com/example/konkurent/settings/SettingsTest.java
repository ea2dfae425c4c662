/*
 * Checks that choices made on the settings screen drive the rest of the app. Smart connect
 * switches the address and database entries off and on and is stored in SettingSet. Typed address
 * and database show as summaries, and TSD mode is stored. A final search in price check shows the
 * typed connection is the one used. Rows are found by visible title, so the titles here must match
 * the screen text.
 */
package com.example.konkurent.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.preference.Preference;

import com.example.konkurent.AppTestBase;
import com.example.konkurent.MainActivity;
import com.example.konkurent.R;
import com.example.konkurent.ui.settings.SettingSet;
import com.example.konkurent.ui.settings.SettingsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTestBase {

    /** Taps the settings row with the given title. */
    private static void tap(SettingsFragment f, String title) {
        // Clicks every row whose views contain the title; only rows laid out in the list view are
        // reached.
        ViewGroup list = f.getListView();
        for (int i = 0; i < list.getChildCount(); i++)
            if (findText(list.getChildAt(i), title) != null) list.getChildAt(i).performClick();
        idle();
    }

    /** Taps a text row, types the value into its dialog and presses OK. */
    private static void type(SettingsFragment f, String title, String value) {
        // android.R.id.edit and button1 are the platform ids of the text preference dialog's field
        // and its positive button.
        tap(f, title);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(android.R.id.edit)).setText(value);
        d.findViewById(android.R.id.button1).performClick();
        idle();
    }

    @Test
    public void settingsDriveTsdSmartConnectAndShopConnection() {
        // Settings start at another address and database path, so the final search can only
        // succeed through the values typed later.
        signedIn(false).set_base("127.0.0.2", "/nowhere.fdb", 1);
        MainActivity a = launch().get();
        SettingsFragment f = (SettingsFragment) drawer(a, R.id.nav_settings);
        Preference ip = f.findPreference("ip_address"), base = f.findPreference("base");
        assertTrue(ip.isEnabled() && base.isEnabled());
        tap(f, "Розумне підключення");
        assertFalse(ip.isEnabled() || base.isEnabled());
        // A new SettingSet reads the stored value, so this checks what was saved rather than the
        // switch's look.
        assertTrue(new SettingSet(context()).getSmart_connect());
        tap(f, "Розумне підключення");
        assertTrue(ip.isEnabled() && base.isEnabled());
        assertFalse(new SettingSet(context()).getSmart_connect());

        type(f, "IP-адреса бази", "127.0.0.1");
        type(f, "База даних", DB);
        assertEquals("127.0.0.1", ip.getSummary().toString());
        assertEquals(DB, base.getSummary().toString());
        tap(f, "Режим ТЗД");
        assertTrue(new SettingSet(context()).get_tsd());

        // Price check now takes a typed code and searches the typed address and database.
        drawer(a, R.id.nav_pricecheck);
        EditText code = a.findViewById(R.id.editTextCode);
        assertNotNull(code);
        assertTrue(code.isShown());
        code.setText("4820101000022");
        a.findViewById(R.id.btnSrc).performClick();
        // The list is searched for the item's name rather than a row index, so any row order
        // passes.
        waitFor("item listed", () -> findText(a.findViewById(R.id.recyclerViewTSD), "Кефір 1% 900 г") != null);
    }
}
