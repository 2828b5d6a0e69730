/*
 * Checks, on a Robolectric application, how the curve table is seeded. The curve list asset gives
 * the base curves, the changes read from EichkurvenV2.txt create, update and delete rows on top,
 * and exactly one curve ends up active. The two readers are also driven directly, once against a
 * throwaway asset archive built at run time, so that a malformed file can be fed in.
 * setActiveCurve and getActiveCurve are checked for keeping a single active flag, and for failing
 * when none is set.
 */
package de.qualaza.flprofichecktwo.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import app.database.DatabaseHelper;
import app.database.dao.CurveDao;
import app.database.seed.CurveChange;
import app.database.seed.CurveChangeReader;
import app.database.seed.CurveListReader;
import de.qualaza.flprofichecktwo.AppTestCase;
import de.qualaza.flprofichecktwo.model.curve.Curve;
import de.qualaza.flprofichecktwo.model.curve.CurveType;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Seeding of the curve table from the assets, the seed file readers and the active curve rule. */
public class SeedTest extends AppTestCase {

    /**
     * Robolectric's application, whose assets hold the seed files that the readers and the
     * database seeding load.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void freshDatabaseHoldsSeedCurvesWithV2ChangesAndOneActiveCurve() {
        CurveDao dao = DatabaseHelper.getInstance().getCurveDao();
        List<Curve> curves = dao.getDao().queryForAll();
        // Five listed curves, plus one created and minus one deleted, leave five rows with the
        // created Mörtel last, so this relies on queryForAll returning rows in insertion order.
        assertEquals(List.of("Sand", "Kies", "Beton", "Frischbeton", "Mörtel"), germanNames(curves));
        assertPoints(curves.get(1), 0.4f, 1.5f, 2.4f, 8.5f); // UPDATE Kies
        Curve mortar = curves.get(4); // CREATE
        assertEquals("Mortar", mortar.getEnglishName());
        assertEquals(CurveType.MOISTURE, mortar.getType());
        assertPoints(mortar, 0.4f, 1.0f, 2.4f, 9.0f);
        assertEquals(List.of("Sand"), germanNames(dao.getDao().queryForEq("active", true)));
    }

    @Test
    public void seedReadersParseTheirFileFormats() throws Exception {
        List<Curve> curves = CurveListReader.readCurves(app);
        assertEquals(5, curves.size());
        Curve concrete = curves.get(2);
        assertEquals("Beton", concrete.getGermanName());
        assertEquals("Concrete", concrete.getEnglishName());
        assertEquals(CurveType.W_Z_VALUE, concrete.getType());
        assertPoints(concrete, 0.8f, 0.35f, 2.8f, 0.65f);

        // In this record the name line has no slash-separated English name, so both names become
        // Lehm. The unit line L/M3 maps to L_PER_M3, four numbers follow and a dash ends the
        // record.
        Curve clay = CurveListReader.readCurves(assets("Lehm\nL/M3\n1\n2\n30\n40\n-\n")).get(0);
        assertEquals("Lehm", clay.getGermanName());
        assertEquals("Lehm", clay.getEnglishName());
        assertEquals(CurveType.L_PER_M3, clay.getType());
        // The type line must use the file's own unit spelling: Moisture is rejected even though
        // MOISTURE is a CurveType constant.
        assertThrows(RuntimeException.class,
                () -> CurveListReader.readCurves(assets("Lehm\nMoisture\n1\n2\n30\n40\n-\n")));

        // The change file holds three records whose change types must come back in file order:
        // CREATE, UPDATE, DELETE.
        List<CurveChange> changes = CurveChangeReader.readCurveChanges("EichkurvenV2.txt", app);
        assertEquals(List.of(CurveChange.ChangeType.CREATE, CurveChange.ChangeType.UPDATE,
                CurveChange.ChangeType.DELETE),
                changes.stream().map(CurveChange::getChangeType).collect(Collectors.toList()));
        assertEquals("Gravel", changes.get(1).getCurve().getEnglishName());
        assertPoints(changes.get(1).getCurve(), 0.4f, 1.5f, 2.4f, 8.5f);
        assertEquals(CurveType.TS, changes.get(2).getCurve().getType());
        // The curve list's first line "Sand/Sand" is no change type.
        assertThrows(IllegalArgumentException.class,
                () -> CurveChangeReader.readCurveChanges("Eichkurven.txt", app));
    }

    @Test
    public void setActiveCurveKeepsExactlyOneActiveCurve() {
        CurveDao dao = DatabaseHelper.getInstance().getCurveDao();
        Curve gravel = dao.findByNameAndType("Kies", CurveType.MOISTURE);
        // The same curve is set twice, so the second call must neither drop the flag nor leave
        // another row active.
        dao.setActiveCurve(gravel);
        dao.setActiveCurve(gravel);
        assertEquals(List.of("Kies"), germanNames(dao.getDao().queryForEq("active", true)));
        assertEquals("Kies", dao.getActiveCurve().getGermanName());

        // Clearing the flag directly through the DAO leaves no active row, and getActiveCurve must
        // then throw rather than return null.
        gravel.setActive(false);
        dao.getDao().update(gravel);
        assertThrows(RuntimeException.class, dao::getActiveCurve);
    }

    private static List<String> germanNames(List<Curve> curves) {
        return curves.stream().map(Curve::getGermanName).collect(Collectors.toList());
    }

    /**
     * Boxed Float equality is exact, so seeded values must parse to exactly the same floats, with
     * no tolerance as in the rule tests.
     */
    private static void assertPoints(Curve curve, float x1, float y1, float x2, float y2) {
        assertEquals(List.of(x1, y1, x2, y2), List.of(curve.getPointOne().getX(),
                curve.getPointOne().getY(), curve.getPointTwo().getX(), curve.getPointTwo().getY()));
    }

    /** A context whose assets hold only an Eichkurven.txt with the given text. */
    private Context assets(String eichkurven) throws Exception {
        // The archive has an assets/ folder because addAssetPath reads asset paths laid out like
        // an APK.
        File apk = File.createTempFile("assets", ".zip", app.getCacheDir());
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/Eichkurven.txt"));
            zip.write(eichkurven.getBytes(StandardCharsets.UTF_8));
        }
        // Both the no-argument constructor and addAssetPath are hidden from the public SDK, so
        // they are reached by reflection and run on Robolectric's implementation.
        AssetManager assets = AssetManager.class.getConstructor().newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        // Only getAssets is overridden, so the reader sees just the archive's Eichkurven.txt while
        // all else still comes from the app.
        return new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }
}
