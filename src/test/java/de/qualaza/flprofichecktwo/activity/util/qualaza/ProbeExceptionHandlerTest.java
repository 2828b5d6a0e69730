/*
 * Checks the app's default uncaught exception handler. A probe communication failure anywhere in
 * the cause chain restarts the app on the connect screen in a new task. Nothing happens when the
 * connect screen is already showing, and any other exception goes to the previous handler. That
 * previous handler is swapped for a collecting lambda by reflection and restored in finally, so
 * later tests keep the original.
 */
package de.qualaza.flprofichecktwo.activity.util.qualaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import de.qualaza.flprofichecktwo.AppTestCase;
import de.qualaza.flprofichecktwo.activity.connect.ConnectActivity;
import de.qualaza.flprofichecktwo.activity.debug.DebugActivity;
import de.qualaza.flprofichecktwo.communication.ProbeCommunicationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class ProbeExceptionHandlerTest extends AppTestCase {

    @Test
    public void probeFailureGoesBackToConnectAndOtherFailuresArePassedOn() {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof ProbeExceptionHandler);
        List<Throwable> passedOn = new ArrayList<>();
        // Saved so the finally block can put the original handler back.
        Object previous = ReflectionHelpers.getField(handler, "defaultHandler");
        ReflectionHelpers.setField(handler, "defaultHandler", (Thread.UncaughtExceptionHandler) (t, e) -> passedOn.add(e));
        try {
            Robolectric.buildActivity(DebugActivity.class).setup();
            // The probe failure sits two causes deep, so the handler must walk the cause chain to
            // find it.
            handler.uncaughtException(Thread.currentThread(),
                    new RuntimeException(new IllegalStateException(new ProbeCommunicationException("no reply"))));
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(ConnectActivity.class.getName(), next.getComponent().getClassName());
            // These flags clear the existing task, so the connect screen starts a fresh one.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
            assertTrue(next.getBooleanExtra("redirect", false));

            // With the connect screen up, a second probe failure is absorbed: no restart and
            // nothing passed on.
            Robolectric.buildActivity(ConnectActivity.class, ConnectActivity.createIntent(app, true)).setup();
            handler.uncaughtException(Thread.currentThread(), new ProbeCommunicationException("no reply"));
            assertNull(shadowOf(app).getNextStartedActivity());
            assertEquals(Collections.emptyList(), passedOn);

            IllegalStateException other = new IllegalStateException("bug");
            // An unrelated exception reaches the previous handler unchanged and starts no screen.
            handler.uncaughtException(Thread.currentThread(), other);
            assertEquals(Collections.singletonList(other), passedOn);
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            ReflectionHelpers.setField(handler, "defaultHandler", previous);
        }
    }
}
