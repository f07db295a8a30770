/*
 * Holds one device id under JSON property dev_id; Lombok generates the getDevId that U2ANEMO
 * requires, plus the setter, equals and hashCode.
 */
package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@JsonIgnoreProperties
@Getter
@Setter
@EqualsAndHashCode
public class NeIDStruct extends AbstractU2AMO implements U2ANEMO {
    @JsonProperty("dev_id")
    private String devId;

}
