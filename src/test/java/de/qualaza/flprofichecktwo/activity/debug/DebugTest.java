/*
 * Checks that the debug screen sends a typed command over the probe connection to a FakeProbe and
 * shows the reply. The connection is opened before the activity is built, and idling the main
 * looper lets the reply reach the response view.
 */
package de.qualaza.flprofichecktwo.activity.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.EditText;
import android.widget.TextView;

import de.qualaza.flprofichecktwo.AppTestCase;
import de.qualaza.flprofichecktwo.FakeProbe;
import de.qualaza.flprofichecktwo.R;
import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;
import de.qualaza.flprofichecktwo.model.Probe;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DebugTest extends AppTestCase {

    @Test
    public void sendsTypedCommandAndShowsTheProbesReply() throws Exception {
        try (FakeProbe probe = new FakeProbe()) {
            QualazaApplication.getInstance().getAppComponent().getCommunication().connect(new Probe("FL-WAPP-1", null));
            DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();

            ((EditText) activity.findViewById(R.id.command)).setText("VER");
            // The shown reply must be ECHO followed by the command, and the last command the probe
            // recorded must be the typed one.
            activity.findViewById(R.id.button_send_command).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("ECHO VER", ((TextView) activity.findViewById(R.id.response)).getText().toString());
            assertEquals("VER", probe.commands.get(probe.commands.size() - 1));
        }
    }
}
