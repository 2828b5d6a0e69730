/*
 * Activity that shows FavoritesFragment in its container and treats the action bar's up arrow as
 * back.
 */
package de.qualaza.flprofichecktwo.activity.favorites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.BaseActivity;

/**
 * Hosts the list in which the user marks curves as favourites.
 */
public class FavoritesActivity extends BaseActivity {

	public static Intent newIntent(Context context) {
		return new Intent(context, FavoritesActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorites);
		// Skipped after recreation, since the fragment manager brings back the existing
		// FavoritesFragment.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.container, new FavoritesFragment()).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow runs the normal back handling instead of navigating to a fixed parent;
		// other items go to the default handling.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
