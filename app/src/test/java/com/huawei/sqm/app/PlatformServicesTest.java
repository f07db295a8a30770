/*
 * Drives the platform-facing utilities of the started program against the server that
 * PlatformStandInServer runs at sqm.platform.url: inventory reads and writes, id and FDN mappings,
 * proxy DAOs, paged records, licences, deployed-task callbacks, the dependency checker,
 * certificates and TLS, regions, operation logs and error paths. All tests share the data that
 * server holds. Two tests stop the server and restart it in finally on the same port, so later
 * tests still reach it at the URL the program read at start.
 */
package com.huawei.sqm.app;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.sqm.SqmException;
import com.huawei.sqm.common.OperationResult;
import com.huawei.sqm.common.Page;
import com.huawei.sqm.network.inventory.EnumSnmpVersion;
import com.huawei.sqm.network.inventory.NeInterface;
import com.huawei.sqm.network.inventory.NetworkElement;
import com.huawei.sqm.platform.CertRsp;
import com.huawei.sqm.platform.DependencyMicroServiceCheckService;
import com.huawei.sqm.platform.QueryCert;
import com.huawei.sqm.platform.deploy.CallBackTaskService;
import com.huawei.sqm.platform.deploy.Handler;
import com.huawei.sqm.platform.deploy.TaskDeployedToOtherService;
import com.huawei.sqm.platform.ems.EmsUuid2FdnQuery;
import com.huawei.sqm.platform.ems.FDNParser;
import com.huawei.sqm.platform.inv.DsrcMappingQuery;
import com.huawei.sqm.platform.inv.EnumResType;
import com.huawei.sqm.platform.inv.EnumSolutionType;
import com.huawei.sqm.platform.inv.GpInvQuery;
import com.huawei.sqm.platform.inv.InvIdInfoQuery;
import com.huawei.sqm.platform.inv.model.InvIdInfo;
import com.huawei.sqm.platform.proxy.dao.HistoryDataDao;
import com.huawei.sqm.platform.proxy.dao.InventoryDataDao;
import com.huawei.sqm.platform.records.RecordsFetcher;
import com.huawei.sqm.uiframework.OperLogUtils;
import com.huawei.sqm.uiframework.RegionService;
import com.huawei.sqm.uiframework.fileprocess.TemplateImportAndExportUtils;
import com.huawei.sqm.uiframework.security.AreaFilter;
import com.huawei.sqm.util.CommonInvUtils;
import com.huawei.sqm.util.LicenseUtils;
import com.huawei.sqm.util.LinkInvUtils;
import com.huawei.sqm.util.NeInvUtils;
import com.huawei.sqm.util.SqmInvUtils;
import com.huawei.sqm.util.SqmSSLUtil;
import com.huawei.sqm.util.SqmSecurityUtils;
import com.huawei.sqm.util.U2kInvUtils;
import com.sqm.cbb.common.api.RestSender;
import com.sqm.standin.platform.PlatformStandInServer;
import com.utraffic.cbb.common.resthelper.RestfulMethod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.net.ssl.SSLSocket;
import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The platform services, called through the start's beans and static entries, against the platform stand-in
 * started in-process on a free port (the EMS stand-in makes the TLS material). IPUtils is covered by 002's
 * IPUtilsTest.
 */
class PlatformServicesTest {
    private static final ObjectMapper JSON = new ObjectMapper();

    private static SqmApplication app;

    /**
     * Port parsed back from sqm.platform.url, so a stopped server can be restarted where the
     * program expects it.
     */
    private static int platformPort;

    @BeforeAll
    static void start() throws Exception {
        app = AppFixture.app();
        platformPort = Integer.parseInt(System.getProperty("sqm.platform.url").replaceAll(".*:", ""));
    }

