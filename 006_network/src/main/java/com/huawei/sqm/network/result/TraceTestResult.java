/*
 * Holds one ICMP trace test result and renders it as SQL for batch insertion. getPropertySql
 * returns the fixed insert header, which ends in "values", and getValueSql formats one
 * parenthesised value tuple whose seventeen entries follow the header's column order.
 */
package com.huawei.sqm.network.result;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.huawei.sqm.common.BatchInsertAbleData;
import com.huawei.sqm.common.EnumTestType;
import com.huawei.sqm.common.TestResult;
import com.huawei.sqm.network.test.EnumTraceMode;
import com.huawei.sqm.persistence.SqmEntity;
import com.huawei.sqm.persistence.SqmEnumType;
import com.huawei.sqm.persistence.SqmEnumerated;
import com.huawei.sqm.probe.mgmt.EnumNqaIpAddrType;

import java.util.Locale;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@SqmEntity
public class TraceTestResult extends TestResult implements BatchInsertAbleData
{
    
    private static final String PROPERTY_SQL = "insert into tbl_data_sqm_3050_0 (testId,resultIndex,time_id,completions,resultState,testFinished,address,addressType,busies,drops,msgType,packetLossRatio,probeResponses,probeSends,testAttempts,timeouts,reportTime) values ";
    
    /**
     * These placeholders match PROPERTY_SQL column by column, so adding a field means editing both
     * strings at the same position. The address placeholder has no quotes here because
     * quoteLiteral supplies them.
     */
    private static final String VALUE_SQL = "(%d,%d,%d,%d,%d,%d,%s,'%s',%d,%d,'%s',%f,%d,%d,%d,%d,%d)";
    
    private String address;
    
    @SqmEnumerated(SqmEnumType.STRING)
    private EnumNqaIpAddrType addressType;
    
    private int busies = -1;
    
    private int drops = -1;
    
    private EnumTraceMode msgType;
    
    private float packetLossRatio = -1;
    
    /**
     * Unlike the counters around them, probeResponses, probeSends and resultIndex start at 0
     * rather than -1.
     */
    private int probeResponses;
    
    private int probeSends;
    
    private int resultIndex;
    
    private int testAttempts = -1;
    
    private int timeouts = -1;
    
    @Override
    @JsonIgnore
    public String getPropertySql()
    {
        return PROPERTY_SQL;
    }
    
    @Override
    @JsonIgnore
    public EnumTestType getTestType()
    {
        return EnumTestType.ICMPTRACE;
    }
    
    @Override
    @JsonIgnore
    public String getValueSql()
    {
        // Locale.ENGLISH keeps %f using a dot, so a packetLossRatio of 0.5 prints as 0.500000.
        // Completions, resultState and testFinished are stored as enum ordinals and must be
        // non-null, while addressType and msgType go in as quoted text.
        return String.format(Locale.ENGLISH, VALUE_SQL,
            getTestId(),
            getResultIndex(),
            getTestTime(),
            getCompletions().ordinal(),
            getResultState().ordinal(),
            getTestFinished().ordinal(),
            quoteLiteral(address),
            addressType,
            busies,
            drops,
            msgType,
            packetLossRatio,
            probeResponses,
            probeSends,
            testAttempts,
            timeouts,
            getReportTime());
    }
    
    /**
     * Quotes the value as one SQL string literal and doubles each single quote, e.g. a'b becomes
     * 'a''b'. Null becomes SQL NULL.
     */
    private static String quoteLiteral(String value)
    {
        return value == null ? "NULL" : "'" + value.replace("'", "''") + "'";
    }
    
}
