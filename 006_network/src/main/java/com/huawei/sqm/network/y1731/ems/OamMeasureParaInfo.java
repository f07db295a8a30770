/*
 * Groups one measurement's parameters: NE id, name, end type, MAC address, poiLmepID, poiRmepID,
 * interval, count, peer address and VC id, each tagged with an AsnAnnotation naming
 * QAsnOamMeasureParaInfo. The class declares only private fields, with no constructor or methods,
 * so within it every field keeps its Java default of 0 or null.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties
public class OamMeasureParaInfo extends AbstractU2AMO implements U2AMO{
	/**
	 * The NE id is an int here, while MeasureRecEnableRsp and UniResID hold theirs as String.
	 */
	@AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOamMeasureParaInfo")
	private int neID;
	@AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOamMeasureParaInfo")
	private String strName;
	@AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOamMeasureParaInfo")
	private int iEndType;
	@AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOamMeasureParaInfo")
	private String postrMacAddr;
	@AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOamMeasureParaInfo")
	private int poiLmepID;
	@AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOamMeasureParaInfo")
	private int poiRmepID;
	@AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOamMeasureParaInfo")
	private int poiInterval;
	@AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOamMeasureParaInfo")
	private int poiCount;
	@AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOamMeasureParaInfo")
	private String poStrPeerIP;
	@AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_ip_8021ag_model.QAsnOamMeasureParaInfo")
	private int poiVcID;
}
