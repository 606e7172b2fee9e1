/*
 * Holds the one menu resource id, for MenuInflater.inflate.
 */
package com.mi.playerlib;

public final class R$menu {

    public static final int app_market_settings = 0x7f0e0000;

    private R$menu() {}
}
