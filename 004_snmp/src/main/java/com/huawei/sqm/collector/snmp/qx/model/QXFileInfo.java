/*
 * Lombok data holder with two long IDs plus source and destination file strings.
 */
package com.huawei.sqm.collector.snmp.qx.model;

import lombok.Data;

@Data
public class QXFileInfo {
    private long sequenceID;
    private long serviceType;
    private String sourceFile;
    private String destinationFile;
}
