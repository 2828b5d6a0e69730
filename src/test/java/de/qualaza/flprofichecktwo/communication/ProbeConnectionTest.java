/*
 * Checks, through the app's own component graph, that a probe connection gives up on an unanswered
 * command only after sending it five times and then throws. It also checks that after
 * disconnecting, the connection throws without sending anything.
 */
package de.qualaza.flprofichecktwo.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import de.qualaza.flprofichecktwo.AppTestCase;
import de.qualaza.flprofichecktwo.FakeProbe;
import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;
import de.qualaza.flprofichecktwo.model.Probe;

import java.util.Collections;

import org.junit.Test;

public class ProbeConnectionTest extends AppTestCase {

    @Test
    public void sendCommandTriesFiveTimesThenFailsAndRefusesWhenDisconnected() throws Exception {
        try (FakeProbe probe = new FakeProbe()) {
            ProbeConnection connection = QualazaApplication.getInstance().getAppComponent().getCommunication();
            connection.connect(new Probe("FL-WAPP-1", null));
            assertTrue(connection.isConnected());

            // With answering off the fake probe never replies, so every attempt fails and the
            // recorded commands show how many tries were made.
            probe.answering = false;
            probe.commands.clear();
            assertThrows(ProbeCommunicationException.class, () -> connection.sendCommand("TEMP"));
            assertEquals(Collections.nCopies(5, "TEMP"), probe.commands);

            connection.disconnect();
            probe.answering = true;
            // Clearing the log first lets the empty-list check prove that the disconnected
            // connection sent nothing, even though the probe would now reply.
            probe.commands.clear();
            assertThrows(ProbeCommunicationException.class, () -> connection.sendCommand("TEMP"));
            assertEquals(Collections.emptyList(), probe.commands);
        }
    }
}
