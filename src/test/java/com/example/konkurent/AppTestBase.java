package com.example.konkurent;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import androidx.fragment.app.Fragment;

import com.example.konkurent.ui.settings.SettingSet;
import com.google.android.material.navigation.NavigationView;

import org.firebirdsql.management.FBMaintenanceManager;
import org.firebirdsql.management.MaintenanceManager;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the job tests: the stand-ins' addresses, waiting for the app's worker threads
 * and HTTP callbacks, and finding views by their text.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    public static final String DB = System.getProperty("konkurent.db", "/var/lib/firebird/3.0/data/konkurent.fdb");
    public static final String ACCOUNT = System.getProperty("konkurent.account.url", "http://127.0.0.1:8180/");
    public static final String PHONE = "0501111111", PASSWORD = "pass1";

    /** A direct connection to the shop database stand-in, to check what the app stored. */
    protected static Connection shopDb() throws SQLException {
        return DriverManager.getConnection("jdbc:firebirdsql://127.0.0.1:3050/" + DB + "?encoding=UTF8", "SYSDBA", "masterkey");
    }

    /** Runs the steps while the shop database is shut down (it can't be reached), then brings it back. */
    protected static void withShopDbDown(Runnable steps) throws SQLException {
        FBMaintenanceManager db = new FBMaintenanceManager();
        db.setServerName("127.0.0.1");
        db.setDatabase(DB);
        db.setUser("SYSDBA");
        db.setPassword("masterkey");
        db.shutdownDatabase(MaintenanceManager.OPERATION_MODE_FULL_SHUTDOWN, MaintenanceManager.SHUTDOWNEX_FORCE, 0);
        try {
            steps.run();
        } finally {
            db.bringDatabaseOnline();
        }
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signed in as the seed user, with the stand-in shop database picked. */
    protected SettingSet signedIn(boolean tsd) {
        SettingSet s = new SettingSet(context());
        String[] tokens = login(PHONE, PASSWORD);
        s.setAccess_token(tokens[0]);
        s.setRefresh_token(tokens[1]);
        s.setSmart_connect(false);
        s.set_base("127.0.0.1", DB, 1);
        s.setIs_tsd(tsd);
        return s;
    }

    /** Logs in straight against the account stand-in: {access token, refresh token}. */
    protected static String[] login(String phone, String password) {
        String body = post("login", "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\"}");
        return new String[]{field(body, "access_token"), field(body, "refresh_token")};
    }

    protected static String post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ACCOUNT + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream o = c.getOutputStream()) {
                o.write(json.getBytes(StandardCharsets.UTF_8));
            }
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String field(String json, String name) {
        int i = json.indexOf("\"" + name + "\"");
        int start = json.indexOf('"', json.indexOf(':', i) + 1) + 1;
        return json.substring(start, json.indexOf('"', start));
    }

    private final List<ActivityController<MainActivity>> launched = new ArrayList<>();

    /** MainActivity started; get() gives the current instance, also after the app recreates it. */
    protected ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> a = Robolectric.buildActivity(MainActivity.class).setup();
        launched.add(a);
        idle();
        return a;
    }

    /** Ends the test's activities, so that late HTTP answers find no screen in the next test. */
    @After
    public void closeActivities() {
        for (ActivityController<MainActivity> a : launched) a.close();
    }

    /** Picks a drawer item, as a user does, and gives the screen it shows. */
    protected static Fragment drawer(MainActivity a, int itemId) {
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        idle();
        return shown(a);
    }

    /** The screen that the navigation host shows. */
    protected static Fragment shown(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (worker threads and HTTP calls post to it). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A hardware Enter on the field, as a TSD scanner ends each code: key-down, then key-up. */
    protected static void pressEnter(View field) {
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Waits until the app's worker threads (unnamed, "Thread-N") have ended and runs what they posted. */
    protected static void settle() {
        waitFor("the app's worker threads", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("Thread-")));
        idle();
    }

    /** The first shown TextView (or Button) under root whose text contains the given text. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown()
                && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
