/*
 * Lists all stored curves through CurveListAdapter and makes the chosen curve active. It saves the
 * choice, asks the active-curve fragment to redisplay, then reloads the list so the rows reflect
 * the new state.
 */
package de.qualaza.flprofichecktwo.activity.curves;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.database.DatabaseHelper;
import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.EventFragment;
import de.qualaza.flprofichecktwo.model.curve.Curve;

import java.util.List;

public class CurvesListFragment extends EventFragment {

	@Override
	public void onResume() {
		super.onResume();
		// A new adapter with fresh database data is set each time onResume() runs.
		setListAdapter(new CurveListAdapter(
				this,
				R.layout.fragment_curves,
				DatabaseHelper.getInstance().getCurveDao().getDao().queryForAll()));
		setEmptyText(getActivity().getString(R.string.empty_curves));
	}


	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Curve curve = (Curve) getListAdapter().getItem(position);
		DatabaseHelper.getInstance().getCurveDao().setActiveCurve(curve);
		// This relies on CurvesActivity having added the active-curve fragment under the tag
		// "active_curve".
		ActiveCurveFragment activeFragment = (ActiveCurveFragment) getActivity().getSupportFragmentManager().findFragmentByTag("active_curve");
		activeFragment.showCurve();
		setCurves(DatabaseHelper.getInstance().getCurveDao().getDao().queryForAll());
	}

	public void setCurves(List<Curve> curves) {
		// The adapter's contents are replaced in place instead of a new adapter being set.
		ArrayAdapter<Curve> adapter = (ArrayAdapter<Curve>) getListAdapter();
		adapter.clear();
		adapter.addAll(curves);
		adapter.notifyDataSetChanged();
	}
}
