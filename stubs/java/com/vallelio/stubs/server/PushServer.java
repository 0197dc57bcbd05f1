// Stand-in for the PubNub push-message service (PubNubSubscriber's client, pubnub-gson 4.25.0),
// which can't be had: a small replacement answering what that client calls - subscribe (long
// poll), leave, publish and time - over plain http. The app reaches it through the system property
// "vallelio.pubnub" (read by PubNubSubscriber when it loads); startShared() sets it. It publishes
// the REST replacement's events (ApiEventListener) on the channels they name.
package com.vallelio.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * A subscribe with timetoken 0 answers the current timetoken at once; a later one waits (up to
 * {@link #HOLD_MILLIS}) for messages published after its timetoken on its channels. A newer
 * subscribe or a leave from the same client (its "uuid") ends the one it had waiting.
 */
public class PushServer implements ApiEventListener {

    /** System property read by PubNubSubscriber: the service's base URL, e.g. "http://127.0.0.1:40124". */
    public static final String PROPERTY = "vallelio.pubnub";
    static final long HOLD_MILLIS = 30_000;

    private static PushServer shared;

    private HttpServer server;
    private String baseUrl;
    private long lastTimetoken;
    /** Published messages, oldest first: {timetoken, channel, payload}. */
    private final List<Object[]> messages = new ArrayList<>();
    /** Per client, the count of its subscribe and leave calls; a waiting subscribe ends when it moves. */
    private final Map<String, Integer> calls = new HashMap<>();
    /** Per client, the channels of its waiting subscribe. */
    private final Map<String, List<String>> listening = new HashMap<>();
    private final List<String> left = new ArrayList<>();

    /** One server per class loader, started on first use, with {@link #PROPERTY} set to its URL. */
    public static synchronized PushServer startShared() throws IOException {
        if (shared == null) {
            shared = new PushServer();
            System.setProperty(PROPERTY, shared.start());
        }
        return shared;
    }

    /** Listens on 127.0.0.1 on a free port; returns the base URL. */
    public synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            server.createContext("/", this::handle);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "push-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        }
        return baseUrl;
    }

    // region accessors for tests

    /** The channels some client is waiting on now. */
    public synchronized Set<String> getListeningChannels() {
        Set<String> channels = new LinkedHashSet<>();
        for (List<String> list : listening.values()) {
            channels.addAll(list);
        }
        return channels;
    }

    /** The channels left so far, in order. */
    public synchronized List<String> getLeftChannels() {
        return new ArrayList<>(left);
    }

    /** The messages published on a channel, oldest first. */
    public synchronized List<JsonElement> getMessages(String channel) {
        List<JsonElement> list = new ArrayList<>();
        for (Object[] message : messages) {
            if (message[1].equals(channel)) {
                list.add((JsonElement) message[2]);
            }
        }
        return list;
    }

    // endregion

    public synchronized long publish(String channel, JsonElement payload) {
        long timetoken = nextTimetoken();
        messages.add(new Object[]{timetoken, channel, payload});
        notifyAll();
        return timetoken;
    }

    @Override
    public void onEvent(int typeId, JsonObject message, List<String> channels) {
        for (String channel : channels) {
            publish(channel, message);
        }
    }

    private long nextTimetoken() {
        lastTimetoken = Math.max(lastTimetoken + 1, System.currentTimeMillis() * 10_000);
        return lastTimetoken;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getRawPath().split("/");
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String part : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                query.put(part.substring(0, eq), decode(part.substring(eq + 1)));
            }
        }
        String client = query.getOrDefault("uuid", "");
        JsonElement reply;
        if (parts.length == 6 && parts[1].equals("v2") && parts[2].equals("subscribe")) {
            reply = subscribe(client, Arrays.asList(decode(parts[4]).split(",")), query.getOrDefault("tt", "0"));
        } else if (parts.length >= 7 && parts[2].equals("presence")) {
            if (parts[parts.length - 1].equals("leave")) {
                leave(client, Arrays.asList(decode(parts[6]).split(",")));
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("status", 200);
            envelope.addProperty("message", "OK");
            envelope.addProperty("service", "Presence");
            reply = envelope;
        } else if (parts.length == 8 && parts[1].equals("publish")) {
            JsonArray sent = new JsonArray();
            sent.add(1);
            sent.add("Sent");
            sent.add(String.valueOf(publish(decode(parts[5]), new JsonParser().parse(decode(parts[7])))));
            reply = sent;
        } else if (parts.length == 3 && parts[1].equals("time")) {
            JsonArray time = new JsonArray();
            synchronized (this) {
                time.add(nextTimetoken());
            }
            reply = time;
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        try {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (IOException e) {
            // the client gave up waiting (it unsubscribed)
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Envelope {"t":{"t":timetoken,"r":1},"m":[{"a","f","p":{"t","r"},"k","c","b","d"},...]}. */
    private synchronized JsonElement subscribe(String client, List<String> channels, String since) {
        int call = calls.merge(client, 1, Integer::sum);
        long after = Long.parseLong(since);
        JsonArray found = new JsonArray();
        if (after != 0) {
            listening.put(client, channels);
            long end = System.currentTimeMillis() + HOLD_MILLIS;
            try {
                while (found.size() == 0 && calls.get(client) == call && System.currentTimeMillis() < end) {
                    for (Object[] message : messages) {
                        if ((Long) message[0] > after && channels.contains(message[1])) {
                            found.add(envelope((Long) message[0], (String) message[1], (JsonElement) message[2]));
                        }
                    }
                    if (found.size() == 0) {
                        wait(Math.max(1, end - System.currentTimeMillis()));
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (calls.get(client) == call) {
                listening.remove(client);
            }
        }
        JsonObject cursor = new JsonObject();
        cursor.addProperty("t", String.valueOf(after == 0 || found.size() > 0 ? nextTimetoken() : after));
        cursor.addProperty("r", 1);
        JsonObject reply = new JsonObject();
        reply.add("t", cursor);
        reply.add("m", found);
        return reply;
    }

    private JsonObject envelope(long timetoken, String channel, JsonElement payload) {
        JsonObject published = new JsonObject();
        published.addProperty("t", String.valueOf(timetoken));
        published.addProperty("r", 1);
        JsonObject message = new JsonObject();
        message.addProperty("a", "1");
        message.addProperty("f", 0);
        message.add("p", published);
        message.addProperty("k", "sub");
        message.addProperty("c", channel);
        message.addProperty("b", channel);
        message.add("d", payload);
        return message;
    }

    private synchronized void leave(String client, List<String> channels) {
        calls.merge(client, 1, Integer::sum);
        listening.remove(client);
        left.addAll(channels);
        notifyAll();
    }
}
