// Stand-in for the cloud-functions HTTP API (every call to /arion), which can't be had here: a small server on 127.0.0.1
// that does each action for real against the Firestore, Auth and Messaging stand-ins of this process.
package com.lanmenia.stub;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.AuthBackend;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.messaging.MessagingBackend;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * POST /arion with a JSON body whose "action" names the operation, GET /arion for the profiles of
 * the caller's conversations. The caller is the uid of the bearer ID token (401 otherwise), except
 * for request_auth, verify_auth and the preset catalogue.
 */
public final class CloudFunctionsServer {
    public static final int DEFAULT_PORT = 8089;
    private static final List<String> LANGS = Arrays.asList("EN", "RU", "ES", "ZH", "PT", "PL", "DE");
    private static final String BLOCKED = "BLOCKED";
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    private static final Map<String, String> pendingCodes = new ConcurrentHashMap<>();
    private static final Map<String, String> devices = new ConcurrentHashMap<>();
    private static JsonObject data;
    private static HttpServer server;

    private CloudFunctionsServer() {
    }

    private static final String SERVER_PROPERTY = "cloud-functions-stand-in";

    public static void start() {
        start(DEFAULT_PORT);
    }

    public static synchronized void start(int port) {
        // Robolectric loads this class once per test configuration: a server another loader started goes first.
        Object other = System.getProperties().get(SERVER_PROPERTY);
        if (server != null && other == server) return;
        if (other instanceof HttpServer) ((HttpServer) other).stop(0);
        try {
            // The server listens on the loopback address only, so only this machine can call it,
            // unlike the hosted functions.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Cloud functions stand-in can't listen on port " + port, e);
        }
        server.createContext("/", CloudFunctionsServer::handle);
        server.start();
        System.getProperties().put(SERVER_PROPERTY, server);
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        System.getProperties().remove(SERVER_PROPERTY, server);
        server = null;
    }

    /** The last code "sent" by request_auth to this phone number, or null. */
    public static String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    private static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        try {
            if (!"/arion".equals(exchange.getRequestURI().getPath())) throw new Fail(404, "Not found");
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if ("GET".equals(exchange.getRequestMethod())) {
                body = conversationProfiles(caller(auth));
            } else if ("POST".equals(exchange.getRequestMethod())) {
                body = post(JsonParser.parseString(read(exchange.getRequestBody())).getAsJsonObject(), auth);
            } else {
                throw new Fail(405, "Method not allowed");
            }
        } catch (Fail f) {
            status = f.status;
            body = m("error", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = e instanceof IllegalStateException || e instanceof com.google.gson.JsonParseException ? 400 : 500;
            body = m("error", String.valueOf(e));
        }
        byte[] out = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return bytes.toString("UTF-8");
    }

    private static Object post(JsonObject q, String auth) {
        String action = s(q, "action");
        switch (String.valueOf(action)) {
            case "request_auth": return requestAuth(s(q, "phone_number"));
            case "verify_auth": return verifyAuth(s(q, "phone_number"), s(q, "code"));
            case "preset_emojis_v2": return m("count", (long) data().getAsJsonArray("emojis").size(), "emojis", data().get("emojis"));
            case "preset_categories": return m("categories", data().get("categories"));
            case "preset_messages": return presets("messages", q);
            case "preset_personalities": return presets("personalities", q);
        }
        String uid = caller(auth);
        switch (String.valueOf(action)) {
            case "update_personal_info": return updatePersonalInfo(uid, q);
            case "add_device": return addDevice(uid, s(q, "token"));
            case "create_room": return createRoom(uid, s(q, "userId"), q.has("anonymous") && q.get("anonymous").getAsBoolean());
            case "delete_room": return deleteRoom(uid, s(q, "room_id"));
            case "block_user": return setBlocked(uid, s(q, "room_id"), true);
            case "unblock_user": return setBlocked(uid, s(q, "room_id"), false);
            case "unblock_user_by_id": return unblockById(uid, s(q, "user_id"));
            case "block_list": return blockList(uid);
            case "send_message": return sendMessage(uid, s(q, "room_id"), q.getAsJsonObject("request"));
            case "delete_message": return deleteMessage(uid, s(q, "message_id"), s(q, "room_id"));
            case "create_reveal":
            case "approve_reveal":
            case "decline_reveal":
            case "cancel_reveal": return reveal(uid, action, s(q, "room_id"));
            case "profile_from_number": return profileFromNumber(uid, s(q, "number"));
            case "profiles_from_numbers": return profilesFromNumbers(uid, q.getAsJsonArray("numbers"));
            case "negative_status": return negativeStatus(uid, s(q, "target_user_id"));
            case "invite_user_new": return invite(uid, q);
            case "delete_account": return deleteAccount(uid, q.has("ignore_invites") && q.get("ignore_invites").getAsBoolean());
            default: throw new Fail(400, "Unknown action: " + action);
        }
    }

