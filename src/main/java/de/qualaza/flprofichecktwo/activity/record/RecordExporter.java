/*
 * Writes measurements as a semicolon-separated CSV file in the export location given by AppUtils
 * and builds a share intent for that file. exportCsv, csvExists and createShareIntent all derive
 * the path from the bare name plus ".csv", so all three refer to the same file.
 */
package de.qualaza.flprofichecktwo.activity.record;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;
import de.qualaza.flprofichecktwo.model.curve.Curve;
import de.qualaza.flprofichecktwo.model.measure.Measurement;

import app.ui.AppUtils;
import app.ui.FormatUtils;

import java.io.File;
import java.util.List;

public class RecordExporter {

  public static void exportCsv(String fileName, List<Measurement>
    measurements, Context context) {
    String content = "";
    // An empty list produces an empty file.
    for (Measurement measurement : measurements) {
      content += toCsvLine(measurement);
    }

    File file = AppUtils.getExportFile(fileName + ".csv", context);
    AppUtils.writeFile(file, content);
  }

  public static boolean csvExists(String fileName, Context context) {
    File file = AppUtils.getExportFile(fileName + ".csv", context);
    return file.exists();
  }

  public static String toCsvLine(Measurement measurement) {
    Curve curve = measurement.getCurve();

    // Columns are date and time joined by a space, moisture with its unit, raw moisture to three
    // decimals, temperature to one decimal, then the curve name, and each line ends with "\n".
    return FormatUtils.formatDate(measurement.getDateTime()) + " "
      + FormatUtils.formatTime(measurement.getDateTime()) + ";"
      + FormatUtils.formatWithUnit(measurement.getMoisture(), curve.getType()) + ";"
      + FormatUtils.formatThreeDecimals(measurement.getRawMoisture()) + ";"
      + FormatUtils.formatOneDecimal(measurement.getTemperature()) + ";"
      + curve.getName() + "\n";
  }


  public static Intent createShareIntent(String fileName, Context context) {

    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("*/*");

    intent.putExtra(Intent.EXTRA_SUBJECT, fileName + ".csv");
    intent.putExtra(Intent.EXTRA_TEXT, "");

    // The authority must match a FileProvider declared for this package, and the file must lie in
    // a path that provider exposes, otherwise getUriForFile throws.
    Uri uri = FileProvider.getUriForFile(
      context,
      context.getApplicationContext().getPackageName() + ".provider", AppUtils.getExportFile(fileName + ".csv", context));
    intent.putExtra(Intent.EXTRA_STREAM, uri);

    // Lets the app picked in the chooser read the content URI.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    return Intent.createChooser(intent, QualazaApplication.getInstance().getString(R.string.empty));
  }
}
