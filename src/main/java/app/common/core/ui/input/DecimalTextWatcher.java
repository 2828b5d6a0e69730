package app.common.core.ui.input;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.text.DecimalFormatSymbols;

/**
 * Replaces a typed decimal separator by the one of the current locale, so the text parses with the
 * locale's number format.
 */
public class DecimalTextWatcher implements TextWatcher {

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override public void afterTextChanged(Editable s) {
    char separator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
    int index = TextUtils.indexOf(s, separator == ',' ? '.' : ',');
    if (index >= 0) {
      s.replace(index, index + 1, String.valueOf(separator));
    }
  }
}
