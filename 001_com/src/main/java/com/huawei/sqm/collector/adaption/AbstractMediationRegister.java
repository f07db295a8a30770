/*
 * Base for per-version adaptation registers. register() queues the instance under the @VersionInfo
 * found on its class or package. The registry later calls init() to fill that version's container.
 * init() always adds the shared "setResultNum" action before the subclass's doInit(). Every add,
 * get or rm helper forwards to the registry keyed by the stored versionInfo, so register() must
 * run before init() or any helper.
 */
package com.huawei.sqm.collector.adaption;

import com.huawei.sqm.collector.adaption.snmp.DataBindingType;
import com.huawei.sqm.collector.adaption.snmp.SnmpActionInfo;
import com.huawei.sqm.collector.adaption.snmp.SnmpActionParams;
import com.huawei.sqm.collector.adaption.snmp.SnmpOperInfo;
import com.huawei.sqm.collector.adaption.snmp.SnmpSyntax;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractMediationRegister {
    private final MediationRegistry registry;
    private VersionInfo versionInfo;

    {
        registry = MediationRegistry.inst();
    }

    public void register() {
        versionInfo = getVersionId();
        registry.addMediation(versionInfo, this);
    }

    public final void init() {
        SnmpActionInfo act = new SnmpActionInfo("setResultNum");
        add(act);
        SnmpActionParams snmpActionParams = new SnmpActionParams();
        snmpActionParams.setOid("1.3.6.1.4.1.2011.5.25.111.2.2.1.45");
        snmpActionParams.setSyntax(SnmpSyntax.INT);
        snmpActionParams.setVbName("nqaAdminParaResultRowMax");
        act.addVb(snmpActionParams, true, DataBindingType.FIXED, 1);

        // Runs after setResultNum is registered, so subclasses can reference it by name or replace
        // it through add or rmAction.
        doInit();
    }

    private VersionInfo getVersionId() {
        // A class-level annotation overrides the package one; one of the two must exist, since
        // addMediation reads its id.
        VersionInfo version = getClass().getAnnotation(VersionInfo.class);
        if (version == null) {
            version = getClass().getPackage().getAnnotation(VersionInfo.class);
        }
        return version;
    }

    protected abstract void doInit();

    protected void add(OperInfo oper) {
        registry.addOper(versionInfo, oper);
    }

    protected void add(ActionInfo action) {
        registry.addAction(versionInfo, action);
    }

    protected OperInfo getOper(String name) {
        return registry.getOper(versionInfo, name);
    }

    protected ActionInfo getAction(String name) throws CloneNotSupportedException {
        return registry.getAction(versionInfo, name);
    }

    protected void rmOper(String name) {
        registry.rmOper(versionInfo, name);
    }

    protected void rmAction(String name) {
        registry.rmAction(versionInfo, name);
    }

    /**
     * 下发测试例设置参数
     *
     * @param oper OPER
     * @param para  create nqa的参数
     */
    protected void putActProcessDefSetPara(SnmpOperInfo oper, List<String> para) {
        // Mutates the caller's list: the prefix makes setResultNum the first step after a
        // successful nqa.createTest, and the last entry's success maps to null to end the chain.
        // Example: ["setX"] becomes ["setResultNum", "setX"], so createTest success leads to that
        // list and setX success leads to null.
        para.add(0, "setResultNum");
        //if success->到向目标主机下发测试例参数
        oper.putActProcessDef("nqa.createTest", "success", para);
        oper.putActProcessDef(para.get(para.size() - 1), "success", null);

    }

    /**
     * 检查是否存在相同测试例的创建
     *
     * @param oper OPER
     * @param actNameIsServerExist actiaon名
     * @param actNameCreateServer  actiaon名
     * @param setServerPara 设置参数
     */
    protected void setActProcessDefSetServer(SnmpOperInfo oper, String actNameIsServerExist,
                                             String actNameCreateServer, String setServerPara) {

        // Wires the server-check flow: after nqa.deleteTest succeeds, the existence check runs. A
        // non-null result goes straight to nqa.createTest, while a failure creates the server
        // first. A failed nqa.isTestExist also enters the existence check.
        oper.putActProcessDef("nqa.deleteTest", "success", actNameIsServerExist);
        oper.putActProcessDef(actNameIsServerExist, "nonull", "nqa.createTest");
        oper.putActProcessDef(actNameIsServerExist, "fail", actNameCreateServer);
        //actNameCreateServer"为下发nqa测试例时，向目标主机下发参数
        oper.putActProcessDef(actNameCreateServer, "success", "nqa.createTest");

        oper.putActProcessDef("nqa.isTestExist", "fail", actNameIsServerExist);

        //以下单个参数设置
        List<String> setParaList = new ArrayList<>();

        setParaList.add(setServerPara);
        //到向目标主机下发测试例参数
        putActProcessDefSetPara(oper, setParaList);
    }

}
