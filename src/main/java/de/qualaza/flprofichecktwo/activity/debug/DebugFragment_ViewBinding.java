/*
 * Connects the debug layout to the fragment. The constructor assigns the command input and the
 * response view to the fragment's fields, and routes clicks on the send button through a
 * debouncing listener to onSendCommandClick(). unbind() clears those fields and the listener
 * exactly once.
 */
package de.qualaza.flprofichecktwo.activity.debug;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.qualaza.flprofichecktwo.R;

public class DebugFragment_ViewBinding implements Unbinder {
  private DebugFragment target;

  private View sendCommandButton;

  public DebugFragment_ViewBinding(final DebugFragment target, View source) {
    this.target = target;

    View view;
    target.command = Utils.findRequiredViewAsType(source, R.id.command, "field 'command'", EditText.class);
    target.response = Utils.findRequiredViewAsType(source, R.id.response, "field 'response'", TextView.class);
    // If the layout lacks this view, lookup fails with this description, which names the handler
    // that needed it.
    view = Utils.findRequiredView(source, R.id.button_send_command, "method 'onSendCommandClick'");
    sendCommandButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendCommandClick();
      }
    });
  }

  @Override
  public void unbind() {
    DebugFragment target = this.target;
    // A repeated unbind() throws here, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.command = null;
    target.response = null;

    sendCommandButton.setOnClickListener(null);
    sendCommandButton = null;
  }
}
