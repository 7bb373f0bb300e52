/*
 * Stand-in for the config server, not part of the plugin: a small HTTP server on 127.0.0.1 that
 * answers the plugin's global config query with {"data": "<config json as a string>"} (or 500
 * while told to fail), its IP query with the caller's address as plain text, and records the
 * statistics events it is sent. Point the plugin at it with
 * System.setProperty("mobads.server", server.baseUrl()) before the requests are made.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ConfigServer {

    public static final String CONFIG_PATH = "/api/globalConfig/query";
    public static final String IP_PATH = "/api/ip/query";
    public static final String STATISTIC_PATH = "/api/statistic/upload";

    /** One statistics event as the plugin sent it. */
    public static final class Event {
        public final String eventId;
        public final Map<String, String> params;

        Event(String eventId, Map<String, String> params) {
            this.eventId = eventId;
            this.params = params;
        }

        @Override
        public String toString() {
            return eventId + " " + params;
        }
    }

    private final HttpServer server;
    private final List<Event> events = new ArrayList<>();
    private volatile String config;
    private volatile boolean failing;

    private ConfigServer(int port, String configJson) throws IOException {
        config = configJson;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(CONFIG_PATH, this::answerConfig);
        server.createContext(IP_PATH, this::answerIp);
        server.createContext(STATISTIC_PATH, this::recordEvent);
        server.start();
    }

    /** Starts on port (0 for a free one), answering configJson to the config query. */
    public static ConfigServer start(int port, String configJson) throws IOException {
        return new ConfigServer(port, configJson);
    }

    /** Starts on port (0 for a free one), answering the content of configFile to the config query. */
    public static ConfigServer start(int port, File configFile) throws IOException {
        return start(port, new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8));
    }

    /** The config JSON that the next config queries get. */
    public void setConfig(String configJson) {
        config = configJson;
    }

    /** While true, the config query is answered with HTTP 500. */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    /** The statistics events received so far, in order. */
    public List<Event> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** Scheme, host and port, the value for the system property mobads.server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answerConfig(HttpExchange exchange) throws IOException {
        readBody(exchange);
        if (failing) {
            reply(exchange, 500, "");
            return;
        }
        reply(exchange, 200, "{\"data\": " + JSONObject.quote(config == null ? "" : config) + "}");
    }

    private void answerIp(HttpExchange exchange) throws IOException {
        readBody(exchange);
        reply(exchange, 200, exchange.getRemoteAddress().getAddress().getHostAddress());
    }

    private void recordEvent(HttpExchange exchange) throws IOException {
        try {
            JSONObject json = new JSONObject(readBody(exchange));
            Map<String, String> params = new LinkedHashMap<>();
            JSONObject paramsJson = json.optJSONObject("params");
            if (paramsJson != null) {
                Iterator<String> keys = paramsJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, paramsJson.optString(key));
                }
            }
            synchronized (events) {
                events.add(new Event(json.optString("event_id"), params));
            }
            reply(exchange, 200, "");
        } catch (Exception e) {
            reply(exchange, 400, "");
        }
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toString("UTF-8");
        }
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
