package com.miui.lib_common

/**
 * Packages the parent's app manager does not list: the guard apps themselves and the system apps
 * a child's device needs, which cannot be uninstalled remotely.
 */
object PackageWhitelist {
    @JvmStatic
    val packages: Set<String> = setOf(
        "com.xiaomi.kidspace",
        "com.android.phone",
        "com.android.settings",
        "com.android.systemui",
        "com.miui.securitycenter",
    )
}
