/* Stand-in for the platform's REST services that the parts call: inventory reads, relations and writes
 * (perfinvolapanlyservice, perfinventorymgmtservice), inventory ids (utrafficinvidgenservice), data-source mappings,
 * history id map and data (svc-history), EMS lists (svc-sysconfig), EMS communication parameters
 * (agentintegrateservice), NE communication parameters (emvpndriverservice, rows of "commpara" by devID), SNMP over
 * QX (legacyprovision: the hex BER message SEQUENCE{version, community, PDU} in requestData's "stream" is answered by
 * the network element stand-in, NeStandInAgent.answer, and returned encoded the same way in "stream"), users and
 * regions (uam), online probes (probe manager), certificates (snbcertmgmt), a paged record service (/rest/standin/v1/records/<name>, GET a page, POST to append) and the licence service, which always
 * refuses (HTTP 403). A JDK HttpServer on 127.0.0.1 at sqm.platform.port (default 18080) over an in-memory JSON store:
 * collection name -> rows, loaded at start from standin/platform-data.json on the classpath or the file named by the
 * system property sqm.platform.data; "${property:default}" in the file is replaced by that system property.
 * Writes change the store; every answer is computed from the store and the request. Unknown path -> 404. */
package com.sqm.standin.platform;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.sqm.standin.ne.NeStandInAgent;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.utraffic.cbb.common.util.AESTool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.snmp4j.PDU;
import org.snmp4j.asn1.BER;
import org.snmp4j.asn1.BERInputStream;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;

public final class PlatformStandInServer {
    private static final Logger LOGGER = LoggerFactory.getLogger(PlatformStandInServer.class);

    private static final ObjectMapper JSON = new ObjectMapper();

    private static final String INV = "/rest/perfinvolapanlyservice/v1/";

    private static final String HIS = "/rest/utraffic/svc-history/";

    /** Collection name -> rows. Requests run on the server's one dispatcher thread. */
    private static final Map<String, List<ObjectNode>> STORE = new HashMap<>();

    private static HttpServer server;

    private PlatformStandInServer() {
    }

    public static void main(String[] args) throws IOException {
        LOGGER.info("platform stand-in listening on 127.0.0.1:{}", start(Integer.getInteger("sqm.platform.port", 18080)));
    }

