/*
 * Fans a radio group's checked-change callback out to several listeners, since a RadioGroup holds
 * only one; listeners run in the order they were added.
 */
package app.ui.binding;

import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

public class RadioCheckDispatcher implements RadioGroup.OnCheckedChangeListener {

  private List<RadioGroup.OnCheckedChangeListener> listeners;

  public RadioCheckDispatcher() {
    this.listeners = new ArrayList<>();
  }

  public void addListener(RadioGroup.OnCheckedChangeListener listener) {
    this.listeners.add(listener);
  }

  @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
    for (RadioGroup.OnCheckedChangeListener listener : listeners) {
      listener.onCheckedChanged(group, checkedId);
    }
  }
}
