/*
 * Builds axis labels for the probe graph. The superclass formats the number and this class appends
 * "s" on the time axis or the curve type's unit on the value axis. The second number format is
 * chosen by curve type, so an unknown type already fails when the formatter is built.
 */
package de.qualaza.flprofichecktwo.activity.probe;

import com.jjoe64.graphview.DefaultLabelFormatter;

import de.qualaza.flprofichecktwo.model.curve.CurveType;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Label formatter for the probe graph. Adds seconds to the time axis labels and the unit of the curve type to the
 * value axis labels.
 */
public class CurveLabelFormatter extends DefaultLabelFormatter {

	/**
	 * Kept to look up the unit text for each value-axis label.
	 */
	private CurveType curveType;

	public CurveLabelFormatter(CurveType type) {
		super(NumberFormat.getNumberInstance(Locale.getDefault()), createNumberFormat(type));
		this.curveType = type;
	}

	@Override
	public String formatLabel(double value, boolean isValueX) {
		if (isValueX) {
			// For example, an x value of -30 would show as "-30s", with the number written in the
			// default locale's style.
			return super.formatLabel(value, isValueX) + "s";
		} else {
			return super.formatLabel(value, isValueX) + curveType.getUnit();
		}
	}

	private static NumberFormat createNumberFormat(CurveType curveType) {
		switch (curveType) {
			case MOISTURE:
				return NumberFormat.getNumberInstance(Locale.getDefault());
			case W_Z_VALUE:
				return NumberFormat.getNumberInstance(Locale.getDefault());
			case L_PER_M3:
				return NumberFormat.getNumberInstance(Locale.getDefault());
			case TS:
				return NumberFormat.getNumberInstance(Locale.getDefault());
			default:
				// This runs in the constructor, so an unknown type stops configureGraph before any
				// axis is set.
				throw new RuntimeException("CurveType '" + curveType + "' could not be handled.");
		}
	}
}
