/*
 * Identifies one resource by device id, FDN, MOC and serial number, each mapped by AsnAnnotation
 * to the named field of QAsnUniResID. devId also appears as JSON property dev_id and supplies the
 * getDevId that U2ANEMO requires.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties
public class UniResID  extends AbstractU2AMO implements U2AMO,U2ANEMO{
	@JsonProperty("dev_id")
	@AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_common.QAsnUniResID",
            AsnFieldName = "neID")
	private String devId;
	@AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_common.QAsnUniResID",
	            AsnFieldName = "strFDN")
    private String strFDN;
	@AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_common.QAsnUniResID",
	            AsnFieldName = "strMOC")
	private String strMOC;
	@AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_common.QAsnUniResID",
	            AsnFieldName = "poSerialNum")
	private String poSerialNum;
	public String getDevId() {
		return devId;
	}
	/**
	 * Repeating dev_id on the setter binds that JSON key to devId when reading, matching the name
	 * used on the field.
	 */
	@JsonProperty("dev_id")
	public void setDevId(String devId) {
		this.devId = devId;
	}
	public void setStrFDN(String strFDN) {
		this.strFDN = strFDN;
	}
	public void setStrMOC(String strMOC) {
		this.strMOC = strMOC;
	}
	public void setPoSerialNum(String poSerialNum) {
		this.poSerialNum = poSerialNum;
	}
	public String getStrFDN() {
		return strFDN;
	}
	public String getStrMOC() {
		return strMOC;
	}
	public String getPoSerialNum() {
		return poSerialNum;
	}
	
	
	
}
