/*
 * Account helper that lazily creates the account manager, treats a user as signed in only when
 * both an account and a local flag are present, and keeps tokens as JSON strings in the
 * "account_profile" preferences. User info lives in a volatile cache that buildUserInfoFromAccount
 * and refreshUserInfo fill from account user data. setUserInfo also stores an encrypted user id
 * and the ids kept in MMKVGlobal. Token and user-info changes are announced through LiveEventBus.
 * Settings and sign-in screens are started from the application context.
 */
package com.xiaomi.feature.account

import android.accounts.Account
import android.content.Context
import android.content.Intent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenrerex.lantarex.PLog
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.KeyStoreUtils
import com.miui.lib_common.MMKVGlobal
import com.miui.lib_common.setting.LocalSettingManager
import com.xiaomi.accountsdk.account.XMPassportSettings
import com.xiaomi.businesslib.utils.DeviceIdUtils
import com.xiaomi.feature.account.data.AccountEvent
import com.xiaomi.feature.account.data.ServiceToken
import com.xiaomi.feature.account.data.UserInfo
import com.xiaomi.feature.account.sso.MiSsoSign
import com.xiaomi.talvorix.stat.TalvoRixStatUtils
import com.xiaomi.library.utils.Logger
import com.xiaomi.library.utils.PreferencesUtils
import com.xiaomi.library.utils.ThreadUtils
import com.xiaomi.passport.accountmanager.XiaomiAccountManager
import com.xiaomi.passport.servicetoken.ServiceTokenResult
import app.core.AppContextHolder
import json.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AccountUtils {
    private val contextLazy: Lazy<Context> = lazy { AppContextHolder.getAppContext() }

    private val context: Context by contextLazy

    /**
     * Volatile so that writes made on the serial executor or the IO dispatcher are seen by
     * getUserInfo callers on other threads.
     */
    @Volatile
    private var cachedUserInfo: UserInfo? = null

    /**
     * Created under getAccountManager's lock; resetAccountManager nulls it, so the next call runs
     * setup again.
     */
    private var accountManager: XiaomiAccountManager? = null

    /**
     * Any exception from resolving or starting the screen is printed and logged as a warning
     * rather than thrown.
     */
    fun startSettings2() {
        try {
            val context = context
            val intent = resolveSettingsIntent(context)
            // NEW_TASK is required because the application context is not an activity.
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            PLog.warn("AccountUtils", "startSettings() error: $e")
        }
    }

    /**
     * Tries the account sync settings action first, then the user-info detail action, and returns
     * null when no activity handles either.
     */
    private fun resolveSettingsIntent(context: Context): Intent? {
        val mainIntent = Intent("android.settings.XIAOMI_ACCOUNT_SYNC_SETTINGS")
        if (hasActivityFor(context, mainIntent)) return mainIntent
        val fallback = Intent("com.xiaomi.account.action.USER_INFO_DETAIL")
        return if (hasActivityFor(context, fallback)) fallback else null
    }

    /**
     * Returns an empty string when nothing is stored; setLogicToken(null) removes the key, so it
     * also ends up here.
     */
    fun getLogicToken(): String {
        return PreferencesUtils.getString2(context, "account_profile", "key_logic_token", "")
    }

    /**
     * Parses the JSON that saveServiceTokens stored under key_serviceToken_mi.
     */
    fun getServiceTokenResult(): ServiceTokenResult {
        return JsonUtils.fromJson(
            PreferencesUtils.getString2(context, "account_profile", "key_serviceToken_mi", null),
            ServiceTokenResult::class.java
        )
    }

    fun getServiceToken(): ServiceToken? {
        return JsonUtils.fromJson(
            PreferencesUtils.getString2(context, "account_profile", "key_serviceToken", null),
            ServiceToken::class.java
        )
    }

    fun getSignInMethod(): Int {
        return PreferencesUtils.getInt2(context, "account_profile", "key_sign_in_method", 0)
    }

    /**
     * Never waits: a missing or incomplete cache schedules a rebuild on the serial executor, and
     * the current cache, possibly stale or null, is returned immediately.
     */
    fun getUserInfo(): UserInfo? {
        if (!isSignedIn()) {
            return null
        }
        val cached = cachedUserInfo
        if (cached == null) {
            // Loaded in the background; the cache is still empty on this call
            ThreadUtils.executeSerial { reloadUserInfo() }
        } else if (cached.userName.isEmpty() || cached.avatarAddress.isEmpty()) {
            // Name or avatar missing, refresh in the background
            ThreadUtils.executeSerial { reloadUserInfoRetry() }
        }
        return cachedUserInfo
    }

    /**
     * Unlike getUserInfo, this suspends until the rebuild on Dispatchers.IO finishes, so the
     * returned cache already reflects it. The builder's return value is dropped because the
     * builder also stores it.
     */
    suspend fun getUserInfoWithCoroutine(): UserInfo? {
        if (!isSignedIn()) {
            return null
        }
        val cached = cachedUserInfo
        if (cached == null) {
            withContext(Dispatchers.IO) { buildUserInfoFromAccount() }
        } else if (cached.userName.isEmpty() || cached.avatarAddress.isEmpty()) {
            withContext(Dispatchers.IO) { buildUserInfoFromAccount() }
        }
        return cachedUserInfo
    }

    /**
     * Synchronized so that concurrent first calls run setup only once; checkNotNull throws
     * IllegalStateException if get yields null.
     */
    @Synchronized
    fun getAccountManager(): XiaomiAccountManager {
        if (accountManager == null) {
            Logger.debug("AccountUtils", "set setSystem ")
            XiaomiAccountManager.setup(CommonApplication.getAppContext(), true)
            accountManager = XiaomiAccountManager.get(CommonApplication.getAppContext())
        }
        return checkNotNull(accountManager) { "xiaomiAccountManager is null" }
    }

    fun resetAccountManager() {
        accountManager = null
    }

    /**
     * Needs an account on the device and the local flag set by markSignedIn; either one alone
     * gives false.
     */
    fun isSignedIn(): Boolean {
        val result: Boolean = getXiaomiAccount() != null && LocalSettingManager.isSignIn
        Logger.debug("AccountUtils", "isSignIn is $result")
        return result
    }

    fun getXiaomiAccount(): Account? {
        return getAccountManager().xiaomiAccount
    }

    fun isLocalStaging(context: Context): Boolean {
        return XMPassportSettings.isLocalStaging(context)
    }

    /**
     * 构建 userinfo 数据并存入 cache 中
     */
    fun buildUserInfoFromAccount(): UserInfo? {
        // acc_user_name fills the second and third fields, and acc_avatar_url fills the fourth;
        // missing values become empty strings. Five empty strings and "mf" follow. Without an
        // account nothing is cached and null is returned.
        val account = getXiaomiAccount()
        val accountManager = getAccountManager()
        if (account != null) {
            val userInfo = UserInfo(
                account.name ?: "",
                accountManager.getUserData(account, "acc_user_name") ?: "",
                accountManager.getUserData(account, "acc_user_name") ?: "",
                accountManager.getUserData(account, "acc_avatar_url") ?: "",
                "",
                "",
                "",
                "",
                "",
                "mf"
            )
            setUserInfo(userInfo)
            return userInfo
        }
        return null
    }

    fun refreshUserInfo(): UserInfo? {
        val account = getXiaomiAccount()
        val accountManager = getAccountManager()
        if (account != null) {
            val userInfo = UserInfo(
                account.name ?: "",
                accountManager.getUserData(account, "acc_user_name") ?: "",
                accountManager.getUserData(account, "acc_user_name") ?: "",
                accountManager.getUserData(account, "acc_avatar_url") ?: "",
                "",
                "",
                "",
                "",
                "",
                "mf"
            )
            // Only a difference in userId, userName or avatarAddress updates the cache and posts
            // AccountEvent.UserInfo(1). With an empty cache, each comparison is against null and
            // is true, so the first refresh posts.
            if (userInfo.userId != cachedUserInfo?.userId || userInfo.userName != cachedUserInfo?.userName || userInfo.avatarAddress != cachedUserInfo?.avatarAddress) {
                setUserInfo(userInfo)
                LiveEventBus.get(AccountEvent.UserInfo::class.java).postOrderly(AccountEvent.UserInfo(1))
            }
        }
        return null
    }

    fun setLogicToken(token: String?): Unit {
        if (token == null) {
            PreferencesUtils.remove2(context, "account_profile", "key_logic_token")
        } else {
            PreferencesUtils.putString3(context, "account_profile", "key_logic_token", token)
        }
    }

    /**
     * Both JSON strings are written before AccountEvent.ServiceToken(0) is posted.
     */
    fun saveServiceTokens(serviceToken: ServiceToken, token: ServiceTokenResult): Unit {
        PreferencesUtils.putString3(
            context,
            "account_profile",
            "key_serviceToken", JsonUtils.toJson(serviceToken)
        )
        PreferencesUtils.putString3(
            context,
            "account_profile",
            "key_serviceToken_mi", JsonUtils.toJson(token)
        )
        LiveEventBus.get(AccountEvent.ServiceToken::class.java).postOrderly(AccountEvent.ServiceToken(0))
    }

    /**
     * A null user, or a user with an empty id, only replaces the cache, and the stored encrypted
     * id and MMKVGlobal ids keep their old values. If encryption returns null, the stored id
     * becomes an empty string.
     */
    fun setUserInfo(userInfo: UserInfo?): Unit {
        cachedUserInfo = userInfo
        if (userInfo != null) {
            if (userInfo.userId.length > 0) {
                LocalSettingManager.userId =
                    KeyStoreUtils.encryptString(userInfo.userId) ?: ""
                // The parental-control requests (MMKVGlobal) name this account and this device.
                MMKVGlobal.cur_account_user_id = userInfo.userId
                MMKVGlobal.cur_deviceId = DeviceIdUtils.getRawDeviceId(CommonApplication.getAppContext())
            }
        }
    }

    /**
     * Runs clearSsoSession on the serial executor, so the call returns before the sign-out event
     * is posted.
     */
    fun signOutSso() {
        ThreadUtils.executeSerial { clearSsoSession() }
    }

    fun markSignedIn() {
        LocalSettingManager.isSignIn = true
    }

    /**
     * Sends the SSO sign-in action to this app's own package after recording the open position for
     * statistics.
     */
    fun startSignIn() {
        TalvoRixStatUtils.setOpenPosition("system call")
        val context = context
        val intent = Intent()
        intent.setPackage(context.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setAction("com.xiaomi.sso.SIGN_IN")
        context.startActivity(intent)
    }

    private fun reloadUserInfo() {
        // Runs on the serial background executor
        buildUserInfoFromAccount()
    }

    private fun reloadUserInfoRetry() {
        buildUserInfoFromAccount()
    }

    private fun clearSsoSession() {
        MiSsoSign.postSignOutEvent()
    }

    /**
     * With 0 flags, activities that lack the DEFAULT category also count as matches.
     */
    private fun hasActivityFor(context: Context, intent: Intent): Boolean {
        return context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
    }
}
