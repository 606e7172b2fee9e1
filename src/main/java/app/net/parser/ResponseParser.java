/*
 * Contract for turning a raw response string into an instance of the given class.
 */
package app.net.parser;

import com.miui.lib_net.exception.ParseError;

public abstract class ResponseParser<R> {

    public abstract R parse(String originResp, Class<R> parseClass) throws ParseError;
}
