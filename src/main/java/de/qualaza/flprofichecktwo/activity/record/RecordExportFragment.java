/*
 * Lets the user name a CSV export of all stored measurements and then share it. onCreateView
 * restricts the name field with FilenameCharFilter and pre-fills it with a name built from the
 * current date and time. On export, the storage permission is checked and the form validated. If a
 * file of that name already exists, showOverwriteDialog asks first. Either way RecordExporter
 * writes the file and a share chooser for it is started.
 */
package de.qualaza.flprofichecktwo.activity.record;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import eu.inmite.android.lib.validations.form.annotations.NotEmpty;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import app.database.DatabaseHelper;
import app.support.CrashTrigger;
import app.ui.AppUtils;
import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.BaseFragment;

public class RecordExportFragment extends BaseFragment {

  @BindView(R.id.export_name)
  @NotEmpty(messageId = R.string.error_name_required)
  protected EditText exportName;

  private void showOverwriteDialog(String name) {

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setIcon(R.drawable.ic_action_warning)
      .setTitle(getString(R.string.dialog_record_overwrite_title))
      .setMessage(getString(R.string.dialog_record_overwrite_text));

    builder.setPositiveButton(getString(R.string.button_yes), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        // Rewrites the existing file with the current full measurement list before sharing it.
        RecordExporter.exportCsv(name, DatabaseHelper.getInstance().getMeasurementDao().findAllOrderedByDate(),
          getActivity());
        getActivity().startActivity(RecordExporter.createShareIntent(name, getContext()));
      }
    });

    builder.setNegativeButton(getString(R.string.button_no), null);

    builder.show();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_record, container, false);
    ButterKnife.bind(this, v);

    exportName.setFilters(new InputFilter[]{new FilenameCharFilter()});

    // The default name puts a fixed prefix before the short, locale-formatted date and time.
    String defaultName = "Profi-Check " + DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat
      .SHORT, Locale.getDefault()).format(new Date());
    // Slashes, dots and colons become '-', commas go and spaces (also the narrow no-break space
    // before AM/PM) become '_', so FilenameCharFilter keeps the name. The space after the prefix
    // also turns into '_'.
    defaultName = defaultName
      .replace("/", "-")
      .replace(".", "-")
      .replace(":", "-")
      .replace(",", "")
      .replace('\u202F', ' ')
      .replace(" ", "_");
    AppUtils.setTextAndCursorToEnd(exportName, defaultName);

    return v;
  }

  @OnClick(R.id.button_export)
  public void onExportButtonClick() {

    CrashTrigger.crashIfErrorCheck(exportName.getText().toString());

    View currentView = getActivity().getCurrentFocus();
    if (currentView != null) {
      currentView.clearFocus();
    }

    // If the write-storage check does not report PERMISSION_GRANTED, the export stops with a toast
    // and no permission is requested here.
    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
      != PackageManager.PERMISSION_GRANTED) {
      Toast.makeText(getContext(), getString(R.string.toast_download_record_permission_denied),
        Toast.LENGTH_LONG).show();
      return;
    }

    if (validateForm()) {
      String name = exportName.getText().toString();
      // An existing file of that name is overwritten only after the user confirms.
      if (RecordExporter.csvExists(name, getActivity())) {
        showOverwriteDialog(name);
      } else {
        RecordExporter.exportCsv(name, DatabaseHelper.getInstance().getMeasurementDao().findAllOrderedByDate(), getActivity
          ());
        getActivity().startActivity(RecordExporter.createShareIntent(name, getContext()));
      }
    }
  }
}
