/*
 * Drives the calibration screen under Robolectric against the seeded curve database and checks
 * what each user action leaves in the form, the database and the toasts. Each test opens a
 * CalibrationActivity through start, which builds the intent from a curve, then types into fields,
 * clicks menu items and answers dialogs. Results are read back through the shared curve DAO. The
 * measuring test also connects the app's probe connection to a FakeProbe whose reading it changes
 * while the screen waits. The discard test chains several discard calls, so each step depends on
 * the database state left by the one before.
 */
package de.qualaza.flprofichecktwo.activity.calibration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.RadioButton;

import app.database.DatabaseHelper;
import app.database.dao.CurveDao;
import de.qualaza.flprofichecktwo.AppTestCase;
import de.qualaza.flprofichecktwo.FakeProbe;
import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.curves.CurvesActivity;
import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;
import de.qualaza.flprofichecktwo.model.Probe;
import de.qualaza.flprofichecktwo.model.curve.Curve;
import de.qualaza.flprofichecktwo.model.curve.CurveType;
import de.qualaza.flprofichecktwo.model.measure.Measurement;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The calibration screen: editing with validation, measuring a point and the curve menu. */
public class CalibrationTest extends AppTestCase {

    /**
     * Curve DAO from the database singleton. The tests use it both to pick seeded curves by name
     * and to check what the screen wrote.
     */
    private final CurveDao curves = DatabaseHelper.getInstance().getCurveDao();

    @Test
    public void storedCurveIsValidatedSavedAndUnsavedChangesCanBeDiscarded() {
        // The seeded curve is looked up by its German name, while the form shows its English name,
        // its type and its four point values in the order used by points.
        Curve gravel = curves.findByNameAndType("Kies", CurveType.MOISTURE);
        CalibrationActivity activity = start(gravel);
        assertEquals("Gravel", text(activity, R.id.curve_name));
        assertTrue(((RadioButton) activity.findViewById(R.id.curve_type_moisture)).isChecked());
        assertEquals(List.of("0.4", "1.5", "2.4", "8.5"), points(activity));

        set(activity, R.id.curve_name, "");
        // Saving with an empty name is rejected before anything is written.
        shadowOf(activity).clickMenuItem(R.id.action_save_curve);
        assertEquals("A name is required", error(activity, R.id.curve_name));
        set(activity, R.id.curve_name, "Fine gravel");
        set(activity, R.id.point_two_x, "0.4");
        set(activity, R.id.point_one_y, "-1");
        shadowOf(activity).clickMenuItem(R.id.action_save_curve);
        assertNull(error(activity, R.id.curve_name));
        assertEquals("The probe values of the two points must differ", error(activity, R.id.point_one_x));
        assertEquals("The value must not be negative", error(activity, R.id.point_one_y));
        // A failed validation leaves the stored row equal to the original and shows no toast.
        assertEquals(gravel, curves.getDao().queryForId(gravel.getId()));
        assertNull(ShadowToast.getLatestToast());

        set(activity, R.id.point_two_x, "3");
        set(activity, R.id.point_one_y, "1");
        // The type change is saved together with the edited fields.
        click(activity.findViewById(R.id.curve_type_wz));
        shadowOf(activity).clickMenuItem(R.id.action_save_curve);
        assertEquals("Curve saved", ShadowToast.getTextOfLatestToast());
        Curve saved = curves.getDao().queryForId(gravel.getId());
        assertEquals("Fine gravel", saved.getEnglishName());
        assertEquals(CurveType.W_Z_VALUE, saved.getType());
        // Point one keeps its x of 0.4 and takes the new y of 1, and point two takes x 3 and keeps
        // y 8.5.
        assertEquals(List.of(0.4f, 1f, 3f, 8.5f), List.of(saved.getPointOne().getX(),
                saved.getPointOne().getY(), saved.getPointTwo().getX(), saved.getPointTwo().getY()));

        set(activity, R.id.curve_name, "Coarse gravel");
        // Pressing back with an unsaved name change does not finish the screen but asks first. The
        // negative button drops the change, so the stored curve still equals the one saved before.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unsaved changes", shadowOf(dialog).getTitle().toString());
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
        assertEquals(saved, curves.getDao().queryForId(gravel.getId()));
    }

