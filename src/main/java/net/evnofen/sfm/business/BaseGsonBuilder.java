/*
 * Builds the Gson instance that BaseObject uses for JSON in both directions. Only a serializer is
 * registered for Date, so writing a Date goes through BaseGsonDateSerializer and produces
 * /Date(n)/ with epoch milliseconds. Reading a Date still uses the jsonDateFormat pattern.
 */
package net.evnofen.sfm.business;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class BaseGsonBuilder {

    private static String jsonDateFormat = "yyyy-MM-dd'T'HH:mm:ss";

    //Gson kütüphanesinin GsonBuilder sınıfı
    public static Gson nesneYarat(){
        // A new Gson is built on every call; nothing is cached between calls.
        GsonBuilder builder=new GsonBuilder();
        builder.setDateFormat(jsonDateFormat);
        builder.registerTypeAdapter(Date.class, new BaseGsonDateSerializer());
        Gson BaseGson=builder.create();

        return BaseGson;
    }

    public static class BaseGsonDateSerializer implements JsonSerializer<Date> {
        @Override
        public JsonElement serialize(Date date, Type arg1, JsonSerializationContext arg2) {
            Calendar cal = new GregorianCalendar();
            cal.setTimeZone(TimeZone.getTimeZone("Europe/Istanbul"));
            cal.setTime(date);
            // Epoch milliseconds do not depend on the calendar's zone, so setting the Istanbul
            // zone leaves the number unchanged. For example, a Date 1500 ms after the epoch is
            // written as "/Date(1500)/".
            long milliseconds = cal.getTimeInMillis();
            return new JsonPrimitive("/Date(" + milliseconds + ")/");
        }
    }
}
