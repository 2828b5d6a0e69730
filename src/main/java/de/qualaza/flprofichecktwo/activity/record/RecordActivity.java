/*
 * Hosts the measurement record screen, with an export panel above a list of stored measurements.
 * Each panel is added once into its own container. The list fragment is tagged "record_list" and
 * fetched back by that tag in onCreate, so showDeleteAllDialog can refresh it after removing every
 * measurement through DatabaseHelper. The action bar's home item goes back and its delete item
 * opens that confirmation.
 */
package de.qualaza.flprofichecktwo.activity.record;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.ConnectRedirectActivity;

import app.database.DatabaseHelper;

public class RecordActivity extends ConnectRedirectActivity {

  /**
   * Assigned at the end of onCreate on every creation, including recreation, so
   * showDeleteAllDialog depends on onCreate having run and on a fragment being registered under
   * "record_list".
   */
  private MeasurementListFragment listFragment;

  private void showDeleteAllDialog() {

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setIcon(R.drawable.ic_action_warning)
      .setTitle(getString(R.string.dialog_measurements_delete_title))
      .setMessage(getString(R.string.dialog_measurements_delete_text));

    builder.setPositiveButton(getString(R.string.button_yes), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {

        DatabaseHelper db = DatabaseHelper.getInstance();
        // Deletes exactly the rows returned by queryForAll, so the whole measurement table is
        // emptied in one call.
        db.getMeasurementDao().getDao().delete(db.getMeasurementDao().getDao().queryForAll());

        // Requeries rather than passing an empty list, so the list shows whatever the database
        // holds after the delete.
        listFragment.updateList(DatabaseHelper.getInstance().getMeasurementDao().getDao().queryForAll());
      }
    });

    builder.setNegativeButton(getString(R.string.button_no), null);

    builder.show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_record);

    // Fragments are added only on first creation, because after recreation the framework restores
    // them and adding them again would stack duplicates.
    if (savedInstanceState == null) {
      RecordExportFragment fragment = new RecordExportFragment();
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.fragment_record_export, fragment);
      transaction.commit();

      // This local shadows the field, which is assigned below for both the first-creation and the
      // recreation path.
      MeasurementListFragment listFragment = new MeasurementListFragment();
      FragmentTransaction listTransaction = getSupportFragmentManager().beginTransaction();
      listTransaction.add(R.id.fragment_measurements, listFragment, "record_list");
      listTransaction.commit();

      getSupportFragmentManager().executePendingTransactions();
    }

    listFragment = (MeasurementListFragment) getSupportFragmentManager().findFragmentByTag("record_list");
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_record, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle presses on the action bar items
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      case R.id.action_delete_measurements:
        showDeleteAllDialog();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, RecordActivity.class);
  }
}
