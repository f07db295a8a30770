/*
 * Abstract base for a device interface whose accessors come from Lombok. Setting the IP address
 * through setIpAddr also recomputes the cached IPv4 network address, so netAddr follows ipAddr
 * only when the address is changed that way.
 */
package com.huawei.sqm.common;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.huawei.sqm.persistence.SqmTransient;

import java.util.HashSet;
import java.util.Set;

import javax.validation.Valid;

import lombok.Data;

@Data
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public abstract class DeviceInterface {
    @SqmTransient
    private final Set<String> tags = new HashSet<String>();
    private long id;
    private String name;

    @Valid
    private IPAddress ipAddr;

    /**
     * Stays -1 until a non-null address is set, and setting a null address later keeps the last
     * computed value.
     */
    private long netAddr = -1;

    private EnumInterfaceType ifType = EnumInterfaceType.TRUNK_IF;

    public static final String NET_ADDR = "netAddr";
    public static final String IP_ADDR = "ipAddr";
    public static final String IP_ADDR_MASK = "ipAddrMask";

    public void setIpAddr(IPAddress ipAddrPara)
    {
        this.ipAddr = ipAddrPara;
        if (this.ipAddr != null)
        {
            calculateNetAddr();
        }
    }

    private void calculateNetAddr()
    {
        if (null != this.ipAddr)
        {
            this.netAddr = ipAddr.getIPv4NetAddr();
        }
    }

    @JsonIgnore
    public abstract Device getDevice();

}
