package com.huawei.sqm.network.y1731.ems;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One name/value attribute (ASN QAsnNVSList element), e.g. an extra attribute of a measure.
 */
@JsonIgnoreProperties
public class NameAndValueString extends AbstractU2AMO implements U2AMO
{
    private String name;

    private String value;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
