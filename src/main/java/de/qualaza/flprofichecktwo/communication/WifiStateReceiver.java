package de.qualaza.flprofichecktwo.communication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;

/**
 * Turns network state broadcasts into a single callback carrying either the current connection
 * info or null.
 */
public class WifiStateReceiver extends BroadcastReceiver {

    private Listener callback;

    public WifiStateReceiver(Listener listener) {
        this.callback = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WifiManager wifiManager = (WifiManager) QualazaApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Other actions are ignored, so the listener is only called for network state changes.
        if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            NetworkInfo netInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // A missing extra counts as disconnected, so the listener receives null rather than
            // stale info.
            if (netInfo != null && netInfo.isConnected()) {
                WifiInfo info = wifiManager.getConnectionInfo();
                callback.onConnectionInfo(info);
            } else {
                callback.onConnectionInfo(null);
            }
        }
    }

    public interface Listener {

        /**
         * Called, after the android wifi connection changed. This is either null when a network was disconnected
         * or new if a new one was connected or the previous one was changed.
         * @param info the new info or null if no connection is established
         */
        void onConnectionInfo(WifiInfo info);

    }
}
