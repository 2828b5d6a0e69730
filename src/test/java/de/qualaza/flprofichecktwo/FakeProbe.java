/*
 * Binds a UDP socket on a free loopback port and publishes that port through system properties. A
 * daemon thread records each datagram as ASCII and, while answering is true, replies to its
 * sender. close ends the thread and removes the properties.
 */
package de.qualaza.flprofichecktwo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-test UDP peer standing for the probe on 127.0.0.1: answers SNRS, TEMP and QUO from settable
 * values and echoes other commands. The probe.host and probe.port settings point the app at it.
 */
public class FakeProbe implements AutoCloseable {

    /**
     * Read by the serve thread on each request, so tests can change replies while the app is
     * talking to it.
     */
    public volatile String temp = "20.0";
    public volatile String quo = "0.1";
    /** While false, commands are received but not answered. */
    public volatile boolean answering = true;
    public final List<String> commands = new CopyOnWriteArrayList<>();

    private final DatagramSocket socket;

    public FakeProbe() throws Exception {
        // Port 0 lets the system pick a free port, known only after binding, so the properties are
        // set after this.
        socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        System.setProperty("probe.host", "127.0.0.1");
        System.setProperty("probe.port", String.valueOf(socket.getLocalPort()));
        Thread thread = new Thread(this::serve, "fake-probe");
        thread.setDaemon(true);
        thread.start();
    }

    private void serve() {
        byte[] buffer = new byte[1500];
        while (!socket.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buffer, buffer.length);
                socket.receive(in);
                String command = new String(in.getData(), 0, in.getLength(), StandardCharsets.US_ASCII);
                commands.add(command);
                if (!answering) {
                    continue;
                }
                // Exact matches only: "TEMP" gets the current temp, while "TEMP\n" is echoed back
                // as "ECHO " plus the command.
                String reply = command.equals("SNRS") ? "4711" : command.equals("TEMP") ? temp
                        : command.equals("QUO") ? quo : "ECHO " + command;
                byte[] out = reply.getBytes(StandardCharsets.US_ASCII);
                socket.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
            } catch (Exception e) {
                // Any failure, including the exception receive throws once close shuts the socket,
                // ends the thread.
                return;
            }
        }
    }

    @Override
    public void close() {
        socket.close();
        System.clearProperty("probe.host");
        System.clearProperty("probe.port");
    }
}
