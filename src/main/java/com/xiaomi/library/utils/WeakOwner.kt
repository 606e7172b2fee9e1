/*
 * Holds the owner weakly; getOwner gives null once it is collected.
 */
package com.xiaomi.library.utils

import java.lang.ref.WeakReference

abstract class WeakOwner<T>(owner: T) {
    private val weakOwner = WeakReference(owner)
    fun getOwner(): T? = weakOwner.get()
}
