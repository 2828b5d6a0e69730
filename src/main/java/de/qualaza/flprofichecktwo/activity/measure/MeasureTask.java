/*
 * Runs the measuring loop off the UI thread and reports each event to a MeasureListener. Each
 * callback is wrapped in a Runnable and run on the UI thread via publishProgress. Each of up to
 * six passes waits for the probe to be inserted (raw value at least 0.3), then counts 20 inserted
 * samples. If the probe is pulled early, the pass is discarded and the same pass restarts. After a
 * full pass it waits for removal, warning once if the probe stays in. The loops stop once the task
 * is cancelled, and queued callbacks are dropped after cancellation.
 */
package de.qualaza.flprofichecktwo.activity.measure;

import android.content.Context;

import de.qualaza.flprofichecktwo.communication.modes.MeasureReader;
import de.qualaza.flprofichecktwo.model.measure.MeasureValues;

import app.ui.AppUtils;
import app.ui.LoadingTask;

public class MeasureTask extends LoadingTask<Void, Runnable, Void>
{
	private MeasureListener listener;

	/**
	 * Updated by every sample, so the loops below read the state of the most recent reading.
	 */
	private boolean probeInserted;
	private int completedPasses;
	private int samplesInPass;

	public MeasureTask(final Context context, final MeasureListener listener)
	{
		super(null);
		this.listener = listener;
	}

	/**
	 * Publishes every reading as uncounted, then pads the time so samples are about 200 ms apart:
	 * a 50 ms read is followed by 150 ms sleep, a read over 200 ms by none.
	 */
	private MeasureValues takeSample()
	{
		final long start = System.currentTimeMillis();
		final MeasureValues updatedValues = readSensor();
		probeInserted = isRawAboveThreshold(updatedValues);
		publishProgress(() -> listener.onValuesUpdated(updatedValues, false));
		AppUtils.sleepQuietly(Math.max(0L, 200L - (System.currentTimeMillis() - start)));
		return updatedValues;
	}

	@Override
	protected Void doInBackground(final Void... voids)
	{
		publishProgress(() -> listener.onMeasurementStarted());

		while (completedPasses < PassTracker.DEFAULT_PASS_COUNT && !isCancelled())
		{
			samplesInPass = 0;
			publishProgress(() -> listener.onPassStarted());

			// Wait for probe to become activated
			while (!probeInserted && !isCancelled())
			{
				takeSample();
			}

			// Measure until pass is completed
			while (samplesInPass < PassTracker.DEFAULT_PASS_LENGTH && !isCancelled())
			{
				// A counted sample is published twice: uncounted inside takeSample, then counted
				// here.
				final MeasureValues updatedValues = takeSample();

				if (probeInserted)
				{
					publishProgress(() -> listener.onValuesUpdated(updatedValues, true));
					samplesInPass++;
				}
				else
				{
					// completedPasses stays unchanged because probeInserted is false, so the outer
					// loop repeats the same pass with samplesInPass reset.
					publishProgress(() -> listener.onPassTooShort());
					break;
				}
			}

			if (probeInserted)
			{
				// Pass completed
				publishProgress(() -> listener.onPassCompleted());

				int dirtyLoops = 0;
				while (probeInserted && !isCancelled())
				{
					takeSample();

					if (probeInserted)
						dirtyLoops++;

					// Only samples with the probe still inserted are counted, and the exact
					// comparison fires the warning once, after about 5 s at 200 ms per sample.
					if (dirtyLoops == 25)
						publishProgress(() -> listener.onProbeDirty());
				}

				completedPasses++;
			}
		}

		// Done with measurement
		publishProgress(() -> listener.onMeasurementFinished());

		return null;
	}

	private MeasureValues readSensor()
	{
		return MeasureReader.readMeasurements();
	}

	@Override
	protected void onCancelled()
	{
		super.onCancelled();
	}

	private boolean isRawAboveThreshold(MeasureValues values)
	{
		return (float) values.getRaw() >= 0.3f;
	}

	@Override
	protected void onProgressUpdate(Runnable... values)
	{
		super.onProgressUpdate(values);

		// Without this check, callbacks queued before cancel would still run, including
		// onMeasurementFinished, which would save a cancelled session.
		if (!isCancelled())
			values[0].run();
	}

	public interface MeasureListener
	{
		void onValuesUpdated(MeasureValues measureValues, boolean counted);

		void onPassCompleted();

		void onProbeDirty();

		void onMeasurementFinished();

		void onPassTooShort();

		void onMeasurementStarted();

		void onPassStarted();
	}
}
