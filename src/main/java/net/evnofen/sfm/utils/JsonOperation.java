/*
 * Static helpers that build a Gson instance from BaseGsonBuilder and parse JSON, returning null
 * instead of throwing on malformed input.
 */
package net.evnofen.sfm.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import net.evnofen.sfm.business.BaseGsonBuilder;

public final class JsonOperation {

    public JsonOperation() {

    }

    public static Gson getGson() {
        return BaseGsonBuilder.nesneYarat();
    }


    /**
     * Strips every backslash, then the first and last characters, so the quoted string "{\"a\":1}"
     * becomes {"a":1}; input shorter than two characters after stripping makes substring throw.
     */
    public static String escapeKarakterleriTemizle(String veri) {
        String q = veri.replace("\\", "");
        q = q.substring(1, q.length() - 1);
        return q;
    }

    public static <T> T deserialize(String jsonString, Class<T> clazz) {
        Gson gson = BaseGsonBuilder.nesneYarat();
        try {
            return gson.fromJson(jsonString, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static <T> T deserialize(String json, Type typeOfT) {
        Gson gson = BaseGsonBuilder.nesneYarat();

        try {
            return gson.fromJson(json, typeOfT);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
