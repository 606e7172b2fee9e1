/*
 * Reaches UserHandle's int constructor and its static myUserId method through reflection.
 */
package app.common;

import android.os.UserHandle;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class UserHandleCompat {

    public static UserHandle createUserHandle(int userId) {
        try {
            Constructor constructor = Class.forName("android.os.UserHandle").getConstructor(int.class);
            return (UserHandle) constructor.newInstance(userId);
        } catch (Exception e) {
            KspLog.errorWithThrowable("UserHandleCompat", "create UserHandle failed...", e);
            return null;
        }
    }

    public static int getMyUserId() {
        int userId = -10000;
        try {
            Class<UserHandle> userHandleClass = (Class<UserHandle>) Class.forName("android.os.UserHandle");
            Method method = userHandleClass.getMethod("myUserId");
            // The static method is invoked with the Class object as receiver, which Method.invoke
            // ignores for static methods; any failure is logged and leaves -10000.
            userId = (Integer) method.invoke(userHandleClass);
        } catch (Exception e) {
            KspLog.errorWithThrowable("UserHandleCompat", "myUserId...", e);
        }
        return userId;
    }
}