    // ------------------------------------------------ auth

    private static Object requestAuth(String phone) {
        if (phone == null || phone.isEmpty()) throw new Fail(400, "No phone number");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        lastCodes.put(phone, code);
        pendingCodes.put(phone, code);
        // No SMS is sent: the code is only printed and kept for lastCode.
        System.out.println("SMS to " + phone + ": " + code);
        return m();
    }

    private static Object verifyAuth(String phone, String code) {
        if (phone == null || code == null || !code.equals(pendingCodes.get(phone))) throw new Fail(401, "Wrong code");
        pendingCodes.remove(phone);
        DocumentSnapshot user = userByPhone(phone);
        return m("token", AuthBackend.createCustomToken(user != null ? user.getId() : uidForPhone(phone)));
    }

    /** A stable uid for a number nobody has yet, so an invite and a later sign-in meet in one document. */
    private static String uidForPhone(String phone) {
        try {
            StringBuilder uid = new StringBuilder("u");
            for (byte b : MessageDigest.getInstance("SHA-256").digest(phone.getBytes(StandardCharsets.UTF_8))) {
                uid.append(String.format("%02x", b));
            }
            return uid.substring(0, 28);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String caller(String auth) {
        String uid = auth != null && auth.startsWith("Bearer ") ? AuthBackend.uidForIdToken(auth.substring(7)) : null;
        if (uid == null) throw new Fail(401, "Unauthorized");
        return uid;
    }

    // ------------------------------------------------ users

    private static Object updatePersonalInfo(String uid, JsonObject q) {
        Map<String, Object> info = new HashMap<>();
        for (String key : new String[]{"first_name", "last_name", "gender", "phone_number"}) {
            if (s(q, key) != null) info.put(key, s(q, key));
        }
        users().document(uid).set(m("personal_info", info), com.google.firebase.firestore.SetOptions.merge());
        return m();
    }

    private static Object addDevice(String uid, String token) {
        if (token == null || token.isEmpty()) throw new Fail(400, "No token");
        devices.put(token, uid);
        return m();
    }

    private static Object profileFromNumber(String uid, String number) {
        DocumentSnapshot user = number == null ? null : userByPhone(number);
        if (user == null || !registered(user.getData())) return m("shall_invite", true);
        return m("shall_invite", false, "userProfile", profile(user.getId(), user.getData(), true, blocks(uid, true)));
    }

    private static Object profilesFromNumbers(String uid, JsonArray numbers) {
        Set<String> wanted = new HashSet<>();
        if (numbers != null) for (JsonElement n : numbers) wanted.add(n.getAsString());
        Set<String> blockers = blocks(uid, false);
        Set<String> blocked = blocks(uid, true);
        List<Object> invalid = new ArrayList<>();
        List<Object> profiles = new ArrayList<>();
        for (DocumentSnapshot user : docs(users())) {
            Map<String, Object> doc = user.getData();
            String phone = phoneOf(doc);
            if (phone == null || !wanted.contains(phone)) continue;
            if (Boolean.FALSE.equals(doc.get("wants_receive_sms")) || blockers.contains(user.getId())) invalid.add(phone);
            else if (registered(doc)) profiles.add(profile(user.getId(), doc, true, blocked));
        }
        return m("invalidNumbers", invalid, "profiles", profiles);
    }

    private static Object conversationProfiles(String uid) {
        Map<String, Boolean> others = new LinkedHashMap<>();
        for (DocumentSnapshot room : myRooms(uid)) {
            Map<String, Object> r = room.getData();
            String other = other(r, uid);
            Map<String, Object> info = info(r, other);
            if (info == null) continue;
            Boolean open = others.get(other);
            others.put(other, Boolean.TRUE.equals(open) || !anonymous(info));
        }
        Set<String> blocked = blocks(uid, true);
        List<Object> result = new ArrayList<>();
        for (Map.Entry<String, Boolean> e : others.entrySet()) {
            Map<String, Object> doc = users().document(e.getKey()).get().getResult().getData();
            if (doc != null && doc.get("personal_info") != null) result.add(profile(e.getKey(), doc, e.getValue(), blocked));
        }
        return result;
    }

    /** personal_info is left empty for a user who is still anonymous to the caller. */
    private static Map<String, Object> profile(String id, Map<String, Object> doc, boolean full, Set<String> blocked) {
        @SuppressWarnings("unchecked")
        Map<String, Object> info = full && doc.get("personal_info") != null ? (Map<String, Object>) json(doc.get("personal_info")) : new HashMap<>();
        info.putIfAbsent("accepted_terms", false);
        return m("userId", id, "account_status", doc.get("account_status"), "reg_date", json(doc.get("reg_date")),
                "currentUserBlockedTarget", blocked.contains(id), "last_activity_date", json(doc.get("last_activity_date")),
                "subscription_expire_timestamp", json(doc.get("subscription_expire_timestamp")), "personal_info", info);
    }

    private static Object deleteAccount(String uid, boolean ignoreInvites) {
        Map<String, Object> doc = users().document(uid).get().getResult().getData();
        for (DocumentSnapshot room : myRooms(uid)) {
            Map<String, Object> r = room.getData();
            List<String> members = users(r);
            members.set(members.indexOf(uid), "deleted:" + uid);
            r.put("users", members);
            map(r.get("userInfo")).remove(uid);
            room.getReference().set(r);
        }
        users().document(uid).set(m("wants_receive_sms", !ignoreInvites, "phone_number", doc == null ? null : phoneOf(doc)));
        devices.values().removeAll(Collections.singleton(uid));
        return m();
    }

    private static DocumentSnapshot userByPhone(String phone) {
        DocumentSnapshot found = null;
        for (DocumentSnapshot user : docs(users())) {
            if (!phone.equals(phoneOf(user.getData()))) continue;
            if (registered(user.getData())) return user;
            found = user;
        }
        return found;
    }

    private static String phoneOf(Map<String, Object> doc) {
        Map<String, Object> info = map(doc.get("personal_info"));
        return (String) (info != null ? info.get("phone_number") : doc.get("phone_number"));
    }

    private static boolean registered(Map<String, Object> doc) {
        return "REGISTERED".equals(doc.get("account_status")) && !doc.containsKey("wants_receive_sms");
    }

    /** byMe: users the caller has blocked; otherwise users who have blocked the caller. */
    private static Set<String> blocks(String uid, boolean byMe) {
        Set<String> result = new HashSet<>();
        for (DocumentSnapshot room : myRooms(uid)) {
            Map<String, Object> r = room.getData();
            String other = other(r, uid);
            Map<String, Object> info = info(r, byMe ? uid : other);
            if (other != null && info != null && BLOCKED.equals(info.get("chatStatus"))) result.add(other);
        }
        return result;
    }

    // ------------------------------------------------ rooms

    private static Object createRoom(String uid, String target, boolean anonymous) {
        Map<String, Object> user = target == null ? null : users().document(target).get().getResult().getData();
        if (user == null || user.containsKey("wants_receive_sms") || target.equals(uid)) throw new Fail(404, "No such user");
        String roomId = roomWith(uid, target, anonymous);
        Map<String, Object> r = rooms().document(roomId).get().getResult().getData();
        return m("roomId", roomId, "userInfo", json(r.get("userInfo")), "users", r.get("users"), "timestamp", json(r.get("timestamp")));
    }

    /** The caller's open room with target, or a new one. */
    private static String roomWith(String uid, String target, boolean anonymous) {
        for (DocumentSnapshot room : myRooms(uid)) {
            Map<String, Object> r = room.getData();
            if (target.equals(other(r, uid)) && info(r, target) != null && available(info(r, uid))) return room.getId();
        }
        Timestamp now = Timestamp.now();
        Map<String, Object> userInfo = m(uid, newUserInfo(uid, anonymous ? "CLOSED" : "OPENED", now),
                target, newUserInfo(target, "OPENED", now));
        String roomId = newId();
        rooms().document(roomId).set(m("users", new ArrayList<>(Arrays.asList(uid, target)), "timestamp", now, "userInfo", userInfo));
        return roomId;
    }

    private static Map<String, Object> newUserInfo(String uid, String profileStatus, Timestamp now) {
        JsonArray names = data().getAsJsonArray("nicknames");
        return m("userId", uid, "chatStatus", "ALLOW", "profileStatus", profileStatus,
                "nickName", names.get(RANDOM.nextInt(names.size())).getAsString(), "unViewedMessages", 0L, "timestamp", now);
    }

    private static Object deleteRoom(String uid, String roomId) {
        room(uid, roomId);
        for (DocumentSnapshot message : docs(messages(roomId))) {
            List<String> available = strings(message.get("availableFor"));
            if (available.remove(uid)) message.getReference().update(m("availableFor", available));
        }
        update(roomId, ui(uid, "chatStatus"), "REMOVED", ui(uid, "unViewedMessages"), 0L, ui(uid, "lastMessage"), null);
        return m();
    }

    private static Object setBlocked(String uid, String roomId, boolean blocked) {
        room(uid, roomId);
        update(roomId, ui(uid, "chatStatus"), blocked ? BLOCKED : "ALLOW", ui(uid, "blockTime"), blocked ? Timestamp.now() : null);
        return m();
    }

    private static Object unblockById(String uid, String target) {
        for (DocumentSnapshot room : myRooms(uid)) {
            Map<String, Object> r = room.getData();
            Map<String, Object> info = info(r, uid);
            if (target != null && target.equals(other(r, uid)) && info != null && BLOCKED.equals(info.get("chatStatus"))) {
                update(room.getId(), ui(uid, "chatStatus"), "ALLOW", ui(uid, "blockTime"), null);
            }
        }
        return m();
    }

    private static Object blockList(String uid) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (DocumentSnapshot room : myRooms(uid)) {
            Map<String, Object> r = room.getData();
            Map<String, Object> mine = info(r, uid);
            String other = other(r, uid);
            Map<String, Object> theirs = info(r, other);
            if (mine == null || theirs == null || !BLOCKED.equals(mine.get("chatStatus"))) continue;
            Object time = mine.get("blockTime") != null ? mine.get("blockTime") : r.get("timestamp");
            Map<String, Object> entry = m("block_time", json(time), "anonymous", anonymous(theirs), "room_id", room.getId(),
                    "display_name", theirs.get("nickName"));
            Map<String, Object> doc = users().document(other).get().getResult().getData();
            Map<String, Object> info = doc == null ? null : map(doc.get("personal_info"));
            if (!anonymous(theirs) && info != null) {
                String name = (String) info.get("first_name");
                if (info.get("last_name") != null) name = name == null ? (String) info.get("last_name") : name + " " + info.get("last_name");
                entry.putAll(m("display_name", name != null ? name : info.get("phone_number"),
                        "phone_number", info.get("phone_number"), "photo_url", info.get("photo_url")));
            }
            result.add(entry);
        }
        Collections.sort(result, (a, b) -> Long.compare(seconds(b.get("block_time")), seconds(a.get("block_time"))));
        return result;
    }

    private static Object reveal(String uid, String action, String roomId) {
        Map<String, Object> r = room(uid, roomId);
        String other = other(r, uid);
        boolean own = action.equals("approve_reveal") || action.equals("decline_reveal");
        Map<String, Object> info = info(r, own ? uid : other);
        if (info == null) throw new Fail(404, "No interlocutor");
        Object status = info.get("profileStatus");
        String next = null;
        if (action.equals("create_reveal") && "CLOSED".equals(status)) next = "PENDING";
        if (own && "PENDING".equals(status)) next = action.equals("approve_reveal") ? "APPROVED" : "DECLINED";
        if (action.equals("cancel_reveal") && ("APPROVED".equals(status) || "DECLINED".equals(status))) {
            next = "APPROVED".equals(status) ? "OPENED" : "CLOSED";
        }
        if (next == null) throw new Fail(409, "Profile status is " + status);
        update(roomId, ui(own ? uid : other, "profileStatus"), next);
        return m();
    }

    private static Object negativeStatus(String uid, String target) {
        Timestamp next = null;
        for (DocumentSnapshot room : myRooms(uid)) {
            Map<String, Object> r = room.getData();
            Map<String, Object> info = info(r, uid);
            Object t = info == null ? null : info.get("nextNegative");
            if (target != null && target.equals(other(r, uid)) && t instanceof Timestamp && (next == null || next.compareTo((Timestamp) t) < 0)) {
                next = (Timestamp) t;
            }
        }
        return next != null && next.compareTo(Timestamp.now()) > 0 ? m("nextNegative", json(next)) : m();
    }

    // ------------------------------------------------ messages

    private static Object sendMessage(String uid, String roomId, JsonObject q) {
        if (q == null) throw new Fail(400, "No request");
        Map<String, Object> r = room(uid, roomId);
        String id = s(q, "id") != null ? s(q, "id") : newId();
        Long presetId = q.has("presetId") && !q.get("presetId").isJsonNull() ? q.get("presetId").getAsLong() : null;
        Long personalityId = q.has("personalityId") && !q.get("personalityId").isJsonNull() ? q.get("personalityId").getAsLong() : null;
        return json(send(uid, roomId, r, id, s(q, "text"), s(q, "emojiCode"), presetId, s(q, "punctuation"), personalityId, "EN"));
    }

    private static Map<String, Object> send(String uid, String roomId, Map<String, Object> r, String id, String text, String emojiCode,
                                            Long presetId, String punctuation, Long personalityId, String lang) {
        DocumentReference ref = messages(roomId).document(id);
        Map<String, Object> existing = ref.get().getResult().getData();
        if (existing != null) return withId(existing, id);
        JsonObject emoji = emojiCode == null ? null : find("emojis", "code", emojiCode);
        JsonObject preset = presetId == null ? null : find("messages", "preset_id", presetId.toString());
        JsonObject personality = personalityId == null ? null : find("personalities", "preset_id", personalityId.toString());
        if (presetId != null && preset == null || personalityId != null && personality == null) throw new Fail(404, "No such preset");
        boolean negative = emoji != null && !emoji.get("positive").getAsBoolean() || preset != null && !preset.get("positive").getAsBoolean();
        Timestamp now = Timestamp.now();
        Object nextNegative = info(r, uid).get("nextNegative");
        if (negative && nextNegative instanceof Timestamp && ((Timestamp) nextNegative).compareTo(now) > 0) {
            throw new Fail(403, "No negative message before " + ((Timestamp) nextNegative).toDate());
        }
        String suffix = punctuation == null ? "" : punctuation;
        if (text == null && preset != null) text = text(preset, lang) + suffix;
        String other = other(r, uid);
        Map<String, Object> theirs = info(r, other);
        boolean deliver = theirs != null && "ALLOW".equals(theirs.get("chatStatus"));
        List<String> available = deliver ? Arrays.asList(uid, other) : Collections.singletonList(uid);
        Map<String, Object> message = m("from", uid, "roomId", roomId, "timestamp", now, "negative", negative,
                "availableFor", new ArrayList<>(available), "text", text, "emojiCode", emojiCode,
                "presetText", preset == null ? null : texts(preset, suffix), "personality", personality == null ? null : texts(personality, ""));
        ref.set(message);
        Map<String, Object> last = withId(message, id);
        Map<String, Object> changes = m("timestamp", now);
        for (String user : available) {
            changes.put(ui(user, "lastMessage"), last);
            changes.put(ui(user, "timestamp"), now);
        }
        if (negative) {
            changes.put(ui(uid, "nextNegative"), new Timestamp(now.getSeconds() + data().get("negative_delay_seconds").getAsLong(), 0));
        }
        long unread = deliver ? number(theirs.get("unViewedMessages")) + 1 : 0;
        if (deliver) changes.put(ui(other, "unViewedMessages"), unread);
        rooms().document(roomId).update(changes);
        if (deliver) push(other, roomId, id, uid, text, unread);
        return last;
    }

    /** Own message the other side has not seen yet: deleted for both; otherwise hidden for the caller only. */
    private static Object deleteMessage(String uid, String messageId, String roomId) {
        Map<String, Object> r = room(uid, roomId);
        DocumentReference ref = messages(roomId).document(String.valueOf(messageId));
        Map<String, Object> message = ref.get().getResult().getData();
        List<String> available = message == null ? new ArrayList<>() : strings(message.get("availableFor"));
        if (!available.contains(uid)) throw new Fail(404, "No such message");
        String other = other(r, uid);
        Map<String, Object> theirs = info(r, other);
        Object lastView = theirs == null ? null : theirs.get("lastView");
        boolean seen = lastView instanceof Timestamp && ((Timestamp) lastView).compareTo((Timestamp) message.get("timestamp")) >= 0;
        List<String> losers;
        if (uid.equals(message.get("from")) && !seen) {
            ref.delete();
            losers = available;
            if (available.contains(other) && number(theirs.get("unViewedMessages")) > 0) {
                update(roomId, ui(other, "unViewedMessages"), number(theirs.get("unViewedMessages")) - 1);
            }
        } else {
            available.remove(uid);
            ref.update(m("availableFor", available));
            losers = Collections.singletonList(uid);
        }
        for (String user : losers) {
            Map<String, Object> info = info(r, user);
            Map<String, Object> last = info == null ? null : map(info.get("lastMessage"));
            if (last != null && messageId.equals(last.get("messageId"))) update(roomId, ui(user, "lastMessage"), lastVisible(roomId, user));
        }
        return m();
    }

    private static Map<String, Object> lastVisible(String roomId, String user) {
        for (DocumentSnapshot message : docs(messages(roomId).orderBy("timestamp", Query.Direction.DESCENDING))) {
            if (strings(message.get("availableFor")).contains(user)) return withId(message.getData(), message.getId());
        }
        return null;
    }

    private static void push(String to, String roomId, String messageId, String from, String text, long unread) {
        Map<String, Object> user = users().document(to).get().getResult().getData();
        Map<String, Object> tokens = user == null ? null : map(user.get("notification_tokens"));
        long badge = 0;
        for (DocumentSnapshot room : myRooms(to)) {
            Map<String, Object> info = info(room.getData(), to);
            if (info != null) badge += number(info.get("unViewedMessages"));
        }
        Map<String, Object> payload = m("type", "NEW_MESSAGE", "roomId", roomId, "messageId", messageId, "from", from,
                "text", text, "unviewedMessages", String.valueOf(unread), "badgeCount", String.valueOf(badge));
        Map<String, String> message = Collections.singletonMap("custom", GSON.toJson(m("a", GSON.toJson(payload))));
        for (Map.Entry<String, String> device : devices.entrySet()) {
            Map<String, Object> token = tokens == null ? null : map(tokens.get(device.getKey()));
            if (device.getValue().equals(to) && (token == null || !Boolean.FALSE.equals(token.get("active")))) {
                MessagingBackend.deliver(device.getKey(), message);
            }
        }
    }

    /** An invited user (INVITED document for a new number), a room with them and the first message. */
    private static Object invite(String uid, JsonObject q) {
        String name = s(q, "name");
        String number = s(q, "number");
        if (name != null) {
            for (String word : name.toLowerCase().split("[^\\p{L}]+")) {
                for (JsonElement rude : data().getAsJsonArray("rude_words")) {
                    if (rude.getAsString().equals(word)) throw new Fail(420, "Rude word in the name");
                }
            }
        }
        if (number == null || number.isEmpty()) throw new Fail(400, "No number");
        DocumentSnapshot user = userByPhone(number);
        Map<String, Object> doc = user == null ? null : user.getData();
        if (doc != null && Boolean.FALSE.equals(doc.get("wants_receive_sms"))) throw new Fail(403, "The number takes no invites");
        String target = user != null ? user.getId() : uidForPhone(number);
        if (target.equals(uid) || blocks(uid, false).contains(target)) throw new Fail(403, "Can't invite this number");
        if (doc == null || doc.containsKey("wants_receive_sms")) {
            doc = m("account_status", "INVITED", "personal_info", m("phone_number", number, "first_name", name));
            users().document(target).set(doc);
        }
        boolean anonymous = q.has("anonymous") && q.get("anonymous").getAsBoolean();
        String roomId = roomWith(uid, target, anonymous);
        Map<String, Object> r = rooms().document(roomId).get().getResult().getData();
        Long presetId = q.has("presetId") && !q.get("presetId").isJsonNull() ? q.get("presetId").getAsLong() : null;
        Map<String, Object> message = send(uid, roomId, r, newId(), null, s(q, "emojiCode"), presetId, s(q, "punctuation"), null, lang(s(q, "language")));
        // The invitation SMS is printed to standard output rather than sent.
        if (!registered(doc)) System.out.println("SMS to " + number + ": You have a new message. Sign up with this number to read it.");
        return m("userProfile", profile(target, doc, true, blocks(uid, true)), "message", json(message));
    }

    // ------------------------------------------------ presets

    private static Object presets(String kind, JsonObject q) {
        String lang = lang(s(q, "language"));
        String category = s(q, "category");
        String search = s(q, "search_text");
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (JsonElement element : data().getAsJsonArray(kind)) {
            JsonObject preset = element.getAsJsonObject();
            String name = preset.get("category").getAsString();
            String text = text(preset, lang);
            if (category != null && !category.isEmpty() && !category.equals(name)) continue;
            if (search != null && !text.toLowerCase().contains(search.toLowerCase())) continue;
            long presetId = preset.get("preset_id").getAsLong();
            JsonObject cat = find("categories", "name", name);
            if (!groups.containsKey(name)) groups.put(name, new ArrayList<>());
            groups.get(name).add(m("id", presetId * 10 + LANGS.indexOf(lang), "text", text, "category", name,
                    "positive", preset.get("positive").getAsBoolean(), "premium", preset.get("premium").getAsBoolean(), "lang", lang,
                    "cat_emoji", cat == null ? null : cat.get("emoji").getAsString(), "preset_id", presetId));
        }
        List<Object> wrappers = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : groups.entrySet()) wrappers.add(m("name", e.getKey(), "presets", e.getValue()));
        return m("presetMessageCategories", wrappers);
    }

