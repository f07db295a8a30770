package com.huawei.sqm.network.test;

import com.huawei.sqm.persistence.SqmEntity;

import lombok.Data;

/**
 * event_monitor bean类
 *
 */
@SqmEntity
@Data
public class EventMonitor {

    /**
     * viewID
     */
    private long viewID;
    /**
     * flowViewID
     */
    private long flowViewID = -1;
    /**
     * nodeID
     */
    private String nodeID;
    /**
     * viewName
     */
    private String viewName;
    /**
     * starttime
     */
    private long starttime;
    /**
     * endtime
     */
    private long endtime;
    /**
     * alarmLevel
     */
    private int alarmLevel;
    /**
     * status
     */
    private int status;
    /**
     * alarmResCount
     */
    private int alarmResCount;
    /**
     * nonAlarmResCount
     */
    private int nonAlarmResCount;
    /**
     * sceneType
     */
    private int sceneType;

    /**
     * 获取真正的primary key
     *
     * @return long
     */
    public long getId() {
        // The primary key is viewID itself, so getId and getViewID always return the same value;
        // there is no separate id field.
        return viewID;
    }

    /**
     * id setter方法
     *
     * @param id 主键
     */
    public void setId(long id) {
        // Writes viewID, so setId and setViewID overwrite each other.
        this.viewID = id;
    }


}
