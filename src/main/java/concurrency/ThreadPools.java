package concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The two pools ThreadUtils submits to: short tasks, and long-running ones. */
public final class ThreadPools {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
    private static final ExecutorService LONG_RUNNING = Executors.newCachedThreadPool();

    private ThreadPools() {
    }

    public static ExecutorService executor() {
        return EXECUTOR;
    }

    public static ExecutorService longRunningExecutor() {
        return LONG_RUNNING;
    }
}
