/*
 * Decides whether a network element is a non-gateway NE or uses the QX protocol, and builds its
 * connection settings. isNGNE, getGNGEConfig and getDevCommParam each look up the element's
 * inventory record by uuid, take the numeric NE id from its dsrcResID, and post it to the
 * communication-parameter REST service, using only the first entry of devCommList. The isNGNE
 * result for each element is cached for five minutes after last access. extractGNGEConfig and
 * isQxProtocol work instead on the communication parameters already attached to the
 * NetworkElement.
 */
package com.huawei.sqm.collector.snmp.qx;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.sqm.network.inventory.NetworkElement;
import com.huawei.sqm.network.inventory.NonGatewayNEConfig;
import com.huawei.sqm.platform.ems.U2KInfoUtil;
import com.huawei.sqm.util.U2kInvUtils;
import com.sqm.cbb.common.api.RestSender;
import com.utraffic.cbb.ems.adapter.model.EmsInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.IteratorUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Non-Gateway NE related utils
 *
 */
public final class NGNEUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(NGNEUtils.class);

    private static final int TWO = 2;
    private static final int FIVE = 5;

    /**
     * Keyed by element uuid; an entry expires five minutes after it was last read, and a miss
     * calls the REST-based isNGNE(String).
     */
    private static final LoadingCache<String, Boolean> NGNE_FLAG = CacheBuilder.newBuilder()
            .expireAfterAccess(FIVE, TimeUnit.MINUTES).build(new CacheLoader<String, Boolean>() {
                @Override
                public Boolean load(String neId) {
                    return NGNEUtils.isNGNE(neId);
                }
            });

    private NGNEUtils() {
    }

    public static boolean isNGNE(NetworkElement ne) {
        if (ne == null) {
            return false;
        }
        try {
            // Within the cache window, repeated checks for the same uuid make no inventory or REST
            // calls.
            return NGNE_FLAG.get(ne.getUuid());
        } catch (ExecutionException e) {
            LOGGER.error("get NGNE FLAG error {}", ne.getUuid(), e);
        }

        return false;
    }

    /**
     * check whether the element is NGNE
     *
     * @param neId uuid of element
     * @return true if element is NGNE
     */
    public static boolean isNGNE(String neId) {
        // Only the first inventory record is used when several match.
        List<Map<String, Object>> results = getGPInv(neId);
        if (results.isEmpty()) {
            LOGGER.warn("can not find ne according to uuid {}", neId);
            return false;
        }

        // For "NE=34048531,E1Tp=4P1D19,Lo=E1" this yields "34048531".
        String dsrcResID = getNETopoId((String) results.get(0).get("dsrcResID"));
        Map<String, Object> param = new HashMap<>();
        param.put("nelist", Arrays.asList(dsrcResID));

        final String getcommunicationspara =
                "/rest/emvpndriverservice/a36627dd-a5bd-f9b7-bc8b-bb9f45ec846f/v1/commpara/getcommunicationspara";

        try {
            JsonNode resultNode = RestSender.postParamWithBody(getcommunicationspara, param, JsonNode.class);
            List<JsonNode> devCommList = IteratorUtils.toList(resultNode.get("devCommList").elements());
            if (CollectionUtils.isEmpty(devCommList)) {
                LOGGER.error("call NGNE interface, communicationParamList is empty,  uuid:{}", neId);
                return false;
            }

            // if the element is not a gateway element, return true
            return !devCommList.get(0).get("isGateway").asBoolean();
        } catch (ServiceException e) {
            LOGGER.error("call NGNE interface failed , uuid is {}", neId, e);
        }

        // A failed REST call counts as not NGNE and, through the cache, is remembered for up to
        // five minutes.
        return false;
    }

    /**
     * get ngne config
     *
     * @param ne ne element
     * @return NGNE config
     */
    public static NonGatewayNEConfig getGNGEConfig(NetworkElement ne) {
        // Returns null when ne is null, its inventory record is missing, the service call fails,
        // or it reports a gateway without devProtocol.
        NonGatewayNEConfig config = null;
        if (ne == null) {
            return config;
        }

        List<Map<String, Object>> results = getGPInv(ne.getUuid());
        if (results.isEmpty()) {
            LOGGER.warn("can not find ne according to uuid {}", ne.getUuid());
            return config;
        }

        String dsrcResID = getNETopoId((String) results.get(0).get("dsrcResID"));
        Map<String, Object> param = new HashMap<>();
        param.put("nelist", Arrays.asList(dsrcResID));

        final String getcommunicationspara =
                "/rest/emvpndriverservice/a36627dd-a5bd-f9b7-bc8b-bb9f45ec846f/v1/commpara/getcommunicationspara";

        try {
            JsonNode resultNode = RestSender.postParamWithBody(getcommunicationspara, param, JsonNode.class);
            List<JsonNode> devCommList = IteratorUtils.toList(resultNode.get("devCommList").elements());
            if (CollectionUtils.isEmpty(devCommList)) {
                LOGGER.error("fail to find ne according the uuid:{}", ne.getUuid());
                // Caught just below, so an empty list makes the method return null.
                throw new ServiceException(String.format("fail to find ne according the uuid:%s", ne.getUuid()));
            }
            JsonNode devComm = devCommList.get(0);
            // Builds a config only for a non-gateway element, or a gateway whose devProtocol is
            // true, which matches the isQxProtocol rule.
            if (devCommList.get(0).get("isGateway").asBoolean() && !devComm.get("devProtocol").asBoolean()) {
                return config;
            }
            // The fields come from the element's own communication parameters, not from the
            // devComm just fetched.
            config = NGNEUtils.extractGNGEConfig(ne);
        } catch (ServiceException e) {
            LOGGER.error("failed to get ngne config");
        }
        return config;
    }

    /**
     * get DevCommParam
     *
     * @return dev comm param
     */
    public static JsonNode getDevCommParam(NetworkElement element) {
        // element must not be null; its uuid is read without a check.
        List<Map<String, Object>> results = getGPInv(element.getUuid());
        if (results.isEmpty()) {
            LOGGER.warn("can not find ne according to uuid {}", element.getUuid());
            return null;
        }
        Map<String, Object> param = new HashMap<>();
        String dsrcResID = getNETopoId((String) results.get(0).get("dsrcResID"));
        param.put("nelist", Arrays.asList(dsrcResID));
        // Returns null when the list is empty or the call fails, otherwise the first devCommList
        // entry.
        return requestCommounicationParam(param, element.getUuid());
    }


    /**
     * call interface and get comm param
     *
     * @param param   param
     * @param neUuid  neUuid
     * @return pojo
     */
    private static JsonNode requestCommounicationParam(Map<String, Object> param, String neUuid) {
        final String url =
                "/rest/emvpndriverservice/a36627dd-a5bd-f9b7-bc8b-bb9f45ec846f/v1/commpara/getcommunicationspara";
        try {
            JsonNode resultNode = RestSender.postParamWithBody(url, param, JsonNode.class);
            List<JsonNode> neConfig = IteratorUtils.toList(resultNode.get("devCommList").elements());

            if (CollectionUtils.isEmpty(neConfig)) {
                LOGGER.error("fail to find ne according the uuid:{}", neUuid);
                return null;
            }
            return neConfig.get(0);
        } catch (ServiceException e) {
            LOGGER.error("failed to get ngne config");
        }
        return null;
    }

    /**
     * extract ne config
     *
     * @param ne ne
     * @return ne config
     */
    public static NonGatewayNEConfig extractGNGEConfig(NetworkElement ne) {
        // Expects ne to carry its communication parameter node; each field below is read from it.
        JsonNode devComm = ne.getCommunicationParam();
        NonGatewayNEConfig config = new NonGatewayNEConfig();

        // Marked effected before any field is read, so a partly filled config is still returned as
        // effected.
        config.setEffected(true);
        config.setNeId(ne.getUuid());
        try {
            // getString throws on the first missing key, so fields after it stay unset while
            // earlier ones are kept.
            config.setNeName(getString(devComm, "strNeName"));
            config.setNePhysicalId(getString(devComm, "neID"));
            config.setNeTopoId(getString(devComm, "devID"));
            config.setGatewayNEPhysicalId(getString(devComm, "gnePhyID"));
            config.setGatewayNETopoId(getString(devComm, "gatewayDevID"));
            config.setIp(getString(devComm, "strGatewayIP"));
            // A non-numeric ipPort throws NumberFormatException, which is not caught here and
            // leaves the method.
            config.setPort(Integer.parseInt(getString(devComm, "ipPort")));
            config.setUserName(getString(devComm, "strUserName"));
            config.setPassword(getString(devComm, "strPassword"));
            config.setStrTP4Address(getString(devComm, "strSSLPath"));
        } catch (ServiceException e) {
            LOGGER.error("dev communication param error!");
        }
        return config;
    }

    /**
     * getGPInv
     *
     * @param neId ne uuid
     * @return inventory records of the ne
     */
    private static List<Map<String, Object>> getGPInv(String neId) {
        Map<String, Object> para = new HashMap<>();
        para.put("uuid", Arrays.asList(neId));
        // Queries objects of type NE and asks only for the uuid and dsrcResID fields.
        return U2kInvUtils.getGPInvFromU2000("NE", "uuid,dsrcResID", para);
    }

    /**
     * get string from json node
     *
     * @param node json node
     * @return attribute value as string
     * @throws ServiceException if the attribute is missing
     */
    private static String getString(JsonNode node, String key) throws ServiceException {
        Object value = node.get(key);
        if (value == null) {
            throw new ServiceException("the attribute value is null, attribute name is {}", key);
        }
        // A TextNode is unwrapped so "abc" comes back without quotes; other nodes use toString, so
        // a number node 8080 gives "8080".
        if (value instanceof TextNode) {
            value = ((TextNode) value).textValue();
        }
        return value.toString();
    }

    /**
     * get ems ip
     *
     * @return String
     */
    public static String getEmsIP() {
        EmsInfo ems = U2KInfoUtil.getU2KServiceItem();
        if (ems == null || ems.getEmsIPList() == null) {
            return null;
        }
        // Only the first entry of the comma-separated list is returned, so "a,b" gives "a".
        return ems.getEmsIPList().split(",")[0];
    }

    public static boolean isQxProtocol(NetworkElement ne) {
        // A task by address alone has no NE and so no QX parameters.
        if (ne == null) {
            return false;
        }
        JsonNode communicationParam = ne.getCommunicationParam();
        // A Jackson null node reports its text as "null", so this also catches JSON null stored as
        // the parameter.
        if (communicationParam == null || communicationParam.asText().equals("null")) {
            return false;
        }
        // True for every non-gateway element; a gateway qualifies only when devProtocol is true.
        if (!communicationParam.get("isGateway").asBoolean()) {
            return true;
        }

        if (communicationParam.get("isGateway").asBoolean() && communicationParam.get("devProtocol").asBoolean()) {
            return true;
        }
        return false;
    }


    /**
     * get ne topo id from dsrcResID
     *
     * @param dsrcResID format:NE=34048531,E1Tp=4P1D19,Lo=E1
     * @return 34048531
     */
    private static String getNETopoId(String dsrcResID) {
        if (dsrcResID == null) {
            return null;
        }
        // Finds the first "NE=" followed by digits; "NE=" with no digits yields an empty string,
        // and no match yields null.
        Pattern neResIdPattern = Pattern.compile("(NE=)([0-9]*)");
        final Matcher m = neResIdPattern.matcher(dsrcResID);
        if (m.find()) {
            return m.group(2).trim();
        }
        return null;
    }
}