    /** Request language as a LocaleItems name ("CN" is sent for ZH); EN for anything else. */
    private static String lang(String code) {
        if ("CN".equals(code)) return "ZH";
        return LANGS.contains(code) ? code : "EN";
    }

    private static String text(JsonObject preset, String lang) {
        JsonObject texts = preset.getAsJsonObject("text");
        return (texts.has(lang) ? texts.get(lang) : texts.get("EN")).getAsString();
    }

    private static Map<String, Object> texts(JsonObject preset, String suffix) {
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : preset.getAsJsonObject("text").entrySet()) result.put(e.getKey(), e.getValue().getAsString() + suffix);
        return result;
    }

    private static JsonObject find(String kind, String key, String value) {
        for (JsonElement element : data().getAsJsonArray(kind)) {
            if (element.getAsJsonObject().get(key).getAsString().equalsIgnoreCase(value)) return element.getAsJsonObject();
        }
        return null;
    }

    private static synchronized JsonObject data() {
        if (data == null) {
            InputStream in = CloudFunctionsServer.class.getResourceAsStream("/cloud_functions_data.json");
            if (in == null) throw new IllegalStateException("cloud_functions_data.json is not on the class path");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        return data;
    }

    // ------------------------------------------------ Firestore helpers

    private static CollectionReference users() {
        return FirebaseFirestore.getInstance().collection("users");
    }

    private static CollectionReference rooms() {
        return FirebaseFirestore.getInstance().collection("rooms");
    }

    private static CollectionReference messages(String roomId) {
        return rooms().document(roomId).collection("messages");
    }

    private static List<DocumentSnapshot> docs(Query query) {
        return query.get().getResult().getDocuments();
    }

    private static List<DocumentSnapshot> myRooms(String uid) {
        return docs(rooms().whereArrayContains("users", uid));
    }

    /** The room, if the caller is in it and has not removed it. */
    private static Map<String, Object> room(String uid, String roomId) {
        Map<String, Object> r = roomId == null ? null : rooms().document(roomId).get().getResult().getData();
        if (r == null || !users(r).contains(uid) || !available(info(r, uid))) throw new Fail(404, "No such room");
        return r;
    }

    /** Field paths and values in turn; a null value is written as null. */
    private static void update(String roomId, Object... keysAndValues) {
        Map<String, Object> changes = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) changes.put((String) keysAndValues[i], keysAndValues[i + 1]);
        rooms().document(roomId).update(changes);
    }

    private static String ui(String uid, String field) {
        return "userInfo." + uid + "." + field;
    }

    private static List<String> users(Map<String, Object> room) {
        return strings(room.get("users"));
    }

    private static String other(Map<String, Object> room, String uid) {
        for (String user : users(room)) if (!user.equals(uid)) return user;
        return null;
    }

    private static Map<String, Object> info(Map<String, Object> room, String uid) {
        Map<String, Object> userInfo = map(room.get("userInfo"));
        return userInfo == null || uid == null ? null : map(userInfo.get(uid));
    }

    private static boolean available(Map<String, Object> info) {
        return info != null && !"REMOVED".equals(info.get("chatStatus"));
    }

    private static boolean anonymous(Map<String, Object> info) {
        return !"OPENED".equals(info.get("profileStatus")) && !"APPROVED".equals(info.get("profileStatus"));
    }

    private static Map<String, Object> withId(Map<String, Object> message, String id) {
        Map<String, Object> result = new HashMap<>(message);
        result.put("messageId", id);
        return result;
    }

    private static String newId() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return id.toString();
    }

    // ------------------------------------------------ value helpers

    /** Keys and values in turn; null values are left out. */
    private static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) result.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return result;
    }

    /** A stored value as the app's Gson models read it: Timestamps become {_seconds, _nanoseconds}. */
    private static Object json(Object value) {
        if (value instanceof Timestamp) {
            return m("_seconds", ((Timestamp) value).getSeconds(), "_nanoseconds", ((Timestamp) value).getNanoseconds());
        }
        if (value instanceof Map) {
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) result.put(String.valueOf(e.getKey()), json(e.getValue()));
            return result;
        }
        if (value instanceof List) {
            List<Object> result = new ArrayList<>();
            for (Object item : (List<?>) value) result.add(json(item));
            return result;
        }
        return value;
    }

    private static long seconds(Object timestampJson) {
        Object s = timestampJson == null ? null : map(timestampJson).get("_seconds");
        return s == null ? 0 : ((Number) s).longValue();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    private static List<String> strings(Object value) {
        List<String> result = new ArrayList<>();
        if (value instanceof List) for (Object item : (List<?>) value) result.add(String.valueOf(item));
        return result;
    }

    private static long number(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    private static String s(JsonObject q, String key) {
        return q.has(key) && !q.get(key).isJsonNull() ? q.get(key).getAsString() : null;
    }
}
