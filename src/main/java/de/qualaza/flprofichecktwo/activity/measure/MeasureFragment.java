/*
 * Drives one measuring session on screen, reacting to MeasureTask's callbacks on the UI thread and
 * keeping samples in three PassTracker instances: temperature, raw reading and curve-mapped
 * moisture. The task is started as soon as the view is created, and its onMeasurementStarted
 * creates the trackers. Counted samples fill them, pass results are shown after each pass, and the
 * measurement is saved either when the task finishes all passes or when the user accepts.
 * resetMeasurement discards the trackers, cancels the task and restores the idle UI. It is used
 * for cancel, after saving and when the view is destroyed.
 */
package de.qualaza.flprofichecktwo.activity.measure;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import at.markushi.ui.CircleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.database.DatabaseHelper;
import app.ui.AppUtils;
import app.ui.FormatUtils;

import timber.log.Timber;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.BaseFragment;
import de.qualaza.flprofichecktwo.model.curve.Curve;
import de.qualaza.flprofichecktwo.model.measure.MeasureValues;
import de.qualaza.flprofichecktwo.model.measure.Measurement;

import java.util.Date;

public class MeasureFragment extends BaseFragment implements MeasureTask.MeasureListener
{
	@BindView(R.id.button_start_measure)
	protected CircleButton startMeasureButton;
	@BindView(R.id.button_cancel_measure)
	protected Button cancelMeasureButton;
	@BindView(R.id.button_accept_measure)
	protected Button finishMeasureButton;
	@BindView(R.id.button_start_measure_text)
	protected TextView startMeasureButtonText;
	@BindView(R.id.last_measure_result)
	protected TextView lastMeasureResult;
	@BindView(R.id.total_measure_result)
	protected TextView totalMeasureResult;
	@BindView(R.id.total_temperature_result)
	protected TextView totalTemperatureResult;
	@BindView(R.id.measure_progress)
	protected ProgressBar measureProgress;

	/**
	 * Only ever stopped and cleared in this class; nothing here assigns it.
	 */
	private ProbeSession probeSession;
	private MeasureTask measureTask;
	/**
	 * Holds the looping operation sound for the current pass; null means no sound is playing and
	 * the next counted sample may start one.
	 */
	private MediaPlayer mediaPlayer;

	/**
	 * The three trackers are null outside a running measurement and are created only by
	 * initializeMeasurement, so every callback that touches them relies on onMeasurementStarted
	 * having arrived first.
	 */
	private PassTracker temperatures;
	private PassTracker rawValues;
	private PassTracker moistureValues;

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		final View view = inflater.inflate(R.layout.fragment_measure, container, false);
		ButterKnife.bind(this, view);

		// Resetting first clears measureTask, so the following call creates and runs a fresh task;
		// measuring therefore begins without a button press.
		resetMeasurement();
		onStartMeasureClick();

