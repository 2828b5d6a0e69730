/*
 * Builds one row per curve, showing its name, a type label looked up from the curve type's string
 * resource, and a favorite checkbox. Each click on the checkbox copies the new checked state into
 * the curve object and writes it to the database straight away through the curve DAO. The list and
 * the database stay in step without a separate save step.
 */
package de.qualaza.flprofichecktwo.activity.favorites;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.EventFragment;
import de.qualaza.flprofichecktwo.model.curve.Curve;

import app.database.DatabaseHelper;

import java.util.List;

public class FavoriteAdapter extends ArrayAdapter<Curve> {

	public FavoriteAdapter(EventFragment fragment, int resource, List<Curve> objects) {
		super(fragment.getActivity(), resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final View row = LayoutInflater.from(getContext()).inflate(R.layout.row_favorite, parent, false);

		// Declared final so the checkbox listener below can update this exact curve.
		final Curve curve = getItem(position);

		TextView curveNameText = row.findViewById(R.id.curve_name);
		curveNameText.setText(curve.getName());

		TextView curveTypeText = row.findViewById(R.id.curve_type);
		curveTypeText.setText(getContext().getString(curve.getType().getResId()));

		final CheckBox favoriteBox = row.findViewById(R.id.is_favorite);
		favoriteBox.setChecked(curve.isFavorite());
		favoriteBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The click has already toggled the box, so isChecked gives the new favorite
				// state.
				curve.setFavorite(favoriteBox.isChecked());
				DatabaseHelper.getInstance().getCurveDao().getDao().update(curve);
			}
		});

		return row;
	}
}
