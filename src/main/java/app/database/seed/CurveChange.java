package app.database.seed;

import de.qualaza.flprofichecktwo.model.curve.Curve;

/**
 * <p>
 *     Repräsentiert eine Änderung an einer Eichkurve. Es wird zwischen
 *     Löschung, Erstellung und Aktualisierung unterschieden.
 * </p>
 *
 */
public class CurveChange {

    /**
     * Mögliche Änderungen an den Eichkurven.
     */
    public enum ChangeType { CREATE, UPDATE, DELETE }

    /**
     * Art der Änderung.
     */
    private ChangeType changeType;

    /**
     * Eichkurve, an welcher geändert wird.
     */
    private Curve curve;

    /**
     * Legt das Änderungstyp fest.
     *
     * @param changeType Änderungstyp
     */
    public void setChangeType(ChangeType changeType) {
        // Null when the file line held no valid type; then DatabaseHelper's switch fails on it.
        this.changeType = changeType;
    }

    /**
     * Ermittelt das Änderungstyp.
     *
     * @return Änderungstyp
     */
    public ChangeType getChangeType() {
        return changeType;
    }

    /**
     * Ermittelt die Eichkurve, an welcher geändert wird.
     *
     * @return Eichkurve, an welcher geändert wird
     */
    public Curve getCurve() {
        // Carries only name, type and point coordinates read from the file, no database ids.
        return curve;
    }

    /**
     * Legt die Eichkurve fest, an welcher geändert wird.
     *
     * @param curve Eichkurve, an welcher geändert wird
     */
    public void setCurve(Curve curve) {
        this.curve = curve;
    }
}
