/*
 * Exposes Curve's protected fields to code outside the curve package through static accessors, one
 * setter and one getter per field, each taking the target curve as its first argument. The $FS$
 * methods assign a field and the $FG$ methods return it, with no checks or conversion, so a null
 * curve argument throws a NullPointerException while null field values pass through unchanged. The
 * ProbeConfiguration parcel wrapper in the model package uses these calls for every curve field
 * except id.
 */
package de.qualaza.flprofichecktwo.model.curve;

public class Curve$$PackageHelper {

public static void accessCurve$FS$active(Curve curve, boolean param) {
curve.active = param;
}

public static boolean accessCurve$FG$active(Curve curve) {
return curve.active;
}

public static void accessCurve$FS$englishName(Curve curve, String param) {
curve.englishName = param;
}

public static String accessCurve$FG$englishName(Curve curve) {
return curve.englishName;
}

public static void accessCurve$FS$favorite(Curve curve, boolean param) {
curve.favorite = param;
}

public static boolean accessCurve$FG$favorite(Curve curve) {
return curve.favorite;
}

public static void accessCurve$FS$germanName(Curve curve, String param) {
curve.germanName = param;
}

public static String accessCurve$FG$germanName(Curve curve) {
return curve.germanName;
}

/**
 * Assigns without a null check; the parcel reader passes null here when the point's marker is -1.
 */
public static void accessCurve$FS$pointOne(Curve curve, Point param) {
curve.pointOne = param;
}

public static Point accessCurve$FG$pointOne(Curve curve) {
return curve.pointOne;
}

public static void accessCurve$FS$pointTwo(Curve curve, Point param) {
curve.pointTwo = param;
}

public static Point accessCurve$FG$pointTwo(Curve curve) {
return curve.pointTwo;
}

public static void accessCurve$FS$storageNumber(Curve curve, int param) {
curve.storageNumber = param;
}

public static int accessCurve$FG$storageNumber(Curve curve) {
return curve.storageNumber;
}

public static void accessCurve$FS$stored(Curve curve, boolean param) {
curve.stored = param;
}

public static boolean accessCurve$FG$stored(Curve curve) {
return curve.stored;
}

/**
 * Stores any CurveType, including null; the parcel reader passes whatever deserialised value it
 * read.
 */
public static void accessCurve$FS$type(Curve curve, CurveType param) {
curve.type = param;
}

public static CurveType accessCurve$FG$type(Curve curve) {
return curve.type;
}
}
