/*
 * Holds the integer resource id of the application name string.
 */
package com.fenrerex.lantarex;

public final class R$string {
    public static final int app_name = 2131886186;
    private R$string() {
    }
}
