/* Stand-in for the platform library's operation-log record (a plain bean). */
package com.utraffic.cbb.common.log;

import lombok.Data;

@Data
public class OperLogInfo {
    private long dateTime;

    private String detail;

    private String level;

    private String operation;

    private int result;

    private String source;

    private String targetObj;

    private String terminal;

    private String userId;
}
