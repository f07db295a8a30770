/*
 * Abstract base for access-protocol parameters of a network element, with Lombok accessors,
 * equals, hashCode and toString. Jackson writes the concrete class name into an "@class" property,
 * so subclasses can be read back polymorphically.
 */
package com.huawei.sqm.network.inventory;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import lombok.Data;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
@Data
public abstract class NeAccessProtocolPara {
    public static final int DEFAULT_SNMP_PORT = 161;

    /**
     * Starts at 161, the standard SNMP port, until a subclass or setter changes it.
     */
    protected int port = DEFAULT_SNMP_PORT;
    private long id;
    private boolean effected = true;
    private String neId;

    /**
     * Kept out of JSON so the type name is not written as a property.
     */
    @JsonIgnore
    protected abstract String getTypeName();

    public NeAccessProtocolPara() {
        super();
    }
}
