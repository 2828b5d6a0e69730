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
	public void b(Bundle savedInstanceState) {
		super.b(savedInstanceState);

		// The list of stored configurations is read once, when the fragment is created.
		ProbeConfigAdapter adapter = new ProbeConfigAdapter(this, R.layout.fragment_favorites, ProbeConfigStore.getConfigurations());
		a(adapter);

		String empty = a(R.string.empty_imports);
		// This text is shown while the stored list is empty.
		a(empty);
	}

	@Override
	public void a(ListView listView, View view, int position, long id) {

		// The position indexes the adapter set up at creation, so it matches the row that was
		// tapped.
		ProbeConfiguration choice = (ProbeConfiguration) g0().getItem(position);
		showImportDialog(choice);
	}

	private void showImportDialog(final ProbeConfiguration probeConfiguration) {

		AlertDialog.Builder builder = new AlertDialog.Builder(j());
		builder.setIcon(R.drawable.ic_action_warning).setTitle(a(R.string.dialog_import_title))
				.setMessage(a(R.string.dialog_import_text));

		builder.setPositiveButton(a(R.string.button_yes), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The import only starts after the user confirms; choosing no does nothing.
				ImportTask importTask = new ImportTask(j());
				importTask.execute(probeConfiguration);
			}
		});
		builder.setNegativeButton(a(R.string.button_no), null);

		builder.show();
	}
}
