/*
 * Hands out increasing ints, starting at 0, from one shared atomic counter.
 */
package app.media;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {
    private static AtomicInteger counter = new AtomicInteger(0);

    public static int nextId() {
        int nextId = counter.getAndIncrement();
        // these values are never handed out
        if (nextId == 273
                || nextId == 546
                || nextId == 819
                || nextId == 1365) {
            // The skipped value is already consumed, so the recursion returns the next one, e.g.
            // 274 instead of 273.
            return nextId();
        }

        return nextId;
    }
}
