/*
 * Holds the outcome of one operation as a success flag, return code and reason text, each tied by
 * AsnAnnotation to the same-named field of QAsnSingleReturn.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SingleResult extends AbstractU2AMO implements U2AMO{

    /**
     * Jackson would turn the boolean getter isSuccess into property success, so the field and its
     * setter are pinned to isSuccess to keep one JSON key both ways.
     */
    @JsonProperty("isSuccess")
    @AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_common.QAsnSingleReturn",
                   AsnFieldName = "isSuccess")
    private boolean success;
    
	@AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_common.QAsnSingleReturn",
   AsnFieldName = "retCode")
	private int retCode;
	
	@AsnAnnotation(AsnClassName = "com.huawei.network.qasn.m_q_common.QAsnSingleReturn",
				   AsnFieldName = "reason")
	private String reason;

	

	public boolean isSuccess() {
		return success;
	}

	public int getRetCode() {
		return retCode;
	}

	public String getReason() {
		return reason;
	}

	@JsonProperty("isSuccess")
	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

}
