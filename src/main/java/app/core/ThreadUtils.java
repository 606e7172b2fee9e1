/*
 * Provides shared executors: a priority-ordered cache pool sized from the CPU count, a
 * single-thread work pool that takes tasks the cache pool rejects, a scheduled pool whose futures
 * are tracked by integer id for later cancellation, and main-thread posting through a Handler. The
 * work pool, the scheduled pool, the handler and the futures map are created lazily on first use;
 * the cache pool and the main executor are built at class load. Threads are named with a prefix
 * plus the thread id and set their Android priority when they start.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.NonNull;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.lazy.CachedLazy;
import app.lazy.LazyHolder;

/**
 * 多线程工具类
 */
public class ThreadUtils {

    private static final int cpuCount = DeviceInfo.getCpuCount();
    /**
     * With fewer than 4 CPUs no core threads are kept; for example, 8 CPUs give core 5 and max 17,
     * and 2 CPUs give core 0 and max 5.
     */
    private static final int corePoolSize = cpuCount < 4 ? 0 : cpuCount / 2 + 1;
    private static final int maxPoolSize = cpuCount * 2 + 1;

    private static final AtomicInteger idCounter = new AtomicInteger();

    /**
     * Maps ids from nextId to the futures created by scheduleRepeating, so cancelScheduled can
     * find them.
     */
    private static final LazyHolder<Map<Integer, Future>> scheduledFutures = new CachedLazy<Map<Integer, Future>>() {
        @Override
        protected Map<Integer, Future> create() {
            return new HashMap<>(4);
        }
    };

    private static final LazyHolder<Handler> mainHandler = new CachedLazy<Handler>() {
        @Override
        protected Handler create() {
            return new Handler(Looper.getMainLooper());
        }
    };

    private static final Comparator<? super Runnable> taskComparator = new PriorityRunnableComparator();
    private static final LazyHolder<ExecutorService> workPool = new CachedLazy<ExecutorService>() {
        @Override
        protected ExecutorService create() {
            // Runs at most one worker, which idles out after one minute, on an unbounded deque;
            // any task this pool rejects is silently dropped by discard.
            return createNamedPool("WorkThread");
        }
    };

    private static final LazyHolder<ScheduledExecutorService> scheduledPool = new CachedLazy<ScheduledExecutorService>() {
        @Override
        protected ScheduledExecutorService create() {
            return new ScheduledThreadPoolExecutor(0, ThreadUtils.createNamedThreadFactory("ScheduledThreadExecutor"));
        }
    };

    /**
     * Idle threads above the core count end after 10 seconds; waiting tasks are ordered by
     * taskComparator, threads start with priority value 8, and rejected tasks go to workPool.
     */
    private static final ThreadPoolExecutor cachePool = new PriorityThreadPoolExecutor(
            corePoolSize,
            maxPoolSize,
            10,
            TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>(20, taskComparator),
            ThreadUtils.createThreadFactory("CacheThread", 8),
            ThreadUtils::enqueueOnWorkPool
    );

    private static final Executor mainExecutor = new MainThreadExecutor();

    /**
     * 创建 ThreadFactory
     *
     * @param name       线程名
     * @param priorityId 优先级id
     * @return
     */
    private static ThreadFactory createThreadFactory(final String name, final int priorityId) {
        // The priority is applied inside the new thread; see NamedThread.run.
        return runnable -> newThread(priorityId, name, runnable);
    }

    /**
     * @param name 线程名
     * @return
     */
    public static ThreadFactory createNamedThreadFactory(final String name) {
        return createThreadFactory(name, Process.THREAD_PRIORITY_BACKGROUND);
    }

    /**
     * 创建工作线程
     *
     * @param priorityId       优先级
     * @param name
     * @param drawableRunnable
     * @return
     */
    private static Thread newThread(int priorityId, String name, @NonNull Runnable drawableRunnable) {
        return new NamedThread(priorityId, name, drawableRunnable);
    }

    /**
     * 创建命名线程池
     *
     * @param name
     * @return
     */
    public static ExecutorService createNamedPool(String name) {
        return new ThreadPoolExecutor(
                0,
                1,
                1,
                TimeUnit.MINUTES,
                new LinkedBlockingDeque<Runnable>(),
                createNamedThreadFactory(name),
                ThreadUtils::discard
        );
    }

    private static void enqueueOnWorkPool(Runnable r, ThreadPoolExecutor executor) {
        // Runs the rejected task on the single work thread instead of dropping it.
        workPool.get().execute(r);
    }

    private static void discard(Runnable r, ThreadPoolExecutor executor) {
    }

