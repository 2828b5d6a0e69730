/*
 * Builds one list row for each stored configuration, showing its name and a fixed type label. Each
 * row's import button calls the owning fragment's onListItemClick with that row's position. The
 * button therefore leads to the same confirmation dialog as tapping the row.
 */
package de.qualaza.flprofichecktwo.activity.exchange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.EventFragment;
import de.qualaza.flprofichecktwo.model.ProbeConfiguration;

import java.util.List;

public class ProbeConfigAdapter extends ArrayAdapter<ProbeConfiguration> {

	private EventFragment fragment;

	public ProbeConfigAdapter(EventFragment fragment, int resource, List<ProbeConfiguration> objects) {
		super(fragment.getActivity(), resource, objects);
		this.fragment = fragment;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call, so no state carries over from a recycled view.
		View row = inflater.inflate(R.layout.row_import, parent, false);

		ProbeConfiguration probeConfiguration = getItem(position);

		TextView importNameText = row.findViewById(R.id.import_name);
		importNameText.setText(probeConfiguration.getName());

		TextView probeTypeText = row.findViewById(R.id.probe_type);
		probeTypeText.setText("Mini-Mic");

		Button importButton = row.findViewById(R.id.button_import);
		importButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The final position is captured when the row is built; the null views and zero id
				// are never read by ImportFragment's handler.
				fragment.onListItemClick(null, null, position, 0L);
			}
		});

		return row;
	}
}
