/*
 * Keeps one process-wide cached account name, which clearAccount resets to null.
 */
package com.xiaomi.feature.account;

public class AccountSession {
    public static String cachedAccountName = null;

    public static void clearAccount() {
        cachedAccountName = null;
    }
}
