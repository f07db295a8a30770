/*
 * Request body carrying a list of resource IDs under the JSON name ResourceID.
 */
package com.huawei.sqm.util;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EMSNECommReq {
    @JsonProperty("ResourceID")
    private List<String> resourceID;
}
