/*
 * Loads JSON mapper configs from a directory tree and registers a MapperProxyFactory per config,
 * to be looked up later by key. At construction the tree is scanned recursively, and each file is
 * validated, read as UTF-8 and parsed into a MapperConfig that must have non-empty requests. Each
 * config is registered under its relative path and also, when its namespace names a loadable
 * interface, under that interface name. getMapper(String) repeats this load for one file before
 * the lookup, while getMapper(Class) only looks up.
 */
package com.huawei.sqm.platform.proxy.dao;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.sqm.platform.proxy.dao.binding.BindingException;
import com.huawei.sqm.platform.proxy.dao.binding.MapperConfig;
import com.utraffic.cbb.common.util.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * DESC. 管理MapperConfig文件，加载模板文件，并创建Mapper实例 <p>
 */
public class MapperRegistry {

    private static final OssLog LOGGER = OssLogFactory.getLogger(MapperRegistry.class);

    /**
     * 2 * 1024 * 1024 = 2097152 bytes; longer files are rejected.
     */
    private static final long MAPPER_FILE_MAX_SIZE = 2 * 1024 * 1024L;

    private static final String MAPPER_FILE_CHARSET = "UTF-8";

    /**
     * String.matches needs the whole name to match, so "a-b.json" and "A.JSON" are skipped.
     */
    private static final String CONFIG_FILE_REGEX = "(\\w+)\\.json";

    /**
     * Holds two kinds of key: interface names from namespace, and mapper-relative paths without
     * ".json". Concurrent map, since getMapper(String) writes into it on every call.
     */
    private final Map<String, MapperProxyFactory<?>> knownMappers = new ConcurrentHashMap<String, MapperProxyFactory<?>>(16);

    private final String mapperDir;

    protected MapperRegistry(String mapperDir) {
        this.mapperDir = mapperDir;
        init();
    }

    private void init() {
        loadMappers();
    }

    private void loadMappers() {
        File dir = FileUtils.getFile(mapperDir);
        if (null == dir) {
            LOGGER.error("mapperDir maybe wrong, no mapper file to load!");
            return;
        }

        List<File> mapperFileList = new ArrayList<>(10);
        scanAllMapperFiles(dir, mapperFileList);

        // With nothing loaded, every getMapper(Class) throws BindingException, but
        // getMapper(String) can still load single files later.
        if (mapperFileList.isEmpty()) {
            LOGGER.error("no mapper file to load!");
            return;
        }

        for (File file : mapperFileList) {
            loadMapper(file);
        }
    }

    /**
     * Each failure is logged and the file skipped without throwing.
     */
    private void loadMapper(File file) {
        // create mapper
        String jsonStr = readMapperConfigFile(file);
        // Empty here covers a failed validation, a read error, or an empty file.
        if (StringUtils.isEmpty(jsonStr)) {
            LOGGER.error("read mapper file error! filename: {}", file.getName());
            return;
        }
        MapperConfig mapperConfig = parseMapperConfig(jsonStr);
        if (null == mapperConfig) {
            LOGGER.error("parseMapperConfig error, filename: {}", file.getName());
            return;
        }
        // The path registration replaces any earlier one, while the interface registration keeps
        // the first.
        addMapperByFile(file, mapperConfig);
        //如果想用接口方法调用，可以用如下方法，根据namespace动态创建接口实例，最好能对接口名称做一下限制(由 T doGetMapper方法缓存实例)，加载一次即可
        addMapperByClass(mapperConfig);
    }

    private void addMapperByClass(MapperConfig mapperConfig) {
        // 根据namespace生成相应的接口实例
        Class<?> mapperClass = createMapperClass(mapperConfig);
        if (null != mapperClass) {
            addMapper(mapperClass, mapperConfig);
        }
    }

    private void addMapperByFile(File file, MapperConfig mapperConfig) {
        String mapperFilePath = null;
        try {
            mapperFilePath = file.getCanonicalPath();
        } catch (IOException e) {
            LOGGER.error("loadMapper error, getCanonicalPath IOException");
            return;
        }
        mapperFilePath = mapperFilePath.replaceAll(".*/webapps/ROOT/WEB-INF/classes/mappers/", "");
        // Case-insensitive, though the scan only picks lowercase ".json" names.
        mapperFilePath = mapperFilePath.replaceAll("(?i)\\.json$", "");

        addMapper(mapperFilePath, mapperConfig);
    }

    private Class<?> createMapperClass(MapperConfig mapperConfig) {
        String namespace = mapperConfig.getNamespace();
        if (StringUtils.isEmpty(namespace)) {
            return null;
        }

        Class<?> clazz;
        try {
            // Any class that loads is returned; addMapper(Class) then drops classes that are not
            // interfaces.
            clazz = Class.forName(namespace);
        } catch (ClassNotFoundException e) {
            LOGGER.error("createMapper error! namespace({}) not exists!", namespace);
            return null;
        }
        return clazz;
    }

