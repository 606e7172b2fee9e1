/*
 * Reflection helpers that look up classes and declared fields and read field values, printing
 * lookup failures and returning null or false instead of throwing.
 */
package app.util;

import java.lang.reflect.Field;

public class ReflectUtils {

    /**
     * Returns null when the class is not found; the name must be the fully qualified binary name.
     */
    public static Class<?> forName(String name) {
        Class<?> cls = null;

        try {
            cls = Class.forName(name);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return cls;
    }

    /**
     * getDeclaredField searches only fields declared by cls itself, not inherited ones; a null cls
     * throws NullPointerException.
     */
    public static Field findField(Class<?> cls, String name) {
        Field field = null;

        try {
            field = cls.getDeclaredField(name);        // 获取私有成员变量
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        return field;
    }

    public static Object getFieldValue(Object obj, Field field) {
        if (field == null) {
            return null;
        }

        field.setAccessible(true);        // 取消Java语言的访问权限检查

        Object value = null;
        try {
            // obj may be null only for a static field; a null obj with an instance field throws
            // NullPointerException.
            value = field.get(obj);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return value;
    }

    public static boolean isAssignable(Class<?> parent, Class<?> chide) {
        if (parent == null || chide == null) {
            return false;
        }
        // True when chide is parent itself or a subtype of it.
        return parent.isAssignableFrom(chide);
    }

    public static Object getFieldValueByName(Object obj, String fieldName) {
        if (obj == null) {
            return null;
        }
        Class<?> cls = obj.getClass();
        Field field = null;
        try {
            // Looks only at the runtime class, so a field declared in a superclass yields null.
            field = cls.getDeclaredField(fieldName);            // 获取私有成员变量
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (field == null) {
            return null;
        }
        field.setAccessible(true);    // 取消Java语言的访问权限检查

        Object result = null;
        try {
            result = field.get(obj);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return result;
    }
}
