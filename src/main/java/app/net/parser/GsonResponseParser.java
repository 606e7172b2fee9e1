/*
 * Parses a response string into the requested class with one shared Gson instance; malformed JSON
 * is printed and rethrown as ParseError carrying its message and the exception's cause.
 */
package app.net.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.miui.lib_net.exception.ParseError;

public class GsonResponseParser<R> extends ResponseParser<R> {
    private static final Gson gson = new GsonBuilder().create();

    @Override
    public R parse(String resp, Class<R> parseClass) throws ParseError {
        try {
            return gson.fromJson(resp, parseClass);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            throw new ParseError(e.getMessage(), e.getCause());
        }
    }
}
