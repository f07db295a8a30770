/*
 * Decodes raw SNMP bytes into a header and PDU pair, and splits a buffer of length-prefixed frames
 * into separate byte arrays. parse reads the outer BER sequence, the version integer and the
 * community string through the two private decoders, then tries each registered PDU class until
 * one of them decodes. parseSnmpMessage does not use parse. Both methods are static, and the
 * private constructor stops instantiation.
 */
package com.huawei.sqm.collector.snmp.qx;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.asn1.BER;
import org.snmp4j.asn1.BERInputStream;

/**
 * extract data from snmp message
 *
 */
public final class SnmpMessageParser {

    private static final Logger LOGGER = LoggerFactory.getLogger(SnmpMessageParser.class);
    /**
     * Candidate PDU classes in the order parse tries them: the generic PDU first, then PDUv1.
     */
    private static final List<Class<? extends PDU>> SUPPORT_PDU_TYPES = new ArrayList<Class<? extends PDU>>();
    private static final int TWO_OFF_SET = 2;

    static {
        SUPPORT_PDU_TYPES.add(PDU.class);
        SUPPORT_PDU_TYPES.add(PDUv1.class);
    }

    private SnmpMessageParser() {
    }




    /**
     * parse snmp message
     *
     * @param snmpBytes byte array in snmp
     * @return snmp message
     */
    public static SnmpMessage parse(byte[] snmpBytes) {
        if (ArrayUtils.isEmpty(snmpBytes)) {
            LOGGER.error("snmpBytes is empty:{}", Arrays.toString(snmpBytes));
            return null;
        }

        BERInputStream inputStream = new BERInputStream(ByteBuffer.wrap(snmpBytes));
        for (Class<? extends PDU> supportPduType : SUPPORT_PDU_TYPES) {
            try {
                // Rewinds the stream so each candidate class decodes from the same start, not from
                // where a failed attempt stopped.
                inputStream.reset();
                BER.MutableByte pduType = new BER.MutableByte();
                BER.decodeHeader(inputStream, pduType);
                SnmpHeader snmpHeader = new SnmpHeader();
                snmpHeader.setVersion(decodeInteger(inputStream));
                snmpHeader.setCommunity(decodeString(inputStream));
                PDU pdu = supportPduType.newInstance();
                pdu.decodeBER(inputStream);
                return new SnmpMessage(snmpHeader, pdu);
            } catch (IOException | InstantiationException | IllegalAccessException e) {
                LOGGER.warn("pdu type not compatible. pduClass= {}", supportPduType.getName());
            }
        }
        // Reached only when every candidate class failed, since empty input already returned null
        // above.
        LOGGER.error("parse snmpBytes failed. snmpBytes={}",
                Arrays.toString(snmpBytes));
        return null;
    }

    public static List<byte[]> parseSnmpMessage(byte[] msgvec) {
        if (null == msgvec) {
            LOGGER.error("parse Snmp Message, msgvec is null.");
            return Collections.emptyList();
        }
        // Each frame is a two-byte length followed by that many bytes: if a prefix reads as 3, the
        // next three bytes become one array and nOffset advances by 5.
        int nOffset = 0;
        int dataLengthOffset = 2;
        byte[] dataLengthBytes = new byte[2];
        List<byte[]> msgList = new ArrayList<byte[]>();
        try {
            while (nOffset < msgvec.length) {
                // 读取两字节的数据长度
                System.arraycopy(msgvec, nOffset, dataLengthBytes, 0, dataLengthOffset);
                nOffset += dataLengthOffset;
                int dataLength = IOStreamConvertor.readUnsignedShort(dataLengthBytes, 0);
                byte[] data = new byte[dataLength];
                System.arraycopy(msgvec, nOffset, data, 0, dataLength);
                nOffset += dataLength;
                msgList.add(data);
            }
        } catch (ArrayStoreException | IndexOutOfBoundsException e) {
            LOGGER.error("parse Snmp Message Exception, ", e);
        }
        return msgList;
    }

    private static int decodeInteger(BERInputStream inputStream)
            throws IOException {
        BER.MutableByte type = new BER.MutableByte();
        return BER.decodeInteger(inputStream, type);
    }

    private static String decodeString(BERInputStream inputStream)
            throws IOException {
        BER.MutableByte type = new BER.MutableByte();
        // The community is kept as the Arrays.toString form of its bytes, so bytes {1, 2} become
        // "[1, 2]" rather than text.
        return Arrays.toString(BER.decodeString(inputStream, type));
    }
}
