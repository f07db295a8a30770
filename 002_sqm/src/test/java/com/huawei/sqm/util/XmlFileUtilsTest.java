/*
 * Tests XmlFileUtils: parsing XML from a stream or a path, XPath lookups of attribute and text
 * values, copying a node's attributes into a bean, and the cases that give null.
 */
package com.huawei.sqm.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.huawei.sqm.network.inventory.NetworkElement;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.dom4j.Document;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XmlFileUtilsTest {
    @Test
    void nodesAndAttributesIntoBeans() {
        Document doc = XmlFileUtils.readXmlFile(new ByteArrayInputStream(
            "<t><col name=\"ne1\" vendorId=\"7\"/><col name=\"ne2\"/><v>a</v></t>".getBytes(StandardCharsets.UTF_8)));
        assertEquals(List.of("ne1", "ne2"), XmlFileUtils.getNodePropertyList(doc, "/t/col/@name"));
        assertEquals(List.of("a"), XmlFileUtils.getNodeValueList(doc, "/t/v"));
        NetworkElement ne = new NetworkElement();
        XmlFileUtils.parseNode(XmlFileUtils.getNodeList(doc, "/t/col").get(0), ne);
        assertEquals("ne1", ne.getName());
        // The attribute text "7" reads back as 7L, so parseNode converts the text to the bean
        // property's type.
        assertEquals(7L, ne.getVendorId());
        // An XPath that selects attributes instead of elements makes getNodeList return null, not
        // an empty list.
        assertNull(XmlFileUtils.getNodeList(doc, "/t/@name"));
    }

    @Test
    void doctypeAndMissingFileRefused(@TempDir Path dir) throws Exception {
        Path xml = Files.writeString(dir.resolve("x.xml"),
            "<!DOCTYPE t [<!ENTITY e SYSTEM \"file:///etc/hostname\">]><t>&e;</t>");
        // A file whose DOCTYPE declares an external entity and a path that does not exist both
        // make readXmlFile return null rather than throw.
        assertNull(XmlFileUtils.readXmlFile(xml.toString()));
        assertNull(XmlFileUtils.readXmlFile(dir.resolve("missing.xml").toString()));
    }
}
