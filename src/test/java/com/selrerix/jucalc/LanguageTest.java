/*
 * Checks that the three-song screen's prompts, range warnings and result read in Korean and
 * Japanese when the locale qualifier is set. Each test walks one screen through an empty-field
 * case, an out-of-range case and a valid case, reusing the same activity so that fields not
 * refilled keep their earlier text.
 */
package com.selrerix.jucalc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 7: messages composed for Korean and Japanese. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    private static final int[] FIELDS = { R.id.orig_lv, R.id.editText1, R.id.editText2, R.id.editText3 };

    @Test
    @Config(qualifiers = "ko")
    public void korean() {
        MainActivity activity = Screen.open(MainActivity.class);
        // Nothing has been filled yet, so the first message is the one for the first empty field.
        assertEquals("시작 레이팅을 입력해 주세요", Screen.click(activity, R.id.calculate_3));
        Screen.fill(activity, FIELDS, "5", "1000001", "900000", "900000");
        // Only the first score is one above the limit, so the warning names score (1).
        assertEquals("범위를 벗어났습니다. 점수를 다시 입력해 주세요 (1)", Screen.click(activity, R.id.calculate_3));
        Screen.fill(activity, FIELDS, "7", "1000000", "1000000", "1000000");
        assertEquals("당신의 레이팅은 7.0 입니다.", Screen.click(activity, R.id.calculate_3));
    }

    @Test
    @Config(qualifiers = "ja")
    public void japanese() {
        MainActivity activity = Screen.open(MainActivity.class);
        Screen.fill(activity, FIELDS, "5", "");
        // Scores 2 and 3 are still empty, but the empty first score is reported first.
        assertEquals("スコアを入力してください (1)", Screen.click(activity, R.id.calculate_3));
        Screen.fill(activity, FIELDS, "11", "960000", "900000", "1000000");
        assertEquals("範囲外です。開始レーティングの値を確認してください", Screen.click(activity, R.id.calculate_3));
        Screen.fill(activity, FIELDS, "7", "1000000", "1000000", "1000000");
        // Level 1 is below 10 and every score is 1000000, so each song leaves 7 unchanged.
        assertEquals("あなたのレーティングは7.0です。", Screen.click(activity, R.id.calculate_3));
    }
}