    @Test
    void inventoryReads() throws Exception {
        Map<String, Object> both = Map.of("uuid", List.of("ne-uuid-1", "ne-uuid-2"));
        // The fourth argument narrows the result: with "1" and "NEScan" both NEs come back, with
        // only "1" just NE-1.
        assertEquals(Set.of("NE-1", "NE-2"), values(CommonInvUtils.getGPInv("NE", "showName", both,
            List.of("1", "NEScan")), "showName"));
        assertEquals(Set.of("NE-1"), values(CommonInvUtils.getGPInv("NE", "showName", both, List.of("1")), "showName"));

        GpInvQuery query = new GpInvQuery(EnumResType.IP_INTERFACE, EnumSolutionType.METRO, false);
        query.addFilter("devID", "ne-uuid-1");
        query.setPropertyList("showName");
        // Grouping by uuid makes query() return a map keyed by interface uuid, hence the lookup of
        // if-uuid-2.
        query.setGroupAttrName("uuid");
        assertEquals("GigabitEthernet0/0/2", query.query().get("if-uuid-2").get("showName"));
        assertEquals(List.of("if-uuid-1"), LinkInvUtils.getGPLink("NE", "IPInterface", "L3VPN", List.of("ne-uuid-1")));

        NetworkElement ne = NeInvUtils.getNeAndSnmpPara("ne-uuid-1", true);
        assertEquals("NE-1", ne.getName());
        assertEquals(EnumSnmpVersion.SNMP_VERSION_V2C, ne.getSnmpProtocolPara().getVersionID());
        // The community is stored encrypted; decrypting must give the configured read community,
        // or "public" when the property is unset.
        assertEquals(System.getProperty("sqm.ne.read.community", "public"),
            SqmSecurityUtils.decrypt(ne.getSnmpProtocolPara().getGetCommunity()));
        assertEquals(EnumSnmpVersion.SNMP_VERSION_V3, NeInvUtils.getNeByUuidWithException("ne-common-2")
            .getSnmpProtocolPara().getVersionID());
        assertEquals(2L, NeInvUtils.getIPInterfaceByNameWithException("ne-uuid-1", "GigabitEthernet0/0/2")
            .getIfIndex());
        assertEquals("GigabitEthernet0/0/2", NeInvUtils.getIPInterfaceByAddress("ne-uuid-1", "fd00::1").getName());
        // An address given with a prefix still finds the interface, and its network address comes
        // back as a long next to the IP.
        NeInterface prefixed = NeInvUtils.getIPInterfaceByAddress("ne-uuid-1", "10.77.1.9/30");
        assertEquals(List.of("10.77.1.9", 0x0A4D0108L), List.of(prefixed.getIpAddr().getIp(), prefixed.getNetAddr()));
        assertEquals(Map.of("uuid", "3001", "showName", "VPN-1"),
            NeInvUtils.getL3vpnByUuidWithException("vpn-common-1"));
        // A default Page asks for the first page, which must hold probe-1.
        assertEquals(Set.of("probe-1"),
            values(TemplateImportAndExportUtils.queryOnlineProbeAndInterface(new Page()), "probeName"));
    }

    @Test
    void inventoryWrites() throws Exception {
        // 3001 records: read back over two pages of 3000, then the empty page ends the loop
        List<Map<String, Object>> records = IntStream.range(0, 3001).mapToObj(i -> record("dsrcResID", "probe-" + i,
            "showName", "P" + i)).collect(Collectors.toList());
        assertTrue(SqmInvUtils.addGpInvForSQM("SqmProbe", records));
        assertEquals(3001, CommonInvUtils.getGPInv("SqmProbe", "dsrcResID,showName", null, List.of("SQM")).size());

        // The server-assigned uuid is what the update and delete below address the record by.
        String uuid = SqmInvUtils.getUUIDbyDsrcResIDFromGp("probe-7", "SqmProbe");
        assertTrue(CommonInvUtils.updateGpInv(2, "SqmProbe", List.of(record("uuid", uuid, "showName", "renamed"))));
        Map<String, Object> probe7 = Map.of("dsrcResID", "probe-7");
        assertEquals(Set.of("renamed"),
            values(SqmInvUtils.getGPInvForSQMWithException("SqmProbe", "showName", probe7), "showName"));
        assertTrue(SqmInvUtils.deleteGpInvForSQM("SqmProbe", List.of(uuid)));
        // After the delete, the non-throwing query returns an empty list for probe-7.
        assertTrue(SqmInvUtils.getGPInvForSQM("SqmProbe", "showName", probe7).isEmpty());
    }

