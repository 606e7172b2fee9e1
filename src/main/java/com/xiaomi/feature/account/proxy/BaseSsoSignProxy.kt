/*
 * Wraps a MiSsoSign for a FragmentActivity held weakly through WeakOwner, passing account and
 * token requests to it and turning activity results and fetched tokens into LiveEventBus events.
 * Subclasses supply the SignCallback, and the MiSsoSign is built lazily on first use. In
 * DefaultSsoSignProxy, a found account leads to a service-token fetch, and a received token comes
 * back to saveTokenAndUserInfo. That method stores the token, then builds user info on
 * ThreadUtils.executeSerial and posts AccountEvent.UserInfo.
 */
package com.xiaomi.feature.account.proxy

import android.accounts.Account
import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenrerex.lantarex.PLog
import com.xiaomi.feature.account.AccountUtils
import com.xiaomi.feature.account.data.AccountEvent
import com.xiaomi.feature.account.data.ServiceToken
import com.xiaomi.feature.account.sso.MiSsoSign
import com.xiaomi.library.utils.ThreadUtils
import com.xiaomi.library.utils.WeakOwner
import com.xiaomi.passport.servicetoken.ServiceTokenResult

/**
 * Base for proxies bound to one activity; it only keeps a weak reference, so subclasses check
 * getOwner() before acting.
 */
abstract class BaseSsoSignProxy<T : FragmentActivity>(activity: T, serviceId: String) : WeakOwner<T>(activity) {
    companion object {
        private const val TAG = "MiSsoSignProxy"
        /**
         * Request codes that handleOnActivityResult matches against; other codes are ignored
         * there.
         */
        const val REQ_CHOOSE_ACCOUNT = 1000
        const val REQ_ADD_ACCOUNT = 1001
        const val REQ_GET_AUTH_TOKEN = 1002
        const val DESC_CHOOSE_ACCOUNT = "descriptionTextOverride"
    }

    /**
     * Lazy so that getSsoSignCallback() is called on first use rather than during base
     * construction, when a subclass returning itself as the callback is not yet fully initialised.
     */
    protected val ssoSign: MiSsoSign by lazy {
        MiSsoSign(callback = getSsoSignCallback(), serviceId = serviceId)
    }
    protected abstract fun getSsoSignCallback(): MiSsoSign.SignCallback

    fun addAccount() {
        ssoSign.addAccount()
    }

    fun getSystemAccount() {
        ssoSign.getSystemAccount()
    }

    /**
     * The token fetch reads the account again through AccountUtils, so the account passed here
     * only marks that one was found.
     */
    protected fun onFetchAccount(account: Account) {
        ssoSign.getServiceToken()
    }

    fun getServiceToken() {
        ssoSign.getServiceToken()
    }

    protected fun requestAccountsPermission() {
        val activity = getOwner()
    }
    /**
     * Queues invalidation of the stored token and then a new fetch. Both go through
     * ThreadUtils.executeSerial, and the calling thread pauses 200 ms between queueing the two.
     */
    fun handleExpireServiceToken() {
        ssoSign.invalidateServiceToken(AccountUtils.getServiceTokenResult())
        Thread.sleep(200)
        ssoSign.getServiceToken()
    }
    /**
     * Must be fed from the activity's result handling. Example: REQ_GET_AUTH_TOKEN with RESULT_OK
     * calls handleAccountResult2, which re-runs the system-account lookup, and in
     * DefaultSsoSignProxy that leads to getServiceToken. The same code with any other result posts
     * the failure event. Non-OK results for choose or add return silently.
     */
    fun handleOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        PLog.debug(TAG, "handleOnActivityResult requestCode=${requestCode}, resultCode=$resultCode")
        when (requestCode) {
            REQ_CHOOSE_ACCOUNT -> {
                if (resultCode != RESULT_OK) {
                    return
                }
                PLog.debug(TAG, "REQ_CHOOSE_ACCOUNT: ")
            }
            REQ_ADD_ACCOUNT -> {
                if (resultCode != RESULT_OK) {
                    return
                }
                ssoSign.handleAccountResult2()
            }
            REQ_GET_AUTH_TOKEN -> {
                PLog.debug(TAG, "REQ_GET_AUTH_TOKEN: resultCode=$resultCode")
                if (resultCode == RESULT_OK) {
                    ssoSign.handleAccountResult2()
                } else {
                    onServiceTokenFailure()
                }
            }
        }
    }

    /**
     * Posts AccountEvent.ServiceToken(1) with postOrderly; called on auth-token cancellation and
     * from DefaultSsoSignProxy error callbacks.
     */
    protected fun onServiceTokenFailure() {
        PLog.debug(TAG, "onServiceTokenFailure: ")
        LiveEventBus.get(AccountEvent.ServiceToken::class.java).postOrderly(
            AccountEvent.ServiceToken(1)
        )
    }

    /** 保存ServiceToken, 并构建用户信息 */
    protected fun saveTokenAndUserInfo(token: ServiceTokenResult) {
        PLog.debug(TAG, "saveTokenAndUserInfo: ")
        // Every nullable field becomes "" when null, so ServiceToken always holds non-null
        // strings. A missing token therefore turns into "" and fails the isNotEmpty check below.
        val serviceToken = token.run {
            ServiceToken(
                this.serviceToken ?: "", security ?: "", cUserId ?: "",
                ph ?: "", slh ?: "", userId ?: ""
            )
        }
        // Saved on the calling thread, before the queued user-info work runs.
        AccountUtils.saveServiceTokens(serviceToken, token)

        // Account and manager are read again inside the task. User info is built only if both
        // exist and the token is non-empty.
        ThreadUtils.executeSerial {
            val xiaomiAccount = AccountUtils.getXiaomiAccount()
            val accountManager = AccountUtils.getAccountManager()
            if (xiaomiAccount != null && accountManager != null && serviceToken.token.isNotEmpty()) {
                PLog.debug(TAG, "MiSsoSign.initiativeSignIn is ${MiSsoSign.getInitiativeSignIn()}")
                // When the companion's initiative sign-in flag is set, the task waits 800 ms
                // before building user info.
                if (MiSsoSign.getInitiativeSignIn()) {
                    Thread.sleep(800)
                }
                AccountUtils.buildUserInfoFromAccount()
                LiveEventBus.get(AccountEvent.UserInfo::class.java)
                    .postOrderly(AccountEvent.UserInfo(0))
            } else {
                PLog.debug(TAG, "token is : null")
                LiveEventBus.get(AccountEvent.UserInfo::class.java)
                    .postOrderly(AccountEvent.UserInfo(1))
            }
        }
    }
}
