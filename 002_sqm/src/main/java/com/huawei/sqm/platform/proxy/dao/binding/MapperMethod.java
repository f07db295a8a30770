/*
 * Turns a call on a proxied interface method into a REST request, and the reply into the method's
 * return value. The constructor looks up the method's Request by name, validates it and serializes
 * its path and body templates to JSON once. On each execute, the arguments are named and flattened
 * into a map keyed by dotted paths such as user.name. Those values replace the #{...} placeholders
 * in the query, path and body JSON. sendRequest then builds the URL from the EnumProxyDaoType
 * template, issues a GET or POST and parses a 200 reply into the return type.
 */
package com.huawei.sqm.platform.proxy.dao.binding;

import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.utraffic.cbb.common.util.JsonUtil;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ReflectionUtils;

@SuppressWarnings("PMD.UseConcurrentHashMap")
public final class MapperMethod {
    private static final OssLog LOGGER = OssLogFactory.getLogger(MapperMethod.class);

    /**
     * map封装
     */
    private static final String FILTER_MAP = "filterMap";

    /**
     * 特殊参数处理
     */
    private static final String FILTER_PERF = "map.filter";

    /**
     * 被代理的接口方法
     */
    private final Method method;

    /**
     * Path-parameter template serialized once in the constructor, or null when none is configured;
     * execute reads it without changing it.
     */
    private final String pathParams;

    /**
     * Body template as JSON, or null when no body is configured.
     */
    private final String bodyParams;

    /**
     * The bound request for this method; after construction, validate guarantees that it, its
     * restfulConfig and its type are non-null.
     */
    private final Request request;

    public MapperMethod(Method method, MapperConfig config) {
        this.method = method;
        String key = method.getName();

        Map<String, Request> requests = config.getRequests();
        // Requests are keyed by the bare method name, so all overloads of one name share a single
        // Request.
        request = requests.get(key);

        // This must run before request.getParams(), so that a missing binding fails with a
        // BindingException naming the method rather than a NullPointerException.
        validate(key);

        // 获取请求方式，请求地址参数，请求参数和请求体
        Params params = request.getParams();

        // The query template is only logged here; execute rebuilds it from the Request on each
        // call because the filterMap must be merged per call.
        String queryParams = getQueryParamsJson(params.getQueryParams());
        pathParams = getPathParamsJson(params.getPathParams());
        bodyParams = getBodyParamsJson(params.getBodyParams());
        LOGGER.info("queryParams: {}", queryParams);
    }

    public Object execute(Object[] args) throws ServiceException {
        // 构造替换参数的Map
        Map<String, Object> paramMap = parseParams(args);
        // Keys are dotted paths: an argument user with a field name gives user.name, and an enum
        // argument t gives t.name and t.ordinal.
        Map<String, ParamMetaData> repalceParamMap = new HashMap<>(16);

        for (Entry<String, Object> entry : paramMap.entrySet()) {
            String key = entry.getKey();
            Object obj = entry.getValue();
            convert2ReplaceParams(obj, key, repalceParamMap);
        }

        // 根据repalceParamMap替换path、param和body中的参数
        String queryParamsJson = replaceQueryParams(repalceParamMap, paramMap);
        String pathParamsJson = replaceParams(pathParams, repalceParamMap);
        String bodyParamsJson = replaceParams(bodyParams, repalceParamMap);

        // 构造调用restful请求
        return sendRequest(queryParamsJson, pathParamsJson, bodyParamsJson);
    }

