/*
 * Lombok-generated data holder pairing one emsIP string with a list of integer NE IDs.
 */
package com.huawei.sqm.collector.snmp.qx.model;

import java.util.List;

import lombok.Data;

@Data
public class DeleteTaskRequest {
    private String emsIP;
    private List<Integer> neIDList;
}
