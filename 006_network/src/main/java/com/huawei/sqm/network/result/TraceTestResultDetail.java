/*
 * Turns one traceroute hop into SQL text for a batch insert through BatchInsertAbleData.
 * getPropertySql gives the fixed insert prefix with its column list, and getValueSql formats this
 * hop as one parenthesized value tuple in the same column order. Enum fields are written as their
 * ordinals, except addressType, which is written as quoted text.
 */
package com.huawei.sqm.network.result;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.huawei.sqm.common.BatchInsertAbleData;
import com.huawei.sqm.common.EnumTestType;
import com.huawei.sqm.common.TestResult;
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
public class TraceTestResultDetail extends TestResult implements BatchInsertAbleData {

    private static final String PROPERTY_SQL = "insert into tbl_data_sqm_3051_0 (testId,resultIndex,time_id,completions,resultState,testFinished,itemNo,resultId,reportTime,address,addressType,completionTimeMax,completionTimeMin,curHopCount,drops,packetLossRatio,probeResponses,rttAvg,sentProbes) values ";
    /**
     * There are nineteen placeholders, matched by position to the nineteen columns above. The
     * address uses a bare %s because getValueSql supplies its quotes, or NULL.
     */
    private static final String VALUE_SQL = "(%d,%d,%d,%d,%d,%d,%d,%d,%d,%s,'%s',%d,%d,%d,%d,%f,%d,%d,%d)";

    @JsonIgnore
    public String getPropertySql() {
        return PROPERTY_SQL;
    }

    @JsonIgnore
    public EnumTestType getTestType() {
        return EnumTestType.ICMPTRACE;
    }

    @JsonIgnore
    public String getValueSql() {
        // the address is written into a quoted SQL literal, so single quotes are doubled
        String escapedAddress = address == null ? "NULL" : "'" + address.replace("'", "''") + "'";
        // Locale.ENGLISH keeps the decimal point a dot, so an unset packetLossRatio of -1 prints
        // as -1.000000. A null address is written as an unquoted NULL, and an address such as a'b
        // becomes 'a''b'.
        return String.format(Locale.ENGLISH, VALUE_SQL, getTestId(), getResultIndex(), getTestTime(), getCompletions().ordinal()
                , getResultState().ordinal(), getTestFinished().ordinal(), getItemNo(), getResultId(), getReportTime()
                , escapedAddress, addressType, completionTimeMax, completionTimeMin, curHopCount, drops, packetLossRatio
                , probeResponses, rttAvg, sentProbes);
    }

    private long resultId;

    private int itemNo;

    private String address;
    /**
     * The annotation maps this field by name, and getValueSql likewise writes its text form inside
     * quotes.
     */
    @SqmEnumerated(SqmEnumType.STRING)
    private EnumNqaIpAddrType addressType;
    /**
     * -1 is the starting value for these times and counters, and it is written to the row
     * unchanged if no value is ever set.
     */
    private int completionTimeMax = -1;

    private int completionTimeMin = -1;
    private int curHopCount = -1;

    /**
     * 丢包数，初始 -1
     */
    private int drops = -1;

    /**
     * 丢包率
     */
    private float packetLossRatio = -1;

    /**
     * 该hop成功回来的probe包数量 初始 -1
     */
    private int probeResponses = -1;

    private int resultIndex;

    private int rttAvg = -1;

    private int sentProbes = -1;

}
