/*
 * Keeps progress messages for long-running tasks in memory so a web client can poll them. getUUID
 * registers a random id bound to the caller's bspsession cookie value; the worker binds that id to
 * its thread with setThreadLocal, after which addMsg(percent, msg) posts ProgressInfo items to the
 * id's queue. getMsg, called with the same session, drains the queue and drops the id once an item
 * with percent 100 is read. All ids live in one ConcurrentHashMap held by the enum singleton,
 * capped at 100000 entries, with timed-out ones swept only when the cap is passed.
 */
package com.huawei.sqm.uiframework;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.sqm.SqmException;
import com.huawei.sqm.common.EnumOperStatus;
import com.huawei.sqm.common.OperationResult;
import com.huawei.sqm.util.ThreadLocalHolder;
import com.huawei.sqm.util.ThrowSqmExceptionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import javax.servlet.http.Cookie;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 信息容器
 */
public enum MsgContainer {
    /**
     * 单例
     */
    INSTANCE;
    private static final Logger LOGGER = LoggerFactory.getLogger(MsgContainer.class);
    /**
     * One progress step: a percent with a message and arguments, or a status and error on
     * completion; both non-default constructors set percent to FINISH, which makes getMsg drop the
     * task's id when it reads that item.
     */
    public static class ProgressInfo{
        /** 初始化*/
        public static final int START = 0;
        /** 完成*/
        public static final int FINISH = 100;
        private int percent;
        private String msg;
        private Object[] args;
        private EnumOperStatus status;
        private ServiceException errorInfo;

        public ProgressInfo() {
        }

        public ProgressInfo(EnumOperStatus status, String msg, Object... args) {
            this.percent = FINISH;
            this.status = status;
            this.msg = msg;
            this.args = Arrays.copyOf(args, args.length);
        }
        public ProgressInfo(ServiceException e) {
            this.percent = FINISH;
            this.status = EnumOperStatus.FAIL;
            this.errorInfo = e;
        }

        /**
         * args is cloned on the way in and out, so callers never share the stored array.
         */
        public Object[] getArgs() {
            return ArrayUtils.clone(args);
        }

        public void setArgs(Object[] args) {
            this.args = ArrayUtils.clone(args);
        }

        /**
         * Builds the error from the result's message id and a copy of its string arguments; a null
         * result or empty message leaves errorInfo unchanged.
         */
        public void setErrorInfoByResult(OperationResult result) {
            if (result == null) {
                return;
            }
            String id = result.getMsg();
            if (StringUtils.isEmpty(id)) {
                return;
            }
            Object[] args = null;
            String[] tmpArgs = result.getArgs();
            if (null != tmpArgs) {
                args = new Object[tmpArgs.length];
                System.arraycopy(tmpArgs, 0, args, 0, tmpArgs.length);
            }
            setErrorInfo(new ServiceException(id, "", args));
        }

        public int getPercent() {
            return percent;
        }

        public String getMsg() {
            return msg;
        }

        public EnumOperStatus getStatus() {
            return status;
        }

        public ServiceException getErrorInfo() {
            return errorInfo;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setStatus(EnumOperStatus status) {
            this.status = status;
        }

        public void setErrorInfo(ServiceException errorInfo) {
            this.errorInfo = errorInfo;
        }
    }

    /**
     * Task id to its message holder; entries leave through removeUUID, through getMsg on reading a
     * 100 percent item, or through the timeout sweep in getUUID.
     */
    private final Map<String, MsgInfo> msgMap = new ConcurrentHashMap<>();

    /**
     * Above 100000 entries, every entry past MsgInfo's timeout is removed first; if the map is
     * still over the cap, null is returned and nothing is registered. getSesseionId runs before
     * the put, so a request without the session cookie throws and registers nothing.
     */
    public String getUUID(HttpContext context){
        /*取缓存的最大值*/
        final int maxUserCount = 100000;
        /*当msgmap空间不足时做回收，回收已超时的数据*/
        if (msgMap.size() > maxUserCount) {
            Iterator<Map.Entry<String, MsgInfo>> it = msgMap.entrySet()
                    .iterator();
            while (it.hasNext()) {
                Map.Entry<String, MsgInfo> entry = it.next();
                if (entry.getValue().isTimeOut()) {
                    LOGGER.error("{} is removed", entry.getKey());
                    it.remove();
                }
            }
        }
        if(msgMap.size() > maxUserCount){
            /*当用户超出限制数时则不在获取对应的uuid*/
            LOGGER.error("msgMap is full");
            return null;
        }
        String id = UUID.randomUUID().toString();
        msgMap.put(id, new MsgInfo(getSesseionId(context)));
        return id;
    }

    public void removeUUID(String uuid) {
        if (null != uuid) {
            msgMap.remove(uuid);
        }
    }


