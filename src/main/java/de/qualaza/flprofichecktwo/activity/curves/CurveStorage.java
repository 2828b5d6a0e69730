/*
 * Keeps all curves in one JSON file named ProfiCheck2.data, located through
 * AppUtils.getExportFile. saveCurves() writes the file with Gson, loadCurves() reads it back,
 * hasDataFile() checks that it exists, and createShareIntent() offers it to other apps through a
 * FileProvider. removeExisting() filters an import list against the curves already in the
 * database.
 */
package de.qualaza.flprofichecktwo.activity.curves;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.database.DatabaseHelper;
import app.ui.AppUtils;
import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;
import de.qualaza.flprofichecktwo.model.curve.Curve;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CurveStorage {

	public static void saveCurves(List<Curve> curves, Context context) {
		Gson gson = new Gson();
		String json = gson.toJson(curves, List.class);
		AppUtils.writeFile(AppUtils.getExportFile("ProfiCheck2.data", context), json);
	}

	public static boolean hasDataFile(Context context) {
		File file = AppUtils.getExportFile("ProfiCheck2.data", context);
		return file.exists();
	}

	public static List<Curve> loadCurves(Context context) {
		String json = AppUtils.readFile(AppUtils.getExportFile("ProfiCheck2.data", context));
		Gson gson = new Gson();
		// The TypeToken gives Gson the element type, so entries come back as Curve objects.
		List<Curve> curves = gson.fromJson(json, new TypeToken<List<Curve>>() {
		}.getType());
		return curves;
	}

	public static void removeExisting(List<Curve> importedCurves) {
		List<Curve> existingCurves = DatabaseHelper.getInstance().getCurveDao().getDao().queryForAll();

		// Create new list to prevent concurrent modification exception.
		List<Curve> curvesToImportCopy = new ArrayList<Curve>(importedCurves);
		// A curve is dropped when Curve.equals matches any stored curve, so what counts as a
		// duplicate depends on equals. For example, 3 imported curves with 1 match leave 2.
		for (Curve curve : curvesToImportCopy) {
			for (Curve existingCurve : existingCurves) {
				if (existingCurve.equals(curve)) {
					importedCurves.remove(curve);
				}
			}
		}
	}

	public static Intent createShareIntent(Context context) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("*/*");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "ProfiCheck2.data");
		shareIntent.putExtra(Intent.EXTRA_TEXT, "");
		// The authority is the package name plus ".provider", and it must match the app's declared
		// FileProvider. The read grant lets the receiving app open the URI.
		shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
				context,
				context.getApplicationContext().getPackageName() + ".provider",
				AppUtils.getExportFile("ProfiCheck2.data", context)));
		shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		return Intent.createChooser(shareIntent, QualazaApplication.getInstance().getString(R.string.empty));
	}
}
