/*
 * Tests the curves screen against the five seeded curves: the active-curve panel and the list,
 * activation from a row, export to and import from a file in the app's export location, and the
 * favourites screen opened from the menu. Rows are rendered by calling the list adapters' getView
 * directly, and database effects are checked through the raw curve DAO. The export test runs its
 * steps in sequence on one file, so the overwrite and import steps depend on the file written
 * before them.
 */
package de.qualaza.flprofichecktwo.activity.curves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;

import app.database.DatabaseHelper;
import app.ui.AppUtils;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import de.qualaza.flprofichecktwo.AppTestCase;
import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.favorites.FavoritesActivity;
import de.qualaza.flprofichecktwo.model.curve.Curve;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The curves screen: active curve panel, activation, export and import, favourites. */
public class CurvesTest extends AppTestCase {

    /**
     * Raw ORMLite DAO, queried by column names such as german_name and active.
     */
    private final RuntimeExceptionDao<Curve, Long> dao =
            DatabaseHelper.getInstance().getCurveDao().getDao();

    @Test
    public void listShowsAllCurvesAndActivateButtonMakesRowTheActiveCurve() {
        // The panel shows Sand, the active seeded curve, as a moisture curve. The list holds all
        // five curves in stored order under their English names.
        CurvesActivity activity = start();
        View panel = activity.findViewById(R.id.fragment_active_curve);
        assertEquals("Sand", text(panel, R.id.curve_name));
        assertEquals("Moisture", text(panel, R.id.curve_type));
        ListView list = list(activity.getSupportFragmentManager().findFragmentByTag("curves_list"));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(text(list.getAdapter().getView(i, null, list), R.id.curve_name));
        }
        assertEquals(List.of("Sand", "Gravel", "Concrete", "Fresh concrete", "Mortar"), rows);

        // Activating row 2, Concrete, leaves Beton as the only active row, and the panel follows.
        list.getAdapter().getView(2, null, list).findViewById(R.id.button_activate).performClick();
        assertEquals(List.of("Beton"), dao.queryForEq("active", true).stream()
                .map(Curve::getGermanName).collect(Collectors.toList()));
        assertEquals("Concrete", text(panel, R.id.curve_name));
        assertEquals("W/C ratio", text(panel, R.id.curve_type));
    }

    @Test
    public void exportWritesCurveFileAndImportAddsOnlyMissingCurves() {
        CurvesActivity activity = start();
        // The file is removed first, so the import finds nothing.
        File file = AppUtils.getExportFile("ProfiCheck2.data", activity);
        file.delete();
        shadowOf(activity).clickMenuItem(R.id.action_import_curves);
        assertEquals("No curve file to import", ShadowToast.getTextOfLatestToast());

        // Without the storage permission, export shows a toast and writes no file.
        shadowOf(activity).clickMenuItem(R.id.action_export_curves);
        assertEquals("No permission to write the curve file", ShadowToast.getTextOfLatestToast());
        assertFalse(file.exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Beton is made a favourite before export, so the later import can show that this flag is
        // not restored.
        Curve concrete = dao.queryForEq("german_name", "Beton").get(0);
        concrete.setFavorite(true);
        dao.update(concrete);
        shadowOf(activity).clickMenuItem(R.id.action_export_curves);
        assertTrue(file.length() > 0);
        assertShareChooser(shadowOf(activity).getNextStartedActivity());

        // A file already present, here holding [], makes export ask before overwriting. Confirming
        // writes and shares again once the looper has run.
        file.delete();
        AppUtils.writeFile(file, "[]");
        shadowOf(activity).clickMenuItem(R.id.action_export_curves);
        AlertDialog overwrite = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Overwrite file", shadowOf(overwrite).getTitle().toString());
        overwrite.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertShareChooser(shadowOf(activity).getNextStartedActivity());

        // Sand (active) and Beton (favourite) leave the database; the file brings them back.
        DatabaseHelper.getInstance().getCurveDao().setActiveCurve(dao.queryForEq("german_name", "Kies").get(0));
        dao.delete(dao.queryForEq("german_name", "Sand"));
        dao.delete(dao.queryForEq("german_name", "Beton"));
        // Import adds only the two missing curves, bringing the count back to 5. Neither curve is
        // active or a favourite, Kies stays active, and the list refreshes to 5 rows.
        shadowOf(activity).clickMenuItem(R.id.action_import_curves);
        assertEquals("2 curves imported", ShadowToast.getTextOfLatestToast());
        assertEquals(5, dao.countOf());
        for (String name : List.of("Sand", "Beton")) {
            Curve imported = dao.queryForEq("german_name", name).get(0);
            assertFalse(imported.isActive() || imported.isFavorite());
        }
        assertEquals("Kies", DatabaseHelper.getInstance().getCurveDao().getActiveCurve().getGermanName());
        assertEquals(5, list(activity.getSupportFragmentManager().findFragmentByTag("curves_list")).getAdapter().getCount());
    }

    @Test
    public void favouritesScreenListsAllCurvesAndTickingStoresFavourite() {
        CurvesActivity activity = start();
        // The favourites item starts FavoritesActivity, which is then built from that intent.
        shadowOf(activity).clickMenuItem(R.id.action_favorites);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavoritesActivity.class.getName(), intent.getComponent().getClassName());
        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class, intent).setup().get();
        ListView list = list(favorites.getSupportFragmentManager().getFragments().get(0));
        assertEquals(dao.countOf(), list.getAdapter().getCount());
        // Row 1 is Gravel, not yet a favourite. Ticking its box writes the flag at once, and a
        // freshly rendered row shows it checked.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Gravel", text(row, R.id.curve_name));
        CheckBox box = row.findViewById(R.id.is_favorite);
        assertFalse(box.isChecked());
        box.performClick();
        assertTrue(dao.queryForEq("german_name", "Kies").get(0).isFavorite());
        assertTrue(((CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.is_favorite)).isChecked());
    }

    private static CurvesActivity start() {
        return Robolectric.buildActivity(CurvesActivity.class,
                CurvesActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /**
     * The fragment must be a ListFragment, and anything else throws ClassCastException.
     */
    private static ListView list(Fragment fragment) {
        return ((ListFragment) fragment).getListView();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Expects a chooser wrapping an ACTION_SEND whose stream URI ends in the export file name.
     */
    private static void assertShareChooser(Intent started) {
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent share = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("ProfiCheck2.data"));
    }
}
