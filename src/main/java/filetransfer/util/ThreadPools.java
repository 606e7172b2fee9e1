/*
 * Supplies executors: named background pools, a main-thread executor backed by a Handler, and a
 * helper that runs a task on a given executor or inline. Pool threads come from NamedThread, which
 * labels each thread with a name plus its id. Each NamedThread applies its Android thread priority
 * when it starts running.
 */
package filetransfer.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {

    /**
     * With an unbounded LinkedBlockingDeque the queue never fills. The pool therefore stays at
     * size core threads and never reaches the size*2 maximum, and core threads do not time out by
     * default.
     */
    public static ThreadPoolExecutor newNamedPool(int size, String threadName) {
        // rejected tasks are silently dropped
        return new ThreadPoolExecutor(size, size * 2, 1, TimeUnit.MINUTES, new LinkedBlockingDeque<Runnable>(), createThreadFactory(threadName), new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {

            }
        });

    }

    /**
     * A null executor makes the task run synchronously on the calling thread, before this method
     * returns.
     */
    public static void execute2(Runnable runnable, Executor executor) {
        if (executor != null) {
            executor.execute(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Each call builds a new executor with its own Handler on the main Looper. Tasks run on the UI
     * thread in the order they were posted.
     */
    public static Executor mainThreadExecutor() {
        return new MainThreadExecutor();
    }

    private static ThreadFactory namedThreadFactory(final String name, final int priority) {

        return new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable r) {
                return new NamedThread(priority, name, r);
            }
        };
    }

    private static ThreadFactory createThreadFactory(String threadName) {
        return namedThreadFactory(threadName, Process.THREAD_PRIORITY_BACKGROUND);
    }

    static class MainThreadExecutor implements Executor {

        private final Handler handler;

        public MainThreadExecutor() {
            handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }

    private static class NamedThread extends Thread {
        private final int priority;

        NamedThread(int priority, String name, Runnable runnable) {
            super(runnable);
            this.priority = priority;
            // getId is already assigned inside the constructor, giving names such as "upload-12".
            setName(name + "-" + getId());
        }

        @Override
        public void run() {

            // Priority is set here, not in the constructor, because Process.setThreadPriority
            // applies to the calling thread, and only run executes on the new thread itself.
            Process.setThreadPriority(priority);
            super.run();
        }
    }


}
