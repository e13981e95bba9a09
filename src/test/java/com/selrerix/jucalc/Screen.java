package com.selrerix.jucalc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Drives a screen as a user would: fills its fields, picks its levels, clicks a button and reads
 * the message of the dialog that shows.
 */
final class Screen {

    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static void fill(Activity activity, int[] fields, String... texts) {
        for (int i = 0; i < texts.length; i++) {
            ((EditText) activity.findViewById(fields[i])).setText(texts[i]);
        }
    }

    static void levels(Activity activity, int[] spinners, int... levels) {
        for (int i = 0; i < levels.length; i++) {
            ((Spinner) activity.findViewById(spinners[i])).setSelection(levels[i] - 1);
        }
    }

    static String click(Activity activity, int button) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