    /**
     * Returns null when no query parameters are configured, ignoring any filterMap argument. The
     * filterMap argument is looked up first at the top level and then inside an argument named
     * map, e.g. map={filterMap={a=1}}. It is merged with the configured filterMap before
     * placeholders are replaced.
     */
    private String replaceQueryParams(Map<String, ParamMetaData> repalceParamMap, Map<String, Object> paramMap) {
        Params params = request.getParams();
        Map<String, Object> queryParamsMap = params.getQueryParams();

        if (CollectionUtils.isEmpty(queryParamsMap)) {
            return null;
        }

        // Works on a copy so the merge never alters the configured map that later calls reuse.
        Map<String, Object> newQueryParamsMap = new HashMap<>(queryParamsMap);
        Object oldFilterMapObj = newQueryParamsMap.get(FILTER_MAP);

        Object newFilterMapObj = paramMap.get(FILTER_MAP);
        if (null == newFilterMapObj) {
            Object objMap = paramMap.get("map");
            if(objMap instanceof Map){
                @SuppressWarnings("unchecked")
                Map<String, Object> map = (Map<String, Object>)objMap;
                newFilterMapObj = map.get(FILTER_MAP);
            }
        }

        Map<String, Object> filterMap = mergeFilterMap(oldFilterMapObj, newFilterMapObj);

        // An empty merge result leaves the configured filterMap value as it was.
        if (!MapUtils.isEmpty(filterMap)) {
            newQueryParamsMap.put(FILTER_MAP, filterMap);
        }

        String queryParamsJson = JsonUtil.toJson(newQueryParamsMap);
        queryParamsJson = replaceParams(queryParamsJson, repalceParamMap);

        return queryParamsJson;
    }

    /**
     * 处理filterMap
     *
     * @param oldFilterMapObj 设置的原始值
     * @param newFilterMapObj 传入参数
     * @return 封装后的map
     */
    private Map<String, Object> mergeFilterMap(Object oldFilterMapObj, Object newFilterMapObj) {
        // Argument entries that are null or print as empty are dropped, and the value ISNOTNULL,
        // in any letter case, becomes an empty string. Configured entries are added last and win
        // on a key clash: argument {a=x, b=isnotnull, c=} with configured {a=y} yields {a=y, b=}.
        Map<String, Object> filterMap = new HashMap<>(16);

        if (newFilterMapObj instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> newFilterMap = (Map<String, Object>) newFilterMapObj;

            for (Entry<String, Object> entry : newFilterMap.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (Objects.nonNull(value) && !StringUtils.isEmpty(value.toString())) {
                    if ("ISNOTNULL".equalsIgnoreCase(String.valueOf(value))) {
                        filterMap.put(key, "");
                    } else {
                        filterMap.put(key, value);
                    }
                }
            }

        }

        if (oldFilterMapObj instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> oldFilterMap = (Map<String, Object>) oldFilterMapObj;
            if (!MapUtils.isEmpty(oldFilterMap)) {
                filterMap.putAll(oldFilterMap);
            }
        }

        return filterMap;
    }

    /**
     * Returns null for a null or empty map, so no parameters and empty parameters are treated the
     * same.
     */
    private String getQueryParamsJson(Map<String, Object> params) {
        if (CollectionUtils.isEmpty(params)) {
            return null;
        }

        return JsonUtil.toJson(params);
    }

    private String getPathParamsJson(Map<String, String> params) {
        if (CollectionUtils.isEmpty(params)) {
            return null;
        }

        return JsonUtil.toJson(params);
    }

    /**
     * Unlike the two map helpers, an empty body object is still serialized.
     */
    private String getBodyParamsJson(Object params) {
        if (null == params) {
            return null;
        }

        return JsonUtil.toJson(params);
    }

    private void validate(String key) {
        if (null == request) {
            throw new BindingException("UNKNOWN method: " + key);
        }

        RestfulConfig restfulConfig = request.getRestfulConfig();
        if (null == restfulConfig) {
            throw new BindingException("restfulConfig can not be null, method: " + key);
        }

        EnumProxyDaoType type = restfulConfig.getType();
        if (null == type) {
            throw new BindingException("restfulConfig.type can not be null, method: " + key);
        }
    }

