package calls;

import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Request;

/** Hands every outgoing request a RequestTag with its own id, so listeners can be kept per call. */
public class RequestTags {
    private static final RequestTags DEFAULT = new RequestTags();

    private final AtomicLong nextId = new AtomicLong();

    public static RequestTags getDefault() {
        return DEFAULT;
    }

    public RequestTag next(Request request) {
        return new RequestTag(nextId.incrementAndGet(), request.method() + " " + request.url());
    }

    /** The id and a readable key of one request. */
    public static final class RequestTag {
        private final long id;
        private final String key;

        public RequestTag(long id, String key) {
            this.id = id;
            this.key = key;
        }

        public long getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        @Override
        public String toString() {
            return "RequestTag{" + id + ", " + key + '}';
        }
    }
}