    @Test
    void idsAndMappings() {
        Map<String, InvIdInfo> ids = new InvIdInfoQuery().queryByResInsId(Set.of("1001", "1002"));
        assertEquals("ne-uuid-1", ids.get("1001").getUuid());
        assertEquals("u2k-ne-2", ids.get("1002").getU2000uuid());
        // The initializer block adds the uuids parameter while the object is built, before
        // queryQuietly sends the POST.
        List<InvIdInfo> posted = new InvIdInfoQuery(RestfulMethod.POST) {
            {
                addPara("uuids", List.of("ne-uuid-2"));
            }
        }.queryQuietly();
        assertEquals("1002", posted.get(0).getLongid());

        // Only dsrc 1 has an EMS id: dsrc 2 is left out of the map rather than mapped to null.
        assertEquals(Map.of(1L, "2"), DsrcMappingQuery.queryEmsIDByDsrcID(List.of(1L, 2L)));
        assertEquals("NEScan", DsrcMappingQuery.queryDsrcByDsrcID(List.of(2L)).get(2L));
        assertEquals("2", DsrcMappingQuery.getEmsID(3L, DsrcMappingQuery.queryDsrcID2EmsIDs()));
        assertEquals(List.of("2"), U2kInvUtils.getAllU2AServiceItem());
        assertEquals("2", U2kInvUtils.getU2000EmsIdByUUID("NE", "ne-uuid-1"));

        String fdn = EmsUuid2FdnQuery.queryFdns(List.of("u2k-ne-1")).get("u2k-ne-1");
        // The FDN has the form EM=<ems id>,NE=<ne id>, and getEmsNeId takes the NE part, 1001.
        assertEquals("EM=2,NE=1001", fdn);
        assertEquals(Map.of(fdn, "u2k-ne-1"), EmsUuid2FdnQuery.queryUuids(List.of(fdn)));
        assertEquals(1001, FDNParser.getEmsNeId(fdn));
        // Splitting the FDN into its EM prefix and the rest and composing them again must give the
        // original FDN.
        assertEquals(fdn, FDNParser.composeFdn(FDNParser.parseEMPrefix(List.of(fdn)), FDNParser.removeEMPrefix(fdn)));
    }

    @Test
    void proxyDaoAnswersFromShippedMapperFiles() throws Exception {
        // The showName filter is expected to leave only NE-2, which the reply keys by its long id
        // 1002 under data.
        Map<String, Object> query = Map.of("solutionTypeID", "-1", "resSpecName", "NE",
            "filterMap", Map.of("showName", "NE-2"));
        JsonNode inv = JSON.readTree(new InventoryDataDao().query("resources", query));
        assertEquals("ne-uuid-2", inv.path("data").path("1002").path("uuid").asText());
        assertEquals(1, inv.path("data").size());

        JsonNode his = JSON.readTree(new HistoryDataDao().query("olap", Map.of("period", 900, "resID", "ne-uuid-2")));
        assertEquals(1, his.path("total").asInt());
        // The delay is read with asText, so the expected "20" holds whether the JSON carries a
        // number or a string.
        assertEquals("20", his.path("resultSet").path(0).path("delay").asText());
    }

