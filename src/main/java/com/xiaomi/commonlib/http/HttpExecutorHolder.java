package com.xiaomi.commonlib.http;

import java.util.concurrent.Executor;

/** The main-thread and IO executors the HTTP helpers post to; set once from App. */
public final class HttpExecutorHolder {
    private static volatile Executor mainExecutor;
    private static volatile Executor ioExecutor;

    private HttpExecutorHolder() {
    }

    public static void init(Executor main, Executor io) {
        mainExecutor = main;
        ioExecutor = io;
    }

    public static Executor getMainExecutor() {
        return mainExecutor;
    }

    public static Executor getIoExecutor() {
        return ioExecutor;
    }
}
