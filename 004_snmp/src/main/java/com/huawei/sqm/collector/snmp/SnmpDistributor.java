/*
 * Runs SNMP tasks from the deployment platform. distribute checks the task, fills in the NE's
 * communication parameters, resolves the target IP and the registered operation, and lets
 * executeDistribute pick an operator's get or set. Results and every failure reach the caller only
 * through the task's ResponseHandler.
 */
package com.huawei.sqm.collector.snmp;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.sqm.SqmException;
import com.huawei.sqm.collector.adaption.MediationRegistry;
import com.huawei.sqm.collector.adaption.OperInfo;
import com.huawei.sqm.collector.snmp.qx.NGNEUtils;
import com.huawei.sqm.network.inventory.NetworkElement;
import com.huawei.sqm.network.inventory.SnmpProtocolPara;
import com.huawei.sqm.platform.deploy.Distributor;
import com.huawei.sqm.platform.deploy.Task;
import com.sqm.cbb.common.util.StringTools;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SnmpDistributor implements Distributor {
    private static final Logger LOGGER = LoggerFactory.getLogger(SnmpDistributor.class);
    
    /**
     * 下发Task
     */
    public void distribute(Task task) {
        // Only SnmpTask carries the NE, IP and handler used below; other tasks are logged and
        // dropped without any handler call.
        if (!(task instanceof SnmpTask)) {
            LOGGER.error("task {} canot execute", task);
            return;
        }
    
        SnmpTask snmpTask = (SnmpTask) task;
        
        NetworkElement ne = snmpTask.getNe();
        // Fetches the device communication parameters when the NE has none or only an empty text
        // value; a null NE is left as it is.
        fillNeParam(ne);

        // An NE-based task takes its address from the NE's system IP and ignores the task's own ip
        // field; an IP-based task has no NE.
        String targetIp = ne == null ? snmpTask.getIp() : ne.getSystemIp().getIp();
        
        // Target IP and SNMP parameters are checked only for an NE that is not on the QX protocol;
        // QX NEs and IP-only tasks skip these checks.
        if (ne != null && (!NGNEUtils.isQxProtocol(ne))) {
            if (targetIp == null) {
                LOGGER.error("targetIp == null");
                snmpTask.getHandler().handleError(new SqmException("snmpParaError", "targetIp == null"));
                return;
            }

            if (snmpTask.getSnmpPara() == null) {
                LOGGER.error("snmpPara == null");
                snmpTask.getHandler().handleError(new SqmException("snmpParaError", "snmpPara == null"));
                return;
            }
        }
        
        try {
            OperInfo operation = null; 
            if (ne == null){
                operation = MediationRegistry.inst().getOper(snmpTask.getOperName());
            }
            else{
                operation = MediationRegistry.inst().getOper(ne, snmpTask.getOperName());
            }
            // An unknown operation name is logged and reported to the handler.
            if (operation == null) {
                LOGGER.error("SnmpDistributor NO operInfo[{}] founded.", snmpTask.getOperName());
                snmpTask.getHandler().handleError(new SqmException("unknowError", "operInfo not found: " + snmpTask.getOperName()));
                return;
            }
            
            // The task's single obj is wrapped by the varargs call into a one-element array, so
            // args is never null here and args[0] is obj itself.
            List<?> result = executeDistribute(targetIp, snmpTask.getSnmpPara(), ne, operation, snmpTask.getObj());
            
            snmpTask.getHandler().handleResponse(result);
            LOGGER.info("Distribute success! Detail: Task[{}], Ne[{}].", task.toString(), targetIp);
        }
        catch (SbiException e) {
            LOGGER.error("Distribute fail! Detail: Task[{}], Ne[{}].\n SpecialErrCode[{}], Exception[{}]", task.toString(), targetIp, e.getSpecialErrCode(), e);
            snmpTask.getHandler().handleError(e);
        }
        catch (Exception e) {
            LOGGER.error("Distribute fail! Detail: Ne[{}], Exception[{}]", targetIp, e);
            SqmException sqmException = new SqmException("unknowError", e);
            snmpTask.getHandler().handleError(sqmException);
        }
    }
    
    private void fillNeParam(NetworkElement ne) {
        if (ne != null && ne.getCommunicationParam() == null) {
            JsonNode communicationParam = NGNEUtils.getDevCommParam(ne);
            ne.setCommunicationParam(communicationParam);
        } else if (ne != null && ne.getCommunicationParam() != null
            && StringTools.isNullString(ne.getCommunicationParam().asText())) {
            JsonNode communicationParam = NGNEUtils.getDevCommParam(ne);
            ne.setCommunicationParam(communicationParam);
        }
    }
    
    /**
     * 执行下发
     */
    private List<?> executeDistribute(String targetIp, SnmpProtocolPara snmpPara, NetworkElement ne, OperInfo operation, Object... args) {
        
        //构建操作器
        /*
            注：
            1、如果参数obj为空或obj[0]为空，使用DefaultSnmpOperator执行设置
            2、operInfo.firstAction字段如果为空，使用DefaultSnmpOperator执行获取
            3、operInfo.firstAction字段如果不为空，使用ComplexSnmpOpertor
            4、如果操作信息配置了操作器，使用该配置的操作器
        */
        
        if (args == null || args[0] == null) {
            // A null task obj means a set with no payload: the configured or default operator's
            // executeSet gets no extra arguments.
            Operator operator = createOperator(operation.getOperator(), DefaultSnmpOperator.class);
            return operator.executeSet(targetIp, snmpPara, ne, operation);
        } else if (operation.getFirstAction() == null) {
            Operator operator = createOperator(operation.getOperator(), DefaultSnmpOperator.class);
            
            /**
             * 为getNext改造，添加查询结果列表
             * 为了达到不改变原来的参数，使用List<Object> snmpGetResults的方式，即如果是getNext操作，获取返回结果保存到snmpGetResults中， 非getNext操作，则snmpGetResults为空；
             * 方法返回结果的时候就判断snmpGetResults是否为空，即snmpGetResults非空返回snmpGetResults，否则返回原来的返回值
             */
            List<Object> snmpGetResults = new ArrayList<Object>();
            OperatorParams operatorParams = new OperatorParams();
            operatorParams.setNe(ne);
            operatorParams.setSnmpPara(snmpPara);
            operatorParams.setTargetIp(targetIp);
            final List<?> returnResults = operator.executeGet(operatorParams, operation, snmpGetResults, args);

            // For example, a getNext operator that adds three rows to snmpGetResults returns those
            // rows; a plain get leaves the list empty, so its own return value is used.
            return (snmpGetResults.isEmpty() ? returnResults : snmpGetResults);
        } else {
           // A first action marks a composite operation, run with the payload through
           // ComplexSnmpOpertor's executeSet unless another operator is configured.
           Operator operator = createOperator(operation.getOperator(), ComplexSnmpOpertor.class);
            return operator.executeSet(targetIp, snmpPara, ne, operation, args);
        }
    }

    /**
     * 创建执行器
     */
    private Operator createOperator(String operator, Class<?> operatorCls) {
        Class<?> operatorClsTmp = operatorCls;
        try {
            // A class name configured on the operation overrides the default class; it must be an
            // Operator with a public no-argument constructor for newInstance to succeed.
            if (operator != null) {
                operatorClsTmp = Class.forName(operator);
            }
            return (Operator) operatorClsTmp.newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            // A missing or non-instantiable class is logged and yields null instead of an
            // exception.
            LOGGER.error(e.getMessage(), e);
            return null;
        }
    }
    
}
