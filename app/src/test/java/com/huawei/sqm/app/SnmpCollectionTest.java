package com.huawei.sqm.app;

import static java.util.stream.Collectors.toList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.sqm.SqmException;
import com.huawei.sqm.collector.adaption.MediationRegistry;
import com.huawei.sqm.collector.adaption.snmp.SnmpOperInfo;
import com.huawei.sqm.collector.snmp.ActionExecutorFactory;
import com.huawei.sqm.collector.snmp.Entry;
import com.huawei.sqm.collector.snmp.EnumSnmpExecCode;
import com.huawei.sqm.collector.snmp.ResponseHandler;
import com.huawei.sqm.collector.snmp.SnmpDistributor;
import com.huawei.sqm.collector.snmp.SnmpOperResult;
import com.huawei.sqm.collector.snmp.SnmpTask;
import com.huawei.sqm.collector.snmp.SnmpUtil;
import com.huawei.sqm.collector.snmp.qx.CollectorRequestUtil;
import com.huawei.sqm.collector.snmp.qx.NGNEUtils;
import com.huawei.sqm.common.IPAddress;
import com.huawei.sqm.network.inventory.EnumSnmpAuthProtocal;
import com.huawei.sqm.network.inventory.EnumSnmpPrivProtocol;
import com.huawei.sqm.network.inventory.EnumSnmpSecLevel;
import com.huawei.sqm.network.inventory.EnumSnmpVersion;
import com.huawei.sqm.network.inventory.NeInterface;
import com.huawei.sqm.network.inventory.NetworkElement;
import com.huawei.sqm.network.inventory.SnmpProtocolPara;
import com.huawei.sqm.network.test.IcmpJitterTest;
import com.huawei.sqm.util.SqmSecurityUtils;
import com.sqm.standin.ne.NeStandInAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.snmp4j.PDU;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;
import org.springframework.context.ApplicationContext;

/**
 * SNMP collection through the start's context against the network element stand-in: the registry's fallback
 * to snmp:common, reads over v2c, v3 (by NE and by address) and QX, the collector gateway, the NQA deployment
 * workflow, then a refused read.
 */
class SnmpCollectionTest {
    /** nqaAdminPara columns of the row of test 7 (index owner "sqm", test "7"). */
    private static final String NQA_PARA = "1.3.6.1.4.1.2011.5.25.111.2.2.1.%d.3.115.113.109.1.55";

    private static ApplicationContext context;

    @BeforeAll
    static void start() throws Exception {
        // Every test goes through this context: the distributor bean, the executor named "common",
        // and the registry it filled at start.
        context = AppFixture.app().getContext();
    }

    @Test
    void registryFallsBackToCommonContainer() {
        assertTrue(context.containsBean("mediationInitializer"));
        NetworkElement ne = ne("ne-uuid-1");
        // All three operations for this ATN910 V300R005C10 element resolve to the container with
        // id "snmp:common"; the operation name is the assert message, so a failure names it.
        for (String oper : new String[] {"getSysInfo", "getIfMib", "nqa.deployTest"}) {
            assertEquals("snmp:common", MediationRegistry.inst().getOper(ne, oper).getVersionInfo().id(), oper);
        }
    }

    @Test
    void readsSystemGroupOverV2cAndV3AndWalksIfTable() throws Exception {
        // Both protocol versions must yield the same four system-group values.
        for (SnmpProtocolPara para : List.of(v2c("public"), v3())) {
            NetworkElement read = rows(run(ne("ne-uuid-1"), para, null, "getSysInfo"), NetworkElement.class).get(0);
            assertEquals(List.of("NE-StandIn-01", "SQM stand-in network element, router software V800R021",
                "1.3.6.1.4.1.2011.2.224.279", "Lab rack 3"), system(read));
        }
        // The walk keeps the agent's index gaps: indexes 1, 2 and 5 come back in that order.
        List<NeInterface> rows = rows(run(ne("ne-uuid-1"), v2c("public"), null, "getIfMib"), NeInterface.class);
        assertEquals(List.of("1 GigabitEthernet0/0/1", "2 GigabitEthernet0/0/2", "5 LoopBack0"), interfaces(rows));
        // one row by its index
        SnmpOperInfo ifMib = (SnmpOperInfo) MediationRegistry.inst().getOper(ne("ne-uuid-1"), "getIfMib");
        Entry second = new Entry();
        second.setIndex("2");
        List<Object> row = new ArrayList<>();
        SnmpUtil.doGetBulk("127.0.0.1", v2c("public"), ifMib.getActionChain().get(0), row, second);
        assertEquals(List.of(2L), row.stream().map(i -> ((NeInterface) i).getIfIndex()).collect(toList()));
        // a task by address alone, with no NE
        Handler byAddress = new Handler();
        // This SnmpTask constructor takes a bare address with no NetworkElement; the call is
        // handed straight to distribute because run needs an NE.
        distribute(new SnmpTask("127.0.0.1", v2c("public"), null, "getSysInfo", byAddress), byAddress);
        assertEquals("NE-StandIn-01", rows(byAddress, NetworkElement.class).get(0).getName());
    }

