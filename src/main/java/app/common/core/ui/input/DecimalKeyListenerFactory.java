package app.common.core.ui.input;

import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;

/**
 * Key listeners for number fields. Both '.' and ',' are accepted as decimal separator; the
 * {@link DecimalTextWatcher} turns either into the one of the current locale.
 */
public class DecimalKeyListenerFactory {

  public static KeyListener create(boolean sign, boolean decimal) {
    return DigitsKeyListener.getInstance("0123456789" + (sign ? "-" : "") + (decimal ? ".," : ""));
  }
}
