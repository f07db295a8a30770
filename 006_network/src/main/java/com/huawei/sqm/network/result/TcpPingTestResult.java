/*
 * Holds the measurements of one TCP ping test as a TestResult, with Lombok generating accessors
 * and an equals that also compares superclass state. It reports its type as TCPPING, but both
 * SQL-building methods throw, so this result cannot go through the batch SQL insert path.
 */
package com.huawei.sqm.network.result;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.huawei.sqm.common.BatchInsertAbleData;
import com.huawei.sqm.common.EnumTestType;
import com.huawei.sqm.common.TestResult;
import com.huawei.sqm.persistence.SqmEnumType;
import com.huawei.sqm.persistence.SqmEnumerated;
import com.huawei.sqm.probe.mgmt.EnumNqaIpAddrType;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class TcpPingTestResult extends TestResult implements BatchInsertAbleData
{
    
    /**
     * Every numeric field starts at -1, so a value that was never set stays distinguishable from a
     * measured zero.
     */
    private long completionTimeMin = -1;
    
    private long completionTimeMax = -1;
    
    private double rttAvg = -1;
    
    private double delay = -1;
    
    private int testAttempts = -1;
    
    private int disconnects = -1;
    
    private int timeouts = -1;
    
    private int busies = -1;
    
    private int noConnections = -1;
    
    private int sequenceErrors = -1;
    
    private int rttStatsErrors = -1;
    
    private int probeResponses = -1;
    
    private int sentProbes = -1;
    
    private String address;
    
    @SqmEnumerated(SqmEnumType.STRING)
    private EnumNqaIpAddrType addressType;
    
    private double packetLossRatio = -1;
    
    @Override
    @JsonIgnore
    public String getPropertySql()
    {
        // Throws on every call, so any caller that builds batch SQL must leave this result out.
        throw new UnsupportedOperationException("TcpPingTest only support ONDEMAND test.");
    }
    
    @Override
    @JsonIgnore
    public String getValueSql()
    {
        throw new UnsupportedOperationException("TcpPingTest only support ONDEMAND test.");
    }
    
    @Override
    @JsonIgnore
    public EnumTestType getTestType()
    {
        return EnumTestType.TCPPING;
    }
    
}
