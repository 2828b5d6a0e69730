/*
 * Filter choices stored in Parameters.filterMode, alongside filterOne and filterTwo.
 */
package de.qualaza.flprofichecktwo.model.parameter;

public enum FilterMode {

    RAW_VALUES, P_DETECTION, AVERAGE, MEDIAN

}
