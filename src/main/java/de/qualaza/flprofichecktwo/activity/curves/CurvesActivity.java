/*
 * Hosts the active-curve panel and the curve list, and handles menu actions on curves. A new curve
 * is created through calibration, favorites opens a separate screen, and all curves can be
 * imported from or exported to the single data file that CurveStorage manages. Import adds only
 * curves that are not already stored and then refreshes the list. Export asks for confirmation
 * before it replaces an existing file.
 */
package de.qualaza.flprofichecktwo.activity.curves;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.database.DatabaseHelper;
import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.calibration.CalibrationActivity;
import de.qualaza.flprofichecktwo.activity.favorites.FavoritesActivity;
import de.qualaza.flprofichecktwo.activity.util.qualaza.ConnectRedirectActivity;
import de.qualaza.flprofichecktwo.model.curve.Curve;
import de.qualaza.flprofichecktwo.model.curve.CurveType;

import java.util.List;

public class CurvesActivity extends ConnectRedirectActivity {

	private CurvesListFragment curvesFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_curves);

		// Fragments are added only on a fresh start, because after recreation the fragment manager
		// restores them and adding them again would duplicate them.
		if (savedInstanceState == null) {
			FragmentTransaction active = getSupportFragmentManager().beginTransaction();
			active.add(R.id.fragment_active_curve, ActiveCurveFragment.newInstance(), "active_curve");
			active.commit();
			FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
			tx.add(R.id.fragment_curves, new CurvesListFragment(), "curves_list");
			tx.commit();
			getSupportFragmentManager().executePendingTransactions();
		}

		// The fragment is looked up by tag on both paths so that importCurves() can reach it. The
		// tag must match the one used when the fragment was added.
		curvesFragment = (CurvesListFragment) getSupportFragmentManager().findFragmentByTag("curves_list");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_curves, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.action_add_curve:
				// The new curve is not stored here. It starts as a favorite moisture curve with
				// its second point at (5.0, 5.0) and is handed to calibration.
				Curve tempCurve = new Curve();
				tempCurve.setType(CurveType.MOISTURE);
				tempCurve.getPointTwo().set(5.0f, 5.0f);
				tempCurve.setFavorite(true);
				startActivity(CalibrationActivity.createIntent(this, tempCurve));
				return true;
			case R.id.action_favorites:
				startActivity(FavoritesActivity.newIntent(this));
				return true;
			case R.id.action_import_curves:
				if (CurveStorage.hasDataFile(this)) {
					importCurves();
				} else {
					Toast.makeText(this, getString(R.string.toast_import_curves_failure), Toast.LENGTH_SHORT).show();
				}
				return true;
			case R.id.action_export_curves:
				// Without write permission, export only shows a toast. With permission, a missing
				// file is written at once and an existing file triggers confirmOverwrite().
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					Toast deniedToast = Toast.makeText(this, getString(R.string.toast_download_curve_permission_denied), Toast.LENGTH_LONG);
					deniedToast.show();
				} else if (!CurveStorage.hasDataFile(this)) {
					exportCurves();
				} else {
					confirmOverwrite();
				}
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void confirmOverwrite() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder
				.setIcon(R.drawable.ic_action_warning)
				.setTitle(getString(R.string.dialog_curves_overwrite_title))
				.setMessage(getString(R.string.dialog_curves_overwrite_text));
		builder.setPositiveButton(getString(R.string.button_yes), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				exportCurves();
			}
		});
		// Only Yes exports; No has no listener and just closes the dialog, leaving the file as it
		// was.
		builder.setNegativeButton(getString(R.string.button_no), null);
		builder.show();
	}

	private void exportCurves() {
		CurveStorage.saveCurves(DatabaseHelper.getInstance().getCurveDao().getDao().queryForAll(), this);
		// The file is saved before the chooser is started, so the shared file holds every curve
		// row.
		startActivity(CurveStorage.createShareIntent(this));
	}

	private void importCurves() {
		List<Curve> curvesToImport = CurveStorage.loadCurves(this);
		// removeExisting() prunes curvesToImport in place, so the toast counts only newly added
		// curves. For example, a file with 5 curves, 2 of them already stored, reports 3.
		CurveStorage.removeExisting(curvesToImport);

		for (Curve curve : curvesToImport) {
			// Ids from the file are reset to 0 and the flags are cleared, so an import never adds
			// a second active curve or new favorites.
			curve.setId(0L);
			curve.getPointOne().setId(0L);
			curve.getPointTwo().setId(0L);
			curve.setActive(false);
			curve.setFavorite(false);
			DatabaseHelper.getInstance().getPointDao().getDao().create(curve.getPointOne());
			DatabaseHelper.getInstance().getPointDao().getDao().create(curve.getPointTwo());
			DatabaseHelper.getInstance().getCurveDao().getDao().create(curve);
		}

		// The whole list is reloaded from the database rather than appended to.
		curvesFragment.setCurves(DatabaseHelper.getInstance().getCurveDao().getDao().queryForAll());

		Toast.makeText(
				this,
				getString(R.string.toast_import_curves_success, curvesToImport.size()),
				Toast.LENGTH_SHORT).show();
	}

	public static Intent newIntent(Context context) {
		return new Intent(context, CurvesActivity.class);
	}
}
