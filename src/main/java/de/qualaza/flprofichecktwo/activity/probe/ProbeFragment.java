/*
 * Shows the connected probe's name, the selected curve's name and type, and a live graph of
 * converted readings. Creating the view binds the widgets and only then builds a ProbeGraphUpdater
 * on them. S reloads the probe and the selected curve every time it runs, fills the labels, sets
 * up the graph's formatter, axes and one empty series, and starts the updater last. R stops the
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
import com.jjoe64.graphview.g.b_2;
import com.jjoe64.graphview.g.d_2;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.calibration.CalibrationActivity;
import de.qualaza.flprofichecktwo.activity.measure.MeasureActivity;
import de.qualaza.flprofichecktwo.activity.util.qualaza.BaseFragment;
import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;
import de.qualaza.flprofichecktwo.model.Probe;
import de.qualaza.flprofichecktwo.model.curve.Curve;

public class ProbeFragment extends BaseFragment {

	/**
	 * This is created in a(), so R and S rely on a() having run before them.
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
		fragment.m(arguments);
		return fragment;
	}

	@Override
	public void R() {
		updater.stop();
		super.R();
	}

	@Override
	public void S() {
		super.S();

		// Both values are read again on every S, so a curve selected while another screen was on
		// top shows up when the user returns.
		Probe probe = QualazaApplication.getInstance().getAppComponent().getProbeStore().getCurrentProbe();
		Curve curve = DatabaseHelper.getInstance().getCurveDao().getSelectedCurve();

		showProbeInfo(probe, curve);
		configureGraph(curve);

		// The updater is started last because it reads the graph's first series, which
		// configureGraph has only just added.
		updater.start();
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_probe, container, false);
		ButterKnife.bind(this, view);

		// The updater keeps the bound views, so it must be built after ButterKnife.bind has filled
		// these fields.
		updater = new ProbeGraphUpdater(graph, currentProbeValue, currentTemperature);

		return view;
	}

	@Override
	public void c(Bundle outState) {
		super.c(outState);
	}

	@OnClick(R.id.button_calibrate)
	public void onCalibrateClick() {
		// The curve is looked up at click time rather than reused from S, so calibration always
		// gets the current selection.
		Curve curve = DatabaseHelper.getInstance().getCurveDao().getSelectedCurve();

		Intent intent = CalibrationActivity.createIntent(j(), curve);
		j().startActivity(intent);
	}

	@OnClick(R.id.button_perform_measurement)
	public void onPerformMeasurementClick() {
		Intent intent = MeasureActivity.newIntent(j());
		j().startActivity(intent);
	}

	private void showProbeInfo(Probe probe, Curve curve) {
		probeName.setText(probe.getName());
		curveName.setText(curve.getName());
		curveType.setText(j().getString(curve.getType().getResId()));
	}

	private void configureGraph(Curve curve) {

		// Define number formatter
		graph.getGridLabelRenderer().a(new CurveLabelFormatter(curve.getType()));

		// Time axis
		graph.getGridLabelRenderer().a(3);
		// These bounds match the updater, which puts the newest point at 0 and moves each older
		// point one unit to the left.
		graph.getViewport().c(-60d);
		graph.getViewport().a(0d);

		// Value axis
		graph.getViewport().d(0d);
		// The upper bound depends on the type: MOISTURE and TS go to 100, W_Z_VALUE to 1, and
		// L_PER_M3 to 200. Any other type throws, so a new CurveType needs a case here and in
		// CurveLabelFormatter.
		switch (curve.getType()) {
			case MOISTURE:
				graph.getViewport().b(100d);
				break;
			case W_Z_VALUE:
				graph.getViewport().b(1d);
				break;
			case L_PER_M3:
				graph.getViewport().b(200d);
				break;
			case TS:
				graph.getViewport().b(100d);
				break;
			default:
				throw new RuntimeException("Couldn't handle curve type");
		}
		graph.getViewport().e(true);
		graph.getViewport().f(true);
		graph.c();

		// The series starts empty. ProbeGraphUpdater fills it on each measurement, reached as
		// index 0 of the graph's series.
		d_2<b_2> series = new d_2<>();
		graph.a(series);
	}
}
