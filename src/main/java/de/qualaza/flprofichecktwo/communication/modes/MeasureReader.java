/*
 * Reads a measurement by sending TEMP and then QUO over the shared ProbeConnection and parsing
 * each reply as a double. The first five MeasureValues arguments are fixed at zero. A non-numeric
 * reply throws NumberFormatException.
 */
package de.qualaza.flprofichecktwo.communication.modes;

import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;
import de.qualaza.flprofichecktwo.communication.ProbeCommand;
import de.qualaza.flprofichecktwo.communication.ProbeConnection;
import de.qualaza.flprofichecktwo.model.measure.MeasureValues;

public class MeasureReader {

    public static MeasureValues readMeasurements() {
        ProbeConnection connection = QualazaApplication.getInstance().getAppComponent().getCommunication();
        double temp = Double.parseDouble(connection.sendCommand(ProbeCommand.TEMP.getCommandName()));
        double quo = Double.parseDouble(connection.sendCommand(ProbeCommand.QUO.getCommandName()));
        return new MeasureValues(0, 0, 0, 0, 0,temp, quo);
    }
}
