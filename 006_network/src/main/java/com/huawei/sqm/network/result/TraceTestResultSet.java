/*
 * Gathers the per-hop details of one traceroute run under a single summary TraceTestResult. The
 * constructor stamps the report time once and copies resultIndex into the summary. addHop appends
 * hops in call order.
 */
package com.huawei.sqm.network.result;

import java.util.ArrayList;
import java.util.List;
import lombok.Data;

/**
 * 包含一次traceroute测试中，所有到达每一跳的结果
 *
 */
@Data
public class TraceTestResultSet {

	private final long reportTime;

	private TraceTestResult result;

	private int resultIndex;

	private List<TraceTestResultDetail> resultItems;//每一跳的信息情况

	private int totalHopNum;//返回到达每一跳的信息条数


	public TraceTestResultSet(int resultIndex) {
		this.resultIndex = resultIndex;
		this.reportTime = System.currentTimeMillis();
		this.result = new TraceTestResult();
		result.setResultIndex(resultIndex);
		resultItems = new ArrayList<>(1);
	}

	/**
	 * 添加某一跳的结果
	 * @param hop 该跳的结果
	 */
	public void addHop(TraceTestResultDetail hop) {
		resultItems.add(hop);
	}


}
