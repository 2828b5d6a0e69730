/*
 * Connects ProbeFragment to its inflated layout. The constructor finds each required view by id,
 * stores it in the matching fragment field, and wires both buttons to the fragment's click
 * methods. A missing or wrongly typed view fails at once, and the quoted field or method name
 * appears in the error. unbind reverses all of this one time only.
 */
package de.qualaza.flprofichecktwo.activity.probe;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjoe64.graphview.GraphView;

import de.qualaza.flprofichecktwo.R;

public class ProbeFragment_ViewBinding implements Unbinder {
	private ProbeFragment target;

	/**
	 * Both button references are kept only so that unbind can detach their listeners.
	 */
	private View calibrateButton;

	private View performMeasurementButton;

	public ProbeFragment_ViewBinding(final ProbeFragment target, View source) {
		this.target = target;

		View view;
		target.probeName = Utils.findRequiredViewAsType(source, R.id.probe_name, "field 'probeName'", TextView.class);
		target.curveName = Utils.findRequiredViewAsType(source, R.id.curve_name, "field 'curveName'", TextView.class);
		target.currentProbeValue = Utils.findRequiredViewAsType(source, R.id.current_probe_value, "field 'currentProbeValue'", TextView.class);
		target.currentTemperature = Utils.findRequiredViewAsType(source, R.id.current_probe_temperature, "field 'currentTemperature'", TextView.class);
		target.graph = Utils.findRequiredViewAsType(source, R.id.curve_graph, "field 'graph'", GraphView.class);
		target.curveType = Utils.findRequiredViewAsType(source, R.id.curve_type, "field 'curveType'", TextView.class);
		view = Utils.findRequiredView(source, R.id.button_calibrate, "method 'onCalibrateClick'");
		calibrateButton = view;
		// The debouncing listener drops a click that comes right after another, so quick double
		// taps do not open two calibration screens.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onCalibrateClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.button_perform_measurement, "method 'onPerformMeasurementClick'");
		performMeasurementButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onPerformMeasurementClick();
			}
		});
	}

	@Override
	public void unbind() {
		ProbeFragment target = this.target;
		// A second unbind call finds the target already cleared and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.probeName = null;
		target.curveName = null;
		target.currentProbeValue = null;
		target.currentTemperature = null;
		target.graph = null;
		target.curveType = null;

		// Removing the listeners stops the button views from keeping a reference to the fragment
		// through the anonymous classes.
		calibrateButton.setOnClickListener(null);
		calibrateButton = null;
		performMeasurementButton.setOnClickListener(null);
		performMeasurementButton = null;
	}
}
