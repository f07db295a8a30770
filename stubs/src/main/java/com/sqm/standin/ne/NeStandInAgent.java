/* Stand-in for a network element's SNMP agent: answers GET, GETNEXT, GETBULK and SET on 127.0.0.1 UDP at sqm.ne.port
 * (default 16100) from one OID-sorted store. SNMP v1/v2c: the read community (sqm.ne.read.community, default public)
 * may read, the write community (sqm.ne.write.community, default private) may read and set; other requests are
 * dropped, as a device does. SNMPv3: one USM user sqm.ne.v3.user (default sqmuser) with sqm.ne.v3.auth (HMAC_MD5,
 * HMAC_SHA, SHA2_256, SHA2_384 or SHA2_512, as SnmpUtil names them; default HMAC_SHA) and password
 * sqm.ne.v3.auth.password (default sqmauth123), sqm.ne.v3.priv (DES56, DES3, AES128, AES192 or AES256; default
 * AES128) and password sqm.ne.v3.priv.password (default sqmpriv123); another name means none.
 * The store starts from standin/ne-data.txt on the classpath, or the file named by sqm.ne.data: lines "oid type value"
 * (s text, x hex octets, i integer, g gauge, c counter, t timeticks, o OID, a IP address) and "oid rowstatus" for a
 * RowStatus column. SET stores; on a RowStatus column createAndGo(4)/createAndWait(5) make the row (active(1)/
 * notInService(2); inconsistentValue when it exists), active/notInService need the row, destroy(6) removes the row's
 * columns of that table. answer(PDU) serves an already decoded request (SNMP over QX) from the same store: directly
 * when the agent was started in this JVM, else relayed over SNMPv2c with the write community to the agent at
 * 127.0.0.1:sqm.ne.port. */
