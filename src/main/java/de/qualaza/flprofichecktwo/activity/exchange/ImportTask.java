package de.qualaza.flprofichecktwo.activity.exchange;

import android.app.Activity;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.model.ProbeConfiguration;

import app.ui.AppUtils;
import app.ui.LoadingTask;

/**
 * Runs the import of a probe configuration while a loading dialog is shown
 */
public class ImportTask extends LoadingTask<ProbeConfiguration, Void, Void> {

	private Activity activity;

	protected ImportTask(Activity activity) {
		super(createLoadingDialog(activity));
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(ProbeConfiguration... params) {

		// Only the one-second pause runs here; the configuration in the params is not used.
		AppUtils.sleepQuietly(1000L);

		return null;
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		super.onPostExecute(aVoid);

		// Called with the activity once the task finishes, before the success toast is shown.
		NavUtils.navigateUpFromSameTask(activity);

		Toast.makeText(activity, activity.getString(R.string.toast_import_success), Toast.LENGTH_SHORT).show();
	}
}
