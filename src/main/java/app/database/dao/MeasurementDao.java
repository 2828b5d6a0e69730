package app.database.dao;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;

import de.qualaza.flprofichecktwo.model.curve.Curve;
import de.qualaza.flprofichecktwo.model.measure.Measurement;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Datenbankzugriff für die Messungen.
 * </p>
 *
 */
public class MeasurementDao extends BaseDao<Measurement> {

    /**
     * Erzeugt ein neues Datenbankzugriffsobjekt für Messungen.
     *
     * @param dao der spezifische DAO
     */
    public MeasurementDao(RuntimeExceptionDao<Measurement, Long> dao) {
        super(dao);
    }

    /**
     * Ermittelt alle Messungen, welche mit der gegebenen Eichkurve zusammen
     * durchgeführt wurden.
     *
     * @param curve Eichkurve mit der die Messungen durchgeführt wurden.
     * @return alle Messungen, welche mit der gegebenen Eichkurve zusammen durchgeführt wurden
     */
    public List<Measurement> findByCurve(Curve curve) {
        // Ohne Eichkurve werden alle Messungen ohne zugeordnete Eichkurve
        // ermittelt.
        if (curve == null) {
            // Filtered in memory because queryForEq cannot match a null column value; loads every
            // measurement.
            List<Measurement> results = new ArrayList<>();

            for (Measurement measurement : dao.queryForAll()) {
                if (measurement.getCurve() == null) {
                    results.add(measurement);
                }
            }

            return results;
        }

        // Matches on the curve's id in the foreign column.
        return dao.queryForEq("curve", curve);
    }

    /**
     * Ermittelt alle Messungen geordnet nach dem Zeitpunkt der Messung.
     *
     * @return alle Messungen geordnet nach dem Zeitpunkt der Messung
     */
    public List<Measurement> findAllOrderedByDate() {
        QueryBuilder<Measurement, Long> queryBuilder = dao.queryBuilder();
        // false means descending, newest measurement first.
        queryBuilder.orderBy("date_time", false);

        try {
            return dao.query(queryBuilder.prepare());
        } catch (SQLException exception) {
            throw new RuntimeException("Failed to execute query.", exception);
        }
    }
}
