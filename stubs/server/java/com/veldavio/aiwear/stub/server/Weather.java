// Stand-in of the weather service (api/?appid&appsecret&version=v9&city|cityEn): the asked city's forecast from weather.json.
package com.veldavio.aiwear.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Locale;
import java.util.Map;

import static com.veldavio.aiwear.stub.server.BackendStub.str;

final class Weather {
    private final JsonArray cities;

    Weather(JsonArray cities) {
        this.cities = cities;
    }

    /** WeatherBean's JSON (unwrapped), or {"errcode":100,"errmsg":...}. */
    String answer(Map<String, String> q) {
        String name = q.containsKey("city") ? q.get("city") : q.getOrDefault("cityEn", "");
        // Any non-empty appid and appsecret pass here, whereas the real service checks them
        // against a registered account.
        if (q.getOrDefault("appid", "").isEmpty() || q.getOrDefault("appsecret", "").isEmpty()) return error("appid and appsecret are required");
        for (JsonElement e : cities) {
            JsonObject c = e.getAsJsonObject();
            if (!norm(name).equals(norm(str(c, "city"))) && !norm(name).equals(norm(str(c, "cityEn")))) continue;
            JsonObject out = c.deepCopy();
            LocalDate day = LocalDate.now();
            for (JsonElement d : out.getAsJsonArray("data")) {
                d.getAsJsonObject().addProperty("date", day.toString());
                day = day.plusDays(1);
            }
            out.addProperty("update_time", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            return BackendStub.GSON.toJson(out);
        }
        return error("Unknown city: " + name);
    }

    private static String norm(String city) {
        return city.trim().toLowerCase(Locale.ROOT).replaceAll("(市| city)$", "");
    }

    private static String error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", 100);
        o.addProperty("errmsg", message);
        return BackendStub.GSON.toJson(o);
    }
}
