/*
 * Checks IPUtils against config files written under a temporary app root: the LVS vip from
 * etc/appconf.json and the float IP from oss/etc/sysconf/nodelists.json.
 */
package com.huawei.sqm.platform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IPUtilsTest {
    @Test
    void vipAndFloatIpFromConfigFiles(@TempDir Path root) throws Exception {
        System.setProperty("sqm.app.root", root.toString());
        Path conf = Files.createDirectories(root.resolve("etc")).resolve("appconf.json");
        // The %s slot takes each address under test, a valid one first and then malformed ones.
        String vip = "{\"LVS_SBI\": {\"vips\": {\"lvs1\": {\"vip\": \"%s\", \"plane\": \"South\"}}}}";
        Files.writeString(conf, String.format(vip, "10.1.2.3"));
        assertEquals(List.of("10.1.2.3"), IPUtils.getAllIp());
        // The interface name eth9 does not appear in the file, yet it resolves to the vip, and the
        // vip maps back to the name vip.
        assertEquals("10.1.2.3", IPUtils.getIpByName("eth9"));
        assertEquals("vip", IPUtils.getNameByIp("10.1.2.3"));
        Path nodes = Files.createDirectories(root.resolve("oss/etc/sysconf")).resolve("nodelists.json");
        Files.writeString(nodes, "{\"IPAddresses\": {\"LVS\": {\"IP\": \"10.9.9.9\", \"VIP\": \"x\"}}}");
        assertEquals("10.9.9.9", IPUtils.getFloatIp());

        for (String bad : new String[] {"300.1.2.3", "1..2.3", "10.1.2"}) {
            Files.writeString(conf, String.format(vip, bad));
            // An out-of-range octet, an empty octet and a three-part address are each refused,
            // leaving an empty string.
            assertEquals("", IPUtils.getNameAndIpMapFromLVSAgent(), bad);
        }
        // With a malformed vip in place the address list still holds no loopback entry.
        assertFalse(IPUtils.getAllIp().contains("127.0.0.1"));
        System.clearProperty("sqm.app.root");
    }
}
