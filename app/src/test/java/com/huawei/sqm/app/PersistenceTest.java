/*
 * Exercises the persistence layer of the started context against a real database: the data source,
 * GenericDao storing and criteria queries on CycleTestPolicy, round-trips of enums, IP addresses
 * and viewID-keyed rows, a MyBatis mapper with text substitution, and the SQL the
 * BatchInsertAbleData result classes write. Each row a test writes is named with PREFIX or keyed
 * by a fresh nanoTime test id, and the test removes it, so counts taken before and after must
 * match. The static context and dao are set once in start and shared by all tests.
 */
package com.huawei.sqm.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.sqm.SQMDataSource;
import com.huawei.sqm.common.BatchInsertAbleData;
import com.huawei.sqm.common.CycleTestPolicy;
import com.huawei.sqm.common.EnumCyclePolicyStatus;
import com.huawei.sqm.common.EnumTestType;
import com.huawei.sqm.common.IPAddress;
import com.huawei.sqm.ipran.RncInterface;
import com.huawei.sqm.network.result.IcmpJitterTestResult;
import com.huawei.sqm.network.result.TraceTestResult;
import com.huawei.sqm.network.result.TraceTestResultDetail;
import com.huawei.sqm.network.result.TwampTestResult;
import com.huawei.sqm.network.test.EnumTraceMode;
import com.huawei.sqm.network.test.EventMonitor;
import com.huawei.sqm.network.test.TwampTestReflector;
import com.huawei.sqm.platform.persist.genericdao.Criterion;
import com.huawei.sqm.platform.persist.genericdao.GenericDao;
import com.huawei.sqm.platform.persist.genericdao.MyBatisDao;
import com.huawei.sqm.platform.persist.genericdao.Order;
import com.huawei.sqm.platform.persist.genericdao.Restrictions;
import com.huawei.sqm.probe.mgmt.EnumNqaIpAddrType;
import com.huawei.sqm.util.PersistUtils;

import java.sql.Connection;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.exceptions.PersistenceException;
import org.apache.ibatis.scripting.ScriptingException;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Persistence on MariaDB through the start's context (database and DB info file made by .ci/run): the data
 * source, the generic DAO on CycleTestPolicy (and enum, address and viewID-keyed fields of other entities),
 * a MyBatis mapper, and the rows of the 006 result classes.
 */
class PersistenceTest {
    private static final Class<CycleTestPolicy> POLICY = CycleTestPolicy.class;

    /** Names of the policies this run writes start with it, so other rows are left alone. */
    private static final String PREFIX = "pt" + System.nanoTime() + "-";

    private static ApplicationContext context;

    /**
     * The context's GenericDao bean; the first test also checks that PersistUtils returns this
     * very instance.
     */
    private static GenericDao dao;

    /** ${table} goes through the injection filter of SQMXMLScriptBuilder. */
    public interface PolicyMapper {
        /**
         * ${table} is pasted into the SQL text, while #{id} is a bound parameter; the mapper test
         * relies on that difference.
         */
        @Select("select cycTpName from ${table} where id = #{id}")
        String name(@Param("table") String table, @Param("id") long id);
    }

    @BeforeAll
    static void start() throws Exception {
        context = AppFixture.app().getContext();
        dao = context.getBean(GenericDao.class);
    }

    @Test
    void dataSourceFromDbInfoFileConnects() throws Exception {
        try (Connection connection = context.getBean(SQMDataSource.class).getConnection()) {
            // isValid waits up to 5 seconds for the database to answer.
            assertTrue(connection.isValid(5));
            // Catalog "sqm" shows the connection goes to the database named in the DB info file.
            assertEquals("sqm", connection.getCatalog());
        }
    }

