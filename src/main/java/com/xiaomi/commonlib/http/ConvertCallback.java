/*
 * Callback interface with a single method that takes no arguments and returns nothing.
 */
package com.xiaomi.commonlib.http;

public interface ConvertCallback {
    void onConverted();
}
