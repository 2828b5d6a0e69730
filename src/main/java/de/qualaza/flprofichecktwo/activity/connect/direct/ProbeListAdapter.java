/*
 * Renders each discovered probe as a row with its name, a type label, and either a connect button
 * or a connected marker. Whether a row counts as connected is decided at bind time by comparing
 * the probe name with the current wifi SSID, so the owning fragment redraws the list when the
 * network changes. The constructor keeps the list it is given, and the owner edits that same list.
 */
package de.qualaza.flprofichecktwo.activity.connect.direct;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;
import de.qualaza.flprofichecktwo.model.Probe;
import de.qualaza.flprofichecktwo.model.ProbeType;

import java.util.List;

public class ProbeListAdapter extends RecyclerView.Adapter<ProbeListAdapter.ProbeViewHolder> {

    /**
     * Shared with ConnectDirectFragment, which clears and refills it directly.
     */
    protected List<Probe> probes;
    /**
     * Taken from the parent in onCreateViewHolder, which always runs before a holder is bound, so
     * it is set by the time onBindViewHolder uses it.
     */
    protected Context context;

    // Provide a suitable constructor (depends on the kind of dataset)
    public ProbeListAdapter(List<Probe> probes) {
        this.probes = probes;
    }

    @Override
    public ProbeListAdapter.ProbeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View row = inflater.inflate(R.layout.row_connect, parent, false);
        return new ProbeViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ProbeViewHolder holder, int position) {
        Probe probe = probes.get(position);
        holder.probeNameView.setText(probe.getName());
        holder.probeTypeView.setText(context.getString(probe.getType().getResId()));
        // Every row's button calls the same openWifiSettings(context) on the probe connection without passing
        // this probe; the toast appears only for WAPP probes.
        holder.connectButton.setOnClickListener(view -> {
            QualazaApplication.getInstance().getAppComponent().getCommunication().openWifiSettings(context);
            if (probe.getType() == ProbeType.WAPP) {
                Toast.makeText(context, R.string.toast_probe_connect, Toast.LENGTH_LONG).show();
            }
        });

        WifiManager wifiManager = (WifiManager) QualazaApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String name = wifiInfo.getSSID();

        // getSSID keeps the surrounding quotes on UTF-8 names, so they are stripped before the
        // names are compared; for example, "Probe1" with its quotes marks the row Probe1 only.
        if (name.replace("\"", "").equals(probe.getName())){
            holder.connectButton.setVisibility(View.GONE);
            holder.connectedButton.setVisibility(View.VISIBLE);
        } else {
            holder.connectButton.setVisibility(View.VISIBLE);
            holder.connectedButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return probes.size();
    }

    /**
     * Looks up the four row views once per inflated row, so binding does not search the row again.
     */
    public static class ProbeViewHolder extends RecyclerView.ViewHolder {

        public TextView probeNameView;
        public TextView probeTypeView;
        public Button connectButton;
        public Button connectedButton;

        public ProbeViewHolder(View v) {
            super(v);
            probeNameView = v.findViewById(R.id.probe_name);
            probeTypeView = v.findViewById(R.id.probe_type);
            connectButton = v.findViewById(R.id.button_connect);
            connectedButton = v.findViewById(R.id.button_connected);
        }
    }
}
