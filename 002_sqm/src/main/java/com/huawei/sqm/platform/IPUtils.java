/*
 * Finds this host's IPv4 addresses and maps them to interface names, with a configured VIP taking
 * precedence. getNameAndIpMap walks all network interfaces and their sub-interfaces and collects
 * non-loopback IPv4 addresses keyed by display name. getNameAndIpMapFromLVSAgent and getFloatIp
 * read a configuration file and extract one address with a regular expression, returning an empty
 * string when nothing valid is found. The public lookups try that VIP read first and fall back to
 * the interface map only when it yields nothing or does not match. Every call re-reads the file
 * and re-scans the interfaces.
 */
package com.huawei.sqm.platform;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.sqm.common.IPAddress;

import java.io.File;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 本地 IP 的工具.
 */
public final class IPUtils {

    /**
     * 这条正则表达式通过一个复杂的子表达式匹配 VIP
     * .*LVS_SBI.*vips.*lvs1.*"vip":\s*"([\d.]+)",.*South.*
     * 1处： ".*LVS_SBI.*vips.*lvs1.*"vip":\s*" 作为 1 处: 固定不变的前缀
     * 2处： ([\d.]+)  作为 2 处： VIP(虚IP)，由数字及点号组成
     * 3处： ",.*South.* 作为 3 处： 表达式后缀
     */
    private static final String REGEX_VIP = "(?i)(?s).*LVS_SBI.*vips.*lvs1.*\"vip\":\\s*\"([\\d.]+)\",.*South.*";

    /**
     * 这条正则表达式通过一个复杂的子表达式匹配 LVS IP
     * .*IPAddresses.*LVS.*"IP":\s*"([\d.]+)",.*VIP.*
     * 1处： ".*IPAddresses.*LVS.*"IP":\s*" 作为 1 处: 固定不变的前缀
     * 2处： ([\d.]+)  作为 2 处： IP，由数字及点号组成
     * 3处： ",.*VIP.* 作为 3 处： 表达式后缀
     */
    private static final String REGEX_LVS_IP = "(?i)(?s).*IPAddresses.*LVS.*\"IP\":\\s*\"([\\d.]+)\",.*VIP.*";

    private static final Logger LOGGER = LoggerFactory.getLogger(IPUtils.class);

    private static final String LOCALIP = "127(\\.\\d+){3}";

    private IPUtils() {
    }

    /**
     * 根据Ip获取serverip，如当前ip为vip，则返回eth0:1 的ip，否则返回原值
     *
     * @param ip ip地址
     * @return 检查过滤后的ip
     */
    public static String getServerIP(String ip) {
        // When ip is the VIP, the address of interface eth0:1 is returned instead, or null if no
        // such interface was found. Any other ip comes back unchanged.
        return StringUtils.equals(ip, getNameAndIpMapFromLVSAgent()) ? getNameAndIpMap().get(Constants.ETH_ZERO) : ip;
    }

