/*
 * Stores per-account business values in a multi-process MMKV store named "business". Each key is a
 * user id joined to a suffix or position id. Fence and position values use
 * MMKVGlobal.cur_account_user_id, so they follow whichever account is current at call time.
 */
package com.miui.lib_common

import com.tencent.mmkv.MMKV

object BusinessStorage {
    private val store = MMKV.mmkvWithID("business", MMKV.MULTI_PROCESS_MODE)
    private val deviceSuffix = "_device"
    private val fenceSuffix = "_fence"

    @JvmStatic
    fun clearAll() {
        // Wipes every key in this store, for all users, not only the current one.
        store.clearAll()
    }

    fun saveDeviceId(userId: String, deviceId: String) {
        store.encode(userId + deviceSuffix, deviceId)
    }

    fun getDeviceId(userId: String): String {
        // A missing key yields an empty string, not null.
        return store.decodeString(userId + deviceSuffix) ?: ""
    }

    fun saveFenceString(fenceString: String) {
        store.encode(MMKVGlobal.cur_account_user_id + fenceSuffix, fenceString)
    }

    fun getFenceString(): String {
        return store.decodeString(MMKVGlobal.cur_account_user_id + fenceSuffix) ?: ""
    }

    fun savePositionValue(positionId: String, i: Int) {
        store.encode(MMKVGlobal.cur_account_user_id + positionId, i)
    }

    fun getPositionValue(positionId: String): Int {
        // An absent key decodes as 0.
        return store.decodeInt(MMKVGlobal.cur_account_user_id + positionId)
    }
}
