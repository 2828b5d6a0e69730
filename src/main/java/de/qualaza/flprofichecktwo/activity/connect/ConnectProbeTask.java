package de.qualaza.flprofichecktwo.activity.connect;

import android.content.Context;
import android.widget.Toast;

import app.ui.LoadingTask;
import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.probe.ProbeActivity;
import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;
import de.qualaza.flprofichecktwo.communication.ProbeConnection;
import de.qualaza.flprofichecktwo.model.Probe;

/**
 * Connects the shared probe connection to the probe off the main thread and opens the probe screen
 * when the connection holds; otherwise the user stays on the connect screen with a message.
 */
public class ConnectProbeTask extends LoadingTask<Probe, Void, Boolean> {

    private Context context;

    public ConnectProbeTask(Context context) {
        super(createLoadingDialog(context));
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(Probe... probes) {
        ProbeConnection connection = QualazaApplication.getInstance().getAppComponent().getCommunication();
        connection.connect(probes[0]);
        return connection.isConnected();
    }

    @Override
    protected void onPostExecute(Boolean connected) {
        super.onPostExecute(connected);
        if (connected) {
            context.startActivity(ProbeActivity.createIntent(context));
        } else {
            Toast.makeText(context, R.string.toast_connect_failure, Toast.LENGTH_SHORT).show();
        }
    }
}
