/*
 * Looks up each view that CalibrationFragment needs in the inflated layout, stores it in the
 * fragment's fields and connects six buttons to the fragment's click methods; unbind undoes all of
 * that. The constructor is the only place bindings are made, and unbind is their only end. After
 * unbind the fragment's view fields are null, the buttons no longer call the fragment, and the
 * binding cannot be used again. The fragment's fields cannot be private, since this class writes
 * them directly.
 */
package de.qualaza.flprofichecktwo.activity.calibration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import at.markushi.ui.CircleButton;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jjoe64.graphview.GraphView;
import de.qualaza.flprofichecktwo.R;

/**
 * Wires the annotated fields and click handlers of CalibrationFragment to the inflated view; every
 * view is required, so a missing id fails at bind time.
 */
public class CalibrationFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind clears it first, and a null here is how a second unbind is
   * detected.
   */
  private CalibrationFragment target;
  /**
   * Kept for each clickable button so unbind can remove its listener without looking the view up
   * again; these six fields pair with the six click handlers below.
   */
  private View viewButtonMeasurePointOne;
  private View viewButtonMeasurePointTwo;
  private View viewButtonCancelMeasurePointOne;
  private View viewButtonCancelMeasurePointTwo;
  private View viewButtonAcceptMeasurePointOne;
  private View viewButtonAcceptMeasurePointTwo;

  /**
   * Each lookup passes a description naming the field, and for buttons also the method; Butter
   * Knife puts that description in the exception it throws when the id is absent or the view has
   * another type. One such failure stops the constructor, leaving later fields unset.
   */
  public CalibrationFragment_ViewBinding(final CalibrationFragment target, View source) {
    this.target = target;
    View view;
    target.currentProbeValue = Utils.findRequiredViewAsType(source, R.id.current_probe_value, "field 'currentProbeValue'", TextView.class);
    target.pointOneX = Utils.findRequiredViewAsType(source, R.id.point_one_x, "field 'pointOneX'", EditText.class);
    target.pointOneY = Utils.findRequiredViewAsType(source, R.id.point_one_y, "field 'pointOneY'", EditText.class);
    target.pointTwoX = Utils.findRequiredViewAsType(source, R.id.point_two_x, "field 'pointTwoX'", EditText.class);
    target.pointTwoY = Utils.findRequiredViewAsType(source, R.id.point_two_y, "field 'pointTwoY'", EditText.class);
    target.curveName = Utils.findRequiredViewAsType(source, R.id.curve_name, "field 'curveName'", EditText.class);
    target.curveType = Utils.findRequiredViewAsType(source, R.id.curve_type, "field 'curveType'", RadioGroup.class);
    target.curveTypeMoisture = Utils.findRequiredViewAsType(source, R.id.curve_type_moisture, "field 'curveTypeMoisture'", RadioButton.class);
    target.curveTypeWZ = Utils.findRequiredViewAsType(source, R.id.curve_type_wz, "field 'curveTypeWZ'", RadioButton.class);
    target.curveTypeLiterPerM3 = Utils.findRequiredViewAsType(source, R.id.curve_type_lpm3, "field 'curveTypeLiterPerM3'", RadioButton.class);
    target.curveTypeTS = Utils.findRequiredViewAsType(source, R.id.curve_type_ts, "field 'curveTypeTS'", RadioButton.class);
    // A button is found once as a plain View and cast separately, because the same view both fills
    // the field and receives the click listener; a cast failure names only the field.
    view = Utils.findRequiredView(source, R.id.button_measure_point_one, "field 'measurePointOne' and method 'onMeasurePointOneClick'");
    target.measurePointOne = Utils.castView(view, R.id.button_measure_point_one, "field 'measurePointOne'", CircleButton.class);
    viewButtonMeasurePointOne = view;
    // Butter Knife's debounce flag is shared by every DebouncingOnClickListener. After any bound
    // click, the next click on any button, this fragment's or another's, is dropped until the main
    // looper runs the posted reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMeasurePointOneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_measure_point_two, "field 'measurePointTwo' and method 'onMeasurePointTwoClick'");
    target.measurePointTwo = Utils.castView(view, R.id.button_measure_point_two, "field 'measurePointTwo'", CircleButton.class);
    viewButtonMeasurePointTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMeasurePointTwoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel_measure_point_one, "field 'cancelMeasurePointOne' and method 'onCancelMeasurePointOneClick'");
    target.cancelMeasurePointOne = Utils.castView(view, R.id.button_cancel_measure_point_one, "field 'cancelMeasurePointOne'", Button.class);
    viewButtonCancelMeasurePointOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelMeasurePointOneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel_measure_point_two, "field 'cancelMeasurePointTwo' and method 'onCancelMeasurePointTwoClick'");
    target.cancelMeasurePointTwo = Utils.castView(view, R.id.button_cancel_measure_point_two, "field 'cancelMeasurePointTwo'", Button.class);
    viewButtonCancelMeasurePointTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelMeasurePointTwoClick();
      }
    });
    // The accept buttons call the onAcceptResult methods, whose names differ from the field names;
    // the description string is only text, so it is not checked against the call.
    view = Utils.findRequiredView(source, R.id.button_accept_measure_point_one, "field 'acceptMeasurePointOne' and method 'onAcceptResultPointOneClick'");
    target.acceptMeasurePointOne = Utils.castView(view, R.id.button_accept_measure_point_one, "field 'acceptMeasurePointOne'", Button.class);
    viewButtonAcceptMeasurePointOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAcceptResultPointOneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_accept_measure_point_two, "field 'acceptMeasurePointTwo' and method 'onAcceptResultPointTwoClick'");
    target.acceptMeasurePointTwo = Utils.castView(view, R.id.button_accept_measure_point_two, "field 'acceptMeasurePointTwo'", Button.class);
    viewButtonAcceptMeasurePointTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAcceptResultPointTwoClick();
      }
    });
    // Views without click handlers are bound in one step each, with their ProgressBar, TextView or
    // GraphView type checked at bind time.
    target.progressMeasurePointOne = Utils.findRequiredViewAsType(source, R.id.progress_measure_point_one, "field 'progressMeasurePointOne'", ProgressBar.class);
    target.progressMeasurePointTwo = Utils.findRequiredViewAsType(source, R.id.progress_measure_point_two, "field 'progressMeasurePointTwo'", ProgressBar.class);
    target.labelPointY = Utils.findRequiredViewAsType(source, R.id.label_point_y, "field 'labelPointY'", TextView.class);
    target.labelMeasurePointOne = Utils.findRequiredViewAsType(source, R.id.label_measure_point_one, "field 'labelMeasurePointOne'", TextView.class);
    target.labelMeasurePointTwo = Utils.findRequiredViewAsType(source, R.id.label_measure_point_two, "field 'labelMeasurePointTwo'", TextView.class);
    target.labelPointOne = Utils.findRequiredViewAsType(source, R.id.label_point_one, "field 'labelPointOne'", TextView.class);
    target.labelPointTwo = Utils.findRequiredViewAsType(source, R.id.label_point_two, "field 'labelPointTwo'", TextView.class);
    target.labelCurveName = Utils.findRequiredViewAsType(source, R.id.label_curve_name, "field 'labelCurveName'", TextView.class);
    target.labelCurveType = Utils.findRequiredViewAsType(source, R.id.label_curve_type, "field 'labelCurveType'", TextView.class);
    target.graph = Utils.findRequiredViewAsType(source, R.id.curve_graph, "field 'graph'", GraphView.class);
  }

  /**
   * Clears the target reference before anything else, so a second call throws
   * IllegalStateException. Afterwards every view field of the fragment is null, so fragment code
   * that runs later, such as a callback updating a label, meets null views.
   */
  @Override
  public void unbind() {
    CalibrationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.currentProbeValue = null;
    target.pointOneX = null;
    target.pointOneY = null;
    target.pointTwoX = null;
    target.pointTwoY = null;
    target.curveName = null;
    target.curveType = null;
    target.curveTypeMoisture = null;
    target.curveTypeWZ = null;
    target.curveTypeLiterPerM3 = null;
    target.curveTypeTS = null;
    target.measurePointOne = null;
    target.measurePointTwo = null;
    target.cancelMeasurePointOne = null;
    target.cancelMeasurePointTwo = null;
    target.acceptMeasurePointOne = null;
    target.acceptMeasurePointTwo = null;
    target.progressMeasurePointOne = null;
    target.progressMeasurePointTwo = null;
    target.labelPointY = null;
    target.labelMeasurePointOne = null;
    target.labelMeasurePointTwo = null;
    target.labelPointOne = null;
    target.labelPointTwo = null;
    target.labelCurveName = null;
    target.labelCurveType = null;
    target.graph = null;
    // Removing the listeners keeps a still-referenced button from calling back into the fragment
    // after its view is gone; dropping the views means this binding no longer holds them.
    viewButtonMeasurePointOne.setOnClickListener(null);
    viewButtonMeasurePointOne = null;
    viewButtonMeasurePointTwo.setOnClickListener(null);
    viewButtonMeasurePointTwo = null;
    viewButtonCancelMeasurePointOne.setOnClickListener(null);
    viewButtonCancelMeasurePointOne = null;
    viewButtonCancelMeasurePointTwo.setOnClickListener(null);
    viewButtonCancelMeasurePointTwo = null;
    viewButtonAcceptMeasurePointOne.setOnClickListener(null);
    viewButtonAcceptMeasurePointOne = null;
    viewButtonAcceptMeasurePointTwo.setOnClickListener(null);
    viewButtonAcceptMeasurePointTwo = null;
  }
}
