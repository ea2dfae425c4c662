/*
 * Checks which screen the app starts on. Without a saved access token, MainActivity puts the
 * sign-in screen straight into the content root with no drawer. After signedIn saves tokens, a new
 * launch shows the drawer and home.
 */
package com.example.konkurent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.example.konkurent.ui.authentication.SingInFragment;
import com.example.konkurent.ui.home.HomeFragment;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsSignInWithoutTokenAndHomeWithOne() {
        MainActivity signedOut = launch().get();
        assertNotNull(signedOut.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertEquals(SingInFragment.class, signedOut.getSupportFragmentManager()
                .findFragmentById(android.R.id.content).getClass());
        assertNull(signedOut.findViewById(R.id.drawer_layout));

        // Tokens saved here are read by the next launch.
        signedIn(false);
        MainActivity home = launch().get();
        assertNotNull(home.findViewById(R.id.drawer_layout));
        assertEquals(HomeFragment.class, shown(home).getClass());
    }
}
