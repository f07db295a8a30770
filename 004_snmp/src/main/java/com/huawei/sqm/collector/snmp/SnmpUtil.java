/*
 * Sends SNMP GET, GETBULK table walks and SET requests to a device over UDP, and turns the replies
 * into entity objects built through an SnmpActionInfo. Each request builds a Target from
 * SnmpProtocolPara with createTarget. It then opens a new Snmp session on a transport bound to the
 * local address that routes to the device. For v3 it registers the user, then sends and closes the
 * session in a finally block. Replies pass through handleSnmpResp, which throws on timeout, and
 * then through createResult and readObject. Registered security OIDs are shared static state, used
 * to mask values before PDUs are logged or stored as messages.
 */
package com.huawei.sqm.collector.snmp;

import com.huawei.bsp.deploy.util.SystemUtil;
import com.huawei.sqm.SqmException;
import com.huawei.sqm.collector.adaption.snmp.SnmpActionInfo;
import com.huawei.sqm.network.inventory.EnumSnmpVersion;
import com.huawei.sqm.network.inventory.SnmpProtocolPara;
import com.huawei.sqm.util.ObjectUtil;
import com.huawei.sqm.util.SqmSecurityUtils;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.TransportMapping;
import org.snmp4j.UserTarget;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.MessageProcessingModel;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.AuthHMAC192SHA256;
import org.snmp4j.security.AuthHMAC256SHA384;
import org.snmp4j.security.AuthHMAC384SHA512;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.Priv3DES;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivAES192;
import org.snmp4j.security.PrivAES256;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.TableEvent;
import org.snmp4j.util.TableUtils;
import org.springframework.util.StringUtils;

/**
 * Static-only helper; the private constructor keeps it from being instantiated.
 */
public final class SnmpUtil {

    /**
     * Both row limits are 1, so each GETBULK request in a table walk asks for one row, whichever
     * action runs.
     */
    private static final int DEFAULT_MAX_ROWS_SCAN = 1;
    private static final int DEFAULT_MAX_ROWS_COLLECT = 1;

    /**
     * Initial capacity of the result list built by doSet.
     */
    private static final int ARRAY_SIZE = 10;
    /**
     * Regex group holding the binding value in replaceSecurityInfo's pattern.
     */
    private static final int GROUP_INDEX = 2;

    /**
     * Bean property names that processTableEvents writes onto each row entity when the action asks
     * for them.
     */
    private static final String PROPERTY_INDEX = "index";
    private static final String PROPERTY_UPDATETIME = "updateTime";
    private static final String PROPERTY_COLLECTTIME = "getTableTime";

    private static final Logger LOGGER = LoggerFactory.getLogger(SnmpUtil.class);

    /**
     * Copy-on-write so addSecurityOid can run while replaceSecurityInfo iterates without a
     * ConcurrentModificationException.
     */
    private static final List<String> SECURITY_OIDS = new CopyOnWriteArrayList<>();

    static {
        // 注册用户安全模型的支持实体类
        SecurityProtocols.getInstance().addAuthenticationProtocol(new AuthMD5());
        // createSnmpv3 and getOid choose among exactly these protocol IDs, and the USM built there
        // looks them up in this singleton.
        SecurityProtocols.getInstance().addAuthenticationProtocol(new AuthSHA());
        SecurityProtocols.getInstance().addAuthenticationProtocol(new AuthHMAC384SHA512());
        SecurityProtocols.getInstance().addAuthenticationProtocol(new AuthHMAC256SHA384());
        SecurityProtocols.getInstance().addAuthenticationProtocol(new AuthHMAC192SHA256());

        SecurityProtocols.getInstance().addPrivacyProtocol(new PrivDES());
        SecurityProtocols.getInstance().addPrivacyProtocol(new PrivAES128());
        SecurityProtocols.getInstance().addPrivacyProtocol(new PrivAES192());
        SecurityProtocols.getInstance().addPrivacyProtocol(new PrivAES256());
        SecurityProtocols.getInstance().addPrivacyProtocol(new Priv3DES());
    }

