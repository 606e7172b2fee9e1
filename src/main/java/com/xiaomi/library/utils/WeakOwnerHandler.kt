/*
 * Handler bound to the creating thread's Looper that holds its owner weakly; getOwner gives null
 * after collection.
 */
package com.xiaomi.library.utils

import android.os.Handler
import java.lang.ref.WeakReference

abstract class WeakOwnerHandler<T>(owner: T) : Handler() {
    private val ownerRef = WeakReference<T>(owner)

    fun getOwner(): T? = ownerRef.get()
}
