/*
 * Holds the address, login, element identity and gateway-element identity fields for one network
 * element, as an entity marked for persistence. Lombok generates accessors, an equals/hashCode
 * that also compares superclass fields, and a toString that leaves out the password, both
 * community strings and strTP4Address.
 */
package com.huawei.sqm.network.inventory;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.huawei.sqm.persistence.SqmEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@SqmEntity
@Data
@EqualsAndHashCode(callSuper = true)
public class NonGatewayNEConfig extends NeAccessProtocolPara {
    private String ip;
    private String userName;
    @ToString.Exclude
    private String password;
    private String neTopoId;
    private String nePhysicalId;
    private String neName;
    private String gatewayNETopoId;
    private String gatewayNEPhysicalId;
    private String gatewayNEName;
    private String gatewayNEId;
    /**
     * A new instance starts with QX when no protocol type is set.
     */
    private EnumQXProtocalType qxProtocalType = EnumQXProtocalType.QX;
    @ToString.Exclude
    private String readCommunity;
    @ToString.Exclude
    private String writeCommunity;
    @ToString.Exclude
    private String strTP4Address;

    @Override
    @JsonIgnore
    public String getTypeName() {
        // Returns "NonGatewayNEConfig"; @JsonIgnore keeps this value out of serialized JSON.
        return NonGatewayNEConfig.class.getSimpleName();
    }
}
