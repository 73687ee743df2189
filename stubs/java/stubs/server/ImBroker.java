/*
 * Part of the stand-in game server (see StubServer): the IM broker the app's MQTT client
 * (app.lib.im.connect.ImClient) connects to, and the server's publisher on it. It stands in for
 * the game server's IM service. start() runs Debian's mosquitto (apt-get install mosquitto) on
 * 127.0.0.1 and a free port (or stub.im.port), with a config that listens on loopback only and
 * lets any client in, unless stub.im.url already names a broker; it sets stub.im.url, which the
 * config reply hands out as "im.url". The process ends with the JVM. publish(topic, message)
 * sends a JSON message (the app's ImMsg shape) as the game server would push it.
 */
package stubs.server;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public final class ImBroker {
    private static String url;
    private static Process process;
    private static MqttClient publisher;

    private ImBroker() {
    }

    /** Starts the broker once; returns its URL (tcp://127.0.0.1:PORT). */
    public static synchronized String start() {
        if (url != null) {
            return url;
        }
        String given = System.getProperty("stub.im.url");
        if (given != null && !given.isEmpty()) {
            url = given;
            return url;
        }
        try {
            String p = System.getProperty("stub.im.port");
            int port = p == null || p.isEmpty() ? freePort() : Integer.parseInt(p.trim());
            if (!listening(port)) {
                File dir = Files.createTempDirectory("stub-mosquitto").toFile();
                File conf = new File(dir, "mosquitto.conf");
                Files.write(conf.toPath(), ("listener " + port + " 127.0.0.1\nallow_anonymous true\npersistence false\n")
                        .getBytes(StandardCharsets.UTF_8));
                ProcessBuilder pb = new ProcessBuilder(mosquitto(), "-c", conf.getAbsolutePath());
                pb.redirectErrorStream(true);
                pb.redirectOutput(new File(dir, "mosquitto.log"));
                process = pb.start();
                Runtime.getRuntime().addShutdownHook(new Thread(() -> process.destroy()));
                long until = System.currentTimeMillis() + 10_000;
                while (!listening(port)) {
                    if (!process.isAlive() || System.currentTimeMillis() > until) {
                        throw new IllegalStateException("mosquitto did not start, see " + dir + "/mosquitto.log");
                    }
                    Thread.sleep(50);
                }
            }
            url = "tcp://127.0.0.1:" + port;
            System.setProperty("stub.im.url", url);
            StubServer.log("IM broker (mosquitto) on " + url);
            return url;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("IM broker could not start", e);
        }
    }

    private static String mosquitto() {
        for (String c : new String[]{"/usr/sbin/mosquitto", "/usr/bin/mosquitto", "/usr/local/sbin/mosquitto"}) {
            if (new File(c).canExecute()) {
                return c;
            }
        }
        return "mosquitto";
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            return s.getLocalPort();
        }
    }

    private static boolean listening(int port) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", port), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Publishes one message (a Map written as JSON) on topic; QoS 1. */
    public static synchronized void publish(String topic, Map<String, Object> message) {
        String json = Json.write(message);
        try {
            if (publisher == null || !publisher.isConnected()) {
                publisher = new MqttClient(start(), "stub-server-" + System.nanoTime(), new MemoryPersistence());
                MqttConnectOptions o = new MqttConnectOptions();
                o.setCleanSession(true);
                publisher.connect(o);
            }
            publisher.publish(topic, json.getBytes(StandardCharsets.UTF_8), 1, false);
            StubServer.log("IM publish " + topic + " " + json);
        } catch (MqttException e) {
            StubServer.log("IM publish failed on " + topic + ": " + e);
        }
    }
}
