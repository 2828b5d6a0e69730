package app.database;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import app.database.dao.CurveDao;
import app.database.dao.MeasurementDao;
import app.database.dao.PointDao;
import app.database.seed.CurveChange;
import app.database.seed.CurveChangeReader;
import app.database.seed.CurveListReader;

import timber.log.Timber;
import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;
import de.qualaza.flprofichecktwo.model.curve.Curve;
import de.qualaza.flprofichecktwo.model.curve.Point;
import de.qualaza.flprofichecktwo.model.measure.Measurement;

import java.sql.SQLException;
import java.util.List;

/**
 * <p>
 * Datenbankhelfer für die Anwendungsdatenbank.
 * </p>
 *
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Eindeutige Instanz des <code>DatabaseHelper</code> (Singleton-Prinzip).
     */
    private static DatabaseHelper instance;


    /**
     * <code>Point</code>-DAO.
     */
    private PointDao pointDao;

    /**
     * <code>Curve</code>-DAO.
     */
    private CurveDao curveDao;

    /**
     * <code>Measurement</code>-DAO.
     */
    private MeasurementDao measurementDao;

    /**
     * Erzeugt eine neue Instanz des DatabaseHelper.
     */
    public DatabaseHelper() {
        // Schema version 2 is passed here and again as the target of the onUpgrade call in
        // onCreate; both must change together.
        super(QualazaApplication.getAppContext(), "flprofichecktwo.db", null, 2);
    }

    /**
     * Liefert eine eindeutige Instanz des DatabaseHelper.
     *
     * @return eindeutige Instanz des DatabaseHelper
     */
    public static DatabaseHelper getInstance() {
        // Lazy creation without synchronization; two threads calling this at once may each
        // construct a helper.
        if (instance == null) {
            instance = new DatabaseHelper();
        }
        return instance;
    }

    /**
     * Ermittelt den Datenbankzugriff für die Eichkurven.
     *
     * @return Datenbankzugriff für die Eichkurven
     */
    public CurveDao getCurveDao() {
        if (curveDao == null) {
            // Cached until close() clears it, so the wrapper always belongs to the current
            // connection.
            RuntimeExceptionDao<Curve, Long> dao = getRuntimeExceptionDao(Curve.class);
            curveDao = new CurveDao(dao);
        }
        return curveDao;
    }

    /**
     * Schließt die Verbindung zur Datenbank. Der nächste DAO-Aufruf wird
     * die DAOs neu anlegen ggf. eine neue Verbindung zur Datenbank
     * herstellen.
     */
    @Override
    public void close() {
        super.close();

        // DAOs freigeben, bzw. löschen, da diese wieder
        // neu erzeugt werden müssen nachdem die Verbindung neu aufgebaut
        // wurde.
        curveDao = null;
        // After close() every getter builds a fresh DAO on the next call instead of reusing one
        // bound to the closed connection.
        measurementDao = null;
        pointDao = null;
    }

    /**
     * Ermittelt den Datenbankzugriff für die Messungen.
     *
     * @return Datenbankzugriff für die Messungen
     */
    public MeasurementDao getMeasurementDao() {
        if (measurementDao == null) {
            RuntimeExceptionDao<Measurement, Long> dao = getRuntimeExceptionDao(Measurement.class);
            measurementDao = new MeasurementDao(dao);
        }
        return measurementDao;
    }

    /**
     * Ermittelt den Datenbankzugriff für die Punkte.
     *
     * @return Datenbankzugriff für die Punkte
     */
    public PointDao getPointDao() {
        if (pointDao == null) {
            RuntimeExceptionDao<Point, Long> dao = getRuntimeExceptionDao(Point.class);
            pointDao = new PointDao(dao);
        }
        return pointDao;
    }

    /**
     * Wird ausgeführt, wenn die Datenbank erzeugt wird.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            Timber.i(DatabaseHelper.class.getName() + " onCreate called for version "
                    + database.getVersion());
            // Point is created before Curve because curves reference their two points.
            TableUtils.createTable(connectionSource, Point.class);
            TableUtils.createTable(connectionSource, Curve.class);
            TableUtils.createTable(connectionSource, Measurement.class);

            RuntimeExceptionDao<Curve, Long> curveDao = getCurveDao().getDao();
            RuntimeExceptionDao<Point, Long> pointDao = getPointDao().getDao();

            // Startdaten anlegen
            List<Curve> curves = CurveListReader.readCurves(QualazaApplication.getInstance());
            // The first seeded curve becomes the active one; an empty or unreadable Eichkurven.txt
            // makes this throw, since the reader returns an empty list on failure.
            curves.get(0).setActive(true);

            for (Curve curve : curves) {
                // Both points are inserted before the curve so their generated ids exist when the
                // curve row stores them.
                pointDao.create(curve.getPointOne());
                pointDao.create(curve.getPointTwo());
                curveDao.create(curve);
            }
        } catch (SQLException exception) {
            // Wrapped because onCreate cannot declare SQLException.
            throw new RuntimeException(exception);
        }

        // A fresh install runs the version 2 curve changes right after seeding, so new and
        // upgraded databases end in the same state.
        onUpgrade(database, connectionSource, database.getVersion(), 2);
    }

    /**
     * Aktualiserit die Datenbank.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        Timber.i(DatabaseHelper.class.getName() + " onUpgrade from " + oldVersion + " to "
                + newVersion);

        // Version 0 arrives from onCreate on a fresh database, 1 from an installed one; any later
        // old version skips the curve changes.
        if (oldVersion == 0 || oldVersion == 1) {
            applyCurveChanges();
        }
    }

    /**
     * Setzt die Änderungen an den Eichkurven aus der Datei "EichkurvenV2.txt" um.
     */
    private void applyCurveChanges() {
        RuntimeExceptionDao<Curve, Long> curveDao = getCurveDao().getDao();
        RuntimeExceptionDao<Point, Long> pointDao = getPointDao().getDao();

        List<CurveChange> curveChanges = CurveChangeReader.readCurveChanges("EichkurvenV2.txt", QualazaApplication.getInstance());

        for (CurveChange curveChange : curveChanges) {
            Curve curve = curveChange.getCurve();

            // Looked up before the switch; CREATE ignores it, so a CREATE for an existing name and
            // type adds a second row.
            Curve presentCurve = getCurveDao().findByNameAndType(curve.getGermanName(), curve.getType());

            switch (curveChange.getChangeType()) {
                case CREATE: {
                    pointDao.create(curve.getPointOne());
                    pointDao.create(curve.getPointTwo());
                    curveDao.create(curve);
                    break;
                }
                case UPDATE: {
                    if (presentCurve != null) {
                        Point p1 = curve.getPointOne();
                        Point p2 = curve.getPointTwo();
                        // Only the coordinates of the stored points are changed, keeping their ids
                        // and the curve row untouched.
                        presentCurve.getPointOne().set(p1.getX(), p1.getY());
                        presentCurve.getPointTwo().set(p2.getX(), p2.getY());
                        pointDao.update(presentCurve.getPointOne());
                        pointDao.update(presentCurve.getPointTwo());
                    }
                    break;
                }
                case DELETE: {
                    if (presentCurve != null) {
                        // Eichkurve nur löschen, wenn noch keine Messungen auf diesem Eichung
                        // gemacht wurden.
                        if (getMeasurementDao().findByCurve(presentCurve).isEmpty()) {
                            // The curve row goes first, then its points, so no stored curve points
                            // to a deleted point.
                            curveDao.delete(presentCurve);
                            pointDao.delete(presentCurve.getPointOne());
                            pointDao.delete(presentCurve.getPointTwo());
                        }
                    }
                    break;
                }
                default:
                    // Also reached when a change has no type.
                    throw new RuntimeException("Could not handle CurveChange-Type '"
                            + curveChange.getChangeType() + "'");
            }
        }

        // Sicherstellen, dass es mindestens eine aktive Eichkurve gibt.
        if (this.curveDao.getDao().queryForEq("active", true).isEmpty()) {
            // Reached when the active curve was deleted; picks the first stored curve, and throws
            // if no curves remain.
            List<Curve> curves = this.curveDao.getDao().queryForAll();
            Curve curve = curves.get(0);
            curve.setActive(true);
            this.curveDao.getDao().update(curve);
        }
    }
}
