/*
 * Immutable holder for one reading. It carries the int adc value plus six doubles for the two
 * quotients, two moistures, temperature and raw value. All are set once in the constructor and
 * exposed through getters only, with no setters.
 */
package de.qualaza.flprofichecktwo.model.measure;

public class MeasureValues {

    private int adc;
    private double currentQuotient, measuredQuotient, currentMoisture, measuredMoisture, temperature, raw;

    /**
     * All six doubles share one type, so swapping arguments compiles silently; keep the order
     * currentQuotient, measuredQuotient, currentMoisture, measuredMoisture, temperature, raw.
     */
    public MeasureValues(int adc, double currentQuotient, double measuredQuotient, double currentMoisture,
                         double measuredMoisture, double temperature, double raw) {
        this.adc = adc;
        this.currentQuotient = currentQuotient;
        this.measuredQuotient = measuredQuotient;
        this.currentMoisture = currentMoisture;
        this.measuredMoisture = measuredMoisture;
        this.temperature = temperature;
        this.raw = raw;
    }

    public int getAdc() {
        return adc;
    }

    public double getCurrentMoisture() {
        return currentMoisture;
    }

    public double getCurrentQuotient() {
        return currentQuotient;
    }

    public double getMeasuredMoisture() {
        return measuredMoisture;
    }

    public double getMeasuredQuotient() {
        return measuredQuotient;
    }

    public double getRaw() {
        return raw;
    }

    public double getTemperature() {
        return temperature;
    }
}
