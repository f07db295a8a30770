/*
 * Error type for the SNMP collector. It passes its special error code, message and cause to
 * SqmException, and every instance reports the same type id, ERR_TYPE_ID.
 */
package com.huawei.sqm.collector.snmp;

import com.huawei.sqm.SqmException;

/**
 * snmp异常
 */
public class SbiException extends SqmException {
    public static final String ERR_TYPE_ID = "0001";
    
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 7314873302502118506L;
    
    public SbiException(String specialErrCode, String message, Throwable cause) {
        super(specialErrCode, message, cause);
    }
    
    public SbiException(String specialErrCode, String message) {
        super(specialErrCode, message);
    }
    
    public SbiException(String specialErrCode, Throwable cause) {
        super(specialErrCode, cause);
    }
    
    /**
     * When only a code is given, the code also serves as the message.
     */
    public SbiException(String specialErrCode) {
        super(specialErrCode, specialErrCode);
    }
    
    public String getErrTypeId() {
        return ERR_TYPE_ID;
    }
}
