/*
 * Connects MeasureFragment to its inflated layout. The constructor looks up each required view by
 * ID, casts it to the field's type and stores it in the fragment. For the three buttons it also
 * installs click listeners that forward to the fragment's handler methods. unbind reverses all of
 * this and may run only once per binding.
 */
package de.qualaza.flprofichecktwo.activity.measure;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import at.markushi.ui.CircleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.qualaza.flprofichecktwo.R;

public class MeasureFragment_ViewBinding implements Unbinder
{
	/**
	 * Kept until unbind so the listeners and the clearing step can reach the fragment.
	 */
	private MeasureFragment target;

	/**
	 * The clicked views are kept separately so unbind can detach their listeners after the
	 * fragment's fields are cleared.
	 */
	private View startButtonView;
	private View cancelButtonView;
	private View finishButtonView;

	public MeasureFragment_ViewBinding(MeasureFragment target, View source)
	{
		this.target = target;

		View view;
		// The description string names the field and method in the error raised when the layout
		// lacks this ID.
		view = Utils.findRequiredView(source, R.id.button_start_measure, "field 'startMeasureButton' and method 'onStartMeasureClick'");
		target.startMeasureButton = Utils.castView(view, R.id.button_start_measure, "field 'startMeasureButton'", CircleButton.class);
		startButtonView = view;
		// ButterKnife's debouncing listener drops a repeated click that arrives before the
		// previous one has finished its frame, so a double tap does not run the handler twice.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.onStartMeasureClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.button_cancel_measure, "field 'cancelMeasureButton' and method 'onCancelMeasureClick'");
		target.cancelMeasureButton = Utils.castView(view, R.id.button_cancel_measure, "field 'cancelMeasureButton'", Button.class);
		cancelButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.onCancelMeasureClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.button_accept_measure, "field 'finishMeasureButton' and method 'onFinishMeasureClick'");
		target.finishMeasureButton = Utils.castView(view, R.id.button_accept_measure, "field 'finishMeasureButton'", Button.class);
		finishButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.onFinishMeasureClick();
			}
		});
		// The text and progress views only need lookup and cast, with no listener.
		target.startMeasureButtonText = Utils.findRequiredViewAsType(source, R.id.button_start_measure_text, "field 'startMeasureButtonText'", TextView.class);
		target.lastMeasureResult = Utils.findRequiredViewAsType(source, R.id.last_measure_result, "field 'lastMeasureResult'", TextView.class);
		target.totalMeasureResult = Utils.findRequiredViewAsType(source, R.id.total_measure_result, "field 'totalMeasureResult'", TextView.class);
		target.totalTemperatureResult = Utils.findRequiredViewAsType(source, R.id.total_temperature_result, "field 'totalTemperatureResult'", TextView.class);
		target.measureProgress = Utils.findRequiredViewAsType(source, R.id.measure_progress, "field 'measureProgress'", ProgressBar.class);
	}

	@Override
	public void unbind()
	{
		MeasureFragment target = this.target;
		// A second unbind finds target already null and fails, instead of clearing views that
		// belong to another binding.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.startMeasureButton = null;
		target.cancelMeasureButton = null;
		target.finishMeasureButton = null;
		target.startMeasureButtonText = null;
		target.lastMeasureResult = null;
		target.totalMeasureResult = null;
		target.totalTemperatureResult = null;
		target.measureProgress = null;

		// Removing the listeners keeps the views from holding the fragment through the anonymous
		// classes.
		startButtonView.setOnClickListener(null);
		startButtonView = null;
		cancelButtonView.setOnClickListener(null);
		cancelButtonView = null;
		finishButtonView.setOnClickListener(null);
		finishButtonView = null;
	}
}
