package com.lanmera.xwebview.alduin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Two tables: the methods page scripts may call on each module class (filled by
 * com.lanmera.generated.AlduinInit, as "name:type,name:type" signatures), and the module
 * instances registered under their keys. {@link #invoke} calls a listed method on a registered
 * instance; nothing that is not listed can be called.
 */
public class AlduinRegistry {

    private static final String INIT_CLASS = "com.lanmera.generated.AlduinInit";

    private static final Map<String, List<String[]>> METHODS = new ConcurrentHashMap<>();
    private static final Map<String, Object> MODULES = new ConcurrentHashMap<>();
    private static volatile boolean initialized;

    /**
     * Lists a callable method. A null or empty signature means the method takes no parameters.
     */
    public static void register(String moduleClass, String method, String signature) {
        String key = moduleClass + "#" + method;
        List<String[]> list = METHODS.computeIfAbsent(key, k -> Collections.synchronizedList(new ArrayList<>()));
        String[] params = (signature == null || signature.isEmpty()) ? new String[0] : signature.split(",");
        list.add(params);
    }

    public static void register(String key, Object module) {
        if (key != null && module != null) {
            MODULES.put(key, module);
        }
    }

    public static void unregister(String key) {
        if (key == null) return;
        Object module = MODULES.remove(key);
        if (module instanceof AlduinModule) {
            ((AlduinModule) module).release();
        }
    }

    static Object getModule(String key) {
        return key == null ? null : MODULES.get(key);
    }

    private static void ensureInit() {
        if (initialized) return;
        synchronized (AlduinRegistry.class) {
            if (initialized) return;
            initialized = true;
            try {
                Class.forName(INIT_CLASS).getMethod("init").invoke(null);
            } catch (ReflectiveOperationException e) {
                // No generated table: only methods registered by hand can be called.
            }
        }
    }

    /**
     * Calls method {@code method} of the module registered under {@code key} with the named
     * values. Among overloads the listed signature whose names are all given, with the most
     * parameters, wins. Throws IllegalArgumentException when no module or no listed method fits.
     */
    public static Object invoke(String key, String method, Map<String, String> values) throws Exception {
        ensureInit();
        Object module = getModule(key);
        if (module == null) {
            throw new IllegalArgumentException("no module registered for " + key);
        }
        if (values == null) {
            values = new HashMap<>();
        }
        String[] best = null;
        for (Class<?> c = module.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            List<String[]> candidates = METHODS.get(c.getName() + "#" + method);
            if (candidates == null) continue;
            synchronized (candidates) {
                for (String[] params : candidates) {
                    if (covers(params, values) && (best == null || params.length > best.length)) {
                        best = params;
                    }
                }
            }
            if (best != null) break;
        }
        if (best == null) {
            throw new IllegalArgumentException("method " + method + " is not callable on " + key);
        }
        Class<?>[] types = new Class<?>[best.length];
        Object[] args = new Object[best.length];
        for (int i = 0; i < best.length; i++) {
            String[] pair = best[i].split(":", 2);
            String type = pair.length > 1 ? pair[1].trim() : "java.lang.String";
            types[i] = typeOf(type);
            args[i] = convert(type, values.get(pair[0].trim()));
        }
        Method m = findMethod(module.getClass(), method, types);
        try {
            return m.invoke(module, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof Exception ? (Exception) cause : e;
        }
    }

    private static boolean covers(String[] params, Map<String, String> values) {
        for (String p : params) {
            if (!values.containsKey(p.split(":", 2)[0].trim())) return false;
        }
        return true;
    }

    private static Method findMethod(Class<?> cls, String name, Class<?>[] types) throws NoSuchMethodException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, types);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static Class<?> typeOf(String type) throws ClassNotFoundException {
        switch (type) {
            case "int": return int.class;
            case "long": return long.class;
            case "boolean": return boolean.class;
            case "double": return double.class;
            case "float": return float.class;
            default: return Class.forName(type);
        }
    }

    private static Object convert(String type, String value) {
        switch (type) {
            case "int": return value == null || value.isEmpty() ? 0 : (int) Double.parseDouble(value);
            case "long": return value == null || value.isEmpty() ? 0L : (long) Double.parseDouble(value);
            case "boolean": return Boolean.parseBoolean(value);
            case "double": return value == null || value.isEmpty() ? 0d : Double.parseDouble(value);
            case "float": return value == null || value.isEmpty() ? 0f : Float.parseFloat(value);
            default: return value;
        }
    }
}
