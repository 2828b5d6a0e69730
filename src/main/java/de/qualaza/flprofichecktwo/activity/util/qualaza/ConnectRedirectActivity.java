package de.qualaza.flprofichecktwo.activity.util.qualaza;

import android.os.Bundle;

import de.qualaza.flprofichecktwo.activity.connect.ConnectActivity;

/**
 * Eine Activity, welche auf die Verbindung-Seite weiterleiten und den Verbindungsstatus abfragen kann.
 */
public class ConnectRedirectActivity extends BaseActivity {
    /**
     * Leitet den App-Nutzer auf die {@link ConnectActivity Verbindung-Seite} weiter und schließt
     * danach diese Activity.
     */
    protected void redirectToConnect() {
        // The activity finishes after starting ConnectActivity, so back navigation does not return
        // here.
        startActivity(ConnectActivity.createIntent(this, true));
        finish();
    }

    /**
     * Ob eine Verbindung besteht.
     *
     * @return Ist die Kommunikation verbunden?
     */
    protected boolean isConnected() {
        return QualazaApplication.getInstance().getAppComponent().getCommunication().isConnected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
