/*
 * Shows the probes found by a discovery scan in a list, and the probe whose network the device is
 * currently on, and lets the user connect to that probe. startDiscovery first asks for any missing
 * permissions; without location it waits until the answer grants it and starts it again. It then
 * clears the list and either prompts for location, starts a
 * ProbeDiscoveryTask or warns that wireless is off; the task hands its result back through
 * onProbesDiscovered. The current connection is read from the wifi service in onResume and in
 * onConnectionInfo, which rebuild selectedProbe and refresh the header and the list. The view
 * method onCreateView must run first, because it creates probeAdapter, the bound views and wifiStateReceiver.
 */
package de.qualaza.flprofichecktwo.activity.connect.direct;


import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.connect.ConnectProbeTask;
import de.qualaza.flprofichecktwo.activity.util.qualaza.BaseFragment;
import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;
import de.qualaza.flprofichecktwo.communication.WifiStateReceiver;
import de.qualaza.flprofichecktwo.model.Probe;
import de.qualaza.flprofichecktwo.model.ProbeType;
import de.qualaza.flprofichecktwo.util.view.PossiblyEmptyRecyclerView;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConnectDirectFragment extends BaseFragment implements ProbeDiscoveryTask.DiscoveryListener, SwipeRefreshLayout.OnRefreshListener, WifiStateReceiver.Listener {

    @BindView(R.id.all_probes_list)
    protected PossiblyEmptyRecyclerView probesList;
    @BindView(R.id.button_connect_direct)
    protected Button connectDirectButton;
    @BindView(R.id.connected_probe_name)
    protected TextView connectedProbeName;
    @BindView(R.id.group_probe_connected)
    protected ViewGroup connectedGroup;
    @BindView(R.id.group_probe_not_connected)
    protected ViewGroup notConnectedGroup;

    /**
     * Backs probesList; onProbesDiscovered replaces the contents of its probes list in place
     * rather than swapping in a new adapter.
     */
    private ProbeListAdapter probeAdapter;
    /**
     * Built from the current network's SSID, or null when there is no connection info;
     * onConnectClick passes it to ConnectProbeTask.
     */
    private Probe selectedProbe;
    private WifiStateReceiver wifiStateReceiver;

    public void startDiscovery() {
        // Without location the scan finds nothing, so it waits for the answer to the request,
        // which starts it again.
        if (!ensurePermissions() && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Empties the list at once, so results from an earlier scan are not left on screen while a
        // new scan runs or when no scan is started at all.
        onProbesDiscovered(Collections.<Probe>emptyList());
        boolean enabled = QualazaApplication.getInstance().getAppComponent().getCommunication().isWifiEnabled();
        boolean geoEnabled = QualazaApplication.getInstance().getAppComponent().getCommunication().isGpsEnabled();
        // The location check comes first: on API 28 and later with location off, only the dialog
        // and toast appear and no scan starts, even if wifi is on. Below API 28 the location state
        // is ignored.
        if (!geoEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            showGpsDialog();
            Toast.makeText(getContext(), getString(R.string.toast_gps_required), Toast.LENGTH_SHORT).show();
        } else if (enabled) {
            new ProbeDiscoveryTask(getContext(), this).execute((Void) null);
        } else {
            Toast.makeText(getContext(), getString(R.string.toast_wireless_required), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Collects only the permissions not yet granted and requests them in one call with request
     * code 1, which the result handler checks for. Returns true only when both were already
     * granted; with location granted and storage not, it requests one permission and returns
     * false.
     */
    private boolean ensurePermissions() {
        int permissionCheckLocation = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionCheckStorage = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> permissionsToAsk = new ArrayList<>(2);

        if (permissionCheckLocation != PackageManager.PERMISSION_GRANTED) {
            permissionsToAsk.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (permissionCheckStorage != PackageManager.PERMISSION_GRANTED) {
            permissionsToAsk.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!permissionsToAsk.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), permissionsToAsk.toArray(new String[permissionsToAsk.size()]), 1);
            return false;
        }
        return true;
    }

    private void showGpsDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        // Yes opens the system location settings screen; No cancels the dialog and shows a toast.
        // Neither button starts discovery.
        alertDialogBuilder.setIcon(R.drawable.ic_action_warning).setMessage(
                getString(R.string.dialog_gps_required)).setCancelable(true).setPositiveButton(getString(R.string.button_yes), (dialog, id) -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(getString(R.string.button_no), (dialog, id) -> {
                    dialog.cancel();
                    Toast.makeText(getContext(), getString(R.string.toast_gps_not_activated), Toast.LENGTH_SHORT).show();
                });

        AlertDialog alert = alertDialogBuilder.create();
        alert.setTitle(getString(R.string.title_gps_deactivated));
        alert.setCancelable(true);
        alert.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_connect_direct, container, false);
        ButterKnife.bind(this, view);

        probeAdapter = new ProbeListAdapter(new ArrayList<>());
        probesList.setAdapter(probeAdapter);
        probesList.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        probesList.addItemDecoration(dividerItemDecoration);
        probesList.setEmptyView(view.findViewById(R.id.label_empty_probes));
        ((SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh)).setOnRefreshListener(this);

        // Only constructed here; onResume registers it and onPause unregisters it.
        wifiStateReceiver = new WifiStateReceiver(this);
        return view;
    }

    /**
     * Pulling the list down starts a discovery, whose own progress dialog replaces the refresh
     * indicator.
     */
    @Override
    public void onRefresh() {
        ((SwipeRefreshLayout) getView().findViewById(R.id.swipe_refresh)).setRefreshing(false);
        startDiscovery();
    }

    @OnClick(R.id.button_connect_direct)
    public void onConnectClick() {
        // The button is enabled only while selectedProbe is a non-null WAPP probe, so this passes
        // that probe.
        new ConnectProbeTask(getContext()).execute(selectedProbe);
    }

    @Override
    public void onProbesDiscovered(List<Probe> probes) {
        // Clears and refills the list object the adapter already holds, then requests a full
        // redraw.
        probeAdapter.probes.clear();
        probeAdapter.probes.addAll(probes);
        probeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            Map<String, Integer> perms = new HashMap<>();
            // Location counts only when this answer grants it, so an answer on storage alone
            // starts no second scan and no second request.
            perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_DENIED);
            if (grantResults.length > 0) {
                // permissions and grantResults are indexed together, so the loop relies on the two
                // arrays having the same length.
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    startDiscovery();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        WifiManager wifiManager = (WifiManager) QualazaApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        onConnectionInfo(wifiInfo);
        getActivity().registerReceiver(wifiStateReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    @Override
    public void onPause() {
        // Unregisters before calling super, the reverse of the order used in onResume.
        getActivity().unregisterReceiver(wifiStateReceiver);
        super.onPause();
    }

    @Override
    public void onConnectionInfo(WifiInfo wifiInfo) {
        Timber.d("WiFi state changed " + wifiInfo);

        // getSSID wraps UTF-8 names in double quotes, so the quotes are stripped here; for example
        // "Probe1" with its quotes becomes Probe1. The probe is created with null as its second
        // argument.
        selectedProbe = wifiInfo != null ? new Probe(wifiInfo.getSSID().replace("\"", ""), null) : null;
        updateConnectionState();
        // Each row's connected marker depends on the current SSID, which ProbeListAdapter reads
        // when binding, so the whole list is redrawn.
        probeAdapter.notifyDataSetChanged();
    }

    private void updateConnectionState() {
        // Only a WAPP probe counts as connected. Any other network, or no info, shows the
        // not-connected group and a dash placeholder, and disables the button.
        if (selectedProbe != null && selectedProbe.getType() == ProbeType.WAPP) {
            connectedProbeName.setText(selectedProbe.getName());
            connectedGroup.setVisibility(View.VISIBLE);
            notConnectedGroup.setVisibility(View.GONE);
            connectDirectButton.setEnabled(true);
            ViewCompat.setAlpha(connectDirectButton, 1F);
        } else {
            connectedProbeName.setText("—");
            connectedGroup.setVisibility(View.GONE);
            notConnectedGroup.setVisibility(View.VISIBLE);
            connectDirectButton.setEnabled(false);
            ViewCompat.setAlpha(connectDirectButton, 0.5F);
        }
    }
}
