// Stand-in for the passport SDK's future type, which is not served on any registry. The stand-in
// computes its answers at once, so get() never blocks.
package com.xiaomi.passport.accountmanager;

import java.util.concurrent.ExecutionException;

public class XiaomiAccountManagerFuture<V> {
    private final V value;
    private final Exception error;

    XiaomiAccountManagerFuture(V value, Exception error) {
        this.value = value;
        this.error = error;
    }

    public V get() throws ExecutionException, InterruptedException {
        if (error != null) {
            throw new ExecutionException(error);
        }
        return value;
    }

    public boolean isDone() {
        return true;
    }
}
