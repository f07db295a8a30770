/*
 * Runs an SNMP operation as a chain of steps. It starts from the operation's first action, and
 * each step runs one named action or a list of names. Each step then derives a condition string
 * and asks SnmpOperInfo for the next step. A step that is an SnmpOperResult ends the loop and is
 * appended as the final result. Actions come from MediationRegistry by version and name, and each
 * runs on the executor registered under the operation's name.
 */
package com.huawei.sqm.collector.snmp;

import com.huawei.sqm.collector.adaption.ActionInfo;
import com.huawei.sqm.collector.adaption.ITestProperty;
import com.huawei.sqm.collector.adaption.MediationRegistry;
import com.huawei.sqm.collector.adaption.VersionInfo;
import com.huawei.sqm.collector.adaption.snmp.SnmpActionInfo;
import com.huawei.sqm.collector.adaption.snmp.SnmpOperInfo;
import com.huawei.sqm.common.Device;
import com.huawei.sqm.common.Test;
import com.huawei.sqm.network.inventory.NetworkElement;
import com.huawei.sqm.network.inventory.SnmpProtocolPara;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 快速执行轮询操作的执行器。操作就是一个一个的动作串起来的，每个action之间，根据返回结果来转移
 */
public class ComplexSnmpOpertor implements Operator {
    private static final Logger LOGGER = LoggerFactory.getLogger(ComplexSnmpOpertor.class);

    public ComplexSnmpOpertor() {
    }

    /**
     * Declared final and returns null, so this operator supports only the set path.
     */
    @Override
    public final List<?> executeGet(OperatorParams params, Object operInfo, List<Object> snmpGetResults, Object... args) {
        return null;
    }

    /**
     * The loop stops when getNextAction returns null or an SnmpOperResult. execResult gathers
     * every step's results, so a WRITE condition reads the newest entry.
     */
    @Override
    public List<?> executeSet(String targetIp, SnmpProtocolPara snmpPara, NetworkElement ne, Object operation, Object... args) {
        List<Object> execResult = new ArrayList<Object>();
        SnmpOperInfo operInfo = (SnmpOperInfo) operation;
        Object loopAction = operInfo.getFirstAction();
        while (loopAction != null) {
            //1. 执行单个或者多个
            if (loopAction instanceof SnmpOperResult) {
                execResult.add(loopAction);
                break;
            }
            OperatorParams operatorParams = new OperatorParams();
            operatorParams.setNe(ne);
            operatorParams.setSnmpPara(snmpPara);
            operatorParams.setTargetIp(targetIp);
            loopAction = excuteAction(operatorParams, operInfo, loopAction, execResult, args);
        }
        return execResult;
    }

    /**
     * find the result to indicate the next action
     *
     * @return the next action
     */
    public Object excuteAction(OperatorParams params, SnmpOperInfo operInfo, Object action, List<Object> execResults, Object... args) {
        String targetIp = params.getTargetIp();
        SnmpProtocolPara snmpPara = params.getSnmpPara();
        NetworkElement ne = params.getNe();
        List<SnmpActionInfo> actList = new ArrayList<SnmpActionInfo>();
        MediationRegistry reg = MediationRegistry.inst();
        VersionInfo verInfo = operInfo.getVersionInfo();
        // A String step names one action; a List step names several that run in order. Any other
        // step type leaves actList empty, and the later get(size - 1) then throws
        // IndexOutOfBoundsException.
        if (action instanceof String) {
            String actName = (String) action;
            actList.add((SnmpActionInfo) reg.getAction(verInfo, actName));

        } else if (action instanceof List) {
            @SuppressWarnings("unchecked")
            List<String> actNameList = (List<String>) action;
            List<SnmpActionInfo> acts = getActChain(actNameList, verInfo);
            actList.addAll(acts);
        }
        // Created fresh for each step and shared by its actions, so the next condition depends
        // only on values read within this step.
        List<Object> snmpGetResults = new ArrayList<Object>();
        for (SnmpActionInfo act : actList) {
            // Each action starts from the source IP; only a DEST action switches to the target's.
            targetIp = params.getTargetIp();
            // 该Action操作对象是否是目的站点
            if (act.getTarget().equals(ActionInfo.ActionTarget.DEST) && args[0] instanceof Test) {
                Test test = (Test) args[0];
                Device operDev = test.getTargetDevice();
                if (operDev instanceof NetworkElement) {
                    NetworkElement targetNe = (NetworkElement) operDev;
                    targetIp = targetNe.getSystemIp().toString();
                } else {
                    execResults.addAll(externalProbeNqaServer(act, snmpGetResults));
                    break;
                }

            } //if

            ActionExecutorFactory executorFactory = ActionExecutorFactory.getInstance();
            // The executor is chosen by operation name, and the factory falls back to "common" for
            // unregistered names.
            IActionExecutor executor = executorFactory.getExecutor(operInfo.getName());
            //1.获取索引
            Entry[] varEntries = executor.makeEntry(operInfo, act, args);

            //2.实施操作
            OperatorParams operatorParams = new OperatorParams();
            operatorParams.setNe(ne);
            operatorParams.setSnmpPara(snmpPara);
            operatorParams.setTargetIp(targetIp);
            // The executor receives this step's shared snmpGetResults, so what it reads feeds the
            // condition computed after the loop.
            List<?> actResults = executor.execAction(operatorParams, varEntries,
                    act, snmpGetResults, args);
            execResults.addAll(actResults);
        }//for
        //3.下一个动作
        SnmpActionInfo lastAction = actList.get(actList.size() - 1);
        String nextActCond = getNextActCond(snmpGetResults, lastAction, execResults);
        return operInfo.getNextAction(lastAction.getName(), nextActCond);
    }

