/*
 * Connects RecordExportFragment to its layout. The constructor looks up the name field and the
 * export button in the given view and routes button clicks to onExportButtonClick, and unbind
 * drops those references again.
 */
package de.qualaza.flprofichecktwo.activity.record;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.qualaza.flprofichecktwo.R;

public class RecordExportFragment_ViewBinding implements Unbinder {
  private RecordExportFragment target;

  private View exportButton;

  public RecordExportFragment_ViewBinding(final RecordExportFragment target, View source) {
    this.target = target;

    View view;
    target.exportName = Utils.findRequiredViewAsType(source, R.id.export_name, "field 'exportName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_export, "method 'onExportButtonClick'");
    exportButton = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a quick double tap does not start the export twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExportButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    RecordExportFragment target = this.target;
    // A second unbind call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exportName = null;

    exportButton.setOnClickListener(null);
    exportButton = null;
  }
}
