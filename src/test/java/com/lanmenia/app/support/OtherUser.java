package com.lanmenia.app.support;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.TestTokens;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanmenia.stub.CloudFunctionsServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** The other side of a chat: a second user who signs up and talks to the cloud-functions stand-in over HTTP. */
public final class OtherUser {
    public final String uid;
    public final String phone;
    private final String idToken;

    private OtherUser(String uid, String phone) {
        this.uid = uid;
        this.phone = phone;
        // The token is fixed here and sent with every call this user makes.
        this.idToken = TestTokens.idTokenFor(uid);
    }

    /** Signs up a number (US national digits) the way the app does: SMS code, custom token, users/{uid}, names. */
    public static OtherUser register(String national, String firstName, String lastName) {
        String phone = "+1" + national;
        post(null, map("action", "request_auth", "phone_number", phone));
        // verify_auth needs the code that request_auth made the server record, so the two posts
        // must stay in this order.
        JsonObject verified = post(null, map("action", "verify_auth", "phone_number", phone, "code", CloudFunctionsServer.lastCode(phone)));
        OtherUser user = new OtherUser(TestTokens.uidOf(verified.get("token").getAsString()), phone);
        Map<String, Object> doc = map("account_status", "REGISTERED", "reg_date", Timestamp.now(),
                "personal_info", map("phone_number", phone, "birthday", "1991-02-03", "lang", "EN"));
        // SetOptions.merge keeps any fields the document already has.
        FirebaseFirestore.getInstance().collection("users").document(user.uid).set(doc, SetOptions.merge());
        user.call("update_personal_info", "first_name", firstName, "last_name", lastName, "gender", "FEMALE", "phone_number", phone);
        return user;
    }

    /** Sends one action with its fields (name, value, ...) as this user; fails on a non-2xx answer. */
    public JsonObject call(String action, Object... fields) {
        Map<String, Object> body = map(fields);
        // Put after the fields, so an "action" pair passed in fields is overwritten.
        body.put("action", action);
        return post(idToken, body);
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        // Keys sit at even indexes and values at the odd ones; map("a", 1, "b", 2) gives {a=1,
        // b=2}. An odd-length array throws ArrayIndexOutOfBoundsException, and a repeated key
        // keeps its last value.
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static JsonObject post(String idToken, Map<String, Object> body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + CloudFunctionsServer.DEFAULT_PORT + "/arion").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            // For the unauthenticated calls in register, idToken is null, so this sends "Bearer
            // null".
            c.setRequestProperty("Authorization", "Bearer " + idToken);
            try (OutputStream out = c.getOutputStream()) {
                out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            int status = c.getResponseCode();
            // 204 / 100 is 2 and passes, while 404 / 100 is 4 and fails.
            if (status / 100 != 2) throw new AssertionError(body.get("action") + " answered " + status);
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                // A reply that is not a JSON object makes getAsJsonObject throw
                // IllegalStateException.
                return JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