    /**
     * For a WRITE last action the condition is "success" or "fail", read from the newest
     * execResults entry, which must be an SnmpOperResult. For other types it comes from the first
     * object read in this step. Example: a WRITE ending in IOEXCEPTION yields "fail".
     */
    private String getNextActCond(List<Object> snmpGetResults, SnmpActionInfo lastAction,
                                  List<Object> execResults) {
        String nextActCond;
        if (lastAction.getType() == ActionInfo.ActionType.WRITE) {//query only care WRITE
            SnmpOperResult operResult = (SnmpOperResult) execResults.get(execResults.size() - 1);
            if (operResult.getSuccess() == EnumSnmpExecCode.SUCCESS) {
                nextActCond = "success";
            } else {
                nextActCond = "fail";
            }
        } else {
            nextActCond = getActionExecResult(snmpGetResults, lastAction);
        }
        return nextActCond;
    }

    /**
     * 根据动作名得到动作实例列表
     *
     * @return the action chain
     */
    private List<SnmpActionInfo> getActChain(List<String> actNameList, VersionInfo verInfo) {
        // Keeps name order, casting each registry lookup to SnmpActionInfo.
        List<SnmpActionInfo> actList = new ArrayList<SnmpActionInfo>(actNameList.size());
        MediationRegistry reg = MediationRegistry.inst();
        for (String actname : actNameList) {
            actList.add((SnmpActionInfo) reg.getAction(verInfo, actname));
        }
        return actList;
    }

    /**
     * get the next action condition from the first result of the action
     *
     * @param actionResult the result list of the action
     * @param action       the certain action
     * @return the action's result
     */
    private String getActionExecResult(List<?> actionResult, SnmpActionInfo action) {
        // An empty list gives a null condition. Otherwise the first element is cast to the
        // action's entity class, taken as an ITestProperty, and its getNextActionCond() is the
        // condition. An element of any other class fails the cast.
        if (actionResult.isEmpty()) {
            return null;
        }
        Object resultObj = actionResult.get(0);
        @SuppressWarnings("unchecked")
        Class<ITestProperty> entityClz = (Class<ITestProperty>) action.getEntity();
        return (entityClz.cast(resultObj)).getNextActionCond();
    }


    /**
     * Same reflective construction as in AbstractExecutor, but both arguments must be non-null.
     * The entity is appended even when instantiation failed and it is null.
     */
    private List<? extends Object>  externalProbeNqaServer(SnmpActionInfo snmpAct,
                                                                                                List<Object> snmpGetResults) {
        SnmpOperResult sor = null;
        List<SnmpOperResult> results =  new ArrayList<SnmpOperResult>();
        Object entityObj = null;
        try {
            Class<?> cls = snmpAct.getEntity();
            entityObj = cls.newInstance();
            Method[] methods = cls.getMethods();
            for (Method method : methods) {
                String methodName = method.getName();
                if (methodName.contains("setNqa")) {
                    method.invoke(entityObj, "1");
                }
            }
        } catch (InstantiationException | IllegalAccessException |
                IllegalArgumentException | InvocationTargetException e) {
            LOGGER.error(e.getMessage(), e);
        }
        snmpGetResults.add(entityObj);
        sor = new SnmpOperResult();
        sor.setErrCode(0);
        sor.setSuccess(EnumSnmpExecCode.SUCCESS);
        results.add(sor);
        return results;
    }
}
