/*
 * Sign-in proxy that starts the add-account intent from the owning activity with request code
 * 1001, and does nothing if there is no owner.
 */
package com.xiaomi.children

import android.content.Intent
import com.xiaomi.feature.account.proxy.DefaultSsoSignProxy

class HomeMainActivitySignProxy(activity: HomeMainActivity, source: String) : DefaultSsoSignProxy<HomeMainActivity>(activity, source) {

    override fun onAddAccountResult(intent: Intent) {
        if (getOwner() != null) {
            getOwner()!!.startActivityForResult(intent, 1001)
        }
    }
}
