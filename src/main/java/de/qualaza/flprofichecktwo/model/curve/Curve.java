/*
 * Models a calibration: two points define a straight line, and apply maps a raw reading onto that
 * line, optionally limited by the curve type through PassTracker. OrmLite maps the annotated
 * fields to the curve table, with both points stored as foreign rows that are refreshed on load;
 * stored and storageNumber carry no database annotation. Names exist in English and German, and
 * getName and setName choose between them by the default locale. Equality and hashing use only the
 * two names, the type and the two points.
 */
package de.qualaza.flprofichecktwo.model.curve;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.qualaza.flprofichecktwo.activity.measure.PassTracker;
import de.qualaza.flprofichecktwo.model.BaseEntity;

import java.util.Locale;

/**
 * A curve used to describe a calibration.
 */
@DatabaseTable(tableName = "curve")
public class Curve extends BaseEntity {

    /** The type */
    @DatabaseField(columnName = "type")
    protected CurveType type;

    /** 1st point */
    @DatabaseField(columnName = "point_one", foreign = true, foreignAutoRefresh = true, canBeNull = false)
    protected Point pointOne = new Point();

    /** 2nd point */
    @DatabaseField(columnName = "point_two", foreign = true, foreignAutoRefresh = true, canBeNull = false)
    protected Point pointTwo = new Point();

    /**
     * Has no DatabaseField annotation, so OrmLite does not persist it, but both parcel wrappers
     * carry it.
     */
    protected boolean stored;

    protected int storageNumber;

    /** The english name */
    @DatabaseField(columnName = "english_name")
    protected String englishName;

    /** The German name */
    @DatabaseField(columnName = "german_name")
    protected String germanName;

    /** A flag used to see if this curve is the active one */
    @DatabaseField(columnName = "active")
    protected boolean active;

    @DatabaseField(columnName = "favorite")
    protected boolean favorite;

    /**
     * Evaluates the line through pointOne and pointTwo at the given value; a null point throws a
     * NullPointerException.
     */
    public float apply(
            final float value, final boolean limit) {

        float result;

        final float x1 = pointOne.x;
        final float y1 = pointOne.y;

        final float x2 = pointTwo.x;
        final float y2 = pointTwo.y;

        // With equal x values the float division gives an infinite or NaN slope rather than
        // throwing. Example: points (0,0) and (10,100) give a slope of 100 / 10 = 10.
        final float incline = (y2 - y1) / (x2 - x1);

        // straight line through both points
        result = incline * (value - x2) + y2;

        // Continuing the example, value 5 gives 10 * (5 - 10) + 100 = 50 before any limiting.
        if (limit) {

            // The raw line value and the curve type go to PassTracker.clampToRange; with limit
            // false the unrestricted line value is returned.
            result = PassTracker.clampToRange(result, type);

        }

        return result;

    }

    /**
     * Defaults to limiting, so callers wanting the raw line value must use the two-argument form.
     */
    public float apply(final float value) {

        return apply(value, true);

    }

    @Override
    public boolean equals(final Object obj) {

        if (this == obj) {

            return true;

        }
        // The exact class comparison means a subclass instance never equals a plain Curve, which
        // keeps equals symmetric.
        if (obj == null || Curve.class != obj.getClass()) {

            return false;

        }

        final Curve curve = (Curve) obj;

        // Compares content only: id, active, favorite, stored and storageNumber are ignored, so
        // two rows with different ids can be equal.
        if (englishName != null ? !englishName.equals(curve.englishName) : curve.englishName != null) {

            return false;

        }

        if (germanName != null ? !germanName.equals(curve.germanName) : curve.germanName != null) {

            return false;

        }
        if (type != curve.type) {

            return false;

        }
        // Point equality is decided by Point.equals.
        if (pointOne != null ? !pointOne.equals(curve.pointOne) : curve.pointOne != null) {

            return false;

        }

        return !(pointTwo != null ? !pointTwo.equals(curve.pointTwo) : curve.pointTwo != null);

    }

    public String getEnglishName() {

        return englishName;

    }

    public String getGermanName() {

        return germanName;

    }

    /**
     * In a German default locale the German name is returned even when it is null; elsewhere the
     * English name is preferred, falling back to the German one when English is null or empty.
     */
    public String getName() {

        if ("de".equalsIgnoreCase(Locale.getDefault().getLanguage())) {

            return germanName;

        } else {

            if (englishName != null && !englishName.equals("")) {

                return englishName;

            } else {

                return germanName;

            }

        }

    }

    public Point getPointOne() {

        return pointOne;

    }

    public Point getPointTwo() {

        return pointTwo;

    }

    public int getStorageNumber() {

        return storageNumber;

    }

    public CurveType getType() {

        return type;

    }

    /**
     * Uses the same five fields as equals, combined by multiplying by 31, so equal curves hash
     * alike; null fields contribute 0.
     */
    @Override
    public int hashCode() {

        int result = englishName != null ? englishName.hashCode() : 0;
        result = 31 * result + (germanName != null ? germanName.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (pointOne != null ? pointOne.hashCode() : 0);
        result = 31 * result + (pointTwo != null ? pointTwo.hashCode() : 0);

        return result;

    }

    public boolean isActive() {

        return active;

    }

    public boolean isFavorite() {

        return favorite;

    }

    public boolean isStored() {

        return stored;

    }

    public void setActive(final boolean active) {

        this.active = active;

    }

    public void setEnglishName(final String name) {

        this.englishName = name;

    }

    public void setFavorite(final boolean favorite) {

        this.favorite = favorite;

    }

    public void setGermanName(final String name) {

        this.germanName = name;

    }

    /**
     * Writes only the name that the current locale selects, leaving the other language's name
     * unchanged.
     */
    public void setName(final String name) {

        if ("de".equalsIgnoreCase(Locale.getDefault().getLanguage())) {

            this.germanName = name;

        } else {

            this.englishName = name;

        }

    }

    public void setPointOne(final Point pointOne) {

        this.pointOne = pointOne;

    }

    public void setPointTwo(final Point pointTwo) {

        this.pointTwo = pointTwo;

    }

    public void setStorageNumber(final int number) {

        this.storageNumber = number;

    }

    public void setStored(final boolean stored) {

        this.stored = stored;

    }

    public void setType(final CurveType type) {

        this.type = type;

    }

    /**
     * Shows only id, English name and type, so curves that differ in points or German name can
     * print the same.
     */
    @Override
    public String toString() {

        return "Curve{" +
                "id=" + id +
                ", name='" + englishName + '\'' +
                ", type=" + type +
                '}';

    }

}
