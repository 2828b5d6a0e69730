package de.qualaza.flprofichecktwo.activity.util.qualaza;

import android.os.Bundle;

import de.greenrobot.event.EventBus;
import eu.inmite.android.lib.validations.form.FormValidator;

import app.core.base.curve.CurveEvent;
import app.support.lifecycle.LoggingFragment;

import de.qualaza.flprofichecktwo.util.validation.FieldErrorDisplayer;

/**
 * Ein abstraktes {@link LoggingFragment Fragment}, welches sich das Einrichten von Eventhandling erleichtert.
 */
public abstract class BaseFragment extends LoggingFragment {
    @Override
    public void onDestroy() {
        // Abmelden der Instanz vom EventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Anmelden der Instanz an den EventBus
        EventBus.getDefault().register(this);
    }

    /***
     * Führt eine Validierung des Formulars durch, wenn dort Annotationen für Validierung vorhanden
     * sind.
     *
     * @return Ob das Formular korrekt ist (keine Fehler hat)
     */
    protected boolean validateForm() {
        // Shows errors on the annotated fields and returns false when any check fails.
        return FormValidator.validate(this, new FieldErrorDisplayer());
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