package com.sqm.standin.ne;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.security.AuthHMAC192SHA256;
import org.snmp4j.security.AuthHMAC256SHA384;
import org.snmp4j.security.AuthHMAC384SHA512;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.AuthenticationProtocol;
import org.snmp4j.security.Priv3DES;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivAES192;
import org.snmp4j.security.PrivAES256;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.PrivacyProtocol;
import org.snmp4j.security.SecurityModel;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public final class NeStandInAgent {
    private static final Logger LOGGER = LoggerFactory.getLogger(NeStandInAgent.class);

    private static final int DESTROY = 6;

    private static final int RELAY_TIMEOUT_MS = 2000;

    /** The objects, also the lock of every request. */
    private static final NavigableMap<OID, Variable> STORE = new TreeMap<>();

    private static final Set<OID> ROW_STATUS_COLUMNS = new HashSet<>();

    private static volatile Snmp snmp;

    private NeStandInAgent() {
    }

    public static void main(String[] args) throws Exception {
        LOGGER.info("NE stand-in agent listening on 127.0.0.1:{}", start(Integer.getInteger("sqm.ne.port", 16100)));
        Thread.currentThread().join();
    }

    /** Loads the starting objects afresh and listens; returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        load();
        DefaultUdpTransportMapping transport =
            new DefaultUdpTransportMapping(new UdpAddress(InetAddress.getLoopbackAddress(), port));
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
        dispatcher.addMessageProcessingModel(new MPv1());
        dispatcher.addMessageProcessingModel(new MPv2c());
        dispatcher.addMessageProcessingModel(new MPv3(usm()));
        snmp = new Snmp(dispatcher, transport);
        snmp.addCommandResponder(NeStandInAgent::respond);
        snmp.listen();
        return transport.getListenAddress().getPort();
    }

    public static synchronized void stop() throws IOException {
        if (snmp != null) {
            snmp.close();
            snmp = null;
        }
    }

    /** The response to a GET, GETNEXT, GETBULK or SET request; null for other types or when the agent is silent. */
    public static PDU answer(PDU request) throws IOException {
        if (snmp != null) {
            return serve(request);
        }
        Snmp client = new Snmp(new DefaultUdpTransportMapping(new UdpAddress(InetAddress.getLoopbackAddress(), 0)));
        try {
            client.listen();
            CommunityTarget target = new CommunityTarget(new UdpAddress(InetAddress.getLoopbackAddress(),
                Integer.getInteger("sqm.ne.port", 16100)), new OctetString(System.getProperty("sqm.ne.write.community",
                "private")));
            target.setVersion(SnmpConstants.version2c);
            target.setTimeout(RELAY_TIMEOUT_MS);
            return client.send(request, target).getResponse();
        } finally {
            client.close();
        }
    }

    /** Answers from the store; v1 errors for a PDUv1. */
    private static PDU serve(PDU request) {
        synchronized (STORE) {
            PDU response = (PDU) request.clone();
            response.setType(PDU.RESPONSE);
            response.setErrorStatus(0);
            response.setErrorIndex(0);
            switch (request.getType()) {
                case PDU.GET:
                case PDU.GETNEXT:
                    read(request, response);
                    break;
                case PDU.GETBULK:
                    bulk(request, response);
                    break;
                case PDU.SET:
                    set(request, response);
                    break;
                default:
                    return null;
            }
            return response;
        }
    }

    private static void respond(CommandResponderEvent event) {
        PDU request = event.getPDU();
        if (request == null || !permitted(event, request)) {
            return;
        }
        PDU response = serve(request);
        if (response == null) {
            return;
        }
        try {
            event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
                event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(), response,
                event.getMaxSizeResponsePDU(), event.getStateReference(), new StatusInformation());
        } catch (MessageException e) {
            LOGGER.warn("response to {} failed", event.getPeerAddress(), e);
        }
        event.setProcessed(true);
    }

    private static boolean permitted(CommandResponderEvent event, PDU request) {
        if (event.getSecurityModel() == SecurityModel.SECURITY_MODEL_USM) {
            return true;
        }
        String community = new String(event.getSecurityName(), StandardCharsets.UTF_8);
        return community.equals(System.getProperty("sqm.ne.write.community", "private"))
            || request.getType() != PDU.SET && community.equals(System.getProperty("sqm.ne.read.community", "public"));
    }

    private static USM usm() {
        Map<String, AuthenticationProtocol> auths = Map.of("HMAC_MD5", new AuthMD5(), "HMAC_SHA", new AuthSHA(),
            "SHA2_256", new AuthHMAC192SHA256(), "SHA2_384", new AuthHMAC256SHA384(),
            "SHA2_512", new AuthHMAC384SHA512());
        Map<String, PrivacyProtocol> privs = Map.of("DES56", new PrivDES(), "DES3", new Priv3DES(),
            "AES128", new PrivAES128(), "AES192", new PrivAES192(), "AES256", new PrivAES256());
        AuthenticationProtocol auth = auths.get(System.getProperty("sqm.ne.v3.auth", "HMAC_SHA"));
        PrivacyProtocol priv = privs.get(System.getProperty("sqm.ne.v3.priv", "AES128"));
        SecurityProtocols protocols = SecurityProtocols.getInstance();
        auths.values().forEach(protocols::addAuthenticationProtocol);
        privs.values().forEach(protocols::addPrivacyProtocol);
        USM usm = new USM(protocols, new OctetString(MPv3.createLocalEngineID()), 0);
        OctetString user = new OctetString(System.getProperty("sqm.ne.v3.user", "sqmuser"));
        usm.addUser(user, new UsmUser(user, auth == null ? null : auth.getID(),
            auth == null ? null : new OctetString(System.getProperty("sqm.ne.v3.auth.password", "sqmauth123")),
            priv == null ? null : priv.getID(),
            priv == null ? null : new OctetString(System.getProperty("sqm.ne.v3.priv.password", "sqmpriv123"))));
        return usm;
    }

    private static void read(PDU request, PDU response) {
        List<VariableBinding> out = new ArrayList<>();
        for (VariableBinding vb : request.getVariableBindings()) {
            VariableBinding found = request.getType() == PDU.GET ? get(vb.getOid()) : next(vb.getOid());
            if (found.isException() && request instanceof PDUv1) {
                response.setErrorStatus(PDU.noSuchName);
                response.setErrorIndex(out.size() + 1);
                return;
            }
            out.add(found);
        }
        response.setVariableBindings(out);
    }

    private static void bulk(PDU request, PDU response) {
        List<? extends VariableBinding> in = request.getVariableBindings();
        int nonRepeaters = Math.min(Math.max(request.getNonRepeaters(), 0), in.size());
        List<VariableBinding> out = new ArrayList<>();
        List<OID> cursors = new ArrayList<>();
        for (int i = 0; i < in.size(); i++) {
            if (i < nonRepeaters) {
                out.add(next(in.get(i).getOid()));
            } else {
                cursors.add(in.get(i).getOid());
            }
        }
        boolean more = !cursors.isEmpty();
        for (int r = 0; r < request.getMaxRepetitions() && more; r++) {
            more = false;
            for (int c = 0; c < cursors.size(); c++) {
                VariableBinding found = next(cursors.get(c));
                out.add(found);
                cursors.set(c, found.getOid());
                more |= !found.isException();
            }
        }
        response.setVariableBindings(out);
    }

    /** Checks every binding before changing anything; v1 reports each refusal as badValue. */
    private static void set(PDU request, PDU response) {
        List<? extends VariableBinding> vbs = request.getVariableBindings();
        for (int i = 0; i < vbs.size(); i++) {
            int status = check(vbs.get(i));
            if (status != PDU.noError) {
                response.setErrorStatus(request instanceof PDUv1 ? PDU.badValue : status);
                response.setErrorIndex(i + 1);
                return;
            }
        }
        for (VariableBinding vb : vbs) {
            OID column = rowStatusColumn(vb.getOid());
            int value = column == null ? 0 : vb.getVariable().toInt();
            if (value == DESTROY) {
                OID instance = vb.getOid();
                OID entry = new OID(column.getValue(), 0, column.size() - 1);
                STORE.subMap(entry, true, entry.nextPeer(), false).keySet().removeIf(k -> k.size() == instance.size()
                    && k.rightMostCompare(instance.size() - column.size(), instance) == 0);
            } else {
                // createAndGo(4) makes an active(1) row, createAndWait(5) a notInService(2) one
                STORE.put(vb.getOid(), value > 3 ? new Integer32(value - 3) : vb.getVariable());
            }
        }
    }

    private static int check(VariableBinding vb) {
        // Any binding outside a RowStatus column passes, whatever its OID or value type, so SET in
        // this stub creates or overwrites any object. An agent following RFC 3416 refuses
        // read-only objects (notWritable), objects it cannot create (noCreation) and values of the
        // wrong syntax (wrongType).
        if (rowStatusColumn(vb.getOid()) == null) {
            return PDU.noError;
        }
        if (!(vb.getVariable() instanceof Integer32)) {
            return PDU.wrongType;
        }
        int value = vb.getVariable().toInt();
        if (value < 1 || value > DESTROY || value == 3) {
            return PDU.wrongValue;
        }
        boolean exists = STORE.containsKey(vb.getOid());
        return value != DESTROY && exists == value > 3 ? PDU.inconsistentValue : PDU.noError;
    }

    private static OID rowStatusColumn(OID oid) {
        return ROW_STATUS_COLUMNS.stream().filter(c -> oid.size() > c.size() && oid.startsWith(c)).findFirst()
            .orElse(null);
    }

    /**
     * A missing OID always gives noSuchInstance in this stub, while an agent following RFC 3416
     * gives noSuchObject when no object of that type is implemented at all, and keeps
     * noSuchInstance for an implemented object without that instance.
     */
    private static VariableBinding get(OID oid) {
        Variable value = STORE.get(oid);
        return new VariableBinding(oid, value == null ? Null.noSuchInstance : value);
    }

    private static VariableBinding next(OID oid) {
        Map.Entry<OID, Variable> next = STORE.higherEntry(oid);
        return next == null ? new VariableBinding(oid, Null.endOfMibView) : new VariableBinding(next.getKey(),
            next.getValue());
    }

    private static void load() throws IOException {
        String file = System.getProperty("sqm.ne.data");
        try (InputStream in = file == null ? NeStandInAgent.class.getResourceAsStream("/standin/ne-data.txt")
            : Files.newInputStream(Paths.get(file));
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            STORE.clear();
            ROW_STATUS_COLUMNS.clear();
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] field = line.trim().split("\\s+", 3);
                if (field[0].isEmpty() || field[0].startsWith("#")) {
                    continue;
                }
                if ("rowstatus".equals(field[1])) {
                    ROW_STATUS_COLUMNS.add(new OID(field[0]));
                } else {
                    STORE.put(new OID(field[0]), variable(field[1], field[2]));
                }
            }
        }
    }

    private static Variable variable(String type, String value) {
        switch (type) {
            case "s":
                return new OctetString(value);
            case "x":
                return OctetString.fromHexString(value);
            case "i":
                return new Integer32(Integer.parseInt(value));
            case "g":
                return new Gauge32(Long.parseLong(value));
            case "c":
                return new Counter32(Long.parseLong(value));
            case "t":
                return new TimeTicks(Long.parseLong(value));
            case "o":
                return new OID(value);
            case "a":
                return new IpAddress(value);
            default:
                throw new IllegalArgumentException("unknown type " + type);
        }
    }
}