    public static void runOnCachePool(Runnable r) {
        // Priority 0 sorts ahead of the default priority 1 given to plain submitted runnables.
        runWithPriority(r, 0);
    }

    public static void runWithPriority(Runnable r, int priority) {
        // Wrapping the task here keeps the caller's priority, because submit reuses an existing
        // PriorityFutureTask. Since the future is discarded, any exception thrown by r is captured
        // inside the task and never reported.
        cachePool.submit(new PriorityFutureTask<Object>(r, priority));
    }

    public static Executor getCachePool() {
        return cachePool;
    }

    public static int nextId() {
        // Ids start at 1 and are incremented atomically, so concurrent callers get distinct
        // values.
        return idCounter.incrementAndGet();
    }

    public static void scheduleRepeating(int id, Runnable task, int delay, int interval) {
        // delay and interval are in seconds, and the task repeats at a fixed rate until cancelled.
        // Reusing an id replaces the map entry, which leaves the earlier future running but out of
        // reach of cancelScheduled.
        ScheduledFuture<?> f = scheduledPool.get().scheduleAtFixedRate(task, delay, interval, TimeUnit.SECONDS);
        scheduledFutures.get().put(id, f);
    }

    public static void cancelScheduled(int id) {
        LazyHolder<Map<Integer, Future>> holder = scheduledFutures;
        Future f = holder.get().get(id);
        if (f != null) {
            // cancel(true) may interrupt an execution already in progress; an unknown id is
            // ignored.
            f.cancel(true);
            holder.get().remove(id);
        }
    }

    public static void postToMain(Runnable r) {
        mainHandler.get().post(r);
    }

    public static void postToMainDelayed(Runnable r, long delay) {
        mainHandler.get().postDelayed(r, delay);
    }

    public static void removeMainCallbacks(Runnable r) {
        mainHandler.get().removeCallbacks(r);
    }

    public static Executor getMainExecutor() {
        return mainExecutor;
    }

    private static class PriorityFutureTask<V> extends FutureTask<V> implements Comparable<PriorityFutureTask> {
        private int priority;

        PriorityFutureTask(Runnable runnable, int priority) {
            super(runnable, null);
            this.priority = priority;
        }

        @Override
        public int compareTo(@NonNull PriorityFutureTask o) {
            // Smaller priority values compare lower and so leave the priority queue first.
            return priority - o.priority;
        }
    }

    private static class PriorityThreadPoolExecutor extends ThreadPoolExecutor {

        PriorityThreadPoolExecutor(int corePoolSize,
                                   int maximumPoolSize,
                                   long keepAliveTime,
                                   TimeUnit unit,
                                   BlockingQueue<Runnable> workQueue,
                                   ThreadFactory threadFactory,
                                   RejectedExecutionHandler handler) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
        }

        @NonNull
        @Override
        public Future<?> submit(Runnable task) {
            PriorityFutureTask futureTask = task instanceof PriorityFutureTask ?
                    (PriorityFutureTask<Object>) task : new PriorityFutureTask<Object>(task, 1);
            execute(futureTask);
            return futureTask;
        }
    }

    private static class PriorityRunnableComparator implements Comparator<Runnable> {
        @Override
        public int compare(Runnable o1, Runnable o2) {
            boolean p1 = o1 instanceof PriorityFutureTask;
            boolean p2 = o2 instanceof PriorityFutureTask;
            if (p1 && p2) {
                return ((PriorityFutureTask) o1).compareTo((PriorityFutureTask) o2);
            }
            // A plain Runnable, such as one passed to getCachePool().execute, compares below any
            // PriorityFutureTask and so is taken before all of them; two plain runnables compare
            // equal.
            return p1 ? 1 : p2 ? -1 : 0;
        }
    }

    private static class MainThreadExecutor implements Executor {

        private Handler handler;

        MainThreadExecutor() {
            // Owns its own main-looper Handler, separate from mainHandler, so removeMainCallbacks
            // does not affect commands posted here.
            this.handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void execute(@NonNull Runnable command) {
            handler.post(command);
        }
    }

    private static class NamedThread extends Thread {
        private final int priority;

        NamedThread(int priority, String name, Runnable runnable) {
            super(runnable);
            this.priority = priority;
            // The thread id is unique among live threads, giving names such as "CacheThread-42".
            setName(name + '-' + getId());
        }

        @Override
        public void run() {
            // Process.setThreadPriority without a thread id changes the calling thread, so it must
            // run here on the new thread rather than in the constructor.
            Process.setThreadPriority(priority);
            super.run();
        }
    }
}
