package com.lanmera.xwebview.alduin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects module registrations of one screen and hands them to {@link AlduinRegistry} on
 * {@link #commit()}.
 */
public class AlduinModuleManager {

    private static final Map<String, Object> PENDING = new LinkedHashMap<>();

    public static synchronized void register(String key, Object module) {
        if (key != null && module != null) {
            PENDING.put(key, module);
        }
    }

    public static synchronized void unregister(String key) {
        PENDING.remove(key);
        AlduinRegistry.unregister(key);
    }

    public static synchronized void commit() {
        for (Map.Entry<String, Object> e : PENDING.entrySet()) {
            AlduinRegistry.register(e.getKey(), e.getValue());
        }
        PENDING.clear();
    }
}
