/*
 * Reacts to account-change broadcasts by starting a sign-in when an account is added and posting a
 * sign-out event when one is about to be removed. onReceive reads an update-type extra, and the
 * add and remove dispatchers then pick the stage from the intent action. The receiver is also the
 * SignCallback of its own ssoSign, so sign-in runs as a chain of callbacks. getSystemAccount leads
 * to onGetSystemAccount, which stores the account and requests a service token, and
 * onGetServiceToken then saves it and posts a UserInfo result. The error callbacks only show
 * toasts on the main thread.
 */
package com.xiaomi.kidspace.account

import android.accounts.Account
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenrerex.lantarex.PLog
import com.miui.lib_common.setting.LocalSettingManager
import com.xiaomi.businesslib.app.AppConfig
import com.xiaomi.children.account.LogicAccountManager
import com.xiaomi.feature.account.AccountUtils
import com.xiaomi.feature.account.data.AccountEvent
import com.xiaomi.feature.account.data.ServiceToken
import com.xiaomi.feature.account.sso.MiSsoSign
import com.xiaomi.feature.account.sso.SystemAccount
import com.xiaomi.library.utils.ThreadUtils
import com.xiaomi.passport.servicetoken.ServiceTokenResult

import io.reactivex.android.schedulers.AndroidSchedulers

import app.common.KspLog
import app.common.ToastUtils

class AccountStatusChangeReceiver : BroadcastReceiver(), MiSsoSign.SignCallback {

    private val TAG = "AccountStatusChangeReceiver"
    private val EXTRA_UPDATE_TYPE = "extra_update_type"
    private val UPDATE_TYPE_REMOVE = 1
    private val UPDATE_TYPE_ADD = 2
    private val UPDATE_TYPE_REFRESH = 3

    /**
     * Created lazily on the first sign-in, with this receiver passed in through getSignCallback as
     * the callback for every result.
     */
    protected val ssoSign: MiSsoSign by lazy { MiSsoSign(getSignCallback(), AppConfig.getAccountServiceId()) }

    override fun onReceive(context: Context, intent: Intent) {
        KspLog.debug(TAG, intent.action.toString())
        // Every broadcast is ignored until the privacy setting is true.
        if (!LocalSettingManager.privacy) {
            return
        }
        // A missing extra reads as 0, which matches none of the three types, so the broadcast is
        // only logged; the refresh type also only logs.
        val updateType = intent.getIntExtra(EXTRA_UPDATE_TYPE, 0)
        if (updateType == UPDATE_TYPE_ADD) {
            dispatchAccountAdd(context, intent, UPDATE_TYPE_ADD)
        } else if (updateType == UPDATE_TYPE_REMOVE) {
            dispatchAccountRemove(context, intent, UPDATE_TYPE_REMOVE)
        } else if (updateType == UPDATE_TYPE_REFRESH) {
            KspLog.debug(TAG, "handleChanged: refresh token")
        }
    }

    private fun dispatchAccountAdd(context: Context, intent: Intent, type: Int) {
        // 账号添加
        KspLog.debug(TAG, "handleAccountAdd: ${intent.action}")
        // The system and local action families are handled alike, and only the POST_CHANGED stage
        // starts sign-in, after the account list has already changed.
        when (intent.action) {
            "android.accounts.LOGIN_ACCOUNTS_PRE_CHANGED" -> {
                KspLog.debug(TAG, "onReceive: system account add!!")
            }

            "android.accounts.LOGIN_ACCOUNTS_POST_CHANGED" -> {
                KspLog.debug(TAG, "onReceive: system account added!!")
                signInAfterAdd(context)
            }

            "com.xiaomi.accounts.LOGIN_ACCOUNTS_PRE_CHANGED" -> {
                KspLog.debug(TAG, "onReceive: local account add!!")
            }

            "com.xiaomi.accounts.LOGIN_ACCOUNTS_POST_CHANGED" -> {
                KspLog.debug(TAG, "onReceive: local account added!!")
                signInAfterAdd(context)
            }
        }
    }

    private fun signInAfterAdd(context: Context) {
        KspLog.debug(TAG, "handleAccountAdd: ")
        // Sign-in starts only when no account is known and the user is not signed in, so repeated
        // add broadcasts do not restart the chain.
        if (AccountUtils.getXiaomiAccount() == null && !AccountUtils.isSignedIn()) {
            ssoSign.getSystemAccount()
        }
    }

