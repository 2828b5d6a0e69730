/*
 * Covers the records screen over measurements written straight to the database. The list sorts
 * newest first and shows each column, and single and bulk deletion ask first, then update both the
 * database and the list. Export writes a semicolon-separated CSV, shares it through a content Uri
 * and asks before overwriting an existing file. It needs the storage permission and a non-empty
 * name, checked in that order before anything is written. The store helper fixes every field
 * except date and moisture, so rows differ only in those.
 */
package de.qualaza.flprofichecktwo.activity.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import app.database.DatabaseHelper;
import app.ui.AppUtils;
import de.qualaza.flprofichecktwo.AppTestCase;
import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;
import de.qualaza.flprofichecktwo.model.curve.Curve;
import de.qualaza.flprofichecktwo.model.measure.Measurement;

import java.io.File;
import java.nio.file.Files;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RecordTest extends AppTestCase {

    @Test
    public void listShowsNewestFirstAndDeletesOneOrAll() {
        // Stored out of date order, so the list must sort rather than keep insertion order.
        store(1, 10, 2.5f);
        store(3, 12, 3.5f);
        store(2, 11, 3.0f);
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class,
                RecordActivity.createIntent(QualazaApplication.getAppContext())).setup().get();
        ListView list = listOf(activity);
        assertEquals(3, list.getAdapter().getCount());
        View newest = row(list, 0);
        // Row 0 is day 3 at 12:30:15; dates use the short month/day/year form.
        assertEquals("1/3/24", text(newest, R.id.measurement_date));
        assertEquals("12:30:15", text(newest, R.id.measurement_time));
        assertEquals("Sand", text(newest, R.id.measurement_curve));
        assertEquals("21.5°C", text(newest, R.id.measurement_temperature));
        // Raw moisture shows three decimals, and moisture one decimal with a percent sign.
        assertEquals("0.900", text(newest, R.id.measurement_raw_moisture));
        assertEquals("3.5%", text(newest, R.id.measurement_moisture));
        assertEquals("1/2/24", text(row(list, 1), R.id.measurement_date));
        assertEquals("1/1/24", text(row(list, 2), R.id.measurement_date));

        // Deleting row 0 removes the newest measurement, so its moisture 3.5 must be gone from the
        // database.
        row(list, 0).findViewById(R.id.delete_measurement).performClick();
        answerYes(activity.getString(R.string.dialog_measurement_delete_text));
        assertEquals(2, DatabaseHelper.getInstance().getMeasurementDao().getDao().countOf());
        for (Measurement left : DatabaseHelper.getInstance().getMeasurementDao().getDao().queryForAll()) {
            assertFalse(left.getMoisture() == 3.5f);
        }
        assertEquals(2, list.getAdapter().getCount());

        shadowOf(activity).clickMenuItem(R.id.action_delete_measurements);
        answerYes(activity.getString(R.string.dialog_measurements_delete_text));
        assertEquals(0, DatabaseHelper.getInstance().getMeasurementDao().getDao().countOf());
        assertEquals(0, list.getAdapter().getCount());
        // With no rows left, the list falls back to its empty view with the empty-records text.
        TextView empty = (TextView) list.getEmptyView();
        assertEquals(activity.getString(R.string.empty_measurements), empty.getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void exportWritesCsvAndSharesIt() throws Exception {
        store(1, 10, 2.5f);
        store(2, 11, 3.0f);
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class,
                RecordActivity.createIntent(QualazaApplication.getAppContext())).setup().get();
        EditText name = activity.findViewById(R.id.export_name);
        View export = activity.findViewById(R.id.button_export);
        File file = AppUtils.getExportFile("records.csv", activity);
        // The suggested name carries the date and time, with an optional AM/PM suffix.
        assertTrue(name.getText().toString().matches("Profi-Check_\\d+-\\d+-\\d+_\\d+-\\d+(_[AP]M)?"));

        // Without the storage permission nothing is written.
        name.setText("records");
        // The permission check comes first: even a valid name produces only the denial toast and
        // no file.
        click(export);
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.toast_download_record_permission_denied)));
        assertFalse(file.exists());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        name.setText("");
        click(export);
        // With permission granted, an empty name is refused on the field and nothing is shared.
        assertEquals(activity.getString(R.string.error_name_required), name.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        name.setText("records");
        click(export);
        // Each line holds date and time, moisture with a percent sign, raw moisture to three
        // decimals, temperature without a unit, and the curve name, newest first.
        assertEquals("1/2/24 11:30:15;3.0%;0.900;21.5;Sand\n1/1/24 10:30:15;2.5%;0.900;21.5;Sand\n",
                new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent, whose stream is a content Uri from the app's
        // file provider rather than a file path.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("de.qualaza.flprofichecktwo.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/records.csv"));

        // An existing file is only rewritten after confirmation.
        store(3, 12, 3.5f);
        click(export);
        assertNull(shadowOf(activity).getNextStartedActivity());
        answerYes(activity.getString(R.string.dialog_record_overwrite_text));
        // After confirming, the file holds all three measurements.
        assertEquals(3, Files.readAllLines(file.toPath()).size());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        name.setText("errorcheck");
        // The name errorcheck makes the export throw a RuntimeException with this message out of
        // the click.
        assertEquals("We want this to happen", assertThrows(RuntimeException.class, export::performClick).getMessage());
        // Drains whatever the failed export left on the main looper so it does not spill into
        // later steps.
        shadowOf(Looper.getMainLooper()).idle();

        // A write that fails, as on a full disk, is not passed off as a finished export.
        assertThrows(RuntimeException.class, () -> AppUtils.writeFile(new File("/dev/full"), "1/1/24;2.5%\n"));
    }

    private static void store(int day, int hour, float moisture) {
        Curve active = DatabaseHelper.getInstance().getCurveDao().getActiveCurve();
        Measurement measurement = new Measurement();
        // Month 0 is January, so store(3, 12, m) is 3 January 2024 at 12:30:15.
        measurement.setDateTime(new GregorianCalendar(2024, 0, day, hour, 30, 15).getTime());
        measurement.setCurve(active);
        measurement.setMoisture(moisture);
        measurement.setRawMoisture(0.9f);
        measurement.setTemperature(21.5f);
        DatabaseHelper.getInstance().getMeasurementDao().getDao().create(measurement);
    }

    private static ListView listOf(RecordActivity activity) {
        // The list belongs to the fragment tagged record_list.
        return ((ListFragment) activity.getSupportFragmentManager().findFragmentByTag("record_list")).getListView();
    }

    private static View row(ListView list, int position) {
        // Asks the adapter for a fresh row view, so rows can be checked without laying out the
        // list.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
