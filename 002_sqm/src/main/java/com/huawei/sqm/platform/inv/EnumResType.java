/*
 * Inventory resource types, each with a numeric id, a name and an EMS resource type ID, which is 0
 * for two of them.
 */
package com.huawei.sqm.platform.inv;

public enum EnumResType{
    NE(1010, "NE",0 ),
    PW(2040, "PW",1045),
    IP_INTERFACE(2080, "IPInterface",0),
    EVI(2180, "EVI",7015);
    
    private int id;
    /**
     * GpInvQuery puts this into its request URL as the resource spec path segment.
     */
    private String name;
    private int emsResTypeID;
    
    private EnumResType(int id,String name,int emsResTypeID){
        this.id = id;
        this.name=name;
        this.emsResTypeID=emsResTypeID;
    }

    public int getId() {
        return id;
    }
    
    public String getName() {
        return name;
    }
    
    public int getEmsResTypeID(){
        return emsResTypeID;
    }
}
