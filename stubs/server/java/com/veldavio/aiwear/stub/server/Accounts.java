// Stand-in of the app's server, account side: accounts by phone or e-mail (MD5 passwords), codes, access tokens, third-party bindings.
package com.veldavio.aiwear.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.veldavio.aiwear.stub.server.BackendStub.Refused;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static com.veldavio.aiwear.stub.server.BackendStub.need;
import static com.veldavio.aiwear.stub.server.BackendStub.str;

/**
 * Keeps every account in one list, searched in order by a key: the trimmed phone number, or the
 * trimmed e-mail in lower case, so a lookup by either finds the account. Verification codes are
 * stored per key and removed once checked, so each code serves one login, binding or reset. The
 * sent map keeps every code for BackendStub.lastCode to read. Each login, third-party login or
 * binding makes a new random token mapped to its account, and byToken turns the accessToken header
 * back into that account. No code here removes a token. Passwords are compared as given, ignoring
 * case, with no hashing done here.
 */
final class Accounts {
    private static final String[] PROFILE = {"avatar", "nickname", "signature", "gender", "dateBirth", "height", "weight",
            "weightAims", "stepAims", "sleepAims", "skinColor", "strideWidth"};

    static final class Account {
        String phone = "", email = "", password;
        JsonObject profile;
        final Map<String, String> thirdIds = new LinkedHashMap<>();

        String name() {
            return phone.isEmpty() ? email : phone;
        }
    }

    private final JsonObject newProfile;
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    final Map<String, String> sent = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Accounts(JsonObject data) {
        newProfile = data.getAsJsonObject("newAccount");
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = create(str(o, "phone").isEmpty() ? str(o, "email") : str(o, "phone"));
            a.email = key(str(o, "email"));
            a.password = o.has("password") ? str(o, "password") : null;
            modify(a, o.getAsJsonObject("profile"));
            if (o.has("thirdIds")) for (Map.Entry<String, JsonElement> t : o.getAsJsonObject("thirdIds").entrySet())
                a.thirdIds.put(t.getKey(), t.getValue().getAsString());
        }
    }

    static String key(String phoneOrEmail) {
        String k = phoneOrEmail.trim();
        return k.contains("@") ? k.toLowerCase(Locale.ROOT) : k;
    }

    Account find(String phoneOrEmail) {
        String k = key(phoneOrEmail);
        for (Account a : accounts) if (k.equals(a.phone) || k.equals(a.email)) return a;
        return null;
    }

    private Account create(String phoneOrEmail) {
        Account a = new Account();
        String k = key(phoneOrEmail);
        if (k.contains("@")) a.email = k;
        else a.phone = k;
        a.profile = newProfile.deepCopy();
        accounts.add(a);
        return a;
    }

    Account byToken(String token) {
        if (token == null || token.isEmpty()) throw new Refused("100401", "Not logged in");
        Account a = tokens.get(token);
        if (a == null) throw new Refused("100401", "Login expired, please log in again");
        return a;
    }

    /** Makes a 4-digit code (the app takes four digits) and "sends" it: the console stands in for the SMS/e-mail gateway. */
    String sendCode(String param, String method) {
        String k = key(param);
        if (method.isEmpty()) method = k.contains("@") ? "EMAIL" : "PHONE";
        if (method.equals("PHONE") ? !k.matches("\\+?\\d{6,15}") : !method.equals("EMAIL") || !k.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            throw new Refused("200107", method.equals("PHONE") ? "Invalid phone number" : "Invalid e-mail address");
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(k, code);
        sent.put(k, code);
        System.out.println("[" + method + " gateway] verification code for " + k + ": " + code);
        return "Code sent to " + k;
    }

    private void checkCode(String param, String code) {
        String k = key(param);
        if (code == null || !code.trim().equals(codes.get(k))) throw new Refused("200103", "Wrong verification code");
        codes.remove(k);
    }

    JsonObject login(JsonObject b) {
        String param = need(b, "validateParam"), method = str(b, "loginMethod"), secret = str(b, "loginParam");
        Account a = find(param);
        if (method.equals("PASSWORD")) {
            if (a == null) throw new Refused("200100", "Account does not exist");
            if (a.password == null) throw new Refused("200105", "No password set yet, log in with a verification code");
            if (!a.password.equalsIgnoreCase(secret)) throw new Refused("200102", "Wrong password");
        } else if (method.equals("VALIDATE_CODE")) {
            checkCode(param, secret);
            if (a == null) a = create(param);
        } else throw new Refused("100100", "Unknown loginMethod " + method);
        return session(a, "");
    }

    JsonObject thirdLogin(JsonObject b) {
        String id = need(b, "thirdId"), type = need(b, "accountType");
        for (Account a : accounts) if (type.equals(a.thirdIds.get(id))) return session(a, id);
        throw new Refused("200101", "This " + type + " account is not bound to a phone number yet");
    }

    JsonObject thirdBinding(JsonObject b) {
        String id = need(b, "thirdId"), type = need(b, "accountType"), phone = need(b, "validateParam");
        checkCode(phone, str(b, "validateCode"));
        Account a = find(phone);
        if (a == null) a = create(phone);
        for (Account o : accounts) o.thirdIds.remove(id);
        a.thirdIds.put(id, type);
        return session(a, id);
    }

    JsonObject forgot(JsonObject b) {
        String param = need(b, "validateParam"), pass = need(b, "newPassword");
        Account a = find(param);
        if (a == null) throw new Refused("200100", "Account does not exist");
        checkCode(param, str(b, "validateCode"));
        return setPassword(a, pass);
    }

    JsonObject changePassword(Account a, JsonObject b) {
        if (a.password == null || !a.password.equalsIgnoreCase(str(b, "oldPassword")))
            throw new Refused("200104", "The old password is wrong");
        return setPassword(a, need(b, "newPassword"));
    }

    JsonObject setPassword(Account a, JsonObject b) {
        if (a.password != null) throw new Refused("200106", "The password is already set");
        return setPassword(a, need(b, "newPassword"));
    }

    private JsonObject setPassword(Account a, String md5) {
        a.password = md5;
        JsonObject o = new JsonObject();
        o.addProperty("name", a.name());
        return o;
    }

    /** Keeps the profile fields that are given (not null). */
    JsonObject modify(Account a, JsonObject b) {
        for (String k : PROFILE) {
            JsonElement v = b == null ? null : b.get(k);
            if (v != null && !v.isJsonNull()) a.profile.add(k, v.deepCopy());
        }
        return a.profile;
    }

    /** LoginResponseBean with a new access token; newUser while no password is set. */
    private JsonObject session(Account a, String thirdId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", token);
        o.addProperty("avatar", str(a.profile, "avatar"));
        o.addProperty("email", a.email);
        o.addProperty("gender", str(a.profile, "gender"));
        o.addProperty("newUser", a.password == null);
        o.addProperty("nickname", str(a.profile, "nickname"));
        o.addProperty("phoneNumber", a.phone);
        o.addProperty("thirdId", thirdId);
        o.addProperty("unionId", "");
        return o;
    }
}