    @Test
    void recordsArePagedByThousand() throws Exception {
        String uri = "/rest/standin/v1/records/probeResults";
        // Seeds 1500 records; fillAllRecords must call the consumer once per page of at most 1000.
        RestSender.postParamWithBody(uri,
            IntStream.range(0, 1500).mapToObj(i -> Map.of("id", i)).collect(Collectors.toList()));
        List<Integer> sizes = new ArrayList<>();
        new RecordsFetcher().fillAllRecords(uri, null, page -> sizes.add(page.getCurPageViewList().size()));
        assertEquals(List.of(1000, 500), sizes);
        // getAllRecords joins all pages into a single curPageViewList.
        assertEquals(1500, JSON.readTree(new RecordsFetcher().getAllRecords(uri, null)).path("curPageViewList").size());
    }

    @Test
    void licenceIsRefused() {
        // The licence service refuses: consume returns false and both queries return null rather
        // than throwing.
        assertFalse(LicenseUtils.consume("sqm.probe", 1));
        assertNull(LicenseUtils.queryResourceLicense());
        assertNull(LicenseUtils.queryFunctionLicense());
    }

    @Test
    void deployedTaskCallbackReachesHandler() throws Exception {
        CallBackTaskService tasks = app.getContext().getBean(CallBackTaskService.class);
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        TaskDeployedToOtherService task = TaskDeployedToOtherService.createTask(Map.of("probe", "p1"), "/ok", "/fail",
            handler(events));
        tasks.deploy("/rest/standin/v1/records/deployedTasks", task);
        // the other service holds the posted task and answers with its deployID
        Map<?, ?> posted = RestSender.get("/rest/standin/v1/records/deployedTasks", null, Page.class)
            .getCurPageViewList().stream().map(Map.class::cast)
            .filter(t -> t.get("deployID").equals(task.getDeployID())).findFirst().orElseThrow();
        assertEquals(Map.of("probe", "p1"), posted.get("originalObjs"));
        // The deployID the server holds is passed back as the other service would, and the handler
        // then receives ok.
        tasks.handOk((Integer) posted.get("deployID"));
        assertEquals("ok", events.poll());
        // A second handOk for the same id adds no event, so each deployed task is completed once.
        tasks.handOk(task.getDeployID());
        assertNull(events.poll());
    }

    @Test
    void dependencyCheckCallsBackOnceTheUrlAnswers200() throws Exception {
        DependencyMicroServiceCheckService checker = app.getContext().getBean(DependencyMicroServiceCheckService.class);
        String url = "/rest/plat/uam/v1/regions/region-1";
        BlockingQueue<String> calls = new LinkedBlockingQueue<>();
        AtomicInteger count = new AtomicInteger();
        // With the server down, the check URL cannot answer 200, so the callback must not run
        // within 1.5 seconds.
        PlatformStandInServer.stop();
        try {
            // The callback records each call and returns true only from the second call on, so the
            // checker must call it exactly twice and then stop.
            checker.addCheckUrl(url, u -> calls.add(u) && count.incrementAndGet() > 1);
            // resetLoopRate(1) must make the checks run often enough for the 5-second polls below.
            checker.resetLoopRate(1);
            assertNull(calls.poll(1500, MILLISECONDS));
        } finally {
            PlatformStandInServer.start(platformPort);
        }
        assertEquals(url, calls.poll(5, SECONDS));
        assertEquals(url, calls.poll(5, SECONDS));
        assertNull(calls.poll(1500, MILLISECONDS));
    }

    @Test
    void certificatesAndTls() throws Exception {
        CertRsp cert = QueryCert.query("sqm", "0").orElseThrow();
        assertEquals("1", cert.getLastLabel());
        // The certificate reply carries a key store and a trust store, and both must hold the same
        // "ems" certificate.
        assertEquals(cert.getTrustStore().getCertificate("ems"), cert.getKeyStore().getCertificate("ems"));
        assertNotNull(SqmSSLUtil.getSSLConnectionSocketFactory());
        try (SSLSocket socket = (SSLSocket) SqmSSLUtil.getSSLContext().getSocketFactory()
            .createSocket("127.0.0.1", Integer.getInteger("sqm.ems.port"))) {
            // Handshakes with the EMS HTTPS server using the program's SSL context; the peer's
            // first certificate must be the trusted "ems" one.
            socket.startHandshake();
            assertEquals(cert.getTrustStore().getCertificate("ems"), socket.getSession().getPeerCertificates()[0]);
        }
    }

