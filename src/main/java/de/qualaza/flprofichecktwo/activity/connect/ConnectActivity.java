package de.qualaza.flprofichecktwo.activity.connect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.connect.direct.ConnectDirectFragment;
import de.qualaza.flprofichecktwo.activity.splash.SplashFragment;
import de.qualaza.flprofichecktwo.activity.util.qualaza.BaseActivity;
import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;
import de.qualaza.flprofichecktwo.communication.ProbeConnection;

/**
 * Start of the app: shows the splash briefly and then the connect screen. Opened as a redirect, it
 * goes straight to the connect screen.
 */
public class ConnectActivity extends BaseActivity {

    private static final String EXTRA_REDIRECT = "redirect";

    private static final long SPLASH_MILLIS = 2000L;

    /**
     * The shared probe connection, handed in by the connect component.
     */
    ProbeConnection connection;

    public static Intent createIntent(Context context, boolean redirect) {
        Intent intent = new Intent(context, ConnectActivity.class);
        intent.putExtra(EXTRA_REDIRECT, redirect);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QualazaApplication.getInstance().getAppComponent().inject(this);
        setContentView(R.layout.activity_connect);

        if (savedInstanceState == null) {
            if (getIntent().getBooleanExtra(EXTRA_REDIRECT, false)) {
                showConnect();
            } else {
                getSupportFragmentManager().beginTransaction().add(R.id.container, new SplashFragment()).commit();
                new Handler(Looper.getMainLooper()).postDelayed(this::showConnect, SPLASH_MILLIS);
            }
        }
    }

    private void showConnect() {
        // The splash delay may end after the user has left the screen.
        if (isDestroyed()) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new ConnectDirectFragment())
                .commitAllowingStateLoss();
    }

    /**
     * Coming back to the connect screen ends the probe session, as the probe screen's disconnect
     * dialog tells the user.
     */
    @Override
    protected void onResume() {
        super.onResume();
        connection.disconnect();
    }

    /**
     * The connect screen asks for its permissions through this activity, which hands the answer on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getSupportFragmentManager().findFragmentById(R.id.container).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
