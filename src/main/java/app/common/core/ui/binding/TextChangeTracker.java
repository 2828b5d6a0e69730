package app.common.core.ui.binding;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.binding.ChangeListener;
import app.ui.binding.ChangeTracker;

/**
 * Tracks the text of an input field against the text it started with.
 */
public class TextChangeTracker extends ChangeTracker implements TextWatcher {

  public TextChangeTracker(String text, ChangeListener listener) {
    super(text, listener);
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override public void afterTextChanged(Editable s) {
    setValue(s.toString());
  }
}
