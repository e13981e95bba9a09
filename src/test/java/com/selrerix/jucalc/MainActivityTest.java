/*
 * Tests the three-song rating screen end to end and its calcR rule on its own. The screen tests
 * fill the starting rating and the three scores, pick levels and read the dialog message. They pin
 * the order in which the checks run, the input limits and the focus that moves to the failing
 * field. calcR is also called on Tab3, so both screens are held to the same values.
 */
package com.selrerix.jucalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the three-song rating, its checks and the calcR rule it rests on. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final int[] FIELDS = { R.id.orig_lv, R.id.editText1, R.id.editText2, R.id.editText3 };
    private static final int[] LEVELS = { R.id.spinnner1, R.id.spinnner2, R.id.spinnner3 };

    @Test
    public void threeSongsAreAppliedInTurn() {
        MainActivity activity = Screen.open(MainActivity.class);
        Screen.fill(activity, FIELDS, "5", "960000", "900000", "1000000");
        // Level 3 for the first song and level 1 for the other two.
        Screen.levels(activity, LEVELS, 3, 1, 1);
        // 960000 at level 3 takes 5 to 4.95 (see the calcR test below), 900000 at level 1 takes it
        // to 4.86, and 1000000 below level 10 leaves it there.
        assertEquals("Your rating is 4.86", Screen.click(activity, R.id.calculate_3));
    }

    @Test
    public void firstEmptyFieldIsReportedBeforeValuesOutOfRange() {
        MainActivity activity = Screen.open(MainActivity.class);
        // The starting rating 11 and the first score 1000001 are both out of range, yet the empty
        // second score is reported.
        Screen.fill(activity, FIELDS, "11", "1000001", "", "");
        assertEquals("Please enter your score (2).", Screen.click(activity, R.id.calculate_3));
        // A refused field gets the focus and the soft keyboard is shown.
        assertTrue(activity.findViewById(R.id.editText2).isFocused());
        assertTrue(shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .isSoftInputVisible());
    }

    @Test
    public void limitsAreTenAndOneMillion() {
        MainActivity activity = Screen.open(MainActivity.class);
        // Scores of 980000 or more below level 10 leave the typed value as it was parsed.
        Screen.fill(activity, FIELDS, "10", "1000000", "1000000", "1000000");
        // At level 1 the three 1000000 scores leave 10 unchanged, so 10 itself is accepted.
        assertEquals("Your rating is 10.0", Screen.click(activity, R.id.calculate_3));

        // Only the starting rating is refilled, and the scores keep their earlier text.
        Screen.fill(activity, FIELDS, "10.5");
        assertEquals("Out of range. Please correct your starting rating.", Screen.click(activity, R.id.calculate_3));
        assertTrue(activity.findViewById(R.id.orig_lv).isFocused());

        // A score one above 1000000 is refused and named by its position.
        Screen.fill(activity, FIELDS, "10", "1000000", "1000000", "1000001");
        assertEquals("Out of range. Please correct your score (3).", Screen.click(activity, R.id.calculate_3));

        // More digits than an int holds, and a lone point, are warned about too.
        Screen.fill(activity, FIELDS, "10", "10000000000");
        assertEquals("Out of range. Please correct your score (1).", Screen.click(activity, R.id.calculate_3));
        // The scores still hold the eleven-digit text from the step above, yet the starting rating
        // is checked first.
        Screen.fill(activity, FIELDS, ".");
        assertEquals("Please enter your starting rating.", Screen.click(activity, R.id.calculate_3));
    }

    @Test
    public void calcRMovesTowardTheSongUnlessAHighScoreBelowLevelTen() {
        MainActivity main = Screen.open(MainActivity.class);
        // Tab3 has its own calcR, checked against the same four cases.
        Tab3 tab3 = Screen.open(Tab3.class);
        // Down by 2% of the gap, up by 20% of it, unchanged at 980000 or more below level 10.
        assertEquals(4.95, main.calcR(5, 2.4, 960000, 3), 0);
        // 2 plus 20% of the gap (3 - 2 = 1) gives 2.2.
        assertEquals(2.2, main.calcR(2, 3, 900000, 1), 0);
        assertEquals(7.0, main.calcR(7, 0, 980000, 9), 0);
        // Level 10 is not exempt, so 7 plus 20% of 3.6 gives 7.72.
        assertEquals(7.72, main.calcR(7, 10.6, 1000000, 10), 0);
        assertEquals(4.95, tab3.calcR(5, 2.4, 960000, 3), 0);
        assertEquals(2.2, tab3.calcR(2, 3, 900000, 1), 0);
        assertEquals(7.0, tab3.calcR(7, 0, 980000, 9), 0);
        assertEquals(7.72, tab3.calcR(7, 10.6, 1000000, 10), 0);
    }
}
