/*
 * Tests the one-song screen, which rates a single score at its chosen level, and the calcJ score
 * bands. The band table is checked on all three screens, so their copies of calcJ must agree at
 * every edge.
 */
package com.selrerix.jucalc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the one-song rating, its checks and the score bands of calcJ. */
@RunWith(RobolectricTestRunner.class)
public class Tab1Test {

    private static final int[] FIELDS = { R.id.editText111 };
    private static final int[] LEVELS = { R.id.spinnner111 };

    @Test
    public void oneSongGivesItsValue() {
        Tab1 activity = Screen.open(Tab1.class);
        Screen.fill(activity, FIELDS, "900000");
        Screen.levels(activity, LEVELS, 5);
        // 900000 at level 5 gives 3.13.
        assertEquals("Your rating is 3.13", Screen.click(activity, R.id.calculate_1));
    }

    @Test
    public void emptyOrTooHighScoreIsRefused() {
        Tab1 activity = Screen.open(Tab1.class);
        // Before any input, clicking reports the empty score.
        assertEquals("Please enter your score.", Screen.click(activity, R.id.calculate_1));
        Screen.fill(activity, FIELDS, "1000001");
        assertEquals("Out of range. Please correct your score.", Screen.click(activity, R.id.calculate_1));
        // Eleven digits do not fit in an int, yet the score gets the same range warning instead of
        // a crash.
        Screen.fill(activity, FIELDS, "10000000000");
        assertEquals("Out of range. Please correct your score.", Screen.click(activity, R.id.calculate_1));
        Screen.fill(activity, FIELDS, "1000000");
        Screen.levels(activity, LEVELS, 10);
        // The top score at the top level gives 10.6, the song value used in the 7.72 calcR case.
        assertEquals("Your rating is 10.6", Screen.click(activity, R.id.calculate_1));
    }

    @Test
    public void scoreBandsChangeAtTheirEdgesOnEveryScreen() {
        MainActivity main = Screen.open(MainActivity.class);
        Tab1 tab1 = Screen.open(Tab1.class);
        Tab3 tab3 = Screen.open(Tab3.class);
        // At level 2 the band's whole step t gives (t / 5 + 1) * t / 8.
        for (double[] row : new double[][] {
                { 699999, 0.0 }, { 700000, 0.15 }, { 949999, 1.25 }, { 950000, 1.65 },
                { 979999, 1.65 }, { 980000, 2.1 }, { 1000000, 2.6 } }) {
            int score = (int) row[0];
            // At 950000 the step t is 6, so (6 / 5 + 1) * 6 / 8 = 1.65. At 949999 t is 5, giving
            // 1.25, and 700000 gives t = 1 and 0.15.
            assertEquals("score " + score, row[1], main.calcJ(score, 2), 0);
            assertEquals("score " + score, row[1], tab1.calcJ(score, 2), 0);
            assertEquals("score " + score, row[1], tab3.calcJ(score, 2), 0);
        }
    }
}
