/*
 * Implements MiSsoSign.SignCallback on top of BaseSsoSignProxy and hands itself to MiSsoSign as
 * the callback. Each handler first checks the weakly held activity and returns if it is gone. A
 * found account leads to a token fetch and a received token to saving and user-info building.
 * Errors post the service-token failure event, and string errors also show a toast. No account
 * posts a SignIn event. The remaining handlers are open for subclasses to fill in.
 */
package com.xiaomi.feature.account.proxy

import android.accounts.Account
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaomi.accountsdk.account.data.ExtendedAuthToken
import com.xiaomi.feature.account.data.AccountEvent
import com.xiaomi.feature.account.sso.MiSsoSign
import com.xiaomi.passport.servicetoken.ServiceTokenResult
import device.ToastUtils

open class DefaultSsoSignProxy<T : FragmentActivity>(activity: T, serviceId: String) :
    BaseSsoSignProxy<T>(activity, serviceId), MiSsoSign.SignCallback {

    /**
     * Makes the lazy MiSsoSign in the base class call back into this same object.
     */
    override fun getSsoSignCallback(): MiSsoSign.SignCallback = this

    override fun onGetSystemAccount(account: Account) {
        // getOwner() returns null once the activity is gone, and the handler then does nothing.
        val activity = getOwner() ?: return
        onFetchAccount(account)
    }

    override fun onServiceTokenInvalid(intent: Intent) {
        val activity = getOwner() ?: return
    }

    override fun onAddAccountResult(intent: Intent) {
        val activity = getOwner() ?: return
    }

    override fun onError(errorCode: ServiceTokenResult.ErrorCode) {
        val activity = getOwner() ?: return
        onServiceTokenFailure()
    }

    override fun onError(errorCode: String) {
        val activity = getOwner() ?: return
        // This can be reached from fetchServiceToken, which runs through
        // ThreadUtils.executeSerial, so the toast is posted to the main looper.
        Handler(Looper.getMainLooper()).post { ToastUtils.showAppToast("登录账号失败: $errorCode") }
        onServiceTokenFailure()
    }

    /**
     * Hooks outside SignCallback. Subclasses override them; here they only check the owner.
     */
    open fun onNeedRequstPermission() {
        val activity = getOwner() ?: return
    }

    open fun onGetToken(token: ExtendedAuthToken) {
        val activity = getOwner() ?: return
    }

    open fun onTokenInvalid(intent: Intent) {
        val activity = getOwner() ?: return
    }

    open fun onNotSupport(intent: Intent) {
        val activity = getOwner() ?: return
    }

    override fun onGetServiceToken(token: ServiceTokenResult) {
        val activity = getOwner() ?: return
        // Hands the token to the base class, which saves it and builds user info on the serial
        // executor.
        saveTokenAndUserInfo(token)
    }

    override fun onNoAccount() {
        val activity = getOwner() ?: return
        // Posts SignIn(1053) in order on the bus; subscribers decide what the code means.
        LiveEventBus.get(AccountEvent.SignIn::class.java)
            .postOrderly(AccountEvent.SignIn(1053))
    }

}
