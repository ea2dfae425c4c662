/*
 * Tests the home screen's shop list and connection settings. setUp signs in and stores two shops,
 * each with a local and a global address. Each test launches and waits until both shop cards are
 * listed and the account poll has stored the caller's address. It then taps cards or the local
 * switch and reads SettingSet to see which address and base id were applied. One test points the
 * account client at a local HTTP server that fails every poll, to check that refresh keeps
 * polling.
 */
package com.example.konkurent.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.konkurent.AppTestBase;
import com.example.konkurent.MainActivity;
import com.example.konkurent.R;
import com.example.konkurent.db.DatabaseHelper;
import com.example.konkurent.ui.settings.SettingSet;
import com.google.android.material.navigation.NavigationView;

import com.example.konkurent.ui.authentication.RetrofitClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

public class HomeTest extends AppTestBase {
    /**
     * Set by start, or by launch in the failing-server test. Every helper reads the current
     * activity from it.
     */
    private ActivityController<MainActivity> app;

    /** Shop 1 (local 127.0.0.2, global 127.0.0.1) and shop 2 (local 127.0.0.3, global localhost); listed last first. */
    @Before
    public void setUp() {
        signedIn(false);
        // try-with-resources closes the helper once both records are inserted. Both shops use the
        // same database path, DB.
        try (DatabaseHelper h = new DatabaseHelper(context())) {
            h.insertRecord("Сервер", "Магазин А", DB, "127.0.0.2", "127.0.0.1");
            h.insertRecord("Сервер", "Магазин Б", DB, "127.0.0.3", "localhost");
        }
    }

    @Test
    public void shopsListedTapAppliesShopSwitchAndRefresh() {
        start();
        // The list shows the last inserted shop first, so card 0 is shop 2 and card 1 is shop 1.
        assertEquals("Магазин Б", ((TextView) shop(0).findViewById(R.id.shopAdr)).getText().toString());
        // Before any tap only the second card has a tint.
        assertNull(shop(0).findViewById(R.id.cardShop).getBackgroundTintList());
        assertNotNull(shop(1).findViewById(R.id.cardShop).getBackgroundTintList());

        shop(0).performClick();
        idle();
        // The tap moves the tint to the tapped card and removes it from the other.
        assertNotNull(shop(0).findViewById(R.id.cardShop).getBackgroundTintList());
        assertNull(shop(1).findViewById(R.id.cardShop).getBackgroundTintList());
        // Tapping shop 2 applies its local address and base id 2.
        assertSettings("127.0.0.3", 2);
        assertEquals(DB, new SettingSet(context()).get_base());
        // The drawer header takes the name of the tapped shop.
        assertEquals("Магазин Б", ((TextView) ((NavigationView) app.get().findViewById(R.id.nav_view))
                .getHeaderView(0).findViewById(R.id.textSelectShop)).getText().toString());

        View local = app.get().findViewById(R.id.switchType);
        local.performClick();
        // Each switch click toggles between shop 2's global and local addresses, and the base id
        // stays 2.
        assertSettings("localhost", 2);
        local.performClick();
        assertSettings("127.0.0.3", 2);

        TextView msgCount = app.get().findViewById(R.id.msgCount);
        // Clearing the counter first makes the wait see a value written by the new poll, not the
        // one from start.
        msgCount.setText("");
        app.get().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.refreshBase));
        // The refresh menu item triggers a new account poll, which writes the count text again.
        waitFor("poll again", () -> msgCount.getText().toString().equals("Важливих сповіщень: 1"));
    }

    @Test
    public void smartConnectAndSwitchWithoutTappedShop() {
        SettingSet s = new SettingSet(context());
        s.setSmart_connect(true);
        // Base id -1 stores only an address and a database, with no shop chosen.
        s.set_base("127.0.0.1", DB, -1);
        // no shop saved: the first listed is applied; the caller's address is not yet known, so global
        start();
        SwitchCompat local = app.get().findViewById(R.id.switchType);
        // The switch starts off, which means global.
        assertFalse(local.isChecked());
        // The first listed shop, shop 2, is applied with its global address.
        assertSettings("localhost", 2);
        // without a tapped shop the switch takes the saved shop's addresses
        local.performClick();
        assertSettings("127.0.0.3", 2);
        local.performClick();
        assertSettings("localhost", 2);
        // the caller's address (127.0.0.1, from the account server) is shop 1's global one: local
        shop(1).performClick();
        idle();
        // Tapping shop 1 turns the switch on and applies its local address with base id 1.
        assertTrue(local.isChecked());
        assertSettings("127.0.0.2", 1);
        shop(0).performClick();
        idle();
        // Shop 2's global address is not the caller's address, so tapping it turns the switch off
        // again.
        assertFalse(local.isChecked());
        assertSettings("localhost", 2);
    }

    @Test
    public void refreshWorksAgainAfterTheAccountServerFails() throws Exception {
        AtomicInteger polls = new AtomicInteger();
        // Port 0 lets the system pick a free port, which the URL below reads back.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/update", x -> {
            polls.incrementAndGet();
            // Every /update call is counted and answered with status 500 and no body (length -1).
            x.sendResponseHeaders(500, -1);
            x.close();
        });
        failing.start();
        Field client = RetrofitClient.class.getDeclaredField("retrofit");
        client.setAccessible(true);
        // The static retrofit field is cleared before the URL property changes. The same reset in
        // finally leaves no client tied to this server for later tests.
        client.set(null, null);
        System.setProperty("konkurent.account.url", "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
        try {
            app = launch();
            // Launching makes the first poll, which fails.
            waitFor("first poll", () -> polls.get() == 1);
            // Each refresh must add exactly one poll even though every earlier one failed.
            // expected is copied from poll so the lambda captures a fixed value.
            for (int poll = 2; poll <= 3; poll++) {
                app.get().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.refreshBase));
                int expected = poll;
                waitFor("poll " + poll, () -> polls.get() == expected);
            }
        } finally {
            // The shared account URL is restored and the server stopped even when a wait fails.
            System.setProperty("konkurent.account.url", ACCOUNT);
            client.set(null, null);
            failing.stop(0);
        }
    }

    private void start() {
        app = launch();
        // Both conditions must hold. Two laid-out cards mean the list is loaded, and the stored
        // caller address means the account poll has answered.
        waitFor("shops and the account poll", () -> ((RecyclerView) app.get().findViewById(R.id.recyclerView)).getChildCount() == 2
                && "127.0.0.1".equals(new SettingSet(context()).getMy_ip()));
    }

    private View shop(int position) {
        // getChildAt indexes laid-out rows. With two short cards these match list positions.
        return ((RecyclerView) app.get().findViewById(R.id.recyclerView)).getChildAt(position);
    }

    private void assertSettings(String ip, int baseId) {
        SettingSet s = new SettingSet(context());
        // The applied address and base id are read from the saved settings, not from the screen.
        assertEquals(ip, s.get_ip());
        assertEquals(baseId, s.getBase_id());
    }
}
