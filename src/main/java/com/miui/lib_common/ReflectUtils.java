/*
 * Calls a method by name through reflection, either on an object's runtime class or statically on
 * a given class. Both use getDeclaredMethod, so only methods declared directly on that class are
 * found, not inherited ones, and all reflection exceptions propagate to the caller.
 */
package com.miui.lib_common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils {
    /*
    * 反射调用对象所属类中声明的方法
    * */
    @SuppressWarnings("unchecked")
    public static <T> T invokeMethod(Object obj, String methodName,
                                      Class<?>[] parameterTypes, Object... values) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {

        // Looks up the method on the runtime class; no setAccessible is done here, so a non-public
        // method makes invoke throw IllegalAccessException.
        Class cls = obj.getClass();
        Method method = cls.getDeclaredMethod(methodName, parameterTypes);

        // Unchecked cast: a wrong T surfaces as ClassCastException at the caller's assignment.
        return (T) method.invoke(obj, values);
    }

    @SuppressWarnings("unchecked")
    public static <T> T invokeStaticMethod(Class<?> cls, String methodName,
                                            Class<?>[] parameterTypes, Object... values) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // Unlike invokeMethod, access checks are suppressed, so private static methods can be
        // called too.
        Method method = cls.getDeclaredMethod(methodName, parameterTypes);
        method.setAccessible(true); //压制Java语言的访问检查
        return (T) method.invoke(null, values);//调用静态方法这里可以设置为空
    }
}
