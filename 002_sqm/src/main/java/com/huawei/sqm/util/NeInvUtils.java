/*
 * Reads network element and interface inventory through CommonInvUtils and turns the returned
 * attribute maps into NetworkElement, NeInterface or plain map results. Each inventory query
 * searches the data sources listed by U2kInvUtils.getAllU2AServiceItem with NE_SCAN appended. SNMP
 * settings for an NE come from a second step: the NE's dsrcResID is looked up and posted to the
 * commuparam REST endpoint. The response is then filtered by the valid* checks, has its SNMPv3
 * encrypt protocol codes remapped, and is converted to a SnmpProtocolPara. The class only has
 * static methods, so the logger and constants are the only shared state.
 */
package com.huawei.sqm.util;

import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.sqm.SqmException;
import com.huawei.sqm.common.IPAddress;
import com.huawei.sqm.network.inventory.EnumSnmpAuthProtocal;
import com.huawei.sqm.network.inventory.EnumSnmpPrivProtocol;
import com.huawei.sqm.network.inventory.EnumSnmpSecLevel;
import com.huawei.sqm.network.inventory.EnumSnmpVersion;
import com.huawei.sqm.network.inventory.NeInterface;
import com.huawei.sqm.network.inventory.NetworkElement;
import com.huawei.sqm.network.inventory.SnmpProtocolPara;
import com.utraffic.cbb.common.util.LogUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Equipment inventory
 */
