/*
 * Runs block in this scope, then calls onComplete even if the block throws.
 */
package com.xiaomi.kidspace.ext

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.runBlockThenComplete(
    block: suspend CoroutineScope.() -> Unit, onComplete: () -> Unit
) = try {
    this.block()
} finally {
    onComplete()
}
