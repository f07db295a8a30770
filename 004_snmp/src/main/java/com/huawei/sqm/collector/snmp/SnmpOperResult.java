/*
 * Holds the outcome of one SNMP operation; the exec code and error status serialize to JSON as
 * execCode and errorStatus.
 */
package com.huawei.sqm.collector.snmp;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Snmp操作的结果
 * 
 */
@Data
public class SnmpOperResult {

    @JsonProperty("execCode")
	private EnumSnmpExecCode success;

	@JsonProperty("errorStatus")
	private int errCode;
	    
    private String msg;
    
    private String errorVB;
    
    private Object resultObj;
}
