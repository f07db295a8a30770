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
 * Parsed from its literal text only (no DNS lookup), optionally followed by a prefix length
 * ("10.77.1.9/30"); other text throws IllegalArgumentException. getIp is the canonical address
 * text (e.g. "10.1.1.1", "fe80::1"); toString and the JSON form add "/prefix" when one was given.
 * Two instances are equal when their addresses and prefixes are.
 */
public class IPAddress {

    private static final long UNSIGNED_INT_MASK = 0xFFFFFFFFL;

    private final InetAddress address;

    private final int prefix;

    /**
     * 由地址字符串构造
     *
     * @param ip IPv4 or IPv6 address literal, optionally with "/prefix"
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public IPAddress(String ip) {
        int slash = ip.indexOf('/');
        this.address = InetAddresses.forString(slash < 0 ? ip : ip.substring(0, slash));
        this.prefix = slash < 0 ? -1 : Integer.parseInt(ip.substring(slash + 1));
        if (prefix < -1 || prefix > address.getAddress().length * Byte.SIZE) {
            throw new IllegalArgumentException("prefix out of range: " + ip);
        }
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
     * IPv4 network address as an unsigned 32-bit number: the address with the bits past the prefix
     * cleared (an address without a prefix is its own network address).
     *
     * @return the IPv4 network address as a long, -1 for IPv6
     */
    public long getIPv4NetAddr() {
        if (!(address instanceof Inet4Address)) {
            return -1;
        }
        long mask = prefix < 0 ? UNSIGNED_INT_MASK : (UNSIGNED_INT_MASK << (Integer.SIZE - prefix)) & UNSIGNED_INT_MASK;
        return Ints.fromByteArray(address.getAddress()) & mask;
    }

    @Override
    @JsonValue
    public String toString() {
        return prefix < 0 ? getIp() : getIp() + "/" + prefix;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || (obj instanceof IPAddress && address.equals(((IPAddress) obj).address)
                && prefix == ((IPAddress) obj).prefix);
    }

    @Override
    public int hashCode() {
        return address.hashCode() * 31 + prefix;
    }
}
