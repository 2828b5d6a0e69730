/*
 * Pins down how a curve defined by two points converts a reading and how ParallelTranslator shifts
 * such a curve. Conversion follows the straight line through both points; the one-argument apply
 * also clamps the result to a range that depends on the curve type, while apply with false returns
 * the bare line value. A translation is given an old and a new value and either refuses, leaving
 * the points untouched, or moves the curve left or up.
 */
package de.qualaza.flprofichecktwo.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.qualaza.flprofichecktwo.activity.translation.ParallelTranslator;
import de.qualaza.flprofichecktwo.model.curve.Curve;
import de.qualaza.flprofichecktwo.model.curve.CurveType;

import java.util.List;

import org.junit.Test;

/** Conversion along a curve and the parallel shift of a curve. */
public class CurveRulesTest {

    @Test
    public void applyFollowsTheLineAndClampsPerType() {
        // Slope is (12 - 2) / (2.5 - 0.5) = 5, so apply(1.5) = 2 + 5 * 1 = 7, apply(-0.5) = 2 - 5
        // = -3 and apply(100) = 2 + 5 * 99.5 = 499.5.
        Curve curve = curve(0.5f, 2f, 2.5f, 12f);
        assertEquals(2f, curve.apply(0.5f), 1e-4f);
        assertEquals(7f, curve.apply(1.5f), 1e-4f);
        assertEquals(-3f, curve.apply(-0.5f, false), 1e-4f);
        assertEquals(499.5f, curve.apply(100f, false), 1e-3f);
        // Upper limits are indexed by ordinal, so this array must follow CurveType's declaration
        // order. Every type clamps at 0 from below, and a delta of 0 demands the exact limit.
        float[] upper = {99.9f, 0.999f, 399.9f, 99.9f};
        for (CurveType type : CurveType.values()) {
            curve.setType(type);
            assertEquals(type.name(), upper[type.ordinal()], curve.apply(100f), 0f);
            assertEquals(type.name(), 0f, curve.apply(-0.5f), 0f);
        }
    }

    @Test
    public void parallelTranslationLimitsAndBranches() {
        Curve curve = curve(0.5f, 2f, 2.5f, 12f);
        // A shift of plus or minus 100 is refused, and the point check right after proves a
        // refused shift changes nothing.
        assertFalse(ParallelTranslator.applyParallelTranslation(curve, 10f, 110f));
        assertFalse(ParallelTranslator.applyParallelTranslation(curve, 110f, 10f));
        assertPoints(curve, 0.5f, 2f, 2.5f, 12f);
        // shift 1 along slope 5 is 0.2 in x, not beyond x1: the curve moves left
        assertTrue(ParallelTranslator.applyParallelTranslation(curve, 10f, 11f));
        assertPoints(curve, 0.3f, 2f, 2.3f, 12f);
        // shift 5 is 1.0 in x, beyond x1: the curve moves up
        assertTrue(ParallelTranslator.applyParallelTranslation(curve, 10f, 15f));
        assertPoints(curve, 0.3f, 7f, 2.3f, 17f);

        Curve falling = curve(0f, -50f, 1f, -60f);
        // a y shift that would bring y1 down to -100 is refused
        assertFalse(ParallelTranslator.applyParallelTranslation(falling, 50f, 0f));
        assertPoints(falling, 0f, -50f, 1f, -60f);
    }

    private static Curve curve(float x1, float y1, float x2, float y2) {
        Curve curve = new Curve();
        curve.setType(CurveType.MOISTURE);
        curve.getPointOne().set(x1, y1);
        curve.getPointTwo().set(x2, y2);
        return curve;
    }

    /**
     * Each coordinate is compared within 1e-4, because shifted values such as 0.3 come out of
     * float arithmetic.
     */
    private static void assertPoints(Curve curve, float x1, float y1, float x2, float y2) {
        List<Float> actual = List.of(curve.getPointOne().getX(), curve.getPointOne().getY(),
                curve.getPointTwo().getX(), curve.getPointTwo().getY());
        List<Float> expected = List.of(x1, y1, x2, y2);
        for (int i = 0; i < 4; i++) {
            assertEquals(expected.get(i), actual.get(i), 1e-4f);
        }
    }
}
