/*
 * Every user, session, message, history entry and call lives only in this process's maps and is
 * lost when it stops. The HMAC key behind every token is drawn afresh at start-up, so a token
 * issued before a restart never verifies after it. A deployed backend keeps accounts and sessions
 * across restarts.
 */
package com.galsavik.stubs;

import static com.galsavik.stubs.StubBackend.GSON;
import static com.galsavik.stubs.StubBackend.json;
import static com.galsavik.stubs.StubBackend.map;

import com.galsavik.stubs.StubBackend.J;
import com.galsavik.stubs.StubBackend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * STAND-IN for the app backend (sign-in, profile, contacts, chat, history, calls, devices) and
 * the web-view SDK's two calls; see StubBackend for the list. All state is in memory and guarded by
 * this object's lock; socket events are pushed to the other users through {@link StubBackend.Sockets}.
 */
final class AppBackend {
    static final int TEXT_LIMIT = 50;
    static final int VOICE_LIMIT = 5;
    static final int IMAGE_LIMIT = 5;
    static final int MESSAGE_LIMIT = 5;
    private static final long ACCESS_SECONDS = 3600;
    private static final long REFRESH_SECONDS = 30L * 24 * 3600;
    private static final long OTP_SECONDS = 300;
    private static final String HISTORY_TAG = "translationHistory";
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private final StubBackend.Log log;
    private final StubBackend.Sockets sockets;
    private final Supplier<String> base;
    private final SecureRandom random = new SecureRandom();
    private final byte[] key = new byte[32];
    private long idCounter;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> userByPhone = new HashMap<>();
    private final Map<String, String[]> otps = new HashMap<>();
    private final Map<String, String[]> ssoTokens = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Set<String> revoked = new HashSet<>();
    private final Map<String, Conv> convs = new LinkedHashMap<>();
    private final Map<String, CallRec> calls = new LinkedHashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    /** Whether the config offers single sign-on; off unless a test's call turns it on. */
    private boolean jioIdLogin;

    static final class User {
        String id;
        String phone;
        String name = "";
        String lname = "";
        String voiceType = "";
        String language = "";
        String networkType = "non-jio";
        String cOn;
        boolean deleted;
        byte[] pic;
        String picType;
        String picMOn;
        String historyConvId;
        String[] room;
        final Map<String, Integer> usage = new HashMap<>();
        final Map<String, String> book = new LinkedHashMap<>();
        final Map<String, JsonObject> devices = new LinkedHashMap<>();
    }

    static final class Session {
        String userId;
        String jwt;
        String refToken;
        long refreshExpiry;
    }

    /** A chat thread; the user's translation history is one too, tagged translationHistory. */
    static final class Conv {
        String id;
        String createdBy;
        String name;
        String context;
        String tag = "";
        String cOn;
        String mOn;
        List<String> members = new ArrayList<>();
        List<String> admins = new ArrayList<>();
        final Set<String> hiddenFor = new HashSet<>();
        final List<Msg> msgs = new ArrayList<>();
    }

    static final class Msg {
        String id;
        String threadId;
        String createdBy;
        String type = "text";
        String status = "active";
        String cOn;
        String mOn;
        String text;
        String textSource;
        String textVoice;
        String translatedText;
        String textTarget;
        Map<String, Object> callDetails;
        final Map<String, Rcpt> rcpts = new LinkedHashMap<>();
    }

    static final class Rcpt {
        boolean unread;
        boolean deleted;
        boolean favourite;
        String status;
    }

    static final class CallRec {
        String id;
        String meetingId;
        String ownerId;
        String ownerField;
        String title;
        String start;
        String end;
        Instant acceptedAt;
        boolean active = true;
        boolean accepted;
        final List<String> members = new ArrayList<>();
        final Map<String, String> status = new LinkedHashMap<>();
        final Set<String> hiddenFor = new HashSet<>();
    }

    AppBackend(StubBackend.Log log, StubBackend.Sockets sockets, Supplier<String> base) {
        this.log = log;
        this.sockets = sockets;
        this.base = base;
        random.nextBytes(key);
    }

    synchronized MockResponse handle(Req r) throws java.io.IOException {
        String route = r.method + " " + r.path;
        switch (route) {
            case "GET /":
                return StubBackend.bytes(200, "text/plain; charset=utf-8", "OK".getBytes(StandardCharsets.UTF_8));
            case "GET /api/config":
                return json(200, config());
            case "POST /api/isottuser":
                return isOttUser(r);
            case "POST /api/getotp":
                return getOtp(r);
            case "POST /api/verifyotp":
                return verifyOtp(r);
            case "POST /api/jioid/sso":
                return ssoLogin(r);
            case "POST /api/refreshtoken":
                return refresh(r);
            case "GET /jioid/login":
                return ssoPage(r);
            case "GET /engage":
                return engagePage(r);
            case "POST /api/verify/token":
                return verifyEngageToken(r);
            default:
                break;
        }
        String[] seg = r.path.split("/");
        if (r.method.equals("POST") && seg.length == 5 && r.path.startsWith("/api/logs/") && seg[4].equals("error")) {
            return json(200, map("success", true));
        }
        if (r.method.equals("GET") && r.path.startsWith("/pages/")) {
            // Any name under /pages/ gets a page whose only content is that name as a heading. The
            // terms, privacy and profile links from the config therefore open but show none of the
            // real text.
            return StubBackend.html(200, seg[2], "<h1>" + seg[2] + "</h1><p>Stand-in page of the stub backend.</p>");
        }
        if (r.method.equals("GET") && r.path.startsWith("/api/profilepic/") && seg.length >= 4) {
            User u = users.get(seg[3]);
            return u == null || u.pic == null ? error(404, "NOT_FOUND", "No profile picture")
                    : StubBackend.bytes(200, u.picType, u.pic);
        }
        if (r.path.startsWith("/stub/premium/") && seg.length == 4) {
            return premium(r, seg[3]);
        }
        if (r.path.equals("/stub/jioid")) {
            jioIdLogin = !r.method.equals("DELETE");
            return json(200, map("JioIDLogin", jioIdLogin));
        }

        User me = authUser(r.header("Authorization"), "app");
        if (me == null) {
            return error(401, "UNAUTHORIZED", "Unauthorized");
        }
        switch (route) {
            case "POST /api/logout": return logout(r, me);
            case "GET /api/translate/reencodetoken": return json(200, map("jwt", engageToken(me)));
            case "GET /api/my_profile": return json(200, profile(me));
            case "PUT /api/my_profile": return updateProfile(r, me);
            case "POST /api/my_profile/uploadPic": return uploadPic(r, me);
            case "DELETE /api/my_profile/unsetPic": return removePic(me);
            case "DELETE /api/user/deleteaccount": return deleteAccount(r, me);
            case "POST /api/feedback/capture": return captureFeedback(r, me);
            case "POST /api/user/translate/featureusage/update": return featureUsage(r, me);
            case "GET /api/translate/config": return json(200, map());
            case "PUT /api/contacts/append": return appendContacts(r, me);
            case "GET /api/contacts/all": return allContacts(me);
            case "GET /api/contacts/search": return searchContacts(r);
            case "GET /api/chat/thread": return listThreads(me);
            case "POST /api/chat/thread": return createThread(r, me);
            case "POST /api/externalservertp/get-token": return exchangeToken(r, me);
            case "GET /api/chat/translation/history": return listHistory(r, me, false);
            case "GET /api/chat/translation/favourites": return listHistory(r, me, true);
            case "POST /api/chat/translation/history": return saveHistory(r, me);
            case "DELETE /api/chat/translation": return deleteHistory(r, me);
            case "POST /api/chat/translation/favourite/toggle": return toggleFavourite(r, me);
            case "POST /api/call": return startCall(r, me);
            case "POST /api/callAccept": return acceptCall(r, me);
            case "POST /api/generic": return genericEvent(r, me, true);
            case "POST /api/callNotification": return genericEvent(r, me, false);
            case "POST /api/disconnectActiveCall": return disconnectActive(me);
            case "POST /api/leaveall": return leaveAll(r, me);
            case "POST /api/getroom": return getRoom(r, me);
            case "POST /api/userEngagedInCall": return userEngaged(r, me);
            case "GET /api/calls": return recentCalls(r, me);
            case "DELETE /api/calls/deleteLog": return deleteCallLog(r, me);
            case "PUT /api/registerdevice": return registerDevice(r, me);
            default: break;
        }
        if (r.path.startsWith("/api/chat/thread/") && seg.length >= 6) {
            Conv conv = convs.get(seg[4]);
            if (conv == null || !conv.members.contains(me.id)) {
                return json(404, map("success", false, "message", "Thread not found"));
            }
            String rest = String.join("/", List.of(seg).subList(5, seg.length));
            switch (r.method + " " + rest) {
                case "GET messages": return threadMessages(r, me, conv);
                case "POST messages": return sendMessage(r, me, conv);
                case "POST messages/markread": return markRead(r, me, conv);
                case "POST messages/deletemessages/v1": return deleteMessages(r, me, conv);
                case "DELETE recipient": return leaveThread(me, conv);
                default: break;
            }
        }
        return error(404, "NOT_FOUND", "No such endpoint: " + route);
    }