    @Test
    void deploysNqaTestAndTakesFailBranch() throws Exception {
        // Test id 7 selects the row whose columns NQA_PARA addresses.
        IcmpJitterTest test = new IcmpJitterTest();
        test.setId(7);
        test.setTargetDevice(ne("ne-uuid-1"));
        // The executor for nqa.deployTest is the very bean named "common", not a copy.
        assertSame(context.getBean("common"), ActionExecutorFactory.getInstance().getExecutor("nqa.deployTest"));

        // createTest (createAndWait, target address), then setResultNum and startTest (active)
        List<SnmpOperResult> done = rows(run(ne("ne-uuid-1"), v2c("public"), test, "nqa.deployTest"),
            SnmpOperResult.class);
        assertEquals(List.of(EnumSnmpExecCode.SUCCESS, EnumSnmpExecCode.SUCCESS, EnumSnmpExecCode.SUCCESS), codes(done));
        // Column 2 now holds the NE's system IP, and columns 45 and 50 each hold 1.
        assertEquals(List.of("127.0.0.1", "1", "1"), List.of(agent(2), agent(45), agent(50)));

        // the row exists, so createAndWait is refused and the fail branch destroys the row
        List<SnmpOperResult> again = rows(run(ne("ne-uuid-1"), v2c("public"), test, "nqa.deployTest"),
            SnmpOperResult.class);
        // Two results instead of three: the refused create, then the successful destroy of the
        // fail branch.
        assertEquals(List.of(EnumSnmpExecCode.VARIABLE_BINDING_ERROR, EnumSnmpExecCode.SUCCESS), codes(again));
        // The error code is the PDU error status inconsistentValue from the agent's reply.
        assertEquals(PDU.inconsistentValue, again.get(0).getErrCode());
        // After the destroy, every column of test 7's row reads as noSuchInstance.
        assertEquals(List.of("noSuchInstance", "noSuchInstance", "noSuchInstance"),
            List.of(agent(2), agent(45), agent(50)));
    }

    @Test
    void readsOverQxLikeDirectly() throws Exception {
        // This element differs only in its uuid; isQxProtocol then selects the QX path for it.
        NetworkElement qxNe = ne("ne-uuid-2");
        // no SNMP parameters: only the QX path (EMS 127.0.0.1 through the platform) can answer
        NetworkElement overQx = rows(run(qxNe, null, null, "getSysInfo"), NetworkElement.class).get(0);
        assertTrue(NGNEUtils.isQxProtocol(qxNe));
        NetworkElement direct = rows(run(ne("ne-uuid-1"), v2c("public"), null, "getSysInfo"), NetworkElement.class)
            .get(0);
        // The QX read must yield the same system group and interface list as the direct v2c read.
        assertEquals(system(direct), system(overQx));
        assertEquals(interfaces(rows(run(ne("ne-uuid-1"), v2c("public"), null, "getIfMib"), NeInterface.class)),
            interfaces(rows(run(qxNe, null, null, "getIfMib"), NeInterface.class)));
        // the collector gateway (its stand-in answers with what it received)
        assertEquals("{\"path\":\"/collector/v1/task\",\"body\":\"{\\\"ne\\\":\\\"ne-uuid-2\\\"}\"}",
            CollectorRequestUtil.sendRequestToCollector("{\"ne\":\"ne-uuid-2\"}", "/collector/v1/task", "POST"));
    }

    @Test
    void wrongCommunityReachesHandleError() throws Exception {
        SnmpProtocolPara wrongCommunity = v2c("wrong");
        // A one-unit timeout with no retries makes the unanswered request fail quickly; the
        // handler then receives the timeout error and no result.
        wrongCommunity.setTimeOut(1);
        wrongCommunity.setRetryTimes(0);
        Handler handler = run(ne("ne-uuid-1"), wrongCommunity, null, "getSysInfo");
        assertNull(handler.result);
        assertEquals("sbi-snmp.err.timeout", handler.error.getSpecialErrCode());
    }

