/*
 * Lets the user save the current probe's curve as a named configuration. The probe reaches the
 * fragment wrapped with Parceler in the arguments, so instances must come from newInstance.
 * onCreate unwraps it before onCreateView uses its name to prefill the field. A click validates
 * the required name and builds a new configuration. If the name is already stored, the user is
 * asked to confirm the overwrite; otherwise, or after a yes, ExportTask saves the configuration in
 * the background.
 */
package de.qualaza.flprofichecktwo.activity.exchange;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.BaseFragment;
import de.qualaza.flprofichecktwo.model.Probe;
import de.qualaza.flprofichecktwo.model.ProbeConfiguration;

import app.ui.AppUtils;
import app.ui.ProbeConfigStore;

import eu.inmite.android.lib.validations.form.annotations.NotEmpty;

import org.parceler.Parcels;

public class ExportFragment extends BaseFragment {

	/**
	 * Required field: an empty name fails validateForm with the named error message, so no export
	 * starts.
	 */
	@NotEmpty(messageId = R.string.error_name_required)
	@BindView(R.id.export_name)
	protected EditText exportName;

	private Probe probe;

	private ProbeConfiguration configuration;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Needs the arguments Bundle set by newInstance; the key "configuration" must match the
		// one used there.
		probe = Parcels.unwrap(getArguments().getParcelable("configuration"));
	}

	@OnClick(R.id.button_export)
	public void onExportButtonClick() {
		if (getActivity().getCurrentFocus() != null) {
			getActivity().getCurrentFocus().clearFocus();
		}

		if (validateForm()) {
			String name = exportName.getText().toString();
			// Each export saves a configuration of its own with the entered name and the probe's
			// curve, so an earlier export keeps its name.
			configuration = new ProbeConfiguration();
			configuration.setName(name);
			configuration.setCurve(probe.getProbeConfiguration().getCurve());

			// Names are matched against the store, so an entry with the same name is only replaced
			// after the user says yes.
			if (ProbeConfigStore.hasConfiguration(name)) {
				showOverwriteDialog();
			} else {
				exportProbe();
			}
		}
	}

	private void showOverwriteDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setIcon(R.drawable.ic_action_warning).setTitle(getString(R.string.dialog_export_overwrite_title))
				.setMessage(getString(R.string.dialog_export_overwrite_text));

		builder.setPositiveButton(getString(R.string.button_yes), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				exportProbe();
			}
		});
		// A null listener just closes the dialog, and the configuration built in
		// onExportButtonClick is never saved.
		builder.setNegativeButton(getString(R.string.button_no), null);

		builder.show();
	}

	/**
	 * Reads the configuration field, so it must run after onExportButtonClick has filled it in.
	 */
	private void exportProbe() {

		ExportTask exportTask = new ExportTask(getActivity());
		exportTask.execute(configuration);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_export, container, false);
		ButterKnife.bind(this, view);

		// Prefills a name built from the probe's name and puts the cursor at its end, ready for
		// editing.
		AppUtils.setTextAndCursorToEnd(exportName, "Mini-Mic " + probe.getName());

		return view;
	}

	public static ExportFragment newInstance(Probe probe) {

		ExportFragment fragment = new ExportFragment();

		Bundle bundle = new Bundle();
		bundle.putParcelable("configuration", Parcels.wrap(probe));
		fragment.setArguments(bundle);

		return fragment;
	}
}
