/*
 * A short-lived activity that drives single sign-on. onCreate either sends an already signed-in
 * user to settings and finishes, or asks the SSO proxy for a system account. Proxy callbacks start
 * add-account or token screens for a result (1001, 1002), or store the found account and show a
 * loading dialog. signStatus carries progress across those screens: in onResume, 1 shows loading
 * and 2 finishes. A SignIn event with status 0, 1, 1053 or 27 leads to finishSignIn, which also
 * posts its own SignIn(3).
 */
package com.xiaomi.children.account

import android.accounts.Account
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenrerex.lantarex.PLog
import com.xiaomi.businesslib.app.AppConfig
import com.xiaomi.businesslib.dialog.CustomLoadingDialog
import com.xiaomi.feature.account.AccountUtils
import com.xiaomi.feature.account.data.AccountEvent
import com.xiaomi.feature.account.proxy.DefaultSsoSignProxy
import com.xiaomi.feature.account.sso.MiSsoSign
import com.xiaomi.library.utils.ThreadUtils
import com.xiaomi.library.utils.WindowUtils
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class SignInProxyActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "SignInProxyActivity"
    }

    /**
     * Built on first use and made non-cancelable, so back press cannot dismiss it while sign-in is
     * pending.
     */
    private val loadingDialog by lazy {
        CustomLoadingDialog(this).apply {
            setCancelable(false)
        }
    }

    /**
     * Every handler first gets its activity through getOwner() and does nothing further when that
     * returns null.
     */
    private val signProxy = object : DefaultSsoSignProxy<SignInProxyActivity>(this@SignInProxyActivity, AppConfig.getAccountServiceId()) {
        override fun onAddAccountResult(intent: Intent) {
            super.onAddAccountResult(intent)
            PLog.debug(TAG, "onAddAccountResult")

            val activity = getOwner() ?: return
            // Marks signing as active (cleared in onDestroy) and sets status 1, so onResume shows
            // loading after the add-account screen returns.
            MiSsoSign.setSigning(true)
            activity.startActivityForResult(intent, 1001)
            activity.signStatus = 1
        }

        override fun onGetSystemAccount(account: Account) {
            super.onGetSystemAccount(account)
            LogicAccountManager.getInstance().setLogicAccount(account)
            val activity = getOwner() ?: return

            activity.signStatus = 1
            activity.showLoadingDialog()
        }

        override fun onNeedRequstPermission() {
            super.onNeedRequstPermission()
            PLog.debug(TAG, "onNeedRequstPermission: ")

            val activity = getOwner() ?: return
            addAccount()
        }

        override fun onNoAccount() {
            super.onNoAccount()
            PLog.debug(TAG, "onNoAccount: ")

            val activity = getOwner() ?: return
            addAccount()
        }

        override fun onServiceTokenInvalid(intent: Intent) {
            PLog.debug(TAG, "onServiceTokenInvalid")
            val activity = getOwner() ?: return
            activity.startActivityForResult(intent, 1002)
        }
    }

    /**
     * 0 means nothing has started yet, 1 means a sign-in flow is in progress, and 2 means it is
     * finished or cancelled. onResume acts on 1 and 2.
     */
    private var signStatus = 0

    private fun finishSignIn() {
        PLog.debug(TAG, "end: ")
        signStatus = 2
        loadingDialog.dismissDialog()

        ActivityCompat.finishAfterTransition(this)
        // Status 3 is not one of the statuses this activity's observer handles, so this post does
        // not call finishSignIn again.
        LiveEventBus.get(AccountEvent.SignIn::class.java)
            .postOrderly(AccountEvent.SignIn(3))
    }

    private fun showLoadingDialog() {
        PLog.debug(TAG, "loading: ")
        ThreadUtils.postDelayed {
            loadingDialog.showIfAlive()
        }
    }

    @SuppressLint("CheckResult")
    private fun registerSignEvent() {
        // The observer is tied to this activity's lifecycle. Statuses 0, 1, 1053 and 27 all end
        // the flow, and any other status, including null, is ignored.
        LiveEventBus.get(AccountEvent.SignIn::class.java)
            .observe(this) {
                PLog.debug(TAG, "registerSignEvent: status=${it?.status}")
                when (it?.status) {
                    0,
                    1,
                    1053 -> {
                        finishSignIn()
                    }

                    27 -> {
                        finishSignIn()
                    }

                    else -> {
                    }
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        PLog.debug(TAG, "onActivityResult: $requestCode, $resultCode, $data")
        // A cancelled result only sets status 2 and skips the proxy. The onResume that follows
        // sees 2 and calls finishSignIn.
        if (resultCode == RESULT_CANCELED) {
            signStatus = 2
        } else {
            signProxy.handleOnActivityResult(requestCode, resultCode, data)
        }
    }

    @SuppressLint("SwitchIntDef")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PLog.debug(TAG, "onCreate: ")

        WindowUtils.adjustStatusBarPadding(this)
        registerSignEvent()
        // An already signed-in user is sent to settings, and this activity finishes without
        // touching the proxy.
        if (AccountUtils.isSignedIn()) {
            AccountUtils.startSettings2()
            finish()
        } else {
            signProxy.getSystemAccount()
        }
    }

    override fun onDestroy() {
        // Clears the signing flag set in onAddAccountResult, whichever path ended the activity.
        MiSsoSign.setSigning(false)
        PLog.debug(TAG, "onDestroy: ")

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        PLog.debug(TAG, "onResume: signStatus=$signStatus")
        // Status 1, for example when returning from the add-account screen, shows loading again.
        // Status 0 does nothing.
        if (signStatus == 1) {
            showLoadingDialog()
        }
        if (signStatus == 2) {
            finishSignIn()
        }
    }

    /**
     * Wraps the base context with ViewPump. A null newBase throws here because of the non-null
     * assertion.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(
            ViewPumpContextWrapper.wrap(newBase!!)
        )
    }
}
