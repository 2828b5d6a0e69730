/*
 * Five application types, named by German constants.
 */
package de.qualaza.flprofichecktwo.communication.modes;

public enum ApplicationType {
    Mischer,
    Schüttgut_kontinuierlich,
    Schüttgut_Charge_Steuerung,
    Schüttgut_Charge_Start_Stopp,
    Kundenspezifisch,
}
