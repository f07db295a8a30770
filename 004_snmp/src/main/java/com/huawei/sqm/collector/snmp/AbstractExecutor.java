/*
 * Base class for SNMP action executors. Each instance registers itself by name in the shared
 * ActionExecutorFactory when it is built, and subclasses supply the per-operation execute. Index
 * building turns the index definitions of an operation or action, plus the caller's arguments,
 * into Entry records that pair an argument with an OID suffix. Each read, bulk read or write then
 * goes either over the QX channel, when the network element uses it, or over plain SNMP through
 * SnmpUtil. On the execAction path an I/O failure becomes an SnmpOperResult with IOEXCEPTION
 * status, while the direct execute path rethrows it as SbiException.
 */
package com.huawei.sqm.collector.snmp;

import com.huawei.sqm.SqmException;
import com.huawei.sqm.collector.adaption.ActionInfo;
import com.huawei.sqm.collector.adaption.snmp.SnmpActionInfo;
import com.huawei.sqm.collector.adaption.snmp.SnmpOperInfo;
import com.huawei.sqm.collector.adaption.snmp.VbInfo;
import com.huawei.sqm.collector.snmp.qx.NGNEUtils;
import com.huawei.sqm.collector.snmp.qx.SnmpOverQXUtil;
import com.huawei.sqm.common.EnumTestType;
import com.huawei.sqm.common.Test;
import com.huawei.sqm.network.inventory.NetworkElement;
import com.huawei.sqm.network.inventory.NonGatewayNEConfig;
import com.huawei.sqm.network.inventory.SnmpProtocolPara;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractExecutor implements IActionExecutor {

    protected static final Logger LOGGER = LoggerFactory.getLogger(AbstractExecutor.class);

    /**
     * Registration runs in the constructor, so the factory holds this executor as soon as it is
     * built. A later executor built with the same name replaces it in the map.
     */
    public AbstractExecutor(String name) {
        // 注册自己，方便客户端通过getExecutor来获得对应action的执行器
        ActionExecutorFactory.getInstance().register(name, this);
    }

    /**
     * With more than one argument, the first argument is a ready-made index and each remaining
     * argument gets an entry that shares it. With zero or one argument, each argument gets an
     * index built from the VbInfo list. No arguments give an empty array. Example: args (5, a, b)
     * yield two entries, a and b, both with index "5".
     */
    private static Entry[] makeIndices(List<VbInfo> indices, Object... args) {
        if (args.length > 1) {
            return makeindex(args);
        }
        Entry[] entries = new Entry[args.length];
        int i = 0;
        for (Object arg : args) {
            Entry entry = new Entry();
            entry.setArg(arg);
            entry.setIndex(makeIndex(indices, arg));
            entries[i++] = entry;
        }
        return entries;
    }

    /**
     * Joins, with dots, the non-empty segments each VbInfo produces for the argument; an empty
     * index list gives the scalar suffix ".0". A dot goes before every segment except the one at
     * list position 0, so segments "", "3", "7" give ".3.7", while "1", "", "2" give "1.2".
     */
    private static String makeIndex(List<VbInfo> indices, Object targetPara) {
        if (indices.isEmpty()) {
            return ".0";
        }
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < indices.size(); i++) {
            VbInfo vbInfo = indices.get(i);
            String segment = vbInfo.asIndex(targetPara);
            if (!StringUtils.isEmpty(segment)) {
                if (i > 0) {
                    buf.append('.');
                }
                buf.append(segment);
            }
        }
        return buf.toString();
    }

    /**
     * Called only with two or more args; the result holds args.length - 1 entries, and entry i-1
     * carries args[i] with the string form of args[0] as its index.
     */
    private static Entry[] makeindex(Object[] args) {
        Entry[] entries = new Entry[args.length - 1];
        String index = String.valueOf(args[0]);
        for (int i = 1; i < args.length; i++) {
            Entry entry = new Entry();
            entry.setArg(args[i]);
            entry.setIndex(String.valueOf(index));
            entries[i - 1] = entry;
        }
        return entries;
    }

    @Override
    public abstract List<?> execute(OperatorParams params, SnmpOperInfo snmpOper, List<Object> snmpGetResults,
                                    Object... args);

    /**
     * Runs the whole action chain with indices built from the operation's own VbInfo list and no
     * arguments, turning any IOException into SbiException with a fixed key and message.
     */
    @Override
    public List<?> execute(String targetIp, SnmpProtocolPara snmpPara, NetworkElement ne, SnmpOperInfo operInfo,
                           Object... args) {
        List<SnmpActionInfo> actions = operInfo.getActionChain();
        List<?> result = null;
        Object[] emptyArgs = new Object[0];
        // With no arguments makeIndices returns an empty Entry array, so bulk reads on this path
        // get no per-argument entries.
        Entry[] entries = makeIndices(operInfo.getIndices(), emptyArgs);
        try {
            result = execActions(targetIp, snmpPara, ne, actions, entries);
        } catch (IOException e) {
            throw new SbiException("sbi-snmp.err", "SNMP oper exception occurs");
        }
        return result;
    }

    /**
     * Actions run in chain order and share one results list. READ_BULK actions append into it
     * through returnBulk; every other type goes through the index-free doGet, which sees the list
     * built so far and whose returned results are then appended.
     */
    private List<?> execActions(String targetIp, SnmpProtocolPara snmpPara, NetworkElement ne,
                                List<SnmpActionInfo> actions, Entry... args) throws IOException {
        List<Object> results = new ArrayList<Object>();
        for (SnmpActionInfo act : actions) {
            if (act.getType() == ActionInfo.ActionType.READ_BULK) {
                OperatorParams operatorParams = new OperatorParams();
                operatorParams.setNe(ne);
                operatorParams.setSnmpPara(snmpPara);
                operatorParams.setTargetIp(targetIp);
                returnBulk(operatorParams, act, results, args);
            } else {
                results.addAll(this.doGet(targetIp, snmpPara, ne, act, results));
            }

        }
        return results;
    }



    /**
     * Runs one action. A null target IP means no device is queried: a result is built locally and
     * a single success is returned. Otherwise the action type picks the call: READ returns its
     * results, READ_BULK only fills snmpGetResults and adds nothing to the returned list, WRITE
     * returns the set results, and any other type yields an empty list.
     */
    @Override
    public List<SnmpOperResult> execAction(OperatorParams params, Entry[] entries,SnmpActionInfo snmpAct,
                                           List<Object> snmpGetResults, Object... args) {
        List<SnmpOperResult> results = new ArrayList<SnmpOperResult>();
        String targetIp = params.getTargetIp();
        if (targetIp == null) {
            results.addAll(externalProbeNqaServer(snmpAct, snmpGetResults));
            return results;
        }
        OperatorParams operatorParams = new OperatorParams();
        SnmpProtocolPara snmpPara = params.getSnmpPara();
        NetworkElement ne = params.getNe();
        operatorParams.setNe(ne);
        operatorParams.setSnmpPara(snmpPara);
        operatorParams.setTargetIp(targetIp);
        ActionInfo.ActionType type = snmpAct.getType();
        try {
            switch (type) {
                case READ:
                    results.addAll(this.doGet(operatorParams, snmpAct, snmpGetResults, entries));
                    break;
                case READ_BULK:
                    doGetBulk(operatorParams, snmpAct, snmpGetResults, entries);
                    break;
                case WRITE:
                    results.addAll(this.doSet(targetIp, snmpPara, ne, snmpAct, entries));
                default:
                    break;
            }
        } catch (IOException ioE) {
            // Any IOException from the three branches becomes a single IOEXCEPTION result; test
            // details are logged only if args[0] is a Test.
            SnmpOperResult operResult = this.handleIoException(ioE, args);
            results.add(operResult);
        }
        return results;
    }



    /**
     * Chooses whose index list to use: the action's own when it asks for it. Otherwise the
     * operation's list is used, unless the action targets DEST, in which case the action's list
     * replaces it. Example: useMyOwnIndex false with target DEST ends with entries from
     * snmpAct.getIndices().
     */
    @Override
    public Entry[] makeEntry(SnmpOperInfo snmpOper, SnmpActionInfo snmpAct, Object... args) {
        Entry[] entries = null;
        if (snmpAct.isUseMyOwnIndex()) {
            entries = makeIndices(snmpAct.getIndices(), args);
        } else {
            entries = makeIndices(snmpOper.getIndices(), args);
            if (snmpAct.getTarget() == ActionInfo.ActionTarget.DEST) {
                entries = makeIndices(snmpAct.getIndices(), args);
            }
        }
        return entries;
    }

    /**
     * Builds a result without contacting any device. It creates the action's entity class
     * reflectively and calls every public method whose name contains "setNqa" with the string "1".
     * A null action gives an empty list. Failures are logged and leave the entity null or partly
     * set, but it is still appended when snmpGetResults is non-null. The one returned result
     * always reports SUCCESS with error code 0.
     */
    private List<SnmpOperResult> externalProbeNqaServer(SnmpActionInfo snmpAct,
                                                            List<Object> snmpGetResults) {
        SnmpOperResult sor = null;
        if (snmpAct == null) {
            return new ArrayList<SnmpOperResult>();
        }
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
        } catch (SqmException | InstantiationException | IllegalAccessException |
                IllegalArgumentException | InvocationTargetException e) {
            LOGGER.error(e.getMessage(), e);
        }
        if (snmpGetResults != null) {
            snmpGetResults.add(entityObj);
        }
        sor = new SnmpOperResult();
        sor.setErrCode(0);
        sor.setSuccess(EnumSnmpExecCode.SUCCESS);
        results.add(sor);
        return results;
    }

    /**
     * Test id and type are read only when the first argument is a Test; otherwise the message
     * shows TestId -1 and TestType null. The result carries IOEXCEPTION and the same message, with
     * no error code set.
     */
    private SnmpOperResult handleIoException(IOException ioE, Object... args) {
        long testId = -1;
        EnumTestType testType = null;
        Test test = null;
        if (args.length > 0 && args[0] instanceof Test) {
            test = (Test) args[0];
            testId = test.getId();
            testType = test.getTestType();
        }
        String msg = String.format(Locale.ENGLISH, "IOException happened! Detail: TestType %s, TestId %s.", testType,
                testId);
        LOGGER.error(msg, ioE);
        SnmpOperResult operResult = new SnmpOperResult();
        operResult.setSuccess(EnumSnmpExecCode.IOEXCEPTION);
        operResult.setMsg(msg);
        return operResult;
    }

    /**
     * Loads the named class and creates it with its no-arg constructor. A null name, a missing
     * class or a failed instantiation returns null after logging.
     */
    protected Operator createOperator(String operator, Class<?> operatorCls) {
        Class<?> operatorClsTmp = null;
        try {
            if (operator == null) {
                return null;
            }
            operatorClsTmp = Class.forName(operator);
            return (Operator) operatorClsTmp.newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            LOGGER.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Bulk read for the direct execute path. NGNEUtils.isQxProtocol picks the transport, and the
     * fetched values go into results instead of being returned.
     */
    private void returnBulk(OperatorParams operatorParams, SnmpActionInfo act, List<Object> results,
            Entry[] args) throws IOException {
        String targetIp = operatorParams.getTargetIp();
        SnmpProtocolPara snmpPara = operatorParams.getSnmpPara();
        NetworkElement ne = operatorParams.getNe();
        if (NGNEUtils.isQxProtocol(ne)) {
            NonGatewayNEConfig config = NGNEUtils.extractGNGEConfig(ne);
            SnmpOverQXUtil.doGetBulk(targetIp, config, act, results, args);
        } else {
            SnmpUtil.doGetBulk(targetIp, snmpPara, act, results, args);
        }
    }

    /**
     * Index-free read used by execActions. QX elements go through SnmpOverQXUtil with the
     * element's non-gateway config; all others go through SnmpUtil with the SNMP parameters.
     */
    private List<SnmpOperResult> doGet(String targetIp, SnmpProtocolPara snmpPara, NetworkElement ne,
            SnmpActionInfo act, List<Object> results) throws IOException {
        if (NGNEUtils.isQxProtocol(ne)) {
            NonGatewayNEConfig config = NGNEUtils.extractGNGEConfig(ne);
            return SnmpOverQXUtil.doGet(targetIp, config, act, results);
        }
        return SnmpUtil.doGet(targetIp, snmpPara, act, results);
    }

    /**
     * Same routing as the index-free doGet, but it passes the computed entries; the warn lines
     * record which transport each read used.
     */
    private List<SnmpOperResult>  doGet(OperatorParams operatorParams, SnmpActionInfo snmpAct,
            List<Object> snmpGetResults, Entry[] entries) throws IOException {
        String targetIp = operatorParams.getTargetIp();
        SnmpProtocolPara snmpPara = operatorParams.getSnmpPara();
        NetworkElement ne = operatorParams.getNe();
        if (NGNEUtils.isQxProtocol(ne)) {
            NonGatewayNEConfig config = NGNEUtils.extractGNGEConfig(ne);
            LOGGER.warn("deploy over qx");
            return SnmpOverQXUtil.doGet(targetIp, config, snmpAct, snmpGetResults, entries);
        }

        LOGGER.warn("deploy over snmp");
        return SnmpUtil.doGet(targetIp, snmpPara, snmpAct, snmpGetResults, entries);
    }

    /**
     * Write counterpart of doGet; the entries carry the argument values and the indices to set.
     */
    private List<SnmpOperResult> doSet(String targetIp, SnmpProtocolPara snmpPara, NetworkElement ne,
            SnmpActionInfo snmpAct, Entry[] entries) throws IOException {
        if (NGNEUtils.isQxProtocol(ne)) {
            NonGatewayNEConfig config = NGNEUtils.extractGNGEConfig(ne);
            LOGGER.warn("deploy over qx");
            return SnmpOverQXUtil.doSet(targetIp, config, snmpAct, entries);
        }
        LOGGER.warn("deploy over snmp");
        return SnmpUtil.doSet(targetIp, snmpPara, snmpAct, entries);
    }


    /**
     * Unlike returnBulk, the transport here comes from getGNGEConfig: QX is used only when a
     * config exists and isEffected() is true, and a null config falls back to plain SNMP.
     */
    private void doGetBulk(OperatorParams operatorParams, SnmpActionInfo snmpAct,
            List<Object> snmpGetResults, Entry[] entries) throws IOException {
        String targetIp = operatorParams.getTargetIp();
        SnmpProtocolPara snmpPara = operatorParams.getSnmpPara();
        NetworkElement ne = operatorParams.getNe();
        NonGatewayNEConfig config = NGNEUtils.getGNGEConfig(ne);
        if(config != null && config.isEffected()) {
            SnmpOverQXUtil.doGetBulk(targetIp, config, snmpAct, snmpGetResults,entries);
        } else {
            SnmpUtil.doGetBulk(targetIp, snmpPara, snmpAct, snmpGetResults,entries);
        }
    }

}