    /**
     * Each #{key} is handled by the kind of value it maps to. A key with no entry, or a null
     * entry, replaces the quoted placeholder with null. Collections and numbers replace the quoted
     * placeholder with the raw value, so "#{size}" with 10 becomes 10. The value under key
     * map.filter is also inserted raw. Any other value, such as a string or boolean, stays inside
     * the quotes with backslashes and quotes escaped, so a"b becomes a\"b.
     */
    private String replaceParams(String paramsJson, Map<String, ParamMetaData> repalceParamMap) {
        if (StringUtils.isEmpty(paramsJson)) {
            return null;
        }

        // 替换参数占位符
        Pattern pattern = Pattern.compile("#\\{([^\\}]+)\\}");
        Matcher matcher = pattern.matcher(paramsJson);
        String paramsResult = paramsJson;
        while (matcher.find()) {
            String key = matcher.group(1);

            ParamMetaData paramMetaData = repalceParamMap.get(key);
            if (null == paramMetaData) {
                paramsResult = paramsResult.replace("\"#{" + key + "}\"", "null");
            } else if (needReplaceDoubleQuotationMarks(paramMetaData)) {
                paramsResult = paramsResult.replace("\"#{" + key + "}\"", paramMetaData.getValue());
            } else if (FILTER_PERF.equals(paramMetaData.getName())) {
                paramsResult = paramsResult.replace("\"#{" + key + "}\"", paramMetaData.getValue());
            } else {
                // Only the bare #{key} is replaced here, so the placeholder may sit among other
                // text inside a JSON string.
                paramsResult = paramsResult.replace("#{" + key + "}",
                        paramMetaData.getValue().replace("\\", "\\\\").replace("\"", "\\\""));
            }
        }
        return paramsResult;
    }

    /**
     * 替换json中的#{}时是否需要去掉双引号
     *
     * @param paramMetaData 参数数据
     * @return 替换参数时是否需要先去掉#{}两边的双引号，true是，false不是
     */
    private boolean needReplaceDoubleQuotationMarks(ParamMetaData paramMetaData) {
        // Collections and converted arrays already hold comma-separated quoted items, and numbers
        // are valid JSON numbers, so the quotes around their placeholders must be removed.
        return paramMetaData.getType().isArray() || Collection.class.isAssignableFrom(paramMetaData.getType())
                || Number.class.isAssignableFrom(paramMetaData.getType());
    }

    /**
     * 构造调用restful请求
     *
     * @param queryParamsJson 查询参数json
     * @param pathParamsJson 路径参数json
     * @param bodyParamsJson 请求体json
     * @return 解析后的响应内容
     * @throws ServiceException 请求失败
     */
    private Object sendRequest(String queryParamsJson, String pathParamsJson, String bodyParamsJson)
            throws ServiceException {
        // Timeout and body size come from the bound config. When the URL is null, the error is
        // only logged and no call is made, so the method returns null just as it does for a
        // non-200 reply.
        RestAdapter restAdapter = new RestAdapter(RestfulBackendProxy.getRestful());

        // 准备请求选项
        RestfulOptions restfulOptions = prepareRestfulOptions();
        // 准备请求路径
        String url = prepareRestfulUrl(pathParamsJson);
        // 准备请求参数
        RestfulParametes restfulParametes = prepareRestfulParams(queryParamsJson, bodyParamsJson);

        // Every request declares a JSON content type, matching the raw JSON body set in
        // prepareRestfulParams.
        restfulParametes.putHttpContextHeader("content-Type", "application/json");
        RestfulResponse restfulResponse = null;
        RestfulConfig restfulConfig = request.getRestfulConfig();
        EnumRestfulMethod enumRestfulMethod = restfulConfig.getMethod();
        LOGGER.info("enumRestfulMethod: {}, restfulParametes: {}, restTimeout: {}, maxBodySize: {}", enumRestfulMethod,
                JsonUtil.toJson(restfulParametes), restfulOptions.getRestTimeout(),
                restfulOptions.getIntOption("maxBodySize"));
        switch (enumRestfulMethod) {
            case GET:
                if (url != null) {
                    restfulResponse = restAdapter.get(url, restfulParametes, restfulOptions);
                } else {
                    LOGGER.error("GET method: url is null", new ServiceException("url is null"));
                }
                break;
            case POST:
                if (url != null) {
                    restfulResponse = restAdapter.post(url, restfulParametes, restfulOptions);
                } else {
                    LOGGER.error("POST method: url is null", new ServiceException("url is null"));
                }
                break;
            default:
                break;
        }

        return parseResponse(restfulResponse);
    }

