/*
 * Prints what a user would see. print walks the view tree depth first and writes each shown text,
 * so the output lists the sign-in fields, then the home screen after a real sign-in request.
 */
package com.example.konkurent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command (tools/start.sh), not a test: launches MainActivity under Robolectric, prints
 * the sign-in screen's texts, signs in as the seed user and prints the home screen's texts.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        ActivityController<MainActivity> app = launch();
        MainActivity activity = app.get();
        print("Sign-in screen", activity.findViewById(android.R.id.content));
        ((EditText) activity.findViewById(R.id.phoneField)).setText(PHONE);
        ((EditText) activity.findViewById(R.id.editTextPassword)).setText(PASSWORD);
        activity.findViewById(R.id.btnSingin).performClick();
        // The list exists before the shops arrive, so at least one row is also required before
        // printing.
        waitFor("home screen", () -> app.get().findViewById(R.id.recyclerView) != null
                && ((ViewGroup) app.get().findViewById(R.id.recyclerView)).getChildCount() > 0);
        print("Home screen", app.get().findViewById(R.id.drawer_layout));
    }

    private static void print(String title, View root) {
        System.out.println("==== " + title + " ====");
        texts(root);
    }

    private static void texts(View v) {
        // Hidden views and all their children are skipped.
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field prints its hint in brackets; a view with neither text nor hint prints
            // nothing.
            String s = t.getText().length() > 0 ? t.getText().toString() : "" + (t.getHint() == null ? "" : "[" + t.getHint() + "]");
            if (!s.isEmpty()) System.out.println(s);
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i));
    }
}
