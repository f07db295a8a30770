/*
 * Network element device holding product, version, vendor, SNMP and interface data, with Lombok
 * accessors and equals/hashCode that include the Device fields. NeInterface.setNe fills
 * neInterfaces. Lombok's equals and hashCode walk that list without looping back, because
 * NeInterface leaves its owner out of its own equals and hashCode. Several fields carry the
 * SqmTransient marker.
 */
package com.huawei.sqm.network.inventory;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.sqm.common.Device;
import com.huawei.sqm.common.IPAddress;
import com.huawei.sqm.persistence.SqmTransient;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode(callSuper=true)
public class NetworkElement extends Device {


    /**
     * Also serves as the initial productType, so an unset product type reads as the literal
     * "productType".
     */
    public static final String PRODUCT_TYPE = "productType";
    @SqmTransient
    private String productType = PRODUCT_TYPE;
    private String osVersion = "osVersion";
    @SqmTransient
    private String productVersion = "productVersion";
    @SqmTransient
    private long vendorId;
    @SqmTransient
    private String vendorName;
    @SqmTransient
    private JsonNode communicationParam;
    private String description;
    private String sysOid;
    private String location;
    private IPAddress systemIp;
    /**
     * Starts empty and non-null so NeInterface.setNe can append without a null check.
     */
    private List<NeInterface> neInterfaces = new ArrayList<NeInterface>();
    private SnmpProtocolPara snmpProtocolPara;
    @SqmTransient
    private String uuid;

    @JsonIgnore
    @Override
    protected boolean isHuaWei() {
        return true;
    }

    @Override
    public String toString() {
        // Shows only uuid and name, so NeInterface.toString, which prints its owner, does not
        // recurse through this interface list.
        return "NetworkElement [getUuid=" + getUuid() + ", name=" + name + "]";
    }

}
