/*
 * Shows the live probe screen when a probe is connected and otherwise sends the user to the
 * connect flow without setting a layout. The probe fragment is placed in the container only on a
 * fresh start, so a recreated activity keeps the fragment it already had. Both the back key and
 * the home button go through a yes/no confirmation, and only "yes" actually leaves. The options
 * menu opens the record, curves and exchange activities and a dialog that sets the temperature
 * unit.
 */
package de.qualaza.flprofichecktwo.activity.probe;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.ui.PreferenceUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.curves.CurvesActivity;
import de.qualaza.flprofichecktwo.activity.exchange.ExchangeActivity;
import de.qualaza.flprofichecktwo.activity.record.RecordActivity;
import de.qualaza.flprofichecktwo.activity.util.qualaza.ConnectRedirectActivity;

/**
 * Probe activity shows the current measurement values of the probe together with the currently selected curve.
 */
public class ProbeActivity extends ConnectRedirectActivity {

	public static Intent createIntent(Context context) {
		return new Intent(context, ProbeActivity.class);
	}

	/**
	 * Asks the user to confirm disconnecting from the probe.
	 */
	private void showDisconnectDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_action_warning).setTitle(getString(R.string.dialog_confirm_disconnect_title))
				.setMessage(getString(R.string.dialog_confirm_disconnect_text));

		// This calls super.onBackPressed and not this.onBackPressed, because the override below
		// only shows this dialog again and would never let the user leave.
		builder.setPositiveButton(getString(R.string.button_yes), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {

				// the user confirmed, so leave the activity.
				ProbeActivity.super.onBackPressed();
			}
		});

		// A null listener means "no" only closes the dialog, so the user stays on this screen.
		builder.setNegativeButton(getString(R.string.button_no), null);
		builder.show();
	}

	/**
	 * Shows the dialog allowing the user to choose the temperature unit.
	 */
	public void showTemperatureUnitDialog() {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
		builder.title(R.string.dialog_temperature_unit_title);
		builder.items(R.array.temperature_units);
		// The listener receives the index of the tapped entry. Index 0 selects the primary unit,
		// and any other index turns it off.
		builder.itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {

			@Override
			public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
				// the first entry of the list is the primary unit
				PreferenceUtils.setCelsius(which == 0);

				return true;
			}
		});
		builder.show();
	}

	@Override
	public void onBackPressed() {
		// Back never leaves at once. It waits for the confirmation dialog.
		showDisconnectDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When the probe is not connected, no layout is set and no fragment is added, so nothing
		// in this class may assume the views exist.
		if (isConnected()) {
			setContentView(R.layout.activity_probe);

			// On recreation the framework restores the fragment added earlier, so adding it again
			// here would stack a second ProbeFragment in the container.
			if (savedInstanceState == null) {

				ProbeFragment fragment = ProbeFragment.newInstance();
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.container, fragment);
				transaction.commit();
			}
		} else {
			redirectToConnect();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_probe, menu);

		// The exchange item is hidden every time the menu is built, even though
		// onOptionsItemSelected still handles its id.
		menu.findItem(R.id.action_exchange).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home goes through onBackPressed, so leaving this way also needs the user's
			// confirmation.
			onBackPressed();
			return true;
		case R.id.action_to_record:
			startActivity(RecordActivity.createIntent(this));
			return true;
		case R.id.action_curves:
			startActivity(CurvesActivity.newIntent(this));
			return true;
		case R.id.action_exchange:
			startActivity(ExchangeActivity.createIntent(this));
			return true;
		case R.id.action_temperature_settings:
			showTemperatureUnitDialog();
			return true;
		default:
			// Ids not handled here go to the superclass, which returns its own result.
			return super.onOptionsItemSelected(item);
		}
	}

}
