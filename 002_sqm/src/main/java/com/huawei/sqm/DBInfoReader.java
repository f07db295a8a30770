package com.huawei.sqm;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads the database information file shipped with the service. The file is plain JSON,
 * {"dbName": {"user":..,"passwd":"ciphertext","accessHost":..,"accessPort":..,"type":"mysql"}}.
 * Its location is the setting dbInfoFile, relative to the app root, default etc/dbinfo.json.
 */
public final class DBInfoReader {
    private static final Logger LOGGER = LoggerFactory.getLogger(DBInfoReader.class);

    private static final String DB_INFO_FILE_KEY = "dbInfoFile";

    private static final String DEFAULT_DB_INFO_FILE = "etc/dbinfo.json";

    private DBInfoReader() {
    }

    /**
     * Read database entries keyed by database name
     *
     * @param filter database name to keep, or null for all entries
     * @return entries keyed by database name, never null
     */
    public static Map<String, Map<String, Object>> readDbInfo(String filter) {
        String file = StringUtils.defaultIfEmpty(
                SqmPropertyPlaceholderConfigurer.getContextProperty(DB_INFO_FILE_KEY), DEFAULT_DB_INFO_FILE);
        // An absolute setting is used as it is; a relative one is taken under the app root.
        Path path = Paths.get(DefaultEnvUtil.getAppRoot()).resolve(file);
        Map<String, Map<String, Object>> dbInfo;
        try {
            dbInfo = new ObjectMapper().readValue(path.toFile(),
                    new TypeReference<Map<String, Map<String, Object>>>() { });
        } catch (IOException e) {
            LOGGER.error("read db info file failed, file:{}", path);
            throw new SqmException("read db info file failed: " + path);
        }
        if (dbInfo == null) {
            return Collections.emptyMap();
        }
        if (filter != null) {
            dbInfo.keySet().retainAll(Collections.singleton(filter));
        }
        return dbInfo;
    }
}