		return view;
	}

	@Override
	public void onDestroyView()
	{
		// Cancels the task before the bound views go away; a cancelled task's queued callbacks are
		// dropped, so none reaches the cleared fields.
		resetMeasurement();
		super.onDestroyView();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		if (probeSession != null)
			probeSession.start();
	}

	private void initializeMeasurement()
	{
		Timber.d("Initializing the measurement process.");

		Toast.makeText(getActivity(), R.string.toast_insert_probe, Toast.LENGTH_LONG).show();

		temperatures = new PassTracker();
		rawValues = new PassTracker();
		moistureValues = new PassTracker();

		measureProgress.setProgress(0);
		// The bar fills one step per counted sample, so its maximum equals the samples per pass
		// (20).
		measureProgress.setMax(PassTracker.DEFAULT_PASS_LENGTH);
		totalMeasureResult.setText("—");
		lastMeasureResult.setText("—");
		totalTemperatureResult.setText("—");

		// Disabled so the running task cannot be started twice from the UI; resetMeasurement
		// enables it again.
		startMeasureButton.setEnabled(false);
		startMeasureButtonText.setText(getString(R.string.button_start_measure_n, 1));
	}

	private void resetPass()
	{
		Timber.d("Measurement pass has been reset.");

		// The interrupted pass is never full, so getCurrentPass still points at it and the retry
		// fills the same pass index from empty.
		temperatures.clearCurrentPass();
		rawValues.clearCurrentPass();
		moistureValues.clearCurrentPass();

		measureProgress.setProgress(0);

		releaseMediaPlayer();

		Toast.makeText(getActivity(), R.string.toast_too_short, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows the highest moisture of the latest pass next to the settled values over all full
	 * passes, then enables cancel and accept.
	 */
	private void showPassResults()
	{
		Timber.d("Finishing measurement pass.");

		final Curve activeCurve = DatabaseHelper.getInstance().getCurveDao().getActiveCurve();

		// findLastPassWithValues picks the newest non-empty pass, e.g. 1 when passes 0 and 1 hold
		// values and pass 2 is empty.
		lastMeasureResult.setText(FormatUtils.formatWithUnit(moistureValues.getPassMaximum(moistureValues.findLastPassWithValues()), activeCurve.getType()));
		totalMeasureResult.setText(FormatUtils.formatWithUnit(moistureValues.getSettledValue(), activeCurve.getType()));
		totalTemperatureResult.setText(FormatUtils.formatTemperature(temperatures.getSettledValue()));

		// Allow user actions
		cancelMeasureButton.setEnabled(true);
		finishMeasureButton.setEnabled(true);

		releaseMediaPlayer();

		AppUtils.playSound(R.raw.microwave_ding);
	}

	/**
	 * Reached from the accept button or automatically when the task has finished all passes; both
	 * paths store the same settled values.
	 */
	private void finishMeasurement()
	{
		Timber.d("Finishing the measurement process.");

		final Curve activeCurve = DatabaseHelper.getInstance().getCurveDao().getActiveCurve();

		final Measurement measurement = new Measurement();
		measurement.setDateTime(new Date());
		measurement.setTemperature(temperatures.getSettledValue());
		measurement.setRawMoisture(rawValues.getSettledValue());
		measurement.setMoisture(moistureValues.getSettledValue());
		measurement.setCurve(activeCurve);

		// The record is written before the reset, which clears the trackers these values were read
		// from.
		DatabaseHelper.getInstance().getMeasurementDao().getDao().create(measurement);

		Toast.makeText(getContext(), getString(R.string.toast_measure_success), Toast.LENGTH_SHORT).show();

		resetMeasurement();
	}

	private void resetMeasurement()
	{
		temperatures = null;
		rawValues = null;
		moistureValues = null;

		measureProgress.setProgress(0);
		totalMeasureResult.setText("—");
		lastMeasureResult.setText("—");
		totalTemperatureResult.setText("—");

		cancelMeasureButton.setEnabled(false);
		finishMeasureButton.setEnabled(false);

		startMeasureButton.setEnabled(true);
		startMeasureButtonText.setText(getString(R.string.button_start_measure));

		// Cancelling makes MeasureTask skip all pending callbacks, including its final
		// onMeasurementFinished, so a cancelled session is never saved.
		if (measureTask != null)
		{
			measureTask.cancel(true);
			measureTask = null;
		}

		if (probeSession != null)
		{
			probeSession.stop();
			probeSession = null;
		}

		releaseMediaPlayer();
	}

	private void releaseMediaPlayer()
	{
		if (mediaPlayer != null)
		{
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@OnClick(R.id.button_start_measure)
	public void onStartMeasureClick()
	{
		// Guard against a second concurrent task; measureTask is only cleared by resetMeasurement.
		if (measureTask == null)
		{
			measureTask = new MeasureTask(getContext(), this);
			measureTask.execute();
		}
	}

	@OnClick(R.id.button_cancel_measure)
	public void onCancelMeasureClick()
	{
		resetMeasurement();
	}

	@OnClick(R.id.button_accept_measure)
	public void onFinishMeasureClick()
	{
		finishMeasurement();
	}

	@Override
	public void onPassStarted()
	{
		measureProgress.setProgress(0);
		// The label shows the 1-based pass number: after two full passes getCurrentPass returns 2
		// and the button reads pass 3.
		startMeasureButtonText.setText(getString(R.string.button_start_measure_n, moistureValues.getCurrentPass() + 1));

		AppUtils.playSound(R.raw.microwave_button);
	}

	@Override
	public void onPassCompleted()
	{
		showPassResults();
	}

	@Override
	public void onProbeDirty()
	{
		AppUtils.playSound(R.raw.buzzer);
		Toast.makeText(getActivity(), getString(R.string.toast_probe_dirty), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onMeasurementStarted()
	{
		initializeMeasurement();
	}

	@Override
	public void onMeasurementFinished()
	{
		finishMeasurement();
	}

	@Override
	public void onPassTooShort()
	{
		resetPass();
	}

	@Override
	public void onValuesUpdated(final MeasureValues values, final boolean counted)
	{
		Timber.d("Measurement is updated.");

		// Samples taken while waiting for the probe arrive with counted false and are ignored
		// here; only counted samples are stored and advance the progress bar.
		if (values != null && counted)
		{
			final Curve activeCurve = DatabaseHelper.getInstance().getCurveDao().getActiveCurve();
			final float temperature = PassTracker.toDisplayTemperature((float) values.getTemperature());
			final float rawMoisture = (float) values.getRaw();
			final float displayMoisture = PassTracker.toCurveUnit(rawMoisture, activeCurve.getType());
			final float moistureValue = activeCurve.apply(displayMoisture);

			temperatures.addValue(temperature);
			rawValues.addValue(rawMoisture);
			moistureValues.addValue(moistureValue);

			measureProgress.incrementProgressBy(1);

			// Starts the operation sound on the first counted sample of a pass only; it is
			// released at pass end, pass reset or session reset, so the next pass plays it again.
			if (mediaPlayer == null)
				mediaPlayer = AppUtils.playSound(R.raw.microwave_operation_5sek);
		}
	}
}
