/*
 * While registered for wifi scan-result broadcasts, adds a Probe with no IP for every scan result
 * whose SSID contains FL-WAPP. ProbeConnection.discoverProbes registers it, starts a scan, waits
 * and then reads getProbes.
 */
package de.qualaza.flprofichecktwo.communication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;
import de.qualaza.flprofichecktwo.model.Probe;

import java.util.ArrayList;
import java.util.List;

public class ProbeScanReceiver extends BroadcastReceiver {

    /**
     * The list grows with each broadcast received and is never cleared, so a network seen in two
     * scans appears twice.
     */
    private List<Probe> probes = new ArrayList<>();

    public List<Probe> getProbes() {
        return probes;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WifiManager wifiManager = (WifiManager) QualazaApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // TODO Check if probe scan receiver analyzes the correct intent
        if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
            for (ScanResult result : wifiManager.getScanResults()) {
                // Probes are detected by FL-WAPP in their wlan names
                if (result.SSID.contains("FL-WAPP")) {
                    // The SSID contains FL-WAPP, so the Probe constructor marks it WAPP, and
                    // ProbeConnection addresses it by probe.host instead of the null IP.
                    probes.add(new Probe(result, null));
                }
            }
        }
    }

}
