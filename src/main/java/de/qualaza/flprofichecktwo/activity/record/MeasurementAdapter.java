/*
 * Renders each Measurement as a row with date, time, curve name, temperature, raw and converted
 * moisture, and a delete button. The button hands the row position to the owning EventFragment's
 * onListItemClick, so deleting shares the fragment's confirmation flow.
 */
package de.qualaza.flprofichecktwo.activity.record;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.EventFragment;
import de.qualaza.flprofichecktwo.model.measure.Measurement;

import app.ui.FormatUtils;

import java.util.List;

public class MeasurementAdapter extends ArrayAdapter<Measurement> {

  /**
   * Kept so that row buttons can call back into the owning fragment.
   */
  private EventFragment fragment;

  public MeasurementAdapter(EventFragment fragment, int layout, List<Measurement>
    measurements) {
    super(fragment.getActivity(), layout, measurements);
    this.fragment = fragment;
  }

  @Override
  public View getView(final int position, final View convertView, final ViewGroup parent) {

    // Inflated with attachToRoot false because the ListView attaches the returned row itself.
    View row = LayoutInflater.from(getContext()).inflate(R.layout.row_measurement, parent, false);

    // The measurement must have a curve, since both its name and its type are read below.
    Measurement measurement = getItem(position);

    ((TextView) row.findViewById(R.id.measurement_date)).setText(FormatUtils.formatDate
      (measurement.getDateTime()));
    ((TextView) row.findViewById(R.id.measurement_time)).setText(FormatUtils.formatTime
      (measurement.getDateTime()));
    ((TextView) row.findViewById(R.id.measurement_curve)).setText(measurement.getCurve().getName
      ());
    ((TextView) row.findViewById(R.id.measurement_temperature)).setText(FormatUtils.formatTemperature
      (measurement.getTemperature()));
    ((TextView) row.findViewById(R.id.measurement_raw_moisture)).setText(FormatUtils.formatThreeDecimals
      (measurement.getRawMoisture()));
    ((TextView) row.findViewById(R.id.measurement_moisture)).setText(FormatUtils
      .formatWithUnit(measurement.getMoisture(), measurement.getCurve().getType()));

    // The delete button reuses the fragment's item click handling, which asks for confirmation
    row.findViewById(R.id.delete_measurement).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // MeasurementListFragment's override reads only position, so the null list, the null view
        // and the zero id are never used there.
        fragment.onListItemClick(null, null, position, 0);
      }
    });
    return row;
  }
}
