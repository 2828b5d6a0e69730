/*
 * The background step waits one second and then writes the configuration to ProbeConfigStore. The
 * success toast is shown afterwards on the main thread, using the context given to the
 * constructor.
 */
package de.qualaza.flprofichecktwo.activity.exchange;

import android.content.Context;
import android.widget.Toast;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.model.ProbeConfiguration;

import app.ui.AppUtils;
import app.ui.LoadingTask;
import app.ui.ProbeConfigStore;

/**
 * Saves a probe configuration while a loading dialog is shown
 */
public class ExportTask extends LoadingTask<ProbeConfiguration, Void, Void> {

	private Context context;

	protected ExportTask(Context context) {
		super(createLoadingDialog(context));
		this.context = context;
	}

	@Override
	protected Void doInBackground(ProbeConfiguration... params) {

		// Only the first argument is read; the caller passes exactly one configuration.
		ProbeConfiguration probeConfiguration = params[0];

		// Because the save comes after this pause, the loading dialog stays up for at least one
		// second.
		AppUtils.sleepQuietly(1000L);

		ProbeConfigStore.saveConfiguration(probeConfiguration);

		return null;
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		super.onPostExecute(aVoid);

		Toast.makeText(context, context.getString(R.string.toast_export_success), Toast.LENGTH_SHORT).show();
	}
}
