/*
 * Tracks the checked button id, so values compare equal only when the initial value is an Integer
 * id.
 */
package app.ui.binding;

import android.widget.RadioGroup;

public class RadioGroupTracker extends ChangeTracker implements RadioGroup.OnCheckedChangeListener {

  public RadioGroupTracker(Object value, ChangeListener listener) {
    super(value, listener);
  }

  @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
    setValue(checkedId);
  }
}
