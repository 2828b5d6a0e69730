/*
 * Shows the connected probe's name, the selected curve's name and type, and a live graph of
 * converted readings. Creating the view binds the widgets and only then builds a ProbeGraphUpdater
 * on them. onResume reloads the probe and the selected curve every time it runs, fills the labels, sets
 * up the graph's formatter, axes and one empty series, and starts the updater last. onPause stops the
 * updater before the superclass runs. The two buttons open calibration for the curve selected at
 * click time, or a new measurement.
 */
package de.qualaza.flprofichecktwo.activity.probe;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.database.DatabaseHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.calibration.CalibrationActivity;
import de.qualaza.flprofichecktwo.activity.measure.MeasureActivity;
import de.qualaza.flprofichecktwo.activity.util.qualaza.BaseFragment;
import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;
import de.qualaza.flprofichecktwo.model.Probe;
import de.qualaza.flprofichecktwo.model.curve.Curve;

public class ProbeFragment extends BaseFragment {

	/**
	 * This is created in onCreateView, so onPause and onResume rely on it having run before them.
	 */
	private ProbeGraphUpdater updater;

	@BindView(R.id.curve_graph) protected GraphView graph;

	@BindView(R.id.current_probe_value) protected TextView currentProbeValue;
	@BindView(R.id.current_probe_temperature) protected TextView currentTemperature;
	@BindView(R.id.probe_name) protected TextView probeName;
	@BindView(R.id.curve_name) protected TextView curveName;
	@BindView(R.id.curve_type) protected TextView curveType;

	public static ProbeFragment newInstance() {
		ProbeFragment fragment = new ProbeFragment();
		Bundle arguments = new Bundle();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onPause() {
		updater.stop();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Both values are read again on every onResume, so a curve selected while another screen was on
		// top shows up when the user returns.
		Probe probe = QualazaApplication.getInstance().getAppComponent().getCommunication().getProbe();
		Curve curve = DatabaseHelper.getInstance().getCurveDao().getActiveCurve();

		showProbeInfo(probe, curve);
		configureGraph(curve);

		// The updater is started last because it reads the graph's first series, which
		// configureGraph has only just added.
		updater.start();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_probe, container, false);
		ButterKnife.bind(this, view);

		// The updater keeps the bound views, so it must be built after ButterKnife.bind has filled
		// these fields.
		updater = new ProbeGraphUpdater(graph, currentProbeValue, currentTemperature);

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@OnClick(R.id.button_calibrate)
	public void onCalibrateClick() {
		// The curve is looked up at click time rather than reused from onResume, so calibration always
		// gets the current selection.
		Curve curve = DatabaseHelper.getInstance().getCurveDao().getActiveCurve();

		Intent intent = CalibrationActivity.createIntent(getActivity(), curve);
		getActivity().startActivity(intent);
	}

	@OnClick(R.id.button_perform_measurement)
	public void onPerformMeasurementClick() {
		Intent intent = MeasureActivity.newIntent(getActivity());
		getActivity().startActivity(intent);
	}

	private void showProbeInfo(Probe probe, Curve curve) {
		probeName.setText(probe.getName());
		curveName.setText(curve.getName());
		curveType.setText(getActivity().getString(curve.getType().getResId()));
	}

	private void configureGraph(Curve curve) {

		// Define number formatter
		graph.getGridLabelRenderer().setLabelFormatter(new CurveLabelFormatter(curve.getType()));

		// Time axis
		graph.getGridLabelRenderer().setNumHorizontalLabels(3);
		// These bounds match the updater, which puts the newest point at 0 and moves each older
		// point one unit to the left.
		graph.getViewport().setMinX(-60d);
		graph.getViewport().setMaxX(0d);

		// Value axis
		graph.getViewport().setMinY(0d);
		// The upper bound depends on the type: MOISTURE and TS go to 100, W_Z_VALUE to 1, and
		// L_PER_M3 to 200. Any other type throws, so a new CurveType needs a case here and in
		// CurveLabelFormatter.
		switch (curve.getType()) {
			case MOISTURE:
				graph.getViewport().setMaxY(100d);
				break;
			case W_Z_VALUE:
				graph.getViewport().setMaxY(1d);
				break;
			case L_PER_M3:
				graph.getViewport().setMaxY(200d);
				break;
			case TS:
				graph.getViewport().setMaxY(100d);
				break;
			default:
				throw new RuntimeException("Couldn't handle curve type");
		}
		graph.getViewport().setXAxisBoundsManual(true);
		graph.getViewport().setYAxisBoundsManual(true);
		graph.removeAllSeries();

		// The series starts empty. ProbeGraphUpdater fills it on each measurement, reached as
		// index 0 of the graph's series.
		LineGraphSeries<DataPoint> series = new LineGraphSeries<>();
		graph.addSeries(series);
	}
}
