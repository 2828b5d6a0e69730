package de.qualaza.flprofichecktwo.activity.translation;

import de.qualaza.flprofichecktwo.model.curve.Curve;

/**
 * Diese Klasse bietet die Funktionalität zum Regeln einer Kennlinie anhand eines Weges.
 */
public class ParallelTranslator {
    /**
     * Wendet das Regeln auf eine {@link Curve Kennlinie}  an.
     *
     * @param curve      Die Kennlinie die geregelt werden soll.
     * @param probeValue Wert entlang der Kurve, die geregelt werden soll.
     * @param labValue   Wert auf den die Kurve sich ändern soll.
     * @return Ob die Operation erfolgreich war.
     */
    public static boolean applyParallelTranslation(final Curve curve, final float probeValue, final float labValue) {
        final float x1 = curve.getPointOne().getX();
        final float x2 = curve.getPointTwo().getX();

        final float y1 = curve.getPointOne().getY();
        final float y2 = curve.getPointTwo().getY();

        // diffValue is the lab value minus the probe value. For example, probe 12 and lab 15 give
        // 3.
        float diffValue = labValue - probeValue;

        // Differences of ±100 or more are rejected, and the curve is left as it is.
        if (-100.0F < diffValue && diffValue < 100.0F) {
            // Turns the value difference into an x shift along the slope of the line. For example,
            // points (0,0) and (10,5) with diff 3 give xShift 6. When y1 equals y2, the slope
            // term divides by zero.
            float xShift = diffValue * ((x2 - x1) / (y2 - y1));

            // If xShift is greater than x1, the curve is moved in y instead of x, but only
            // while the new y1 stays above -100.
            if (!(x1 >= xShift)) {
                if (y1 + diffValue > -100.0F) {
                    curve.getPointOne().offsetY(diffValue);
                    curve.getPointTwo().offsetY(diffValue);

                    return true;
                }
                return false;
            }

            // The x shift is negative, so both points move left by xShift.
            curve.getPointOne().offsetX(-xShift);
            curve.getPointTwo().offsetX(-xShift);

            return true;
        }

        return false;
    }
}
