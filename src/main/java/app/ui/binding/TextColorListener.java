/*
 * Shows unsaved state by switching the text to the accent color and restores the color captured at
 * construction once the value is saved.
 */
package app.ui.binding;

import android.widget.TextView;

import de.qualaza.flprofichecktwo.R;

public class TextColorListener implements ChangeListener {

  private TextView textView;
  private int defaultColor;

  public TextColorListener(TextView textView) {
    this.textView = textView;
    // The color is captured only once, so any later color change on the view is overwritten when
    // it returns to saved.
    this.defaultColor = textView.getCurrentTextColor();
  }

  @Override public void onChanged(boolean isSaved) {
    final int color;

    if (isSaved) {
      color = defaultColor;
    } else {
      color = textView.getContext().getResources().getColor(R.color.accent);
    }

    textView.setTextColor(color);
  }
}
