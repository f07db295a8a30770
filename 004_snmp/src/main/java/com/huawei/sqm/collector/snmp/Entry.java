/*
 * Holds one argument and its OID index suffix; Lombok @Data generates the accessors.
 */
package com.huawei.sqm.collector.snmp;

import lombok.Data;

@Data
public class Entry {
    private Object arg;//入参
    private String index;//索引
}
