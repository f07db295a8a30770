package com.huawei.sqm.common;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.utraffic.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.util.CollectionUtils;

/**
 * 对资源对象操作结果类,SqmTest后台和模块间传递操作明细结果
 *
 */
public class ResOperResult<R> {

    public static final int INITIAL_CAPACITY = 10;

    /**
     * 对象资源ID与操作结果关系映射
     */
    @JsonIgnore
    private final Map<R,OperationResult> resObj2Results = new ConcurrentHashMap<R,OperationResult>();

    /**
     * 当前请求是否完成
     */
    private boolean finish;

    /**
     * 增加对象资源操作结果
     *
     * @param resObjs 对象操作的唯一标识集合
     * @param success 操作是否成功
     * @param errMsg  错误描述
     * @param args    描述参数
     */
    public void addResult(Collection<R> resObjs, boolean success, String errMsg, Object... args) {
        if(CollectionUtils.isEmpty(resObjs) ){
            return;
        }
        for(R resObj : resObjs){
            addResult(resObj, success, errMsg,args);
        }
    }

    /**
     * 增加对象资源操作结果
     *
     * @param resObjs 对象操作的唯一标识集合
     * @param result  操作结果
     */
    public void addResult(Collection<R> resObjs, OperationResult result) {
        for(R resObj : resObjs){
            addResult(resObj, result);
        }
    }

    /**
     * 增加对象资源操作结果
     *
     * @param resObj  对象操作的唯一标识
     * @param success 操作是否成功
     * @param errMsg  错误描述
     * @param argObj  描述参数
     *
     */
    public void addResult(R resObj, boolean success, String errMsg, IArgListable argObj) {
        addResult(resObj, new OperationResult(success, errMsg, argObj));
    }

    /**
     * 增加对象资源操作结果
     *
     * @param resObj  对象操作的唯一标识
     * @param success 操作是否成功
     * @param errMsg  错误描述
     * @param args    描述参数
     */
    public void addResult(R resObj, boolean success, String errMsg, Object... args) {
        addResult(resObj, new OperationResult(success, errMsg, args));
    }

    /**
     * 增加对象资源操作结果
     *
     * @param resObj 对象操作的唯一标识
     * @param result 操作结果
     */
    public void addResult(R resObj, OperationResult result) {
        this.resObj2Results.put(resObj, result);
    }

    /**
     * @return 结果集
     */
    public Map<R,OperationResult> getResObj2Results() {
        return new HashMap<R, OperationResult>(resObj2Results);
    }

    /**
     * web接口请求返回  {"resObjResults":[{ "first":"test", "second":{"success":"true"} }] }
     *
     * @return 结果集
     */
    @Deprecated
    public List<Pair<R, OperationResult>> getResObjResults() {
        List<Pair<R, OperationResult>> tmpResObjResults =  new ArrayList<Pair<R, OperationResult>>(INITIAL_CAPACITY);
        for(Map.Entry<R,OperationResult> resObj2ResultEntry: this.resObj2Results.entrySet()){
            tmpResObjResults.add(new Pair<R, OperationResult>(resObj2ResultEntry.getKey(), resObj2ResultEntry.getValue()));
        }
        return tmpResObjResults;
    }

    /**
     * web接口请求返回  {"resObjResults":[{ "first":"test", "second":{"success":"true"} }] }
     *
     * @param resObjResults 结果集
     */
    @Deprecated
    public void setResObjResults(List<Pair<R, OperationResult>> resObjResults) {
        if(null != resObjResults ){
            for (Pair<R, OperationResult> resObjResult:  resObjResults ){
                this.resObj2Results.put(resObjResult.getFirst(), resObjResult.getSecond());
            }
        }
    }

    /**
     * @param resObj 资源对象表征对象
     * @return 结果集
     */
    public OperationResult getResult(R resObj) {
        return this.resObj2Results.get(resObj);
    }

    /**
     * 是否全部成功
     *
     * @return boolean 是否全部成功
     */
    public boolean isSuccess() {

        if (CollectionUtils.isEmpty(this.resObj2Results)) {
            return true;
        }
        for(Map.Entry<R,OperationResult> resObjResultEntry : this.resObj2Results.entrySet()){
            OperationResult resObjResult = resObjResultEntry.getValue();
            if (!resObjResult.isSuccess()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 资源对象对应操作是否成功
     * @param resObj 资源对象表征对象
     * @return 是否成功
     */
    public boolean isSuccess(R resObj) {
        OperationResult operationResult = this.resObj2Results.get(resObj);
        return null == operationResult || operationResult.isSuccess();
    }

    /**
     * toString
     *
     * @return toString
     */
    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }

    /**
     * @return the finish
     */
    public boolean isFinish() {
        return finish;
    }

    /**
     * @param finish the finish to set
     */
    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
