/*
 * Wraps a ProbeConfiguration for Android Parcel transport through Parceler's ParcelWrapper,
 * flattening the configuration, its curve and the curve's two points into one stream.
 * writeToParcel walks the configuration, then the curve, then the points, and the Parcel
 * constructor reads the same values back in the same order through the matching read methods, so
 * each write method and its read counterpart must list fields identically. Each nullable object is
 * preceded by an int marker, -1 for null and 1 for present, and booleans travel as ints. Curve and
 * Point fields are reached through their package helpers.
 */
package de.qualaza.flprofichecktwo.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.qualaza.flprofichecktwo.model.curve.Curve;
import de.qualaza.flprofichecktwo.model.curve.Curve$$PackageHelper;
import de.qualaza.flprofichecktwo.model.curve.CurveType;
import de.qualaza.flprofichecktwo.model.curve.Point;
import de.qualaza.flprofichecktwo.model.curve.Point$$PackageHelper;

import org.parceler.ParcelWrapper;

public class ProbeConfiguration$$Parcelable implements Parcelable, ParcelWrapper<de.qualaza.flprofichecktwo.model.ProbeConfiguration> {

/**
 * Android looks up this static CREATOR by name to rebuild wrappers, so a parcel written by
 * writeToParcel is read back through it.
 */
public static final ProbeConfiguration$$Parcelable.Creator CREATOR = new Creator();
/**
 * The wrapped object; null is allowed and is written as a lone -1 marker.
 */
private ProbeConfiguration probeConfiguration;

public ProbeConfiguration$$Parcelable(Parcel parcel) {
// Only -1 counts as null here; any other marker value is taken as the start of a configuration
// block.
probeConfiguration = parcel.readInt() == -1?null:readde_qualaza_flprofichecktwo_model_ProbeConfiguration(parcel);
}

private de.qualaza.flprofichecktwo.model.ProbeConfiguration readde_qualaza_flprofichecktwo_model_ProbeConfiguration(Parcel parcel) {
// The no-argument constructor picks a random name and a fresh curve; both are overwritten below,
// the curve by null if its marker was -1.
ProbeConfiguration configuration = new ProbeConfiguration();
configuration.curve = parcel.readInt() == -1?null:readde_qualaza_flprofichecktwo_model_curve_Curve(parcel);
configuration.name = parcel.readString();
return configuration;
}

private de.qualaza.flprofichecktwo.model.curve.Curve readde_qualaza_flprofichecktwo_model_curve_Curve(Parcel parcel) {
Curve curve = new Curve();
Curve$$PackageHelper.accessCurve$FS$englishName(curve, parcel.readString());
Curve$$PackageHelper.accessCurve$FS$germanName(curve, parcel.readString());
// The second point is read before the first because the writer emits pointTwo before pointOne;
// changing the order on one side alone misaligns every later read.
Curve$$PackageHelper.accessCurve$FS$pointTwo(curve, parcel.readInt() == -1?null:readde_qualaza_flprofichecktwo_model_curve_Point(parcel));
// A boolean comes back true only for 1, matching the 1 or 0 written by the curve writer.
Curve$$PackageHelper.accessCurve$FS$stored(curve, parcel.readInt() == 1);
Curve$$PackageHelper.accessCurve$FS$storageNumber(curve, parcel.readInt());
Curve$$PackageHelper.accessCurve$FS$active(curve, parcel.readInt() == 1);
// The type travels through Java serialization, so this cast holds only for a CurveType or null.
Curve$$PackageHelper.accessCurve$FS$type(curve, (CurveType)parcel.readSerializable());
Curve$$PackageHelper.accessCurve$FS$favorite(curve, parcel.readInt() == 1);
Curve$$PackageHelper.accessCurve$FS$pointOne(curve, parcel.readInt() == -1?null:readde_qualaza_flprofichecktwo_model_curve_Point(parcel));
// The id is the last value of the curve block, after pointOne's nested block if that point was
// present.
curve.id = parcel.readLong();
return curve;
}

private de.qualaza.flprofichecktwo.model.curve.Point readde_qualaza_flprofichecktwo_model_curve_Point(Parcel parcel) {
Point point = new Point();
Point$$PackageHelper.accessPoint$FS$x(point, parcel.readFloat());
Point$$PackageHelper.accessPoint$FS$y(point, parcel.readFloat());
point.id = parcel.readLong();
return point;
}

/**
 * Writes the curve marker and block before the name, the mirror image of the reader.
 */
private void writede_qualaza_flprofichecktwo_model_ProbeConfiguration(ProbeConfiguration configuration, Parcel parcel, int flags) {
if(configuration.curve == null) {
parcel.writeInt(-1);
} else {
parcel.writeInt(1);
writede_qualaza_flprofichecktwo_model_curve_Curve(configuration.curve, parcel, flags);
}

parcel.writeString(configuration.name);
}

private void writede_qualaza_flprofichecktwo_model_curve_Curve(Curve curve, Parcel parcel, int flags) {
parcel.writeString(Curve$$PackageHelper.accessCurve$FG$englishName(curve));
parcel.writeString(Curve$$PackageHelper.accessCurve$FG$germanName(curve));
if(Curve$$PackageHelper.accessCurve$FG$pointTwo(curve) == null) {
parcel.writeInt(-1);
} else {
parcel.writeInt(1);
writede_qualaza_flprofichecktwo_model_curve_Point(Curve$$PackageHelper.accessCurve$FG$pointTwo(curve), parcel, flags);
}

parcel.writeInt(Curve$$PackageHelper.accessCurve$FG$stored(curve)?1:0);
parcel.writeInt(Curve$$PackageHelper.accessCurve$FG$storageNumber(curve));
parcel.writeInt(Curve$$PackageHelper.accessCurve$FG$active(curve)?1:0);
parcel.writeSerializable(Curve$$PackageHelper.accessCurve$FG$type(curve));
parcel.writeInt(Curve$$PackageHelper.accessCurve$FG$favorite(curve)?1:0);
if(Curve$$PackageHelper.accessCurve$FG$pointOne(curve) == null) {
parcel.writeInt(-1);
} else {
parcel.writeInt(1);
writede_qualaza_flprofichecktwo_model_curve_Point(Curve$$PackageHelper.accessCurve$FG$pointOne(curve), parcel, flags);
}

parcel.writeLong(curve.id);
}

/**
 * Emits exactly x, y and id with no null marker of its own; callers write the marker before
 * calling.
 */
private void writede_qualaza_flprofichecktwo_model_curve_Point(Point point, Parcel parcel, int flags) {
parcel.writeFloat(Point$$PackageHelper.accessPoint$FG$x(point));
parcel.writeFloat(Point$$PackageHelper.accessPoint$FG$y(point));
parcel.writeLong(point.id);
}

/**
 * The outer marker lets a null configuration round-trip as null.
 */
public void writeToParcel(Parcel parcel, int flags) {
if(this.probeConfiguration == null) {
parcel.writeInt(-1);
} else {
parcel.writeInt(1);
this.writede_qualaza_flprofichecktwo_model_ProbeConfiguration(this.probeConfiguration, parcel, flags);
}
}

/**
 * After unparcelling this is a new instance built by the reader, not the object that was
 * originally written.
 */
public ProbeConfiguration getParcel() {
return this.probeConfiguration;
}

/**
 * No special contents such as file descriptors are reported.
 */
public int describeContents() {
return 0;
}

/**
 * Wraps an existing configuration for sending; the reference is stored as given.
 */
public ProbeConfiguration$$Parcelable(ProbeConfiguration configuration) {
this.probeConfiguration = configuration;
}

private static final class Creator implements android.os.Parcelable.Creator<ProbeConfiguration$$Parcelable> {

Creator() {
}

public ProbeConfiguration$$Parcelable createFromParcel(Parcel parcel) {
return new ProbeConfiguration$$Parcelable(parcel);
}

public ProbeConfiguration$$Parcelable[] newArray(int size) {
return new ProbeConfiguration$$Parcelable[size];
}
}
}