    /** Loads the starting data and serves; returns the bound port (port 0 picks a free one). */
    public static synchronized int start(int port) throws IOException {
        String file = System.getProperty("sqm.platform.data");
        String text;
        if (file == null) {
            try (InputStream in = PlatformStandInServer.class.getResourceAsStream("/standin/platform-data.json")) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } else {
            text = Files.readString(Paths.get(file));
        }
        text = Pattern.compile("\\$\\{([\\w.]+):([^}]*)}").matcher(text)
                .replaceAll(m -> Matcher.quoteReplacement(System.getProperty(m.group(1), m.group(2))));
        STORE.clear();
        JSON.readTree(text).properties().forEach(e -> {
            List<ObjectNode> rows = new ArrayList<>();
            e.getValue().forEach(n -> rows.add((ObjectNode) n));
            STORE.put(e.getKey(), rows);
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", PlatformStandInServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            JsonNode body = in.length == 0 ? null : JSON.readTree(in);
            Map<String, JsonNode> p = new HashMap<>();
            String query = ex.getRequestURI().getRawQuery();
            for (String kv : query == null ? new String[0] : query.split("&")) {
                String[] pair = kv.split("=", 2);
                String v = pair.length < 2 ? "" : URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
                p.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), parse(v));
            }
            if (body != null && body.isObject()) {
                body.properties().forEach(e -> p.put(e.getKey(), e.getValue()));
            }
            out = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), p, body);
            if (out == null) {
                code = 404;
                out = error(code, "no such resource");
            }
        } catch (SecurityException e) {
            code = 403;
            out = error(code, e.getMessage());
        } catch (JsonProcessingException | NumberFormatException e) {
            code = 400;
            out = error(code, "bad request: " + e);
        } catch (Exception e) {
            code = 500;
            out = error(code, e.toString());
        }
        LOGGER.info("{} {} -> {}", ex.getRequestMethod(), ex.getRequestURI(), code);
        byte[] bytes = out instanceof String ? ((String) out).getBytes(StandardCharsets.UTF_8) : JSON.writeValueAsBytes(out);
        ex.getResponseHeaders().set("Content-Type", (out instanceof String ? "text/plain" : "application/json") + ";charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A JsonNode or List is sent as JSON, a String as plain text, null as 404. */
    private static Object route(String method, String path, Map<String, JsonNode> p, JsonNode body) throws Exception {
        String[] g;
        if (path.startsWith("/rest/plat/license/")) {
            throw new SecurityException("no licence is installed");
        } else if ((g = at(path, INV + "invdata/solutiontype/([^/]+)/resspec/([^/]+)")) != null) {
            Set<String> dsrcs = texts(p.get("dsrcIDList"));
            String solution = g[0];
            return inventory(where("inventory/" + g[1], r -> {
                JsonNode d = find("dsrc", "dsrcID", r.path("dsrcID").asText()).orElse(JSON.createObjectNode());
                return ("-1".equals(solution) || solution.equals(d.path("solutionTypeID").asText())) && (dsrcs.isEmpty()
                        || dsrcs.contains(r.path("dsrcID").asText()) || dsrcs.contains(d.path("dsrc").asText()))
                        && matches(r, p.get("filterMap"));
            }), p);
        } else if ((g = at(path, INV + "reldata/resspec/([^/]+)")) != null) {
            Set<String> src = texts(p.get("srcIDList"));
            String dst = p.containsKey("dstResType") ? p.get("dstResType").asText() : null;
            return inventory(where("relation/" + g[0], r -> (src.isEmpty() || src.contains(r.path("src_uuid").asText()))
                    && (dst == null || dst.equals(r.path("dstResType").asText())) && matches(r, p.get("filterMap"))), p);
        } else if ((g = at(path, INV + "dsrc/id/([^/]+)")) != null) {
            long sum = Long.parseLong(g[0]);
            return where("dsrc", r -> (r.path("dsrcID").asLong() & sum) != 0);
        } else if ((g = at(path, "/rest/perfinventorymgmtservice/v1/inventory/(add|update|delete)")) != null) {
            return write(g[0], p, body);
        } else if (path.equals("/rest/utrafficinvidgenservice/v3/ids")) {
            Set<String> l = texts(p.get("longids"));
            Set<String> u = texts(p.get("uuids"));
            Set<String> x = texts(p.get("u2000uuids"));
            return JSON.createObjectNode().putPOJO("ids", where("ids", r -> l.contains(r.path("longid").asText())
                    || u.contains(r.path("uuid").asText()) || x.contains(r.path("u2000uuid").asText())));
        } else if ((g = at(path, HIS + "v1/idmap/getfdn/(.+)")) != null) {
            return find("idmap", "uuid", g[0]).map(r -> r.path("fdn").asText()).orElse(null);
        } else if (path.equals(HIS + "v1/idmap/getuuid")) {
            return find("idmap", "fdn", p.getOrDefault("fdn", TextNode.valueOf("")).asText()).map(r -> r.get("uuid")).orElse(null);
        } else if ((g = at(path, HIS + "(v[12]/datas/(?:olap|topndata))")) != null) {
            List<ObjectNode> rows = where("history/" + g[0], r -> matches(r, p.get("filterMap")));
            return JSON.createObjectNode().put("total", rows.size()).putPOJO("resultSet", rows);
        } else if ((g = at(path, "/rest/utraffic/svc-sysconfig/v1/ems/(\\w+)")) != null) {
            return STORE.get("ems/" + g[0]);
        } else if (path.equals("/rest/agentintegrateservice/v1/em/resource/commuparam")) {
            Set<String> fdns = texts(p.get("ResourceID"));
            List<ObjectNode> rows = where("commuparam", r -> fdns.contains(r.path("ResourceID").asText()));
            return rows.isEmpty() ? JSON.createObjectNode() : JSON.createObjectNode().putPOJO("MECommuParam", rows);
        } else if (path.equals("/rest/emvpndriverservice/a36627dd-a5bd-f9b7-bc8b-bb9f45ec846f/v1/commpara/getcommunicationspara")) {
            Set<String> ids = texts(p.get("nelist"));
            return JSON.createObjectNode().putPOJO("devCommList", where("commpara", r -> ids.contains(r.path("devID").asText())));
        } else if (path.equals("/rest/legacyprovision/pm/instance")) {
            String stream = JSON.readTree(p.get("requestData").asText()).path("stream").asText();
            return JSON.createObjectNode().put("stream", snmpOverQx(HexFormat.of().parseHex(stream))).put("errorcode", 0);
        } else if ((g = at(path, "/rest/plat/uam/v1/(_users|regions)/([^/]+)")) != null) {
            return find(g[0], "id", g[1]).orElse(null);
        } else if (path.equals("/rest/svc/sqm_probemgr/v1/probemgr/onlineProbeAndifs")) {
            return page(STORE.getOrDefault("probe", List.of()), p);
        } else if (path.equals("/rest/snbcertmgmt/v2/certs")) {
            ArrayNode data = JSON.createArrayNode();
            for (JsonNode q : body) {
                Optional<ObjectNode> certs = find("cert", "serviceId", q.path("serviceId").asText());
                if (certs.isPresent()) {
                    data.add(certs.get().deepCopy());
                    for (JsonNode c : data.get(data.size() - 1).path("certs")) {
                        cert((ObjectNode) c);
                    }
                }
            }
            return JSON.createObjectNode().put("returnCode", 0).set("data", data);
        } else if ((g = at(path, "/rest/standin/v1/records/([\\w.-]+)")) != null) {
            List<ObjectNode> rows = STORE.computeIfAbsent("records/" + g[0], k -> new ArrayList<>());
            if (!"POST".equals(method)) {
                return page(rows, p);
            }
            if (body.isArray()) {
                body.forEach(n -> rows.add((ObjectNode) n));
            } else {
                rows.add((ObjectNode) body);
            }
            return JSON.createObjectNode().put("errorCode", 0).put("recordSum", rows.size());
        }
        return null;
    }

    /** Decodes SEQUENCE{INTEGER version, OCTET STRING community, PDU}, answers the PDU from the network element
     *  stand-in's store and encodes the reply with the same version and community, as upper-case hex. */
    private static String snmpOverQx(byte[] message) throws IOException {
        BERInputStream in = new BERInputStream(ByteBuffer.wrap(message));
        BER.decodeHeader(in, new BER.MutableByte());
        Integer32 version = new Integer32(BER.decodeInteger(in, new BER.MutableByte()));
        OctetString community = new OctetString(BER.decodeString(in, new BER.MutableByte()));
        PDU request = new PDU();
        request.decodeBER(in);
        PDU reply = NeStandInAgent.answer(request);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BER.encodeHeader(out, BER.SEQUENCE, version.getBERLength() + community.getBERLength() + reply.getBERLength());
        version.encodeBER(out);
        community.encodeBER(out);
        reply.encodeBER(out);
        return HexFormat.of().withUpperCase().formatHex(out.toByteArray());
    }

    /**
     * add/update: body {key: record}, key = the record's dsrcResID or uuid; a record found by that key (within the
     * data source "dsrc", if given) is updated (replaced for dataMode 0), else made with a new res_ins_id and uuid.
     * delete: body [id], removing the records whose uuid, dsrcResID or res_ins_id is listed. Values are kept as text.
     */
    private static Object write(String op, Map<String, JsonNode> p, JsonNode body) {
        List<ObjectNode> rows = STORE.computeIfAbsent("inventory/" + p.get("resType").asText(), k -> new ArrayList<>());
        String dsrc = p.containsKey("dsrc") ? p.get("dsrc").asText() : null;
        String dsrcId = dsrc == null ? null : find("dsrc", "dsrc", dsrc).map(d -> d.path("dsrcID").asText()).orElse(dsrc);
        Predicate<ObjectNode> inDsrc = r -> dsrcId == null || dsrcId.equals(r.path("dsrcID").asText());
        if ("delete".equals(op)) {
            Set<String> ids = texts(body);
            rows.removeIf(r -> inDsrc.test(r) && (ids.contains(r.path("uuid").asText())
                    || ids.contains(r.path("dsrcResID").asText()) || ids.contains(r.path("res_ins_id").asText())));
            return JSON.createObjectNode().put("errorCode", 0);
        }
        for (Map.Entry<String, JsonNode> e : body.properties()) {
            ObjectNode row = rows.stream().filter(r -> inDsrc.test(r) && (e.getKey().equals(r.path("dsrcResID").asText())
                    || e.getKey().equals(r.path("uuid").asText()))).findFirst().orElse(null);
            if (row == null) {
                String id = UUID.randomUUID().toString();
                rows.add(row = JSON.createObjectNode().put("res_ins_id", id).put("uuid", id));
                if (dsrcId != null) {
                    row.put("dsrcID", dsrcId);
                }
            } else if ("0".equals(p.get("dataMode").asText())) {
                row.retain("res_ins_id", "uuid", "dsrcID");
            }
            for (Map.Entry<String, JsonNode> a : e.getValue().properties()) {
                if (!a.getValue().isNull()) {
                    row.put(a.getKey(), a.getValue().isValueNode() ? a.getValue().asText() : a.getValue().toString());
                }
            }
        }
        return JSON.createObjectNode().put("errorCode", 0);
    }

    /** Inventory reply: rows ordered by orderByProps (order ASC/DESC), page pageNumber (from 1) of sizePerPage
     *  (all when absent), attributes cut to propertyList, keyed by res_ins_id. */
    private static ObjectNode inventory(List<ObjectNode> rows, Map<String, JsonNode> p) {
        Comparator<ObjectNode> order = (a, b) -> 0;
        for (String k : texts(p.get("orderByProps"))) {
            order = order.thenComparing(r -> r.path(k).asText());
        }
        rows.sort(p.containsKey("order") && "DESC".equalsIgnoreCase(p.get("order").asText()) ? order.reversed() : order);
        List<ObjectNode> page = slice(rows, p.containsKey("pageNumber") ? p.get("pageNumber").asInt(1) : 1,
                p.containsKey("sizePerPage") ? p.get("sizePerPage").asInt(0) : 0);
        Set<String> props = texts(p.get("propertyList"));
        ObjectNode data = JSON.createObjectNode();
        page.forEach(r -> data.set(r.path("res_ins_id").asText(), props.isEmpty() ? r : r.deepCopy().retain(props)));
        return JSON.createObjectNode().put("errorCode", 0).put("totalRecords", rows.size())
                .put("currentBatchCount", page.size()).set("data", data);
    }

    /** Page reply for a "page" parameter (curPageIndex, recNumPerPage, qryParaMap); qryParaMap and the other
     *  parameters filter the rows. */
    private static ObjectNode page(List<ObjectNode> all, Map<String, JsonNode> p) {
        JsonNode page = p.getOrDefault("page", JSON.createObjectNode());
        ObjectNode filter = JSON.createObjectNode();
        p.forEach(filter::set);
        filter.remove("page");
        if (page.path("qryParaMap").isObject()) {
            filter.setAll((ObjectNode) page.get("qryParaMap"));
        }
        List<ObjectNode> rows = all.stream().filter(r -> matches(r, filter)).collect(Collectors.toList());
        int size = page.path("recNumPerPage").asInt(10);
        int index = Math.max(page.path("curPageIndex").asInt(1), 1);
        return JSON.createObjectNode().put("curPageIndex", index).put("recNumPerPage", size)
                .put("recordSum", rows.size()).putPOJO("curPageViewList", slice(rows, index, size));
    }

    /** A cert given by "file" (under the OSS root, beside the manifest.json of its store passwords) takes its content
     *  from that file and the encrypted storePass from the manifest; with "alias", the content is that certificate of
     *  the file's key store. */
    private static void cert(ObjectNode c) throws Exception {
        if (c.has("file")) {
            Path f = Paths.get(DefaultEnvUtil.getOssRoot(), c.remove("file").asText());
            JsonNode pass = JSON.readTree(f.resolveSibling("manifest.json").toFile()).path("filelist")
                    .path(f.getFileName().toString()).path("storePass");
            byte[] content = Files.readAllBytes(f);
            if (c.has("alias")) {
                content = KeyStore.getInstance(f.toFile(), AESTool.decrypt(pass.asText()).toCharArray())
                        .getCertificate(c.remove("alias").asText()).getEncoded();
            } else {
                c.set("storePass", pass);
            }
            c.put("content", Base64.getEncoder().encodeToString(content));
        }
    }

    private static List<ObjectNode> slice(List<ObjectNode> rows, int index, int size) {
        if (size <= 0) {
            return rows;
        }
        long from = Math.min((Math.max(index, 1) - 1L) * size, rows.size());
        return rows.subList((int) from, (int) Math.min(from + size, rows.size()));
    }

    /** Filter {attr: value | [values] | ""}: equal, one of, or non-empty ("" is what ISNOTNULL becomes). */
    private static boolean matches(ObjectNode row, JsonNode filter) {
        if (filter == null) {
            return true;
        }
        for (Map.Entry<String, JsonNode> e : filter.properties()) {
            String v = row.path(e.getKey()).asText();
            String want = e.getValue().asText();
            if (e.getValue().isArray() ? !texts(e.getValue()).contains(v) : want.isEmpty() ? v.isEmpty() : !want.equals(v)) {
                return false;
            }
        }
        return true;
    }

    private static List<ObjectNode> where(String collection, Predicate<ObjectNode> test) {
        return STORE.getOrDefault(collection, List.of()).stream().filter(test).collect(Collectors.toList());
    }

    private static Optional<ObjectNode> find(String collection, String attr, String value) {
        return where(collection, r -> r.path(attr).asText().equals(value)).stream().findFirst();
    }

    /** The texts of an array, or of one non-empty value. */
    private static Set<String> texts(JsonNode n) {
        Set<String> s = new LinkedHashSet<>();
        if (n != null && n.isValueNode() && !n.asText().isEmpty()) {
            s.add(n.asText());
        } else if (n != null && n.isArray()) {
            n.forEach(e -> s.add(e.asText()));
        }
        return s;
    }

    private static JsonNode parse(String v) {
        try {
            return v.startsWith("{") || v.startsWith("[") ? JSON.readTree(v) : TextNode.valueOf(v);
        } catch (JsonProcessingException e) {
            return TextNode.valueOf(v);
        }
    }

    private static String[] at(String path, String regex) {
        Matcher m = Pattern.compile(regex).matcher(path);
        if (!m.matches()) {
            return null;
        }
        String[] groups = new String[m.groupCount()];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = m.group(i + 1);
        }
        return groups;
    }

    private static ObjectNode error(int code, String msg) {
        return JSON.createObjectNode().put("errorCode", code).put("errorMsg", msg);
    }
}
