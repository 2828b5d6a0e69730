// Stand-in for the FL-WAPP WiFi moisture probe: answers the app's ASCII UDP commands (SNRS, TEMP, QUO, ...) on 127.0.0.1.
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Usage: java ProbeStub.java [port] [--temp C] [quo values...]
 * The port (default 5002) is the first argument when it is all digits. QUO replies walk through the
 * given values and then hold the last one (default 0.0). Each stdin line "temp C" sets TEMP; any
 * other line of numbers replaces the QUO sequence from its start.
 */
public class ProbeStub {
    private static double temp = 20.0;
    private static List<Double> quos = List.of(0.0);
    private static int quoIndex;

    public static void main(String[] args) throws Exception {
        int port = 5002;
        List<Double> initial = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (i == 0 && args[i].matches("\\d+")) {
                port = Integer.parseInt(args[i]);
            } else if (args[i].equals("--temp") && i + 1 < args.length) {
                temp = Double.parseDouble(args[++i]);
            } else {
                initial.add(Double.parseDouble(args[i]));
            }
        }
        if (!initial.isEmpty()) {
            setQuos(initial);
        }
        DatagramSocket socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        System.out.println("probe stub listening on 127.0.0.1:" + port + ", temp " + temp + ", quo " + quos);
        System.out.flush();

        Thread input = new Thread(ProbeStub::readStdin, "stdin");
        input.setDaemon(true);
        input.start();

        byte[] buffer = new byte[1500];
        while (true) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            socket.receive(packet);
            String command = new String(buffer, 0, packet.getLength(), StandardCharsets.US_ASCII).trim();
            String reply = answer(command);
            byte[] out = reply.getBytes(StandardCharsets.US_ASCII);
            socket.send(new DatagramPacket(out, out.length, packet.getSocketAddress()));
            System.out.println(packet.getAddress().getHostAddress() + ":" + packet.getPort()
                    + " '" + command + "' -> '" + reply + "'");
            System.out.flush();
        }
    }

    private static synchronized String answer(String command) {
        switch (command.toUpperCase()) {
            case "SNRS":
                return "STUB0001";
            case "VER":
                return "PROBESTUB 1.0";
            case "TEMP":
                return String.valueOf(temp);
            case "QUO":
                double quo = quos.get(quoIndex);
                if (quoIndex < quos.size() - 1) {
                    quoIndex++;
                }
                return String.valueOf(quo);
            default:
                return "ERR " + command;
        }
    }

    private static synchronized void setQuos(List<Double> values) {
        quos = new ArrayList<>(values);
        quoIndex = 0;
    }

    private static void readStdin() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                if (parts[0].isEmpty()) {
                    continue;
                }
                try {
                    if (parts[0].equalsIgnoreCase("temp") && parts.length == 2) {
                        synchronized (ProbeStub.class) {
                            temp = Double.parseDouble(parts[1]);
                        }
                        System.out.println("temp set to " + parts[1]);
                    } else {
                        List<Double> values = new ArrayList<>();
                        for (String part : parts) {
                            values.add(Double.parseDouble(part));
                        }
                        setQuos(values);
                        System.out.println("quo sequence set to " + values);
                    }
                } catch (NumberFormatException e) {
                    System.out.println("ignored input line: '" + line + "'");
                }
                System.out.flush();
            }
        } catch (Exception e) {
            System.out.println("stdin closed: " + e);
        }
        // stdin ended: the server thread keeps answering.
    }
}