    private String readMapperConfigFile(File file) {
        if (!validateMapperFile(file)) {
            LOGGER.error("readMapperConfigFile error!");
            return null;
        }
        try {
            return FileUtils.readFileToString(file, MAPPER_FILE_CHARSET);
        } catch (IOException e) {
            LOGGER.error("read mapper file IOException! filename: {}", file.getName());
            return null;
        }
    }

    private boolean validateMapperFile(File file) {
        // Only the last name component is checked; "../" segments inside a path passed to
        // getMapper(String) are caught by the canonical-path check below.
        if (file.getName().contains("..")) {
            LOGGER.error("the mapper filename can not contains . , filename:{} ", file.getName());
            return false;
        }

        try {
            String canonicalPath = file.getCanonicalPath();
            // Rejects files whose resolved path lies outside mapperDir, e.g. "historydata/../../x"
            // or a symlink leading elsewhere.
            if (!canonicalPath.startsWith(mapperDir)) {
                LOGGER.error("mapper file canonical path is invalid");
                return false;
            }
        } catch (IOException e) {
            LOGGER.error("validateMapperFile IOException");
            return false;
        }

        // Checked after the path test because getCanonicalPath also works for missing files.
        if (!file.exists()) {
            LOGGER.error("the mapper file not exists, filename:{} ", file.getName());
            return false;
        }

        if (file.length() > MAPPER_FILE_MAX_SIZE) {
            LOGGER.error("the mapper file exceeds max size(2MB), filename:{} ", file.getName());
            return false;
        }
        return true;
    }

    private MapperConfig parseMapperConfig(String jsonStr) {
        MapperConfig mapperConfig = (MapperConfig) JsonUtil.fromJson(jsonStr, MapperConfig.class);
        if (null == mapperConfig) {
            LOGGER.error("read mapper file error, mapperConfig is null!");
            return null;
        }
        // A config with no requests is refused, so nothing is registered for that file.
        if (null == mapperConfig.getRequests() || CollectionUtils.isEmpty(mapperConfig.getRequests())) {
            LOGGER.error("read mapper file error, mapperConfig.requests is null or emtpy!");
            return null;
        }
        return mapperConfig;
    }

    private void scanAllMapperFiles(File dir, List<File> mapperFileList) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        // File.listFiles returns null for a non-directory or an I/O error; the branch is then
        // skipped silently.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Depth-first recursion, so all subdirectory files are collected before loading
                // starts.
                scanAllMapperFiles(file, mapperFileList);
            } else {
                if (file.getName().matches(CONFIG_FILE_REGEX)) {
                    mapperFileList.add(file);
                }
            }
        }
    }

    private <T> boolean hasMapper(String mapperFilePath) {
        return knownMappers.containsKey(mapperFilePath);
    }

    private <T> void addMapper(Class<T> mapperInterface, MapperConfig mapperConfig) {
        // An interface is registered only once. Loading another file, or the same file again, with
        // that namespace keeps the first registration.
        if (mapperInterface.isInterface() && !hasMapper(mapperInterface.getName())) {
            // Keyed by the fully qualified name, the same key getMapper(Class) looks up through
            // getName.
            knownMappers.put(mapperInterface.getName(), new MapperProxyFactory<>(mapperInterface, mapperConfig));
            LOGGER.info("addMapper: {}", mapperInterface);
        }
    }

    private <T> void addMapper(String mapperInterface, MapperConfig mapperConfig) {
        // put overwrites, so each reload of a file replaces its factory with a new one.
        knownMappers.put(mapperInterface, new MapperProxyFactory<>(mapperConfig));
        LOGGER.info("addMapper: {}", mapperInterface);
    }

    protected <T> T getMapper(String mapperInterface) {
        // 从mapperDir + mapperInterface + ".json"读取并创建mapper，再调用 doGetMapper 返回 mapper 对象
        File mapperFile = new File(mapperDir + mapperInterface + ".json");
        // If this load fails, a factory registered earlier under the same name is still returned;
        // with none, doGetMapper throws BindingException.
        loadMapper(mapperFile);
        return doGetMapper(mapperInterface);
    }

    protected <T> T getMapper(Class<T> mapperInterface) {
        // 以接口的类名查找已注册的mapper
        return doGetMapper(mapperInterface.getName());
    }

    @SuppressWarnings("unchecked")
    private <T> T doGetMapper(String mapperInterface) {
        // Unchecked cast: the caller's T is not verified against the registered interface.
        final MapperProxyFactory<T> mapperProxyFactory = (MapperProxyFactory<T>) knownMappers.get(mapperInterface);
        if (null == mapperProxyFactory) {
            throw new BindingException("Type " + mapperInterface + " is not known to the MapperRegistry.");
        }
        try {
            // A BindingException thrown while creating the proxy is wrapped again with the cause
            // in its message.
            return mapperProxyFactory.newInstance();
        } catch (BindingException e) {
            throw new BindingException("Error getting mapper instance. Cause: " + e, e);
        }
    }
}
