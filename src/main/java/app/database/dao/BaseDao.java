package app.database.dao;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import de.qualaza.flprofichecktwo.model.BaseEntity;

/**
 * <p>
 *     Basisklasse für einzelne Entitäts-DAOs, welche einige
 *     elementare Methoden anbietet.
 * </p>
 *
 */
public abstract class BaseDao<T extends BaseEntity> {

    /**
     * Spezifischer DAO der erbenden Klasse.
     */
    protected final RuntimeExceptionDao<T, Long> dao;

    /**
     * Erzeugt ein neues Datenbankzugriffsobjekt für <code>T</code>s.
     *
     * @param dao der spezifische DAO
     */
    public BaseDao(RuntimeExceptionDao<T, Long> dao) {
        // Every subclass query runs through this wrapper, which turns SQLException into runtime
        // exceptions.
        this.dao = dao;
    }

    /**
     * Ermittelt den Datenbankzugriff.
     *
     * @return Datenbankzugriff
     */
    public RuntimeExceptionDao<T, Long> getDao() {
        return dao;
    }
}
