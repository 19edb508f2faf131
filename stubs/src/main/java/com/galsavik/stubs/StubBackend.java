package com.galsavik.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * STAND-IN BACKEND (a replacement written for this machine, not the real servers). It plays the app
 * backend (its {@code /api/...} paths and {@code GET /}), its web socket and the translation backend (S1-S12) of
 * ../shared/notes/jobs.md section 8, plus the web-view SDK's two calls (8.4), all on one port of
 * 127.0.0.1. The two backends' paths do not collide ({@code /api/...} vs {@code /translator/...}); the
 * one shared path, {@code /api/refreshtoken} (also S12), is one handler, so no path prefix is used.
 * State (users, tokens, profiles, contacts, threads, messages, history, favourites, calls, usage
 * counts) lives in memory only and every answer is computed from the requests.
 *
 * <p>Build and start:
 * <pre>
 *   mvn -q -f stubs/pom.xml package
 *   java -jar stubs/target/stub-backend-1.0-all.jar [port]      (or -Dstub.port=PORT; 0 or none = a free port)
 * </pre>
 * It binds 127.0.0.1 only and prints {@code StubBackend listening on http://127.0.0.1:PORT/} first. In a
 * JVM test: {@code StubBackend.Running s = StubBackend.start(0); s.baseUrl(); ... s.stop();}. The app's
 * settings point at it as BASE_URL = {@code http://127.0.0.1:PORT/}, SOCKET_BASE_URL =
 * {@code ws://127.0.0.1:PORT/ws} (any path with an Upgrade header works) and the SDK's BASE_URL = the same
 * base URL.
 *
 * <p>Sign-in is a plain stand-in: each {@code /api/getotp} makes a new six-digit code valid for five
 * minutes and logs {@code OTP for <number>: <code>}; a wrong, superseded or expired code gets the error
 * body. The single sign-on page {@code GET /jioid/login?phoneNo=N} logs {@code SSO token for <number>: <token>}
 * and redirects to {@code jiotranslate://callback?sso=<token>}. JWTs are HS256 with a key made at start,
 * payload {@code {userId, phoneNo, aud, iat, exp}}, expiry dates as {@code yyyy-MM-dd'T'HH:mm:ss.SSS'Z'}
 * (UTC), access 1 hour, refresh 30 days. App endpoints need {@code Authorization: <jwt>} (a "Bearer "
 * prefix is accepted); the translation endpoints need none (the SDK sends an empty one).
 *
 * <p>Usage limits stay in force: config says limit_non_jio true, text 50 / voice 5 / image 5 /
 * message 5, and every profile says networkType "non-jio". Only the test-only endpoint below marks a
 * user "jio". The feature-usage update answers {@code count} = the amount just added (the client adds it to its
 * local counter) and {@code usageCount} = the new total, which the profile's translateFeatureUsage also reports.
 *
 * <p>Debian packages it hands work to (install with apt-get): {@code apertium apertium-eng-spa espeak-ng
 * sox tesseract-ocr tesseract-ocr-eng pocketsphinx pocketsphinx-en-us icu-devtools}. Translation:
 * apertium (modes eng-spa, spa-eng; indirect requests pivot through English when both halves exist);
 * speech synthesis: espeak-ng, resampled by sox to a 16 kHz mono 16-bit WAV, base64; text in images:
 * tesseract's TSV (blocks/paragraphs/words with boxes; a word's symbols get equal slices of its box);
 * speech recognition: pocketsphinx_continuous (or the newer {@code pocketsphinx single}) with the en-us
 * model; transliteration: ICU's uconv ({@code -x Latin-Devanagari} etc.; same script = text unchanged);
 * language detection: the script of the text (the config's Unicode ranges), and for Latin text the
 * apertium dictionaries (the language whose analyser knows most of the words). Summarization (S9) is
 * NOT a real summary: it returns the leading sentences (up to three) of the text tesseract reads in the
 * uploaded images. A language or pair that no installed package covers gets the failure answer
 * {@code {"status":"failed","reason":...}}: HTTP 200 for S7/S8/S10 (their responses carry the status the
 * client checks), HTTP 400 for the others. Config offers English, Spanish and Hindi; Hindi has speech
 * synthesis and transliteration but no translation, text recognition or speech recognition here.
 *
 * <p>Paths served (method path):
 * <pre>
 *  -   GET  /                                  200 reachability probe
 *      GET  /api/config?os_type=android            POST /api/isottuser              POST /api/getotp
 *      POST /api/verifyotp                         POST /api/jioid/sso              POST /api/logout
 *      GET  /api/translate/reencodetoken           POST /api/refreshtoken (also //api/refreshtoken)
 *      GET  /api/my_profile                        PUT  /api/my_profile             POST /api/my_profile/uploadPic
 *      DELETE /api/my_profile/unsetPic             DELETE /api/user/deleteaccount/
 *      POST /api/feedback/capture                  POST /api/user/translate/featureusage/update
 *      GET  /api/translate/config                  PUT  /api/contacts/append        GET /api/contacts/all
 *      GET  /api/contacts/search?keyword=          GET  /api/chat/thread            POST /api/chat/thread
 *      GET  /api/chat/thread/{id}/messages         POST /api/chat/thread/{id}/messages
 *      POST /api/chat/thread/{id}/messages/markread       POST /api/chat/thread/{id}/messages/deletemessages/v1
 *      DELETE /api/chat/thread/{id}/recipient      POST /api/externalservertp/get-token
 *      GET  /api/chat/translation/history          GET  /api/chat/translation/favourites
 *      POST /api/chat/translation/history          DELETE /api/chat/translation
 *      POST /api/chat/translation/favourite/toggle        POST /api/call          POST /api/callAccept
 *      POST /api/generic                           POST /api/callNotification      POST /api/disconnectActiveCall
 *      POST /api/leaveall                          POST /api/getroom                POST /api/userEngagedInCall
 *      GET  /api/calls                             DELETE /api/calls/deleteLog      PUT /api/registerdevice
 *  S1  POST /translator/direct-translate       S2  POST /translator/indirect-translate
 *  S3  POST /translator/direct-translate/batch S4  POST /translator/indirect-translate/batch
 *  S5  POST /translator/transliterate          S6  POST /translator/language/detect (text, or a base64 image)
 *  S7/S8 POST /translator/vision/detect        S9  POST /translator/summarization (multipart image_files)
 *  S10 POST /translator/stt                    S11 POST /translator/tts          S12 = POST /api/refreshtoken
 *  WS  GET  /ws (upgrade)  client: amAlive{token}, ack; server: chatMessage, chatMessageSystem,
 *      chatMessageUpdate, call, callAccept, callFinish, generic - sent to the other users' sockets
 *  8.4 POST /api/verify/token, POST /api/logs/{hostAppName}/error
 *  Pages the config links to: GET /pages/{terms|privacy|profile}, GET /engage/?jwt=, GET /jioid/login,
 *      GET /api/profilepic/{userId}[/profile.png] (the uploaded photo)
 * </pre>
 * Test-only endpoints: {@code POST /stub/premium/{userId or phone}} marks that user "jio" (premium),
 * {@code DELETE /stub/premium/{userId or phone}} sets "non-jio" again.
 * {@code POST /stub/jioid} makes the config offer single sign-on ("JioIDLogin": true), {@code DELETE /stub/jioid}
 * turns it off again (the default).
 */
public final class StubBackend {

    /** Kept in a field so the level set on it is not lost when the logger is collected. */
    private static final Logger MOCK_SERVER_LOGGER = Logger.getLogger(MockWebServer.class.getName());

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private StubBackend() {
    }

    /** Starts from the command line; the port is the last argument, else -Dstub.port, else a free one. */
    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("stub.port", 0);
        if (args.length > 0) {
            port = Integer.parseInt(args[args.length - 1].replace("--port=", ""));
        }
        Running running = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(running::stop));
        Thread.currentThread().join();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes a free port. */
    public static Running start(int port) throws IOException {
        MOCK_SERVER_LOGGER.setLevel(Level.WARNING);
        MockWebServer server = new MockWebServer();
        Log log = new Log();
        server.setDispatcher(new Router(server, log));
        server.start(InetAddress.getByName("127.0.0.1"), port);
        Running running = new Running(server, log);
        log.line("StubBackend listening on " + running.baseUrl());
        return running;
    }

    /** A running stand-in: its address, its log lines (OTPs among them) and a way to stop it. */
    public static final class Running {
        private final MockWebServer server;
        private final Log log;

        Running(MockWebServer server, Log log) {
            this.server = server;
            this.log = log;
        }

        public int port() {
            return server.getPort();
        }

        public String baseUrl() {
            return "http://127.0.0.1:" + server.getPort() + "/";
        }

        public String socketUrl() {
            return "ws://127.0.0.1:" + server.getPort() + "/ws";
        }

        /** The lines printed so far, e.g. "OTP for 9876543210: 123456". */
        public List<String> log() {
            return log.lines();
        }

        public void stop() {
            try {
                server.shutdown();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** Prints to stdout (a test reads OTPs there) and keeps the lines for in-process tests. */
    static final class Log {
        private final List<String> lines = Collections.synchronizedList(new ArrayList<>());

        void line(String text) {
            lines.add(text);
            System.out.println(text);
            System.out.flush();
        }

        List<String> lines() {
            synchronized (lines) {
                return new ArrayList<>(lines);
            }
        }
    }

    /** Sends web socket upgrades to the socket hub, /translator/* to the translation side, the rest to the app side. */
    static final class Router extends Dispatcher {
        private final MockWebServer server;
        private final Log log;
        private final Sockets sockets;
        private final AppBackend app;
        private final TranslationBackend translation;

        Router(MockWebServer server, Log log) {
            this.server = server;
            this.log = log;
            this.sockets = new Sockets(log);
            this.app = new AppBackend(log, sockets, () -> "http://127.0.0.1:" + server.getPort());
            this.sockets.userOfToken = app::userIdOfToken;
            this.translation = new TranslationBackend();
        }

        @Override
        public MockResponse dispatch(RecordedRequest recorded) {
            // MockWebServer queues every request for takeRequest(); nobody takes them here, so drop them.
            try {
                while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) {
                    // discard
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            Req req = new Req(recorded);
            try {
                if ("websocket".equalsIgnoreCase(recorded.getHeader("Upgrade"))) {
                    return sockets.upgrade(req);
                }
                if (req.path.startsWith("/translator/")) {
                    return translation.handle(req);
                }
                return app.handle(req);
            } catch (com.google.gson.JsonParseException | IllegalStateException | ClassCastException e) {
                return json(400, map("status", "failed", "reason", "Malformed request: " + e.getMessage()));
            } catch (Exception e) {
                log.line("StubBackend error on " + req.method + " " + req.path + ": " + e);
                return json(500, map("status", "failed", "reason", String.valueOf(e.getMessage())));
            }
        }
    }

    /** One request: method, path with repeated slashes and a trailing slash removed, decoded query, body. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final RecordedRequest raw;
        private byte[] body;
        private JsonObject json;

        Req(RecordedRequest raw) {
            this.raw = raw;
            this.method = raw.getMethod();
            String target = raw.getPath() == null ? "/" : raw.getPath();
            int q = target.indexOf('?');
            String p = (q < 0 ? target : target.substring(0, q)).replaceAll("/{2,}", "/");
            this.path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            if (q >= 0) {
                for (String pair : target.substring(q + 1).split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    query.put(k, v);
                }
            }
        }

        String header(String name) {
            return raw.getHeader(name);
        }

        byte[] body() {
            if (body == null) {
                Buffer buffer = raw.getBody();
                body = buffer.readByteArray();
            }
            return body;
        }

        /** The JSON body; an empty body counts as {}. */
        JsonObject json() {
            if (json == null) {
                String text = new String(body(), StandardCharsets.UTF_8).trim();
                json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            }
            return json;
        }

        String str(String key) {
            return J.str(json(), key);
        }

        int intQuery(String key, int fallback) {
            try {
                return Integer.parseInt(query.get(key));
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    /** Null-tolerant readers for request JSON. */
    static final class J {
        private J() {
        }

        static JsonObject obj(JsonObject o, String key) {
            JsonElement e = o == null ? null : o.get(key);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        static String str(JsonObject o, String key) {
            JsonElement e = o == null ? null : o.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        static Boolean bool(JsonObject o, String key) {
            JsonElement e = o == null ? null : o.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsBoolean();
        }

        static List<String> strings(JsonObject o, String key) {
            List<String> out = new ArrayList<>();
            JsonElement e = o == null ? null : o.get(key);
            if (e != null && e.isJsonArray()) {
                for (JsonElement item : (JsonArray) e) {
                    if (item.isJsonPrimitive()) {
                        out.add(item.getAsString());
                    } else if (item.isJsonObject() && item.getAsJsonObject().has("userId")) {
                        out.add(item.getAsJsonObject().get("userId").getAsString());
                    }
                }
            }
            return out;
        }
    }

    /** An ordered JSON object from key, value pairs; null values are left out of the JSON. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setHeader("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)))
                .setBody(GSON.toJson(body));
    }

    static MockResponse bytes(int code, String contentType, byte[] body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", contentType)
                .setHeader("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)))
                .setBody(new Buffer().write(body));
    }

    static MockResponse html(int code, String title, String bodyHtml) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + bodyHtml + "</body></html>";
        return bytes(code, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The app's web socket: a socket belongs to the user whose JWT came with the upgrade (Authorization
     * header or ?token=) or with the first amAlive message; events go to every socket of a user.
     */
    static final class Sockets {
        private final Map<String, Set<WebSocket>> byUser = new ConcurrentHashMap<>();
        private final Log log;
        Function<String, String> userOfToken = token -> null;

        Sockets(Log log) {
            this.log = log;
        }

        MockResponse upgrade(Req req) {
            String token = req.query.getOrDefault("token", req.query.get("jwt"));
            if (token == null) {
                token = req.header("Authorization");
            }
            final String[] user = {token == null ? null : userOfToken.apply(token)};
            return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override
                public void onOpen(WebSocket ws, Response response) {
                    bind(user[0], ws);
                }

                @Override
                public void onMessage(WebSocket ws, String text) {
                    JsonObject msg;
                    try {
                        msg = JsonParser.parseString(text).getAsJsonObject();
                    } catch (RuntimeException e) {
                        return;
                    }
                    if ("amAlive".equals(J.str(msg, "event"))) {
                        String u = userOfToken.apply(J.str(J.obj(msg, "data"), "token"));
                        if (u != null && !u.equals(user[0])) {
                            unbind(user[0], ws);
                            user[0] = u;
                            bind(u, ws);
                        }
                    }
                }

                @Override
                public void onClosing(WebSocket ws, int code, String reason) {
                    unbind(user[0], ws);
                    ws.close(1000, null);
                }

                @Override
                public void onClosed(WebSocket ws, int code, String reason) {
                    unbind(user[0], ws);
                }

                @Override
                public void onFailure(WebSocket ws, Throwable t, Response response) {
                    unbind(user[0], ws);
                }
            });
        }

        private void bind(String userId, WebSocket ws) {
            if (userId != null) {
                byUser.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet()).add(ws);
            }
        }

        private void unbind(String userId, WebSocket ws) {
            if (userId != null && byUser.containsKey(userId)) {
                byUser.get(userId).remove(ws);
            }
        }

        boolean online(String userId) {
            Set<WebSocket> set = byUser.get(userId);
            return set != null && !set.isEmpty();
        }

        /** Sends {"event":E,"data":{...}} to the user's sockets; nothing is kept for an offline user. */
        void send(String userId, String event, Object data) {
            String text = GSON.toJson(map("event", event, "data", data));
            for (WebSocket ws : byUser.getOrDefault(userId, Set.of())) {
                ws.send(text);
            }
        }
    }
}
