/*
 * Exercises the connect screen under Robolectric: launch and splash, how it follows the device's
 * Wi-Fi state, the pull-to-refresh probe scan with its permission, Wi-Fi and location checks, and
 * the direct connect to a FakeProbe. Device state is set through the Robolectric shadows of the
 * Wi-Fi manager, location manager and application, before or while the screen runs. Idling the
 * main looper lets posted work and broadcasts reach the screen before each assertion. The text
 * helper counts only views that are shown, so assertions see what the user would see.
 */
package de.qualaza.flprofichecktwo.activity.connect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import de.qualaza.flprofichecktwo.AppTestCase;
import de.qualaza.flprofichecktwo.FakeProbe;
import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.connect.direct.ConnectDirectFragment;
import de.qualaza.flprofichecktwo.activity.probe.ProbeActivity;
import de.qualaza.flprofichecktwo.activity.splash.SplashFragment;
import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;
import de.qualaza.flprofichecktwo.communication.ProbeConnection;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

public class ConnectJobsTest extends AppTestCase {

    /**
     * Every test works on the one Robolectric application and its Wi-Fi service, whose shadow
     * holds the connection info and scan results.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

    @Test
    public void launcherShowsSplashThenConnectScreen() {
        // The launcher intent of the package must point at ConnectActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ConnectActivity.class.getName(), launch.getComponent().getClassName());
        ConnectActivity activity = Robolectric.buildActivity(ConnectActivity.class, launch).setup().get();

        // Right after setup the splash fragment fills the container and shows the app name.
        assertTrue(shown(activity) instanceof SplashFragment);
        assertTrue(showsText(activity.findViewById(R.id.container), app.getString(R.string.app_name)));

        // Advancing the main looper by 2000 ms lets the splash hand over to the direct-connect
        // fragment, which shows the not-connected text and the connect button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(shown(activity) instanceof ConnectDirectFragment);
        assertTrue(showsText(activity.findViewById(R.id.container), app.getString(R.string.text_probe_not_connected)));
        assertTrue(showsText(activity.findViewById(R.id.container), app.getString(R.string.button_connect)));
    }

    @Test
    public void connectScreenFollowsTheDevicesWifi() {
        // An SSID that is not a probe's leaves the screen in the not-connected state.
        joinWifi("HomeNet");
        ConnectActivity activity = openConnectScreen();
        assertConnected(activity, null);

        // Joining the probe network does not update the screen by itself. The CONNECTED broadcast
        // does, and the probe name is then shown.
        joinWifi("FL-WAPP-1");
        networkStateChanged(NetworkInfo.DetailedState.CONNECTED, NetworkInfo.State.CONNECTED);
        assertConnected(activity, "FL-WAPP-1");

        // The DISCONNECTED broadcast returns the screen to not connected, although the connection
        // info still names the probe.
        networkStateChanged(NetworkInfo.DetailedState.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
        assertConnected(activity, null);
    }

    @Test
    public void pullToRefreshListsScannedProbesWhoseRowOpensWifiSettings() {
        // Permissions are granted before the refresh, so no request is made and the scan starts at
        // once.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        wifi.setWifiEnabled(true);
        locationOn(true);
        // The scan returns a home network and a probe network, and only the probe network should
        // be listed.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("HomeNet", "00:11:22:33:44:55", "", -40, 2412),
                ShadowScanResult.newInstance("FL-WAPP-7", "00:11:22:33:44:66", "", -50, 2437)));
        ConnectActivity activity = openConnectScreen();
        RecyclerView list = activity.findViewById(R.id.all_probes_list);

        pullToRefresh(activity);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // The adapter is filled asynchronously, so the test waits up to 10 s and then idles 100 ms
        // so that the rows are laid out.
        waitUntil(() -> list.getAdapter().getItemCount() > 0, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("FL-WAPP-7", ((TextView) row.findViewById(R.id.probe_name)).getText().toString());
        assertEquals(app.getString(R.string.probe_type_profi_check), ((TextView) row.findViewById(R.id.probe_type)).getText().toString());

        // The row's button opens the Wi-Fi settings and shows a toast telling the user to connect
        // there.
        row.findViewById(R.id.button_connect).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(app.getString(R.string.toast_probe_connect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullToRefreshAsksPermissionsAndNeedsWifiAndLocation() {
        // Wi-Fi is off, location is on and no permissions are granted yet.
        wifi.setWifiEnabled(false);
        locationOn(true);
        ConnectActivity activity = openConnectScreen();

        pullToRefresh(activity);
        // The refresh first asks for fine location and external storage and shows no toast until
        // it gets an answer.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked);
        assertEquals(0, ShadowToast.shownToastCount()); // the scan waits for the answer
        // Takes the request off the started-activity queue, so the later getNextStartedActivity
        // returns the settings intent.
        shadowOf(activity).getNextStartedActivity(); // the permission request
        shadowOf(app).grantPermissions(asked);
        // With both permissions granted, the scan stops at the disabled Wi-Fi and shows its toast.
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(app.getString(R.string.toast_wireless_required), ShadowToast.getTextOfLatestToast());

        // With Wi-Fi on but GPS off, the scan stops at a toast and a dialog whose positive button
        // opens the location settings once the looper has run.
        wifi.setWifiEnabled(true);
        locationOn(false);
        pullToRefresh(activity);
        assertEquals(app.getString(R.string.toast_gps_required), ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.title_gps_deactivated), shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void connectButtonOpensProbeScreenOnlyWhenTheProbeAnswers() throws Exception {
        // try-with-resources closes the fake probe at the end of the block, whatever the outcome.
        try (FakeProbe probe = new FakeProbe()) {
            joinWifi("FL-WAPP-1");
            ConnectActivity activity = openConnectScreen();
            View connect = activity.findViewById(R.id.button_connect_direct);
            ProbeConnection connection = QualazaApplication.getInstance().getAppComponent().getCommunication();

            // A silent probe makes the connect fail with a toast. Nothing is started, the
            // connection stays closed, and the probe has received exactly five SNRS commands.
            probe.answering = false;
            connect.performClick();
            waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 15000);
            assertEquals(app.getString(R.string.toast_connect_failure), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(connection.isConnected());
            assertEquals(Collections.nCopies(5, "SNRS"), probe.commands);

            // Once the probe answers, the same button opens the probe screen and the connection
            // reports connected.
            probe.answering = true;
            connect.performClick();
            waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000);
            assertEquals(ProbeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(connection.isConnected());
        }
    }

    /**
     * Builds the screen from ConnectActivity.createIntent(app, true) and idles the main looper, so
     * work posted during setup has run.
     */
    private ConnectActivity openConnectScreen() {
        ConnectActivity activity = Robolectric.buildActivity(ConnectActivity.class, ConnectActivity.createIntent(app, true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The fragment currently in the container, which is either the splash or the direct-connect
     * fragment.
     */
    private static Object shown(ConnectActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * With a probe name, the connected group shows that name and the connect button is enabled.
     * With null, the not-connected group shows and the name field holds "—".
     */
    private void assertConnected(Activity activity, String probeName) {
        boolean connected = probeName != null;
        assertEquals(connected, activity.findViewById(R.id.group_probe_connected).getVisibility() == View.VISIBLE);
        assertEquals(!connected, activity.findViewById(R.id.group_probe_not_connected).getVisibility() == View.VISIBLE);
        assertEquals(connected ? probeName : "—", ((TextView) activity.findViewById(R.id.connected_probe_name)).getText().toString());
        assertEquals(connected, activity.findViewById(R.id.button_connect_direct).isEnabled());
    }

    /**
     * Sets the SSID the Wi-Fi shadow reports. No broadcast is sent here.
     */
    private void joinWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /**
     * Broadcasts a Wi-Fi network state change carrying a TYPE_WIFI NetworkInfo with the given
     * states, then idles the looper so receivers have run before the caller asserts.
     */
    private void networkStateChanged(NetworkInfo.DetailedState detail, NetworkInfo.State state) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_WIFI, 0, true, state);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Switches only the GPS provider in the location shadow.
     */
    private void locationOn(boolean on) {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /**
     * The refresh listener is read from the SwipeRefreshLayout's private mListener field and
     * called directly, in place of a swipe gesture. Idling then runs what it posted. This depends
     * on that field name in the androidx class.
     */
    private static void pullToRefresh(Activity activity) {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(swipe, "mListener");
        listener.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for a shown TextView with exactly this text. A view that is not shown
     * ends the search of its subtree, since isShown is then false for all its descendants too.
     */
    private static boolean showsText(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
