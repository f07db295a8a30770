/*
 * Lombok data holder of four string identifier fields; @Data generates getters, setters, equals
 * and toString.
 */
package com.huawei.sqm.platform.inv.model;

import lombok.Data;

@Data
public class InvIdInfo {
    // uuid或invId
    private String uuid;
    /** IU2000M8022中的LongDNStr */
    private String longid;
    /** IU2000M8022中的ExId */
    private String exid;
    /** IU2000M8022中的U2000Uuid */
    private String u2000uuid;
}
