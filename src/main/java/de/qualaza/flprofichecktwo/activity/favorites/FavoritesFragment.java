/*
 * Lists every curve from the database through FavoriteAdapter, where its favorite flag can be
 * switched on or off, and shows a message when there are no curves.
 */
package de.qualaza.flprofichecktwo.activity.favorites;

import android.os.Bundle;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.EventFragment;

import app.database.DatabaseHelper;

public class FavoritesFragment extends EventFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// All curves are loaded in one query, not just the favorites.
		FavoriteAdapter adapter = new FavoriteAdapter(this, R.layout.fragment_favorites, DatabaseHelper.getInstance()
				.getCurveDao().getDao().queryForAll());
		setListAdapter(adapter);

		String empty = getString(R.string.empty_favorites);
		setEmptyText(empty);
	}
}
