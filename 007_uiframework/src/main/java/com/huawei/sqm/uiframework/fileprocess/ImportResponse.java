package com.huawei.sqm.uiframework.fileprocess;

/**
 * Plain holder for the outcome of an upload: a message, a numeric and a text status, the upload
 * type and a uuid. The setters do no checks, so any field may be null until set, and callers
 * decide how statusCode and status relate.
 */
public class ImportResponse
{

    
    /**
     * 处理结果信息
     */
    private String message;
    /**
     * 处理结果状态码
     */
    private int statusCode;
    /**
     * 处理结果状态字符串
     */
    private String status;

    /**
     * 上传类型
     */
    private String uploadType;

    /**
     * 上传标识uuid
     */
    private String uuid;

    /**
     * get method
     * 
     * @return return the result
     */
    public int getStatusCode()
    {
        // Reads 0 when never set, since the field is a primitive int.
        return statusCode;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public String getStatus()
    {
        return status;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public String getUploadType()
    {
        return uploadType;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public String getUuid()
    {
        return uuid;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public String getMessage()
    {
        return message;
    }

    /**
     * set method
     * 
     * @param statusCode
     *            set value to attribute statusCode
     */
    public void setStatusCode(int statusCode)
    {
        this.statusCode = statusCode;
    }

    /**
     * set method
     * 
     * @param status
     *            set value to attribute status
     */
    public void setStatus(String status)
    {
        this.status = status;
    }

    /**
     * set method
     * 
     * @param uploadType
     *            set value to attribute uploadType
     */
    public void setUploadType(String uploadType)
    {
        this.uploadType = uploadType;
    }

    /**
     * set method
     * 
     * @param uuid
     *            set value to attribute uuid
     */
    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }

    /**
     * set method
     * 
     * @param message
     *            set value to attribute message
     */
    public void setMessage(String message)
    {
        this.message = message;
    }
}