    /** Records the one callback of a task. */
    private static final class Handler implements ResponseHandler {
        private final CountDownLatch done = new CountDownLatch(1);

        /**
         * Volatile fields, because the callback writes them on another thread and the test reads
         * them after the latch opens.
         */
        private volatile List<?> result;

        private volatile SqmException error;

        @Override
        public void handleResponse(List<?> list) {
            result = list;
            done.countDown();
        }

        @Override
        public void handleError(SqmException e) {
            error = e;
            done.countDown();
        }
    }

    private static Handler run(NetworkElement ne, SnmpProtocolPara para, Object obj, String oper) throws Exception {
        Handler handler = new Handler();
        return distribute(new SnmpTask(ne, para, obj, oper, handler), handler);
    }

    /**
     * Distribution is asynchronous; the bounded wait turns a missing callback into a failed assert
     * after 30 seconds instead of a hang.
     */
    private static Handler distribute(SnmpTask task, Handler handler) throws Exception {
        context.getBean("snmpDistributor", SnmpDistributor.class).distribute(task);
        assertTrue(handler.done.await(30, TimeUnit.SECONDS));
        return handler;
    }

    /**
     * Asserts that no error arrived, then keeps only elements of the given class, since a result
     * list can mix types.
     */
    private static <T> List<T> rows(Handler handler, Class<T> type) {
        assertNull(handler.error);
        return handler.result.stream().filter(type::isInstance).map(type::cast).collect(toList());
    }

    /**
     * The four system-group values in a fixed order, so two reads compare as one list.
     */
    private static List<String> system(NetworkElement ne) {
        return List.of(ne.getName(), ne.getDescription(), ne.getSysOid(), ne.getLocation());
    }

    /**
     * Renders each row as "index name", e.g. "5 LoopBack0".
     */
    private static List<String> interfaces(List<NeInterface> rows) {
        return rows.stream().map(i -> i.getIfIndex() + " " + i.getName()).collect(toList());
    }

    private static List<EnumSnmpExecCode> codes(List<SnmpOperResult> results) {
        return results.stream().map(SnmpOperResult::getSuccess).collect(toList());
    }

    /** The value of an nqaAdminPara column of test 7's row, read from the agent's store. */
    private static String agent(int column) throws Exception {
        PDU get = new PDU(PDU.GET, List.of(new VariableBinding(new OID(String.format(NQA_PARA, column)))));
        return NeStandInAgent.answer(get).get(0).getVariable().toString();
    }

    /**
     * Every element shares this product type and version, so the registry picks the same
     * container; the system IP is the loopback address.
     */
    private static NetworkElement ne(String uuid) {
        NetworkElement ne = new NetworkElement();
        ne.setUuid(uuid);
        ne.setProductType("ATN910");
        ne.setProductVersion("V300R005C10");
        ne.setSystemIp(new IPAddress("127.0.0.1"));
        return ne;
    }

    /**
     * Communities are stored encrypted through SqmSecurityUtils; only the read community varies,
     * and the write community is always "private".
     */
    private static SnmpProtocolPara v2c(String readCommunity) {
        SnmpProtocolPara para = base(EnumSnmpVersion.SNMP_VERSION_V2C);
        para.setGetCommunity(SqmSecurityUtils.encryptWithNoException(readCommunity));
        para.setSetCommunity(SqmSecurityUtils.encryptWithNoException("private"));
        return para;
    }

    /**
     * Version 3 with authentication and privacy: user sqmuser, HMAC-SHA for authentication and
     * AES-128 for encryption, with both passwords encrypted.
     */
    private static SnmpProtocolPara v3() {
        SnmpProtocolPara para = base(EnumSnmpVersion.SNMP_VERSION_V3);
        para.setSecurityLevel(EnumSnmpSecLevel.AUTH_PRIV);
        para.setSecureUserName("sqmuser");
        para.setAuthProtocal(EnumSnmpAuthProtocal.HMAC_SHA);
        para.setAuthPassword(SqmSecurityUtils.encryptWithNoException("sqmauth123"));
        para.setEncryptProtocal(EnumSnmpPrivProtocol.AES128);
        para.setEncryptPassword(SqmSecurityUtils.encryptWithNoException("sqmpriv123"));
        return para;
    }

    private static SnmpProtocolPara base(EnumSnmpVersion version) {
        SnmpProtocolPara para = new SnmpProtocolPara();
        para.setVersionID(version);
        // The agent's port comes from the system property sqm.ne.port.
        para.setPort(Integer.getInteger("sqm.ne.port"));
        return para;
    }
}
