/*
 * Runs submitted tasks on one shared fixed pool of ten threads, created when the class loads.
 */
package concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {

    private static ExecutorService executor = Executors.newFixedThreadPool(10);

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
