/*
 * Builds ProbeConnection objects; the application passed to the constructor is not kept.
 */
package app.di;

import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;
import de.qualaza.flprofichecktwo.communication.ProbeConnection;

public class ApplicationModule {

    public ApplicationModule(QualazaApplication app) {
    }

    /**
     * Each call returns a new connection.
     */
    ProbeConnection provideCommunication() {
        return new ProbeConnection();
    }
}