    @Test
    void regionOfUserAndArea() {
        RegionService regions = app.getContext().getBean(RegionService.class);
        // request base64-encodes the token JSON into X-Auth-Token; for a known user the user's
        // city is returned.
        assertEquals("Beijing",
            regions.getUserCityName(request(null, "{\"userID\":\"user-1\",\"projectId\":\"region-1\"}")));
        HttpServletRequest noUser = request(null, "{\"projectId\":\"region-1\"}");
        assertEquals("Shanghai", regions.getUserCityName(noUser));
        // a user the platform does not know falls back to the region
        assertEquals("Shanghai",
            regions.getUserCityName(request(null, "{\"userID\":\"user-9\",\"projectId\":\"region-1\"}")));
        // The region is kept per thread, so getCityNameByRegionID reads whatever the last
        // setRegionIDThreadLocal call on this thread left.
        regions.setRegionIDThreadLocal(noUser);
        assertEquals("Shanghai", regions.getCityNameByRegionID());
        // a request without token leaves no region of the one before on this thread
        regions.setRegionIDThreadLocal(request(null, null));
        assertNull(regions.getCityNameByRegionID());

        HttpContext admin = new HttpContext(request("admin_beijing", null), null);
        // Admin status and area come from the remote user name: "admin_beijing" gives area
        // "beijing", and a request without a user is not admin.
        assertTrue(AreaFilter.isAdmin(admin));
        assertEquals("beijing", AreaFilter.getAreaInfo(admin));
        assertFalse(AreaFilter.isAdmin(new HttpContext(request(null, null), null)));
    }

