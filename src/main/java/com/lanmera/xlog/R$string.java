/*
 * Holds a generated integer resource id for the app name.
 */
package com.lanmera.xlog;

public final class R$string {

    public static final int app_name = 2131886186;

    private R$string() {
    }
}
