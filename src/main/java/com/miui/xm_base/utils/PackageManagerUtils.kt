/*
 * Calls hidden package-manager methods through reflection. getIPackageManager builds the manager
 * object from the system package service, and callers pass that object as the manager argument of
 * hasRelativeXSpaceApp and deletePackage. Each method catches its own exceptions and logs them,
 * returning false, null or nothing rather than throwing.
 */
package com.miui.xm_base.utils

import android.content.pm.IPackageDeleteObserver
import android.content.pm.IPackageDeleteObserver2
import android.content.pm.PackageInfo
import android.os.Build
import android.os.IBinder
import com.miui.lib_common.KaLogger
import com.miui.lib_common.ReflectUtils
import com.miui.lib_common.UserHandleUtils

object PackageManagerUtils {
    fun hasRelativeXSpaceApp(manager: Any?, packageName: String?): Boolean {
        // 999 is the XSpace user id
        return UserHandleUtils.instance.isMainUser() && try {
            // The reflected signature takes a long flags argument on SDK levels above 31 and an
            // int one otherwise, so the parameter types are picked by version; in both cases flags
            // are 0 and the user id is 999.
            val packageInfo =
                if (Build.VERSION.SDK_INT > 31) ReflectUtils.invokeMethod<PackageInfo?>(
                    manager, "getPackageInfo", arrayOf<Class<*>?>(
                        String::class.java,
                        Long::class.javaPrimitiveType, Int::class.javaPrimitiveType
                    ),
                    packageName, 0, 999
                ) else ReflectUtils.invokeMethod<PackageInfo?>(
                    manager, "getPackageInfo", arrayOf<Class<*>?>(
                        String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                    ),
                    packageName, 0, 999
                )
            // Any non-null PackageInfo counts as installed for that user, while a failed lookup
            // lands in the catch and yields false.
            packageInfo != null
        } catch (e: Exception) {
            e.printStackTrace()
            KaLogger.errorWithThrowable("PackageManagerUtils", "hasRelativeXSpaceApp error", e)
            false
        }
    }

    /**
     * flChars is passed as the int right after the package name, and id and flags as the last two
     * ints of deletePackageAsUser.
     */
    fun deletePackage(
        manager: Any?, packageName: String?, flChars: Int,
        obsrv: IPackageDeleteObserver2?, id: Int, flags: Int
    ) {
        try {
            // Failures are logged and swallowed, so the caller gets neither an exception nor an
            // observer callback when the call cannot be made.
            ReflectUtils.invokeMethod(
                manager, "deletePackageAsUser",
                arrayOf<Class<*>?>(
                    String::class.java, Int::class.javaPrimitiveType,
                    IPackageDeleteObserver::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                ),
                packageName,
                flChars,
                obsrv?.let { o ->
                    object : IPackageDeleteObserver.Stub() {
                        // Adapts the single-callback observer type the method expects to the given
                        // IPackageDeleteObserver2, forwarding package name and return code with
                        // null extras; a null obsrv passes null, so no callback is registered.
                        override fun packageDeleted(pkg: String?, returnCode: Int) {
                            o.onPackageDeleted(pkg, returnCode, null)
                        }
                    }
                },
                id,
                flags
            )
        } catch (e: Exception) {
            e.printStackTrace()
            KaLogger.error("PackageManagerUtils", "call deletePackageByUser error :$e")
        }
    }


    /**
     * Returns null when either class cannot be found or getService returns null, since casting
     * null to IBinder throws inside the try.
     */
    fun getIPackageManager(): Any? {
        return try {
            val binder = ReflectUtils.invokeStaticMethod<Any?>(
                Class.forName("android.os.ServiceManager"),
                "getService",
                arrayOf<Class<*>?>(
                    String::class.java
                ),
                "package"
            ) as IBinder
            // asInterface turns the raw binder into the package-manager proxy that the other
            // methods invoke by name.
            ReflectUtils.invokeStaticMethod<Any?>(
                Class.forName("android.content.pm.IPackageManager\$Stub"),
                "asInterface",
                arrayOf<Class<*>?>(
                    IBinder::class.java
                ),
                binder
            )
        } catch (e: Exception) {
            e.printStackTrace()
            KaLogger.errorWithThrowable("PackageManagerUtils", "getIPackageManager error", e)
            null
        }
    }
}
