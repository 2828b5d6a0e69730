/*
 * Builds the exchange screen, which puts an export form and an import list side by side in one
 * layout. The export fragment gets the probe from the application's communication component when
 * the activity is first created. The import fragment lists stored configurations. Both fragments
 * are added only on a fresh start, because the fragment manager restores them after recreation.
 * The action bar's Up button is treated as a back press.
 */
package de.qualaza.flprofichecktwo.activity.exchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.ConnectRedirectActivity;
import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;

public class ExchangeActivity extends ConnectRedirectActivity {

	public static Intent createIntent(Context context) {
		return new Intent(context, ExchangeActivity.class);
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange);

		// A non-null state means the fragment manager is already restoring both fragments, and
		// adding them again here would stack duplicates in each container.
		if (savedInstanceState == null) {
			// The export fragment receives the probe currently held by the probe connection at
			// creation time.
			ExportFragment exportFragment = ExportFragment.newInstance(QualazaApplication.getInstance().getAppComponent().getCommunication().getProbe());
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.fragment_export, exportFragment);
			transaction.commit();

			ImportFragment importFragment = new ImportFragment();
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.fragment_import, importFragment);
			transaction.commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_exchange, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		// Returning true consumes the Up click; any other item id goes to the superclass.
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
}
