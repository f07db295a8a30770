/*
 * Plain holder for the five text fields of an operation log entry: source address, user name,
 * operation name, resource name and detail message, all set together by the constructor and each
 * replaceable through its setter.
 */
package com.huawei.sqm.uiframework;

public class OperLogParams {
    /** 源地址*/
    private String loginAddress;
    /** 用户名*/
    private String userName;
    /** 操作名称*/
    private String operName;
    /** 资源名称*/
    private String sourceName;
    /** 详细信息*/
    private String detailMsg;

    /** 构造函数*/
    public OperLogParams(String loginAddress, String userName, String operName, String sourceName, String detailMsg) {
        super();
        this.loginAddress = loginAddress;
        this.userName = userName;
        this.operName = operName;
        this.sourceName = sourceName;
        this.detailMsg = detailMsg;
    }
    public String getLoginAddress() {
        return loginAddress;
    }
    public String getUserName() {
        return userName;
    }
    public String getOperName() {
        return operName;
    }
    public String getSourceName() {
        return sourceName;
    }
    public String getDetailMsg() {
        return detailMsg;
    }
    /**
     * Setters store values as given, with no checks, so any field may hold null or an empty
     * string.
     */
    public void setLoginAddress(String loginAddress) {
        this.loginAddress = loginAddress;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public void setOperName(String operName) {
        this.operName = operName;
    }
    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }
    public void setDetailMsg(String detailMsg) {
        this.detailMsg = detailMsg;
    }



}
