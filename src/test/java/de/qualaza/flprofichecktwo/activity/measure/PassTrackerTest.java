/*
 * Checks the pass bookkeeping of PassTracker. Values fill fixed-length passes in order, and
 * clearing touches only the current pass. The settled value takes the top pass maximum for up to
 * three completed passes and the mean of the two highest maxima beyond that. The static helpers
 * clamp readings per curve type and convert °C to °F for display.
 */
package de.qualaza.flprofichecktwo.activity.measure;

import static org.junit.Assert.assertEquals;

import app.ui.PreferenceUtils;
import de.qualaza.flprofichecktwo.AppTestCase;
import de.qualaza.flprofichecktwo.model.curve.CurveType;

import org.junit.Test;

public class PassTrackerTest extends AppTestCase {

    @Test
    public void valuesFillPassesInOrderAndClearOnlyTheCurrentOne() {
        PassTracker tracker = new PassTracker();
        fill(tracker, 5f);
        // A full pass moves the tracker on, so after one pass the current pass is 1 while only
        // pass 0 holds values.
        assertEquals(1, tracker.getCurrentPass());
        assertEquals(0, tracker.findLastPassWithValues());
        tracker.addValue(9f);
        tracker.addValue(8f);
        assertEquals(1, tracker.getCurrentPass());
        assertEquals(1, tracker.findLastPassWithValues());
        assertEquals(9f, tracker.getPassMaximum(1), 0f);

        // Only pass 1 is emptied; pass 0 keeps its maximum 5 and becomes the last pass with values
        // again.
        tracker.clearCurrentPass();
        assertEquals(0f, tracker.getPassMaximum(1), 0f);
        assertEquals(5f, tracker.getPassMaximum(0), 0f);
        assertEquals(0, tracker.findLastPassWithValues());
    }

    @Test
    public void settledValueIsTopMaximumUpToThreePassesThenMeanOfTopTwo() {
        PassTracker tracker = new PassTracker();
        fill(tracker, 5f);
        fill(tracker, 7f);
        fill(tracker, 6f);
        // 50 starts the fourth pass, which is still short, so the settled value is the highest of
        // 5, 7 and 6.
        tracker.addValue(50f); // an unfinished pass does not count
        assertEquals(7f, tracker.getSettledValue(), 0f);
        for (int i = 1; i < PassTracker.DEFAULT_PASS_LENGTH; i++) {
            tracker.addValue(1f);
        }
        // Completing the fourth pass with 1s leaves its maximum at 50; with a fifth pass of 8
        // there are more than three, so the two highest maxima, 50 and 8, are averaged.
        fill(tracker, 8f);
        assertEquals(29f, tracker.getSettledValue(), 0.0001f); // (50 + 8) / 2

        PassTracker equalTops = new PassTracker();
        for (float max : new float[] {4f, 9f, 2f, 9f}) {
            fill(equalTops, max);
        }
        // Equal top maxima average to themselves: (9 + 9) / 2 = 9.
        assertEquals(9f, equalTops.getSettledValue(), 0f);

        // Once all passes are full, the last one keeps taking values.
        PassTracker full = new PassTracker();
        for (int pass = 1; pass <= PassTracker.DEFAULT_PASS_COUNT; pass++) {
            fill(full, pass);
        }
        // The last pass already holds its fill values, so 20 raises that pass's maximum instead of
        // opening a new pass.
        full.addValue(20f);
        assertEquals(PassTracker.DEFAULT_PASS_COUNT - 1, full.getCurrentPass());
        assertEquals(12.5f, full.getSettledValue(), 0f); // (20 + 5) / 2
    }

    @Test
    public void clampsPerCurveTypeAndConvertsTemperature() {
        // Each curve type has its own upper limit just below a round number; values inside the
        // range pass unchanged and negatives clamp to 0.
        assertEquals(0.999f, PassTracker.clampToRange(1.5f, CurveType.W_Z_VALUE), 0f);
        assertEquals(99.9f, PassTracker.clampToRange(150f, CurveType.MOISTURE), 0f);
        assertEquals(399.9f, PassTracker.clampToRange(500f, CurveType.L_PER_M3), 0f);
        assertEquals(99.9f, PassTracker.clampToRange(150f, CurveType.TS), 0f);
        assertEquals(250f, PassTracker.clampToRange(250f, CurveType.L_PER_M3), 0f);
        assertEquals(0f, PassTracker.clampToRange(-2f, CurveType.MOISTURE), 0f);

        assertEquals(20f, PassTracker.toDisplayTemperature(20f), 0f);
        // Fahrenheit follows F = C * 9 / 5 + 32, so 20 °C becomes 68.
        PreferenceUtils.setCelsius(false);
        assertEquals(68f, PassTracker.toDisplayTemperature(20f), 0.001f);
    }

    /** Adds one full pass whose highest value is max. */
    private static void fill(PassTracker tracker, float max) {
        for (int i = 0; i < PassTracker.DEFAULT_PASS_LENGTH; i++) {
            // Index 7 carries max and every other sample half of it, so for a positive max the
            // pass maximum is max.
            tracker.addValue(i == 7 ? max : max / 2);
        }
    }
}
