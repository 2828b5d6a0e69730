/*
 * Drives the measuring screen end to end against a fake probe. A pass cut short is discarded and
 * the bar resets. A completed pass shows its converted moisture and temperature and enables
 * accepting. A probe left in afterwards triggers the dirty warning, and accepting stores one
 * measurement on the active curve and resets the screen. The probe connection must be open before
 * the activity is built, and the fake probe must fall quiet before it is closed.
 */
package de.qualaza.flprofichecktwo.activity.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.database.DatabaseHelper;
import de.qualaza.flprofichecktwo.AppTestCase;
import de.qualaza.flprofichecktwo.FakeProbe;
import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;
import de.qualaza.flprofichecktwo.model.Probe;
import de.qualaza.flprofichecktwo.model.measure.Measurement;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class MeasureTest extends AppTestCase {

    @Test
    public void passIsCountedShownAndStored() throws Exception {
        // Gives every sound source a 100 ms duration and no preparation delay, so sounds the
        // screen plays can prepare and finish under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        try (FakeProbe probe = new FakeProbe()) {
            probe.temp = "21.5";
            // The connection must exist before the activity starts; without it the screen
            // redirects to the connect screen, as ProbeScreenTest checks.
            QualazaApplication.getInstance().getAppComponent().getCommunication().connect(new Probe("FL-WAPP-1", null));
            MeasureActivity activity = Robolectric.buildActivity(MeasureActivity.class,
                    MeasureActivity.newIntent(QualazaApplication.getAppContext())).setup().get();
            ProgressBar progress = activity.findViewById(R.id.measure_progress);
            Button accept = activity.findViewById(R.id.button_accept_measure);
            TextView total = activity.findViewById(R.id.total_measure_result);
            // Waiting for the insert prompt makes sure the screen is sampling before the quotient
            // is changed.
            waitUntil(() -> ShadowToast.showedToast(activity.getString(R.string.toast_insert_probe)), 3000);

            // Sand curve: y = 5 * (quo - 0.1). A pass cut short is dropped, its 7.0 % never counts.
            probe.quo = "1.5";
            waitUntil(() -> progress.getProgress() >= 3, 3000);
            probe.quo = "0.1";
            // A reading of 0.1 maps to 0 % on the curve; mid-pass this ends the pass early, so the
            // too-short toast appears and the bar falls back to zero.
            waitUntil(() -> ShadowToast.showedToast(activity.getString(R.string.toast_too_short)), 2000);
            assertEquals(0, progress.getProgress());

            probe.quo = "0.9";
            waitUntil(accept::isEnabled, 8000);
            // A completed pass leaves the bar at 20, and accept is only enabled once that pass is
            // done.
            assertEquals(20, progress.getProgress());
            // 0.9 on the sand curve gives 5 * (0.9 - 0.1) = 4.0, shown with one decimal and a
            // percent sign; with a single pass the total equals the last result.
            assertEquals("4.0%", ((TextView) activity.findViewById(R.id.last_measure_result)).getText().toString());
            assertEquals("4.0%", total.getText().toString());
            assertEquals("21.5°C", ((TextView) activity.findViewById(R.id.total_temperature_result)).getText().toString());
            assertTrue(activity.findViewById(R.id.button_cancel_measure).isEnabled());

            // Left in for 25 more samples, the probe is reported dirty.
            waitUntil(() -> ShadowToast.showedToast(activity.getString(R.string.toast_probe_dirty)), 8000);

            accept.performClick();
            assertEquals(activity.getString(R.string.toast_measure_success), ShadowToast.getTextOfLatestToast());
            List<Measurement> stored = DatabaseHelper.getInstance().getMeasurementDao().findAllOrderedByDate();
            assertEquals(1, stored.size());
            // The measurement is stored against whichever curve is active, with the converted
            // moisture, the raw quotient 0.9 and the temperature in °C.
            assertEquals(DatabaseHelper.getInstance().getCurveDao().getActiveCurve().getId(), stored.get(0).getCurve().getId());
            assertEquals(4.0f, stored.get(0).getMoisture(), 0.001f);
            assertEquals(0.9f, stored.get(0).getRawMoisture(), 0.001f);
            assertEquals(21.5f, stored.get(0).getTemperature(), 0.001f);
            // Accepting resets the running total to a dash and disables accept.
            assertEquals("—", total.getText().toString());
            assertFalse(accept.isEnabled());
            awaitProbeIdle(probe);
        }
    }

    /** Lets the cancelled task finish its last sample before the connection is closed. */
    private static void awaitProbeIdle(FakeProbe probe) throws InterruptedException {
        int count;
        // Polls every 300 ms and stops once no command arrived during one whole interval, so a
        // probe that is still being queried keeps this loop running.
        do {
            count = probe.commands.size();
            Thread.sleep(300);
        } while (probe.commands.size() != count);
    }
}
