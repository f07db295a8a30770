/*
 * Holds the fields of a reflected TWAMP packet request, with Lombok generating accessors, equals,
 * hashCode and toString.
 */
package com.huawei.sqm.network.u2kconnector;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * @Description: 反射TWAMP packet VO类
 */
@Data
@ToString
@EqualsAndHashCode
public class TwampReflex {
    /**
     * All sixteen fields are strings, so ports and frequency get no type checks here.
     */
    private String sequence;
    private String operation;
    private String neResID;
    private String twampInstanceID;
    private String serviceType;
    private String resFDN;
    private String destVrfName;
    private String sip;
    private String dip;
    private String sport;
    private String dport;
    private String serviceID;
    private String uniid;
    private String pading;
    private String loopCheck;
    private String frequency;
}
