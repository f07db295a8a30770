/*
 * Runs SNMP get, set and get-bulk operations against a network element by sending them through a
 * REST collector, not a direct SNMP session. Each public operation builds a request PDU with
 * getRequestPdu. It then wraps that PDU with the element's configuration in a QXOperPara, whose
 * stream is the converted form of a full BER SNMP message, and posts it through
 * sendRequest2Collector. SnmpMessageParser.parse turns the reply stream back into a PDU. That PDU
 * becomes SnmpOperResult entries or, for get-bulk, row objects appended to the caller's list. No
 * state is kept between calls.
 */
package com.huawei.sqm.collector.snmp.qx;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.sqm.collector.adaption.snmp.SnmpActionInfo;
import com.huawei.sqm.collector.snmp.Entry;
import com.huawei.sqm.collector.snmp.EnumSnmpExecCode;
import com.huawei.sqm.collector.snmp.SnmpOperResult;
import com.huawei.sqm.collector.snmp.SnmpUtil;
import com.huawei.sqm.collector.snmp.qx.model.ExtendedQxDevInfo;
import com.huawei.sqm.collector.snmp.qx.model.QXOperPara;
import com.huawei.sqm.collector.snmp.qx.model.QXResponse;
import com.huawei.sqm.collector.snmp.qx.model.QXSnmpPara;
import com.huawei.sqm.collector.snmp.qx.model.QxNeInfo;
import com.huawei.sqm.network.inventory.NonGatewayNEConfig;
import com.huawei.sqm.util.SqmSecurityUtils;
import com.utraffic.cbb.common.resthelper.RestfulProxy;
import com.utraffic.cbb.common.util.JsonUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.snmp4j.PDU;
import org.snmp4j.asn1.BER;
import org.snmp4j.asn1.BEROutputStream;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;