    @Test
    void genericDaoStoresFindsPagesUpdatesAndRemoves() {
        assertSame(dao, PersistUtils.getGenericDao());
        // Counts are taken relative to before, because the table may already hold rows from
        // elsewhere.
        long before = dao.count(POLICY);
        CycleTestPolicy a = dao.persist(policy("a", 10));
        CycleTestPolicy b = policy("b", 20);
        CycleTestPolicy c = policy("c", 30);
        b.setStatus(EnumCyclePolicyStatus.STOPPED);
        // b is set to STOPPED before it is stored, so the status filter below matches only b.
        dao.persistList(List.of(b, c));
        assertEquals(before + 3, dao.count(POLICY));
        assertEquals(b, dao.findById(POLICY, b.getId()));
        assertTrue(dao.findAll(POLICY).containsAll(List.of(a, b, c)));

        // The test expects this criterion to match exactly the three rows named with this run's
        // PREFIX.
        Criterion mine = Restrictions.like("cycTpName", PREFIX);
        assertEquals(3, dao.countByCriteria(POLICY, mine));
        // names sorts the short names, so these assertions hold whatever order the query returns.
        assertEquals("[b]", names(dao.findByCriteria(POLICY, mine, Restrictions.equal("status", "STOPPED"))));
        // The expected [a, b] means the bound is included: a has period 10 and b has exactly 20.
        assertEquals("[a, b]", names(dao.findByCriteria(POLICY, mine, Restrictions.ltCriterion("cyclePeriod", 20))));
        Criterion in = Restrictions.inCriterion("cyclePeriod", List.of(10, 30));
        assertEquals("[a, c]", names(dao.findByCriteria(POLICY, mine, in)));
        assertEquals("[b, c]", names(dao.findByCriteria(POLICY, mine, Restrictions.neCriterion("id", a.getId()))));
        // The arguments are offset then size: descending by period gives c(30), b(20), a(10), so
        // offset 0 size 2 is [c, b] and offset 2 is the remaining [a].
        assertEquals(List.of(c, b), dao.findByCriteria(POLICY, 0, 2, Order.desc("cyclePeriod"), mine));
        assertEquals(List.of(a), dao.findByCriteria(POLICY, 2, 2, Order.desc("cyclePeriod"), mine));

        a.setGroupNum(7);
        // Merging a stored entity returns that same instance; merging the new d stores it and
        // returns the stored entity.
        assertSame(a, dao.merge(a));
        CycleTestPolicy d = dao.merge(policy("d", 40));
        b.setCycTpName(PREFIX + "b2");
        // The new name still starts with PREFIX, so b keeps matching the criterion.
        dao.updateById(b);
        // Ascending id order is expected to equal insertion order a, b, c, d.
        assertEquals(List.of(a, b, c, d), dao.findByCriteria(POLICY, 0, 10, Order.asc("id"), mine));

        // Both removal calls take several ids; after them none of the four rows may remain, which
        // the two counts check.
        dao.remove(POLICY, a.getId(), b.getId());
        dao.removeByPropertyId(POLICY, "id", c.getId(), d.getId());
        assertEquals(0, dao.countByCriteria(POLICY, mine));
        assertEquals(before, dao.count(POLICY));
    }

    @Test
    void genericDaoReadsBackEnumsAddressesAndViewKeyedRows() {
        TwampTestReflector reflector = new TwampTestReflector();
        reflector.setLocalIpType(EnumNqaIpAddrType.NQA_ADDR_IPV6);
        reflector.setRemoteIpType(EnumNqaIpAddrType.NQA_ADDR_IPV6);
        dao.persist(reflector);
        // The row is read back and removed before the assertion, so a failed assertion still
        // leaves no row behind.
        TwampTestReflector storedReflector = dao.findById(TwampTestReflector.class, reflector.getId());
        dao.remove(TwampTestReflector.class, reflector.getId());
        assertEquals(List.of(EnumNqaIpAddrType.NQA_ADDR_IPV6, EnumNqaIpAddrType.NQA_ADDR_IPV6),
            List.of(storedReflector.getLocalIpType(), storedReflector.getRemoteIpType()));

        CycleTestPolicy untyped = policy("untyped", 10);
        // A policy with no test type must still be stored, and findAll must read it back despite
        // the null enum column.
        untyped.setTestType(null);
        dao.persist(untyped);
        List<CycleTestPolicy> all = dao.findAll(POLICY);
        dao.remove(POLICY, untyped.getId());
        assertTrue(all.contains(untyped));

        RncInterface rncInterface = new RncInterface();
        // The address carries a /30 prefix; the stored row must give back an equal address and its
        // network address as a long.
        rncInterface.setIpAddr(IPAddress.valueOf("10.77.1.9/30"));
        dao.persist(rncInterface);
        RncInterface stored = dao.findById(RncInterface.class, rncInterface.getId());
        dao.remove(RncInterface.class, rncInterface.getId());
        assertEquals(List.of(rncInterface.getIpAddr(), 0x0A4D0108L), List.of(stored.getIpAddr(), stored.getNetAddr()));

        EventMonitor monitor = new EventMonitor();
        monitor.setViewName(PREFIX + "view");
        long monitors = dao.count(EventMonitor.class);
        dao.persist(monitor);
        // EventMonitor is looked up by its viewID but removed by getId; the count returning to
        // monitors shows both refer to the same row.
        assertEquals(monitor.getViewName(), dao.findById(EventMonitor.class, monitor.getViewID()).getViewName());
        dao.remove(EventMonitor.class, monitor.getId());
        assertEquals(monitors, dao.count(EventMonitor.class));
    }

