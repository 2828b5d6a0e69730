/*
 * Tests the translation screen opened from the calibration screen. Input is validated before any
 * shift, and a valid probe/lab pair moves both curve points, which the calibration screen then
 * shows. A screen paused after losing its connection stops updating its live value, and back with
 * unsaved input asks before leaving. Every test works on the active curve loaded from the
 * database.
 */
package de.qualaza.flprofichecktwo.activity.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.database.DatabaseHelper;
import de.qualaza.flprofichecktwo.AppTestCase;
import de.qualaza.flprofichecktwo.FakeProbe;
import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.calibration.CalibrationActivity;
import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;
import de.qualaza.flprofichecktwo.communication.ProbeConnection;
import de.qualaza.flprofichecktwo.model.Probe;
import de.qualaza.flprofichecktwo.model.curve.Curve;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Shifting a curve to a lab value from the calibration screen. */
public class TranslationTest extends AppTestCase {

    /**
     * Loaded as each test instance is built, so every test starts from the current active curve.
     */
    private final Curve sand = DatabaseHelper.getInstance().getCurveDao().getActiveCurve();

    @Test
    public void validLabValueShiftsTheCurveShownOnTheCalibrationScreen() {
        CalibrationActivity calibration = Robolectric.buildActivity(CalibrationActivity.class,
                CalibrationActivity.createIntent(RuntimeEnvironment.getApplication(), sand)).setup().get();
        shadowOf(calibration).clickMenuItem(R.id.action_translate_curve);
        // The menu item starts the translation screen for the calibration screen's curve.
        Intent intent = shadowOf(calibration).getNextStartedActivity();
        assertEquals(TranslationActivity.class.getName(), intent.getComponent().getClassName());
        TranslationActivity activity = Robolectric.buildActivity(TranslationActivity.class, intent).setup().get();
        View translate = activity.findViewById(R.id.button_translate);

        click(translate);
        // Both empty fields are flagged at once, not just the first.
        assertEquals("A value is required", error(activity, R.id.probe_value));
        assertEquals("A value is required", error(activity, R.id.lab_value));
        set(activity, R.id.probe_value, "5");
        set(activity, R.id.lab_value, "5");
        click(translate);
        // Equal values are refused, with the error shown on the probe field.
        assertEquals("Probe value and lab value must differ", error(activity, R.id.probe_value));
        set(activity, R.id.lab_value, "105");
        click(translate);
        // A lab value of 105 passes field validation but the shift fails, so the screen stays open
        // and shows a toast.
        assertEquals("The curve could not be shifted", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        set(activity, R.id.lab_value, "6");
        click(translate);
        // A successful shift closes the screen, and the still-open calibration screen shows the
        // new points.
        assertTrue(activity.isFinishing());
        // One unit along Sand's slope of 5 moves both points 0.2 to the left.
        assertEquals(List.of("0.3", "2", "2.3", "12"), List.of(text(calibration, R.id.point_one_x),
                text(calibration, R.id.point_one_y), text(calibration, R.id.point_two_x),
                text(calibration, R.id.point_two_y)));
    }

    @Test
    public void liveValueStopsWhenThePausedScreenLostItsConnection() throws Exception {
        try (FakeProbe probe = new FakeProbe()) {
            ProbeConnection connection = QualazaApplication.getInstance().getAppComponent().getCommunication();
            connection.connect(new Probe("FL-WAPP-1", null));
            ActivityController<TranslationActivity> controller = Robolectric.buildActivity(TranslationActivity.class,
                    TranslationActivity.createIntent(RuntimeEnvironment.getApplication(), sand)).setup();
            TextView value = controller.get().findViewById(R.id.current_probe_value);
            // Waits for the first live value, then keeps it as the baseline.
            waitUntil(() -> value.length() > 0, 5000);
            String shown = value.getText().toString();

            // The connection is dropped before pausing, and a new one with a different quotient is
            // opened while paused; the screen must not pick up readings from it.
            connection.disconnect();
            controller.pause();
            probe.quo = "1.5";
            connection.connect(new Probe("FL-WAPP-1", null));
            // Twenty ticks advance the main looper by 5 s in all, with short real sleeps letting
            // any background reader run in between.
            for (int tick = 0; tick < 20; tick++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Thread.sleep(50);
            }
            assertEquals(shown, value.getText().toString());
        }
    }

    @Test
    public void backWithUnsavedValuesAsksFirst() {
        TranslationActivity activity = Robolectric.buildActivity(TranslationActivity.class,
                TranslationActivity.createIntent(RuntimeEnvironment.getApplication(), sand)).setup().get();
        set(activity, R.id.probe_value, "5");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unsaved changes", shadowOf(dialog).getTitle().toString());
        // The negative button discards the changes and leaves the screen.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
    }

    /** Clicks and lets the main looper run, as between two taps of the user. */
}
