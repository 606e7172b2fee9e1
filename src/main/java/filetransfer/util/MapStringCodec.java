/*
 * Serializes a string map into one string and parses it back. encode writes each entry as key,
 * apostrophe, value, separates entries with ^ and writes a null value as empty. decode splits on ^
 * and then on the apostrophe.
 */
package filetransfer.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Encodes a map as key'value pairs joined by ^, and decodes it back.
 */
public class MapStringCodec {

    /**
     * Entry order follows the map's iterator, so {a=1, b=null} may become "a'1^b'". A null key
     * throws NullPointerException.
     */
    public static String encode(Map<String, String> map) {
        StringBuffer stringBuffer = new StringBuffer();
        Iterator<Map.Entry<String,String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            stringBuffer.append(entry.getKey().toString());
            stringBuffer.append("'");
            stringBuffer.append(entry.getValue() == null ? "" : entry.getValue().toString());
            stringBuffer.append(iterator.hasNext() ? "^" : "");

        }
        return stringBuffer.toString();
    }

    /**
     * StringTokenizer skips empty tokens, so "b'" decodes to b=null rather than an empty string,
     * and empty input yields an empty HashMap. Only the first two apostrophe-separated tokens of
     * an entry are used. An entry made only of apostrophes makes the first nextToken throw
     * NoSuchElementException.
     */
    public static Map decode(String encodeString) {
        Map map = new HashMap();
        StringTokenizer stringTokenizer = new StringTokenizer(encodeString, "^");
        while (stringTokenizer.hasMoreTokens()) {
            String entry = stringTokenizer.nextToken();
            StringTokenizer tokenizer = new StringTokenizer(entry, "'");
            String key = tokenizer.nextToken();
            String value = null;
            if (tokenizer.hasMoreTokens()) {
                value = tokenizer.nextToken();
            }
            map.put(key, value);
        }
        return map;
    }
}
