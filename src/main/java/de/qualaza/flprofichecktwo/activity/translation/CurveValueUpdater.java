package de.qualaza.flprofichecktwo.activity.translation;

import android.widget.TextView;

import de.qualaza.flprofichecktwo.activity.measure.PassTracker;
import de.qualaza.flprofichecktwo.model.curve.Curve;
import de.qualaza.flprofichecktwo.model.measure.MeasureValues;

import app.support.PeriodicViewTask;
import app.ui.FormatUtils;

/**
 * Diese Klasse dient der Berechnung der Kennlinie anhand eines gemessenen und rohen Wertes.
 */
public class CurveValueUpdater extends PeriodicViewTask {
    private TextView valueView;
    private Curve curve;

    /**
     * Erstellt ein neues {@link CurveValueUpdater CurveValueUpdater Objekt}.
     *
     * @param valueView Das TextView, welches die Werte darstellen sollen.
     * @param curve     Die Kennlinie, gegen die die Werte umgerechnet werden.
     */
    public CurveValueUpdater(final TextView valueView, final Curve curve) {
        super(valueView);

        this.valueView = valueView;
        this.curve = curve;
    }

    /**
     * The raw measurement is converted through the curve and shown with three decimals.
     */
    @Override
    public void onMeasured(final MeasureValues measureValues) {
        // The reading is converted to the curve's unit before the curve is applied.
        final float rawValue = PassTracker.toCurveUnit((float) measureValues.getRaw(), curve.getType());

        float calculatedValue = curve.apply(rawValue);

        valueView.setText(FormatUtils.formatThreeDecimals(calculatedValue));
    }
}
