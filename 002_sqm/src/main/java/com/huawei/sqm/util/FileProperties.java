package com.huawei.sqm.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 用于操作文件配置属性
 *
 */
public class FileProperties {
    /**
     * 属性
     */
    private Properties prop;

    /**
     * 构造方法
     *
     * @param filePath 文件路径
     */
    public FileProperties(String filePath) {
        // On load failure, prop stays null unless throwSqmException throws. Only the file name,
        // not the path, goes into the message.
        File propFile = new File(filePath);
        try {
            prop = SqmPropertyUtils.load(propFile);
        } catch (IOException e) {
            ThrowSqmExceptionUtils.throwSqmException("load properties file ex." + propFile.getName());
        }
    }

    /**
     * 构造方法
     *
     * @param in 配置文件
     */
    public FileProperties(InputStream in) {
        try {
            prop = SqmPropertyUtils.load(in);
        } catch (IOException e) {
            ThrowSqmExceptionUtils.throwSqmException("load properties file ex.");
        }
    }

    /**
     * 根据key值获取相应的value，没有则为默认值
     *
     * @param name         key值
     * @param defaultValue 默认值
     * @return 返回key的values
     */
    public int getInt(String name, int defaultValue) {
        String value = prop.getProperty(name);
        // Only a missing key yields the default. A present but non-numeric value throws
        // NumberFormatException.
        return null == value ? defaultValue : Integer.parseInt(value);
    }

    /**
     * 根据key值获取相应的value，没有则为默认值
     *
     * @param name         key值
     * @param defaultValue 默认值
     * @return 返回key的values
     */
    public String getValue(Number name, String defaultValue) {
        // The number is looked up by its String.valueOf text, so 1 and 1.0 are different keys.
        return prop.getProperty(String.valueOf(name), defaultValue);
    }

    /**
     * 根据key值获取相应的value，没有则为默认值
     *
     * @param name         key值
     * @param defaultValue 默认值
     * @return 返回key的values
     */
    public String getValue(String name, String defaultValue) {
        return prop.getProperty(name, defaultValue);
    }
}
