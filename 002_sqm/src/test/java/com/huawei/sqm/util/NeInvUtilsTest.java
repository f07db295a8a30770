/*
 * Checks, through reflection on two private static methods of NeInvUtils, how SNMPv3
 * authentication and privacy codes from an EMS reply become SnmpProtocolPara enums.
 */
package com.huawei.sqm.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.huawei.sqm.network.inventory.EnumSnmpAuthProtocal;
import com.huawei.sqm.network.inventory.EnumSnmpPrivProtocol;
import com.huawei.sqm.network.inventory.EnumSnmpSecLevel;
import com.huawei.sqm.network.inventory.SnmpProtocolPara;
import com.utraffic.cbb.common.util.JsonUtil;

import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

class NeInvUtilsTest {
    /**
     * The quoted A and E are placeholders; convert replaces them together with their quotes, so a
     * caller passes a quoted code such as "3" or the bare word null for a JSON null.
     */
    static final String EMS = "{\"MECommuParam\":[{\"ResourceID\":\"NE=1\",\"SNMPv3\":{\"secureUserName\":\"u\","
        + "\"securityLevel\":\"AUTH_PRIV\",\"port\":\"161\",\"authProtocal\":\"A\",\"encryptProtocal\":\"E\","
        + "\"retryTimes\":\"2\",\"timeOut\":\"4\"}}]}";

    /**
     * changeSNMPv3EncryptPro rewrites the codes in the reply object, its return value unused, and
     * must run before getSnmp reads the SNMPv3 block into a SnmpProtocolPara.
     */
    static SnmpProtocolPara convert(String auth, String priv) throws Exception {
        EMSNECommRsp rsp = JsonUtil.fromJson(EMS.replace("\"A\"", auth).replace("\"E\"", priv), EMSNECommRsp.class);
        Method remap = NeInvUtils.class.getDeclaredMethod("changeSNMPv3EncryptPro", EMSNECommRsp.class);
        Method getSnmp = NeInvUtils.class.getDeclaredMethod("getSnmp", String.class, EMSNECommRsp.class);
        // Both methods are private, so access is opened before the static calls, which take a null
        // target.
        remap.setAccessible(true);
        getSnmp.setAccessible(true);
        remap.invoke(null, rsp);
        return (SnmpProtocolPara) getSnmp.invoke(null, "ne", rsp);
    }

    @Test
    void emsCodesBecomeSnmpEnums() throws Exception {
        // Code 3 gives HMAC_SHA and 20 gives AES256; the level AUTH_PRIV is expected to match
        // EnumSnmpSecLevel.valueOf(3).
        SnmpProtocolPara p = convert("\"3\"", "\"20\"");
        assertEquals(EnumSnmpAuthProtocal.HMAC_SHA, p.getAuthProtocal());
        assertEquals(EnumSnmpPrivProtocol.AES256, p.getEncryptProtocal());
        assertEquals(EnumSnmpSecLevel.valueOf(3), p.getSecurityLevel());
        p = convert("\"6\"", "\"2\"");
        assertEquals(EnumSnmpAuthProtocal.SHA2_256, p.getAuthProtocal());
        assertEquals(EnumSnmpPrivProtocol.DES56, p.getEncryptProtocal());
    }

    @Test
    void unknownCodes() throws Exception {
        // An unknown auth code gives null while an unknown privacy code falls back to NO_PRIV; a
        // null privacy code stays null.
        SnmpProtocolPara p = convert("\"9\"", "\"99\"");
        assertNull(p.getAuthProtocal());
        assertEquals(EnumSnmpPrivProtocol.NO_PRIV, p.getEncryptProtocal());
        p = convert("\"0\"", "null");
        assertNull(p.getAuthProtocal());
        assertNull(p.getEncryptProtocal());
    }
}
