/*
 * Declares member injection into a ConnectActivity and direct access to the ProbeConnection.
 */
package app.di;

import de.qualaza.flprofichecktwo.activity.connect.ConnectActivity;
import de.qualaza.flprofichecktwo.communication.ProbeConnection;

public interface ConnectComponent {

    void inject(ConnectActivity activity);

    ProbeConnection getCommunication();
}