    private SnmpUtil() {
    }

    /**
     * 添加安全oid
     * @param oid  oid
     */
    public static void addSecurityOid(String oid) {
        // Duplicates are kept; the value is a dotted OID prefix whose dots replaceSecurityInfo
        // escapes.
        SECURITY_OIDS.add(oid);
    }

    /**
     * Connecting a DatagramSocket sends no packet but makes the OS pick the local interface that
     * routes to the target. The new transport binds to that address on port 0, so the OS chooses
     * the port. listen() starts receiving, so the caller must close the returned mapping, which
     * closeSnmp does through Snmp.close.
     */
    public static synchronized TransportMapping<?> getTransportMapping(String targeIP, int targetPort)
            throws IOException {
        InetAddress srcAd = null;
        try (DatagramSocket s = new DatagramSocket()) {
            s.connect(InetAddress.getByName(targeIP), targetPort);
            srcAd = s.getLocalAddress();
        }
        // If no local address came back, the name in LOCALHOST_FLOATSERVERNAME is resolved and
        // used instead.
        if (srcAd == null) {
            LOGGER.error("get srcAd error,use default");
            srcAd = InetAddress.getByName(SystemUtil.getenv("LOCALHOST_FLOATSERVERNAME"));
        }

        DefaultUdpTransportMapping transportMapping = new DefaultUdpTransportMapping(new UdpAddress(srcAd, 0));
        transportMapping.listen();

        return transportMapping;
    }

    /**
     * Sends one GET per entry, each on its own session, with the entry index appended to the
     * action's OIDs. Results keep the order of args, and the populated entities also go to
     * snmpGetResults when it is not null. With entries "1" and "3" two results come back.
     */
    public static List<SnmpOperResult> doGet(
            String targetIp,
            SnmpProtocolPara snmpPara,
            SnmpActionInfo act,
            List<Object> snmpGetResults,
            Entry... args) throws IOException {
        LOGGER.info("ActionName[{}]  OperateType[{}].", act.getName(), act.getType().toString());
        List<SnmpOperResult> execResults = new ArrayList<>(args.length + 1);
        // false selects the read community for v1/v2c.
        Target target = createTarget(targetIp, snmpPara, false);
        if (args.length == 0) {
            // No entries means a scalar read, so ".0" is used as the instance suffix.
            execResults.add(snmpGet(target, snmpPara, act, ".0", snmpGetResults));
        }
        for (Entry entry : args) {
            execResults.add(snmpGet(target, snmpPara, act, entry.getIndex(), snmpGetResults));
        }

        return execResults;
    }

    /**
     * If the target is null (snmpPara was null in createTarget), this returns null and doGet still
     * adds that null to its list.
     */
    private static SnmpOperResult snmpGet(Target target, SnmpProtocolPara snmpPara, SnmpActionInfo act,
                                          String index, List<Object> snmpGetResults) throws IOException {
        SnmpOperResult operResult = null;
        PDU pdu;
        pdu = act.makeGetPdu(index, snmpPara);

        Snmp snmp = null;
        PDU resultPdu = null;
        if (target == null) {
            LOGGER.error("Variable binding error!, target is null ");
            return operResult;
        }

        try {
            // The cast holds because createTarget parses a "udp:" address, which yields a
            // UdpAddress.
            snmp = createSnmp(getTransportMapping(((UdpAddress) target.getAddress()).getInetAddress().getHostAddress(),
                    snmpPara.getPort()));
            // The v3 user must be registered on this session before sending, or the request cannot
            // be authenticated.
            createSnmpv3(snmpPara, snmp);
            ResponseEvent resp = snmp.get(pdu, target);
            // On timeout this throws SbiException. The finally block still closes the session, and
            // no result or entity is produced.
            resultPdu = handleSnmpResp(resp);
        } finally {
            closeSnmp(snmp);
        }

        // An error status is only recorded in the result; the entity is still populated from the
        // response PDU.
        operResult = createResult(resultPdu);
        Object obj = readObject(resultPdu, act);
        operResult.setResultObj(obj);

        if (snmpGetResults != null) {
            snmpGetResults.add(obj);
        }

        return operResult;
    }

