package com.huawei.sqm.common;

import java.io.Serializable;
import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

/**
 * 操作结果.
 * 
 */
public class OperationResult implements Serializable 
{

    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = -6509694170385276397L;
    /**
     * 是否操作成功
     */
    private boolean success;
    /**
     * 异常消息
     */
    private String msg;
    /**
     * 异常处理参数列表，默认为空
     */
    private String[] args;

    /**
     * 默认构造，提供类初始化接口OperationResult.
     */
    public OperationResult()
    {
    }

    /**
     * origin.
     * 
     * @param success success
     * @param msg msg
     */
    public OperationResult(final boolean success, final String msg)
    {

        this.success = success;
        this.msg = msg;
    }

    /**
     * origin order.
     * 
     * @param success success
     * @param msg msg
     * @param args args
     */
    public OperationResult(final boolean success, final String msg, final String[] args)
    {

        this.success = success;
        this.msg = msg;
        
        // 做冗余拷贝
        String[] duplicatee = ArrayUtils.clone(args);
        
        // 赋值为拷贝变量
        this.args = duplicatee;
    }

    /**
     * 该方法支持任意类型的对象作为可变参数传入.
     * 
     * @param success success
     * @param msg msg
     * @param args args 
     */
    public OperationResult(final boolean success, final String msg, final Object ... args)
    {
        this.success = success;
        this.msg = msg;
        
        if (null == args)
        {
            return;
        }
        
        this.args = new String[args.length];
        
        for (int i = 0; i < args.length; i++)
        {
            this.args[i] = null == args[i] ? "" : args[i].toString();
        }
    }

    /**
     * 该方法支持任意类型的对象作为可变参数传入.
     * 
     * @param success success
     * @param msg msg
     * @param argObj argObj
     */
    public OperationResult(final boolean success, final String msg, final IArgListable argObj)
    {
    
        this.success = success;
        this.msg = msg;
        
        if (null == argObj)
        {
            return;
        }
        
        Object[] listArgs = argObj.listArgs();
        
        if (null == listArgs)
        {
            return;
        }
        
        this.args = new String[listArgs.length];
        
        for (int i = 0; i < listArgs.length; i++)
        {
            this.args[i] = null == listArgs[i] ? "" : listArgs[i].toString();
        }
    }

    /**
     * getter method.
     * 
     * @return the args
     */
    public String[] getArgs()
    {

        String[] clonedArgs = ArrayUtils.clone(this.args);

        return clonedArgs;
    }

    /**
     * setter method.
     * 
     * @param args
     *            the args to set
     */
    public void setArgs(final String[] args)
    {

        String[] clonedArgs = ArrayUtils.clone(args);

        this.args = clonedArgs;
    }

    /**
     * 
     * related to the current object.
     * 
     * @see java.lang.Object#toString()
     * @return returns the information
     */
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        
        builder.append("OperationResult [").append(this.success).append(
                ", msg=").append(
                        this.msg).append(
                                ", args=").append(
                                        Arrays.toString(this.args)).append(
                                                ']');
        
        return builder.toString();
    }

    /**
     * getter method.
     * 
     * @return the success
     */
    public boolean isSuccess()
    {
        return success;
    }

    /**
     * getter method.
     * 
     * @return the msg
     */
    public String getMsg()
    {
        return msg;
    }

    /**
     * @param success
     *            the success to set
     */
    public void setSuccess(final boolean success)
    {
        this.success = success;
    }

    /**
     * @param msg
     *            the msg to set
     */
    public void setMsg(final String msg)
    {
        this.msg = msg;
    }

}