    @Test
    public void newCurveIsCreatedByYesInChangesDialogOnlyWhenValid() {
        // A new curve is opened the way the user does it, from the add item of the curves list,
        // and the intent the list starts is replayed into CalibrationActivity.
        CurvesActivity list = Robolectric.buildActivity(CurvesActivity.class,
                CurvesActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(list).clickMenuItem(R.id.action_add_curve);
        CalibrationActivity activity = start(shadowOf(list).getNextStartedActivity());
        // A new curve starts with points 0, 0, 5, 5.
        assertEquals(List.of("0", "0", "5", "5"), points(activity));
        set(activity, R.id.curve_name, "Clay");
        set(activity, R.id.point_two_x, "0");
        // Point two x of 0 equals point one x of 0, so the positive answer in the changes dialog
        // runs validation, shows the error and keeps the screen open. The count stays at the five
        // seeded curves.
        activity.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("The probe values of the two points must differ", error(activity, R.id.point_one_x));
        assertFalse(activity.isFinishing());
        assertEquals(5, curves.getDao().countOf());

        set(activity, R.id.point_two_x, "2.5");
        // With x values 0 and 2.5 the same answer creates the curve and closes the screen.
        activity.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Curve created", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        Curve clay = curves.getDao().queryForEq("english_name", "Clay").get(0);
        // The created curve keeps the default moisture type and is stored as a favourite but not
        // as the active curve.
        assertEquals(CurveType.MOISTURE, clay.getType());
        assertEquals(2.5f, clay.getPointTwo().getX(), 0f);
        assertTrue(clay.isFavorite() && !clay.isActive());
    }

    @Test
    public void measuringPointOneShowsSettledProbeValueAndCancelRestoresIt() throws Exception {
        // Gives every media source a 1000 ms duration and no preparation delay, so the shadow
        // media player can prepare whatever the screen plays while measuring.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        try (FakeProbe probe = new FakeProbe()) {
            // The app's shared probe connection is opened to the fake probe before the screen
            // starts.
            QualazaApplication.getInstance().getAppComponent().getCommunication()
                    .connect(new Probe("FL-WAPP-1", null));
            CalibrationActivity activity = start(curves.getActiveCurve());
            View accept = activity.findViewById(R.id.button_accept_measure_point_one);
            click(activity.findViewById(R.id.button_measure_point_one));
            // The screen first asks for the probe to be inserted, and the fake reading is changed
            // only after that toast.
            waitUntil(() -> "Insert the probe".equals(ShadowToast.getTextOfLatestToast()), 5000);
            probe.quo = "0.3"; // the lowest reading that counts as inserted
            // The accept button appears only once the reading has settled, which can take several
            // seconds, hence the 15 s limit.
            waitUntil(() -> accept.getVisibility() == View.VISIBLE, 15000);
            // Changing the live reading afterwards must not alter the field, which keeps the
            // settled 0.3.
            probe.quo = "0.1";
            assertEquals("0.3", text(activity, R.id.point_one_x));
            View cancel = activity.findViewById(R.id.button_cancel_measure_point_one);
            assertEquals(View.VISIBLE, cancel.getVisibility());

            // Cancel restores the stored x of 0.5, hides accept and enables the measure button
            // again.
            click(cancel);
            assertEquals("0.5", text(activity, R.id.point_one_x));
            assertEquals(View.GONE, accept.getVisibility());
            assertTrue(activity.findViewById(R.id.button_measure_point_one).isEnabled());
        }
    }

