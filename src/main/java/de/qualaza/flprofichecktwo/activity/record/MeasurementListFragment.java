/*
 * Shows every stored measurement through a MeasurementAdapter and deletes single measurements
 * after confirmation. A click on a row, or on its delete button via the adapter, reaches
 * onListItemClick, which opens confirmDelete. On yes the row is removed and updateList reloads the
 * adapter from a fresh query. RecordActivity also calls updateList after deleting everything.
 */
package de.qualaza.flprofichecktwo.activity.record;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.EventFragment;
import de.qualaza.flprofichecktwo.model.measure.Measurement;

import app.database.DatabaseHelper;

import java.util.List;

public class MeasurementListFragment extends EventFragment {

  @Override
  public void onListItemClick(ListView l, View v, int position, long id) {
    // Position indexes the current adapter contents, which updateList keeps in step with the
    // database.
    Measurement measurement = (Measurement) getListAdapter().getItem(position);
    this.confirmDelete(measurement);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    DatabaseHelper db = DatabaseHelper.getInstance();
    // Loaded once here, so later changes reach the list only through updateList.
    List<Measurement> measurements = db.getMeasurementDao().findAllOrderedByDate();

    MeasurementAdapter adapter = new MeasurementAdapter(this, R.layout.fragment_favorites,
      measurements);
    setListAdapter(adapter);
    setEmptyText(getString(R.string.empty_measurements));
  }

  private void confirmDelete(final Measurement measurement) {

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setIcon(R.drawable.ic_action_warning)
      .setTitle(getString(R.string.dialog_measurement_delete_title))
      .setMessage(getString(R.string.dialog_measurement_delete_text));

    builder.setPositiveButton(getString(R.string.button_yes), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        DatabaseHelper db = DatabaseHelper.getInstance();
        db.getMeasurementDao().getDao().delete(measurement);
        // Requeries so the list reflects the database after the delete.
        MeasurementListFragment.this.updateList(db.getMeasurementDao().getDao().queryForAll());
      }
    });

    builder.setNegativeButton(getString(R.string.button_no), null);

    builder.show();
  }

  public void updateList(List<Measurement> measurements) {

    // The cast assumes the list adapter is an ArrayAdapter of Measurement, as the
    // MeasurementAdapter built here is. Clearing and refilling replaces the contents instead of
    // merging them.
    ArrayAdapter<Measurement> adapter = (ArrayAdapter<Measurement>) getListAdapter();
    adapter.clear();
    adapter.addAll(measurements);
    adapter.notifyDataSetChanged();
  }
}
