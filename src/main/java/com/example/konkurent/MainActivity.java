/*
 * Decides at start-up which screen to show from whether a stored access token exists. Without a
 * token it puts the sign-in fragment over the content area and stops. With one it builds the
 * toolbar, drawer and navigation graph. The navigation controller and app bar configuration built
 * in onCreate are then shared by the options menu, the up button and the drawer listener. Screens
 * reach back through BaseName, to write the chosen shop into the drawer header, and through Login,
 * whose success recreates the activity so onCreate reads the token again.
 */
package com.example.konkurent;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.example.konkurent.ui.authentication.ExitDialogFragment;
import com.example.konkurent.ui.authentication.Login;
import com.example.konkurent.ui.authentication.SingInFragment;
import com.example.konkurent.ui.home.BaseName;
import com.example.konkurent.ui.settings.SettingSet;
import com.google.android.material.navigation.NavigationView;

/**
 * Start of the app: the drawer with the navigation graph once signed in, else the sign-in screen.
 */
public class MainActivity extends AppCompatActivity implements BaseName, Login {

    /**
     * These three fields are only assigned on the signed-in path of onCreate; the signed-out path
     * returns before reaching them.
     */
    private AppBarConfiguration appBarConfiguration;
    private NavController navController;
    private NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SettingSet setting = new SettingSet(this);
        if (setting.getAccess_token() == null) {
            // Signed out: no navigation host, so no fragment restored from a signed-in state.
            super.onCreate(null);
            // android.R.id.content is the activity's root content frame, so the fragment fills the
            // window without any layout from setContentView.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new SingInFragment())
                    .commit();
            // Returning here skips all toolbar, drawer and navigation setup.
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        navController = navHostFragment.getNavController();
        // The seven listed destinations count as top-level, so on them the toolbar shows the
        // drawer icon instead of an up arrow; setOpenableLayout ties that icon to this drawer.
        appBarConfiguration = new AppBarConfiguration.Builder(R.id.nav_home, R.id.nav_pricecheck,
                R.id.nav_revision, R.id.nav_documents, R.id.nav_marketing, R.id.nav_statistics,
                R.id.nav_settings).setOpenableLayout(drawer).build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        // This replaces the item listener installed by setupWithNavController. Logout opens a
        // confirmation dialog instead of navigating, and every other item navigates as before.
        // Returning true marks the item as handled, and the drawer closes in both cases.
        navigationView.setNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.nav_logout) {
                new ExitDialogFragment().show(getSupportFragmentManager(), "exit");
            } else {
                NavigationUI.onNavDestinationSelected(item, navController);
            }
            drawer.closeDrawers();
            return true;
        });

        // The first header view of the navigation drawer holds the user-name and shop text fields.
        TextView userName = navigationView.getHeaderView(0).findViewById(R.id.textUserName);
        userName.setText(setting.getUser_name());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            // Settings is one of the top-level destinations, so it opens without an up arrow.
            navController.navigate(R.id.nav_settings);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The result is true when the controller handles up, which on a top-level destination
        // means opening the drawer. Otherwise the activity's default behaviour decides.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }

    /** The screens ask for the camera on this activity: the answer goes on to the screen shown. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The navigation host's primary navigation fragment is the destination currently shown.
        // When there is no host or no shown fragment, the result reaches only the super call.
        Fragment host = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        Fragment shown = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        if (shown != null) shown.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void updateBaseName(String title) {
        TextView shop = navigationView.getHeaderView(0).findViewById(R.id.textSelectShop);
        shop.setText(title);
    }

    @Override
    public void loginDone(boolean success) {
        // A failed sign-in leaves the sign-in screen in place. recreate() reruns onCreate, which
        // reads the token again.
        if (success) recreate();
    }
}
