/*
 * Drives the sign-in and registration screens, the password reset button, the home screen's server
 * calls and logout through MainActivity, as a user would. Outcomes are read from toasts, field
 * errors, the tokens saved in SettingSet and the row count of the local shop table. Tests that
 * start signed in write tokens to SettingSet before launch, since the activity reads them when it
 * starts. Answers arrive on other threads, so every check of them goes through waitFor.
 */
package com.example.konkurent.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.konkurent.AppTestBase;
import com.example.konkurent.MainActivity;
import com.example.konkurent.R;
import com.example.konkurent.db.DatabaseHelper;
import com.example.konkurent.ui.authentication.RegistrationFragment;
import com.example.konkurent.ui.authentication.SingInFragment;
import com.example.konkurent.ui.home.messages.MessagesFragment;
import com.example.konkurent.ui.settings.SettingSet;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AuthenticationTest extends AppTestBase {

    /**
     * Set by each test; the helpers reach the activity through it.
     */
    private ActivityController<MainActivity> app;

    /**
     * Goes through get() each time, so views are found in the current instance even after the app
     * recreates the activity.
     */
    private View view(int id) {
        return app.get().findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /**
     * The fragment placed directly in the content root, where sign-in and registration are shown.
     */
    private Fragment content() {
        return app.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Compares with the latest toast only, by exact text.
     */
    private void waitToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Only starts the request; callers wait for its result.
     */
    private void signIn(String phone, String password) {
        type(R.id.phoneField, phone);
        type(R.id.editTextPassword, password);
        view(R.id.btnSingin).performClick();
    }

    /**
     * Counts rows of the local shop table; both the helper and the cursor are closed.
     */
    private int shops() {
        try (DatabaseHelper db = new DatabaseHelper(context()); Cursor c = db.getAllRecords()) {
            return c.getCount();
        }
    }

    /**
     * A saved session with no database picked, unlike signedIn; the values need not be valid.
     */
    private SettingSet tokens(String access, String refresh) {
        SettingSet s = new SettingSet(context());
        s.setAccess_token(access);
        s.setRefresh_token(refresh);
        s.setSmart_connect(false);
        return s;
    }

    /**
     * A full sign-out means the sign-in screen is shown, the access token is cleared and the shop
     * table is empty.
     */
    private void waitSignInScreen() {
        waitFor("sign-in screen", () -> content() instanceof SingInFragment && view(R.id.btnSingin) != null);
        assertNull(new SettingSet(context()).getAccess_token());
        assertEquals(0, shops());
    }

    @Test
    public void signInSavesSessionAndShowsShops() {
        app = launch();
        signIn(PHONE, PASSWORD);
        waitFor("home with shops", () -> view(R.id.recyclerView) != null
                && findText(view(R.id.recyclerView), "Магазин Центральний") != null);
        SettingSet s = new SettingSet(context());
        assertNotNull(s.getAccess_token());
        assertNotNull(s.getRefresh_token());
        assertEquals("Іван Петренко", s.getUser_name());
        assertEquals(2, shops());
        assertNotNull(findText(view(R.id.recyclerView), "Магазин Вокзальний"));
        assertEquals("Іван Петренко", ((TextView) view(R.id.textUserName)).getText().toString());
    }

    @Test
    public void signInRefusesEmptyWrongUnproofedAndBanned() {
        app = launch();
        EditText phone = (EditText) view(R.id.phoneField), password = (EditText) view(R.id.editTextPassword);
        String empty = app.get().getString(R.string.empty_value);
        // Errors are checked right after the click, with no wait, so empty-field checks happen
        // before any request.
        view(R.id.btnSingin).performClick();
        assertEquals(empty, phone.getError().toString());
        // A blank password counts as empty.
        signIn(PHONE, " ");
        assertEquals(empty, password.getError().toString());

        // A wrong password gives a toast and a field error, shows the reset button and re-enables
        // sign-in.
        signIn(PHONE, "wrong");
        waitToast("Невірний логін або пароль!");
        assertEquals("Невірний пароль", password.getError().toString());
        assertEquals(View.VISIBLE, view(R.id.btnForget).getVisibility());
        assertTrue(view(R.id.btnSingin).isEnabled());

        // The other two seed accounts are refused with their own toasts, and neither leaves a
        // session or shops.
        signIn("0502222222", "pass2");
        waitToast("Спробуйте пізніше, обліковий запис на реєстрації!");
        signIn("0503333333", "pass3");
        waitToast("Акаунт заблоковано!");
        assertTrue(content() instanceof SingInFragment);
        assertNull(new SettingSet(context()).getAccess_token());
        assertEquals(0, shops());
    }

    @Test
    public void registrationPostsAndFillsPhoneOnSignIn() {
        app = launch();
        view(R.id.btnRegistration).performClick();
        idle();
        assertTrue(content() instanceof RegistrationFragment);
        String empty = app.get().getString(R.string.empty_value);
        // Each click reports only the first empty field, in the order phone, name, password.
        view(R.id.btnRegister).performClick();
        assertEquals(empty, ((EditText) view(R.id.phoneField)).getError().toString());
        // Varies per run so the registration is new; a nanoTime ending in 1234567 gives
        // 0671234567.
        String phone = "067" + (System.nanoTime() % 10000000);
        type(R.id.phoneField, phone);
        view(R.id.btnRegister).performClick();
        assertEquals(empty, ((EditText) view(R.id.editTextName)).getError().toString());
        type(R.id.editTextName, "Test User");
        view(R.id.btnRegister).performClick();
        assertEquals(empty, ((EditText) view(R.id.editTextPassword)).getError().toString());
        type(R.id.editTextPassword, "secret");
        view(R.id.btnRegister).performClick();
        // An accepted registration returns to sign-in with the phone filled in, and the new
        // account cannot sign in yet.
        waitToast("Реєстрацію прийнято, очікуйте підтвердження");
        waitFor("sign-in again", () -> content() instanceof SingInFragment);
        assertEquals(phone, ((EditText) view(R.id.phoneField)).getText().toString());
        signIn(phone, "secret");
        waitToast("Спробуйте пізніше, обліковий запис на реєстрації!");

        // Registering the same phone again is refused.
        view(R.id.btnRegistration).performClick();
        idle();
        type(R.id.phoneField, phone);
        type(R.id.editTextName, "Other");
        type(R.id.editTextPassword, "other");
        view(R.id.btnRegister).performClick();
        // The button stays disabled while the request runs, then is re-enabled with a retry label.
        assertFalse(view(R.id.btnRegister).isEnabled());
        waitToast("Registration failed");
        assertTrue(view(R.id.btnRegister).isEnabled());
        assertEquals("Повторити реєстрацію", ((TextView) view(R.id.btnRegister)).getText().toString());
        assertTrue(content() instanceof RegistrationFragment);
    }

    @Test
    public void passwordResetForKnownAndUnknownPhone() {
        app = launch();
        signIn(PHONE, "wrong");
        // The reset button appears only after a failed sign-in.
        waitFor("reset button", () -> view(R.id.btnForget).getVisibility() == View.VISIBLE);
        view(R.id.btnForget).performClick();
        // It hides at once on click, before the answer arrives.
        assertEquals(View.GONE, view(R.id.btnForget).getVisibility());
        waitToast("Запит на відновлення паролю відправлено очікуйте...");

        // An unknown phone gets a different toast.
        signIn("0509999999", "wrong");
        waitFor("reset button", () -> view(R.id.btnForget).getVisibility() == View.VISIBLE);
        view(R.id.btnForget).performClick();
        waitToast("Номер телефону не вірний!");
    }

    @Test
    public void homeShowsMessageCountAndUnpaidAlert() {
        // The session is saved before launch, so home loads the message count and the unpaid alert
        // without signing in.
        signedIn(false);
        app = launch();
        waitFor("message count", () -> ((TextView) view(R.id.msgCount)).getText().toString()
                .equals("Важливих сповіщень: 1"));
        waitFor("unpaid alert", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("У вас заборгованість по оплаті за техпідтримку!",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void homeRefreshesExpiredTokenAndRetries() {
        // A real refresh token paired with an access token the server does not know.
        String[] pair = login(PHONE, PASSWORD);
        tokens("unknown-access", pair[1]);
        app = launch();
        waitFor("message count", () -> ((TextView) view(R.id.msgCount)).getText().toString()
                .equals("Важливих сповіщень: 1"));
        SettingSet s = new SettingSet(context());
        // Both tokens change and the count is filled, so the refresh answer was saved and the call
        // was retried with it.
        assertNotEquals("unknown-access", s.getAccess_token());
        assertNotEquals(pair[1], s.getRefresh_token());
    }

    @Test
    public void homeDropsSessionOnBanAndRefusedRefresh() {
        String[] banned = login("0503333333", "pass3");
        // Valid tokens of the banned account.
        tokens(banned[0], banned[1]);
        // Seeds a local shop, so an empty table afterwards proves the session data was cleared.
        new DatabaseHelper(context()).insertRecord("s", "Магазин Ринковий", DB, "127.0.0.1", "localhost");
        app = launch();
        waitToast("Акаунт заблоковано!");
        waitSignInScreen();

        // Neither token is known, so the refresh itself is refused.
        tokens("unknown-access", "unknown-refresh");
        new DatabaseHelper(context()).insertRecord("s", "Магазин Центральний", DB, "127.0.0.1", "localhost");
        app = launch();
        waitToast("Деавторизовано!");
        waitSignInScreen();
    }

    @Test
    public void messageCardOpensUsersMessages() {
        signedIn(false);
        app = launch();
        // The card opens the messages screen with exactly the user's two messages.
        view(R.id.cardMessage).performClick();
        waitFor("messages", () -> view(R.id.recyclerView) != null
                && ((RecyclerView) view(R.id.recyclerView)).getChildCount() == 2);
        assertTrue(shown(app.get()) instanceof MessagesFragment);
        assertNotNull(findText(view(R.id.recyclerView), "Завантажено нові ціни."));
        assertNotNull(findText(view(R.id.recyclerView), "Ваш обліковий запис активний."));
    }

    @Test
    public void logoutFromDrawerAfterConfirm() {
        signedIn(false);
        new DatabaseHelper(context()).insertRecord("s", "Магазин Центральний", DB, "127.0.0.1", "localhost");
        app = launch();
        // The alert must be up first, so the dialog found after the logout action is the logout
        // dialog.
        waitFor("unpaid alert", () -> ShadowDialog.getLatestDialog() != null);
        NavigationView nav = (NavigationView) view(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button cancels: the dialog closes, and the token and the shop stay.
        dialog.getButton(Dialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNotNull(new SettingSet(context()).getAccess_token());
        assertEquals(1, shops());

        // Confirming with the positive button signs out fully.
        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitSignInScreen();
    }
}
