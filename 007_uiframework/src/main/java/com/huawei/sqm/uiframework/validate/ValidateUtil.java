/*
 * Provides static checks that signal failure by throwing through ThrowSqmExceptionUtils. matchInv
 * requires at least one list entry whose attribute equals the value. validateUseJs loads a script
 * file, calls a named function on the object's JSON, and treats any non-null result as a failure
 * message.
 */
package com.huawei.sqm.uiframework.validate;

import com.huawei.sqm.util.ThrowSqmExceptionUtils;
import com.sqm.cbb.common.util.StringTools;
import com.utraffic.cbb.common.util.JsonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ValidateUtil {
    /**
     * The ^ and $ anchors make the whole value consist of listed characters, and the + rejects an
     * empty string.
     */
    public static final String VALIDATION_DATA_NAME_PATTERN = "^[\\u4e00-\\u9fa5a-zA-Z0-9\\-\\/\\.\\_\\\\\\[\\]\\&\\#\\\u300a\\{\\}\\:\\\u300b\\\u03bb\\s]+$";

    private static final Logger LOGGER = LoggerFactory.getLogger(ValidateUtil.class);

    private ValidateUtil() {
    }

    /**
     * 校验数据源中存在指定属性等于指定值的项，否则抛出异常 <br>
     *
     * @param paramValue 值
     * @param list 数据源
     * @param invAttr 需要判断的属性
     */
    public static void matchInv(String paramValue, List<Map<String, Object>> list, String invAttr) {
        for (Map<String, Object> map : list) {

            // The first matching entry ends the check, so an empty list always falls through to
            // the exception.
            if (StringUtils.equals(paramValue, StringTools.defaultString(map.get(invAttr), null))) {
                return;
            }
        }

        // The message names the attribute but not the value that was sought.
        ThrowSqmExceptionUtils.throwSqmException(String.format("inv[%s] not match", invAttr));
    }

    /**
     * 客户化js验证脚本，如果eval后的结果不为null，表示后台校验不通过<br>
     *
     * @param file        js文件路径
     * @param function    js方法
     * @param obj         待验证的对象
     */
    public static void validateUseJs(String file, String function, Object obj) {

        ScriptEngineManager factory = new ScriptEngineManager();

        ScriptEngine engine = factory.getEngineByName("JavaScript");

        LOGGER.error(JsonUtil.toJson(obj));
        try (InputStream inputStream = Files.newInputStream(Paths.get(file))) {
            String js = IOUtils.toString(inputStream, StandardCharsets.UTF_8);

            // getEngineByName returns null when no JavaScript engine is registered on the runtime.
            if (null != engine) {

                Object result;

                // The file is evaluated first so that its functions exist; then the call is built
                // with the JSON as a literal argument. For example, function check and object
                // {"a":1} become check({"a":1}).
                engine.eval(js);

                result = engine.eval(String.format(Locale.ENGLISH, "%s(%s)", function, JsonUtil.toJson(obj)));
                if (result != null) {
                    ThrowSqmExceptionUtils.throwSqmException(result.toString());
                }
            } else {
                ThrowSqmExceptionUtils.throwSqmException("js engine not found");
            }

        } catch (ScriptException | IOException e) {
            // Script and I/O failures are replaced by one generic message, and the cause is not
            // attached.
            ThrowSqmExceptionUtils.throwSqmException("eval js error");

        }

    }

}
