/*
 * Resolves mapper proxies for subclasses. The constructor builds the mapper directory from the
 * application root plus a fixed subpath and gives it to a MapperRegistry, which scans and loads it
 * at once. Subclasses implement query: they validate the name, fetch a Mapper by a path relative
 * to that directory, and call one of its methods.
 */
package com.huawei.sqm.platform.proxy.dao;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.sqm.platform.proxy.dao.binding.BindingException;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Base proxy dao that resolves mappers from the application's mapper directory.
 * <p>
 * 
 */
public abstract class BaseProxyDao implements ProxyDao {

    private final MapperRegistry mapperRegistry;

    /**
     * MapperRegistry.addMapperByFile strips this same subpath by regex to build registry keys, so
     * the two must stay in step.
     */
    private static final String SUB_MAPPER_DIR = "webapps/ROOT/WEB-INF/classes/mappers/";

    /**
     * Throws IllegalArgumentException when no app root is set, so the registry's directory scan
     * never runs.
     */
    public BaseProxyDao() {
        String mapperDir = getMapperDir();
        mapperRegistry = new MapperRegistry(mapperDir);
    }

    private String getMapperDir() {
        StringBuilder sb = new StringBuilder();
        sb.append(getAppRoot()).append(SUB_MAPPER_DIR);
        return sb.toString();
    }

    protected void validateMapperInterface(String mapperInterface) {
        // StringUtils.isEmpty treats null and "" alike, and both throw BindingException.
        if (StringUtils.isEmpty(mapperInterface)) {
            throw new BindingException("mapperInterface can not be null");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @param mapperInterface 参数
     * @return 返回结果
     * @see com.huawei.sqm.platform.proxy.dao.ProxyDao#getMapper(java.lang.Class)
     */
    @Override
    public <T> T getMapper(Class<T> mapperInterface) {
        return mapperRegistry.getMapper(mapperInterface);
    }

    /**
     * 根据mapper文件路径获取Mapper
     * @param mapperInterface mapperInterface
     * @return Mapper
     * @see com.huawei.sqm.platform.proxy.dao.ProxyDao#getMapper(java.lang.String)
     */
    @Override
    public Mapper getMapper(String mapperInterface) {
        // The name is relative to the mapper directory, without ".json"; "historydata/q" reads
        // .../mappers/historydata/q.json.
        return mapperRegistry.getMapper(mapperInterface);
    }

    /*
     * (non-Javadoc)
     * 
     * @param mapperInterface mapperInterface
     * @param map map
     * @return String
     * @see com.huawei.sqm.platform.proxy.dao.ProxyDao#query(java.lang.String, java.util.Map)
     */
    @Override
    public abstract String query(String mapperInterface, Map<String, Object> map);

    private String getAppRoot() {
        String appRoot = DefaultEnvUtil.getAppRoot();
        if (null == appRoot) {
            throw new IllegalArgumentException("app root is null");
        }
        // Makes sure there is a separator before SUB_MAPPER_DIR: "/opt/app" becomes "/opt/app/".
        if (!appRoot.endsWith("/")) {
            appRoot = appRoot + "/";
        }
        return appRoot;
    }
}