    @Test
    public void menuActivatesAndDiscardsCurves() {
        // A curve that was never saved has no row to delete, and Kies cannot be discarded once a
        // measurement refers to it, so discard is disabled in both menus.
        Curve unsaved = new Curve();
        unsaved.setType(CurveType.TS);
        assertFalse(discardEnabled(start(unsaved)));
        Measurement measurement = new Measurement();
        measurement.setCurve(find("Kies"));
        measurement.setDateTime(new Date());
        DatabaseHelper.getInstance().getMeasurementDao().getDao().create(measurement);
        assertFalse(discardEnabled(start(find("Kies"))));

        // Beton has no measurement, so discard is enabled for it. Activating it makes it the
        // active curve.
        CalibrationActivity concrete = start(find("Beton"));
        assertTrue(discardEnabled(concrete));
        shadowOf(concrete).clickMenuItem(R.id.action_activate_curve);
        assertEquals("Curve activated", ShadowToast.getTextOfLatestToast());
        assertEquals("Beton", curves.getActiveCurve().getGermanName());

        // Discarding the active curve hands activity to another favourite, else to any other curve.
        for (String name : List.of("Beton", "Frischbeton")) {
            Curve favorite = find(name);
            favorite.setFavorite(true);
            curves.getDao().update(favorite);
        }
        // Beton is active, so deleting it moves the active flag to the other favourite,
        // Frischbeton. Deleting that moves it to Sand and leaves Sand, Kies and Mörtel of the
        // five.
        discard(find("Beton"));
        assertEquals("Frischbeton", curves.getActiveCurve().getGermanName());
        discard(find("Frischbeton"));
        assertEquals("Sand", curves.getActiveCurve().getGermanName());
        assertEquals(List.of("Sand", "Kies", "Mörtel"), List.of(curves.getDao().queryForAll().stream()
                .map(Curve::getGermanName).toArray()));

        // With Kies and Mörtel removed only Sand is left. Discarding it is refused with a toast,
        // the row count stays 1 and the screen stays open.
        curves.getDao().delete(List.of(find("Kies"), find("Mörtel")));
        CalibrationActivity last = start(find("Sand"));
        shadowOf(last).clickMenuItem(R.id.action_discard_curve);
        assertEquals("The last curve cannot be deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, curves.getDao().countOf());
        assertFalse(last.isFinishing());
    }

    /**
     * Opens the curve, chooses discard, confirms the delete dialog, and then checks the toast, the
     * finishing screen and the removed row. The curve must already be stored, since its id is
     * queried.
     */
    private void discard(Curve curve) {
        CalibrationActivity activity = start(curve);
        shadowOf(activity).clickMenuItem(R.id.action_discard_curve);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete curve", shadowOf(dialog).getTitle().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Curve deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(curves.getDao().queryForId(curve.getId()));
    }

    /** Clicks and lets the main looper run, as between two taps of the user. */

    private Curve find(String germanName) {
        // Takes the first row with that German name, and an unknown name throws
        // IndexOutOfBoundsException.
        return curves.getDao().queryForEq("german_name", germanName).get(0);
    }

    /**
     * Builds the screen's intent for the given curve and passes it to the Intent overload.
     */
    private static CalibrationActivity start(Curve curve) {
        return start(CalibrationActivity.createIntent(RuntimeEnvironment.getApplication(), curve));
    }

    private static CalibrationActivity start(Intent intent) {
        // setup runs the activity through create, start and resume, so the form is filled before
        // the test reads it.
        return Robolectric.buildActivity(CalibrationActivity.class, intent).setup().get();
    }

    /**
     * Inflates the options menu into a fresh RoboMenu and reads the enabled state that
     * onCreateOptionsMenu gives the discard item for the current curve.
     */
    private static boolean discardEnabled(CalibrationActivity activity) {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu.findItem(R.id.action_discard_curve).isEnabled();
    }

    /**
     * Field texts in the order point one x, point one y, point two x, point two y, matching the
     * lists the tests compare with.
     */
    private static List<String> points(CalibrationActivity activity) {
        return List.of(text(activity, R.id.point_one_x), text(activity, R.id.point_one_y),
                text(activity, R.id.point_two_x), text(activity, R.id.point_two_y));
    }
}
