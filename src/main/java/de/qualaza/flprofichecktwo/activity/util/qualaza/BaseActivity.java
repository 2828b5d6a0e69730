package de.qualaza.flprofichecktwo.activity.util.qualaza;

import android.os.Bundle;
import android.view.WindowManager;

import de.greenrobot.event.EventBus;

import app.core.base.curve.CurveEvent;
import app.di.ActivityModule;
import app.di.DaggerActivityComponent;
import app.support.lifecycle.LoggingActivity;
import app.ui.AppUtils;

/**
 * Eine abstrakte Activity, welche sich das Einrichten von Dependency Injection erleichtert.
 */
public abstract class BaseActivity extends LoggingActivity {
    /**
     * Zeigt die Klasse der zuletzt fortgesetzten {@link LoggingActivity Activity} an.
     */
    public static Class<? extends BaseActivity> currentActivityClass;

    @Override
    public void onBackPressed() {
        AppUtils.setKeyboardVisible(this.getCurrentFocus(), false);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Der Bildschirm bleibt eingeschaltet, solange die Activity sichtbar ist.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Activity Component mit der App Component bauen
        DaggerActivityComponent.ActivityComponentBuilder componentBuilder = DaggerActivityComponent.builder();
        // The built component is not kept; building it is the only effect.
        componentBuilder.setActivityModule(new ActivityModule(this));
        componentBuilder.setConnectComponent(QualazaApplication.getInstance().getAppComponent());
        componentBuilder.build();

        // ActionBar einrichten, falls vorhanden
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Registrieren der Instanz beim EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Instanz beim EventBus wieder abmelden
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Standardbehandlung eines {@link CurveEvent Curve Events}: wird nicht unterstützt.
     *
     * @see UnsupportedOperationException
     */
    public void onEvent(CurveEvent curveEvent) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recorded on resume, not on create, so the value follows the activity that is actually in
        // front.
        BaseActivity.currentActivityClass = this.getClass();
    }
}
