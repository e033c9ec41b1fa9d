/*
 * Wraps one shared Gson instance for converting between JSON text, JsonObject trees and Java
 * objects.
 */
package vip.hqq.shenpi.capabilities.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gson 工具
 */
public class GsonHelper {
    /**
     * HTML escaping is off, so characters such as < and & are written as they are rather than as
     * unicode escapes.
     */
    private static final Gson sGson = new GsonBuilder().disableHtmlEscaping().create();

    public static JsonObject parseJson(String json) {
        // Throws if the text is malformed or if its root is not a JSON object.
        return JsonParser.parseString(json).getAsJsonObject();
    }

    /**
     * 解析失败返回 null
     */
    public static <T> T toType(String json, Class<T> clazz) {
        try {
            return sGson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object obj) {
        return sGson.toJson(obj);
    }

    /**
     * 把 JsonObject 的每个值转成 clazz
     */
    public static <T> Map<String, T> toMap(JsonObject jsonObject, Class<T> clazz) {
        Map<String, T> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : jsonObject.entrySet()) {
            // Conversion errors here are not caught, unlike in toType, so one bad value aborts the
            // whole map; key order follows the JsonObject.
            map.put(e.getKey(), sGson.fromJson(e.getValue(), clazz));
        }
        return map;
    }
}
