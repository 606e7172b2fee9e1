// Stand-in for the system account app's add-account screen (another app on a device, not served):
// the account manager stand-in has stored the machine's account when it handed out this screen's
// intent, so the screen answers RESULT_OK with that account at once, as the real one does once the
// user has signed in.
package com.xiaomi.passport.ui;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.xiaomi.passport.accountmanager.XiaomiAccountManager;

public class AddAccountActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account account = XiaomiAccountManager.get(this).getXiaomiAccount();
        if (account == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent()
                    .putExtra("authAccount", account.name)
                    .putExtra("accountType", account.type));
        }
        finish();
    }
}
