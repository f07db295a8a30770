/*
 * Factory methods for thread pools. Their threads are named by SQMThreadFactory, and their
 * afterExecute hooks route every finished task through printException so failures get logged. The
 * fixed and cached pools let even core threads exit after one idle minute, so an idle pool can
 * shrink to zero threads. The scheduled pools keep their core threads.
 */
package com.huawei.sqm.platform;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provide static methods. For thread pool construction
 */
public final class SQMExecutors {
    private static final Logger LOGGER = LoggerFactory.getLogger(SQMExecutors.class);

    private SQMExecutors() {
    }

    /**
     * The queue holds at most queLen tasks. Once all nThreads threads are busy and the queue is
     * full, the given handler decides what happens to new tasks.
     */
    public static ExecutorService newFixedThreadPool(int nThreads, int queLen, String name,
            RejectedExecutionHandler handler) {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(nThreads, nThreads, 1L, TimeUnit.MINUTES,
                new LinkedBlockingQueue<>(queLen), new SQMThreadFactory(name), handler) {
            @Override
            protected void afterExecute(Runnable r, Throwable t) {
                printException(r, t);
            }
        };
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    /**
     * The queue is unbounded, so tasks are never rejected for capacity; they wait until a thread
     * frees up.
     */
    public static ExecutorService newFixedThreadPool(int nThreads, String name) {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(nThreads, nThreads, 1L, TimeUnit.MINUTES,
                new LinkedBlockingQueue<>(), new SQMThreadFactory(name)) {
            @Override
            protected void afterExecute(Runnable r, Throwable t) {
                printException(r, t);
            }
        };
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    public static ScheduledExecutorService newScheduledThreadPool(int corePoolSize, String name) {
        // Uses ScheduledThreadPoolExecutor's default rejection policy.
        return new ScheduledThreadPoolExecutor(corePoolSize, new SQMThreadFactory(name)) {
            @Override
            protected void afterExecute(Runnable r, Throwable t) {
                printException(r, t);
            }
        };
    }

    public static ScheduledExecutorService newSingleThreadScheduledExecutor(String name) {
        return new ScheduledThreadPoolExecutor(1, new SQMThreadFactory(name)) {
            @Override
            protected void afterExecute(Runnable r, Throwable t) {
                printException(r, t);
            }
        };
    }

    /**
     * SynchronousQueue stores no tasks, so each submission needs an idle thread or a new one, up
     * to maximumPoolSize. Beyond that the handler applies, or AbortPolicy, which throws
     * RejectedExecutionException, when handler is null.
     */
    public static ExecutorService newCachedThreadPool(int corePoolSize, int maximumPoolSize, String threadNamePrefix,
            RejectedExecutionHandler handler) {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 1L,
                TimeUnit.MINUTES, new SynchronousQueue<>(), new SQMThreadFactory(threadNamePrefix),
                handler == null ? new ThreadPoolExecutor.AbortPolicy() : handler) {
            @Override
            protected void afterExecute(Runnable r, Throwable t) {
                printException(r, t);
            }
        };
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }


    /**
     * Tasks passed to submit or schedule are wrapped in a Future that captures their exception, so
     * t is null for them. The result is read back to recover the exception, and the isDone check
     * keeps get from blocking. Only a fixed message is logged, not the exception itself.
     */
    private static void printException(Runnable r, Throwable t) {
        Throwable e = t;
        if (e == null && r instanceof Future) {
            try {
                Future<?> future = (Future<?>) r;
                if (future.isDone()) {
                    future.get();
                }
            } catch (ExecutionException | InterruptedException ee) {
                // For an ExecutionException the cause is the throwable the task itself raised.
                e = ee.getCause();
            }
        }
        if (e != null) {
            LOGGER.error("SQMExcecutors Exception");
        }
    }

    // Custom ThreadFactory, names threads with the given prefix and a sequence number
    public static class SQMThreadFactory implements ThreadFactory {
        /**
         * Starts at 0 and incrementAndGet runs first, so the first thread is named
         * "<name>-pool-thread-1".
         */
        private final AtomicInteger threadNumber = new AtomicInteger();
        private final String namePrefix;

        public SQMThreadFactory(String name) {
            namePrefix = name + "-pool-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, namePrefix + threadNumber.incrementAndGet());
        }
    }
}
