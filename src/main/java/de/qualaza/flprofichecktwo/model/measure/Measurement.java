/*
 * Persistent measurement that ORMLite maps to the measurement table. Each row has a required
 * reference to the Curve it belongs to, a timestamp and three float readings. Its fields stay
 * protected so Measurement$$Parcelable in the same package can copy them directly, while other
 * callers use the plain getters and setters.
 */
package de.qualaza.flprofichecktwo.model.measure;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.qualaza.flprofichecktwo.model.BaseEntity;
import de.qualaza.flprofichecktwo.model.curve.Curve;

import java.util.Date;

@DatabaseTable(tableName = "measurement")
public class Measurement extends BaseEntity {

    /**
     * foreignAutoRefresh makes ORMLite load the referenced curve's fields when a measurement is
     * queried, not just its id; canBeNull=false makes the column NOT NULL.
     */
    @DatabaseField(columnName = "curve", canBeNull = false, foreign = true, foreignAutoRefresh = true)
    protected Curve curve;

    @DatabaseField(columnName = "date_time", canBeNull = false)
    protected Date dateTime;

    @DatabaseField(columnName = "moisture", canBeNull = false)
    protected float moisture;

    @DatabaseField(columnName = "raw_moisture", canBeNull = false)
    protected float rawMoisture;

    @DatabaseField(columnName = "temperature", canBeNull = false)
    protected float temperature;

    /**
     * The no-argument constructor is needed both by ORMLite and by the Parcelable reader, which
     * create an empty instance and then set fields.
     */
    public Measurement() {
        super();
    }

    public Curve getCurve() {
        return this.curve;
    }

    public Date getDateTime() {
        return this.dateTime;
    }

    public float getMoisture() {
        return this.moisture;
    }

    public float getRawMoisture() {
        return this.rawMoisture;
    }

    public float getTemperature() {
        return this.temperature;
    }

    public void setCurve(final Curve curve) {
        this.curve = curve;
    }

    public void setDateTime(final Date dateTime) {
        this.dateTime = dateTime;
    }

    public void setMoisture(final float moisture) {
        this.moisture = moisture;
    }

    public void setRawMoisture(final float rawMoisture) {
        this.rawMoisture = rawMoisture;
    }

    public void setTemperature(final float temperature) {
        this.temperature = temperature;
    }
}