    @Test
    void operationLogRecords() throws Exception {
        HttpContext context = new HttpContext(request("admin_beijing", null), null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // The operation-log lines are expected on standard error, so System.err is swapped to
        // capture them and restored in finally.
        System.setErr(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            OperLogUtils.log(new OperationResult(false, "probe.delete_detail", "p1"), "probe.delete", "probe", context);
            OperLogUtils.setUserInfo2ThreadLocal(context);
            OperLogUtils.writeLog(true, "template.export", "template", "exported");
        } finally {
            System.setErr(err);
        }
        List<JsonNode> logs = new ArrayList<>();
        for (String line : out.toString(StandardCharsets.UTF_8).split("\n")) {
            if (line.contains("operation-log - ")) {
                // 16 is the length of "operation-log - ", so only the JSON after the marker is
                // parsed.
                logs.add(JSON.readTree(line.substring(line.indexOf("operation-log - ") + 16)));
            }
        }
        assertEquals(List.of("probe.delete", "template.export"),
            logs.stream().map(n -> n.path("operation").asText()).collect(Collectors.toList()));
        // The failed OperationResult must log result 1 and the successful writeLog result 0.
        assertEquals(List.of(1, 0), logs.stream().map(n -> n.path("result").asInt()).collect(Collectors.toList()));
        assertEquals("admin_beijing", logs.get(1).path("userId").asText());
        // The first entry took the terminal from the request's remote address.
        assertEquals("127.0.0.1", logs.get(0).path("terminal").asText());
    }

    @Test
    void errorPaths() throws Exception {
        // empty page / no data
        assertTrue(CommonInvUtils.getGPInv("NoSuchType", "uuid", null).isEmpty());
        // Page(5, 10) must lie past the only online probe, so the result is empty.
        assertTrue(TemplateImportAndExportUtils.queryOnlineProbeAndInterface(new Page(5, 10)).isEmpty());
        assertNull(NeInvUtils.getNeByUuidWithException("no-such-ne"));
        assertThrows(SqmException.class,
            () -> NeInvUtils.getInvsByKeyPromptWithException("NE", Map.of("uuid", "none"), "uuid", "uuid"));
        // an EMS reply without MECommuParam gives an empty SNMP parameter object
        assertTrue(CommonInvUtils.updateGpInv("NE", List.of(record("dsrcResID", "EM=2,NE=1003", "uuid", "ne-uuid-3",
            "dsrcID", "2", "showName", "NE-3", "ipAddress", "127.0.0.3"))));
        assertNull(NeInvUtils.getNeAndSnmpPara("ne-uuid-3", true).getSnmpProtocolPara().getVersionID());

        // service errors: refusal, bad request, unknown id, service down
        CallBackTaskService tasks = app.getContext().getBean(CallBackTaskService.class);
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        // The licence tasks URL refuses the deploy, and the handler already holds "deploy fail"
        // when the poll without wait runs.
        tasks.deploy("/rest/plat/license/v1/tasks",
            TaskDeployedToOtherService.createTask(Map.of(), null, null, handler(events)));
        assertEquals("deploy fail", events.poll());
        assertNull(U2kInvUtils.getU2000EmsIdByDsrcID("x"));
        assertTrue(EmsUuid2FdnQuery.queryFdns(List.of("unknown-uuid")).isEmpty());
        // With the server stopped, the WithException variant throws ServiceException while the
        // others return empty, null or an empty Optional.
        PlatformStandInServer.stop();
        try {
            assertThrows(ServiceException.class, () -> CommonInvUtils.getGPInvWithException("NE", "uuid", null, null));
            assertTrue(CommonInvUtils.getGPInv("NE", "uuid", null).isEmpty());
            assertNull(LinkInvUtils.getGPLink("NE", "IPInterface", List.of("ne-uuid-1")));
            assertNull(new GpInvQuery(EnumResType.NE, EnumSolutionType.ALL, false).queryQuietly());
            assertTrue(QueryCert.query("sqm", "0").isEmpty());
        } finally {
            PlatformStandInServer.start(platformPort);
        }

        // timeout: a deployed task that is never answered
        tasks.setTimeout(200);
        try {
            tasks.deploy("/rest/standin/v1/records/unanswered",
                TaskDeployedToOtherService.createTask(Map.of(), null, null, handler(events)));
            assertEquals("time out", events.poll(5, SECONDS));
        } finally {
            tasks.setTimeout(300000);
        }
    }

    private static Set<Object> values(List<Map<String, Object>> rows, String attr) {
        // A set drops order and duplicates, so assertions compare only which values occur.
        return rows.stream().map(r -> r.get(attr)).collect(Collectors.toSet());
    }

    private static Map<String, Object> record(String... kv) {
        Map<String, Object> map = new HashMap<>();
        // kv holds key, value pairs in turn; an odd length throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    /**
     * Turns each callback into a queue entry: "ok" on success, the error message on failure, so
     * tests can poll for the outcome.
     */
    private static Handler handler(BlockingQueue<String> events) {
        return new Handler() {
            @Override
            public void handOk() {
                events.add("ok");
            }

            @Override
            public void handFail(String errorMsg) {
                events.add(errorMsg);
            }
        };
    }

    /** A request with the given remote user and, when a token JSON is given, its X-Auth-Token header. */
    private static HttpServletRequest request(String user, String tokenJson) {
        // The header is the base64 of the token JSON; a null JSON means the request has no token.
        String token = tokenJson == null ? null
            : Base64.getEncoder().encodeToString(tokenJson.getBytes(StandardCharsets.UTF_8));
        return (HttpServletRequest) Proxy.newProxyInstance(PlatformServicesTest.class.getClassLoader(),
            new Class<?>[] {HttpServletRequest.class}, (proxy, method, args) -> {
                // Only these three methods answer; every other HttpServletRequest method returns
                // null.
                switch (method.getName()) {
                    case "getHeader":
                        return "X-Auth-Token".equals(args[0]) ? token : null;
                    case "getRemoteUser":
                        return user;
                    case "getRemoteAddr":
                        return "127.0.0.1";
                    default:
                        return null;
                }
            });
    }
}
