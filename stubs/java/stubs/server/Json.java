/*
 * Part of the stand-in game server (see StubServer): its JSON reader and writer, on Gson. parse
 * gives JDK types (maps in insertion order, lists, String, Long or Double, Boolean, null); write
 * writes maps, lists, arrays, strings, numbers, booleans and null values as they are.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

final class Json {

    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeNulls().disableHtmlEscaping().create();

    /** Parses one JSON value; objects become maps, arrays lists, numbers Long or Double. */
    static Object parse(String text) {
        return GSON.fromJson(text, Object.class);
    }

    /** Writes Map, Iterable, arrays, CharSequence, Number, Boolean and null. */
    static String write(Object v) {
        return GSON.toJson(v);
    }
}
