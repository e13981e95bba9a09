/*
 * Checks navigation between the three screens and the confirmation dialog that Back raises. Each
 * case opens a fresh activity, acts on it, runs the main looper so posted work takes effect, and
 * reads the started intent or the latest dialog.
 */
package com.selrerix.jucalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 5 and 6: the tab buttons of each screen, and Back's quit dialog. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void otherTabsOpenTheirScreenAndCloseThisOne() {
        assertTab(MainActivity.class, R.id.tab1, Tab1.class);
        // A screen's own tab starts nothing and leaves the screen open.
        assertTab(MainActivity.class, R.id.tab2, null);
        assertTab(MainActivity.class, R.id.tab3, Tab3.class);
        assertTab(Tab1.class, R.id.tab111, null);
        assertTab(Tab1.class, R.id.tab211, MainActivity.class);
        assertTab(Tab1.class, R.id.tab311, Tab3.class);
        assertTab(Tab3.class, R.id.tab11, Tab1.class);
        assertTab(Tab3.class, R.id.tab21, MainActivity.class);
        assertTab(Tab3.class, R.id.tab31, null);
    }

    @Test
    public void backAsksBeforeQuitting() {
        // Each screen is opened once. It refuses to quit first and then accepts, so "No" is shown
        // to leave it running before "Yes" finishes it.
        for (Class<? extends Activity> type : new Class[] { MainActivity.class, Tab1.class, Tab3.class }) {
            Activity activity = Screen.open(type);
            AlertDialog dialog = pressBack(activity);
            assertEquals("Quit", shadowOf(dialog).getTitle().toString());
            assertEquals("Do you want to quit?", shadowOf(dialog).getMessage().toString());
            assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The class name labels the failure, so it shows which screen went wrong.
            assertFalse(type.getSimpleName(), activity.isFinishing());

            dialog = pressBack(activity);
            assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(type.getSimpleName(), activity.isFinishing());
        }
    }

    /**
     * Clicks one tab and expects either no new activity (opened is null) or an intent for the
     * class named in opened.
     */
    private static void assertTab(Class<? extends Activity> type, int tab, Class<? extends Activity> opened) {
        Activity activity = Screen.open(type);
        activity.findViewById(tab).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (opened == null) {
            assertNull(next);
        }
        else {
            assertEquals(opened.getName(), next.getComponent().getClassName());
        }
        // The screen finishes exactly when it hands over to another one.
        assertEquals(opened != null, activity.isFinishing());
    }

    private static AlertDialog pressBack(Activity activity) {
        // Only a key-down event is sent. Idling the looper lets the screen build and show its
        // dialog before it is read.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