    private fun dispatchAccountRemove(context: Context, intent: Intent, type: Int) {
        KspLog.debug(TAG, "handleAccountRemove: ")
        // Sign-out is posted at the PRE_CHANGED stage, while AccountUtils.getUserInfo() can still
        // be read into the event.
        when (intent.action) {
            "android.accounts.LOGIN_ACCOUNTS_PRE_CHANGED" -> {
                KspLog.debug(TAG, "onReceive: system account remove!!")
                postSignOutEvent(context)
            }

            "android.accounts.LOGIN_ACCOUNTS_POST_CHANGED" -> {
                KspLog.debug(TAG, "onReceive: system account removed!!")
            }

            "com.xiaomi.accounts.LOGIN_ACCOUNTS_PRE_CHANGED" -> {
                KspLog.debug(TAG, "onReceive: local account remove!!")
                postSignOutEvent(context)
            }

            "com.xiaomi.accounts.LOGIN_ACCOUNTS_POST_CHANGED" -> {
                KspLog.debug(TAG, "onReceive: local account removed!!")
            }
        }
    }

    private fun postSignOutEvent(context: Context) {
        // The code 0 is the same value postUserInfo posts after building user info.
        LiveEventBus.get(AccountEvent.SignOut::class.java)
            .postOrderly(AccountEvent.SignOut(0, AccountUtils.getUserInfo()))
    }

    private fun handleFetchAccount(account: Account) {
        PLog.debug(TAG, "onFetchAccount")
        // The result comes back through onGetServiceToken or the ServiceTokenResult onError
        // overload.
        ssoSign.getServiceToken()
    }

    fun saveTokenAndUserInfo(token: ServiceTokenResult) {
        PLog.debug(TAG, "saveTokenAndUserInfo: ")
        // Each null field becomes an empty string, so ServiceToken holds no nulls; an empty token
        // is what postUserInfo treats as failure.
        val serviceToken = ServiceToken(
            token.serviceToken ?: "",
            token.security ?: "",
            token.cUserId ?: "",
            token.ph ?: "",
            token.slh ?: "",
            token.userId ?: ""
        )

        AccountUtils.saveServiceTokens(serviceToken, token)
        SystemAccount.setSsoEnabled(true)
        // User info is built on ThreadUtils' serial executor, off the callback thread, and only
        // when not yet signed in.
        if (!AccountUtils.isSignedIn()) {
            ThreadUtils.executeSerial {
                postUserInfo(serviceToken)
            }
        }
    }

    private fun postUserInfo(serviceToken: ServiceToken) {

        val account = AccountUtils.getXiaomiAccount()
        val manager = AccountUtils.getAccountManager()
        // If any piece is missing, UserInfo(1) is posted; otherwise user info is built first and
        // UserInfo(0) is posted after it, so subscribers that see 0 can read it.
        if (account == null || manager == null || serviceToken.token.isEmpty()) {
            PLog.debug(TAG, "getUserInfo: null")
            LiveEventBus.get(AccountEvent.UserInfo::class.java).postOrderly(
                AccountEvent.UserInfo(1)
            )
        } else {
            AccountUtils.buildUserInfoFromAccount()
            LiveEventBus.get(AccountEvent.UserInfo::class.java)
                .postOrderly(AccountEvent.UserInfo(0))
        }

    }

    override fun onError(errorCode: String) {
        // Callbacks may arrive off the main thread, so the toast is scheduled onto it.
        AndroidSchedulers.mainThread().scheduleDirect {
            logAccountVisibilityError(errorCode)
        }
    }

    override fun onError(errorCode: ServiceTokenResult.ErrorCode) {
        AndroidSchedulers.mainThread().scheduleDirect {
            logServiceTokenError(errorCode)
        }
    }

    override fun onNoAccount() {
        AndroidSchedulers.mainThread().scheduleDirect {
            logNoAccountError()
        }
    }

    override fun onGetServiceToken(token: ServiceTokenResult) {
        PLog.debug(TAG, "onGetServiceToken")
        saveTokenAndUserInfo(token)
    }

    override fun onGetSystemAccount(account: Account) {
        PLog.debug(TAG, "onGetSystemAccount")
        // The account is stored before the token request, so it is already set when
        // onGetServiceToken runs.
        LogicAccountManager.getInstance().setLogicAccount(account)
        handleFetchAccount(account)
    }

    /**
     * Only a toast is shown; the intent passed in is not started.
     */
    override fun onServiceTokenInvalid(intent: Intent) {
        ToastUtils.getInstance()
            .showText("sign ServiceTokenResult error :ERROR_USER_INTERACTION_NEEDED")
    }

    override fun onAddAccountResult(intent: Intent) {

    }

    private fun logAccountVisibilityError(errorCode: String) {
        ToastUtils.getInstance().showText("sign XmAccountVisibility error :$errorCode")
    }

    private fun logServiceTokenError(errorCode: ServiceTokenResult.ErrorCode) {
        ToastUtils.getInstance().showText("sign ServiceTokenResult error :$errorCode")
    }

    private fun logNoAccountError() {
        ToastUtils.getInstance().showText("sign XmAccountVisibility error :ERROR_NO_ACCOUNT")
    }

    /**
     * Returns this receiver, which is what the lazy ssoSign uses.
     */
    fun getSignCallback(): MiSsoSign.SignCallback {
        return this
    }
}
