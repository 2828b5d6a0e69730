/*
 * Shows the configurations held in ProbeConfigStore as a list, with a message for when it is
 * empty. Tapping a row, or a row's import button through ProbeConfigAdapter, opens a confirmation
 * dialog. A yes starts ImportTask with the chosen configuration.
 */
package de.qualaza.flprofichecktwo.activity.exchange;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.EventFragment;
import de.qualaza.flprofichecktwo.model.ProbeConfiguration;

import app.ui.ProbeConfigStore;

public class ImportFragment extends EventFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The store is read once here, and the list shows what it held at that moment.
		ProbeConfigAdapter adapter = new ProbeConfigAdapter(this, R.layout.fragment_favorites, ProbeConfigStore.getConfigurations());
		setListAdapter(adapter);

		String empty = getString(R.string.empty_imports);
		setEmptyText(empty);
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {

		// Only the position is used, because the adapter's button calls this with null list and
		// row views.
		ProbeConfiguration choice = (ProbeConfiguration) getListAdapter().getItem(position);
		showImportDialog(choice);
	}

	private void showImportDialog(final ProbeConfiguration probeConfiguration) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setIcon(R.drawable.ic_action_warning).setTitle(getString(R.string.dialog_import_title))
				.setMessage(getString(R.string.dialog_import_text));

		builder.setPositiveButton(getString(R.string.button_yes), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				ImportTask importTask = new ImportTask(getActivity());
				importTask.execute(probeConfiguration);
			}
		});
		// Choosing no closes the dialog without starting an import.
		builder.setNegativeButton(getString(R.string.button_no), null);

		builder.show();
	}
}