    /**
     * 根据IP获取对应的网卡名称
     * 入参是vip时，返回字符串"vip"
     *
     * @param ip IP地址
     * @return 网卡名称
     */
    public static String getNameByIp(String ip) {
        // The VIP check comes first, so a VIP that is also bound to a local interface still yields
        // "vip".
        if (StringUtils.equals(ip, getNameAndIpMapFromLVSAgent())) {
            return Constants.VIP;
        }
        Map<String, String> nameAndIpMap = getNameAndIpMap();
        // Each IP appears under at most one name, because computeNameAndIp skips repeated
        // addresses, so the first match is the only one. Null means no interface has the address.
        for (Map.Entry<String, String> entry : nameAndIpMap.entrySet()) {
            if (StringUtils.equals(entry.getValue(), ip)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * 根据网卡编号获取IP地址，存在VIP时返回VIP
     *
     * @param name 网卡编号
     * @return 网卡对应的IP地址字符串
     */
    public static String getIpByName(String name) {
        String ip = getNameAndIpMapFromLVSAgent();
        // When a VIP is configured, it is returned whatever the name. Otherwise the name is looked
        // up, and null means no such interface.
        return StringUtils.isEmpty(ip) ? getNameAndIpMap().get(name) : ip;
    }

    /**
     * 获取本机IP，存在VIP时仅返回VIP，否则返回所有本地IP.
     *
     * @return 本机IP列表
     */
    public static List<String> getAllIp() {
        String ip = getNameAndIpMapFromLVSAgent();
        // The VIP case gives an immutable one-element list; otherwise the result is a new mutable
        // list of all interface addresses.
        return StringUtils.isEmpty(ip) ? new ArrayList<>(getNameAndIpMap().values()) : Collections.singletonList(ip);
    }

    /**
     * 收集网卡的非回环 IPv4 地址.
     *
     * @param networkInterface 网卡
     * @param nameAndIpMap 地址名称及IP映射集合
     */
    private static void computeNameAndIp(NetworkInterface networkInterface, Map<String, String> nameAndIpMap) {
        Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();

        while (inetAddresses.hasMoreElements()) {
            InetAddress inetAddress = inetAddresses.nextElement();
            if (inetAddress instanceof Inet4Address) {
                String ip = inetAddress.getHostAddress();
                // Skips loopback addresses and addresses already recorded under another interface.
                if (ip.matches(LOCALIP) || nameAndIpMap.containsValue(ip)) {
                    continue;
                }
                // Keys are display names, so an interface with two IPv4 addresses keeps only the
                // last one seen.
                nameAndIpMap.put(networkInterface.getDisplayName(), ip);
            }
        }
    }

    /**
     * 获取 key 为网卡名称 value 为 ip 的Map.
     *
     * <p>如果 map 的性能达不到要求，可以考虑缓存 map 对象.</p>
     *
     * @return 名称 ip Map
     */
    public static Map<String, String> getNameAndIpMap() {
        Map<String, String> nameAndIpMap = new HashMap<>();

        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            // A host with no interfaces returns an immutable empty map.
            if (null == networkInterfaces) {
                return Collections.emptyMap();
            }

            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();

                // Sub-interfaces are scanned before their parent, so an address they carry is
                // recorded under the sub-interface name, such as eth0:1, and the parent's pass
                // skips it.
                Enumeration<NetworkInterface> subIfs = networkInterface.getSubInterfaces();

                while (subIfs.hasMoreElements()) {
                    computeNameAndIp(subIfs.nextElement(), nameAndIpMap);
                }
                computeNameAndIp(networkInterface, nameAndIpMap);
            }
        } catch (SocketException e) {
            // The error is logged and the addresses gathered so far are returned.
            LOGGER.error("getNameAndIpMap error", e);
        }
        return nameAndIpMap;
    }

    /**
     * 从应用配置文件 Json 内容按表达式 REGEX_VIP 获取 VIP
     *
     * @return VIP，未找到时为空字符串
     */
    public static String getNameAndIpMapFromLVSAgent() {
        return getNameAndIpMapFromConfFile(DefaultEnvUtil.getAppConfFile(), REGEX_VIP);
    }

    /**
     * 从nodelists.json 文件内容按表达式 REGEX_LVS_IP 获取浮动IP
     *
     * @return 浮动IP，未找到时为空字符串
     */
    public static String getFloatIp() {
        return getNameAndIpMapFromConfFile(DefaultEnvUtil.getOssRoot() + File.separator + "etc" + File.separator
                + "sysconf" + File.separator + "nodelists.json", REGEX_LVS_IP);
    }

    /**
     * 从指定文件内容中按表达式提取 IPv4 地址
     *
     * @param filePath 文件地址/路径
     * @param regex    表达式
     * @return 提取到的 ip，未找到或非法时为空字符串
     */
    private static String getNameAndIpMapFromConfFile(String filePath, String regex) {
        File file = new File(filePath);
        String appConfFileContent = null;
        String vip = StringUtils.EMPTY;
        try {
            // The whole file is read as UTF-8; a read failure returns the empty string.
            appConfFileContent = FileUtils.readFileToString(file, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOGGER.error("getNameAndIpMapFromLVSAgent read app config file IOException");
            return vip;
        }

        // matches must cover the whole content. (?s) lets .* cross line breaks and (?i) ignores
        // case. Because the leading .* is greedy, the capture is the last candidate that is still
        // followed by the suffix.
        if (appConfFileContent != null && appConfFileContent.matches(regex)) {
            // replaceAll swaps the whole matched content for group 1, which leaves only the
            // captured digits and dots.
            vip = appConfFileContent.replaceAll(regex, "$1");
            // The pattern [\d.]+ also accepts strings such as 1..2, so the capture is checked as
            // an IPv4 address and dropped if it fails.
            if (!IPAddress.isIPv4Address(vip)) {
                LOGGER.error("vip is not a ipv4 address, vip: {}", vip);
                vip = StringUtils.EMPTY;
            }
        }
        LOGGER.warn("getNameAndIpMapFromLVSAgent return vip is {}.", vip);
        return vip;
    }
}
