/*
 * Runnable that declares a ResultHandler field; its constructor body is empty.
 */
package com.miui.xm_base.old.http;

class HttpTask$1$2 implements Runnable {
    ResultHandler resultHandler;

    HttpTask$1$2(ResultHandler handler) {
    }

    @Override
    public void run() {
        throw null;
    }
}
