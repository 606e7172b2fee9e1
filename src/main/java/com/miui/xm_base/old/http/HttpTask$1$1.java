/*
 * Runnable that carries a result string, stored by its constructor, alongside a ResultHandler
 * field.
 */
package com.miui.xm_base.old.http;

class HttpTask$1$1 implements Runnable {
    ResultHandler resultHandler;
    final String result;

    HttpTask$1$1(ResultHandler handler, String s) {
        result = s;
    }

    @Override
    public void run() {
        throw null;
    }
}
