package com.xiaomi.origin.talvorix.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection helpers for hidden platform members: methods and fields are looked up along the class
 * hierarchy (declared members included) and made accessible. Written from its callers.
 */
public class ReflectUtil {

    private static Method findMethod(Class<?> cls, String name, Class<?>[] types) throws NoSuchMethodException {
        Class<?>[] params = types == null ? new Class<?>[0] : types;
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, params);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }

    private static Field findField(Class<?> cls, String name) throws NoSuchFieldException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(cls.getName() + "." + name);
    }

    private static Object[] argsOf(Object[] args) {
        return args == null ? new Object[0] : args;
    }

    @SuppressWarnings("unchecked")
    public static <T> T callObjectMethod(Object target, Class<T> returnType, String name, Class<?>[] types,
            Object... args) throws Exception {
        return (T) findMethod(target.getClass(), name, types).invoke(target, argsOf(args));
    }

    public static Object callObjectMethod(Object target, String name, Class<?>[] types, Object... args)
            throws Exception {
        return findMethod(target.getClass(), name, types).invoke(target, argsOf(args));
    }

    public static Object callObjectMethod2(Object target, String name, Class<?>[] types, Object... args)
            throws Exception {
        return callObjectMethod(target, name, types, args);
    }

    @SuppressWarnings("unchecked")
    public static <T> T callStaticObjectMethod(Class<?> cls, Class<T> returnType, String name, Class<?>[] types,
            Object... args) throws Exception {
        return (T) findMethod(cls, name, types).invoke(null, argsOf(args));
    }

    public static Object callStaticObjectMethod(Class<?> cls, String name, Class<?>[] types, Object... args)
            throws Exception {
        return findMethod(cls, name, types).invoke(null, argsOf(args));
    }

    public static Object getObjectField(Object target, String name) throws Exception {
        return findField(target.getClass(), name).get(target);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getObjectField(Object target, String name, Class<T> type) throws Exception {
        return (T) findField(target.getClass(), name).get(target);
    }

    public static void setObjectField(Object target, String name, Object value) throws Exception {
        findField(target.getClass(), name).set(target, value);
    }
}
