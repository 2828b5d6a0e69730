/*
 * Runs the probe connection's discoverProbes in doInBackground, then passes the resulting list to its
 * DiscoveryListener. The task is built with a progress dialog that carries a discovery message.
 * ConnectDirectFragment starts it from startDiscovery and receives the list in onProbesDiscovered.
 */
package de.qualaza.flprofichecktwo.activity.connect.direct;

import android.app.ProgressDialog;
import android.content.Context;

import app.ui.LoadingTask;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;
import de.qualaza.flprofichecktwo.model.Probe;

import java.util.List;

public class ProbeDiscoveryTask extends LoadingTask<Void, Void, List<Probe>> {

    private DiscoveryListener listener;

    public ProbeDiscoveryTask(Context context, DiscoveryListener listener) {
        super(createProgressDialog(context));
        this.listener = listener;
    }

    /**
     * Static, because the constructor calls it inside the super argument, before any instance
     * method could run.
     */
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = LoadingTask.createLoadingDialog(context);
        dialog.setMessage(context.getString(R.string.dialog_discovering_probes_text));
        return dialog;
    }

    @Override
    protected List<Probe> doInBackground(Void... voids) {
        return QualazaApplication.getInstance().getAppComponent().getCommunication().discoverProbes();
    }

    @Override
    protected void onPostExecute(List<Probe> probes) {
        // super runs first, so LoadingTask finishes its own post-processing before the listener
        // updates the list.
        super.onPostExecute(probes);
        listener.onProbesDiscovered(probes);
    }


    public interface DiscoveryListener {
        void onProbesDiscovered(List<Probe> probes);
    }
}
