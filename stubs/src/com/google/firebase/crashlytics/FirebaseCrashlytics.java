// Stand-in for Firebase Crashlytics: reports go to android.util.Log (tag "FirebaseCrashlytics") instead of the network.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    /**
     * Starts false, so nothing is logged until collection is enabled, whereas real Crashlytics
     * collects by default unless the manifest disables it.
     */
    private volatile boolean enabled;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void recordException(Throwable throwable) {
        if (enabled && throwable != null) {
            Log.e(TAG, "recordException: " + throwable, throwable);
        }
    }

    public void log(String message) {
        if (enabled) {
            Log.i(TAG, "log: " + message);
        }
    }

    public void setCustomKey(String key, int value) {
        if (enabled) {
            Log.i(TAG, "setCustomKey: " + key + "=" + value);
        }
    }

    public void setCustomKey(String key, String value) {
        if (enabled) {
            Log.i(TAG, "setCustomKey: " + key + "=" + value);
        }
    }
}
