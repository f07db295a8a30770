/*
 * Shared constants: default initial sizes for maps and collections, the HTTP success status, and
 * the interface names and "vip" marker that IPUtils uses when mapping names to addresses.
 */
package com.huawei.sqm.platform;

public final class Constants {
    /**
     * 默认 Map 初始化大小
     */
    public static final int MAP_DEFAULT_INITIAL_CAPACITY = 16;

    /**
     * 默认 Collection 初始化大小
     */
    public static final int COLLECTION_DEFAULT_INITIAL_CAPACITY = 10;

    /**
     * http状态码200
     */
    public static final int HTTP_OK = 200;
    
    /**
     * 接口名：eth0:1
     */
    public static final String ETH_ZERO = "eth0:1";
    
    /**
     * LVS接口名：eth5:lvs
     */
    public static final String LVS_ETH_FIVE = "eth5:lvs";
    
    /**
     * 接口名：eth5
     */
    public static final String ETH_FIVE = "eth5";

    /**
     * vip字符串
     */
    public static final String VIP = "vip";

    /**
     * The private constructor means the class is used only through its static fields.
     */
    private Constants() {}
}