    /**
     * Closing the Snmp session also closes its transport mapping. snmp is null when transport
     * creation failed.
     */
    private static void closeSnmp(Snmp snmp) {
        if (snmp == null) {
            return;
        }
        try {
            snmp.close();
        } catch (IOException e) {
            LOGGER.error("close error");
        }
    }

    /**
     * collectTime is taken before the walk, and the handler measures against it. Starting at 1000
     * ms and finishing at 1250 ms gives updateTime 1250 and getTableTime 250. Returns true when
     * the walk gave no events, in which case snmpGetResults is left untouched.
     */
    public static boolean doGetBulk(
            String targetIp,
            SnmpProtocolPara snmpPara,
            SnmpActionInfo act,
            List<Object> snmpGetResults,
            Entry... args) throws IOException {

        long collectTime = System.currentTimeMillis();
        return doGetBulk(targetIp, snmpPara, act, new Handler() {
            @Override
            void handle(List<TableEvent> events) {
                long updateTime = System.currentTimeMillis();
                long getTableTime = updateTime - collectTime;
                processTableEvents(act, snmpGetResults, events, updateTime, getTableTime);
            }
        }, args);
    }

    /**
     * With no entries both bounds stay null and the whole table is walked. Otherwise the sorted
     * indices bound the walk: indices 3, 1.5, 2 sort to 1.5, 2, 3, giving 1.4.4294967295, just below
     * 1.5, as the exclusive lower bound and nextPeer 4 as the upper bound. Rows between the given
     * indices that were not asked for may still come back.
     */
    private static boolean doGetBulk(
            String targetIp,
            SnmpProtocolPara snmpPara,
            SnmpActionInfo act,
            Handler handler,
            Entry... args) throws IOException {
        boolean resultIsNull = false;
        OID minIndex = null;
        OID maxIndex = null;
        if (args.length > 0) {
            OID[] indices = new OID[args.length];
            int i = 0;
            for (Entry entry : args) {
                indices[i++] = new OID(entry.getIndex());
            }
            // OIDs compare sub-identifier by sub-identifier, numerically, so 1.10 sorts after 1.9.
            Arrays.sort(indices);
            // The lower bound is exclusive; 1.0 gives 1. The bound stays short, so the request OIDs
            // keep within 128 sub-identifiers.
            minIndex = new OID(indices[0]);
            int last = minIndex.removeLast();
            if (last != 0) {
                minIndex.append(last - 1).append(OID.MAX_SUBID_VALUE);
            }
            maxIndex = indices[args.length - 1].nextPeer();
        }
        // An empty index gives the column base OIDs that TableUtils walks.
        PDU columnsPdu = act.makeGetPdu("", snmpPara);
        OID[] columns = new OID[columnsPdu.size()];

        for (int i = 0; i < columnsPdu.size(); i++) {
            columns[i] = columnsPdu.get(i).getOid();
        }
        Target target = createTarget(targetIp, snmpPara, false);
        Snmp snmp = null;
        String actName = act.getName();
        LOGGER.info("ActionName[{}]  OperateType[{}].", actName, act.getType().toString());
        int maxNumRowsPerPDU = DEFAULT_MAX_ROWS_SCAN;
        if ("getIfMib".equals(actName) || "getIpMib".equals(actName)) {
            maxNumRowsPerPDU = DEFAULT_MAX_ROWS_COLLECT;
        }


        try {
            snmp = createSnmp(getTransportMapping(targetIp, snmpPara.getPort()));
            createSnmpv3(snmpPara, snmp);
            // The factory makes TableUtils issue GETBULK requests for the walk.
            TableUtils tu = new TableUtils(snmp, new DefaultPDUFactory(PDU.GETBULK));
            tu.setMaxNumRowsPerPDU(maxNumRowsPerPDU);

            // Blocks until the walk ends. Error events with a null index may be mixed in, and
            // processTableEvents skips them.
            List<TableEvent> events = tu.getTable(target, columns, minIndex, maxIndex);

            if (events == null || events.isEmpty()) {
                resultIsNull = true;
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error(
                            "getTable is null, " +
                                    "address[{}], timeout[{}]ms, retries[{}], version[{}], minIndex[{}], maxIndex[{}]",
                            target.getAddress().toString(),
                            target.getTimeout(),
                            target.getRetries(),
                            target.getVersion(),
                            (minIndex == null ? "" : minIndex.toString()),
                            (maxIndex == null ? "" : maxIndex.toString())
                    );
                }
            } else {
                handler.handle(events);
            }
        } finally {
            closeSnmp(snmp);
        }

