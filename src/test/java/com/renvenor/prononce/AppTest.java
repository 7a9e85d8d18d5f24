/*
 * Robolectric base for the screen tests. start builds MainActivity through setup and keeps both
 * the controller and the activity, so click, openDrawer and pick always act on the activity from
 * the latest start, and a later start replaces it. idle runs the work posted to the main looper,
 * so clicks, dialogs and started intents have settled before a test asserts on them.
 */
package com.renvenor.prononce;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.speech.RecognitionService;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the main screen as the host does; what the tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    ActivityController<MainActivity> controller;
    MainActivity main;

    MainActivity start(Intent intent) {
        // setup() takes the activity through create, start and resume, so the start's intent has
        // already been handled when this returns.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return main = controller.get();
    }

    MainActivity start() {
        return start(new Intent(Intent.ACTION_MAIN));
    }

    /** Installs the speech recognition app's service, which the start looks for. */
    static void installRecognitionService() {
        ComponentName service = new ComponentName("com.google.android.googlequicksearchbox",
                "com.google.android.voicesearch.serviceapi.GoogleRecognitionService");
        // The service and a filter for the recognition interface are both registered on the shadow
        // package manager, so a lookup of recognition services finds the service;
        // addServiceIfNotPresent keeps a second call in one test from adding it twice.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addServiceIfNotPresent(service);
        packages.addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void idle() {
        // Clicks and dialogs post their follow-up work to the main looper; this runs everything
        // queued so far, and the click, pick and save helpers call it for that reason.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int viewId) {
        main.findViewById(viewId).performClick();
        idle();
    }

    /** Opens the drawer with the toolbar's nav button; gives its rows. */
    List<String> openDrawer() {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar's navigation button is an ImageButton child, so clicking each such child
            // opens the drawer.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        ViewGroup drawer = main.findViewById(R.id.nav_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < drawer.getChildCount(); i++) {
            // Each direct child of the nav view is read as a TextView, and its text is taken as
            // one row label.
            rows.add(((TextView) drawer.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    /** Picks the drawer's item; gives the intent that it started. */
    Intent pick(int itemId) {
        // The selection handler is called directly with the menu item instead of tapping the
        // drawer. getNextStartedActivity gives null when the item started nothing.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(itemId));
        idle();
        return shadowOf(main).getNextStartedActivity();
    }
}
