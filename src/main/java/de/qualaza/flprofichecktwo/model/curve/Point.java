package de.qualaza.flprofichecktwo.model.curve;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.qualaza.flprofichecktwo.model.BaseEntity;

/**
 * One point of a calibration curve: x is the raw probe value, y the converted value.
 */
@DatabaseTable(tableName = "point")
public class Point extends BaseEntity {

    @DatabaseField(columnName = "x")
    protected float x;

    @DatabaseField(columnName = "y")
    protected float y;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(final float x) {
        this.x = x;
    }

    public void setY(final float y) {
        this.y = y;
    }

    public void set(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    public void offsetX(final float dx) {
        this.x += dx;
    }

    public void offsetY(final float dy) {
        this.y += dy;
    }

    /**
     * Compares the coordinates only, so a curve read from a file equals the stored one.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Point.class != obj.getClass()) {
            return false;
        }
        final Point point = (Point) obj;
        return Float.compare(x, point.x) == 0 && Float.compare(y, point.y) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
    }
}
