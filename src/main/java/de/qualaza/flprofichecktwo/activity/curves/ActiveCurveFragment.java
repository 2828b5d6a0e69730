/*
 * Shows the name and type label of the curve that the database marks active. Both labels are
 * refreshed from the curve DAO whenever onResume() runs or another fragment calls showCurve(). The
 * calibrate button starts calibration of that same active curve. The two text views are filled by
 * ButterKnife in onCreateView, so showCurve() needs the view to exist first.
 */
package de.qualaza.flprofichecktwo.activity.curves;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.database.DatabaseHelper;
import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.calibration.CalibrationActivity;
import de.qualaza.flprofichecktwo.activity.util.qualaza.BaseFragment;
import de.qualaza.flprofichecktwo.model.curve.Curve;

public class ActiveCurveFragment extends BaseFragment {

	@BindView(R.id.curve_name)
	protected TextView curveName;

	@BindView(R.id.curve_type)
	protected TextView curveType;

	public static ActiveCurveFragment newInstance() {
		ActiveCurveFragment fragment = new ActiveCurveFragment();
		Bundle args = new Bundle();
		// An empty Bundle is passed to setArguments(); no arguments are stored in it.
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onResume() {
		super.onResume();
		showCurve();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_active_curve, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	public void showCurve() {
		Curve curve = DatabaseHelper.getInstance().getCurveDao().getActiveCurve();
		curveName.setText(curve.getName());
		// The curve type holds a string resource id, which is resolved to display text here.
		curveType.setText(getActivity().getString(curve.getType().getResId()));
	}

	@OnClick(R.id.button_calibrate)
	public void onCalibrateClick() {
		Curve curve = DatabaseHelper.getInstance().getCurveDao().getActiveCurve();
		startActivity(CalibrationActivity.createIntent(getActivity(), curve));
	}
}
