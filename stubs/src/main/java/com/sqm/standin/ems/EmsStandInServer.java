/* Stand-in for the EMS (element management system) HTTPS interface for Y.1731/802.1ag OAM: a JDK HttpsServer on
 * 127.0.0.1 at sqm.ems.port (default 18443) that keeps posted MDs, MAs, MEPs, RMEPs and LM/DM measures in memory and
 * answers the request beans of com.huawei.sqm.network.y1731.ems with the JSON of their response beans.
 * POST /ems/y1731/<op>, op = request bean name without "Bean"/"Req", first letter lower case: createMD, createMA,
 * addMEP, addRMEP, createOAMMeasure, getAllOAMMeasure, getEthOamByNe, measureRecBatchEnable. The two queries also
 * answer GET /ems/y1731/<op>?dev_id=<ne>[&dev_id=..] as the posted query with those NEs in neIdList.
 * Each created object gets the keys the EMS makes (ids, FDN "NE=<ne>,MD=<id>,MA=<id>,MEP=<mpid>") and a success
 * result; an object whose parent is not held (MA without its MD, MEP/RMEP without its MA, measure without its MA,
 * receive-enable without its MEP) is refused in its result and in the ErrInfoReturn of the response.
 * On first start, keytool makes its key pair under <OSS root>/etc/ssl/internal: server.p12, trust.jks with its
 * certificate and manifest.json with both storePass values encrypted by the cipher manager, as the SSL helpers read
 * them.
 * With the same key pair it also stands in for the collector gateway (which commands devices and is not rebuilt):
 * HTTPS on 127.0.0.1 at sqm.collector.port (default 9090, where CollectorRequestUtil posts), answering each POST
 * with 200 and {"path": <request path>, "body": <request body text>}. */
