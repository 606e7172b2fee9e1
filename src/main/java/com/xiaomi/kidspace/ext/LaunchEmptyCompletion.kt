/*
 * A completion callback that does nothing, for callers needing no completion step.
 */
package com.xiaomi.kidspace.ext

internal object LaunchEmptyCompletion : () -> Unit {
    override fun invoke() {
    }
}
