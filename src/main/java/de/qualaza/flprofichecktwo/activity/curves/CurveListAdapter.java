/*
 * Builds one row per curve, showing its name and type label. Each row has an activate button that
 * forwards the row position to the owning fragment's onListItemClick(), so the activation logic
 * stays in the fragment.
 */
package de.qualaza.flprofichecktwo.activity.curves;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.EventFragment;
import de.qualaza.flprofichecktwo.model.curve.Curve;

import java.util.List;

public class CurveListAdapter extends ArrayAdapter<Curve> {

	private EventFragment fragment;

	public CurveListAdapter(EventFragment fragment, int resource, List<Curve> curves) {
		super(fragment.getActivity(), resource, curves);
		this.fragment = fragment;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// A fresh row is inflated on every call; convertView is not reused.
		View view = inflater.inflate(R.layout.row_curve, parent, false);
		Curve curve = getItem(position);
		TextView curveName = view.findViewById(R.id.curve_name);
		curveName.setText(curve.getName());
		TextView curveType = view.findViewById(R.id.curve_type);
		curveType.setText(getContext().getString(curve.getType().getResId()));
		Button activateButton = view.findViewById(R.id.button_activate);
		activateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The list, view and id are passed as null, null and 0, so the receiver may use
				// only the position.
				fragment.onListItemClick(null, null, position, 0);
			}
		});
		return view;
	}
}