package com.sqm.standin.ems;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.utraffic.cbb.common.ssl.util.SslContextUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class EmsStandInServer {
    public static final String PATH = "/ems/y1731/";

    private static final Logger LOGGER = LoggerFactory.getLogger(EmsStandInServer.class);

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /** kind (MD, MA, MEP, RMEP, MEASURE) -> key -> held object. Also the lock of the handler. */
    private static final Map<String, Map<String, Held>> STORE = new LinkedHashMap<>();

    private static int seq;

    private static HttpsServer server;

    private static HttpsServer collector;

    private EmsStandInServer() {
    }

    /** ne = NE id, fdn = FDN made for it, parent = FDN of its parent ("" for an MD). */
    private record Held(String ne, String fdn, String parent, ObjectNode node) {
    }

    public static void main(String[] args) throws Exception {
        LOGGER.info("EMS stand-in listening on 127.0.0.1:{}", start(Integer.getInteger("sqm.ems.port", 18443)));
    }

    /**
     * Starts with an empty store, and the collector gateway stand-in; returns the bound port (port 0 picks a free
     * one).
     */
    public static synchronized int start(int port) throws Exception {
        Path dir = Paths.get(SslContextUtil.SSL_IR_PATH);
        makeTlsMaterial(dir);
        HttpsConfigurator tls;
        try (InputStream trust = Files.newInputStream(dir.resolve("trust.jks"));
             InputStream key = Files.newInputStream(dir.resolve("server.p12"))) {
            tls = new HttpsConfigurator(SslContextUtil.getSslContext(trust, key));
        }
        synchronized (STORE) {
            STORE.clear();
        }
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(tls);
        server.createContext(PATH, EmsStandInServer::handle);
        server.start();
        collector = HttpsServer.create(new InetSocketAddress("127.0.0.1",
                Integer.getInteger("sqm.collector.port", 9090)), 0);
        collector.setHttpsConfigurator(tls);
        collector.createContext("/", EmsStandInServer::collect);
        collector.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            collector.stop(0);
            server = null;
        }
    }

    private static void makeTlsMaterial(Path dir) throws Exception {
        Path p12 = dir.resolve("server.p12");
        Path jks = dir.resolve("trust.jks");
        Path manifest = dir.resolve("manifest.json");
        if (Files.exists(p12) && Files.exists(jks) && Files.exists(manifest)) {
            return;
        }
        Files.createDirectories(dir);
        Files.deleteIfExists(p12);
        byte[] random = new byte[18];
        new SecureRandom().nextBytes(random);
        String pass = Base64.getUrlEncoder().encodeToString(random);
        ProcessBuilder keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool")
                .toString(), "-genkeypair", "-alias", "ems", "-keyalg", "EC", "-groupname", "secp256r1",
                "-dname", "CN=127.0.0.1", "-validity", "3650", "-storetype", "PKCS12", "-keystore", p12.toString(),
                "-storepass:env", "EMS_STORE_PASS").inheritIO();
        keytool.environment().put("EMS_STORE_PASS", pass);
        if (keytool.start().waitFor() != 0) {
            throw new IOException("keytool failed to make " + p12);
        }
        KeyStore key = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(p12)) {
            key.load(in, pass.toCharArray());
        }
        KeyStore trust = KeyStore.getInstance("JKS");
        trust.load(null, null);
        trust.setCertificateEntry("ems", key.getCertificate("ems"));
        try (OutputStream out = Files.newOutputStream(jks)) {
            trust.store(out, pass.toCharArray());
        }
        String storePass = new String(CipherManager.getInstance().encrypt(pass.toCharArray(), KeyType.SHARE,
                "common_shared"));
        ObjectNode files = MAPPER.createObjectNode();
        files.putObject("filelist").putObject("trust.jks").put("storePass", storePass);
        files.withObjectProperty("filelist").putObject("server.p12").put("storePass", storePass);
        MAPPER.writeValue(manifest.toFile(), files);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        ObjectNode rsp = null;
        String op = exchange.getRequestURI().getPath().substring(PATH.length());
        boolean query = "GET".equals(exchange.getRequestMethod()) && op.startsWith("get");
        if (!query && !"POST".equals(exchange.getRequestMethod())) {
            code = 405;
        } else {
            try {
                JsonNode req = query ? query(exchange.getRequestURI().getRawQuery())
                        : MAPPER.readTree(exchange.getRequestBody());
                synchronized (STORE) {
                    rsp = answer(op, req);
                }
                code = rsp == null ? 404 : 200;
            } catch (JsonProcessingException e) {
                code = 400;
            }
        }
        reply(exchange, code, rsp);
    }

    /** The posted query that a GET stands for: each dev_id parameter is an NE of neIdList. */
    private static JsonNode query(String rawQuery) {
        ObjectNode req = MAPPER.createObjectNode();
        ArrayNode nes = req.putArray("neIdList");
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2 && "dev_id".equals(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8))) {
                nes.addObject().put("dev_id", URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
            }
        }
        return req;
    }

    /** The collector gateway: each POST is answered with its path and body. */
    private static void collect(HttpExchange exchange) throws IOException {
        ObjectNode rsp = null;
        if ("POST".equals(exchange.getRequestMethod())) {
            rsp = MAPPER.createObjectNode().put("path", exchange.getRequestURI().getPath())
                    .put("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        }
        reply(exchange, rsp == null ? 405 : 200, rsp);
    }

    private static void reply(HttpExchange exchange, int code, ObjectNode rsp) throws IOException {
        byte[] body = rsp == null ? new byte[0] : MAPPER.writeValueAsBytes(rsp);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static ObjectNode answer(String op, JsonNode req) {
        switch (op) {
            case "createMD":
                return create(req, "mdbaseList", "mdBaseList", "oRetrun", "poReturn", EmsStandInServer::md);
            case "createMA":
                return create(req, "mabaseList", "maBaseList", "oReturn", "poReturn", EmsStandInServer::ma);
            case "addMEP":
                return create(req, "mepModeList", "mepModeList", "oReturn", "oReturn", m -> mep(m, "MEP"));
            case "addRMEP":
                return create(req, "rmepModeList", "rmepModeList", "oReturn", "oReturn", m -> mep(m, "RMEP"));
            case "createOAMMeasure":
                return create(req, "lmDmInfoList", "lmdmInfoList", "oReturn", "poReturn", EmsStandInServer::measure);
            case "measureRecBatchEnable":
                return create(req, "lstMeasureRecEnableInfo", "lstMeasureRecEnableRsltInfo", "oReturn", null,
                        EmsStandInServer::receive);
            case "getAllOAMMeasure":
                return list(req, "lmdmInfoList", nes -> nodes("MEASURE", h -> nes.test(h.ne())));
            case "getEthOamByNe":
                return list(req, "lstMD", EmsStandInServer::mdModels);
            default:
                return null;
        }
    }

    /**
     * Each element of the request list is stored by {@code store}, which returns null or why it was refused. The
     * response lists the elements, each with its result (a SingleResult at {@code elemReturn}, or an ErrInfoReturn
     * at "oReturn" when elemReturn is null), and an ErrInfoReturn over all of them at {@code rspReturn}; objID of an
     * error is the element's index.
     */
    private static ObjectNode create(JsonNode req, String reqList, String rspList, String rspReturn,
                                     String elemReturn, Function<ObjectNode, String> store) {
        ObjectNode rsp = MAPPER.createObjectNode();
        ArrayNode out = rsp.putArray(rspList);
        ArrayNode errors = MAPPER.createArrayNode();
        for (JsonNode element : req.path(reqList)) {
            ObjectNode node = element.deepCopy();
            String refused = store.apply(node);
            ArrayNode error = MAPPER.createArrayNode();
            if (refused != null) {
                error.addObject().put("errCode", 1).put("strOperDesc", refused).putArray("objID").add(out.size());
                errors.addAll(error);
            }
            if (elemReturn == null) {
                node.set("oReturn", errInfoReturn(error));
            } else {
                node.putObject(elemReturn).put("isSuccess", refused == null).put("retCode", error.size())
                        .put("reason", refused);
            }
            out.add(node);
        }
        rsp.set(rspReturn, errInfoReturn(errors));
        return rsp;
    }

    /** result 0 = success, 1 = at least one error in errList. */
    private static ObjectNode errInfoReturn(ArrayNode errors) {
        ObjectNode result = MAPPER.createObjectNode().put("result", errors.isEmpty() ? 0 : 1);
        result.set("errList", errors);
        return result;
    }

    /** Answers a get by NE: neIdList[].dev_id, all NEs when empty. */
    private static ObjectNode list(JsonNode req, String rspList, Function<Predicate<String>, List<ObjectNode>> find) {
        Set<String> ids = new HashSet<>();
        req.path("neIdList").forEach(ne -> ids.add(ne.path("dev_id").asText()));
        ObjectNode rsp = MAPPER.createObjectNode();
        rsp.putArray(rspList).addAll(find.apply(ne -> ids.isEmpty() || ids.contains(ne)));
        rsp.set("oReturn", errInfoReturn(MAPPER.createArrayNode()));
        return rsp;
    }

    private static List<ObjectNode> mdModels(Predicate<String> nes) {
        List<ObjectNode> models = new ArrayList<>();
        for (ObjectNode md : nodes("MD", h -> nes.test(h.ne()))) {
            ObjectNode model = MAPPER.createObjectNode().set("mdbase", md);
            model.putArray("miplist");
            ArrayNode mas = model.putArray("malist");
            String mdFdn = md.path("fdn").path("fdn").asText();
            for (ObjectNode ma : nodes("MA", h -> h.parent().equals(mdFdn))) {
                String maFdn = ma.path("fdn").path("fdn").asText();
                ObjectNode maModel = mas.addObject().set("baseInfo", ma);
                maModel.putArray("polstMEPInfo").addAll(nodes("MEP", h -> h.parent().equals(maFdn)));
                maModel.putArray("rmeplist").addAll(nodes("RMEP", h -> h.parent().equals(maFdn)));
            }
            models.add(model);
        }
        return models;
    }

    private static String md(ObjectNode md) {
        ObjectNode fdn = md.withObjectProperty("fdn");
        String ne = fdn.path("neID").asText();
        if (md.path("mdid").asInt() <= 0) {
            md.put("mdid", ++seq);
        }
        fdn.put("fdn", "NE=" + ne + ",MD=" + md.path("mdid").asInt());
        hold("MD", key(ne, md.path("mdname").asText()), new Held(ne, fdn.path("fdn").asText(), "", md));
        return null;
    }

    private static String ma(ObjectNode ma) {
        ObjectNode fdn = ma.withObjectProperty("fdn");
        String ne = fdn.path("neID").asText();
        Held md = held("MD", key(ne, ma.path("strMDName").asText()));
        if (md == null) {
            return "MD " + ma.path("strMDName").asText() + " not found on NE " + ne;
        }
        ma.put("iMDID", md.node().path("mdid").asInt());
        if (ma.path("iMAID").asInt() <= 0) {
            ma.put("iMAID", ++seq);
        }
        fdn.put("fdn", md.fdn() + ",MA=" + ma.path("iMAID").asInt());
        hold("MA", key(ne, ma.path("strMDName").asText(), ma.path("strMAName").asText()),
                new Held(ne, fdn.path("fdn").asText(), md.fdn(), ma));
        return null;
    }

    /** MEP or RMEP: its NE is oBase.fdn.neID, else (a MEP) the NE of its interface oCTPKey.neID. */
    private static String mep(ObjectNode mep, String kind) {
        ObjectNode base = mep.withObjectProperty("oBase");
        ObjectNode fdn = base.withObjectProperty("fdn");
        String ne = fdn.hasNonNull("neID") ? fdn.get("neID").asText() : mep.path("oCTPKey").path("neID").asText();
        String maKey = key(ne, base.path("strMDName").asText(), base.path("strMAName").asText());
        Held ma = held("MA", maKey);
        if (ma == null) {
            return "MA " + maKey + " not found";
        }
        base.put("iMDID", ma.node().path("iMDID").asInt()).put("iMAID", ma.node().path("iMAID").asInt());
        fdn.put("neID", ne).put("fdn", ma.fdn() + "," + kind + "=" + base.path("iMPID").asInt());
        hold(kind, key(maKey, base.path("iMPID").asInt()), new Held(ne, fdn.path("fdn").asText(), ma.fdn(), mep));
        return null;
    }

    /** An LM/DM measure on the MA whose FDN is oMaIndex.fdn; its key oIndex is made here. */
    private static String measure(ObjectNode measure) {
        String maFdn = measure.path("oMaIndex").path("fdn").asText();
        List<Held> mas = held("MA", h -> h.fdn().equals(maFdn));
        if (mas.isEmpty()) {
            return "MA " + maFdn + " not found";
        }
        String fdn = maFdn + ",MEASURE=" + ++seq;
        measure.putObject("oIndex").put("neID", mas.get(0).ne()).put("instanceFDN", fdn);
        hold("MEASURE", fdn, new Held(mas.get(0).ne(), fdn, maFdn, measure));
        return null;
    }

    /** Enabling measure reception needs the MEP iNEID/strMDName/strMAName/iMepID. */
    private static String receive(ObjectNode enable) {
        String mepKey = key(enable.path("iNEID").asText(), enable.path("strMDName").asText(),
                enable.path("strMAName").asText(), enable.path("iMepID").asInt());
        return held("MEP", mepKey) == null ? "MEP " + mepKey + " not found" : null;
    }

    private static String key(Object... parts) {
        return Arrays.stream(parts).map(String::valueOf).collect(Collectors.joining("/"));
    }

    private static void hold(String kind, String key, Held held) {
        STORE.computeIfAbsent(kind, k -> new LinkedHashMap<>()).put(key, held);
    }

    private static Held held(String kind, String key) {
        return STORE.getOrDefault(kind, Map.of()).get(key);
    }

    private static List<Held> held(String kind, Predicate<Held> filter) {
        return STORE.getOrDefault(kind, Map.of()).values().stream().filter(filter).toList();
    }

    private static List<ObjectNode> nodes(String kind, Predicate<Held> filter) {
        return held(kind, filter).stream().map(Held::node).toList();
    }
}
