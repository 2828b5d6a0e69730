/*
 * Exercises the probe screen against a fake probe and the shared probe connection. The screen
 * shows the probe name, the active curve and live readings converted through that curve, and asks
 * before leaving on back. A dialog switches the temperature unit. Like the measuring screen, it
 * redirects to the connect screen when no probe is connected. Tests that need a live screen
 * connect first through openProbeScreen, since the activity checks the connection on start.
 */
package de.qualaza.flprofichecktwo.activity.probe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.PreferenceUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import de.qualaza.flprofichecktwo.AppTestCase;
import de.qualaza.flprofichecktwo.FakeProbe;
import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.connect.ConnectActivity;
import de.qualaza.flprofichecktwo.activity.measure.MeasureActivity;
import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;
import de.qualaza.flprofichecktwo.communication.ProbeConnection;
import de.qualaza.flprofichecktwo.model.Probe;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class ProbeScreenTest extends AppTestCase {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The app-wide connection the activities also use, so connecting here is what the screens
     * under test see.
     */
    private final ProbeConnection connection = QualazaApplication.getInstance().getAppComponent().getCommunication();

    @Test
    public void showsProbeActiveCurveAndConvertedReadings() throws Exception {
        try (FakeProbe probe = new FakeProbe()) {
            // The seeded active curve "Sand" (moisture) runs through (0.5, 2.0) and (2.5, 12.0).
            probe.quo = "1.5";
            probe.temp = "21.5";
            ProbeActivity activity = openProbeScreen();

            assertEquals("FL-WAPP-1", text(activity, R.id.probe_name));
            assertEquals("Sand", text(activity, R.id.curve_name));
            assertEquals(app.getString(R.string.curve_type_moisture), text(activity, R.id.curve_type));
            // Readings arrive from a background poll, so the test waits for the temperature before
            // checking both values.
            waitUntil(() -> !text(activity, R.id.current_probe_temperature).isEmpty(), 5000);
            assertEquals("7.0%", text(activity, R.id.current_probe_value));
            assertEquals("21.5°C", text(activity, R.id.current_probe_temperature));
        }
    }

    @Test
    public void backAsksBeforeLeavingAndConnectScreenThenDisconnects() throws Exception {
        // A stopped connect screen sits behind the probe screen, so its later restart can be
        // observed.
        ActivityController<ConnectActivity> connect =
                Robolectric.buildActivity(ConnectActivity.class, ConnectActivity.createIntent(app, true)).setup();
        connect.pause().stop();
        try (FakeProbe probe = new FakeProbe()) {
            ProbeActivity activity = openProbeScreen();

            activity.onBackPressed();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(app.getString(R.string.dialog_confirm_disconnect_text), shadowOf(dialog).getMessage().toString());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            // Runs the dismissal posted on the main looper before the dialog state is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertFalse(activity.isFinishing());

            activity.onBackPressed();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
            // Finishing the probe screen alone does not disconnect; the connection stays open
            // until the connect screen comes back.
            assertTrue(connection.isConnected());

            connect.restart().resume();
            // Restarting and resuming the connect screen is what closes the connection.
            assertFalse(connection.isConnected());
        }
    }

    @Test
    public void temperatureUnitDialogSwitchesToFahrenheit() throws Exception {
        try (FakeProbe probe = new FakeProbe()) {
            probe.temp = "20.0";
            ProbeActivity activity = openProbeScreen();
            waitUntil(() -> text(activity, R.id.current_probe_temperature).equals("20.0°C"), 5000);

            shadowOf(activity).clickMenuItem(R.id.action_temperature_settings);
            shadowOf(Looper.getMainLooper()).idle();
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals(app.getString(R.string.dialog_temperature_unit_title), dialog.getTitleView().getText().toString());
            RecyclerView units = dialog.getRecyclerView();
            // Row 1 of the unit list is Fahrenheit, and clicking it stores the choice at once.
            assertEquals("°F", ((TextView) units.getChildAt(1).findViewById(R.id.md_title)).getText().toString());
            units.getChildAt(1).performClick();
            assertFalse(PreferenceUtils.isCelsius());

            // Advancing the looper by a second lets the screen's refresh pick up the new unit, so
            // 20.0 °C then reads 68.0 °F.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitUntil(() -> text(activity, R.id.current_probe_temperature).equals("68.0°F"), 5000);
        }
    }

    @Test
    public void screensWithoutProbeRedirectToConnect() {
        // Neither screen can work without a connected probe, so both hand over to the connect
        // screen.
        assertRedirected(Robolectric.buildActivity(ProbeActivity.class, ProbeActivity.createIntent(app)).setup().get());
        assertRedirected(Robolectric.buildActivity(MeasureActivity.class, MeasureActivity.newIntent(app)).setup().get());
    }

    private static void assertRedirected(Activity activity) {
        // Each screen must start the connect screen with the redirect extra set and finish itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConnectActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("redirect", false));
        assertTrue(activity.isFinishing());
    }

    private ProbeActivity openProbeScreen() {
        // Connects before building the activity; the assertion catches an unreachable fake probe,
        // which would otherwise show up only as a redirect.
        connection.connect(new Probe("FL-WAPP-1", null));
        assertTrue(connection.isConnected());
        return Robolectric.buildActivity(ProbeActivity.class, ProbeActivity.createIntent(app)).setup().get();
    }
}
