package network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Named values the network layer shares, such as the header interceptor of the "business" client
 * (whose token LogicAccountManager sets). get creates an empty entry for a new name.
 */
public final class NetworkPrefs<T> {
    private static final Map<String, NetworkPrefs<?>> PREFS = new ConcurrentHashMap<>();

    private volatile T value;

    private NetworkPrefs() {
    }

    @SuppressWarnings("unchecked")
    public static <T> NetworkPrefs<T> get(String name) {
        return (NetworkPrefs<T>) PREFS.computeIfAbsent(name, k -> new NetworkPrefs<>());
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
