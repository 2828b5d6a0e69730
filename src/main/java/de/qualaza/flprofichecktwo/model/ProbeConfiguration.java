/*
 * Holds a probe configuration as a display name plus one calibration Curve; a new instance starts
 * with a randomly chosen name and a fresh Curve, both replaceable through the setters.
 */
package de.qualaza.flprofichecktwo.model;

import de.qualaza.flprofichecktwo.model.curve.Curve;

import java.util.Random;

/**
 * A probe configuration.
 */
public class ProbeConfiguration {

    /** The name. */
    protected String name;
    /** The curve. */
    protected Curve curve;

    public ProbeConfiguration() {

        final Random random = new Random();

        // nextInt(14) returns 0 to 13, matching the fourteen names in the array, so every entry
        // can be picked and the index stays in bounds; changing the list length means changing
        // this bound too.
        this.name = new String[]{"Meine Sonde",
                                 "Sonde hinten",
                                 "Sonde links",
                                 "Sonde rechts",
                                 "Sonde oben",
                                 "Sonde unten",
                                 "Sonde vorne",
                                 "Standardkonfiguration",
                                 "Beispielsonde",
                                 "Intervallkonfiguration",
                                 "Zementmischersonde",
                                 "123",
                                 "Lieblingssonde",
                                 "Superkonfiguration"}[random.nextInt(14)];

        // Each new configuration starts with its own Curve, which in turn creates its two default
        // points.
        this.curve = new Curve();

    }

    public Curve getCurve() {

        return this.curve;

    }

    public String getName() {

        return this.name;

    }

    /**
     * Accepts null; the parcel wrapper writes a null curve as its -1 marker.
     */
    public void setCurve(final Curve curve) {

        this.curve = curve;

    }

    public void setName(final String name) {

        this.name = name;

    }

}
