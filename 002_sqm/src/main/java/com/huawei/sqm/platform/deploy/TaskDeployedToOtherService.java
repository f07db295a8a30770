/*
 * A task sent to another service, carrying the original objects and the URLs for the completion
 * callbacks. createTask gives each task a deploy ID, stamps the creation time for
 * CallBackTaskService's timeout, and attaches either a local Handler or callback URLs. JsonIgnore
 * keeps the time, next tasks and handler out of the posted body. handleOk and handleFail prefer
 * the handler and otherwise send a GET with taskId to the matching URL.
 */
package com.huawei.sqm.platform.deploy;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.sqm.SqmPropertyPlaceholderConfigurer;
import com.sqm.cbb.common.api.RestSender;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public class TaskDeployedToOtherService extends Task {
	private final static Logger LOGGER = LoggerFactory.getLogger(TaskDeployedToOtherService.class);

	/**
	 * Read from the context property minDeployID, defaulting to 1; a non-numeric value makes
	 * parseInt throw during class initialisation.
	 */
	private static final int MINDEPLOYID = SqmPropertyPlaceholderConfigurer.getContextProperty("minDeployID") == null
			? 1
			: Integer.parseInt(SqmPropertyPlaceholderConfigurer.getContextProperty("minDeployID"));
	private static final int MAXDEPLOYID = SqmPropertyPlaceholderConfigurer.getContextProperty("maxDeployID") == null
			? Integer.MAX_VALUE
			: Integer.parseInt(SqmPropertyPlaceholderConfigurer.getContextProperty("maxDeployID"));
	private static volatile int idGenerater = MINDEPLOYID;

	private Map<String, String> originalObjs;
	private int deployID;
	@JsonIgnore
	private long taskDeployedTime;
	private String handleOkUrl;
	private String handleFailUrl;
	@JsonIgnore
	private List<Task> nextTasks;
	@JsonIgnore
	private Handler handler;

	public static TaskDeployedToOtherService createTask(Map<String,String> originalObjs,
														String handleOkUrl, String handleFailUrl, Handler handler) {
		TaskDeployedToOtherService task = new TaskDeployedToOtherService();
		task.setDeployID(generateDeployID());
		task.setTaskDeployedTime(System.currentTimeMillis());
		task.setOriginalObjs(originalObjs);
		task.setHandleOkUrl(handleOkUrl);
		task.setHandleFailUrl(handleFailUrl);
		task.setHandler(handler);
		return task;
	}

	/**
	 * Synchronized so concurrent callers get distinct IDs. The counter wraps before reaching
	 * MAXDEPLOYID: with min 1 and max 3, calls return 1, then 2, then 1 again.
	 */
	private static synchronized int generateDeployID() {
		if (idGenerater >= MAXDEPLOYID) {
			idGenerater = MINDEPLOYID;
		}
		return idGenerater++;
	}

	@Override
	public void handleFail(String errorMsg) {
		// If both handler and URL are null, the outcome is dropped silently.
		if (handler != null) {
			handler.handFail(errorMsg);
		} else if (handleFailUrl != null) {
			try {
				Map<String, Object> param = new HashMap<>();
				param.put("taskId", deployID);
				param.put("errorMsg", errorMsg);
				RestSender.get(handleFailUrl, param);
			} catch (ServiceException e) {
				LOGGER.error("post to {} error", handleFailUrl, e);
			}
		}
	}

	@Override
	public void handleOk() {
		if (handler != null) {
			handler.handOk();
		} else if (handleOkUrl != null) {
			try {
				Map<String, Object> param = new HashMap<>();
				param.put("taskId", deployID);
				RestSender.get(handleOkUrl, param);
			} catch (ServiceException e) {
				LOGGER.error("post to {} error", handleOkUrl, e);
			}
		}
	}
}