    /** For the socket: the user id of a valid app token, else null. */
    synchronized String userIdOfToken(String token) {
        User u = authUser(token, "app");
        return u == null ? null : u.id;
    }

    // ---------------------------------------------------------------- config

    private Map<String, Object> config() {
        String b = base.get() + "/";
        List<Object> languages = new ArrayList<>();
        for (TranslationBackend.Lang l : TranslationBackend.LANGS) {
            languages.add(map("languageCode", l.code, "countryCode", l.country, "languageName", l.name,
                    "languageLocalName", l.localName, "jioTranslateWebName", l.name,
                    "voiceNames", map("googleApiFemaleVoice", l.espeak + "+f3", "googleApiMaleVoice", l.espeak + "+m3",
                            "AzureApiFemaleVoice", l.espeak + "+f3", "AzureApiMaleVoice", l.espeak + "+m3"),
                    "placeHolders", map("textTranslation", l.placeholders[0], "translatedText", l.placeholders[1],
                            "pleaseWait", l.placeholders[2], "press_mic", l.placeholders[3], "speaking", l.placeholders[4]),
                    "unicode", map("start", String.format("U+%04X", l.uniStart), "end", String.format("U+%04X", l.uniEnd))));
        }
        return map("enableImageToTextTranslation", true, "enableImageToTextTranslation_v1", true,
                "enableImageToTextTranslation_v2", true, "textTranslationEnabled", true, "voiceTranslationEnabled", true,
                "callsEnabled", true, "voiceChatEnabled", true, "learnEnabled", true,
                "version", "4.0.0", "minorpatch", 77, "forceUpgrade", false, "softUpgrade", false, "os_type", "android",
                "serverTime", now(), "STTDefaultModel", "googleApi", "TTTDefaultModel", "googleApi",
                "TTSDefaultModel", "googleApi", "TransliterationDefaultModel", "googleApi",
                "enableNativeContractApis", true, "enableGoogleNativeContractApis", true,
                "enableAzureNativeContractApis", true, "enableReverieNativeContractApis", true,
                "supportedLanguages", languages,
                "shareInvite", "Try this translation app: " + b, "termsAndCondition", b + "pages/terms",
                "privacyPolicy", b + "pages/privacy", "liveTranslationEnabledOnSpaces", true,
                "liveTextTranslation", true, "liveSpeechTranslation", false, "liveSpeechTranslation_v1", false,
                "isReportEnabled", true, "isHistoryEnabled", true, "isFavouriteEnabled", true,
                "reportFileSizeThreshold", 5, "supportEmail", "support@example.invalid",
                "supportWhatsappNumber", "0000000000", "logFilesCleanupThreshold", 7, "isDeleteEnabled", true,
                "JioIDLogin", jioIdLogin, "JioIDLoginURL", b + "jioid/login", "JioIDProfileURL", b + "pages/profile",
                "isTransliterationEnabled", true, "isLanguageDetectionEnabled", true,
                "limit_non_jio", true, "text_limit", TEXT_LIMIT, "voice_limit", VOICE_LIMIT,
                "image_limit", IMAGE_LIMIT, "message_limit", MESSAGE_LIMIT,
                "jio_engage_url", b + "engage/", "learn_beta", false);
    }

    // ---------------------------------------------------------------- sign-in (and the SSO page)

    private MockResponse isOttUser(Req r) {
        String phone = phone(r.str("phoneNo"));
        if (phone != null && userByPhone.containsKey(phone)) {
            return json(200, map("isOTT", true));
        }
        return json(404, map("customCode", 404, "message", "USERNOTFOUND", "errors", "User not found"));
    }

