/*
 * Measuring choices stored in Parameters.measureMode, with no behaviour of their own.
 */
package de.qualaza.flprofichecktwo.model.parameter;

public enum MeasureMode {

    PERMANENT, START_STOP, START_DELAY, DOSING_TIME

}
