/*
 * Reads settings by key from SqmPropertyPlaceholderConfigurer, parses them into typed values, and
 * loads java.util.Properties from a file or a stream. Each numeric getter falls back to its
 * default when the setting is null or empty. Non-numeric text throws NumberFormatException instead
 * of falling back.
 */
package com.huawei.sqm.util;

import com.huawei.sqm.SqmPropertyPlaceholderConfigurer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import org.apache.commons.compress.utils.IOUtils;
import org.apache.commons.lang3.StringUtils;

public final class SqmPropertyUtils {
    /**
     * Used by getMaxImportNum when maxImportNum is not set.
     */
    public static final int DEFULT_IMPORT_MAX_DATA_NUM = 10000;

    private SqmPropertyUtils() {
    }

    /**
     * 获取properties中的属性
     *
     * @param key -
     * @return String
     */
    public static String getPropertyValue(String key) {
        return SqmPropertyPlaceholderConfigurer.getContextProperty(key);
    }

    /**
     * 当前系统是否为本地系统(systemType为local)
     *
     * @return 判断结果
     */
    public static boolean isLocalSystem() {
        // Case-insensitive, so LOCAL or Local also count; an unset systemType gives false.
        return StringUtils.equalsIgnoreCase(SqmPropertyPlaceholderConfigurer.getContextProperty("systemType"), "local");
    }

    /**
     * 从配置文件中获取最大导入数
     *
     * @return int -
     */
    public static int getMaxImportNum() {
        String lockTimeStr = SqmPropertyPlaceholderConfigurer.getContextProperty("maxImportNum");
        // For example, maxImportNum=500 gives 500 and an unset key gives 10000; a value outside
        // int range throws NumberFormatException.
        return StringUtils.isEmpty(lockTimeStr) ? SqmPropertyUtils.DEFULT_IMPORT_MAX_DATA_NUM
                : Integer.parseInt(lockTimeStr);
    }

    /**
     * 从配置文件中获取int型数据
     *
     * @param propKey -
     * @param defaultVal -
     * @return int -
     */
    public static int getIntProp(String propKey, int defaultVal) {
        String numStr = SqmPropertyPlaceholderConfigurer.getContextProperty(propKey);
        return StringUtils.isEmpty(numStr) ? defaultVal : Integer.parseInt(numStr);
    }
    
    /**
     * 从配置文件中获取long型数据
     *
     * @param propKey -
     * @param defaultVal -
     * @return long -
     */
    public static long getLongProp(String propKey, long defaultVal) {
        String numStr = SqmPropertyPlaceholderConfigurer.getContextProperty(propKey);
        return StringUtils.isEmpty(numStr) ? defaultVal : Long.parseLong(numStr);
    }

    /**
     * 从配置文件中获取double型数据
     *
     * @param propKey -
     * @param defaultVal -
     * @return double -
     */
    public static double getDoubleProp(String propKey, double defaultVal) {
        String numStr = SqmPropertyPlaceholderConfigurer.getContextProperty(propKey);
        // Double.valueOf also accepts forms such as "1e3" or "NaN", and the boxed result is
        // unboxed on return.
        return StringUtils.isEmpty(numStr) ? defaultVal : Double.valueOf(numStr);
    }

    /**
     * 从配置文件中获取组网模式
     * 返回topoType的值
     * @return String -
     */
    public static String getTopoType() {
        return SqmPropertyPlaceholderConfigurer.getContextProperty("topoType");
    }

    /**
     * query the properties config as file.
     *
     * @param file config file.
     * @return properties.
     * @exception IOException -
     */
    public static Properties load(final File file) throws IOException {
        Properties properties = new Properties();
        // A null file gives an empty Properties rather than an error; a missing file makes
        // newInputStream throw an IOException.
        if (null == file) {
            return properties;
        }
        // The path is resolved to its canonical form first, and try-with-resources closes the
        // stream even when load fails.
        try (InputStream in = Files.newInputStream(Paths.get(file.getCanonicalPath()))) {
            properties.load(in);
        }
        return properties;
    }

    /**
     * query the properties config as inputstream.
     *
     * @param inputStream inputStream.
     * @return properties.
     * @exception IOException -
     */
    public static Properties load(final InputStream inputStream) throws IOException {
        Properties properties = new Properties();
        try {
            properties.load(inputStream);
        } finally {
            // The caller's stream is always closed here, even if load throws, so it cannot be read
            // again after this call.
            IOUtils.closeQuietly(inputStream);
        }
        return properties;
    }
}
