/*
 * Feeds an AccountInfoWrapper's user ID, service ID, pass token, ssecurity and psecurity into an
 * AccountInfo.Builder and calls build.
 */
package com.xiaomi.feature.account;

import android.content.Context;

import com.xiaomi.accountsdk.account.data.AccountInfo;
import com.xiaomi.feature.account.data.AccountInfoWrapper;

public class AccountInfoHelper {
    public static void buildAccountInfo(Context context, AccountInfoWrapper accountInfoWrapper) {
        AccountInfo.Builder builder = new AccountInfo.Builder();
        // A null wrapper throws NullPointerException on the first field read.
        builder.userId(accountInfoWrapper.userId).serviceId(accountInfoWrapper.sid).passToken(accountInfoWrapper.passToken).security(accountInfoWrapper.ssecurity).psecurity(accountInfoWrapper.psecurity).build();
    }
}
