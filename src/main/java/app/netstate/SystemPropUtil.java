/*
 * Reads an Android system property by calling the SystemProperties.get(String) method through
 * reflection, and returns the default when the lookup fails or yields null.
 */
package app.netstate;

import java.lang.reflect.Method;

final class SystemPropUtil {

  static String getSystemProperty(String key, String default_value) {
    String value = default_value ;
    try {
        Class<?> clazz =  Class.forName("android.os.SystemProperties");
        Method getMethod = clazz.getMethod("get", new Class<?>[]{String.class});
        String savedValue = (String) getMethod.invoke(clazz, key);
        if (savedValue != null){
            value = savedValue;
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    return value;
  }
}
