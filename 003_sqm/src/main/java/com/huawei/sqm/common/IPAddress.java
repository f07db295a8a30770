package com.huawei.sqm.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.common.net.InetAddresses;
import com.google.common.primitives.Ints;

import java.net.Inet4Address;
import java.net.InetAddress;

/**
 * <p>
 * IPv4 or IPv6 address of a device or interface
 * </p>
 * Parsed from its literal text only (no DNS lookup); text that is not an IP literal throws
 * IllegalArgumentException. toString, getIp and the JSON form are the canonical address text
 * (e.g. "10.1.1.1", "fe80::1"), and two instances are equal when their addresses are.
 */
public class IPAddress {

    private static final long UNSIGNED_INT_MASK = 0xFFFFFFFFL;

    private final InetAddress address;

    /**
     * 由地址字符串构造
     *
     * @param ip IPv4 or IPv6 address literal
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public IPAddress(String ip) {
        this.address = InetAddresses.forString(ip);
    }

    /**
     * 由地址字符串构造, null返回null
     *
     * @param ip IPv4 or IPv6 address literal, or null
     * @return the address, or null for null
     */
    public static IPAddress valueOf(String ip) {
        return ip == null ? null : new IPAddress(ip);
    }

    /**
     * 是否为IPv4地址(四段点分十进制)
     *
     * @param ip text to check
     * @return true for a dotted IPv4 literal such as "10.1.1.1"
     */
    public static boolean isIPv4Address(String ip) {
        return ip != null && ip.indexOf(':') < 0 && InetAddresses.isInetAddress(ip);
    }

    /**
     * Gets the address text.
     *
     * @return canonical address text
     */
    public String getIp() {
        return InetAddresses.toAddrString(address);
    }

    /**
     * IPv4 address as an unsigned 32-bit number (the address carries no mask, so it is its own
     * network address).
     *
     * @return the IPv4 address as a long, -1 for IPv6
     */
    public long getIPv4NetAddr() {
        return address instanceof Inet4Address ? Ints.fromByteArray(address.getAddress()) & UNSIGNED_INT_MASK : -1;
    }

    @Override
    @JsonValue
    public String toString() {
        return getIp();
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || (obj instanceof IPAddress && address.equals(((IPAddress) obj).address));
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }
}
