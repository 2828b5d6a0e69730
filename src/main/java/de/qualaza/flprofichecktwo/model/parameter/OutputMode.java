/*
 * Output choices stored in Parameters.outputMode, next to its mA currents.
 */
package de.qualaza.flprofichecktwo.model.parameter;

public enum OutputMode {

    MA_0_20, MA_4_20

}
