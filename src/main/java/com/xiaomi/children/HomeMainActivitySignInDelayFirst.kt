package com.xiaomi.children

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits briefly after sign-in before offering the account backup dialog.
internal class HomeMainActivitySignInDelayFirst(private val activity: HomeMainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // delay is cancellable; cancelling the scope within 300 ms skips the backup dialog check.
        delay(300L)
        activity.showAccountStoryBackupDialogIfNeed()
    }
}
