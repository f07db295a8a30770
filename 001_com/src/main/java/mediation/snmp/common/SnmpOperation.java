/*
 * Lists the SNMP operation codes for device and subnet scans, system and MIB table reads, and the
 * create, start, get, stop and delete verbs for detection tasks; each member is a static final
 * String, and the private constructor blocks instances.
 */
package mediation.snmp.common;

public final class SnmpOperation {

    private SnmpOperation() {

    }

    /** SNMP code定义 */
    /**
     * 检测设备
     */
    public static final String SCANTEST = "scanTest";
    /**
     * 检测子网
     */
    public static final String SCANSSFP = "scanSSFP";
    /**
     * Same text as Constants.SCAN_ESN_ID, so wherever keys are compared by value the two constants
     * match each other.
     */
    public static final String SCAN_SSFP_ID = "scanSsfpId";
    /**
     * 配置检测设备参数：加网关,入网超时，接入控制
     */
    public static final String SCANTESTPARA = "scanTestPara";
    /**
     * 获取系统信息
     */
    public static final String GETSYSINFO = "getSysInfo";
    /**
     * 获取物理接口表的信息
     */
    public static final String GETIFINFO = "getIfMib";
    /**
     * 获取IP地址表的信息
     */
    public static final String GETIPINFO = "getIpMib";
    /**
     * 获取VPN地址表的信息
     */
    public static final String GETVPNINFO = "getVpnMib";
    /**
     * 获取IFX接口表的信息
     */
    public static final String GETIFXINFO = "getIfxMib";

    // detectService 相关代码
    public static final String CREATE = "create";
    /**
     * The detection verbs are bare lowercase words with no prefix; only GETRESULT names its
     * target, as "getNqaResults".
     */
    public static final String START = "start";
    public static final String GET = "get";
    public static final String GETRESULT = "getNqaResults";
    public static final String STOP = "stop";
    public static final String DELETE = "delete";
}
