package de.qualaza.flprofichecktwo.activity.util.qualaza;

import android.os.Bundle;

import de.greenrobot.event.EventBus;

import app.core.base.curve.CurveEvent;
import app.support.lifecycle.LoggingListFragment;

/**
 * Ein {@link LoggingListFragment Fragment}, welches sich das Einrichten von Eventhandling erleichtert.
 */
public class EventFragment extends LoggingListFragment {
    @Override
    public void onDestroy() {
        // Abmelden der Instanz vom EventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registrieren der Instanz beim EventBus
        EventBus.getDefault().register(this);
    }

    /**
     * Standardbehandlung eines {@link CurveEvent Curve Events}: wird nicht unterstützt.
     *
     * @see UnsupportedOperationException
     */
    public void onEvent(CurveEvent curveEvent) {
        throw new UnsupportedOperationException();
    }
}
