/*
 * Jackson binding for a paged performance-data reply: a long total, an endItr string and a list of
 * Result rows. Unknown JSON fields are ignored.
 */
package com.huawei.sqm.platform.proxy.dao.binding;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class PerfDataResponse {
    @Valid
    @JsonProperty("total")
    private long total;

    @Valid
    @JsonProperty("endItr")
    private String endItr;

    @Valid
    @JsonProperty("resultSet")
    private List<Result> resultSet = new ArrayList<>();
}