    /**
     * Returns the value of the first non-null cookie named bspsession; a missing context, request,
     * cookie array or matching cookie ends in SqmException.
     */
    public String getSesseionId(HttpContext context) {
        if (context != null && context.getHttpServletRequest() != null
                && context.getHttpServletRequest().getCookies() != null) {
            for (Cookie c : context.getHttpServletRequest()
                    .getCookies()) {
                if (c != null && "bspsession".equals(c.getName())) {
                    return c.getValue();
                }
            }
        }
        throw new SqmException("cannot get session");
    }

    public void setThreadLocal(HttpContext context, String uuid) {
        this.setThreadLocal(getSesseionId(context), uuid);
    }

    /**
     * Checks run in order: id given, id registered, stored session equal to sessionId; the id is
     * then kept in ThreadLocalHolder under sqm_longTimeTask_session, the key addMsg(percent, msg)
     * reads.
     */
    public void setThreadLocal(String sessionId, String uuid) {
        if (uuid == null) {
            ThrowSqmExceptionUtils.throwSqmException("uuid can not be null");
        }
        MsgInfo msgInfo = msgMap.get(uuid);
        if(msgInfo==null) {
            ThrowSqmExceptionUtils.throwSqmException("cannot find uuid from msgMap");
        }
        // 判断session是否匹配
        if(!msgInfo.getSessionId().equals(sessionId)) {
            ThrowSqmExceptionUtils.throwSqmException("session not match");
        }
        ThreadLocalHolder.INSTANCE.put("sqm_longTimeTask_session",
                uuid);
    }

    /**
     * Works only on a thread where setThreadLocal ran; otherwise the message is logged and
     * dropped.
     */
    public void addMsg(int percent, String msg) {
        String uuid = (String) ThreadLocalHolder.INSTANCE
                .get("sqm_longTimeTask_session");
        if (uuid == null) {
            LOGGER.error("cannot find uuid");
            return;
        }
        addMsg(percent, msg, uuid);
    }

    /**
     * Unknown ids are logged and ignored; add on the bounded queue throws IllegalStateException
     * once 100000 items wait unread.
     */
    public void addMsg(String uuid, ProgressInfo progressInfo) {
        MsgInfo msgInfo = msgMap.get(uuid);
        if (msgInfo == null) {
            LOGGER.error("msgInfo is null:{}", uuid);
            return;
        }
        BlockingQueue<ProgressInfo> progressInfoQueue = msgInfo.getQueue();
        progressInfoQueue.add(progressInfo);
    }

    public void addMsg(int percent, String msg, String uuid) {
        MsgInfo msgInfo = msgMap.get(uuid);
        if (msgInfo == null) {
            LOGGER.error("cannot find msgInfo");
            return;
        }
        BlockingQueue<ProgressInfo> queue = msgInfo.getQueue();
        ProgressInfo info = new ProgressInfo();
        info.setPercent(percent);
        info.setMsg(msg);
        queue.add(info);
    }

    public List<ProgressInfo> getMsg(HttpContext context, String uuid) {
        return getMsg(getSesseionId(context), uuid);
    }

    /**
     * Same session check as setThreadLocal, then every queued item is polled into the list. When
     * an item with percent 100 is met the id is removed from msgMap, but items after it in the
     * drained queue are still returned; later calls with that id find no entry.
     */
    public List<ProgressInfo> getMsg(String sessionId, String uuid) {
        MsgInfo msgInfo = msgMap.get(uuid);
        if(msgInfo==null) {
            ThrowSqmExceptionUtils.throwSqmException("cannot find uuid from msgMap");
        }
        // 判断session是否匹配
        if(!msgInfo.getSessionId().equals(sessionId)) {
            ThrowSqmExceptionUtils.throwSqmException("session not match");
        }
        BlockingQueue<ProgressInfo> queue = msgInfo.getQueue();

        // 取出队列中的全部消息，进度完成时移除该uuid
        int size = 10;
        List<ProgressInfo> list = new ArrayList<ProgressInfo>(size);
        while (true) {
            ProgressInfo info = queue.poll();
            if (info == null) {
                LOGGER.info("cannot find info");
                break;
            }
            int complete = 100;
            if (info.getPercent() == complete) {
                msgMap.remove(uuid);
            }
            list.add(info);
        }
        return list;
    }

    public static class MsgInfo {
        /**
         * Timeout span of 90,000 ms, that is 90 seconds, measured from construction by isTimeOut.
         */
        private static final long HOUR = 90 * 1000L;
        /**
         * Holds at most 100000 unread items; startTime is fixed when the holder is created and is
         * not refreshed by later messages.
         */
        private final BlockingQueue<ProgressInfo> queue = new LinkedBlockingQueue<ProgressInfo>(100000);
        private final long startTime = System.currentTimeMillis();
        private final String sessionId;

        public MsgInfo(String sessionId) {
            this.sessionId = sessionId;
        }

        public boolean isTimeOut() {
            return System.currentTimeMillis() - startTime > HOUR;
        }

        public BlockingQueue<ProgressInfo> getQueue() {
            return queue;
        }

        public String getSessionId() {
            return sessionId;
        }
    }

}
