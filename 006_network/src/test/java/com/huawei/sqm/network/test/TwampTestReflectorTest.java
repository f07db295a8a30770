/*
 * Tests TwampTestReflector: how modifyDetailInfo fills detail and a JSON array of detail
 * arguments, the cap on that array's length, which bounds apply only in the Default group, and how
 * setIPAddressTypes sets the address types from the two addresses.
 */
package com.huawei.sqm.network.test;

import static com.huawei.sqm.probe.mgmt.EnumNqaIpAddrType.NQA_ADDR_IPV4;
import static com.huawei.sqm.probe.mgmt.EnumNqaIpAddrType.NQA_ADDR_IPV6;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.sqm.common.OperationResult;
import com.huawei.sqm.common.validator.NE;

import java.util.Set;

import org.junit.jupiter.api.Test;

class TwampTestReflectorTest {
    @Test
    void detailComesFromTheResultAndItsArgs() throws Exception {
        TwampTestReflector r = new TwampTestReflector();
        r.setLocalId("L1");
        r.setRemoteIp("10.0.0.2");
        r.setResponderId(7);
        // A failed result carrying the reflector sets detail to the result's message and the args
        // to ten strings taken from its fields; unset ones are empty, except 33434 and 863, which
        // a new reflector already holds.
        r.modifyDetailInfo(new OperationResult(false, "twamp.fail", r));
        assertEquals("twamp.fail", r.getDetail());
        String[] args = new ObjectMapper().readValue(r.getDetailArgs(), String[].class);
        assertArrayEquals(new String[] {"L1", "10.0.0.2", "33434", "", "863", "", "", "", "7", ""}, args);
        // A successful result clears both detail and detailArgs to empty strings.
        r.modifyDetailInfo(new OperationResult(true, "ok"));
        assertEquals("", r.getDetail());
        assertEquals("", r.getDetailArgs());

        // Two 300-character arguments must still fit in 255 characters of JSON; each is cut but
        // keeps at least 33 characters, and no Default-group bound is broken.
        r.modifyDetailInfo("long", "x".repeat(300), "y".repeat(300));
        args = new ObjectMapper().readValue(r.getDetailArgs(), String[].class);
        assertTrue(r.getDetailArgs().length() <= 255, r.getDetailArgs());
        assertTrue(args[0].matches("x{33,}") && args[1].matches("y{33,}"), r.getDetailArgs());
        assertEquals(Set.of(), TraceTestExtTest.bad(r));
    }

    @Test
    void defaultGroupBoundsOnly() {
        TwampTestReflector r = new TwampTestReflector();
        r.setLocalPort(70000);
        r.setVpn("v".repeat(256));
        // localPort 70000 and a 256-character vpn break Default-group bounds only; the NE group
        // reports nothing for them.
        assertEquals(Set.of("localPort", "vpn"), TraceTestExtTest.bad(r));
        assertEquals(Set.of(), TraceTestExtTest.bad(r, NE.class));
    }

    @Test
    void addressTypesFollowTheAddresses() {
        TwampTestReflector r = new TwampTestReflector();
        r.setLocalIp("fe80::1");
        r.setIPAddressTypes();
        // setIPAddressTypes changes nothing while the remote address is unset, so the local type
        // keeps its IPv4 default.
        assertEquals(NQA_ADDR_IPV4, r.getLocalIpType()); // unchanged until both addresses are set
        r.setRemoteIp("10.1.2.3/24");
        r.setIPAddressTypes();
        assertEquals(NQA_ADDR_IPV6, r.getLocalIpType());
        assertEquals(NQA_ADDR_IPV4, r.getRemoteIpType());
        r.setLocalIp("192.168.0.1");
        r.setRemoteIp("2001:db8::1");
        r.setIPAddressTypes();
        assertEquals(NQA_ADDR_IPV4, r.getLocalIpType());
        assertEquals(NQA_ADDR_IPV6, r.getRemoteIpType());
    }
}
