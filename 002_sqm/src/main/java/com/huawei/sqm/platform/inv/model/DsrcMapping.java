/*
 * Plain data holder linking a data source, its ID and type to a solution type and ID.
 */
package com.huawei.sqm.platform.inv.model;

import lombok.Data;

@Data
public class DsrcMapping {
    public static final String DSRC_TYPE_U2000 = "U2000"; //Dsrc为U2000英文名称

    private String dsrc;
    private Long dsrcID;
    private String dsrcType;
    private String solutionType;
    private Long solutionTypeID;
}
