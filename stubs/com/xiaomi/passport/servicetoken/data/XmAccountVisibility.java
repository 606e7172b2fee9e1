// Stand-in for the passport SDK's account-visibility answer, which is not served on any registry.
package com.xiaomi.passport.servicetoken.data;

import android.accounts.Account;

public class XmAccountVisibility {
    public final boolean visible;
    public final Account account;

    public XmAccountVisibility(boolean visible, Account account) {
        this.visible = visible;
        this.account = account;
    }
}
