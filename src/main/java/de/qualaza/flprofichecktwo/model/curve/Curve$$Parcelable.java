/*
 * Wraps a single Curve for Android Parcel transport through Parceler's ParcelWrapper. Being in the
 * curve package, it reads and writes Curve and Point fields directly, and only the id inherited
 * from BaseEntity goes through BaseEntity's package helper. The field order, the -1 or 1 null
 * markers and the 1 or 0 booleans are the same as in the curve section of the ProbeConfiguration
 * wrapper.
 */
package de.qualaza.flprofichecktwo.model.curve;

import android.os.Parcel;
import android.os.Parcelable;

import de.qualaza.flprofichecktwo.model.BaseEntity$$PackageHelper;

import org.parceler.ParcelWrapper;

public class Curve$$Parcelable implements Parcelable, ParcelWrapper<de.qualaza.flprofichecktwo.model.curve.Curve> {

/**
 * Android finds this CREATOR by name when unparcelling a Curve$$Parcelable.
 */
public static final Curve$$Parcelable.Creator CREATOR = new Creator();
private Curve curve;

public Curve$$Parcelable(Parcel parcel) {
// A -1 marker yields a null curve; any other value starts the curve block.
curve = parcel.readInt() == -1?null:readde_qualaza_flprofichecktwo_model_curve_Curve(parcel);
}

private Curve readde_qualaza_flprofichecktwo_model_curve_Curve(Parcel parcel) {
// new Curve() already creates two default points, which the reads below replace, with null
// wherever a point marker was -1.
Curve curve = new Curve();
curve.englishName = parcel.readString();
curve.germanName = parcel.readString();
curve.pointTwo = parcel.readInt() == -1?null:readde_qualaza_flprofichecktwo_model_curve_Point(parcel);
curve.stored = parcel.readInt() == 1;
curve.storageNumber = parcel.readInt();
curve.active = parcel.readInt() == 1;
// readSerializable returns whatever object was written; the cast throws ClassCastException if it
// is not a CurveType, and null passes through.
curve.type = (CurveType)parcel.readSerializable();
curve.favorite = parcel.readInt() == 1;
curve.pointOne = parcel.readInt() == -1?null:readde_qualaza_flprofichecktwo_model_curve_Point(parcel);
// The id is the final long of the curve block, read after any pointOne block.
BaseEntity$$PackageHelper.accessBaseEntity$FS$id(curve, parcel.readLong());
return curve;
}

private Point readde_qualaza_flprofichecktwo_model_curve_Point(Parcel parcel) {
Point point = new Point();
point.x = parcel.readFloat();
point.y = parcel.readFloat();
// A point block is x, y and id, matching the point writer.
BaseEntity$$PackageHelper.accessBaseEntity$FS$id(point, parcel.readLong());
return point;
}

/**
 * Writes the names, pointTwo, stored, storageNumber, active, type, favorite, pointOne and then id,
 * exactly the order the reader consumes them.
 */
private void writede_qualaza_flprofichecktwo_model_curve_Curve(Curve curve, Parcel parcel, int flags) {
parcel.writeString(curve.englishName);
parcel.writeString(curve.germanName);
if(curve.pointTwo == null) {
parcel.writeInt(-1);
} else {
parcel.writeInt(1);
this.writede_qualaza_flprofichecktwo_model_curve_Point(curve.pointTwo, parcel, flags);
}

// Booleans become 1 or 0 and are read back as true only for 1.
parcel.writeInt(curve.stored?1:0);
parcel.writeInt(curve.storageNumber);
parcel.writeInt(curve.active?1:0);
parcel.writeSerializable(curve.type);
parcel.writeInt(curve.favorite?1:0);
if(curve.pointOne == null) {
parcel.writeInt(-1);
} else {
parcel.writeInt(1);
this.writede_qualaza_flprofichecktwo_model_curve_Point(curve.pointOne, parcel, flags);
}

parcel.writeLong(BaseEntity$$PackageHelper.accessBaseEntity$FG$id(curve));
}

private void writede_qualaza_flprofichecktwo_model_curve_Point(Point point, Parcel parcel, int flags) {
parcel.writeFloat(point.x);
parcel.writeFloat(point.y);
parcel.writeLong(BaseEntity$$PackageHelper.accessBaseEntity$FG$id(point));
}

/**
 * An outer -1 marks a null wrapped curve; 1 precedes the curve block.
 */
public void writeToParcel(Parcel parcel, int flags) {
if(this.curve == null) {
parcel.writeInt(-1);
} else {
parcel.writeInt(1);
this.writede_qualaza_flprofichecktwo_model_curve_Curve(this.curve, parcel, flags);
}
}

public Curve getParcel() {
return this.curve;
}

public int describeContents() {
return 0;
}

/**
 * Wraps the given curve for sending; the reference is stored as given.
 */
public Curve$$Parcelable(Curve curve) {
this.curve = curve;
}

private static final class Creator implements android.os.Parcelable.Creator<Curve$$Parcelable> {

Creator() {
}

public Curve$$Parcelable createFromParcel(Parcel parcel) {
return new Curve$$Parcelable(parcel);
}

public Curve$$Parcelable[] newArray(int size) {
return new Curve$$Parcelable[size];
}
}
}