    /**
     * A missing response, or any status other than 200, yields null rather than an exception. A
     * String return type receives the raw body. Any other type is parsed from JSON into the
     * method's erased return class, so generic type arguments such as List<Foo> are not available
     * to the parser.
     */
    private Object parseResponse(RestfulResponse restfulResponse) {
        Object responseContent = null;

        if (null != restfulResponse && restfulResponse.getStatus() == 200) {
            Class<?> respType = method.getReturnType();
            if (respType == String.class) {
                responseContent = restfulResponse.getResponseContent();
            } else {
                String respJson = restfulResponse.getResponseContent();
                responseContent = JsonUtil.fromJson(respJson, respType);
            }
        }

        return responseContent;
    }

    private RestfulOptions prepareRestfulOptions() {

        RestfulOptions restfulOptions = new RestfulOptions();
        RestfulConfig restfulConfig = request.getRestfulConfig();
        restfulOptions.setRestTimeout(restfulConfig.getTimeout());
        restfulOptions.setBodySize(restfulConfig.getMaxBodySize());

        return restfulOptions;
    }

    /**
     * With no path parameters, the template is returned with its {name} placeholders left as is.
     * Otherwise the path JSON, already filled with argument values, is read back into a string map
     * and applied: {resSpecName=NE} on INVENTORY_RELDATA gives
     * /rest/perfinvolapanlyservice/v1/reldata/resspec/NE.
     */
    private String prepareRestfulUrl(String pathParamsJson) {
        RestfulConfig restfulConfig = request.getRestfulConfig();

        if (StringUtils.isEmpty(pathParamsJson)) {

            return restfulConfig.getType().getUrlTemplate();
        }

        Map<String, String> pathParamsMap = JsonUtil.fromJson(pathParamsJson, "{0}<{1},{2}>", new Class[]{Map.class, String.class, String.class});

        String prepareRestfulUrl = null;
        if (null != restfulConfig) {
            prepareRestfulUrl = restfulConfig.getType().getUrlTemplate();
            if (null != pathParamsMap && null != restfulConfig.getType()) {
                prepareRestfulUrl = restfulConfig.getType().getUrl(pathParamsMap);
            }
        }

        return prepareRestfulUrl;
    }

    /**
     * Null query values are dropped, and strings are passed as they are. Every other value, such
     * as the merged filterMap, is sent as JSON text, e.g. {a=y} becomes {"a":"y"}.
     */
    private RestfulParametes prepareRestfulParams(String queryParamsJson, String bodyParamsJson) {
        RestfulParametes restfulParametes = new RestfulParametes();

        if (!StringUtils.isEmpty(queryParamsJson)) {
            Map<String, Object> queryParamsMap = JsonUtil.fromJson(queryParamsJson, "{0}<{1},{2}>",
                    new Class[] {Map.class, String.class, Object.class });
            for (Entry<String, Object> entry : queryParamsMap.entrySet()) {
                Object value = entry.getValue();
                if (null != value) {
                    if (value instanceof String) {
                        restfulParametes.put(entry.getKey(), String.valueOf(value));
                    } else {
                        restfulParametes.put(entry.getKey(), JsonUtil.toJson(value));
                    }
                }
            }
        }

        // The filled body JSON goes out unchanged as the raw request body.
        if (!StringUtils.isEmpty(bodyParamsJson)) {
            restfulParametes.setRawData(bodyParamsJson);
        }

        return restfulParametes;
    }

    private boolean isSimpleType(Object obj) {
        // Boxed values reach here as wrappers and are matched by the Number check. Only Number,
        // String, Boolean and Character count as simple.
        Class<? extends Object> clazz = obj.getClass();
        boolean isSimpleType = false;
        if (clazz.isPrimitive()) {
            isSimpleType = true;
        }

        if (obj instanceof Number) {
            isSimpleType = true;
        }

        if (obj instanceof String) {
            isSimpleType = true;
        }

        if (obj instanceof Boolean || obj instanceof Character) {
            isSimpleType = true;
        }

        return isSimpleType;
    }