public final class SnmpOverQXUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(SnmpOverQXUtil.class);
    /**
     * Zero non-repeaters makes every requested column repeat, which processGetBulkPDU relies on
     * when it cuts the reply into rows of one value per column.
     */
    private static final int GETBULK_NON_REPEATERS = 0;

    /**
     * define GetBulk request max repetitions value
     */
    private static final int GETBULK_MAX_REPETITIONS = 10;

    private static final int ONE_ZERO = 10;

    private SnmpOverQXUtil() {

    }

    /**
     * doget
     */
    public static List<SnmpOperResult> doGet(String targetIp, NonGatewayNEConfig config, SnmpActionInfo act, List<Object> snmpGetResults, Entry... args) throws IOException {
        LOGGER.info("ActionName[{}]  OperateType[{}].", act.getName(), act.getType().toString());
        // With no entries exactly one request is sent, so the list holds max(1, args.length)
        // results in argument order.
        List<SnmpOperResult> execResults = new ArrayList<SnmpOperResult>(10);

        if (args.length == 0) {
            execResults.add(getResult(config, act, null, snmpGetResults, PDU.GET));
        }
        for (Entry entry : args) {
            execResults.add(getResult(config, act, entry, snmpGetResults, PDU.GET));
        }

        return execResults;
    }

    /**
     * Sends one request and maps the reply: a missing reply gives error code -1 with status
     * IOEXCEPTION, otherwise SnmpUtil.createResult reads it. The decoded value is stored on the
     * result and appended to snmpGetResults only when both the list and the reply are non-null,
     * which is how doSet skips collection by passing null.
     */
    private static SnmpOperResult getResult(NonGatewayNEConfig config, SnmpActionInfo act, Entry entry, List<Object> snmpGetResults, int pduType) {
        SnmpOperResult operResult = null;

        PDU pdu = getRequestPdu(act, entry, pduType);
        QXOperPara para = getQXOperPara(config, pdu);
        PDU resultPdu = sendRequest2Collector(para);

        if (resultPdu == null) {
            operResult = new SnmpOperResult();
            operResult.setErrCode(-1);
            operResult.setSuccess(EnumSnmpExecCode.IOEXCEPTION);
        } else {
            operResult = SnmpUtil.createResult(resultPdu);
        }
        if (snmpGetResults != null && resultPdu != null) {
            Object obj = SnmpUtil.readObject(resultPdu, act);
            operResult.setResultObj(obj);
            snmpGetResults.add(obj);
        }
        return operResult;
    }

    /**
     * Cuts a get-bulk reply into rows. With n requested columns, each run of n consecutive
     * bindings must have its i-th OID under the i-th column OID, and SnmpUtil.readObject turns
     * that run into one object. For 2 columns and a 20-binding reply, up to 10 objects are added.
     */
    private static void processGetBulkPDU(SnmpActionInfo act, List<Object> snmpGetResults, PDU resultPdu,
            OID[] columnsOIDs) {
        // 判断snmp运行是否错误
        if (resultPdu.getErrorStatus() != 0) {
            // A non-zero error status adds nothing to snmpGetResults.
            LOGGER.error("NGNE respPDU error is {}", resultPdu.getErrorStatus());
            return;
        }
        Vector<? extends VariableBinding> vbs = resultPdu.getVariableBindings();
        VariableBinding[] curColumns = new VariableBinding[vbs.size()];
        vbs.toArray(curColumns);
        int curIndex = 0;
        int oidSize = columnsOIDs.length;
        boolean valid = true;
        // The loop stops when fewer than n bindings remain, so a partial last row is dropped.
        while (curIndex + oidSize <= curColumns.length) {
            for (int i = 0; i < oidSize; i++) {
                if (!curColumns[curIndex + i].getOid().startsWith(columnsOIDs[i])) {
                    valid = false;
                    break;
                }
            }
            // The first row that leaves any column's subtree marks the end of the table walk; it
            // and all later bindings are ignored.
            if (!valid) {
                return;
            }
            Object obj = SnmpUtil.readObject(Arrays.copyOfRange(curColumns, curIndex, curIndex + oidSize), act);

            curIndex += oidSize;
            snmpGetResults.add(obj);
        }
    }

    /**
     * With no entry, the getbulk type (GETBULK) builds OIDs with an empty index and other types with
     * "0". With an entry, any type other than GET, GETBULK or SET yields null.
     */
    private static PDU getRequestPdu(SnmpActionInfo act, Entry entry, int pduType) {
        PDU pdu = null;
        if (entry == null) {
            if (pduType == PDU.GETBULK) {
                pdu = act.makeGetPdu("");
            } else {
                pdu = act.makeGetPdu("0");
            }
        } else if (pduType == PDU.GET || pduType == PDU.GETBULK) {
            pdu = act.makeGetPdu(entry.getIndex());
        } else if (pduType == PDU.SET) {
            pdu = act.makeSetPdu(entry.getIndex(), entry.getArg());
        }
        if (null != pdu) {
            // The type is set after building, so a PDU made by makeGetPdu goes out as GETBULK or
            // SET when that type was requested.
            pdu.setType(pduType);

            if (pduType == PDU.GETBULK) {
                pdu.setNonRepeaters(GETBULK_NON_REPEATERS);
                pdu.setMaxRepetitions(GETBULK_MAX_REPETITIONS);
            }
        }
        return pdu;
    }

    /**
     *  doset
     */
    public static List<SnmpOperResult> doSet(String targetIp, NonGatewayNEConfig config, SnmpActionInfo act, Entry... args) {
        LOGGER.info("ActionName[{}]  OperateType[{}].", act.getName(), act.getType().toString());
        // Mirrors doGet but passes null for the result list, so decoded values are not collected;
        // with no entries the single request comes from makeGetPdu with index "0", typed SET.
        List<SnmpOperResult> execResults = new ArrayList<SnmpOperResult>(10);

        if (args.length == 0) {
            execResults.add(getResult(config, act, null, null, PDU.SET));
        }
        for (Entry entry : args) {
            execResults.add(getResult(config, act, entry, null, PDU.SET));
        }

        return execResults;
    }

    /**
     * doget bulk
     */
    public static void doGetBulk(String targetIp, NonGatewayNEConfig config, SnmpActionInfo snmpAct, List<Object> snmpGetResults, Entry[] entries) {
        // Results go only into snmpGetResults; any failure is logged and leaves the list
        // unchanged.
        LOGGER.warn("ActionName[{}]  OperateType[{}].", snmpAct.getName(), snmpAct.getType().toString());
        // Only the first entry is used; with none, the bulk read starts at the columns themselves.
        getBulkResult(config, snmpAct, entries.length == 0 ? null : entries[0], snmpGetResults, PDU.GETBULK);

    }

    private static void getBulkResult(NonGatewayNEConfig config, SnmpActionInfo act, Entry entry, List<Object> snmpGetResults, int pduType) {
        PDU pdu = getRequestPdu(act, entry, pduType);
        if (pdu == null) {
            LOGGER.error("pdu is null", new ServiceException("pdu is nul"));
            return;
        }
        // The request OIDs are captured before sending because processGetBulkPDU checks each reply
        // row against them column by column.
        OID[] columns = new OID[pdu.size()];
        for (int i = 0; i < pdu.size(); i++) {
            columns[i] = pdu.get(i).getOid();
        }

        QXOperPara para = getQXOperPara(config, pdu);
        LOGGER.warn("sendPdu: {}", pdu);
        PDU resultPdu = sendRequest2Collector(para);
        LOGGER.warn("resultPdu: {}", resultPdu);
        // A missing reply is only logged, so the caller sees no added rows.
        if (resultPdu == null) {
            LOGGER.error("NGNE respPDU is null! targetName= {}\n request= {}", config.getNeName(), pdu);
        } else {
            processGetBulkPDU(act, snmpGetResults, resultPdu, columns);
        }
    }

    /**
     * Fills the collector request from the element configuration; the element ID and topo ID both
     * come from getNeTopoId. Each numeric field goes through Integer.parseInt, so a null or
     * non-numeric value throws NumberFormatException out of this method and out of the public
     * operation that called it.
     */
    private static QXOperPara getQXOperPara(NonGatewayNEConfig config, PDU pdu) {
        QXOperPara para = new QXOperPara();
        para.setEmsIP(NGNEUtils.getEmsIP());
        para.setStream(convertToString(pdu));

        QxNeInfo neInfo = new QxNeInfo();
        neInfo.setNeId(Integer.parseInt(config.getNeTopoId()));
        neInfo.setNeName(config.getNeName());

        ExtendedQxDevInfo devInfo = new ExtendedQxDevInfo();
        devInfo.setGatewayNeID(Integer.parseInt(config.getGatewayNETopoId()));
        devInfo.setGatewayType(Integer.parseInt(config.getGatewayNEPhysicalId()));
        devInfo.setPhysicalNeId(Integer.parseInt(config.getNePhysicalId()));
        devInfo.setTopoNeID(Integer.parseInt(config.getNeTopoId()));
        devInfo.setStrUserName(config.getUserName());
        devInfo.setStrGatewayIP(config.getIp());
        devInfo.setNeIPPort(config.getPort());
        try {
            // The stored password is decrypted and then encrypted again with
            // encryptWithNoException before sending; on CipherException the password stays unset
            // and the request is still built.
            String password = SqmSecurityUtils.decrypt(config.getPassword());
            devInfo.setStrPassword(SqmSecurityUtils.encryptWithNoException(password));
        } catch (CipherException e) {
            LOGGER.error("param decrypt error !");
        }
        devInfo.setStrTP4Address(config.getStrTP4Address());
        // The TP4 port is always sent as an empty string.
        devInfo.setStrTP4Port("");

        neInfo.setExtendedQxDevInfo(devInfo);

        para.setNeInfo(neInfo);

        QXSnmpPara snmpPara = new QXSnmpPara();
        neInfo.setSnmpPara(snmpPara);
        return para;
    }

    /**
     * Posts the request and decodes the reply stream. Any status other than 200, a
     * ServiceException or an IllegalArgumentException yields null, which callers treat as no
     * reply; other runtime exceptions propagate.
     */
    public static PDU sendRequest2Collector(QXOperPara para)  {
        Map<String, String> paramMap = null;
        RestfulResponse response = null;
        QXResponse qxres = null;
        try {
            paramMap = new HashMap<>();
            // para is already serialised here, so the posted body carries the request JSON nested
            // as a string inside a second JSON object with the path and operation type.
            paramMap.put("requestData", JsonUtil.toJson(para));
            paramMap.put("urlPath", "/utraffic/qx?action=snmpsyncoper");
            paramMap.put("operationType", "snmpsyncoper");

            RestfulParametes restfulParametes = new RestfulParametes();
            restfulParametes.setRawData(JsonUtil.toJson(paramMap));
            restfulParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");

            response = RestfulProxy.post("/rest/legacyprovision/pm/instance", restfulParametes);
            LOGGER.warn("snmp over qx response code:{}", response.getStatus());
            if(response.getStatus() != 200) {
                return null;
            }
            LOGGER.warn("snmp over qx response response content {}", response.getResponseContent());
            qxres = JsonUtil.fromJson(response.getResponseContent(), QXResponse.class);
            return convertString2PDU(qxres.getStream());

        }
        catch (ServiceException| IllegalArgumentException e) {
            LOGGER.error("failed to snmp oper over qx", e);
            return null;
        }

    }

    /**
     * Builds a complete SNMP message around the PDU: a BER SEQUENCE holding version 1, which SNMP
     * defines as v2c, then an empty community, then the PDU. The bytes are returned through
     * IOStreamConvertor.hexChangToString.
     */
    private static String convertToString(PDU pdu) {
        int length = 0;
        //versiones（0x02 0x01 0x01）
        SnmpHeader oSnmpHeader = new SnmpHeader();
        oSnmpHeader.setCommunity("");
        oSnmpHeader.setVersion(1);
        Integer32 versiones = new Integer32(oSnmpHeader.getVersion());
        length += versiones.getBERLength();

        //community
        OctetString os = new OctetString(oSnmpHeader.getCommunity());
        length += os.getBERLength();

        //pdu
        length += pdu.getBERLength();

        //以上信息放入ByteBuffer中
        try (BEROutputStream outputStream = new BEROutputStream(ByteBuffer.allocate(
                length + BER.getBERLengthOfLength(length) + 1))) {
            // The buffer opened above is sized exactly: content length, plus the bytes of the
            // length field, plus one tag byte. The version takes 3 bytes and the empty community
            // 2, so a 20-byte PDU gives length 25 and a 27-byte buffer, and array() returns just
            // the message.
            BER.encodeHeader(outputStream, BER.SEQUENCE, length);
            versiones.encodeBER(outputStream);
            os.encodeBER(outputStream);
            pdu.encodeBER(outputStream);
            return IOStreamConvertor.hexChangToString(outputStream.getBuffer().array());
        } catch (IOException e) {
            LOGGER.error("failed to covertoString");
            // A failed encode returns null, and getQXOperPara stores that null as the request
            // stream.
            return null;
        }
    }

    /**
     * A null stream becomes the text "null" through String.valueOf. Whenever
     * SnmpMessageParser.parse cannot decode the bytes this returns null, which callers treat like
     * a missing reply.
     */
    private static PDU convertString2PDU(String stream) {
        String ss = String.valueOf(stream);
        byte[] snmpArr =  IOStreamConvertor.getByteArrayFromString(ss);
        SnmpMessage snmpMsgObj = SnmpMessageParser.parse(snmpArr);
        if (null == snmpMsgObj) {
            return null;
        }
        return snmpMsgObj.getPdu();
    }


}
