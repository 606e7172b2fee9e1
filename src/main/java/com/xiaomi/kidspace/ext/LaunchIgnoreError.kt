/*
 * An error callback that drops every Throwable, for callers that ignore failures.
 */
package com.xiaomi.kidspace.ext

internal object LaunchIgnoreError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
