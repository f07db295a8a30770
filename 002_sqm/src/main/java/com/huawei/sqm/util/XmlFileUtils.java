/*
 * Parses XML with dom4j and reads values from the resulting nodes by XPath. readXmlFile opens a
 * file or takes a stream and returns a Document, or null when reading or parsing fails; the other
 * methods then query nodes of that document. Element queries and attribute queries are told apart
 * by whether the XPath contains '@', and a path of the wrong kind gives null. parseNode copies a
 * node's same-named attributes onto a bean's properties.
 */
package com.huawei.sqm.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 读取XML文件的辅助类
 *
 */
public final class XmlFileUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(XmlFileUtils.class);

    private XmlFileUtils() {
    }

    /**
     * read xml file. 采用dom4j解析xml文件。
     *
     * @param filePath String
     * @return Document
     */
    public static Document readXmlFile(final String filePath) {
        // The file stream is closed once parsing ends. An I/O error opening it is logged and gives
        // null, and a parse failure gives null from the stream overload.
        try (InputStream intputStream = Files.newInputStream(Paths.get(filePath))) {
            return readXmlFile(intputStream);
        } catch (IOException e) {
            LOGGER.error("readXmlFile error");
        }
        return null;
    }

    /**
     * read xml file. 采用dom4j解析xml数据流。
     *
     * @param stream InputStream
     * @return Document
     */
    public static Document readXmlFile(final InputStream stream) {
        // Non-validating reader. The stream is not closed here, so the caller keeps ownership of
        // it.
        SAXReader saxReader = new SAXReader(false);
        // 解析xml时，外部实体一律解析为空内容
        saxReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));

        Document document = null;
        try {
            // Any document with a DOCTYPE declaration is rejected and null is returned. If the
            // parser lacks one of these features, setFeature throws SAXException and no parse is
            // attempted.
            saxReader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            document = saxReader.read(stream);
        } catch (DocumentException e) {
            LOGGER.error("readXmlFile", e);
        } catch (SAXException e) {
            LOGGER.error("openXMLStream failed with JDOMException.");
        }
        return document;
    }

    /**
     * 获取符合条件的节点列表
     *
     * @param node  xml node
     * @param xPath 获取node的xpath路径
     * @return 符合条件的节点列表
     */
    public static List<Node> getNodeList(final Node node, final String xPath) {
        // xml attribute
        if (xPath.indexOf('@') >= 0) {
            // Any '@' in the path, even inside a predicate such as a[@id='1'], marks it as an
            // attribute path and gives null.
            return null;
        }
        return node.selectNodes(xPath);
    }

    /**
     * 根据xml节点及xpath路径，获取符合条件的节点值
     *
     * @param node  xml node
     * @param xPath 获取node的xpath路径
     * @return 符合条件的节点值列表
     */
    public static List<String> getNodeValueList(final Node node, final String xPath) {
        // xml attribute
        if (xPath.indexOf('@') >= 0) {
            return null;
        }
        List<Node> subNodeList = node.selectNodes(xPath);
        // No match gives null rather than an empty list, so callers must check for null.
        if ((subNodeList == null) || subNodeList.isEmpty()) {
            return null;
        }
        List<String> nodeValueList = null;
        nodeValueList = new ArrayList<>(subNodeList.size());
        for (Node subNode : subNodeList) {
            nodeValueList.add(subNode.getText());
        }
        return nodeValueList;

    }

    /**
     * 根据xml节点及xpath路径，获取符合条件的节点属性值列表
     *
     * @param node  xml node
     * @param xPath 获取node的xpath路径
     * @return 符合条件的节点属性值列表, attribute
     */
    public static List<String> getNodePropertyList(final Node node, final String xPath) {
        // xml node
        if (xPath.indexOf('@') < 0) {
            return null;
        }

        // Each selected node is cast to Attribute, so the path must select attributes, such as
        // item/@name. A path that uses '@' only in a predicate selects elements, and the cast then
        // throws ClassCastException.
        List<Node> attributeList = node.selectNodes(xPath);
        if ((attributeList == null) || attributeList.isEmpty()) {
            return null;
        }
        List<String> nodeValueList = null;
        nodeValueList = new ArrayList<>(attributeList.size());
        for (Node attribute : attributeList) {
            nodeValueList.add(((Attribute)attribute).getValue());
        }
        return nodeValueList;
    }

    /**
     * 根据xml节点属性名称获取xml值
     *
     * @param node     xml node
     * @param obj  bean object
     */
    public static void parseNode(final Node node, final Object obj) {
        Map<String, Object> propertyMap = null;
        try {
            // describe lists the bean's readable properties; if it fails, the error is logged and
            // the bean is left unchanged.
            propertyMap = PropertyUtils.describe(obj);
        } catch (ReflectiveOperationException e) {
            LOGGER.error("parseNode", e);
        }
        if ((propertyMap == null) || propertyMap.isEmpty()) {
            return;
        }

        for (String propertyName : propertyMap.keySet()) {
            try {
                // Each property reads the same-named attribute as a string, and an absent
                // attribute reads as an empty string in XPath. A property with no resolvable type
                // ends the whole loop, leaving later properties in the map's iteration order
                // unset. Conversion or reflection errors for one property are only logged, and the
                // loop goes on.
                Class<?> propType = PropertyUtils.getPropertyType(obj, propertyName);
                if (null != propType) {
                    String value = node.valueOf("attribute::" + propertyName);
                    SqmDataUtils.setPropertyValue(propertyName, obj, SqmDataUtils.strToRealData(propType, value));
                } else {
                    break;
                }
            } catch (ReflectiveOperationException | ParseException e) {
                LOGGER.error("parseNode", e);
            }
        }
    }

    /**
     * 根据xml节点属性名称获取xml值
     *
     * @param node     xml node
     * @param attrName string
     * @return string 节点属性值
     */
    public static String getAttributeValue(final Node node, final String attrName) {
        // Returns an empty string, not null, when the attribute is absent.
        return node.valueOf("attribute::" + attrName);
    }

    /**
     * 获取xml节点的文本值
     *
     * @param node     xml node
     * @return string 节点文本值
     */
    public static String getNodeValue(final Node node) {
        return node.getText();
    }
}
