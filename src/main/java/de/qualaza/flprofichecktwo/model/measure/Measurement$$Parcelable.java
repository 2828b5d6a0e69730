/*
 * Wraps a Measurement so Android can pass it in a Parcel, implementing both Parcelable and
 * Parceler's ParcelWrapper. writeToParcel flattens the measurement, its curve and the curve's two
 * points field by field. The Parcel constructor, reached through CREATOR, rebuilds new objects by
 * reading the same values in the same order. The write and read sequences must stay in lockstep:
 * adding, removing or reordering a field on one side only shifts every later read and corrupts the
 * rest of the object.
 */
package de.qualaza.flprofichecktwo.model.measure;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Measurement$$Parcelable implements Parcelable, ParcelWrapper<de.qualaza.flprofichecktwo.model.measure.Measurement> {

    /**
     * The wrapped measurement may be null; that case is encoded as a lone -1 marker.
     */
    private de.qualaza.flprofichecktwo.model.measure.Measurement measurement;

    public Measurement$$Parcelable(de.qualaza.flprofichecktwo.model.measure.Measurement measurement) {
        this.measurement = measurement;
    }

    /**
     * Returns the instance passed to the constructor or rebuilt from the parcel, not a copy.
     */
    @Override
    public de.qualaza.flprofichecktwo.model.measure.Measurement getParcel() {
        return measurement;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // Presence marker: -1 means null and nothing else follows, while 1 means the measurement's
        // fields follow. For example, a null measurement writes only the int -1, and the reading
        // constructor then leaves its field null.
        if (measurement == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writede_qualaza_flprofichecktwo_model_measure_Measurement(measurement, parcel, flags);
        }
    }

    private void writede_qualaza_flprofichecktwo_model_measure_Measurement(de.qualaza.flprofichecktwo.model.measure.Measurement measurement, android.os.Parcel parcel, int flags) {
        // Write order is dateTime, curve, temperature, rawMoisture, moisture, id, and the
        // measurement reader below must consume exactly this order; the Date goes through Java
        // serialization.
        parcel.writeSerializable(measurement.dateTime);
        if (measurement.curve == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writede_qualaza_flprofichecktwo_model_curve_Curve(measurement.curve, parcel, flags);
        }
        // Measurement's protected fields are read directly because this class shares its package.
        parcel.writeFloat(measurement.temperature);
        parcel.writeFloat(measurement.rawMoisture);
        parcel.writeFloat(measurement.moisture);
        // The id is fetched through BaseEntity$$PackageHelper and written last, matching the
        // reader, which sets it after every other field.
        parcel.writeLong(de.qualaza.flprofichecktwo.model.BaseEntity$$PackageHelper.accessBaseEntity$FG$id(measurement));
    }

    private void writede_qualaza_flprofichecktwo_model_curve_Curve(de.qualaza.flprofichecktwo.model.curve.Curve curve, android.os.Parcel parcel, int flags) {
        // Curve fields are reached only through Curve$$PackageHelper; the order englishName,
        // germanName, pointTwo, stored, storageNumber, active, type, favorite, pointOne, id is
        // mirrored exactly by the curve reader.
        parcel.writeString(de.qualaza.flprofichecktwo.model.curve.Curve$$PackageHelper.accessCurve$FG$englishName(curve));
        parcel.writeString(de.qualaza.flprofichecktwo.model.curve.Curve$$PackageHelper.accessCurve$FG$germanName(curve));
        // Each point gets its own -1/1 marker, so either point can be null independently of the
        // other.
        if (de.qualaza.flprofichecktwo.model.curve.Curve$$PackageHelper.accessCurve$FG$pointTwo(curve) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writede_qualaza_flprofichecktwo_model_curve_Point(de.qualaza.flprofichecktwo.model.curve.Curve$$PackageHelper.accessCurve$FG$pointTwo(curve), parcel, flags);
        }
        // Booleans travel as int 1 or 0; the reader turns only 1 back into true.
        parcel.writeInt(de.qualaza.flprofichecktwo.model.curve.Curve$$PackageHelper.accessCurve$FG$stored(curve) ? 1 : 0);
        parcel.writeInt(de.qualaza.flprofichecktwo.model.curve.Curve$$PackageHelper.accessCurve$FG$storageNumber(curve));
        parcel.writeInt(de.qualaza.flprofichecktwo.model.curve.Curve$$PackageHelper.accessCurve$FG$active(curve) ? 1 : 0);
        // CurveType is written with Java serialization and cast back to CurveType on read.
        parcel.writeSerializable(de.qualaza.flprofichecktwo.model.curve.Curve$$PackageHelper.accessCurve$FG$type(curve));
        parcel.writeInt(de.qualaza.flprofichecktwo.model.curve.Curve$$PackageHelper.accessCurve$FG$favorite(curve) ? 1 : 0);
        if (de.qualaza.flprofichecktwo.model.curve.Curve$$PackageHelper.accessCurve$FG$pointOne(curve) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writede_qualaza_flprofichecktwo_model_curve_Point(de.qualaza.flprofichecktwo.model.curve.Curve$$PackageHelper.accessCurve$FG$pointOne(curve), parcel, flags);
        }
        parcel.writeLong(de.qualaza.flprofichecktwo.model.BaseEntity$$PackageHelper.accessBaseEntity$FG$id(curve));
    }

    private void writede_qualaza_flprofichecktwo_model_curve_Point(de.qualaza.flprofichecktwo.model.curve.Point point, android.os.Parcel parcel, int flags) {
        // A point is three values, x, y, then id, read back in that same order.
        parcel.writeFloat(de.qualaza.flprofichecktwo.model.curve.Point$$PackageHelper.accessPoint$FG$x(point));
        parcel.writeFloat(de.qualaza.flprofichecktwo.model.curve.Point$$PackageHelper.accessPoint$FG$y(point));
        parcel.writeLong(de.qualaza.flprofichecktwo.model.BaseEntity$$PackageHelper.accessBaseEntity$FG$id(point));
    }

    /**
     * Returns 0, so no special content flags are reported for this parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to unmarshal Measurement$$Parcelable
     * instances.
     */
    public static final MeasurementCreator CREATOR = new MeasurementCreator();

    private static final class MeasurementCreator implements Parcelable.Creator<de.qualaza.flprofichecktwo.model.measure.Measurement$$Parcelable> {
        @Override
        public de.qualaza.flprofichecktwo.model.measure.Measurement$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // Delegates to the Parcel constructor, which does all of the reading.
            return new de.qualaza.flprofichecktwo.model.measure.Measurement$$Parcelable(parcel);
        }

        @Override
        public de.qualaza.flprofichecktwo.model.measure.Measurement$$Parcelable[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            return new de.qualaza.flprofichecktwo.model.measure.Measurement$$Parcelable[size];
        }
    }

    public Measurement$$Parcelable(android.os.Parcel parcel) {
        // Any marker other than -1 counts as present, so this relies on writeToParcel having
        // written 1.
        measurement = parcel.readInt() == -1 ? null : readde_qualaza_flprofichecktwo_model_measure_Measurement(parcel);
    }

    private de.qualaza.flprofichecktwo.model.measure.Measurement readde_qualaza_flprofichecktwo_model_measure_Measurement(android.os.Parcel parcel) {
        // Builds a new Measurement through its no-argument constructor and fills its fields
        // directly; the result is a separate object from the one that was written.
        de.qualaza.flprofichecktwo.model.measure.Measurement measurement = new de.qualaza.flprofichecktwo.model.measure.Measurement();
        measurement.dateTime = (java.util.Date) parcel.readSerializable();
        // The curve marker is read at the same position it was written, between dateTime and
        // temperature.
        measurement.curve = parcel.readInt() == -1 ? null : readde_qualaza_flprofichecktwo_model_curve_Curve(parcel);
        measurement.temperature = parcel.readFloat();
        measurement.rawMoisture = parcel.readFloat();
        measurement.moisture = parcel.readFloat();
        de.qualaza.flprofichecktwo.model.BaseEntity$$PackageHelper.accessBaseEntity$FS$id(measurement, parcel.readLong());
        return measurement;
    }

    private de.qualaza.flprofichecktwo.model.curve.Curve readde_qualaza_flprofichecktwo_model_curve_Curve(android.os.Parcel parcel) {
        de.qualaza.flprofichecktwo.model.curve.Curve curve = new de.qualaza.flprofichecktwo.model.curve.Curve();
        de.qualaza.flprofichecktwo.model.curve.Curve$$PackageHelper.accessCurve$FS$englishName(curve, parcel.readString());
        de.qualaza.flprofichecktwo.model.curve.Curve$$PackageHelper.accessCurve$FS$germanName(curve, parcel.readString());
        // pointTwo is read before the flags and pointOne after favorite, matching the write side;
        // swapping them would mix up the two points and misalign every later value.
        de.qualaza.flprofichecktwo.model.curve.Curve$$PackageHelper.accessCurve$FS$pointTwo(curve, parcel.readInt() == -1 ? null : readde_qualaza_flprofichecktwo_model_curve_Point(parcel));
        de.qualaza.flprofichecktwo.model.curve.Curve$$PackageHelper.accessCurve$FS$stored(curve, parcel.readInt() == 1);
        de.qualaza.flprofichecktwo.model.curve.Curve$$PackageHelper.accessCurve$FS$storageNumber(curve, parcel.readInt());
        de.qualaza.flprofichecktwo.model.curve.Curve$$PackageHelper.accessCurve$FS$active(curve, parcel.readInt() == 1);
        de.qualaza.flprofichecktwo.model.curve.Curve$$PackageHelper.accessCurve$FS$type(curve, (de.qualaza.flprofichecktwo.model.curve.CurveType) parcel.readSerializable());
        de.qualaza.flprofichecktwo.model.curve.Curve$$PackageHelper.accessCurve$FS$favorite(curve, parcel.readInt() == 1);
        de.qualaza.flprofichecktwo.model.curve.Curve$$PackageHelper.accessCurve$FS$pointOne(curve, parcel.readInt() == -1 ? null : readde_qualaza_flprofichecktwo_model_curve_Point(parcel));
        de.qualaza.flprofichecktwo.model.BaseEntity$$PackageHelper.accessBaseEntity$FS$id(curve, parcel.readLong());
        return curve;
    }

    private de.qualaza.flprofichecktwo.model.curve.Point readde_qualaza_flprofichecktwo_model_curve_Point(android.os.Parcel parcel) {
        // Fills x, y and id in write order on a new Point.
        de.qualaza.flprofichecktwo.model.curve.Point point = new de.qualaza.flprofichecktwo.model.curve.Point();
        de.qualaza.flprofichecktwo.model.curve.Point$$PackageHelper.accessPoint$FS$x(point, parcel.readFloat());
        de.qualaza.flprofichecktwo.model.curve.Point$$PackageHelper.accessPoint$FS$y(point, parcel.readFloat());
        de.qualaza.flprofichecktwo.model.BaseEntity$$PackageHelper.accessBaseEntity$FS$id(point, parcel.readLong());
        return point;
    }
}
