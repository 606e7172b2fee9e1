package app.http.cache;

import java.util.Map;

/** One cached response: its body, headers, when it arrived and how long it may be used. */
public class CacheEntry {
    public byte[] body;
    public long receivedAtMillis;
    public long maxAge;
    public Map<String, String> headers;
}