    @Test
    void mapperRunsQueryAndFiltersTextSubstitution() {
        CycleTestPolicy p = dao.persist(policy("m", 10));
        PolicyMapper mapper = context.getBean(MyBatisDao.class).getMapper(PolicyMapper.class);
        // A plain table name makes the mapper return this policy's full name.
        assertEquals(PREFIX + "m", mapper.name("CycleTestPolicy", p.getId()));
        // A table value carrying extra SQL must be refused before execution; the
        // ScriptingException cause shows the refusal comes from the script building, not from the
        // database.
        PersistenceException e = assertThrows(PersistenceException.class,
            () -> mapper.name("CycleTestPolicy where 1=1 or id", p.getId()));
        assertInstanceOf(ScriptingException.class, e.getCause());
        dao.remove(POLICY, p.getId());
    }

    @Test
    void resultRowsReadBackWithTheirValues() {
        // A decimal-comma default locale must not change the SQL the result classes write.
        Locale before = Locale.getDefault();
        // GERMANY formats decimals with a comma, so number formatting that depends on the default
        // locale would write 12,5 and break the generated SQL or its values.
        Locale.setDefault(Locale.GERMANY);
        JdbcTemplate jdbc = new JdbcTemplate(context.getBean(SQMDataSource.class));
        // A nanoTime test id keeps this run's result rows apart from others in the same tables.
        long testId = System.nanoTime();

        IcmpJitterTestResult icmp = new IcmpJitterTestResult();
        icmp.setTestId(testId);
        icmp.setDelay(12.5);
        icmp.setSentProbes(20);
        icmp.setProbeResponses(18);
        icmp.setPacketLossSD(1);
        // calculate derives further columns from the delay and probe counts before the insert; the
        // expected list includes those derived values.
        icmp.calculate();
        Map<String, Object> row = insertAndRead(jdbc, icmp, "tbl_data_res_3030_0", "r3030_i10044", testId);
        assertEquals(List.of(12.5, 2L, 10.0, 5.0, -1.0),
            values(row, "r3030_i10001", "r3030_i10003", "r3030_i10004", "r3030_i10006", "r3030_i10015"));

        TwampTestResult twamp = new TwampTestResult();
        twamp.setTestId(testId);
        twamp.setDelay(-1.5);
        twamp.setRttMax(-10);
        twamp.setSentProbes(200);
        twamp.setProbeResponses(190);
        twamp.setMaxOfPositivesSD(3.2);
        twamp.setMinOfPositivesSD(2.5);
        twamp.calculate();
        row = insertAndRead(jdbc, twamp, "tbl_data_res_3020_0", "r3020_i10044", testId);
        assertEquals(List.of(-1.5, -10.0, 10L, 5.0, 200L, 3.2, 2.5),
            values(row, "r3020_i10002", "r3020_i10008", "r3020_i10013", "r3020_i10001", "r3020_i10059",
                "r3020_i10034", "r3020_i10035"));
        assertNull(row.get("r3020_i10015"));
        // jitter peaks never measured are stored as NULL
        assertNull(row.get("r3020_i10036"));

        TraceTestResult trace = new TraceTestResult();
        trace.setTestId(testId);
        trace.setAddress("10.0.0.1");
        trace.setAddressType(EnumNqaIpAddrType.NQA_ADDR_IPV4);
        trace.setMsgType(EnumTraceMode.UDP);
        trace.setPacketLossRatio(0.25f);
        trace.setProbeSends(4);
        // The trace tables use a column named testId, while the result tables above use their own
        // column names for the test id.
        row = insertAndRead(jdbc, trace, "tbl_data_sqm_3050_0", "testId", testId);
        assertEquals(List.of("10.0.0.1", "NQA_ADDR_IPV4", "UDP", 0.25, 4L),
            values(row, "address", "addressType", "msgType", "packetLossRatio", "probeSends"));

        TraceTestResultDetail detail = new TraceTestResultDetail();
        detail.setTestId(testId);
        detail.setResultId(7);
        // The apostrophe checks that the generated insert escapes quotes; unescaped, it would end
        // the SQL string literal early.
        detail.setAddress("o'hare");
        detail.setAddressType(EnumNqaIpAddrType.NQA_ADDR_DNS);
        detail.setRttAvg(15);
        detail.setPacketLossRatio(0.5f);
        row = insertAndRead(jdbc, detail, "tbl_data_sqm_3051_0", "testId", testId);
        assertEquals(List.of(7L, "o'hare", "NQA_ADDR_DNS", 15L, 0.5),
            values(row, "resultId", "address", "addressType", "rttAvg", "packetLossRatio"));
        // a hop that did not answer has no address
        detail.setAddress(null);
        // The same detail is inserted a second time; insertAndRead deleted the first row, so the
        // query still finds exactly one row.
        assertNull(insertAndRead(jdbc, detail, "tbl_data_sqm_3051_0", "testId", testId).get("address"));
        Locale.setDefault(before);
    }

