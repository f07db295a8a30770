/*
 * Checks SQMExecutors pools: threads are named from the prefix as prefix-pool-thread-N, a failing
 * task surfaces through its future, and a full pool either rejects work or, with CallerRunsPolicy,
 * runs it on the submitting thread.
 */
package com.huawei.sqm.platform;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.MINUTES;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.jupiter.api.Test;

class SQMExecutorsTest {
    @Test
    void poolsNameTheirThreads() throws Exception {
        ExecutorService fixed = SQMExecutors.newFixedThreadPool(1, "fx");
        // Threads are numbered from 1, so the first thread of pool fx is fx-pool-thread-1.
        assertEquals("fx-pool-thread-1", fixed.submit(() -> Thread.currentThread().getName()).get());
        ScheduledExecutorService single = SQMExecutors.newSingleThreadScheduledExecutor("sc");
        assertEquals("sc-pool-thread-1", single.schedule(() -> Thread.currentThread().getName(), 1, MILLISECONDS).get());
        // The task's exception is not swallowed; get wraps it in ExecutionException.
        assertThrows(ExecutionException.class, () -> fixed.submit(() -> {
            throw new IllegalStateException("task failed");
        }).get());
        fixed.shutdown();
        single.shutdown();
    }

    @Test
    void fullPoolsReject() throws Exception {
        // Held tasks wait at most a minute, so the test cannot hang if the latch is never
        // released; countDown below frees them before shutdown.
        CountDownLatch hold = new CountDownLatch(1);
        // With a null handler and room for one thread, the held task leaves no thread free, so
        // execute is refused.
        ExecutorService cached = SQMExecutors.newCachedThreadPool(0, 1, "c", null);
        cached.submit(() -> hold.await(1, MINUTES));
        assertThrows(RejectedExecutionException.class, () -> cached.execute(() -> { }));
        ExecutorService bounded = SQMExecutors.newFixedThreadPool(1, 1, "b", new ThreadPoolExecutor.CallerRunsPolicy());
        // The first task holds the only thread and the second fills the pool, so the third runs on
        // the caller.
        bounded.submit(() -> hold.await(1, MINUTES));
        bounded.submit(() -> { });
        String caller = Thread.currentThread().getName();
        assertEquals(caller, bounded.submit(() -> Thread.currentThread().getName()).get());
        hold.countDown();
        cached.shutdown();
        bounded.shutdown();
    }
}
