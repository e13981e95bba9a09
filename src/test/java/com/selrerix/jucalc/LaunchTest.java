/*
 * Starts the app the way Android's launcher would and checks the screen it lands on. The launch
 * intent comes from the package manager, so the manifest decides which activity opens. The test
 * then checks the header, scrollbar, button font and level lists of that screen.
 */
package com.selrerix.jucalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 1: Android's launcher intent, resolved from the manifest, opens the three-song screen. This
 * is also how the app is started here (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherIntentOpensThreeSongScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name is loaded by reflection, and asSubclass throws if the manifest names
        // something that is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through creation and resume, so the view and spinner adapters
        // exist before they are read.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertSame(MainActivity.class, activity.getClass());
        assertFalse(((MainActivity) activity).getSupportActionBar().isShowing());
        // Scrollbar fading is expected to be off, so the bar stays in view.
        assertFalse(((ScrollView) activity.findViewById(R.id.scrollview1)).isScrollbarFadingEnabled());
        Typeface saucer = Typeface.createFromAsset(activity.getAssets(), "fonts/saucer_font.ttf");
        // The three tab buttons and the calculate button are all expected to use the font loaded
        // from this asset.
        for (int id : new int[] { R.id.tab1, R.id.tab2, R.id.tab3, R.id.calculate_3 }) {
            assertEquals(saucer, ((Button) activity.findViewById(id)).getTypeface());
        }
        // Each level list holds the ten strings "1" to "10" and starts on "1", so an untouched
        // level counts as level 1.
        for (int id : new int[] { R.id.spinnner1, R.id.spinnner2, R.id.spinnner3 }) {
            Spinner spinner = (Spinner) activity.findViewById(id);
            assertEquals(10, spinner.getCount());
            assertEquals("1", spinner.getItemAtPosition(0));
            assertEquals("10", spinner.getItemAtPosition(9));
            assertEquals("1", spinner.getSelectedItem());
        }
    }
}
