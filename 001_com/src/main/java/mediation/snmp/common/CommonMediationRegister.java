/*
 * Registers, in doInit, the read and write actions of the common container and the operations that
 * run them. Each read action is paired by addReadOper with an operation of the same name that runs
 * only that action. The three write actions each set the row-status column of the NQA parameter
 * table to a fixed value. The deploy operation supplies the two-part row index for these actions
 * and the order in which they run.
 */
package mediation.snmp.common;

import com.huawei.sqm.collector.adaption.AbstractMediationRegister;
import com.huawei.sqm.collector.adaption.ActionInfo.ActionTarget;
import com.huawei.sqm.collector.adaption.ActionInfo.ActionType;
import com.huawei.sqm.collector.adaption.snmp.DataBindingType;
import com.huawei.sqm.collector.adaption.snmp.SnmpActionInfo;
import com.huawei.sqm.collector.adaption.snmp.SnmpActionParams;
import com.huawei.sqm.collector.adaption.snmp.SnmpOperInfo;
import com.huawei.sqm.collector.adaption.snmp.SnmpSyntax;
import com.huawei.sqm.network.inventory.NeInterface;
import com.huawei.sqm.network.inventory.NetworkElement;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Operations of the common container: the MIB-II system group into a NetworkElement, the ifTable walk into
 * NeInterface rows, and the NQA test deployment on the nqaAdminPara table that setResultNum writes. A test's row is
 * indexed by owner "sqm" and the test id, both as length-prefixed strings.
 */
public class CommonMediationRegister extends AbstractMediationRegister {
    /**
     * Column OIDs are these entry prefixes plus the column number, e.g. SYSTEM + "5" gives
     * 1.3.6.1.2.1.1.5.
     */
    private static final String SYSTEM = "1.3.6.1.2.1.1.";

    private static final String IF_ENTRY = "1.3.6.1.2.1.2.2.1.";

    private static final String NQA_CTRL_ENTRY = "1.3.6.1.4.1.2011.5.25.111.2.1.1.";

    private static final String NQA_PARA_ENTRY = "1.3.6.1.4.1.2011.5.25.111.2.2.1.";

    /**
     * RowStatus values of the SNMP textual conventions: active, createAndWait and destroy.
     */
    private static final int ROW_ACTIVE = 1;

    private static final int ROW_CREATE_AND_WAIT = 5;

    private static final int ROW_DESTROY = 6;

    @Override
    protected void doInit() {
        SnmpActionInfo sysInfo = new SnmpActionInfo(SnmpOperation.GETSYSINFO, ActionType.READ, ActionTarget.SRC);
        sysInfo.setEntity(NetworkElement.class);
        sysInfo.addVb("description", SYSTEM + "1", SnmpSyntax.DISP_STR, DataBindingType.PROP, "description");
        sysInfo.addVb("sysOid", SYSTEM + "2", SnmpSyntax.DISP_STR, DataBindingType.PROP, "sysOid");
        sysInfo.addVb("name", SYSTEM + "5", SnmpSyntax.DISP_STR, DataBindingType.PROP, "name");
        sysInfo.addVb("location", SYSTEM + "6", SnmpSyntax.DISP_STR, DataBindingType.PROP, "location");
        addReadOper(sysInfo);

        SnmpActionInfo ifMib = new SnmpActionInfo(SnmpOperation.GETIFINFO, ActionType.READ_BULK, ActionTarget.SRC);
        ifMib.setEntity(NeInterface.class);
        ifMib.addVb("ifIndex", IF_ENTRY + "1", SnmpSyntax.INT, DataBindingType.PROP, "ifIndex");
        // ifDescr is bound to the interface's name property, not to a property named ifDescr.
        ifMib.addVb("ifDescr", IF_ENTRY + "2", SnmpSyntax.DISP_STR, DataBindingType.PROP, "name");
        addReadOper(ifMib);

        // Only the create action carries the target address, read from the entity's
        // targetDevice.systemIp path; start and delete write the row status alone.
        SnmpActionInfo createTest = rowStatusAction(Constants.NQA_ACT_CREATE_TEST, ROW_CREATE_AND_WAIT);
        createTest.addVb("nqaAdminParaTargetAddress", NQA_PARA_ENTRY + "2", SnmpSyntax.IP_ADDRESS,
            DataBindingType.PROP, "targetDevice.systemIp");
        add(createTest);
        add(rowStatusAction(Constants.NQA_ACT_START_TEST, ROW_ACTIVE));
        add(rowStatusAction(Constants.NQA_ACT_DELETE_TEST, ROW_DESTROY));

        // createTest, then [setResultNum, startTest]; a failed create removes what it left
        SnmpOperInfo deployTest = new SnmpOperInfo(Constants.NQA_OPER_DEPLOY_TEST);
        // The owner part is the fixed text sqm and the second part comes from the entity's id, so
        // tests with the same id address the same row.
        deployTest.addIndex(NQA_CTRL_ENTRY + "1", SnmpSyntax.ADMIN_STR, DataBindingType.FIXED, "sqm");
        deployTest.addIndex(NQA_CTRL_ENTRY + "2", SnmpSyntax.ADMIN_STR, DataBindingType.PROP, "id");
        deployTest.setFirstAction(Constants.NQA_ACT_CREATE_TEST);
        putActProcessDefSetPara(deployTest, new ArrayList<>(Collections.singletonList(Constants.NQA_ACT_START_TEST)));
        deployTest.putActProcessDef(Constants.NQA_ACT_CREATE_TEST, Constants.NQA_ACT_RESULT_FAIL,
            Constants.NQA_ACT_DELETE_TEST);
        add(deployTest);
    }

    /**
     * The operation shares the action's name, so one name finds both, and the action is added
     * before the operation that refers to it.
     */
    private void addReadOper(SnmpActionInfo action) {
        SnmpOperInfo oper = new SnmpOperInfo(action.getName());
        oper.addAction(action.getName());
        add(action);
        add(oper);
    }

    /**
     * The single varbind is FIXED, so every use writes the same rowStatus to column 50,
     * nqaAdminParaRowStatus, whatever entity is bound.
     */
    private static SnmpActionInfo rowStatusAction(String name, int rowStatus) {
        SnmpActionInfo action = new SnmpActionInfo(name, ActionType.WRITE, ActionTarget.SRC);
        SnmpActionParams rowStatusParams = new SnmpActionParams();
        rowStatusParams.setVbName("nqaAdminParaRowStatus");
        rowStatusParams.setOid(NQA_PARA_ENTRY + "50");
        rowStatusParams.setSyntax(SnmpSyntax.INT);
        action.addVb(rowStatusParams, true, DataBindingType.FIXED, rowStatus);
        return action;
    }
}