    /**
     * Dispatch order matters: enums are checked before simple types, and maps before collections.
     * Simple values are stored under the key as text. Maps and objects recurse with key.sub paths,
     * while collections and arrays are stored as one joined string. A null argument stores a null
     * entry, which replaceParams turns into null.
     */
    private void convert2ReplaceParams(Object obj, String key, Map<String, ParamMetaData> repalceParamMap) {
        if (null == obj) {
            repalceParamMap.put(key, null);
        } else if (obj.getClass().isEnum()) {
            processEnum(obj, key, repalceParamMap);
        } else if (isSimpleType(obj)) {
            // 数字、字符串等简单类型
            ParamMetaData paramMetaData = new ParamMetaData(obj.getClass(), key, String.valueOf(obj));
            repalceParamMap.put(key, paramMetaData);
        } else if (obj instanceof Map) {
            processMap(obj, key, repalceParamMap);
        } else if (Collection.class.isAssignableFrom(obj.getClass())) {
            processCollections(obj, key, repalceParamMap);
        } else if (obj.getClass().isArray()) {
            processCollections(arrayToList(obj), key, repalceParamMap);
        } else {
            processObject(obj, key, repalceParamMap);
        }
    }

    /**
     * Copies any array, including primitive arrays, element by element into a list so
     * processCollections can treat it as a collection; int[]{1,2} gives [1, 2] as boxed Integers.
     */
    private List<Object> arrayToList(Object array) {
        int length = Array.getLength(array);
        List<Object> list = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            list.add(Array.get(array, i));
        }
        return list;
    }

    /**
     * Each entry recurses with key.subKey, where subKey is String.valueOf of the map key. So an
     * argument map with entry filter yields map.filter, which replaceParams inserts without
     * quotes.
     */
    private void processMap(Object obj, String key, Map<String, ParamMetaData> repalceParamMap) {
        @SuppressWarnings("unchecked")
        Map<Object, Object> map = (Map<Object, Object>) obj;
        for (Entry<Object, Object> entry : map.entrySet()) {
            String subKey = String.valueOf(entry.getKey());
            Object value = entry.getValue();
            convert2ReplaceParams(value, key + "." + subKey, repalceParamMap);
        }
    }

    private void processObject(Object obj, String key, Map<String, ParamMetaData> repalceParamMap) {
        try {

            List<Field> fieldList = getDeclaredFields(obj);

            if (!CollectionUtils.isEmpty(fieldList)) {
                for (Field field : fieldList) {
                    ReflectionUtils.makeAccessible(field);
                    String subKey = field.getName();
                    Object value = field.get(obj);

                    Param[] annotationParams = field.getAnnotationsByType(Param.class);
                    if (null != annotationParams && annotationParams.length > 0) {
                        subKey = annotationParams[0].value();
                    }

                    convert2ReplaceParams(value, key + "." + subKey, repalceParamMap);
                }
            }
        } catch (BindingException | IllegalAccessException e) {
            throw new BindingException("convert2ReplaceParams error", e);
        }
    }

    /**
     * Collects the declared fields of the class and of each superclass up to, but not including,
     * Object, with subclass fields first. Fields of any visibility, including static fields, are
     * collected.
     */
    private List<Field> getDeclaredFields(Object obj) {
        List<Field> fieldList = new ArrayList<>(10);
        Class<? extends Object> clazz = obj.getClass();
        while (!Object.class.equals(clazz)) {
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                fieldList.add(field);
            }
            clazz = clazz.getSuperclass();
        }

        return fieldList;
    }

    /**
     * Joins elements as "a","b" with no surrounding brackets, or as an empty string for an empty
     * collection. When the key ends in ::word, such as types::code, and the elements are enums,
     * each element is replaced by its code field. So [A, B] with codes 1 and 2 gives "1","2". A
     * key without :: keeps the whole key as the field name.
     */
    private void processCollections(Object obj, String key, Map<String, ParamMetaData> repalceParamMap) {
        boolean isSpecialEnum = true;
        String enumSpecialKey = key.replaceAll(".*::(\\w+)$", "$1");
        StringBuilder sb = new StringBuilder();
        Enumeration<Object> enumeration = Collections.enumeration((Collection<Object>) obj);
        while (enumeration.hasMoreElements()) {
            Object ele = enumeration.nextElement();
            // From the first non-enum element on, elements are written with toString; enums before
            // it have already been converted to their field value.
            if (isSpecialEnum && !ele.getClass().isEnum() && !enumSpecialKey.isEmpty()) {
                // 元素不是枚举类型时，不再按枚举字段取值
                isSpecialEnum = false;
            }

            if (isSpecialEnum) {
                ele = getEnumSpecialValue(enumSpecialKey, ele);
            }

            sb.append('"').append(ele).append("\",");

        }

        // Drops the trailing comma; an empty builder is left as it is.
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }

        ParamMetaData paramMetaData = new ParamMetaData(obj.getClass(), key, sb.toString());
        repalceParamMap.put(key, paramMetaData);
    }

    /**
     * Searches the element's class and its superclasses for a field with the given name and
     * returns its value. If none matches, null is returned and later written as the text null.
     */
    private Object getEnumSpecialValue(String enumSpecialKey, Object ele) {
        Object value = null;

        Class<? extends Object> clazz = ele.getClass();
        while (!Object.class.equals(clazz)) {
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                if (enumSpecialKey.equals(field.getName())) {
                    try {
                        field.setAccessible(true);
                        value = field.get(ele);
                        return value;
                    } catch (BindingException | IllegalAccessException e) {
                        throw new BindingException(
                            "processCollections error, type is " + ele.getClass().getSimpleName(), e);
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }

        return value;
    }

    /**
     * An enum argument e yields e.name, e.ordinal and one e.property entry per readable bean
     * property, all as text; class and declaringClass are skipped. No entry is stored under the
     * bare key, so #{e} resolves to null.
     */
    private void processEnum(Object obj, String key, Map<String, ParamMetaData> repalceParamMap) {
        try {
            Enum enumObj = (Enum) obj;
            String subKey = key + ".name";
            ParamMetaData paramMetaData = new ParamMetaData(obj.getClass(), subKey, enumObj.name());
            repalceParamMap.put(subKey, paramMetaData);

            subKey = key + ".ordinal";
            paramMetaData = new ParamMetaData(obj.getClass(), subKey, String.valueOf(enumObj.ordinal()));
            repalceParamMap.put(subKey, paramMetaData);

            Map<String, String> paramMap = BeanUtils.describe(obj);
            for (Entry<String, String> entry : paramMap.entrySet()) {
                subKey = entry.getKey();
                if ("declaringClass".equals(subKey) || "class".equals(subKey)) {
                    continue;
                }
                subKey = key + "." + subKey;
                String value = entry.getValue();
                paramMetaData = new ParamMetaData(obj.getClass(), subKey, value);
                repalceParamMap.put(subKey, paramMetaData);
            }
        } catch (BindingException | IllegalAccessException
                | NoSuchMethodException | InvocationTargetException e) {
            throw new BindingException("convert2ReplaceParams error, type is " + obj.getClass().getSimpleName(), e);
        }
    }

    private Map<String, Object> parseParams(Object[] args) {
        if (null == args || args.length == 0) {

            return Collections.emptyMap();
        }

        Map<String, Object> paramMap = new HashMap<>(16);
        Parameter[] parameters = method.getParameters();

        for (int i = 0; i < parameters.length; i++) {
            Parameter parameter = parameters[i];
            Param annotationParam = parameter.getAnnotation(Param.class);
            if (null == annotationParam) {
                paramMap.put(parameter.getName(), args[i]);
            } else {
                String key = annotationParam.value();
                if (!StringUtils.isEmpty(key)) {
                    paramMap.put(key, args[i]);
                }
            }
        }

        return paramMap;
    }
}
