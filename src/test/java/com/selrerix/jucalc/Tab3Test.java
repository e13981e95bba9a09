/*
 * Tests the five-song screen, which applies five scores to a starting rating in turn. The second
 * test fixes the order of the checks: every empty field is looked for before any range, and the
 * starting rating is range-checked before the scores. Each step refills only some fields and
 * relies on the rest keeping their text.
 */
package com.selrerix.jucalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the five-song rating and the order of its six checks. */
@RunWith(RobolectricTestRunner.class)
public class Tab3Test {

    private static final int[] FIELDS = { R.id.orig_lv1, R.id.editText11, R.id.editText21,
            R.id.editText31, R.id.editText41, R.id.editText51 };
    private static final int[] LEVELS = { R.id.spinnner11, R.id.spinnner21, R.id.spinnner31,
            R.id.spinnner41, R.id.spinnner51 };

    @Test
    public void fiveSongsAreAppliedInTurn() {
        Tab3 activity = Screen.open(Tab3.class);
        Screen.fill(activity, FIELDS, "3", "990000", "950000", "800000", "1000000", "720000");
        Screen.levels(activity, LEVELS, 10, 8, 4, 2, 9);
        // Levels 10, 8, 4, 2 and 9 apply to the five scores in field order, taking 3 to 4.47.
        assertEquals("Your rating is 4.47", Screen.click(activity, R.id.calculate_5));
    }

    @Test
    public void checksRunInOrderOverSixFields() {
        Tab3 activity = Screen.open(Tab3.class);
        Screen.fill(activity, FIELDS, "10.5", "900000", "900000", "900000", "900000", "");
        // The starting rating 10.5 is out of range, but the empty fifth score is reported first
        // and gets the focus.
        assertEquals("Please enter your score (5).", Screen.click(activity, R.id.calculate_5));
        assertTrue(activity.findViewById(R.id.editText51).isFocused());

        Screen.fill(activity, FIELDS, "10.5", "900000", "900000", "900000", "900000", "1000001");
        // With nothing empty, the starting rating is refused before the fifth score of 1000001.
        assertEquals("Out of range. Please correct your starting rating.", Screen.click(activity, R.id.calculate_5));
        assertTrue(activity.findViewById(R.id.orig_lv1).isFocused());

        Screen.fill(activity, FIELDS, "10");
        // With only the starting rating corrected, the fifth score's range error comes next.
        assertEquals("Out of range. Please correct your score (5).", Screen.click(activity, R.id.calculate_5));
        assertTrue(activity.findViewById(R.id.editText51).isFocused());

        Screen.fill(activity, FIELDS, "10", "10000000000");
        assertEquals("Out of range. Please correct your score (1).", Screen.click(activity, R.id.calculate_5));
        Screen.fill(activity, FIELDS, ".");
        // A lone point counts as an empty starting rating, and it is reported before the first
        // score that no int can hold.
        assertEquals("Please enter your starting rating.", Screen.click(activity, R.id.calculate_5));
    }
}
