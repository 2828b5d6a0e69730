/*
 * Reads and writes the temperature-unit choice in the app's default shared preferences under the
 * key temp_celsius, with Celsius as the default when the key is unset.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;

public class PreferenceUtils {

  public static boolean isCelsius() {

    Context context = QualazaApplication.getAppContext();
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

    return preferences.getBoolean("temp_celsius", true);
  }

  public static void setCelsius(boolean isCelsius) {

    Context context = QualazaApplication.getAppContext();
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

    SharedPreferences.Editor edit = preferences.edit();
    edit.putBoolean("temp_celsius", isCelsius);
    // commit writes to disk synchronously and blocks the calling thread until the write finishes.
    edit.commit();
  }
}
