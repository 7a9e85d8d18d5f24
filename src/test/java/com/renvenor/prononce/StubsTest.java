/*
 * Robolectric tests that drive the app's screens through the stub library classes: the drawer and
 * its toggle, the lessons screen's up arrow, and dark mode tied to premium. The night mode in
 * AppCompatDelegate and b_2's purchase set are static, so the @After resets both.
 */
package com.renvenor.prononce;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import com.android.billingclient.api.b_2;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import androidx.appcompat.app.AppCompatDelegate;
import tools.BillingHelper;

/** The library classes' replacements, as the screens use them. */
public class StubsTest extends AppTest {

    @After
    public void followTheSystem() {
        // The mode is static in the stub, so a mode left set here would carry into the next test's
        // activity and override its configuration.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        b_2.purchases.clear();
    }

    @Test
    public void theNavButtonOpensTheDrawerAndAPickedItemReachesTheHandler() {
        start();
        ViewGroup drawer = main.findViewById(R.id.nav_view);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals(View.GONE, drawer.getVisibility());
        assertEquals(List.of("Import lesson", "Export lesson", "Settings", "Buy premium"), openDrawer());
        assertEquals(View.VISIBLE, drawer.getVisibility());
        // Opening makes the toggle's onDrawerOpened put the close string on the nav button.
        assertEquals(main.getString(R.string.navigation_drawer_close), toolbar.getNavigationContentDescription());
        // Index 2 is the Settings row, since NavigationView adds one row per visible item in menu
        // order.
        drawer.getChildAt(2).performClick();
        idle();
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Picking the item also closes the drawer, and onDrawerClosed puts the open string back.
        assertEquals(View.GONE, drawer.getVisibility());
        assertEquals(main.getString(R.string.navigation_drawer_open), toolbar.getNavigationContentDescription());
    }

    @Test
    public void theLessonsScreensUpArrowGoesBackToTheMainScreen() {
        StatLessons lessons = Robolectric.setupActivity(StatLessons.class);
        // A nonzero result means setDisplayHomeAsUpEnabled(true) reached the framework bar through
        // the ActionBar stub.
        assertNotEquals(0, lessons.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // the host's navigation up (to the parent that the manifest names) is not run by Robolectric
        assertTrue(shadowOf(lessons).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), lessons.getParentActivityIntent().getComponent().getClassName());
    }

    /**
     * Keeps only the night bits of uiMode; for example, 0x21 & 0x30 gives 0x20, which is
     * UI_MODE_NIGHT_YES.
     */
    static int nightMode(MainActivity activity) {
        return activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    @Test
    public void darkModeOnGivesADarkMainScreen() {
        start();
        assertEquals(Configuration.UI_MODE_NIGHT_NO, nightMode(main));
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("DARK_MODE", true).commit();
        controller.pause().resume();
        // AppCompatActivity.onResume posts a recreate when the default night mode has changed, so
        // once that post runs the controller holds a new instance.
        idle();
        assertNotSame(main, controller.get());
        main = controller.get();
        assertEquals(Configuration.UI_MODE_NIGHT_YES, nightMode(main));
        TypedArray theme = main.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        assertTrue(Color.luminance(theme.getColor(0, Color.WHITE)) < 0.2f);

        // a new process: without premium the start stays light, and is not made again
        controller.pause().stop().destroy();
        // Resets the static mode as a fresh process would have it, while the stored DARK_MODE
        // stays true.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        start();
        idle();
        // The same instance means no recreate was posted: without premium, the stored setting is
        // not applied.
        assertSame(main, controller.get());
        assertEquals(Configuration.UI_MODE_NIGHT_NO, nightMode(main));
        // with premium owned, the stored setting makes it dark
        controller.pause().stop().destroy();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        b_2.purchases.add(BillingHelper.PREMIUM);
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("DARK_MODE", true).commit();
        start();
        idle();
        assertEquals(Configuration.UI_MODE_NIGHT_YES, nightMode(controller.get()));
    }
}
