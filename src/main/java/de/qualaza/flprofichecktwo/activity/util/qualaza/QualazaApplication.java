/*
 * Holds the single static instance and the ConnectComponent that fragments and activities reach
 * through getInstance. onCreate sets the instance first, plants the logging tree and builds the
 * component. It calls super.onCreate next and finally enables crash collection and installs
 * ProbeExceptionHandler.
 */
package de.qualaza.flprofichecktwo.activity.util.qualaza;

import android.app.Application;
import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.di.ApplicationModule;
import app.di.ConnectComponent;
import app.di.DaggerConnectComponent;
import app.ui.CrashlyticsTree;
import timber.log.Timber;

public class QualazaApplication extends Application {
    /**
     * Assigned at the start of onCreate; getInstance and getAppContext depend on that having run.
     */
    private static QualazaApplication instance;
    private ConnectComponent appComponent;

    /**
     * Gibt den Kontext der App zurück.
     *
     * @return Der Kontext der App.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static QualazaApplication getInstance() {
        return instance;
    }

    private void initCrashlytics() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        // The handler is built here and captures whatever default handler is set at this point,
        // then replaces it.
        Thread.setDefaultUncaughtExceptionHandler(new ProbeExceptionHandler(this));
    }

    private void initLogging() {
        Timber.plant(new CrashlyticsTree());
    }

    public ConnectComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        instance = this;
        // Planted before logLifecycle so that its first message already goes through the tree.
        initLogging();

        logLifecycle("onCreate");
        DaggerConnectComponent.ConnectComponentBuilder componentBuilder = DaggerConnectComponent.builder();
        componentBuilder.setApplicationModule(new ApplicationModule(this));
        // The component is built before any activity is created, so BaseActivity.onCreate can pass
        // it to its own component builder.
        setAppComponent(componentBuilder.build());

        initPrepareBitmapCompat();

        super.onCreate();

        // Ensure initialization of Firebase Crashlytics
        initCrashlytics();
    }

    @Override
    public void onTerminate() {
        logLifecycle("onTerminate");
        super.onTerminate();
    }

    public void setAppComponent(ConnectComponent appComponent) {
        this.appComponent = appComponent;
    }

    private void logLifecycle(final String method) {
        Timber.d("Lifecycle: " + method + " (" + QualazaApplication.class.getSimpleName() + ")");
    }

    private void initPrepareBitmapCompat() {
    }
}
