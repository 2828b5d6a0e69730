/*
 * ButterKnife.bind creates this binder. Its constructor fills the fragment's five view fields from
 * the layout and sends translate-button clicks to onApplyClick. unbind nulls those fields and
 * removes the click listener; a second unbind call throws.
 */
package de.qualaza.flprofichecktwo.activity.translation;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.qualaza.flprofichecktwo.R;

public class TranslationFragment_ViewBinding implements Unbinder {
  private TranslationFragment target;

  private View viewButtonTranslate;

  public TranslationFragment_ViewBinding(final TranslationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.currentProbeValue = Utils.findRequiredViewAsType(source, R.id.current_probe_value, "field 'currentProbeValue'", TextView.class);
    target.labelProbeValue = Utils.findRequiredViewAsType(source, R.id.label_probe_value, "field 'labelProbeValue'", TextView.class);
    target.probeValue = Utils.findRequiredViewAsType(source, R.id.probe_value, "field 'probeValue'", EditText.class);
    target.labelLabValue = Utils.findRequiredViewAsType(source, R.id.label_lab_value, "field 'labelLabValue'", TextView.class);
    target.labValue = Utils.findRequiredViewAsType(source, R.id.lab_value, "field 'labValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_translate, "method 'onApplyClick'");
    // Kept so unbind can detach the click listener.
    viewButtonTranslate = view;
    // The debouncing listener drops clicks that follow too closely, so onApplyClick runs once per
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApplyClick();
      }
    });
  }

  @Override
  public void unbind() {
    TranslationFragment target = this.target;
    // Clearing target first marks the binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentProbeValue = null;
    target.labelProbeValue = null;
    target.probeValue = null;
    target.labelLabValue = null;
    target.labValue = null;

    viewButtonTranslate.setOnClickListener(null);
    viewButtonTranslate = null;
  }
}
