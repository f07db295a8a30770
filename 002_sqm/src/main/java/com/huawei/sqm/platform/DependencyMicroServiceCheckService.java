/*
 * Runs a periodic check of remote dependency URLs and calls registered callbacks once a URL
 * answers. addCheckUrl puts url/callback pairs on a bounded queue. Each scheduled run drains the
 * queue, groups the callbacks by URL together with those left over from the previous run, and
 * passes them to loopTaskMap. loopTaskMap sends an HTTP GET to each URL not in the ignore set. On
 * status 200, or for an ignored URL, it calls each callback and drops those that return true. What
 * remains is stored in unfinishedTasks and retried on the next run, which the single-thread
 * scheduler starts every interval seconds.
 */
package com.huawei.sqm.platform;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.sqm.cbb.common.util.ThrowExceptionUtils;
import com.utraffic.cbb.common.resthelper.RestfulProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import lombok.AllArgsConstructor;
import lombok.Data;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DependencyMicroServiceCheckService implements Runnable {
    /**
     *  关系型数据库等数据库依赖检查地址，注意只检查连接，不会检查具体数据
     */
    public static final String DB_MYSQL_CHECK_URL = "mysql-dependency";

    private static final Logger LOGGER = LoggerFactory.getLogger(DependencyMicroServiceCheckService.class);

    private static final int STATUSOK = 200;

    /**
     * Default period in seconds between runs, used by init.
     */
    private static final int INTERVAL = 120;

    /**
     * Holds at most 100 pending registrations. Once it is full, offer fails, and addCheckUrl logs
     * an error and drops the pair.
     */
    private final BlockingQueue<Dependency> taskQueue = new LinkedBlockingDeque<>(100);

    /**
     * Callbacks left unfinished by the last run, carried into the next run.
     */
    private final List<Dependency> unfinishedTasks = new ArrayList<>();

    /**
     * 可忽略的url地址，如mysql-dependency等
     */
    private final Set<String> ignoreUrlSet = new HashSet<>();

    /**
     * Null while stopped. start and stop use it to tell whether a schedule is active.
     */
    private ScheduledExecutorService scheduler;

    /**
     * Set for the length of a run, so an overlapping call to run returns at once instead of
     * processing the same tasks twice.
     */
    private boolean isTaskAlreadyStart;

    @PostConstruct
    public void init() {
        LOGGER.warn("DependencyMicroServiceCheckService init.");
        // Starts at the default 120-second period with no initial delay. mysql-dependency is then
        // marked as ignored, so it is never fetched over HTTP and its callbacks run directly.
        this.start(INTERVAL);
        ignoreUrlSet.add(DB_MYSQL_CHECK_URL);
    }

    public void resetLoopRate(int interval) {
        // The queue and the unfinished tasks are fields, so they survive the restart; only the
        // schedule changes.
        this.stop();
        this.start(interval);
    }

    public void addCheckUrl(String url, DependencyCallback callback) throws ServiceException {
        // A blank URL or a null callback raises a ServiceException before anything is queued.
        if (StringUtils.isBlank(url) || callback == null) {
            ThrowExceptionUtils.throwServiceException("url is null or callback is null, please check ");
        }
        LOGGER.warn("addCheckUrl task url is  {}, callback class is {}", url, callback.getClass().getSimpleName());
        // Registration does not block. The same URL may be added many times, and run groups such
        // duplicates under one key.
        boolean flag = taskQueue.offer(new Dependency(url, callback));
        if (!flag) {
            LOGGER.error("addCheckUrl error");
        }
    }

    public void setIgnoreUrls(Set<String> ignoreUrls) {
        // Adds to the set rather than replacing it, so mysql-dependency stays ignored. ignoreUrls
        // must not be null.
        this.ignoreUrlSet.addAll(ignoreUrls);
    }

    @Override
    public void run() {
        if (isTaskAlreadyStart) {
            return;
        }
        isTaskAlreadyStart = true;
        long startTime = System.currentTimeMillis();
        Map<String, List<DependencyCallback>> taskMap = new HashMap<>();
        // Leftover callbacks go into the map first, so for each URL they come before newly queued
        // ones.
        unfinishedTasks.forEach(dependency -> taskMap.computeIfAbsent(dependency.getUrl(), val -> new ArrayList<>())
                .add(dependency.getCallback()));
        // Cleared now because the surviving callbacks are added back from taskMap after the loop.
        unfinishedTasks.clear();
        for (; ; ) {
            // poll returns null once the queue is empty, which ends the drain without waiting.
            // Pairs offered after that wait for the next run.
            Dependency dependency = taskQueue.poll();
            if (dependency == null) {
                break;
            }
            taskMap.computeIfAbsent(dependency.getUrl(), val -> new ArrayList<>())
                    .add(dependency.getCallback());
        }
        try {
            loopTaskMap(taskMap);
            // 未完成的检查任务保留下来，等待下一轮
            taskMap.forEach((url, callbackList) -> {
                // Callbacks that did not return true are kept for the next run.
                callbackList.forEach(callback -> unfinishedTasks.add(new Dependency(url, callback)));
            });
        } finally {
            double milliSecond = 1000.0;
            int tmpThreshold = 10;
            // Elapsed time in seconds. For example, 12500 ms gives 12.5, which passes the
            // 10-second threshold and is logged.
            double costTime = (System.currentTimeMillis() - startTime) / milliSecond;
            if (costTime > tmpThreshold) {
                LOGGER.warn("Dependency check cost {}s", costTime);
            }
            // Cleared in finally, so a failure during the run cannot lock out later runs.
            isTaskAlreadyStart = false;
        }
    }

    /**
     * Changes taskMap in place through its iterators. Callbacks that are done, and then URLs left
     * empty, are removed, so what remains afterwards is exactly the pending work.
     */
    private void loopTaskMap(Map<String, List<DependencyCallback>> taskMap) {
        Iterator<Map.Entry<String, List<DependencyCallback>>> it = taskMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, List<DependencyCallback>> innerEntry = it.next();
            // An exception stops the remaining callbacks of this URL for this round only.
            // The entry stays in the map and is kept for the next run.
            try {
                String url = innerEntry.getKey();
                // An ignored URL skips the HTTP probe and goes straight to its callbacks.
                if (!ignoreUrlSet.contains(url)) {
                    RestfulParametes restfulParametes = new RestfulParametes();
                    restfulParametes.putHttpContextHeader("accept", "application/json");
                    RestfulResponse response = RestfulProxy.get(url, restfulParametes);
                    LOGGER.warn("url {} response status: {}, content: {}", url, response.getStatus(),
                            response.getResponseContent());
                    // On any status other than 200, the whole URL is skipped this round and all
                    // its callbacks are kept.
                    if (response.getStatus() != STATUSOK) {
                        continue;
                    }
                }
                List<DependencyCallback> dependencyCallbacks = innerEntry.getValue();
                Iterator<DependencyCallback> iterator = innerEntry.getValue().iterator();
                while (iterator.hasNext()) {
                    DependencyCallback depandencyCallback = iterator.next();
                    // A callback that returns true is done and is removed; one that returns false
                    // stays for the next run.
                    if (depandencyCallback.callback(url)) {
                        LOGGER.warn("remove task {}", depandencyCallback.getClass().getSimpleName());
                        iterator.remove();
                    }
                }

                // A URL whose callbacks have all succeeded leaves the map, so it is not carried
                // into the next run.
                if (CollectionUtils.isEmpty(dependencyCallbacks)) {
                    LOGGER.warn("remove task url is  {}", url);
                    it.remove();
                }
            } catch (ServiceException | RuntimeException e) {
                LOGGER.error("call back error,throw ServiceException please check", e);
            }
        }
    }

    private void start(int interval) {
        // Only one scheduler exists at a time; calling start while one exists does nothing.
        if (scheduler != null) {
            LOGGER.warn("event listener already start");
            return;
        }
        scheduler = SQMExecutors.newScheduledThreadPool(1, "DependencyMicroServiceCheckService");
        // An initial delay of 0 means the first check runs at once. At a fixed rate, a run longer
        // than the interval delays the next run rather than overlapping it.
        scheduler.scheduleAtFixedRate(this, 0, interval, TimeUnit.SECONDS);
        LOGGER.warn("begin to start event listener");
    }

    private void stop() {
        if (scheduler == null) {
            LOGGER.warn("event listener already stop");
        } else if (!scheduler.isShutdown()) {
            // Setting scheduler to null lets a later start create a new pool.
            scheduler.shutdown();
            scheduler = null;
            LOGGER.warn("unregister listener success!");
        }
    }

    /**
     * Lombok generates the getters used by run, equals and hashCode, and the two-argument
     * constructor.
     */
    @Data
    @AllArgsConstructor
    private static class Dependency {
        private final String url;
        private final DependencyCallback callback;
    }
}
