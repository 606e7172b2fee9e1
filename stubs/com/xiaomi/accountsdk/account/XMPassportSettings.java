// Stand-in for the account SDK's settings, which are not served on any registry. The local account
// stand-in has no staging environment.
package com.xiaomi.accountsdk.account;

import android.content.Context;

public class XMPassportSettings {
    public static boolean isLocalStaging(Context context) {
        return false;
    }
}
