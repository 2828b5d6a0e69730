package app.database.dao;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.misc.TransactionManager;

import de.qualaza.flprofichecktwo.model.curve.Curve;
import de.qualaza.flprofichecktwo.model.curve.CurveType;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * <p>
 * Datenbankzugriff für die Eichkurven.
 * </p>
 *
 */
public class CurveDao extends BaseDao<Curve> {

    /**
     * Erzeugt ein neues Datenbankzugriffsobjekt für Eichkurven.
     *
     * @param dao der spezifische DAO
     */
    public CurveDao(RuntimeExceptionDao<Curve, Long> dao) {
        super(dao);
    }

    /**
     * Ermittelt die Eichkurve mit dem gegebenen (deutschen) Namen und Typ.
     *
     * @param germanName deutscher Name
     * @param type       Typ der gesuchten Eichkurve
     * @return ermittelte Eichkurve oder <code>null</code> wenn keine Eichkurve mit dem gegebenen Namen
     * und Typ existiert
     */
    public Curve findByNameAndType(String germanName, CurveType type) {
        Map<String, Object> fieldValues = new HashMap<>();
        // Keys are column names, not field names, and must match the Curve table mapping.
        fieldValues.put("german_name", germanName);
        fieldValues.put("type", type);

        List<Curve> curves = dao.queryForFieldValues(fieldValues);

        if (curves.isEmpty()) {
            return null;
        }

        // If several curves share name and type, only the first returned row is used.
        return curves.get(0);
    }

    /**
     * Ermittelt die aktuell gesetzte Eichkurve.
     *
     * @return die aktuelle Eichkurve
     */
    public Curve getActiveCurve() {
        // Exactly one active curve is expected; zero or several throw below.
        List<Curve> curves = dao.queryForEq("active", true);

        // Es gibt eine zu wenig aktive Eichkurve
        if (curves.isEmpty()) {
            throw new RuntimeException("No active curve available!");
        }

        // Es gibt mehr als eine aktive Eichkurve
        if (curves.size() > 1) {
            throw new RuntimeException("More than one active curve at once!");
        }

        return curves.get(0);
    }

    /**
     * Liefert alle nicht aktiven, markierten Eichkurven.
     *
     * @return Liste aller nicht aktiven, markierten Eichkurven
     */
    public List<Curve> findInactiveFavorites() {
        Map<String, Object> fieldValues = new HashMap<>();
        fieldValues.put("active", false);
        fieldValues.put("favorite", true);

        return dao.queryForFieldValues(fieldValues);
    }

    /**
     * Liefert alle nicht aktiven, unmarkierten Eichkurven.
     *
     * @return Liste aller nicht aktiven, unmarkierten Eichkurven.
     */
    public List<Curve> findInactiveUnfavorites() {
        Map<String, Object> fieldValues = new HashMap<>();
        fieldValues.put("active", false);
        fieldValues.put("favorite", false);

        return dao.queryForFieldValues(fieldValues);
    }

    /**
     * Setzt die aktuelle Eichkurve.
     *
     * @param curve zu setzende Eichkurve
     */
    public void setActiveCurve(final Curve curve) {
        // Throws if there is no single active curve. Passing the already active curve sets and
        // updates the same row twice, leaving it active.
        final Curve previous = getActiveCurve();
        previous.setActive(false);
        curve.setActive(true);

        try {
            // Both updates run in one transaction so the database never holds zero or two active
            // curves; the in-memory flags are already changed if it fails.
            TransactionManager.callInTransaction(dao.getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() {
                    dao.update(previous);
                    dao.update(curve);

                    return null;
                }
            });
        } catch (SQLException exception) {
            throw new RuntimeException("Failed to set active curve.", exception);
        }
    }
}
