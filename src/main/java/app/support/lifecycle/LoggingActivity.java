/*
 * Logs each main activity lifecycle callback through Timber, tagged with the concrete subclass's
 * simple name, then passes the call on to AppCompatActivity. Subclasses extend it to get the trace
 * without logging themselves. Because the entry is written before super, it appears even if the
 * framework method throws.
 */
package app.support.lifecycle;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import timber.log.Timber;

public class LoggingActivity extends AppCompatActivity {

    private void logLifecycle(String message) {
        // For a subclass named MainActivity, onStart logs "Lifecycle: onStart (MainActivity)".
        Timber.d("Lifecycle: " + message + " (" + this.getClass().getSimpleName() + ")");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logLifecycle("onCreate");
        // A subclass override that calls super.onCreate first will see this entry before its own
        // code runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        logLifecycle("onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        logLifecycle("onPause");
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        logLifecycle("onPostCreate");
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        logLifecycle("onPostResume");
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        logLifecycle("onRestart");
        super.onRestart();
    }

    @Override
    protected void onResume() {
        logLifecycle("onResume");
        super.onResume();
    }

    @Override
    protected void onStart() {
        logLifecycle("onStart");
        super.onStart();
    }

    @Override
    protected void onStop() {
        logLifecycle("onStop");
        super.onStop();
    }
}