    @Test
    void refusesUnknownDbNameAndInvalidWritesAndFindsNothing() {
        // An unknown database name is refused as soon as it is set on SQMDataSource, while
        // MyBatisDao accepts it and fails only when a mapper is requested.
        assertThrows(RuntimeException.class, () -> new SQMDataSource().setDbName("nosuchdb"));
        MyBatisDao elsewhere = new MyBatisDao(context.getBean(MapperManager.class));
        elsewhere.setDbName("nosuchdb");
        assertThrows(IllegalStateException.class, () -> elsewhere.getMapper(PolicyMapper.class));

        long before = dao.count(POLICY);
        // A zero period must be refused before any row is written; the count equal to before at
        // the end confirms nothing extra was stored.
        assertThrows(IllegalArgumentException.class, () -> dao.persist(policy("zero period", 0)));
        CycleTestPolicy p = dao.persist(policy("v", 10));
        p.setGroupNum(0);
        assertThrows(IllegalArgumentException.class, () -> dao.updateById(p));
        // The refused update leaves the stored groupNum at 1.
        assertEquals(1, dao.findById(POLICY, p.getId()).getGroupNum());
        dao.remove(POLICY, p.getId());
        assertEquals(before, dao.count(POLICY));

        // Once removed, lookups return null, an empty list, 0 and a null mapper result rather than
        // throwing.
        assertNull(dao.findById(POLICY, p.getId()));
        assertEquals(List.of(), dao.findByCriteria(POLICY, Restrictions.like("cycTpName", PREFIX)));
        assertEquals(0, dao.countByCriteria(POLICY, Restrictions.like("cycTpName", PREFIX)));
        PolicyMapper mapper = context.getBean(MyBatisDao.class).getMapper(PolicyMapper.class);
        assertNull(mapper.name("CycleTestPolicy", p.getId()));
    }

    /**
     * Every policy is TWAMP, RUNNING and group 1, so only the name and period differ between rows;
     * the name always begins with PREFIX.
     */
    private static CycleTestPolicy policy(String name, long period) {
        CycleTestPolicy policy = new CycleTestPolicy();
        policy.setCycTpName(PREFIX + name);
        policy.setCyclePeriod(period);
        policy.setGroupNum(1);
        policy.setTestType(EnumTestType.TWAMP);
        policy.setStatus(EnumCyclePolicyStatus.RUNNING);
        return policy;
    }

    private static String names(List<CycleTestPolicy> policies) {
        // Strips PREFIX and sorts, e.g. PREFIX + "b" becomes "b", so assertions compare short
        // names in a fixed order.
        return policies.stream().map(p -> p.getCycTpName().substring(PREFIX.length())).sorted()
            .collect(Collectors.toList()).toString();
    }

    /** Inserts the row the way the BatchInsertAbleData contract gives it, reads it back and deletes it. */
    private static Map<String, Object> insertAndRead(JdbcTemplate jdbc, BatchInsertAbleData data, String table,
        String testIdColumn, long testId) {
        // The property part and the value part are concatenated into one INSERT statement.
        jdbc.update(data.getPropertySql() + data.getValueSql());
        String where = " from " + table + " where " + testIdColumn + " = ?";
        // queryForMap requires exactly one matching row, so each row is deleted before another
        // with the same test id is inserted.
        Map<String, Object> row = jdbc.queryForMap("select *" + where, testId);
        jdbc.update("delete" + where, testId);
        return row;
    }

    private static List<Object> values(Map<String, Object> row, String... columns) {
        return Arrays.stream(columns).map(row::get).collect(Collectors.toList());
    }
}
