package app.ui;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Only error-priority log calls reach Crashlytics, and all other priorities are dropped.
 */
public class CrashlyticsTree extends j.a.a_2.b_2 {
  @Override protected void a(int priority, String tag, String message, Throwable throwable) {
    if (priority == Log.ERROR) {
      // An exception is recorded as its own report, while a plain message is sent together with
      // extra keys.
      if (throwable != null) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
      } else {
        final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.a(message);
        crashlytics.setCustomKey("priority", priority);
        crashlytics.setCustomKey("Trionatag", "ProfiCheck");
      }
    }
  }
}
