/*
 * Shows the measurement screen only when ConnectRedirectActivity reports a connected probe, and
 * otherwise sends the user to connect. The measuring itself happens in a MeasureFragment placed in
 * R.id.container. The options menu opens the record screen or acts as the back button.
 */
package de.qualaza.flprofichecktwo.activity.measure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.record.RecordActivity;
import de.qualaza.flprofichecktwo.activity.util.qualaza.ConnectRedirectActivity;

public class MeasureActivity extends ConnectRedirectActivity
{
	/**
	 * Builds an explicit intent for this screen, so callers need not know the class.
	 */
	public static Intent newIntent(Context context)
	{
		return new Intent(context, MeasureActivity.class);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// When no probe is connected, no layout is set and the user is sent to connect instead.
		if (isConnected())
		{
			setContentView(R.layout.activity_measure);

			// A null bundle means first creation; after recreation the fragment manager restores
			// the existing fragment, so adding another would stack two.
			if (savedInstanceState == null)
			{
				final MeasureFragment fragment = new MeasureFragment();
				final FragmentManager fragmentManager = getSupportFragmentManager();
				final FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.add(R.id.container, fragment);
				transaction.commit();
			}
		}
		else
		{
			redirectToConnect();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_measure, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.action_to_record:
				startActivity(RecordActivity.createIntent(this));
				return true;

			// The toolbar's up arrow behaves like the system back button.
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