        // True only for an empty walk; a walk that returned only error events still counts as
        // non-empty.
        return resultIsNull;
    }

    /**
     * Turns each row event into an entity and appends it to snmpGetResults, which must not be null
     * here. Events without an index are logged and skipped, as are rows whose entity could not be
     * created or populated.
     */
    private static void processTableEvents(SnmpActionInfo act, List<Object> snmpGetResults, List<TableEvent> events,
                                           long updateTime, long getTableTime) {
        if (events != null) {
            for (TableEvent event : events) {
                OID rowIndex = event.getIndex();
                if (rowIndex == null) {
                    LOGGER.error("rowIndex is null, " + "ErrorMessage[{}] Exception[{}], source[{}], status[{}]",
                            event.getErrorMessage(), event.getException(), event.getSource(), event.getStatus());
                    continue;
                }
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info("processing row [{}]", rowIndex);
                }
                VariableBinding[] curColumns = event.getColumns();
                Object obj = readObject(curColumns, act);
                if (obj != null) {
                    if (act.isNeedIndex()) {
                        // The row index is stored as its dotted string, for example "1.5". Setter
                        // arguments are passed as an Object array.
                        ObjectUtil.setPropertyValue(obj, PROPERTY_INDEX, new Object[]{rowIndex.toString()});
                    }

                    if (act.isNeedCollectTime()) {
                        // 放置了采集数据更新时间(getTable方法调用结束时间)
                        ObjectUtil.setPropertyValue(obj, PROPERTY_UPDATETIME, new Object[]{updateTime});
                    }

                    if (act.isNeedGetTableTime()) {
                        // 放置了花费的时间= getTable方法调用结束时间- getTable方法调用开始时间
                        ObjectUtil.setPropertyValue(obj, PROPERTY_COLLECTTIME, new Object[]{getTableTime});
                    }
                    snmpGetResults.add(obj);
                }
            }
        }

    }

    /**
     * true selects the write community. Entries whose argument is a Long are skipped and get no
     * result, so the list can be shorter than args. Each SET runs on its own session, and a
     * timeout throws out of the loop.
     */
    public static List<SnmpOperResult> doSet(
            String targetIp,
            SnmpProtocolPara snmpPara,
            SnmpActionInfo act,
            Entry... args) throws IOException {
        LOGGER.info("targetIp=[{}],ActionName=[{}] OperateType=[{}]",
                targetIp, act.getName(), act.getType().toString());
        SnmpOperResult res;
        PDU resultPdu;
        Target target = createTarget(targetIp, snmpPara, true);
        ArrayList<SnmpOperResult> results = new ArrayList<>(ARRAY_SIZE);
        for (Entry entry : args) {
            if (!(entry.getArg() instanceof Long)) {
                resultPdu = snmpSet(target, snmpPara, act, entry);
                res = createResult(resultPdu);
                results.add(res);
            }
        }
        return results;
    }

    /**
     * With a null snmpPara this returns null, which createResult reports as
     * VARIABLE_BINDING_ERROR.
     */
    private static PDU snmpSet(Target target, SnmpProtocolPara snmpPara, SnmpActionInfo act,
                               Entry arg) throws IOException {
        PDU pdu = null;
        if (snmpPara != null) {
            pdu = act.makePdu(arg.getArg(), arg.getIndex(), snmpPara);

            Snmp snmp = null;

            try {
                snmp = createSnmp(getTransportMapping(
                        ((UdpAddress) target.getAddress()).getInetAddress().getHostAddress(), snmpPara.getPort()));
                ResponseEvent resp = null;
                createSnmpv3(snmpPara, snmp);
                resp = snmp.set(pdu, target);
                return handleSnmpResp(resp);
            } finally {
                closeSnmp(snmp);
            }
        }
        return pdu;
    }

    /**
     * If populate throws SqmException, the created but partly filled entity is still returned.
     * Reflection failures return null.
     */
    public static Object readObject(PDU pdu, SnmpActionInfo act) {
        Object result = null;

        try {
            result = createEntity(act);
            act.populate(result, pdu);
        } catch (SqmException e) {
            LOGGER.error("readObject failed, action={}, pdu={}", act.getName(), pdu, e);
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            LOGGER.error(e.getMessage(), e);
        }

        return result;
    }

    /**
     * Unlike the PDU variant, the entity is returned only after populate succeeds, so any failure
     * yields null.
     */
    public static Object readObject(VariableBinding[] vbs, SnmpActionInfo act) {
        Object result = null;

        try {
            Object obj = createEntity(act);
            act.populate(obj, vbs);
            result = obj;
        } catch (SqmException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            LOGGER.error("readObject failed, action={}, vbs={}", act.getName(), vbs, e);
        }

        return result;
    }

    private static Object createEntity(SnmpActionInfo act)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException {

        Class<?> cls = act.getEntity();
        // Needs an accessible no-argument constructor on the action's entity class.
        return cls.newInstance();

    }

    /**
     * <pre>创建SNMP操作是SnmpTarget,其实在这里，已经由IP，端口，Para中的信息组成了一个ADDRESS</pre>
     *
     * @param targetIp  目标IP
     * @param snmpPara  SNMP配置
     * @param write     是否使用写团体名
     * @return SnmpTarget
     */
    public static Target createTarget(String targetIp, SnmpProtocolPara snmpPara, boolean write) {
        // Returns null when snmpPara is null. Non-v3 settings go out as SNMPv2c (the only other
        // EnumSnmpVersion) with the decrypted community, and a null community becomes empty.
        Target target = null;
        if (snmpPara == null) {
            LOGGER.error("snmpPara is null.");
            return target;
        }

        // Builds an address of the form "udp:<ip>/<port>" from the configured port.
        Address devAddr = GenericAddress.parse("udp:" + targetIp + "/" + snmpPara.getPort());

        // v3 targets carry a security name and level instead of a community; the matching user is
        // registered per session in createSnmpv3.
        if (snmpPara.getVersionID() == EnumSnmpVersion.SNMP_VERSION_V3) {
            target = new UserTarget();
            ((UserTarget) target).setAddress(devAddr);
            ((UserTarget) target).setSecurityLevel(snmpPara.getSecurityLevel().getLevel());
            ((UserTarget) target).setSecurityName(new OctetString(snmpPara.getSecureUserName()));
            target.setVersion(SnmpConstants.version3);
        } else {
            String community = write ? snmpPara.getSetCommunity() : snmpPara.getGetCommunity();
            community = decryptWithNoException(community);
            if (community == null) {
                community = "";
            }
            target = new CommunityTarget(devAddr, new OctetString(community));
            target.setVersion(SnmpConstants.version2c);
        }
        target.setRetries(snmpPara.getRetryTimes());
        // The timeout is configured in seconds and snmp4j expects milliseconds, so 5 becomes 5000.
        target.setTimeout(snmpPara.getTimeOut() * 1000L);

        return target;
    }

    /**
     * A null PDU becomes VARIABLE_BINDING_ERROR with no error code. Otherwise the code is SUCCESS
     * only for error status 0. The raw status and the masked PDU text are kept for the caller.
     */
    public static SnmpOperResult createResult(PDU resultPdu) {
        SnmpOperResult res = new SnmpOperResult();

        if (resultPdu == null) {
            res.setSuccess(EnumSnmpExecCode.VARIABLE_BINDING_ERROR);
            res.setMsg("Variable binding error!, pdu is null ");
            LOGGER.error("Variable binding error!, pdu is null ");
            return res;
        }

        if (resultPdu.getErrorStatus() == 0) {
            res.setSuccess(EnumSnmpExecCode.SUCCESS);
        } else {
            res.setSuccess(EnumSnmpExecCode.VARIABLE_BINDING_ERROR);
            // SNMP error indices are 1-based, with 0 meaning no particular binding. Index 2 logs
            // binding 1, and 0 logs the first binding.
            String errVarBind = resultPdu.getVariableBindings().get(
                    (resultPdu.getErrorIndex() > 0 ? resultPdu.getErrorIndex() - 1 : 0)).toString();
            LOGGER.error("Variable binding error! {}", errVarBind);    // 将错误日志记录到错误日志操作中

        }
        res.setErrCode(resultPdu.getErrorStatus());
        res.setMsg(replaceSecurityInfo(resultPdu.toString()));

        return res;
    }

    /**
     * <pre>读取SNMP的resp信息</pre>
     *
     * @param event SNMP响应事件
     * @return SNMP响应事件的响应PDU列表
     * @throws SbiException 采集信息超时
     */
    private static PDU handleSnmpResp(ResponseEvent event) throws SbiException {
        // A null event or a null response is reported as a timeout. snmp4j gives an event with a
        // null response when no reply arrives within the retries.
        if (event == null) {
            LOGGER.error("NO RESULT! responseEvent is null");//收集信息超时
            // 不返回错误码，直接返回超时错误
            throw new SbiException(SqmErrorCode.MSG_ERR_TIMEOUT, "SNMP timeout");
        }

        PDU respPdu = null;
        respPdu = event.getResponse();

        if (respPdu == null) {
            LOGGER.error("respPDU is null! targetAddress= {}\n request= {}",
                    event.getPeerAddress(), replaceSecurityInfo(event.getRequest().toString()));
            throw new SbiException(SqmErrorCode.MSG_ERR_TIMEOUT, "SNMP timeout");    // 收集信息超时
        }

        // A non-zero error status is only logged; the PDU is returned so createResult can record
        // the status.
        if (respPdu.getErrorStatus() != 0) {
            LOGGER.error("OPER Error! targetAddress= {}\n  request= {}\n response= {}",
                    event.getPeerAddress(), replaceSecurityInfo(event.getRequest().toString()),
                    replaceSecurityInfo(respPdu.toString()));
        }

        return respPdu;
    }

    /**
     * For a registered OID "1.3.6" the pattern is 1\.3\.6(\.\d+)+ = (.*?)[;\]], matching text like
     * "1.3.6.1.0 = abc;" with group 2 "abc". Only the first OID whose value is non-blank is
     * masked. Every occurrence of that value anywhere in the string becomes "***", and later OIDs
     * are not checked.
     */
    private static String replaceSecurityInfo(String str) {
        for (String oid : SECURITY_OIDS) {
            Pattern p = Pattern.compile(oid.replace(".", "\\.") + "(\\.\\d+)+ = (.*?)[;\\]]");
            Matcher m = p.matcher(str);
            if (m.find() && (!StringUtils.isEmpty(m.group(GROUP_INDEX).trim()))) {
                return str.replace(m.group(GROUP_INDEX), "***");
            }
        }
        return str;
    }

    /**
     * 根据SnmpProtocolPara创建snmp v3对象
     *
     * @param snmpPara SNMP协议配置信息
     * @param snmp     SNMP配置信息
     */
    private static void createSnmpv3(SnmpProtocolPara snmpPara, Snmp snmp) {
        // Runs only for v3; other versions use the community already set on the target.
        if (snmpPara.getVersionID() == EnumSnmpVersion.SNMP_VERSION_V3) {

            OID authProtocol = null;
            OID privProtocol = null;
            OctetString authPassphrase = null;
            OctetString encryptPassphrase = null;
            // 鉴权协议
            if (snmpPara.getAuthProtocal() != null) {
                // The auth setting is matched by its string form. An unknown name is logged and
                // leaves authProtocol null, so the user is created without authentication.
                if ("HMAC_MD5".equals(snmpPara.getAuthProtocal().toString())) {
                    authProtocol = AuthMD5.ID;

                } else if ("HMAC_SHA".equals(snmpPara.getAuthProtocal().toString())) {
                    authProtocol = AuthSHA.ID;

                } else if ("SHA2_512".equals(snmpPara.getAuthProtocal().toString())) {
                    authProtocol = AuthHMAC384SHA512.ID;

                } else if ("SHA2_384".equals(snmpPara.getAuthProtocal().toString())) {
                    authProtocol = AuthHMAC256SHA384.ID;

                } else if ("SHA2_256".equals(snmpPara.getAuthProtocal().toString())) {
                    authProtocol = AuthHMAC192SHA256.ID;

                } else {
                    if (LOGGER.isErrorEnabled()) {
                        LOGGER.error("unsupported authProtocol is: " + snmpPara.getAuthProtocal().toString());
                    }
                }
            }

            // 加密协议
            privProtocol = getOid(snmpPara);


            // 用户
            OctetString securityName = new OctetString(snmpPara.getSecureUserName());

            // 鉴权密码
            if (snmpPara.getAuthPassword() != null) {
                authPassphrase = new OctetString(decryptWithNoException(snmpPara.getAuthPassword()));
            }

            // 加密秘钥
            if (snmpPara.getEncryptPassword() != null) {
                encryptPassphrase = new OctetString(decryptWithNoException(snmpPara.getEncryptPassword()));
            }

            // Each session gets a fresh local engine ID and a USM with engine boots 0 that holds
            // only this one user.
            byte[] localEngineID = MPv3.createLocalEngineID();
            ((MPv3) snmp.getMessageProcessingModel(MessageProcessingModel.MPv3)).setLocalEngineID(localEngineID);
            USM usm = new USM(SecurityProtocols.getInstance(), new OctetString(localEngineID), 0);
            MessageProcessingModel oldModel =
                    snmp.getMessageDispatcher().getMessageProcessingModel(MessageProcessingModel.MPv3);
            // The existing MPv3 model is removed before the new one is added, so the dispatcher
            // keeps a single v3 model tied to the new USM.
            if (oldModel != null) {
                snmp.getMessageDispatcher().removeMessageProcessingModel(oldModel);
            }

            // A null protocol or passphrase leaves that part (authentication or privacy) unused
            // for this user.
            UsmUser usmUser = new UsmUser(securityName, authProtocol, authPassphrase, privProtocol, encryptPassphrase);

            usm.addUser(securityName, usmUser);
            snmp.getMessageDispatcher().addMessageProcessingModel(new MPv3(usm));
        }
    }

    /**
     * Maps the configured encryption to a snmp4j privacy OID; null or an unlisted value gives
     * null, meaning no privacy.
     */
    private static OID getOid(SnmpProtocolPara snmpPara) {

        OID privProtocol = null;
        if (snmpPara.getEncryptProtocal() != null) {
            switch (snmpPara.getEncryptProtocal()){
                case AES128: privProtocol = PrivAES128.ID;
                    break;
                case AES192: privProtocol = PrivAES192.ID;
                    break;
                case AES256: privProtocol = PrivAES256.ID;
                    break;
                case DES3: privProtocol = Priv3DES.ID;
                    break;
                case DES56: privProtocol = PrivDES.ID;
                    break;
                default:break;
            }
        }
        return privProtocol;
    }

    /**
     * Delegates to SqmSecurityUtils; createTarget turns a null result into an empty community.
     */
    private static String decryptWithNoException(String input) {
        return SqmSecurityUtils.decryptWithNoException(input);
    }

    /**
     * <pre>创建SNMP会话</pre>
     *
     * @param mapping Snmp协议适配器
     * @return SNMP组件
     */
    public static Snmp createSnmp(TransportMapping<?> mapping) {
        // The session takes the given transport; closing the session closes the transport too.
        return new Snmp(mapping);
    }

    /**
     * 表格查询结果处理器
     */
    private abstract static class Handler {
        abstract void handle(List<TableEvent> events);
    }

}
