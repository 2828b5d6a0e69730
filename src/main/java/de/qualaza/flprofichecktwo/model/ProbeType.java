package de.qualaza.flprofichecktwo.model;

import de.qualaza.flprofichecktwo.R;

/**
 * An enum that describes a probe type.
 */
public enum ProbeType {

    /**
     * Carries the resource id of its user-facing name, like every constant here.
     */
    WAPP(R.string.probe_type_profi_check),

    /** External probe */
    EXTERN(R.string.probe_type_mini_mic),
    ;

    /** A resource id with an user friendly name */
    private int resId;

    ProbeType(final int res) {

        this.resId = res;

    }

    /**
     * Returns the string resource id of the display name.
     */
    public int getResId() {

        return resId;

    }

}
