/*
 * Turns each incoming MeasureValues into one graph point and two text labels. The raw reading goes
 * through the selected curve and is clamped to the curve type's range. It is then added to a
 * rolling window of at most 60 points whose x positions run from about -59 up to 0. The
 * temperature is converted for display and shown separately.
 */
package de.qualaza.flprofichecktwo.activity.probe;

import android.widget.TextView;

import app.database.DatabaseHelper;
import app.support.PeriodicViewTask;
import app.ui.FormatUtils;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.BaseSeries;
import com.jjoe64.graphview.series.DataPoint;

import de.qualaza.flprofichecktwo.activity.measure.PassTracker;
import de.qualaza.flprofichecktwo.model.curve.Curve;
import de.qualaza.flprofichecktwo.model.measure.MeasureValues;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handles updating the graph and the value views with new measurement data.
 */
public class ProbeGraphUpdater extends PeriodicViewTask {

	private GraphView graph;
	private TextView valueView;
	private TextView temperatureView;

	public ProbeGraphUpdater(GraphView graph, TextView valueView, TextView temperatureView) {
		super(graph);
		this.graph = graph;
		this.valueView = valueView;
		this.temperatureView = temperatureView;
	}

	/**
	 * Adds a new point to the data series of the graph. As new points get added the old ones shift one position, if
	 * there are too many stored the oldest one is dropped.
	 * 
	 * @param value the value of the new point
	 */
	private void addSeriesPoint(double value) {
		List<DataPoint> points = new ArrayList<>();
		BaseSeries<DataPoint> series = (BaseSeries<DataPoint>) graph.getSeries().get(0);
		// The bounds cover every finite x value, so the loop copies all current points in order,
		// oldest first.
		Iterator<DataPoint> iterator = series.getValues(-Double.MAX_VALUE, Double.MAX_VALUE);

		while (iterator.hasNext()) {
			points.add(iterator.next());
		}

		// Keep at most 60 points
		if (points.size() >= 60) {
			points.remove(0);
		}

		List<DataPoint> newPoints = new ArrayList<>();
		for (DataPoint point : points) {
			newPoints.add(new DataPoint(point.getX() - 1, point.getY()));
		}
		newPoints.add(new DataPoint(0, value));

		// The whole data set is replaced in one call rather than changed point by point.
		series.resetData(newPoints.toArray(new DataPoint[newPoints.size()]));
	}

	@Override
	public void onMeasured(MeasureValues values) {
		// The curve is fetched on every measurement, so a new selection takes effect with the next
		// reading.
		Curve curve = DatabaseHelper.getInstance().getCurveDao().getActiveCurve();
		float raw = (float) values.getRaw();
		float temperature = (float) values.getTemperature();

		raw = PassTracker.toCurveUnit(raw, curve.getType());

		// The same clamped value feeds both the graph and the text label, so they always agree.
		float value = PassTracker.clampToRange(DatabaseHelper.getInstance().getCurveDao().getActiveCurve().apply(raw), curve.getType());
		addSeriesPoint(value);

		valueView.setText(FormatUtils.formatWithUnit(value, curve.getType()));

		// The temperature is converted before formatting, so the label shows it in the display
		// unit.
		temperature = PassTracker.toDisplayTemperature(temperature);
		temperatureView.setText(FormatUtils.formatTemperature(temperature));
	}

}
