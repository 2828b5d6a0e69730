/*
 * Talks to a probe over UDP. connect binds a local socket on port 5001, stores the probe and
 * checks it with SNRS. sendCommand then sends a text command and waits for one reply, trying up to
 * five times. The socket and probe fields are shared state, and a non-null probe is what counts as
 * connected. The class also reports wifi and GPS state, scans for probes through ProbeScanReceiver
 * and opens the wifi settings.
 */
package de.qualaza.flprofichecktwo.communication;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import app.ui.AppUtils;
import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;
import de.qualaza.flprofichecktwo.model.Probe;
import de.qualaza.flprofichecktwo.model.ProbeType;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import timber.log.Timber;

public class ProbeConnection {
    private WifiManager wifiManager;
    /**
     * Bound to local port 5001 by openSocket; null before connect and after disconnect.
     */
    private DatagramSocket socket;
    /**
     * isConnected tests only this field, not the socket.
     */
    private Probe probe;
    private LocationManager locationManager;

    public ProbeConnection() {
        this.wifiManager = (WifiManager) QualazaApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private void send(String message) {
        Timber.d("Sending: '" + message + "'");
        try {
            // The destination port comes from the system property probe.port and defaults to 5001,
            // the same number the local socket binds.
            DatagramPacket out = new DatagramPacket(message.getBytes(), message.length(), resolveAddress(), Integer.getInteger("probe.port", 5001));
            // Drops at most one stale datagram, such as a late reply to an earlier timed-out
            // attempt, so the next receive reads the answer to this command.
            discardPending();
            socket.send(out);
        } catch (IOException e) {
            throw new ProbeCommunicationException("There was an error while communicating with the probe! " +
                    "Command: " + message, e);
        }
    }

    private DatagramSocket openSocket() {
        try {
            DatagramSocket socket = new DatagramSocket(5001);
            // Each receive on this socket waits at most 1000 ms, so one attempt in sendCommand
            // takes about a second at worst.
            socket.setSoTimeout(1000);
            return socket;
        } catch (SocketException e) {
            throw new ProbeCommunicationException("There was an error while communicating with the probe!", e);
        }
    }

    private void discardPending() throws IOException {
        int timeout = socket.getSoTimeout();
        // A 1 ms timeout lets the receive below return at once when nothing is queued.
        socket.setSoTimeout(1);
        byte[] buf = new byte[1500];
        DatagramPacket packet = new DatagramPacket(buf, buf.length);
        try {
            socket.receive(packet);
        } catch (SocketTimeoutException e) {
            // nothing was pending
        }
        // Restores the timeout so that receiveResponse waits the full time again.
        socket.setSoTimeout(timeout);
    }

    private InetAddress resolveAddress() {
        try {
            // WAPP probes are reached at the access point address (system property probe.host,
            // the destination port is probe.port); other probes use their stored IP, which must not
            // be null.
            if (probe.getType() == ProbeType.WAPP) {
                return InetAddress.getByName(System.getProperty("probe.host", "192.168.1.1"));
            } else {
                return InetAddress.getByName(probe.getIp());
            }
        } catch (UnknownHostException e) {
            throw new ProbeCommunicationException("There was an error while communicating with the probe!", e);
        }
    }

    private String receiveResponse() {
        // Longer datagrams are cut to 1500 bytes. The text is decoded with the platform default
        // charset and then trimmed.
        byte[] rxbuf = new byte[1500];
        DatagramPacket packet = new DatagramPacket(rxbuf, rxbuf.length);
        try {
            // A timeout arrives as SocketTimeoutException, an IOException, and becomes a
            // ProbeCommunicationException that sendCommand retries.
            socket.receive(packet);
            String response = new String(rxbuf, 0, packet.getLength());
            Timber.d("Received: '" + response + "'");
            return response.trim();
        } catch (IOException e) {
            throw new ProbeCommunicationException("There was an error while communicating with the probe! " +
                    "Command: ", e);
        }
    }

    public void connect(Probe probe) {
        Timber.d("Connecting to probe " + probe.getName());
        // Must be set before sendCommand, which refuses to run while probe is null.
        this.probe = probe;
        try {
            this.socket = openSocket();
            Timber.d("Performing sanity check by sending SNRS.");
            sendCommand(ProbeCommand.SNRS.getCommandName());
            Timber.d("Sanity check was successful.");
        } catch (ProbeCommunicationException e) {
            Timber.e(e, "Sanity check failed.");
            // On a socket that cannot be opened or a failed check the connection is torn down and
            // the exception is swallowed; callers see failure only through isConnected() returning
            // false.
            disconnect();
        }
    }

    public Probe getProbe() {
        return this.probe;
    }

    public boolean isConnected() {
        return this.probe != null;
    }

    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    public boolean isGpsEnabled() {
        locationManager = (LocationManager) QualazaApplication.getInstance().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public List<Probe> discoverProbes() {
        Timber.d("Probe discovery initiated");
        ProbeScanReceiver probeReceiver = new ProbeScanReceiver();
        QualazaApplication.getInstance().registerReceiver(probeReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // Blocks the calling thread for 5 s while the receiver gathers results; broadcasts
        // arriving after unregistering are not collected.
        wifiManager.startScan();
        AppUtils.sleepQuietly(5000L);
        QualazaApplication.getInstance().unregisterReceiver(probeReceiver);
        return probeReceiver.getProbes();
    }

    public void openWifiSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * Also called by connect on failure; a repeated call only clears probe again.
     */
    public void disconnect() {
        Timber.d("Disconnecting from the probe (but not its wifi)");
        if (this.socket != null) {
            this.socket.close();
            this.socket = null;
        }
        this.probe = null;
    }

    /**
     * Synchronized so that two threads cannot interleave send and receive on the one socket and
     * read each other's replies.
     */
    public synchronized String sendCommand(String cmd) {
        int retries = 5;
        int i = 1;
        while (i <= retries) {
            // Checked outside the try, so a missing connection fails at once without a retry.
            if (!isConnected())
                throw new ProbeCommunicationException("Probe was disconnected and the command cannot be send.");
            try {
                send(cmd);
                return receiveResponse();
            } catch (ProbeCommunicationException e) {
                // Attempts 1 to 4 log and retry. A failure on attempt 5 rethrows that last
                // exception, so at most five sends of about 1 s each take place.
                if (i != retries) {
                    Timber.d("Communication trial #" + i + " failed, but we retry again.", e);
                    i++;
                } else {
                    throw e;
                }
            }
        }
        throw new ProbeCommunicationException("We should never get here, but we throw this anyway.");
    }

}
