package com.huawei.sqm;

import com.huawei.sqm.common.OperationResult;

/**
 * Function: SqmException is custom exception. Description:
 * SqmException is custom exception carrying an error code and an optional
 * OperationResult.
 * 
 */
public class SqmException extends RuntimeException {

    /**
     * The version number of implementing serialization
     */
    private static final long serialVersionUID = -6509694170385276347L;

    /**
     * The error code separator
     */
    public static final String ERR_CODE_SEPERATER = "-";

    /**
     * The error type id
     */
    public static final String ERR_TYPE_ID = "0000";

    /**
     * The error code
     */
    private String specialErrCode = "0000";

    /**
     * the OperationResult instance
     */
    private OperationResult operResult;

    /**
     * the constructor
     * 
     * @param msg
     *            error information
     * @param operResult
     *            the OperationResult instance
     */
    public SqmException(String msg, OperationResult operResult) {
        // specialErrCode stays "0000" here, so getErrCode returns "0000-0000". This is the only
        // constructor that sets operResult.
        super(msg);
        this.operResult = operResult;
    }

    /**
     * Constructor with a message string.
     * 
     * @param message
     *            the message
     */
    public SqmException(String message) {
        super(message);
    }

    /**
     * Constructor with a message string and with an exception as a cause.
     * 
     * @param specialErrCode
     *            is error code
     * @param message
     *            is a message contains the details of the exception
     * @param cause
     *            is an instance of a Throwable exception that is responsible
     *            for the exception
     */
    public SqmException(String specialErrCode, String message, Throwable cause) {
        // A null specialErrCode is stored as given; getErrCode then returns "0000-null".
        super(message, cause);
        this.specialErrCode = specialErrCode;
    }

    /**
     * Constructor with a message string.
     * 
     * @param specialErrCode
     *            is error code
     * @param message
     *            is a message contains the details of the exception
     */
    public SqmException(String specialErrCode, String message) {
        super(message);
        this.specialErrCode = specialErrCode;
    }

    /**
     * Constructor that takes an exception as a cause for this exception.
     * 
     * @param specialErrCode
     *            is error code
     * @param cause
     *            is an instance of a Throwable exception that is responsible
     *            for this exception
     */
    public SqmException(String specialErrCode, Throwable cause) {
        // Throwable sets the message to cause.toString() when cause is not null.
        super(cause);
        this.specialErrCode = specialErrCode;
    }

    /**
     * return the exception type id.
     * 
     * @return the 0000
     */
    public String getErrTypeId() {
        // getErrCode calls this method rather than reading ERR_TYPE_ID, so a subclass overriding
        // it changes the prefix.
        return ERR_TYPE_ID;
    }

    /**
     * return the exception code including type id and corresponding specific
     * error code.
     * 
     * @return the ERR_TYPE_ID + "-" + specialErrCode
     */
    public String getErrCode() {
        // Example: special code "1001" gives "0000-1001".
        return getErrTypeId() + ERR_CODE_SEPERATER + getSpecialErrCode();
    }

    /**
     * return the current specific error code.
     * 
     * @return the specialErrCode
     */
    public String getSpecialErrCode() {
        return specialErrCode;
    }

    /**
     * getOperateResult
     * 
     * @return the operResult
     */
    public OperationResult getOperResult() {
        // Null unless the (msg, OperationResult) constructor was used.
        return operResult;
    }

}
