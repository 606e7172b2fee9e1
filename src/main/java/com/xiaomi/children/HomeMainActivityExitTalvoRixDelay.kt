package com.xiaomi.children

import com.fenrerex.lantarex.PLog
import com.xiaomi.origin.talvorix.manager.TalvoRixManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Leaves kid space after a short delay once the lock screen reports success.
internal class HomeMainActivityExitTalvoRixDelay(private val activity: HomeMainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // delay is cancellable, so cancelling the scope within these 100 ms skips the exit
        // entirely.
        delay(100L)
        PLog.debug("HomeMainActivity", "exitTalvoRixInLock exitTalvoRix")
        TalvoRixManager.exitTalvoRix(activity)
    }
}
