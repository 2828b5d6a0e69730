/*
 * Mutable holder for a set of device parameters: application type, timing values, moisture range,
 * output settings, filter settings, measure mode and a pair of bounds. Every field is read and
 * written only through plain getters and setters, with no validation or cross-field checks, so
 * callers must keep related values consistent themselves. Float fields start at 0 and enum fields
 * at null until set.
 */
package de.qualaza.flprofichecktwo.model.parameter;

import de.qualaza.flprofichecktwo.communication.modes.ApplicationType;

public class Parameters {

    /**
     * Its type is ApplicationType from the communication modes package, despite the field's name.
     */
    private ApplicationType parameterMode;
    private float filteringModeDuration;
    private float measuringModeTime;
    /**
     * Nothing enforces minMoisture <= maxMoisture; both stay 0 until set, and any float, including
     * NaN, is accepted.
     */
    private float minMoisture, maxMoisture;
    /**
     * outputMode is independent of the mA and % values below; setting one does not adjust the
     * others.
     */
    private OutputMode outputMode;
    // Outputvalues in mA
    private float outputCurrentOne, outputCurrentTwo;
    // Outputvalues in %
    private float outputMoistureOne, outputMoistureTwo;
    /**
     * filterOne and filterTwo are plain floats stored whatever filterMode is chosen; this class
     * never reads them itself.
     */
    private FilterMode filterMode;
    // FilterValues
    private float filterOne, filterTwo;
    /**
     * Null until setMeasureMode is called, so callers switching on it must handle null.
     */
    private MeasureMode measureMode;

    public FilterMode getFilterMode() {
        return filterMode;
    }

    public float getFilterOne() {
        return filterOne;
    }

    public float getFilterTwo() {
        return filterTwo;
    }

    public float getFilteringModeDuration() {
        return filteringModeDuration;
    }

    public float getMaxMoisture() {
        return maxMoisture;
    }

    public MeasureMode getMeasureMode() {
        return measureMode;
    }

    public float getMeasuringModeTime() {
        return measuringModeTime;
    }

    public float getMinMoisture() {
        return minMoisture;
    }

    public float getOutputCurrentOne() {
        return outputCurrentOne;
    }

    public float getOutputCurrentTwo() {
        return outputCurrentTwo;
    }

    public OutputMode getOutputMode() {
        return outputMode;
    }

    public float getOutputMoistureOne() {
        return outputMoistureOne;
    }

    public float getOutputMoistureTwo() {
        return outputMoistureTwo;
    }

    public ApplicationType getParameterMode() {
        return parameterMode;
    }

    public void setFilterMode(FilterMode filterMode) {
        this.filterMode = filterMode;
    }

    public void setFilterOne(float filterOne) {
        this.filterOne = filterOne;
    }

    public void setFilterTwo(float filterTwo) {
        this.filterTwo = filterTwo;
    }

    public void setFilteringModeDuration(float filteringModeDuration) {
        this.filteringModeDuration = filteringModeDuration;
    }

    public void setMaxMoisture(float maxMoisture) {
        this.maxMoisture = maxMoisture;
    }

    public void setMeasureMode(MeasureMode measureMode) {
        this.measureMode = measureMode;
    }

    public void setMeasuringModeTime(float measuringModeTime) {
        this.measuringModeTime = measuringModeTime;
    }

    public void setMinMoisture(float minMoisture) {
        this.minMoisture = minMoisture;
    }

    public void setOutputCurrentOne(float outputCurrentOne) {
        this.outputCurrentOne = outputCurrentOne;
    }

    public void setOutputCurrentTwo(float outputCurrentTwo) {
        this.outputCurrentTwo = outputCurrentTwo;
    }

    public void setOutputMode(OutputMode outputMode) {
        this.outputMode = outputMode;
    }

    public void setOutputMoistureOne(float outputMoistureOne) {
        this.outputMoistureOne = outputMoistureOne;
    }

    public void setOutputMoistureTwo(float outputMoistureTwo) {
        this.outputMoistureTwo = outputMoistureTwo;
    }

    public void setParameterMode(ApplicationType parameterMode) {
        this.parameterMode = parameterMode;
    }

    // lower bound
    private float lBot;
    // upper bound
    private float lTop;

    /**
     * The bound defaults to 0 until setlBot is called, and no check keeps it at or below lTop.
     */
    public float getlBot() {
        return lBot;
    }

    public float getlTop() {
        return lTop;
    }

    /**
     * Both bound setters accept any float without comparing it to the other bound.
     */
    public void setlBot(float lBot) {
        this.lBot = lBot;
    }

    public void setlTop(float lTop) {
        this.lTop = lTop;
    }
}
