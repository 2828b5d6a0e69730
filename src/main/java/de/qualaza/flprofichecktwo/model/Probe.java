/*
 * Holds a probe's name, IP, type and configuration. The protected fields are read and written
 * directly by Probe$$Parcelable in the same package, which builds probes through the no-argument
 * constructor.
 */
package de.qualaza.flprofichecktwo.model;

import android.net.wifi.ScanResult;

public class Probe {

    public String getIp() {
        return ip;
    }

    protected String ip;
    protected String name;
    protected ProbeType type;
    protected ProbeConfiguration probeConfiguration;

    public String getName() {
        return name;
    }

    public ProbeConfiguration getProbeConfiguration() {
        return probeConfiguration;
    }

    public ProbeType getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProbeConfiguration(ProbeConfiguration probeConfiguration) {
        this.probeConfiguration = probeConfiguration;
    }

    public void setType(ProbeType type) {
        this.type = type;
    }

    /**
     * Derives the type from the name and starts with an empty ProbeConfiguration. A null name
     * throws NullPointerException.
     */
    public Probe(String name, String ip) {
        this.name = name;
        // FL-WAPP in the name marks a probe behind the wapp access point
        this.type = name.contains("FL-WAPP") ? ProbeType.WAPP : ProbeType.EXTERN;
        this.ip = ip;
        this.probeConfiguration = new ProbeConfiguration();
    }


    public Probe(ScanResult result, String ip) {
        this(result.SSID, ip);
    }

    /**
     * Leaves every field null until the parcel reader fills them.
     */
    public Probe() { }
}