public final class NeInvUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(NeInvUtils.class);
    private static final String COMMONPARA_VERSION = "version";
    private static final String COMMONPARA_PORT = "port_number";
    private static final String COMMONPARA_REPEAT_TIME = "repeat_time";
    private static final String COMMONPARA_OVERTIME = "overtime";
    private static final String COMMONPARA_SAFEUSER = "safe_user";
    private static final String COMMONPARA_SAFE_LEVEL = "safe_level";
    private static final String COMMONPARA_CERTF_PROTCL = "certf_protcl";
    private static final String COMMONPARA_CERTF_WD = "certf_passwd";
    private static final String COMMONPARA_ENCRYPT_PROTCL = "encrypt_protcl";
    private static final String COMMONPARA_ENCRYPT_WD = "encrypt_passwd";
    private static final String COMMONPARA_COMMUNITY_RD = "community_rd";
    private static final String COMMONPARA_COMMUNITY_WR = "community_wr";
    private static final int SIZE_PER_PAGE = 3000;
    private static final String SHOW_NAME = "showName";
    private static final String IP_ADDRESS = "ipAddress";
    private static final String IP_ADDRESS_V6 = "ipv6Address";
    private static final String IF_INDEX = "ifIndex";
    /**
     * Data source id appended after the service items in each query's dsrc list.
     */
    private static final String NE_SCAN = "NEScan";
    /**
     * Maximum number of uuids per NE query in getNeAndSnmpPara; the id collection is split into
     * chunks of this size.
     */
    private static final int NUMPERPAGE = 200;
    /**
     * Timeout handed to RestfulOptions for the commuparam POST.
     */
    private static final int REST_TIMEOUT = 900000;

    /**
     * Private constructor, since the class is used only through its static methods.
     */
    private NeInvUtils() {
    }


    /**
     * get entity of single resource
     *
     * @param type                 resource
     * @param filter               filter KV
     * @param attrs                return list of properties
     * @param keyPrompt            return map KV
     * @return Map
     */
    public static Map<String, Map<String, Object>> getInvsByKeyPromptWithException(String type, Map<String, Object> filter, String attrs,
            String keyPrompt) {
        // The query covers every service item data source plus NE_SCAN.
        List<String> dsrcIdList = U2kInvUtils.getAllU2AServiceItem();
        dsrcIdList.add(NE_SCAN);
        List<Map<String,Object>> invs = CommonInvUtils.getGPInv(type, attrs, filter, dsrcIdList);
        // An empty result is an error here, unlike the plain getGPInv callers below; the message
        // carries the type and the filter rendered as JSON.
        if (CollectionUtils.isEmpty(invs)) {
            throw new SqmException(MessageFormat.format("Information is illegal about {0}, filter is {1} !", type,
                    com.utraffic.cbb.common.util.JsonUtil.toJson(filter)));
        }

        List<Map<String, Object>> list = SQMCastUtils.castObject(invs);
        // Rows are keyed by the toString of their keyPrompt attribute, so each row must carry that
        // attribute; when two rows share a key, the later row replaces the earlier one.
        Map<String, Map<String, Object>> map = new HashMap<>(list.size());
        list.stream().forEach(ele -> {
            map.put(ele.get(keyPrompt).toString(), ele);
        });
        return map;
    }

    /**
     * Gets L3VPN infos by the specific conditions
     *
     * @param commonuuid resource object
     * @return map
     */
    public static Map<String, String> getL3vpnByUuidWithException(String commonuuid) throws ServiceException {
        Map<String, Object> queryParam = new HashMap<>();
        queryParam.put("commonuuid", commonuuid);
        List<String> dsrcIdList = U2kInvUtils.getAllU2AServiceItem();
        dsrcIdList.add(NE_SCAN);
        // Only the first non-null row is used; when no row is found the returned map is empty.
        List<Map<String, Object>> invs = CommonInvUtils.getGPInvWithException("L3VPNService", "showName,commonuuid", queryParam, dsrcIdList);
        Map<String, String> info = new HashMap<>();
        for (Map<String, Object> inv : invs) {
            if (inv == null) {
                continue;
            }
            // The uuid is read from res_ins_id, not from the commonuuid that was used as the
            // filter.
            String uuid = (String) inv.get("res_ins_id");
            String showName = (String) inv.get(SHOW_NAME);
            info.put("uuid", uuid);
            info.put("showName", showName);
            break;
        }
        return info;
    }

    /**
     * Gets ne infos by uuid
     *
     * @param commonuuid resource uuid
     * @return NetworkElement
     */
    public static NetworkElement getNeByUuidWithException(String commonuuid) throws ServiceException {
        Map<String, Object> queryParam = new HashMap<>();
        queryParam.put("commonuuid", commonuuid);
        List<String> dsrcIdList = U2kInvUtils.getAllU2AServiceItem();
        dsrcIdList.add(NE_SCAN);
        List<Map<String, Object>> invs = CommonInvUtils.getGPInvWithException("NE",
                "showName,osVersion,uuid,productVersion,ipAddress,productName,dsrcResID,commonuuid", queryParam, dsrcIdList);
        // Stays null when the query yields no non-null row.
        NetworkElement ne = null;
        for (Map<String, Object> inv : invs) {
            if (inv == null) {
                continue;
            }
            String uuid = (String) inv.get("uuid");
            ne = new NetworkElement();
            ne.setName((String) inv.get(SHOW_NAME));
            ne.setOsVersion((String) inv.get("osVersion"));
            ne.setUuid(uuid);
            ne.setProductVersion((String) inv.get("productVersion"));
            ne.setSystemIp(IPAddress.valueOf((String) inv.get(IP_ADDRESS)));
            ne.setProductType((String) inv.get("productName"));
            // Each NE built here triggers a second inventory query and a REST call for its SNMP
            // settings; getSnmpProtocolByNeid never returns null, so the field is always set.
            ne.setSnmpProtocolPara(getSnmpProtocolByNeid(uuid));
            break;
        }
        return ne;
    }


    /**
     * get logic interface
     *
     * @param deviceID device ID
     * @param ifName   interface name
     * @return NeInterface
     */
    public static NeInterface getIPInterfaceByNameWithException(String deviceID, String ifName) throws ServiceException {
        Map<String, Object> queryParam = new HashMap<>();
        // devID is matched against a one-element list, and showName against the exact interface
        // name.
        queryParam.put("devID", Arrays.asList(deviceID));
        queryParam.put(SHOW_NAME, ifName);
        List<String> dsrcIDList = U2kInvUtils.getAllU2AServiceItem();
        dsrcIDList.add(NE_SCAN);
        List<Map<String, Object>> invs = CommonInvUtils.getGPInvWithException("IPInterface",
                "showName,uuid,ipAddress,vrf,osVersion,productVersion,ifIndex,devID,dsrcResID", queryParam, dsrcIDList);
        NeInterface neInterface = null;
        for (Map<String, Object> inv : invs) {
            // Rows are checked again for an exact showName match; the first match wins and later
            // rows are ignored.
            if (!StringUtils.equals(ifName, Objects.toString(inv.get(SHOW_NAME), ""))) {
                continue;
            }
            neInterface = new NeInterface();
            neInterface.setName((String) inv.get(SHOW_NAME));
            neInterface.setVrf((String) inv.get("vrf"));
            // An absent or empty ipAddress gives a null IP instead of a parse attempt.
            neInterface.setIpAddr(
                    StringUtils.isEmpty(Objects.toString(inv.get(IP_ADDRESS), "")) ? null : IPAddress.valueOf(Objects.toString(inv.get(IP_ADDRESS), "")));
            // ifIndex arrives as a String and is parsed to long; a missing value becomes 0.
            neInterface.setIfIndex(inv.get(IF_INDEX) == null ? 0 : Long.parseLong((String) inv.get(IF_INDEX)));
            break;
        }
        return neInterface;
    }

    /**
     * get IP interface by address,catch exception
     *
     * @param deviceID device ID
     * @param ipAdress IP address
     * @return NeInterface
     */
    public static NeInterface getIPInterfaceByAddress(String deviceID, String ipAdress) {
        // Wraps the throwing variant: a ServiceException is logged and turned into a null result.
        try {
            return getIPInterfaceByAddressWithException(deviceID, ipAdress);
        } catch (ServiceException e) {
            LOGGER.error("get IP Interface failed", e);
            return null;
        }
    }

    /**
     * get IP interface by address,throw exception
     *
     * @param deviceID device ID
     * @param ipAdress IP address
     * @return NeInterface
     */
    public static NeInterface getIPInterfaceByAddressWithException(String deviceID, String ipAdress) throws ServiceException {
        Map<String, Object> queryParam = new HashMap<>();
        queryParam.put("devID", Arrays.asList(deviceID));
        String ipReg = "^(([1-9]\\d?)|(1\\d\\d|2[0-4]\\d)|(25[0-5]))((\\.(([0-9]\\d?)|(1\\d\\d|2[0-4]\\d)|(25[0-5]))){3})((/(\\d|[1-2]\\d|3[0-2]))?)$";
        // Matching text is searched in ipAddress and anything else in ipv6Address; the same
        // attribute name is then used to filter the rows and build the IPAddress.
        String ipName = ipAdress.matches(ipReg) ? IP_ADDRESS : IP_ADDRESS_V6;
        queryParam.put(ipName, ipAdress);
        List<String> dsrcIDList = U2kInvUtils.getAllU2AServiceItem();
        dsrcIDList.add(NE_SCAN);
        List<Map<String, Object>> invs = CommonInvUtils.getGPInvWithException("IPInterface",
                "showName,uuid,ipAddress,ipv6Address,vrf,osVersion,productVersion,ifIndex,devID,dsrcResID", queryParam, dsrcIDList);
        NeInterface neInterface = null;
        for (Map<String, Object> inv : invs) {
            // Only a row whose address equals the input text exactly is taken, and the first such
            // row wins.
            if (!StringUtils.equals(ipAdress, (String) inv.get(ipName))) {
                continue;
            }
            neInterface = new NeInterface();
            neInterface.setName((String) inv.get(SHOW_NAME));
            neInterface.setVrf((String) inv.get("vrf"));
            neInterface.setIpAddr(IPAddress.valueOf((String) inv.get(ipName)));
            neInterface.setIfIndex(inv.get(IF_INDEX) == null ? 0 : Long.parseLong((String) inv.get(IF_INDEX)));
            break;
        }
        return neInterface;
    }

    /**
     * Get ne info and snmp params. This method only gets 1 piece.
     *
     * @param id        ne uuid
     * @param isNeedSnmp whether to query the snmp params
     * @return NetworkElement
     */
    public static NetworkElement getNeAndSnmpPara(String id, boolean isNeedSnmp) {
        // Delegates to the batch variant; returns null when no NE was found.
        List<NetworkElement> nes = getNeAndSnmpPara(Collections.singletonList(id), isNeedSnmp);
        return CollectionUtils.isEmpty(nes) ? null : nes.get(0);
    }

    /**
     * Get ne info and snmp params. This method gets many pieces.
     *
     * @param ids        ne uuids
     * @param isNeedSnmp whether to query the snmp params
     * @return List
     */
    public static List<NetworkElement> getNeAndSnmpPara(Collection<String> ids, boolean isNeedSnmp) {
        // A null or empty id collection returns an empty list without querying.
        if (CollectionUtils.isEmpty(ids)) {
            return Collections.emptyList();
        }
        Map<String, Object> queryParam = new HashMap<>();
        List<String> dsrcIDList = U2kInvUtils.getAllU2AServiceItem();
        dsrcIDList.add(NE_SCAN);
        List<Map<String, Object>> invs = new ArrayList<>();
        // Ids are split into chunks of NUMPERPAGE, e.g. 450 ids give three queries of 200, 200 and
        // 50 uuids. The same queryParam map is reused, with its uuid entry replaced for each
        // chunk.
        List<List<String>> idList = ListUtils.partition(new ArrayList<>(ids), NUMPERPAGE);
        for (List<String> subIds : idList) {
            queryParam.put("uuid", subIds);
            List<Map<String, Object>> subInvs = CommonInvUtils.getGPInv("NE",
                    "showName,osVersion,uuid,productVersion,ipAddress,productName,dsrcResID", queryParam, dsrcIDList);
            // Rows from all chunks are collected before any NE is built.
            invs.addAll(subInvs);
        }

        // Rows are merged by uuid, so an NE returned more than once yields one NetworkElement
        // built from its first row.
        Map<String, NetworkElement> nes = new HashMap<>(invs.size());
        for (Map<String, Object> inv : invs) {
            String uuid = (String) inv.get("uuid");
            NetworkElement ne = nes.get(uuid);
            if (ne == null) {
                ne = new NetworkElement();
                ne.setName((String) inv.get(SHOW_NAME));
                ne.setOsVersion((String) inv.get("osVersion"));
                ne.setUuid(uuid);
                ne.setProductVersion((String) inv.get("productVersion"));
                ne.setSystemIp(IPAddress.valueOf((String) inv.get(IP_ADDRESS)));
                ne.setProductType((String) inv.get("productName"));
                // With isNeedSnmp false no SNMP lookup is made and the field stays null.
                ne.setSnmpProtocolPara(isNeedSnmp ? getSnmpProtocolByNeid(uuid) : null);
                nes.put(uuid, ne);
            } else {
                // A repeated row only fills in SNMP settings when the earlier row left them unset.
                if (ne.getSnmpProtocolPara() == null) {
                    ne.setSnmpProtocolPara(isNeedSnmp ? getSnmpProtocolByNeid(uuid) : null);
                }
            }

        }

        // The result follows HashMap order, not the order of the input ids.
        return new ArrayList<>(nes.values());
    }

    /**
     * get snmp from u2000
     *
     * @param neId ne id
     * @return SnmpProtocolPara
     */
    private static SnmpProtocolPara getSnmpProtocolByNeid(String neId) {
        // Falls back to an empty SnmpProtocolPara when the lookup gives nothing, so callers never
        // receive null.
        SnmpProtocolPara snmp = getSnmpProtocolParaFromU2000(neId);
        if(snmp != null){
            return snmp;
        }

        return new SnmpProtocolPara();
    }

    private static SnmpProtocolPara getSnmpProtocolParaFromU2000(String neId){
        LOGGER.warn("start get snmp from u2000,neId:{}",neId);

        Map<String, Object> filter = new HashMap<>();
        filter.put("uuid", neId);
        // This lookup filters on the NE uuid alone, without a dsrc list, to find the NE's
        // dsrcResID.
        List<Map<String, Object>> rsp = CommonInvUtils.getGPInv("NE","showName,osVersion,uuid,productVersion,ipAddress,productName,dsrcResID",filter);
        if(isRspEmpty(neId, rsp)){
            return null;
        }

        // Only the first row's dsrcResID is sent as the resource id of the request.
        String fdn = (String)rsp.get(0).get("dsrcResID");
        if(fdn == null){
            LOGGER.warn("dsrcResID is null for ne:{}", neId);
            return null;
        }

        EMSNECommReq req  = new EMSNECommReq();
        req.setResourceID(Arrays.asList(fdn));

        EMSNECommRsp emsNECommRsp = null;
        RestfulOptions restfulOptions = new RestfulOptions();
        // The options set the body size to Integer.MAX_VALUE.
        restfulOptions.setBodySize(Integer.MAX_VALUE);
        restfulOptions.setRestTimeout(REST_TIMEOUT);
        RestAdapter restAdapter = new RestAdapter(RestfulBackendProxy.getRestful());
        RestfulParametes restfulParametes = new RestfulParametes();
        // The JSON headers and body must be set before the POST.
        setParam(req, restfulParametes);
        try {
            RestfulResponse restfulResponse =
                    restAdapter.post("/rest/agentintegrateservice/v1/em/resource/commuparam", restfulParametes, restfulOptions);
            // Only a 200 status with non-empty content is parsed. Any other status, or a
            // ServiceException or IllegalArgumentException, leaves the response null and the
            // lookup returns null.
            if (restfulResponse.getStatus() == 200) {
                String repJson = restfulResponse.getResponseContent();
                if (!StringUtils.isEmpty(repJson)) {
                    emsNECommRsp = com.utraffic.cbb.common.util.JsonUtil.fromJson(repJson, EMSNECommRsp.class);
                }
            }
        } catch (ServiceException | IllegalArgumentException e) {
            LOGGER.error("query commuparam error", e);
        }
        if(emsNECommRsp == null){
            LOGGER.warn("emsNECommRsp is null for ne:{}",neId);
            return null;
        }

        // Order matters here: invalid entries are removed first, then the SNMPv3 encrypt protocol
        // codes are remapped, and then an entry is converted.
        validEMSNECommParamRspData(emsNECommRsp);
        changeSNMPv3EncryptPro(emsNECommRsp);
        SnmpProtocolPara snmp = getSnmp(neId, emsNECommRsp);
        if(snmp !=null){
            return snmp;
        }

        return null;
    }

    private static void setParam(EMSNECommReq req, RestfulParametes restfulParametes) {
        // The request is sent as JSON and JSON is asked for in return.
        restfulParametes.putHttpContextHeader("content-type", "application/json");
        restfulParametes.putHttpContextHeader("accept", "application/json");
        restfulParametes.setRawData(com.utraffic.cbb.common.util.JsonUtil.toJson(req));
    }

    private static boolean isRspEmpty(String neId, List<Map<String, Object>> rsp) {
        // A null or empty row list counts as no match and is logged.
        if(CollectionUtils.isEmpty(rsp)){
            LOGGER.warn("dsrcResID is null for ne:{}", neId);
            return true;
        }
        return false;
    }

    private static SnmpProtocolPara getSnmp(String neId,EMSNECommRsp emsNECommRsp){
        // Entries are tried in list order. The first entry carrying SNMPv3 is converted as v3,
        // otherwise one carrying SNMPv2 is converted as v2c. A null list yields null.
        for(NECommParam neCommParam : CollectionUtils.emptyIfNull(emsNECommRsp.getNeCommParamList())){
            SNMPv3CommParam snmpV3 = neCommParam.getSnmPv3CommParam();
            if(snmpV3 !=null){
                LOGGER.warn("get snmpV3 from u2000, ne:{}",neId);
                return convet2V3(snmpV3);
            }

            SNMPv2CommParam snmpV2 = neCommParam.getSnmPv2CommParam();
            if(snmpV2 !=null){
                LOGGER.warn("get snmpV2 from u2000, ne:{}",neId);
                return convert2V2(snmpV2);
            }

            LOGGER.warn("snmp is null for ne:{}",neId);

        }
        return null;
    }

    /**
     * Numeric fields arrive as strings and go through Integer.parseInt, which throws
     * NumberFormatException on null or non-numeric text.
     */
    private static SnmpProtocolPara convert2V2(SNMPv2CommParam snmpV2) {
        SnmpProtocolPara param = new SnmpProtocolPara();
        // A null input gives an empty parameter object.
        if (snmpV2 == null) {
            return param;
        }

        param.setPort(Integer.parseInt(snmpV2.getPort()));
        param.setRetryTimes(Integer.parseInt(snmpV2.getRetryTimes()));
        param.setTimeOut(Integer.parseInt(snmpV2.getTimeOut()));
        param.setVersionID(EnumSnmpVersion.SNMP_VERSION_V2C);

        // Both community strings go through deAndEnCodeKeyWorld, so the stored values are the
        // output of encrypt with the common_shared key.
        param.setGetCommunity(String.valueOf(deAndEnCodeKeyWorld(snmpV2.getReadCommunity().toCharArray())));
        param.setSetCommunity(String.valueOf(deAndEnCodeKeyWorld(snmpV2.getWriteCommunity().toCharArray())));

        return param;
    }

    private static SnmpProtocolPara convet2V3(SNMPv3CommParam snmpV3) {
        SnmpProtocolPara param = new SnmpProtocolPara();
        // Port, retry times and timeout are parsed from strings, as in convert2V2.
        param.setPort(Integer.parseInt(snmpV3.getPort()));
        param.setRetryTimes(Integer.parseInt(snmpV3.getRetryTimes()));
        param.setTimeOut(Integer.parseInt(snmpV3.getTimeOut()));
        param.setVersionID(EnumSnmpVersion.SNMP_VERSION_V3);
        param.setSecureUserName(snmpV3.getSecureUserName());
        //不导入类型默认给三
        String level = "3";
        String securityLevel = snmpV3.getSecurityLevel();
        if (securityLevel != null) {
            if ("NO_AUTH_NO_PRIV".equals(securityLevel)) {
                level = "1";
            } else if ("AUTH_NO_PRIV".equals(securityLevel)) {
                level = "2";
            } else if ("AUTH_PRIV".equals(securityLevel)) {
                level = "3";
            }
        }
        param.setSecurityLevel(EnumSnmpSecLevel.valueOf(Integer.parseInt(level)));
        String authProtocal = snmpV3.getAuthProtocal();
        if (authProtocal != null) {
            // The auth protocol code is parsed as an integer and passed to the enum; a missing
            // code leaves the field unset.
            param.setAuthProtocal(EnumSnmpAuthProtocal.valueOf(Integer.parseInt(authProtocal)));
        }
        param.setAuthPassword(snmpV3.getAuthPassword());
        String encryptProtocal = snmpV3.getEncryptProtocal();
        if (encryptProtocal != null) {
            // The code read here is the one already rewritten by changeSNMPv3EncryptPro.
            param.setEncryptProtocal(EnumSnmpPrivProtocol.valueOf(Integer.parseInt(encryptProtocal)));
        }
        param.setEncryptPassword(snmpV3.getEncryptPassword());
        return param;
    }

    /**
     * If decryption yields nothing, the original chars are encrypted; otherwise the decrypted
     * chars are re-encrypted. A CipherException in decryption also gives an empty array and so
     * leads to the first case. Either way, the result comes from encCodeKeyWorld.
     */
    private static char[] deAndEnCodeKeyWorld(char[] keyWorld) {
        // A copy is decrypted because deCodeKeyWorld zeroes its argument, and the original chars
        // are still needed when decryption gives nothing.
        char[] res = deCodeKeyWorld(Arrays.copyOfRange(keyWorld, 0, keyWorld.length));
        if (res == null || res.length == 0) {
            return encCodeKeyWorld(keyWorld);
        } else {
            return encCodeKeyWorld(res);
        }
    }

    /**
     * On success the input array is overwritten with zeros. On a CipherException it is left intact
     * and an empty array is returned.
     */
    private static char[] deCodeKeyWorld(char[] keyWorld) {
        if (keyWorld != null) {
            try {
                char[] result = CipherManager.getInstance().decrypt(keyWorld, KeyType.SHARE, "common_shared");
                for (int i = 0; i < keyWorld.length; i++) {
                    keyWorld[i] = 0;
                }
                return result;
            } catch (CipherException e) {
                LOGGER.error("encode the key world except");
            }
        }
        return new char[0];
    }

    /**
     * Same pattern as deCodeKeyWorld: the input is zeroed after a successful encrypt, and an empty
     * array is returned on a CipherException or null input.
     */
    private static char[] encCodeKeyWorld(char[] keyWorld) {
        if (keyWorld != null) {
            try {
                char[] result = CipherManager.getInstance().encrypt(keyWorld, KeyType.SHARE, "common_shared");
                for (int i = 0; i < keyWorld.length; i++) {
                    keyWorld[i] = 0;
                }
                return result;
            } catch (CipherException e) {
                LOGGER.error("encode the key world except");
            }
        }
        return new char[0];
    }

    /**
     把uportal的sqm的NE的SNMPv3的加密协议进行映射
     */
    private static void changeSNMPv3EncryptPro(EMSNECommRsp emsNECommRsp) {
        // Works in place on the response entries. Each non-empty SNMPv3 encrypt protocol code is
        // rewritten: 2 to 6, 3 to 2, 4 to 3, 20 to 4, 21 to 5, and any other value to 1. Entries
        // without SNMPv3 or without a code are skipped.
        if(org.apache.commons.collections.CollectionUtils.isEmpty(emsNECommRsp.getNeCommParamList())){
            return;
        }
        for (NECommParam neCommParam : emsNECommRsp.getNeCommParamList()) {
            if (null == neCommParam.getSnmPv3CommParam()) {
                continue;
            }

            String encryptProtocal = neCommParam.getSnmPv3CommParam().getEncryptProtocal();
            if (StringUtils.isEmpty(encryptProtocal)) {
                continue;
            }
            // The mapping is applied on every call, so a response must pass through here once,
            // before convet2V3 reads the code; a second pass would remap again, e.g. 3 becomes 2
            // and then 6.
            switch (encryptProtocal) {
                case "2":
                    neCommParam.getSnmPv3CommParam().setEncryptProtocal("6");
                    break;
                case "3":
                    neCommParam.getSnmPv3CommParam().setEncryptProtocal("2");
                    break;
                case "4":
                    neCommParam.getSnmPv3CommParam().setEncryptProtocal("3");
                    break;
                case "20":
                    neCommParam.getSnmPv3CommParam().setEncryptProtocal("4");
                    break;
                case "21":
                    neCommParam.getSnmPv3CommParam().setEncryptProtocal("5");
                    break;
                default:
                    neCommParam.getSnmPv3CommParam().setEncryptProtocal("1");
                    break;
            }

        }
    }

    /**
     * Valid the result, remove the invalid neCommParam.
     *
     * @param emsNECommRsp response holding the NE comm params
     * @return NECommParamRsp
     */
    private static EMSNECommRsp validEMSNECommParamRspData(EMSNECommRsp emsNECommRsp) {
        // Entries failing isValidNECommParam are removed through the iterator, changing the list
        // in place. The same response object is returned.
        if(emsNECommRsp != null && emsNECommRsp.getNeCommParamList() !=null){
            Iterator<NECommParam> it = emsNECommRsp.getNeCommParamList().iterator();
            while (it.hasNext()) {
                NECommParam neCommParam = it.next();
                if (!isValidNECommParam(neCommParam)) {
                    it.remove();
                }
            }
        }

        return emsNECommRsp;
    }

    private static boolean isValidNECommParam(NECommParam neCommParam) {
        // An entry survives only if it is non-null, passes the command-line login check and holds
        // at least one SNMP parameter; the SNMP check also clears the version that is not kept.
        return neCommParam != null && validCMDProtocol(neCommParam) && validSNMPProtocol(neCommParam);
    }

    /**
     * 1.valid snmp
     * 2.snmpv3 and snmpv2 choose one
     *
     * @param neCommParam NE protocl identifier param(snmpv2\3,telnet,ssh)
     * @return boolen
     */
    private static boolean validSNMPProtocol(NECommParam neCommParam) {
        // SNMPv3 is preferred. When it is present SNMPv2 is cleared, so later steps see only one
        // version per entry.
        if (validSNMPv3CommParamRsp(neCommParam.getSnmPv3CommParam())) {
            // if had snmpv3 ,delete snmpv2
            neCommParam.setSnmPv2CommParam(null);
            return true;
        } else if (validSNMPv2CommParamRsp(neCommParam.getSnmPv2CommParam())) {
            // if had snmpv2, delete snmpv3
            neCommParam.setSnmPv3CommParam(null);
            return true;
        } else {
            LogUtil.getLogger().error("Valid SNMP Protocol CommParam failed, NE's FDN:{}", neCommParam.getResourceID());
            return false;
        }
    }

    /**
     * Valid the Telnet and SSH Protocol
     *
     * @param neCommParam NE protocl identifier param(snmpv2\3,telnet,ssh)
     * @return boolen
     */
    private static boolean validCMDProtocol(NECommParam neCommParam) {
        // Passes when the telnet part is absent or has a password, or when SSH has a password. For
        // example, a telnet part with an empty password and no SSH part fails.
        if (!validTelnetCommParamRsp(neCommParam.getTelnetCommParam()) && !validSSHCommParamRsp(neCommParam.getSshCommParam())) {
            LogUtil.getLogger().error("valid CMD Login Protocol failed, NE's FDN:{}", neCommParam.getResourceID());
            return false;
        }
        return true;
    }

    /**
     * Valid the SNMPv3
     *
     * @param snmPv3CommParam snmpv3 param
     * @return boolen
     */
    private static boolean validSNMPv3CommParamRsp(SNMPv3CommParam snmPv3CommParam) {
        // Only non-null is checked; the fields inside are not inspected.
        if (snmPv3CommParam != null) {
            return  true ;
        } else {
            LogUtil.getLogger().error("Valid SNMPv3 Protocol failed,---------");
            return false;
        }
    }

    /**
     * Valid the SNMPv2
     *
     * @param snmPv2CommParam snmpv2 param
     * @return boolen
     */
    private static boolean validSNMPv2CommParamRsp(SNMPv2CommParam snmPv2CommParam) {
        // As for SNMPv3, presence alone makes SNMPv2 valid.
        if (snmPv2CommParam != null) {
            return true;
        } else {
            LogUtil.getLogger().error("Valid SNMPv2 Protocol failed,---------");
            return false;
        }
    }

    /**
     * Valid the Telnet
     *
     * @param telnetCommParam telnet param
     * @return boolen
     */
    private static boolean validTelnetCommParamRsp(TelnetCommParam telnetCommParam) {
        // An absent telnet part counts as valid, so validCMDProtocol accepts entries that have
        // neither telnet nor SSH only when telnet is null.
        return null == telnetCommParam || StringUtils.isNotEmpty(telnetCommParam.getPassword());
    }

    /**
     * Valid the SSH
     *
     * @param sshCommParam ssh param
     * @return boolen
     */
    private static boolean validSSHCommParamRsp(SSHCommParam sshCommParam) {
        // SSH needs both an object and a non-empty password; a missing SSH part is logged as a
        // failure even when telnet passes.
        if (sshCommParam != null && StringUtils.isNotEmpty(sshCommParam.getPassword())) {
            return true;
        } else {
            LogUtil.getLogger().error("Valid SSH Protocol failed,---------");
            return false;
        }
    }
}
