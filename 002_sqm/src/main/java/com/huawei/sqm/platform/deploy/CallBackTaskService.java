/*
 * Tracks tasks posted to another service until that service reports back or they expire. deploy
 * registers each task in taskMap by deploy ID before posting it with RestSender, and removes it
 * again if the post fails. handOk and handFail are the report-back entry points: each removes the
 * task and calls its Handler. The timer started by ini fails tasks whose age passes timeout.
 * Removing the entry first means only the callback or the sweep that wins the removal calls the
 * handler.
 */
package com.huawei.sqm.platform.deploy;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.sqm.platform.SQMExecutors;
import com.sqm.cbb.common.api.RestSender;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CallBackTaskService {
	private final static Logger LOGGER = LoggerFactory.getLogger(CallBackTaskService.class);
	/**
	 * Default of 300,000 ms, which is five minutes.
	 */
	private static final long TMPTIMEOUT = 5 * 60 * 1000L;
	/**
	 * Keyed by deploy ID; a second put with a reused ID replaces the earlier task.
	 */
	private final Map<Integer, TaskDeployedToOtherService> taskMap = new ConcurrentHashMap<>();
	
	/**
	 * Compared with the milliseconds since the task's deployed time; setTimeout changes it for
	 * later sweeps.
	 */
	private long timeout = TMPTIMEOUT;
	private ScheduledExecutorService timer;
	@PostConstruct
	public void ini() {
		timer = SQMExecutors.newScheduledThreadPool(1, "CallBackTaskService timer");
		// Sweeps every second, starting after one second. ConcurrentHashMap lets the sweep
		// remove entries while callbacks remove others.
		timer.scheduleAtFixedRate(() -> {
			Iterator<Map.Entry<Integer, TaskDeployedToOtherService>> it = taskMap.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<Integer, TaskDeployedToOtherService> entry = it.next();
				TaskDeployedToOtherService task = entry.getValue();
				// Example: a task deployed at t=0 with timeout 300000 is failed on the first sweep
				// after t=300000. The two-argument remove succeeds only if the key still maps to
				// this same task, so a task already taken by a callback, or replaced under a
				// reused ID, is not failed twice.
				if (System.currentTimeMillis() - task.getTaskDeployedTime() > timeout
						&& taskMap.remove(entry.getKey(), task)) {
					Handler handler = task.getHandler();
					if (handler != null) {
						try {
							handler.handFail("time out");
						} catch (RuntimeException e) {
							LOGGER.error("time out handler error", e);
						}
					}
				}
			}
		}, 1, 1, TimeUnit.SECONDS);
	}

	@PreDestroy
	public void destroy() {
		if (timer != null) {
			// Interrupts a running sweep; tasks still in the map get no handler call.
			timer.shutdownNow();
		}
	}

	public void deploy(String url, TaskDeployedToOtherService task) {
		try {
			// Registered before the post so that a callback arriving quickly can find the task.
			taskMap.put(task.getDeployID(), task);
			RestSender.postParamWithBody(url, task);
		} catch (ServiceException e) {
			// Rolls back the registration so the sweep does not also report a timeout.
			taskMap.remove(task.getDeployID());
			LOGGER.error("post error", e);
			Handler handler = task.getHandler();
			if (handler != null) {
				handler.handFail("deploy fail");
			}
		}
	}
	/**
	 * Sends every task in one request body, so a single failed post fails all of them; an empty
	 * list registers nothing but still posts.
	 */
	public void deploy(String url, List<TaskDeployedToOtherService> tasks) {
		try {
			for (TaskDeployedToOtherService task : tasks) {
				taskMap.put(task.getDeployID(), task);
			}
			RestSender.postParamWithBody(url, tasks);
		} catch (ServiceException e) {
			for (TaskDeployedToOtherService task : tasks) {
				taskMap.remove(task.getDeployID());
				LOGGER.error("post error", e);
				Handler handler = task.getHandler();
				if (handler != null) {
					handler.handFail("deploy fail");
				}
			}
		}
	}

	public void handOk(int taskId) {
		// Null means the sweep already expired the task or the ID was never registered.
		TaskDeployedToOtherService task = taskMap.remove(taskId);
		if (task == null) {
			LOGGER.error("task have time out {}", taskId);
		} else {
			Handler handler = task.getHandler();
			if (handler == null) {
				LOGGER.error("handler is null ,taskId is {}", taskId);
			} else {
				handler.handOk();
			}
		}
	}
	
	public void handFail(int taskId, String errorMsg) {
		// Same lookup as handOk; the error message is logged and passed on to the handler.
		TaskDeployedToOtherService task = taskMap.remove(taskId);
		if (task == null) {
			LOGGER.error("task have time out {}", taskId);
		} else {
			LOGGER.error(String.format("handFail %d %s", taskId, errorMsg));
			Handler handler = task.getHandler();
			if (handler == null) {
				LOGGER.error("handler is null ,taskId is {}", taskId);
			} else {
				handler.handFail(errorMsg);
			}
		}	
	}

	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}
}
