/*
 * Applied to the export name field so that typed or pasted names stay usable as file names.
 */
package de.qualaza.flprofichecktwo.activity.record;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects any input containing characters other than letters, digits, '-' and '_'.
 */
public class FilenameCharFilter implements InputFilter {
  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    for (int i = start; i < end; i++) {
      char c = source.charAt(i);
      if (!Character.isLetterOrDigit(c) && '-' != c && '_' != c) {
        // Returning "" drops the whole inserted chunk, so pasting "a.b" inserts nothing, while
        // null keeps the input unchanged. isLetterOrDigit also admits non-ASCII letters.
        return "";
      }
    }
    return null;
  }
}
