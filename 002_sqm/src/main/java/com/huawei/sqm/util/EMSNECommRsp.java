/*
 * Response body whose MECommuParam JSON array is bound to a list of NECommParam objects.
 */
package com.huawei.sqm.util;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EMSNECommRsp {
    @JsonProperty("MECommuParam")
    private List<NECommParam> neCommParamList;
}
