/*
 * Connects ExportFragment to its layout. The constructor looks up the required name field and
 * export button in the inflated view, and routes button clicks through a debouncing listener to
 * onExportButtonClick. unbind reverses this and drops the target so the fragment can be released.
 */
package de.qualaza.flprofichecktwo.activity.exchange;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.qualaza.flprofichecktwo.R;

public class ExportFragment_ViewBinding implements Unbinder {
  private ExportFragment target;

  private View exportButtonView;

  public ExportFragment_ViewBinding(final ExportFragment target, View source) {
    this.target = target;

    View view;
    target.exportName = Utils.findRequiredViewAsType(source, R.id.export_name, "field 'exportName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_export, "method 'onExportButtonClick'");
    exportButtonView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not start two exports.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExportButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExportFragment target = this.target;
    // A second unbind call fails here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exportName = null;

    exportButtonView.setOnClickListener(null);
    exportButtonView = null;
  }
}
