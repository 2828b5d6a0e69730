/*
 * Wraps a Probe so Android can pass it in a Parcel, writing and reading it field by field along
 * with its ProbeConfiguration, Curve and Point. Each nullable object is preceded by an int marker,
 * -1 for null and 1 for present. Every reader must consume values in exactly the order its
 * matching writer emits them, or later fields are read as the wrong values. Curve and Point fields
 * go through their PackageHelper classes, while Probe and ProbeConfiguration fields are set
 * directly.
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

public class Probe$$Parcelable
    implements Parcelable,
    ParcelWrapper<Probe> {
  /**
   * The wrapped probe. It may be null, which writeToParcel records as a -1 marker.
   */
  private Probe probe$$0;

  /**
   * Android looks up this static CREATOR field to rebuild the wrapper from a parcel.
   */
  public static final Creator$$0 CREATOR
   = new Creator$$0();

  private static final class Creator$$0
      implements Parcelable.Creator<Probe$$Parcelable> {
    @Override
    public Probe$$Parcelable createFromParcel(Parcel parcel) {
      return new Probe$$Parcelable(parcel);
    }

    @Override
    public Probe$$Parcelable[] newArray(int size) {
      return new Probe$$Parcelable[size];
    }
  }

  public Probe$$Parcelable(Parcel parcel) {
    // Only -1 means null; any other marker value is taken to mean a Probe follows.
    if (parcel.readInt() == -1) {
      this.probe$$0
       = null;
    } else {
      this.probe$$0
       = new_de_qualaza_flprofichecktwo_model_Probe(parcel);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Example: a Probe without a configuration is written as 1, ip, name, type, -1. Reading that
    // back gives a probe with the same values and a null configuration.
    if (this.probe$$0
     == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      write_de_qualaza_flprofichecktwo_model_Probe(probe$$0, parcel, flags);
    }
  }

  @Override
  public Probe getParcel() {
    // Null if a null probe was parcelled.
    return this.probe$$0;
  }

  /**
   * Starts from the empty constructor and fills the protected fields in the order ip, name, type,
   * configuration, matching write_de_qualaza_flprofichecktwo_model_Probe.
   */
  private Probe new_de_qualaza_flprofichecktwo_model_Probe(Parcel parcel) {
    Probe probe
     = new Probe();
    probe.ip = parcel.readString();
    probe.name = parcel.readString();
    // The ProbeType enum travels as a Serializable value.
    probe.type
     = (ProbeType) parcel.readSerializable();
    probe.probeConfiguration
     = parcel.readInt() == -1 ? null : new_de_qualaza_flprofichecktwo_model_ProbeConfiguration(parcel);
    return probe;
  }

  private void write_de_qualaza_flprofichecktwo_model_Probe(Probe probe, Parcel parcel, int flags) {
    parcel.writeString(probe.ip);
    parcel.writeString(probe.name);
    parcel.writeSerializable(probe.type);
    if (probe.probeConfiguration
     == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      write_de_qualaza_flprofichecktwo_model_ProbeConfiguration(probe.probeConfiguration
       , parcel, flags);
    }
  }

  /**
   * Wraps an existing probe for writing; the reference is held, not copied.
   */
  public Probe$$Parcelable(Probe probe) {
    this.probe$$0
     = probe;
  }

  private ProbeConfiguration new_de_qualaza_flprofichecktwo_model_ProbeConfiguration(Parcel parcel) {
    ProbeConfiguration configuration
     = new ProbeConfiguration();
    // The curve is read before the name, mirroring the writer.
    configuration.curve
     = parcel.readInt() == -1 ? null : new_de_qualaza_flprofichecktwo_model_curve_Curve(parcel);
    configuration.name = parcel.readString();
    return configuration;
  }

  private void write_de_qualaza_flprofichecktwo_model_ProbeConfiguration(ProbeConfiguration configuration, Parcel parcel, int flags) {
    if (configuration.curve
     == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      write_de_qualaza_flprofichecktwo_model_curve_Curve(configuration.curve
       , parcel, flags);
    }
    parcel.writeString(configuration.name);
  }

  /**
   * Reads ten fields: englishName, germanName, pointTwo, stored, storageNumber, active, type,
   * favorite, pointOne, id. Booleans arrive as ints, and only 1 reads as true.
   */
  private Curve new_de_qualaza_flprofichecktwo_model_curve_Curve(Parcel parcel) {
    Curve curve
     = new de.qualaza.flprofichecktwo.model.curve.Curve();
    Curve$$PackageHelper.accessCurve$FS$englishName(curve, parcel.readString());
    Curve$$PackageHelper.accessCurve$FS$germanName(curve, parcel.readString());
    Curve$$PackageHelper.accessCurve$FS$pointTwo(curve, parcel.readInt() == -1 ? null : new_de_qualaza_flprofichecktwo_model_curve_Point(parcel));
    Curve$$PackageHelper.accessCurve$FS$stored(curve, parcel.readInt() == 1);
    Curve$$PackageHelper.accessCurve$FS$storageNumber(curve, parcel.readInt());
    Curve$$PackageHelper.accessCurve$FS$active(curve, parcel.readInt() == 1);
    Curve$$PackageHelper.accessCurve$FS$type(curve, (CurveType) parcel.readSerializable());
    Curve$$PackageHelper.accessCurve$FS$favorite(curve, parcel.readInt() == 1);
    Curve$$PackageHelper.accessCurve$FS$pointOne(curve, parcel.readInt() == -1 ? null : new_de_qualaza_flprofichecktwo_model_curve_Point(parcel));
    curve.id = parcel.readLong();
    return curve;
  }

  private void write_de_qualaza_flprofichecktwo_model_curve_Curve(Curve curve, Parcel parcel, int flags) {
    parcel.writeString(Curve$$PackageHelper.accessCurve$FG$englishName(curve));
    parcel.writeString(Curve$$PackageHelper.accessCurve$FG$germanName(curve));
    if (Curve$$PackageHelper.accessCurve$FG$pointTwo(curve) == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      write_de_qualaza_flprofichecktwo_model_curve_Point(Curve$$PackageHelper.accessCurve$FG$pointTwo(curve), parcel, flags);
    }
    // Booleans are written as 1 or 0 because the parcel stores them with writeInt.
    parcel.writeInt(Curve$$PackageHelper.accessCurve$FG$stored(curve) ? 1 : 0);
    parcel.writeInt(Curve$$PackageHelper.accessCurve$FG$storageNumber(curve));
    parcel.writeInt(Curve$$PackageHelper.accessCurve$FG$active(curve) ? 1 : 0);
    parcel.writeSerializable(Curve$$PackageHelper.accessCurve$FG$type(curve));
    parcel.writeInt(Curve$$PackageHelper.accessCurve$FG$favorite(curve) ? 1 : 0);
    if (Curve$$PackageHelper.accessCurve$FG$pointOne(curve) == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      write_de_qualaza_flprofichecktwo_model_curve_Point(Curve$$PackageHelper.accessCurve$FG$pointOne(curve), parcel, flags);
    }
    // Written last here and read last by the reader, as a long.
    parcel.writeLong(curve.id);
  }

  /**
   * Reads x and y as floats and then the id, mirroring
   * write_de_qualaza_flprofichecktwo_model_curve_Point.
   */
  private Point new_de_qualaza_flprofichecktwo_model_curve_Point(Parcel parcel) {
    Point point
     = new de.qualaza.flprofichecktwo.model.curve.Point();
    Point$$PackageHelper.accessPoint$FS$x(point, parcel.readFloat());
    Point$$PackageHelper.accessPoint$FS$y(point, parcel.readFloat());
    point.id = parcel.readLong();
    return point;
  }

  private void write_de_qualaza_flprofichecktwo_model_curve_Point(Point point, Parcel parcel, int flags) {
    parcel.writeFloat(Point$$PackageHelper.accessPoint$FG$x(point));
    parcel.writeFloat(Point$$PackageHelper.accessPoint$FG$y(point));
    parcel.writeLong(point.id);
  }
}
