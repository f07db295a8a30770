package com.huawei.sqm.collector.snmp;

import com.huawei.sqm.SqmException;

import java.util.List;

/** 
  * 异步结果处理接口 
  */  
public interface ResponseHandler  {
      
    /** 
     * 处理结果 
     * @param result 请求返回的数据 
     */  
	public void handleResponse(List<?> result);
    
    /** 
     * 错误处理 
     * @param sqm 请求过程抛出的异常 
     */  
	public void handleError(SqmException sqm);
}
