/*
 * Holds one ICMP trace result together with its hop detail fields as a Lombok data object built on
 * TestResult. @Data generates the accessors, and equals and hashCode also take in the superclass
 * state. A new instance starts with result state OK and finish state FINISH.
 */
package com.huawei.sqm.network.result;

import com.huawei.sqm.common.EnumTestCompletions;
import com.huawei.sqm.common.EnumTestFinished;
import com.huawei.sqm.common.EnumTestResultState;
import com.huawei.sqm.common.EnumTestType;
import com.huawei.sqm.common.TestResult;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class TraceTestResultAndDetail extends TestResult {

	private long testId;
	private long resultIndex;
	private long timeId;
	private EnumTestCompletions completions;
	private EnumTestResultState resultState = EnumTestResultState.OK;
	private EnumTestFinished testFinished = EnumTestFinished.FINISH;
	private long address;
	private int addressType;
	private int busies;
	private int drops;//丢包数。
	private int msgType;
	private double packetLossRatio;
	private int probeResponses;
	private int probeSends;
	private int testAttempts;
	private int timeouts;//超时数。
	private long reportTime;
	private int itemNo;
	private long resultId;
	private int completionTimeMax;
	private int completionTimeMin;
	private int curHopCount;
	private int rttAvg;

	/**
	 * This returns the same type whatever the field values are, so every instance reports itself
	 * as an ICMP trace.
	 */
	public EnumTestType getTestType() {
		return EnumTestType.ICMPTRACE;
	}

}
