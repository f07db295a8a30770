package com.huawei.sqm.platform.persist.genericdao;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.sqm.util.SQMCastUtils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.ibatis.mapping.SqlSource;
import org.apache.ibatis.parsing.XNode;
import org.apache.ibatis.scripting.xmltags.XMLLanguageDriver;
import org.apache.ibatis.scripting.xmltags.MixedSqlNode;
import org.apache.ibatis.scripting.xmltags.SqlNode;
import org.apache.ibatis.scripting.xmltags.TextSqlNode;
import org.apache.ibatis.scripting.xmltags.XMLScriptBuilder;
import org.apache.ibatis.session.Configuration;

/**
 * XML script builder that guards ${} substitutions in text nodes with an injection filter.
 * <p>
 * MyBatis uses it through {@link Driver}, set as the configuration's default scripting language.
 */
public class SQMXMLScriptBuilder extends XMLScriptBuilder {
    /** 注入过滤器 */
    public static final String INJECTION_FILTER = "^[a-zA-Z0-9_]{1,255}$";
    /** LOGGER */
    private static final OssLog LOGGER = OssLogFactory.getLogger(SQMXMLScriptBuilder.class);

    /**
     * Instantiates a new xml scriptBuilder.
     *
     * @param configuration the configuration
     * @param context the context
     */
    public SQMXMLScriptBuilder(Configuration configuration, XNode context) {
        super(configuration, context);
    }
    /**
     * Instantiates a new xml scriptBuilder.
     *
     * @param configuration the configuration
     * @param context the context
     * @param parameterType the parameter type
     */
    public SQMXMLScriptBuilder(Configuration configuration, XNode context, Class<?> parameterType) {
        super(configuration, context, parameterType);
    }

    /**
     * Replaces each TextSqlNode in the parent's result with one that carries INJECTION_FILTER. A
     * ${} value in plain SQL text must then match 1 to 255 letters, digits or underscores; for
     * example "col_1" passes and "a b" does not.
     */
    @Override
    protected MixedSqlNode parseDynamicTags(XNode node) {
        MixedSqlNode mixedSqlNode = super.parseDynamicTags(node);
        try {
            Class mixedSqlNodeClass = mixedSqlNode.getClass();
            // Private MyBatis fields are read by reflection. If "contents" or "text" is absent,
            // the error is only logged and the parent's unfiltered nodes are returned.
            Field contentsField = mixedSqlNodeClass.getDeclaredField("contents");
            contentsField.setAccessible(true);
            List<SqlNode> contents = SQMCastUtils.castObject(contentsField.get(mixedSqlNode));
            for (int i = 0; i < contents.size(); i++) {
                SqlNode sqlNode = contents.get(i);
                if (sqlNode instanceof TextSqlNode) {
                    Field textField = TextSqlNode.class.getDeclaredField("text");
                    textField.setAccessible(true);
                    String text = SQMCastUtils.castObject(textField.get(sqlNode));
                    // Replaces the entry in place in the list the returned MixedSqlNode holds, so
                    // no new MixedSqlNode is built.
                    contents.set(i, new TextSqlNode(text, Pattern.compile(INJECTION_FILTER)));
                }
            }
        }
        catch (IllegalAccessException | NoSuchFieldException e) {
            LOGGER.error("parseDynamicTags error", e);
        }
        return mixedSqlNode;
    }

    /**
     * Scripting language that builds every statement with SQMXMLScriptBuilder. Plain annotation text
     * is wrapped as a script too, so its ${} values are filtered as well.
     */
    public static class Driver extends XMLLanguageDriver {
        @Override
        public SqlSource createSqlSource(Configuration configuration, XNode script, Class<?> parameterType) {
            return new SQMXMLScriptBuilder(configuration, script, parameterType).parseScriptNode();
        }

        @Override
        public SqlSource createSqlSource(Configuration configuration, String script, Class<?> parameterType) {
            String xml = script.startsWith("<script>") ? script : "<script><![CDATA[" + script + "]]></script>";
            return super.createSqlSource(configuration, xml, parameterType);
        }
    }
}
