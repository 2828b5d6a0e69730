/*
 * Forwards only error-priority Timber logs to Firebase Crashlytics and drops every lower priority.
 */
package app.ui;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public class CrashlyticsTree extends Timber.Tree {
  @Override protected void log(int priority, String tag, String message, Throwable throwable) {
    if (priority == Log.ERROR) {
      // A throwable is recorded as a non-fatal exception, while a bare message goes to the
      // Crashlytics log with custom keys attached.
      if (throwable != null) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
      } else {
        final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log(message);
        crashlytics.setCustomKey("priority", priority);
        crashlytics.setCustomKey("Trionatag", "ProfiCheck");
      }
    }
  }
}
