package de.qualaza.flprofichecktwo.model.curve;

import de.qualaza.flprofichecktwo.R;

/**
 * An enum that describes a curve type.
 */
public enum CurveType {

    /** Indicates a % value */
    MOISTURE(R.string.curve_type_moisture, "%"),

    /** Indicates a W/Z value */
    W_Z_VALUE(R.string.curve_type_wz, ""),

    /** Indicates a L/m^3 value */
    L_PER_M3(R.string.curve_type_lpm3, "L/m\u00B3"),

    /** Indicates a TS value */
    TS(R.string.curve_type_ts, "%TS"),
    ;

    /** A resource id with an user friendly name */
    private int resId;

    /**
     * The unit label shown with values. For W_Z_VALUE it is empty.
     */
    private String unit;

    CurveType(final int res, final String unit) {

        this.resId = res;
        this.unit = unit;

    }

    /**
     * Matching is exact and case-sensitive. A null argument makes the String switch throw a
     * NullPointerException.
     */
    public static CurveType fromString(final String type) {

        switch (type) {

            case "W/Z":
                return W_Z_VALUE;
            case "Feuchte":
                return MOISTURE;
            case "L/M3":
                return L_PER_M3;
            case "TS":
                return TS;
            default:
                // Any text not listed above fails instead of falling back to a default type.
                throw new RuntimeException("Could not process '" + type + "'");

        }

    }

    public int getResId() {

        return resId;

    }

    public String getUnit() {

        return unit;

    }

}
