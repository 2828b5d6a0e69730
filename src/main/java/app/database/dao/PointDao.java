package app.database.dao;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import de.qualaza.flprofichecktwo.model.curve.Curve;
import de.qualaza.flprofichecktwo.model.curve.Point;

/**
 * <p>
 * Datenbankzugriff für Punkte einer Eichkurve.
 * </p>
 *
 */
public class PointDao extends BaseDao<Point> {

    /**
     * Erzeugt ein neues Datenbankzugriffsobjekt für Punkte.
     *
     * @param dao der spezifische DAO
     */
    public PointDao(RuntimeExceptionDao<Point, Long> dao) {
        super(dao);
    }

    /**
     * Aktualisiert die Punkte der gegebenen Eichkurve.
     *
     * @param curve Eichkurve, deren Punkte aktualisiert werden soll
     */
    public void updatePoints(Curve curve) {
        // Only the two point rows are written; the curve row itself is not updated.
        dao.update(curve.getPointOne());
        dao.update(curve.getPointTwo());
    }
}
