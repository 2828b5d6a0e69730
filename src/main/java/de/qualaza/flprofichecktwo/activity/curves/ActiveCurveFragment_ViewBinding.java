/*
 * Connects the fragment's layout to the fragment. The constructor looks up the two required text
 * views and the calibrate button in the inflated view and assigns them to the fragment's fields.
 * It routes button clicks through a debouncing listener to onCalibrateClick(). unbind() undoes all
 * of this exactly once.
 */
package de.qualaza.flprofichecktwo.activity.curves;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.qualaza.flprofichecktwo.R;

public class ActiveCurveFragment_ViewBinding implements Unbinder {
  private ActiveCurveFragment target;

  private View calibrateButton;

  public ActiveCurveFragment_ViewBinding(final ActiveCurveFragment target, View source) {
    this.target = target;

    View view;
    target.curveName = Utils.findRequiredViewAsType(source, R.id.curve_name, "field 'curveName'", TextView.class);
    target.curveType = Utils.findRequiredViewAsType(source, R.id.curve_type, "field 'curveType'", TextView.class);
    // The description string names the bound method, so a missing view produces an error that
    // points to it.
    view = Utils.findRequiredView(source, R.id.button_calibrate, "method 'onCalibrateClick'");
    calibrateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCalibrateClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActiveCurveFragment target = this.target;
    // A second unbind() finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.curveName = null;
    target.curveType = null;

    calibrateButton.setOnClickListener(null);
    calibrateButton = null;
  }
}
