package localserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Part of the local server stand-in: the time service of the game screen. On connect it sends the
 * epoch milliseconds as a line, then answers each "nihao" line with the time again, at most once a
 * second. It listens on loopback port 4000, or on a free port when 4000 is taken, and tells
 * RequestUrl which through the system property catsup.socket.port.
 */
class TimeService {
    static final int PORT = 4000;

    static void start() throws IOException {
        ServerSocket server;
        try {
            server = new ServerSocket(PORT, 50, InetAddress.getLoopbackAddress());
        } catch (BindException e) {
            server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        }
        System.setProperty("catsup.socket.port", String.valueOf(server.getLocalPort()));
        ServerSocket listening = server;
        daemon(() -> {
            while (true) {
                Socket client = listening.accept();
                daemon(() -> serve(client));
            }
        });
    }

    private interface Job {
        void run() throws IOException, InterruptedException;
    }

    private static void daemon(Job job) {
        Thread thread = new Thread(() -> {
            try {
                job.run();
            } catch (IOException | InterruptedException e) {
                // the connection or the service ends
            }
        }, "time service");
        thread.setDaemon(true);
        thread.start();
    }

    private static void serve(Socket client) throws IOException, InterruptedException {
        try (Socket socket = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            long sent = sendTime(out);
            for (String line; (line = in.readLine()) != null; ) {
                if (line.equals("nihao")) {
                    Thread.sleep(Math.max(0, sent + 1000 - System.currentTimeMillis()));
                    sent = sendTime(out);
                }
            }
        }
    }

    private static long sendTime(Writer out) throws IOException {
        long now = System.currentTimeMillis();
        out.write(now + "\n");
        out.flush();
        return now;
    }
}