    private MockResponse getOtp(Req r) {
        String phone = phone(r.str("phoneNo"));
        if (phone == null) {
            return error(400, "INVALID_PHONE", "Please enter a valid mobile number");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        otps.put(phone, new String[] {code, String.valueOf(Instant.now().getEpochSecond() + OTP_SECONDS)});
        // No SMS or other message carries the code to the phone; it only goes to the stub's log. A
        // tester reads it there before calling /api/verifyotp.
        log.line("OTP for " + phone + ": " + code);
        return json(200, map("phoneNo", phone, "status", "success"));
    }

    private MockResponse verifyOtp(Req r) {
        String phone = phone(r.str("phoneNo"));
        String[] otp = phone == null ? null : otps.get(phone);
        if (otp == null || !otp[0].equals(r.str("otp"))) {
            return json(400, map("customCode", 400, "message", "INVALID_OTP", "errors", "Invalid OTP", "success", false));
        }
        if (Long.parseLong(otp[1]) < Instant.now().getEpochSecond()) {
            otps.remove(phone);
            return json(400, map("customCode", 400, "message", "OTP_EXPIRED", "errors", "OTP has expired", "success", false));
        }
        otps.remove(phone);
        return json(200, login(userFor(phone)));
    }

    /** The single sign-on page: a form for the number, then a redirect carrying a one-time token. */
    private MockResponse ssoPage(Req r) {
        String phone = phone(r.query.get("phoneNo"));
        if (phone == null) {
            // Any number typed into this form signs in, with no password or other proof asked,
            // unlike a real identity service. The one-time token is only logged and handed back in
            // the redirect to the app's callback.
            return StubBackend.html(200, "Sign in", "<h1>Sign in (stand-in)</h1><form method=\"get\">"
                    + "<input name=\"phoneNo\" placeholder=\"Mobile number\"><button type=\"submit\">Sign in</button></form>");
        }
        String token = hex(24);
        ssoTokens.put(token, new String[] {phone, String.valueOf(Instant.now().getEpochSecond() + OTP_SECONDS)});
        log.line("SSO token for " + phone + ": " + token);
        return new MockResponse().setResponseCode(302).setHeader("Location", "jiotranslate://callback?sso=" + token);
    }

    private MockResponse ssoLogin(Req r) {
        String[] sso = ssoTokens.remove(String.valueOf(r.str("token")));
        if (sso == null || Long.parseLong(sso[1]) < Instant.now().getEpochSecond()) {
            // Refused as a wrong one-time code is (400): a 401 tells the app its session ended.
            return json(400, map("customCode", 400, "message", "INVALID_TOKEN",
                    "errorsArray", List.of(map("property", "token", "message", "Invalid or expired token")),
                    "errors", "Invalid or expired token"));
        }
        return json(200, login(userFor(sso[0])));
    }

    private MockResponse refresh(Req r) {
        Session s = sessions.get(String.valueOf(r.str("refToken")));
        JsonObject claims = claims(r.str("jwt"));
        User u = s == null ? null : users.get(s.userId);
        if (s == null || s.refreshExpiry < Instant.now().getEpochSecond() || claims == null
                || !s.userId.equals(J.str(claims, "userId")) || u == null || u.deleted) {
            return json(401, map("customCode", 401, "message", "INVALID_REFRESH_TOKEN", "errors", "Invalid refresh token"));
        }
        sessions.remove(s.refToken);
        Map<String, Object> out = login(u);
        out.remove("success");
        out.remove("message");
        return json(200, out);
    }

    private MockResponse logout(Req r, User me) {
        String jwt = bare(r.header("Authorization"));
        revoked.add(jwt);
        sessions.values().removeIf(s -> s.jwt.equals(jwt));
        String deviceToken = r.str("deviceToken");
        me.devices.values().removeIf(d -> deviceToken != null && deviceToken.equals(J.str(d, "deviceToken")));
        return json(200, map("success", true));
    }

    private MockResponse exchangeToken(Req r, User me) {
        User u = authUser(r.str("jwt"), "app");
        if (u == null || !u.id.equals(me.id)) {
            return error(401, "UNAUTHORIZED", "Invalid token");
        }
        Map<String, Object> out = login(u);
        out.remove("success");
        out.remove("message");
        return json(200, out);
    }

    private User userFor(String phone) {
        String id = userByPhone.get(phone);
        if (id != null) {
            return users.get(id);
        }
        User u = new User();
        u.id = newId();
        u.phone = phone;
        u.cOn = now();
        users.put(u.id, u);
        userByPhone.put(phone, u.id);
        return u;
    }

    private Map<String, Object> login(User u) {
        long nowS = Instant.now().getEpochSecond();
        Session s = new Session();
        s.userId = u.id;
        s.jwt = sign(map("userId", u.id, "phoneNo", u.phone, "aud", "app", "iat", nowS, "exp", nowS + ACCESS_SECONDS,
                "jti", hex(8)));
        s.refToken = hex(32);
        s.refreshExpiry = nowS + REFRESH_SECONDS;
        sessions.put(s.refToken, s);
        return map("jwt", s.jwt, "jwt_expires_on", TIME.format(Instant.ofEpochSecond(nowS + ACCESS_SECONDS)),
                "refToken", s.refToken, "reftoken_expires_on", TIME.format(Instant.ofEpochSecond(s.refreshExpiry)),
                "success", true, "message", "Login successful");
    }

    private String engageToken(User me) {
        long nowS = Instant.now().getEpochSecond();
        return sign(map("userId", me.id, "phoneNo", me.phone, "aud", "jioengage", "iat", nowS, "exp", nowS + ACCESS_SECONDS));
    }

    /** Web-view SDK: accepts any valid token of ours found in a header or the body's jwt. */
    private MockResponse verifyEngageToken(Req r) {
        List<String> candidates = new ArrayList<>();
        for (String name : r.raw.getHeaders().names()) {
            candidates.add(r.header(name));
        }
        try {
            candidates.add(r.str("jwt"));
        } catch (RuntimeException e) {
            // not a JSON body
        }
        for (String c : candidates) {
            User u = authUser(c, null);
            if (u != null) {
                return json(200, map("success", true, "valid", true, "userId", u.id));
            }
        }
        return json(401, map("success", false, "valid", false, "message", "Token Expired!"));
    }

    private MockResponse engagePage(Req r) {
        User u = authUser(r.query.get("jwt"), null);
        if (u == null) {
            return StubBackend.html(401, "Learn", "<h1>Token Expired!</h1>");
        }
        return StubBackend.html(200, "Learn", "<h1>Learn</h1><p>Stand-in learning page for " + display(u) + ".</p>");
    }

    /** Test-only: marks a user premium ("jio") with POST, back to "non-jio" with DELETE. */
    private MockResponse premium(Req r, String who) {
        User u = users.get(who);
        if (u == null && phone(who) != null && userByPhone.containsKey(phone(who))) {
            u = users.get(userByPhone.get(phone(who)));
        }
        if (u == null) {
            return error(404, "USERNOTFOUND", "User not found");
        }
        u.networkType = r.method.equals("DELETE") ? "non-jio" : "jio";
        return json(200, profile(u));
    }

    // ---------------------------------------------------------------- JWT

    private String sign(Map<String, Object> claims) {
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        String head = enc.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = enc.encodeToString(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + enc.encodeToString(hmac(head + "." + body));
    }

    /** The payload of a token signed here (expired or not), else null. */
    private JsonObject claims(String token) {
        token = bare(token);
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        try {
            byte[] sig = Base64.getUrlDecoder().decode(parts[2]);
            if (!MessageDigest.isEqual(sig, hmac(parts[0] + "." + parts[1]))) {
                return null;
            }
            return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The live user of an unexpired, unrevoked token of the given audience (null = any). */
    private User authUser(String token, String audience) {
        JsonObject c = claims(token);
        if (c == null || revoked.contains(bare(token)) || c.get("exp").getAsLong() < Instant.now().getEpochSecond()
                || (audience != null && !audience.equals(J.str(c, "aud")))) {
            return null;
        }
        User u = users.get(J.str(c, "userId"));
        return u == null || u.deleted ? null : u;
    }

    private byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String bare(String token) {
        if (token == null) {
            return null;
        }
        token = token.trim();
        return token.regionMatches(true, 0, "Bearer ", 0, 7) ? token.substring(7).trim() : token;
    }

    // ---------------------------------------------------------------- profile

    private Map<String, Object> profile(User u) {
        return map("_id", u.id, "name", u.name, "lname", u.lname, "phoneNo", u.phone, "voiceType", u.voiceType,
                "language", u.language, "imageMeta", imageMeta(u), "enableReport", true, "networkType", u.networkType,
                "translateFeatureUsage", map("text_limit", usage(u, "text_limit", TEXT_LIMIT),
                        "voice_limit", usage(u, "voice_limit", VOICE_LIMIT),
                        "image_limit", usage(u, "image_limit", IMAGE_LIMIT),
                        "message_limit", usage(u, "message_limit", MESSAGE_LIMIT)));
    }

    private static Map<String, Object> usage(User u, String feature, int limit) {
        return map("limit", limit, "usageCount", u.usage.getOrDefault(feature, 0));
    }

    private Map<String, Object> imageMeta(User u) {
        if (u.pic == null) {
            return null;
        }
        return map("baseurl", base.get(), "filePath", "profilepic/" + u.id + "/profile.png",
                "path", "/api/profilepic/" + u.id + "/profile.png", "mOn", u.picMOn);
    }

    private MockResponse updateProfile(Req r, User me) {
        JsonObject b = r.json();
        if (b.has("name") && !b.get("name").isJsonNull()) {
            me.name = J.str(b, "name");
        }
        if (b.has("lname") && !b.get("lname").isJsonNull()) {
            me.lname = J.str(b, "lname");
        }
        if (b.has("voiceType") && !b.get("voiceType").isJsonNull()) {
            me.voiceType = J.str(b, "voiceType");
        }
        if (b.has("language") && !b.get("language").isJsonNull()) {
            me.language = J.str(b, "language");
        }
        return json(200, profile(me));
    }

    private MockResponse uploadPic(Req r, User me) throws java.io.IOException {
        MediaType type = MediaType.parse(String.valueOf(r.header("Content-Type")));
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null) {
            return error(400, "BAD_REQUEST", "Expected a multipart body with a part named file");
        }
        try (MultipartReader reader = new MultipartReader(new Buffer().write(r.body()), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                byte[] data = part.body().readByteArray();
                if (disposition.contains("name=\"file\"") && data.length > 0) {
                    String partType = part.headers().get("Content-Type");
                    me.pic = data;
                    me.picType = partType == null ? "image/jpeg" : partType;
                    me.picMOn = now();
                    return json(200, photoResponse(me));
                }
            }
        }
        return error(400, "BAD_REQUEST", "Expected a multipart body with a part named file");
    }

    private MockResponse removePic(User me) {
        me.pic = null;
        me.picType = null;
        me.picMOn = now();
        return json(200, photoResponse(me));
    }

    private Map<String, Object> photoResponse(User me) {
        Map<String, Object> meta = imageMeta(me);
        return map("profilePic", meta == null ? null : base.get() + meta.get("path"), "imageMeta", meta, "mOn", me.picMOn);
    }

    private MockResponse deleteAccount(Req r, User me) {
        if (!Boolean.TRUE.equals(J.bool(r.json(), "acknowledged"))) {
            return json(400, map("success", false, "message", "Deletion must be acknowledged"));
        }
        me.deleted = true;
        userByPhone.remove(me.phone);
        sessions.values().removeIf(s -> s.userId.equals(me.id));
        revoked.add(bare(r.header("Authorization")));
        feedback.add(map("userId", me.id, "accountDeleted", true, "yourFeedback", r.str("yourFeedback"), "at", now()));
        return json(200, map("success", true, "message", "Account deleted"));
    }

    private MockResponse captureFeedback(Req r, User me) {
        feedback.add(map("userId", me.id, "receivedAt", now(), "report", r.json()));
        log.line("Feedback from " + me.id + ": " + r.str("description"));
        return json(200, map("success", true, "message", "Feedback captured", "id", String.valueOf(feedback.size())));
    }

    /** Adds increaseBy (default 1) to the feature's usage; "count" is the amount added, as the client adds it locally. */
    private MockResponse featureUsage(Req r, User me) {
        String feature = r.str("featureName");
        Map<String, Integer> limits = Map.of("text_limit", TEXT_LIMIT, "voice_limit", VOICE_LIMIT,
                "image_limit", IMAGE_LIMIT, "message_limit", MESSAGE_LIMIT);
        if (feature == null || !limits.containsKey(feature)) {
            return error(400, "INVALID_FEATURE", "Unknown feature: " + feature);
        }
        String by = r.str("increaseBy");
        int increase = by == null ? 1 : Integer.parseInt(by);
        int total = me.usage.merge(feature, increase, Integer::sum);
        return json(200, map("success", true, "featureName", feature, "count", increase, "usageCount", total,
                "limit", limits.get(feature)));
    }

    private MockResponse registerDevice(Req r, User me) {
        JsonObject d = J.obj(r.json(), "deviceData");
        String deviceId = J.str(d, "deviceId");
        if (deviceId == null || J.str(d, "deviceToken") == null) {
            return json(400, map("success", false));
        }
        me.devices.put(deviceId, d);
        // Devices are only stored, and their tokens only logged. Nothing in this class pushes a
        // notification to them, so a callee hears of a call or message only through the socket
        // events sent here.
        log.line("Device token for " + me.id + ": " + J.str(d, "deviceToken"));
        return json(200, map("success", true));
    }

    // ---------------------------------------------------------------- contacts

    private MockResponse appendContacts(Req r, User me) {
        JsonArray contacts = r.json().has("contacts") ? r.json().getAsJsonArray("contacts") : new JsonArray();
        for (JsonElement e : contacts) {
            JsonObject c = e.getAsJsonObject();
            String phone = phone(J.str(c, "phoneNo"));
            if (phone != null) {
                me.book.put(phone, J.str(c, "name"));
            }
        }
        return json(200, map("success", true));
    }

    private MockResponse allContacts(User me) {
        List<Object> found = new ArrayList<>();
        for (String phone : me.book.keySet()) {
            String id = userByPhone.get(phone);
            if (id != null && !id.equals(me.id)) {
                found.add(syncContact(users.get(id)));
            }
        }
        return json(200, map("moreAvailable", false, "total", found.size(), "contacts", found, "users", found));
    }

    /** Finds users by number (any form the phone book holds) or by user id. */
    private MockResponse searchContacts(Req r) {
        String keyword = String.valueOf(r.query.get("keyword")).trim();
        String phone = phone(keyword);
        List<Object> found = new ArrayList<>();
        for (User u : users.values()) {
            if (!u.deleted && (u.id.equals(keyword) || u.phone.equals(phone))) {
                found.add(syncContact(u));
            }
        }
        return json(200, map("moreAvailable", false, "total", found.size(), "contacts", found, "users", found));
    }

    private Map<String, Object> syncContact(User u) {
        Map<String, Object> meta = imageMeta(u);
        return map("_id", u.id, "name", u.name, "lname", u.lname, "phoneNo", u.phone, "email", "",
                "profilePic", meta == null ? "" : base.get() + meta.get("path"));
    }

    // ---------------------------------------------------------------- chat

    private MockResponse listThreads(User me) {
        List<Object> out = convs.values().stream()
                // The translation history is kept in a conversation of its own; it is no chat.
                .filter(c -> c.members.contains(me.id) && !c.hiddenFor.contains(me.id) && !HISTORY_TAG.equals(c.tag))
                .sorted(Comparator.comparing((Conv c) -> c.mOn).reversed())
                .map(c -> threadJson(c, me))
                .collect(Collectors.toList());
        return json(200, map("totalCount", out.size(), "moreAvailable", false, "threads", out));
    }

    private MockResponse createThread(Req r, User me) {
        Set<String> members = new LinkedHashSet<>();
        members.add(me.id);
        members.addAll(J.strings(r.json(), "members"));
        for (String id : members) {
            if (!users.containsKey(id) || users.get(id).deleted) {
                return error(400, "USER_NOT_FOUND", "No such user: " + id);
            }
        }
        String name = r.str("name");
        String context = r.str("context");
        Conv conv = null;
        if (members.size() == 2 && name == null && context == null) {
            conv = oneToOne(members);
        }
        if (conv == null) {
            conv = newConv(me.id, new ArrayList<>(members), name == null ? "" : name, "");
            conv.context = context;
            List<String> admins = J.strings(r.json(), "admins");
            conv.admins = admins.isEmpty() ? List.of(me.id) : admins;
        }
        conv.hiddenFor.remove(me.id);
        List<Object> info = new ArrayList<>();
        for (String id : conv.members) {
            User u = users.get(id);
            info.add(map("isDataProtection", false, "lname", u.lname, "isDeleted", u.deleted, "isOTT", true,
                    "name", u.name, "_id", u.id, "phoneNo", u.phone, "status", "active"));
        }
        return json(200, map("members", info, "name", conv.name, "context", conv.context, "_id", conv.id,
                "admins", conv.admins, "status", "active"));
    }

    private Conv oneToOne(Set<String> members) {
        for (Conv c : convs.values()) {
            if (c.tag.isEmpty() && c.name.isEmpty() && c.members.size() == 2 && members.containsAll(c.members)) {
                return c;
            }
        }
        return null;
    }

    private Conv newConv(String creator, List<String> members, String name, String tag) {
        Conv c = new Conv();
        c.id = newId();
        c.createdBy = creator;
        c.members = members;
        c.admins = List.of(creator);
        c.name = name;
        c.tag = tag;
        c.cOn = now();
        c.mOn = c.cOn;
        convs.put(c.id, c);
        return c;
    }

    private MockResponse threadMessages(Req r, User me, Conv conv) {
        boolean system = !"false".equals(r.query.get("systemMsg"));
        List<Msg> visible = visible(conv, me, m -> system || !"system".equals(m.type));
        int offset = Math.max(0, r.intQuery("offset", 0));
        int limit = Math.max(1, r.intQuery("limit", 20));
        List<Object> page = visible.stream().skip(offset).limit(limit).map(m -> messageJson(m))
                .collect(Collectors.toList());
        long unread = visible.stream().filter(m -> m.rcpts.get(me.id).unread).count();
        return json(200, map("totalCount", visible.size(), "unreadCount", unread,
                "moreAvailable", offset + page.size() < visible.size(), "messages", page));
    }

    /** The thread's messages the user has not deleted, newest first. */
    private static List<Msg> visible(Conv conv, User me, Predicate<Msg> filter) {
        List<Msg> out = new ArrayList<>();
        for (int i = conv.msgs.size() - 1; i >= 0; i--) {
            Msg m = conv.msgs.get(i);
            Rcpt rc = m.rcpts.get(me.id);
            if (rc != null && !rc.deleted && filter.test(m)) {
                out.add(m);
            }
        }
        return out;
    }

    private MockResponse sendMessage(Req r, User me, Conv conv) {
        JsonObject mc = J.obj(r.json(), "messageComponent");
        String text = J.str(mc, "text");
        if ((text == null || text.isEmpty()) && J.str(mc, "textVoice") == null) {
            return json(400, map("success", false, "message", "Message text is required"));
        }
        Msg m = addMessage(conv, me.id, "text");
        m.text = text;
        m.textSource = J.str(mc, "textSource");
        m.textVoice = J.str(mc, "textVoice");
        Map<String, Object> out = messageJson(m);
        for (String id : conv.members) {
            if (!id.equals(me.id)) {
                sockets.send(id, "chatMessage", out);
            }
        }
        return json(200, out);
    }

    private Msg addMessage(Conv conv, String creator, String type) {
        Msg m = new Msg();
        m.id = newId();
        m.threadId = conv.id;
        m.createdBy = creator;
        m.type = type;
        m.cOn = now();
        m.mOn = m.cOn;
        for (String id : conv.members) {
            Rcpt rc = new Rcpt();
            rc.unread = !id.equals(creator);
            rc.status = id.equals(creator) ? "read" : sockets.online(id) ? "delivered" : "sent";
            m.rcpts.put(id, rc);
        }
        conv.msgs.add(m);
        conv.mOn = m.cOn;
        conv.hiddenFor.clear();
        return m;
    }

    /** Marks the given messages read; with previous=read also every older message of the thread. */
    private MockResponse markRead(Req r, User me, Conv conv) {
        Set<String> ids = new HashSet<>(J.strings(r.json(), "messageIds"));
        int last = -1;
        for (int i = 0; i < conv.msgs.size(); i++) {
            if (ids.contains(conv.msgs.get(i).id)) {
                last = i;
            }
        }
        boolean previous = "read".equals(r.query.get("previous"));
        for (int i = 0; i < conv.msgs.size(); i++) {
            Msg m = conv.msgs.get(i);
            Rcpt rc = m.rcpts.get(me.id);
            if (rc != null && (ids.contains(m.id) || (previous && i <= last))) {
                rc.unread = false;
                rc.status = "read";
            }
        }
        return json(200, map("success", true));
    }

    /** For me only (isUserSpecific), or for everyone: own messages (others' too with deleteOtherUsersMessages). */
    private MockResponse deleteMessages(Req r, User me, Conv conv) {
        Set<String> ids = new HashSet<>(J.strings(r.json(), "messageIds"));
        boolean forMeOnly = Boolean.TRUE.equals(J.bool(r.json(), "isUserSpecific"));
        boolean othersToo = Boolean.TRUE.equals(J.bool(r.json(), "deleteOtherUsersMessages"));
        List<String> forAll = new ArrayList<>();
        for (Msg m : conv.msgs) {
            if (!ids.contains(m.id) || m.rcpts.get(me.id) == null) {
                continue;
            }
            if (!forMeOnly && (m.createdBy.equals(me.id) || othersToo)) {
                m.status = "toBeDeleted";
                m.mOn = now();
                forAll.add(m.id);
            } else {
                m.rcpts.get(me.id).deleted = true;
            }
        }
        if (!forAll.isEmpty()) {
            Map<String, Object> update = map("action", "toBeDeleted", "journalId", newId(),
                    "messageIdsToBeUpdated", forAll, "threadId", conv.id);
            for (String id : conv.members) {
                if (!id.equals(me.id)) {
                    sockets.send(id, "chatMessageUpdate", update);
                }
            }
        }
        return json(200, map("success", true));
    }

    private MockResponse leaveThread(User me, Conv conv) {
        for (Msg m : conv.msgs) {
            Rcpt rc = m.rcpts.get(me.id);
            if (rc != null) {
                rc.deleted = true;
            }
        }
        conv.hiddenFor.add(me.id);
        return json(200, map("success", true));
    }

    private Map<String, Object> threadJson(Conv c, User me) {
        List<Object> members = new ArrayList<>();
        for (String id : c.members) {
            User u = users.get(id);
            Map<String, Object> meta = imageMeta(u);
            members.add(map("_id", u.id, "isOTT", true, "isDeleted", u.deleted, "lname", u.lname, "name", u.name,
                    "phoneNo", u.phone, "imageMeta", meta, "status", "active"));
        }
        List<Msg> visible = visible(c, me, m -> true);
        int unread = (int) visible.stream().filter(m -> m.rcpts.get(me.id).unread).count();
        Map<String, Object> last = null;
        if (!visible.isEmpty()) {
            Msg m = visible.get(0);
            Map<String, Object> mj = messageJson(m);
            User creator = users.get(m.createdBy);
            last = map("_id", m.id, "createdBy", m.createdBy, "creatorsName", creator.name,
                    "creatorsLName", creator.lname, "threadId", c.id, "status", m.status, "unreadCount", unread,
                    "type", m.type, "messageComponent", mj.get("messageComponent"), "recipients", mj.get("recipients"),
                    "systemComponent", map("usersAdded", List.of(), "usersRemoved", List.of(), "recordingUrl", List.of(),
                            "callDetails", m.callDetails),
                    "cOn", m.cOn, "mOn", m.mOn, "__v", 0);
        }
        return map("_id", c.id, "createdBy", c.createdBy, "name", c.name, "context", c.context, "members", members,
                "admins", c.admins, "status", "active", "isRestrictedChat", false, "numberOfAttachments", 0,
                "cOn", c.cOn, "mOn", c.mOn, "__v", 0, "lastMessageId", visible.isEmpty() ? "" : visible.get(0).id,
                "unreadCount", unread, "lastMessage", last, "isFavourite", false, "tag", c.tag);
    }

    private Map<String, Object> messageJson(Msg m) {
        User creator = users.get(m.createdBy);
        List<Object> recipients = new ArrayList<>();
        m.rcpts.forEach((id, rc) -> recipients.add(map("messageId", m.id, "userId", id, "status", rc.status,
                "unread", rc.unread, "deleted", rc.deleted)));
        return map("_id", m.id, "status", m.status, "type", m.type, "createdBy", m.createdBy, "threadId", m.threadId,
                "tenantId", "stub", "cOn", m.cOn, "mOn", m.mOn, "creatorsName", creator.name,
                "creatorsLName", creator.lname, "creatorsEmail", "", "creatorsphoneNo", creator.phone,
                "messageComponent", map("text", m.text, "attachments", List.of(), "textSource", m.textSource,
                        "textVoice", m.textVoice),
                "systemComponent", m.callDetails == null ? null : map("message", "call", "usersAdded", List.of(),
                        "usersRemoved", List.of(), "callDetails", m.callDetails),
                "recipients", recipients);
    }

    // ---------------------------------------------------------------- history and favourites

    private Conv historyConv(User me) {
        if (me.historyConvId == null) {
            me.historyConvId = newConv(me.id, new ArrayList<>(List.of(me.id)), "Translation history", HISTORY_TAG).id;
        }
        return convs.get(me.historyConvId);
    }

    private MockResponse saveHistory(Req r, User me) {
        String source = r.str("sourceText");
        if (source == null || source.isEmpty()) {
            return json(400, map("success", false, "message", "sourceText is required"));
        }
        Msg m = addMessage(historyConv(me), me.id, "text");
        m.text = source;
        m.translatedText = String.valueOf(r.str("translatedText"));
        m.textSource = r.str("sourceLanguage");
        m.textTarget = r.str("targetLanguage");
        return json(200, map("success", true, "message", "Saved", "data", map("messageId", m.id)));
    }

    /** from/to are dates (yyyy-MM-dd, dd/MM/yyyy, ISO instant or epoch ms) or else source/target language names. */
    private MockResponse listHistory(Req r, User me, boolean favouritesOnly) {
        String from = r.query.get("from");
        String to = r.query.get("to");
        Predicate<Msg> filter = m -> !favouritesOnly || m.rcpts.get(me.id).favourite;
        filter = filter.and(rangeOrLanguage(from, to));
        List<Msg> entries = visible(historyConv(me), me, filter);
        int offset = Math.max(0, r.intQuery("offset", 0));
        int limit = Math.max(1, r.intQuery("limit", 20));
        List<Object> page = entries.stream().skip(offset).limit(limit).map(m -> historyJson(m, me))
                .collect(Collectors.toList());
        return json(200, map("moreAvailable", offset + page.size() < entries.size(), "totalCount", entries.size(),
                "data", page));
    }

    private MockResponse deleteHistory(Req r, User me) {
        JsonObject b = r.json();
        List<String> ids = J.strings(b, "messageIds");
        String from = J.str(b, "from");
        String to = J.str(b, "to");
        boolean all = Boolean.TRUE.equals(J.bool(b, "deleteAll")) || (ids.isEmpty() && empty(from) && empty(to));
        Predicate<Msg> filter = all ? m -> true : ids.isEmpty() ? rangeOrLanguage(from, to) : m -> ids.contains(m.id);
        List<Msg> targets = visible(historyConv(me), me, filter);
        targets.forEach(m -> m.rcpts.get(me.id).deleted = true);
        return json(200, map("success", true, "message", "Deleted " + targets.size() + " entries"));
    }

    private MockResponse toggleFavourite(Req r, User me) {
        String id = r.str("messageId");
        for (Msg m : visible(historyConv(me), me, m -> m.id.equals(id))) {
            m.rcpts.get(me.id).favourite = Boolean.TRUE.equals(J.bool(r.json(), "favourite"));
            m.mOn = now();
            return json(200, map("success", true, "message", m.rcpts.get(me.id).favourite ? "Added to favourites"
                    : "Removed from favourites", "data", map("messageId", m.id)));
        }
        return json(404, map("success", false, "message", "No such history entry"));
    }

    private Map<String, Object> historyJson(Msg m, User me) {
        Rcpt rc = m.rcpts.get(me.id);
        return map("_id", m.id, "createdBy", m.createdBy, "creatorsName", me.name, "tag", HISTORY_TAG,
                "threadId", m.threadId, "status", m.status, "unreadCount", 0, "type", m.type,
                "messageComponent", map("text", m.text, "translatedText", m.translatedText, "textSource", m.textSource,
                        "textTarget", m.textTarget),
                "recipients", List.of(map("userId", me.id, "unread", false, "deleted", rc.deleted, "status", "read",
                        "favourite", rc.favourite)),
                "cOn", m.cOn, "mOn", m.mOn);
    }

    private static Predicate<Msg> rangeOrLanguage(String from, String to) {
        Instant start = date(from, false);
        Instant end = date(to, true);
        Predicate<Msg> p = m -> true;
        if (!empty(from)) {
            p = p.and(start != null ? m -> !Instant.parse(m.cOn).isBefore(start) : m -> from.equalsIgnoreCase(m.textSource));
        }
        if (!empty(to)) {
            p = p.and(end != null ? m -> Instant.parse(m.cOn).isBefore(end) : m -> to.equalsIgnoreCase(m.textTarget));
        }
        return p;
    }

    /** A date's start, or for an end bound the start of the next day; null if the text is no date. */
    private static Instant date(String s, boolean end) {
        if (empty(s)) {
            return null;
        }
        s = s.trim();
        try {
            return Instant.ofEpochMilli(Long.parseLong(s));
        } catch (NumberFormatException ignored) {
            // not epoch milliseconds
        }
        try {
            return Instant.parse(s);
        } catch (RuntimeException ignored) {
            // not an instant
        }
        for (String pattern : List.of("yyyy-MM-dd", "dd/MM/yyyy", "dd-MM-yyyy")) {
            try {
                LocalDate d = LocalDate.parse(s, DateTimeFormatter.ofPattern(pattern));
                return (end ? d.plusDays(1) : d).atStartOfDay(ZoneId.systemDefault()).toInstant();
            } catch (RuntimeException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- calls

    private MockResponse startCall(Req r, User me) {
        JsonObject d = J.obj(r.json(), "data");
        List<String> callees = J.strings(d, "users");
        callees.remove(me.id);
        if (callees.isEmpty()) {
            return error(400, "BAD_REQUEST", "No users to call");
        }
        for (String id : callees) {
            if (!users.containsKey(id) || users.get(id).deleted) {
                return error(400, "USER_NOT_FOUND", "No such user: " + id);
            }
        }
        CallRec c = new CallRec();
        c.id = newId();
        c.meetingId = digits(10);
        c.ownerId = me.id;
        c.ownerField = empty(J.str(d, "owner")) ? me.id : J.str(d, "owner");
        c.title = empty(J.str(d, "title")) ? display(me) : J.str(d, "title");
        c.start = now();
        c.members.add(me.id);
        c.members.addAll(callees);
        c.status.put(me.id, "joined");
        List<Object> statusArr = new ArrayList<>();
        for (String id : callees) {
            User u = users.get(id);
            c.status.put(id, "calling");
            statusArr.add(map("_id", u.id, "name", u.name, "lname", u.lname, "phoneNo", u.phone,
                    "status", sockets.online(id) ? "online" : "offline"));
            sockets.send(id, "call", map("jiomeetId", c.meetingId, "owner_name", me.name, "owner_lname", me.lname,
                    "owner_id", me.id, "historyId", c.id, "owner_phoneNo", me.phone, "owner", c.ownerField));
        }
        calls.put(c.id, c);
        return json(200, map("historyId", c.id, "topic", c.title, "userStatusArr", statusArr, "startTime", c.start,
                "isSCIOfficial", false, "isScheduledMeeting", false, "meetingId", c.meetingId));
    }

    private MockResponse acceptCall(Req r, User me) {
        JsonObject d = J.obj(r.json(), "data");
        CallRec c = call(J.str(d, "historyId"), me);
        if (c == null) {
            return error(404, "CALL_NOT_FOUND", "No such call");
        }
        String status = empty(J.str(d, "status")) ? "accepted" : J.str(d, "status");
        c.status.put(me.id, status);
        if (status.equals("accepted") && !c.accepted) {
            c.accepted = true;
            c.acceptedAt = Instant.now();
        }
        Map<String, Object> event = map("historyId", c.id, "status", status, "userId", me.id,
                "userIds", J.strings(d, "userIds"), "journalId", newId());
        for (String id : c.members) {
            if (!id.equals(me.id)) {
                sockets.send(id, "callAccept", event);
            }
        }
        return json(200, map("startTime", c.start));
    }

    /** /api/generic and /api/callNotification: relays a generic event; a rejection or busy answer ends the call. */
    private MockResponse genericEvent(Req r, User me, boolean generic) {
        JsonObject d = J.obj(r.json(), "data");
        String type = J.str(d, "eventType");
        if (empty(type)) {
            return error(400, "BAD_REQUEST", "eventType is required");
        }
        CallRec c = call(J.str(d, "historyId"), me);
        Set<String> to = new LinkedHashSet<>(J.strings(d, "userIds"));
        if (to.isEmpty() && c != null) {
            to.addAll(c.members);
        }
        to.remove(me.id);
        Map<String, Object> event = map("eventType", type, "historyId", c == null ? J.str(d, "historyId") : c.id,
                "name", empty(J.str(d, "name")) ? display(me) : J.str(d, "name"),
                "ownId", empty(J.str(d, "ownId")) ? me.id : J.str(d, "ownId"),
                "phoneNo", empty(J.str(d, "phoneNo")) ? me.phone : J.str(d, "phoneNo"),
                "userId", empty(J.str(d, "userId")) ? me.id : J.str(d, "userId"),
                "userIds", new ArrayList<>(to), "message", J.str(d, "message"), "language", J.str(d, "language"),
                "gender", J.str(d, "gender"));
        for (String id : to) {
            sockets.send(id, "generic", event);
        }
        if (c != null && generic) {
            switch (type) {
                case "CALL_RECEIVED" -> c.status.put(me.id, "ringing");
                case "CallCutNotification", "InAnotherCallNotification" -> {
                    c.status.put(me.id, type.equals("CallCutNotification") ? "rejected" : "busy");
                    endCall(c, me.id, false);
                }
                default -> {
                }
            }
        }
        return json(200, map("startTime", c == null ? now() : c.start));
    }

    private MockResponse disconnectActive(User me) {
        for (CallRec c : new ArrayList<>(calls.values())) {
            if (c.active && c.members.contains(me.id)) {
                c.status.put(me.id, "left");
                endCall(c, me.id, true);
            }
        }
        return json(200, map("startTime", now()));
    }

    private MockResponse leaveAll(Req r, User me) {
        CallRec c = call(r.str("historyId"), me);
        if (c == null) {
            return json(404, map("status", "failed"));
        }
        c.status.put(me.id, "left");
        long stillIn = c.members.stream().filter(id -> Set.of("joined", "accepted").contains(c.status.get(id))).count();
        if (stillIn < 2) {
            endCall(c, me.id, true);
        }
        return json(200, map("status", "success"));
    }

    private MockResponse userEngaged(Req r, User me) {
        CallRec c = call(J.str(J.obj(r.json(), "data"), "historyId"), me);
        if (c == null) {
            return json(404, map("success", false));
        }
        c.status.put(me.id, "joined");
        return json(200, map("success", true));
    }

    /** usePersonal true: the user's own lasting room; otherwise a new room each time. */
    private MockResponse getRoom(Req r, User me) {
        boolean personal = Boolean.TRUE.equals(J.bool(r.json(), "usePersonal"));
        String[] room = personal && me.room != null ? me.room : new String[] {newId(), digits(10), hex(6), digits(5)};
        if (personal) {
            me.room = room;
        }
        // handle routes no /room/ path, so this URL answers 404. The gateway and private IPs are
        // fixed loopback values, and no media room exists behind the random ids.
        String url = base.get() + "/room/" + room[1];
        return json(200, map("_id", room[0], "roomID", room[1], "roomKey", room[2], "roomUrl", url,
                "extension", room[1], "gatewayip", "127.0.0.1", "dial_in_no", "", "private_ip", "127.0.0.1",
                "jiomeetId", room[1], "vpin", room[3], "isPinEnabled", false, "roomPIN", room[3],
                "roomid", room[1], "roomkey", room[2], "roomurl", url, "roomStatus", "unlocked", "mediaEngine", "",
                "agoraUid", 0, "speakerCount", 0, "deviceIds", new ArrayList<>(me.devices.keySet()),
                "forBetaTesting", false, "startTime", now(), "endTime", ""));
    }

    /** callCategory outgoing/incoming/missed filters; anything else lists all; newest first. */
    private MockResponse recentCalls(Req r, User me) {
        String category = String.valueOf(r.query.get("callCategory")).toLowerCase();
        List<CallRec> mine = new ArrayList<>();
        List<CallRec> all = new ArrayList<>(calls.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            CallRec c = all.get(i);
            if (c.members.contains(me.id) && !c.hiddenFor.contains(me.id)
                    && (!Set.of("outgoing", "incoming", "missed").contains(category) || callType(c, me).equals(category))) {
                mine.add(c);
            }
        }
        int offset = Math.max(0, r.intQuery("offset", 0));
        int limit = Math.max(1, r.intQuery("limit", 20));
        List<Object> page = mine.stream().skip(offset).limit(limit).map(c -> callJson(c, me)).collect(Collectors.toList());
        return json(200, map("totalCount", mine.size(), "moreAvailable", offset + page.size() < mine.size(),
                "callHistory", page));
    }

    private MockResponse deleteCallLog(Req r, User me) {
        for (String id : J.strings(r.json(), "historyIds")) {
            CallRec c = calls.get(id);
            if (c != null && c.members.contains(me.id)) {
                c.hiddenFor.add(me.id);
            }
        }
        return json(200, map("success", true));
    }

    private CallRec call(String historyId, User me) {
        CallRec c = historyId == null ? null : calls.get(historyId);
        return c != null && c.members.contains(me.id) ? c : null;
    }

    private static String callType(CallRec c, User me) {
        if (c.ownerId.equals(me.id)) {
            return "outgoing";
        }
        return c.accepted && !Set.of("rejected", "busy", "calling", "ringing").contains(c.status.get(me.id))
                ? "incoming" : "missed";
    }

    private Map<String, Object> callJson(CallRec c, User me) {
        User owner = users.get(c.ownerId);
        List<Object> members = new ArrayList<>();
        for (String id : c.members) {
            User u = users.get(id);
            members.add(map("userId", u.id, "type", "user", "phoneNo", u.phone, "name", u.name, "lname", u.lname,
                    "callRole", id.equals(c.ownerId) ? "host" : "participant", "status", c.status.get(id),
                    "inAnActiveCall", c.active && "joined".equals(c.status.get(id)), "isFavourite", false,
                    "imageMeta", imageMeta(u)));
        }
        String type = callType(c, me);
        return map("_id", c.id, "title", c.title, "roomId", c.meetingId, "userId", c.ownerId, "groupId", "",
                "isActive", c.active, "groupModified", false, "startMeeting", c.start, "manualIps", List.of(),
                "jiomeetId", c.meetingId, "isOneToOne", c.members.size() == 2, "isCurrentlyRecording", false,
                "isRecordedFlag", false, "endMeeting", c.end == null ? "" : c.end, "cOn", c.start,
                "mOn", c.end == null ? c.start : c.end, "isPersonal", false, "forScheduledMeeting", false,
                "isPinEnabled", false, "roomPIN", "", "ownerName", display(owner), "ownerPhoneNo", owner.phone,
                "ownerEmailId", "", "ownerTenantId", "stub", "isMissedCall", type.equals("missed"),
                "members", members, "typeOfCall", type);
    }

    /** Ends a call once: callFinish to the others (unless the caller's event already told them) and a call entry in the 1:1 chat. */
    private void endCall(CallRec c, String byUser, boolean sendFinish) {
        if (!c.active) {
            return;
        }
        c.active = false;
        c.end = now();
        if (sendFinish) {
            Map<String, Object> finish = map("isFinished", true, "host", c.ownerId, "dropExisting", false,
                    "meetingId", c.meetingId, "journalId", newId());
            for (String id : c.members) {
                if (!id.equals(byUser)) {
                    sockets.send(id, "callFinish", finish);
                }
            }
        }
        if (c.members.size() == 2) {
            Set<String> pair = new LinkedHashSet<>(c.members);
            Conv conv = oneToOne(pair);
            if (conv == null) {
                conv = newConv(c.ownerId, new ArrayList<>(pair), "", "");
            }
            Msg m = addMessage(conv, c.ownerId, "system");
            long seconds = c.acceptedAt == null ? 0 : Instant.now().getEpochSecond() - c.acceptedAt.getEpochSecond();
            m.callDetails = map("historyId", c.id, "startTime", c.start, "endTime", c.end,
                    "callDuration", (int) seconds, "callerId", c.ownerId);
            Map<String, Object> out = messageJson(m);
            for (String id : c.members) {
                sockets.send(id, "chatMessageSystem", out);
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Digits of a number, "+91"/"91" country prefix dropped when more than ten digits remain; null if not 10-14 digits. */
    static String phone(String raw) {
        if (raw == null) {
            return null;
        }
        String digits = raw.replaceAll("[^0-9]", "");
        if (digits.length() > 10 && digits.startsWith("91")) {
            digits = digits.substring(2);
        }
        if (digits.startsWith("0") && digits.length() > 10) {
            digits = digits.substring(1);
        }
        return digits.length() >= 10 && digits.length() <= 14 ? digits : null;
    }

    private static String display(User u) {
        String n = (u.name + " " + u.lname).trim();
        return n.isEmpty() ? u.phone : n;
    }

    private static boolean empty(String s) {
        return s == null || s.isBlank();
    }

    private static MockResponse error(int code, String message, String errors) {
        return json(code, map("customCode", code, "message", message, "errors", errors));
    }

    private static String now() {
        return TIME.format(Instant.now());
    }

    /** 24 hex characters, like the backend's object ids: seconds, then a counter and random bits. */
    private String newId() {
        return String.format("%08x%06x%010x", Instant.now().getEpochSecond(), ++idCounter & 0xffffff,
                random.nextLong() & 0xffffffffffL);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        sb.append(1 + random.nextInt(9));
        while (sb.length() < n) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
