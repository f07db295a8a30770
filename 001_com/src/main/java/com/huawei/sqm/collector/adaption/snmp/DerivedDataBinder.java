/*
 * Adds one method that builds a value from a property map and a property name, plus integer
 * constants that every implementing class inherits.
 */
package com.huawei.sqm.collector.adaption.snmp;

import java.util.Map;

public interface DerivedDataBinder extends DataBinder {
    int TWO = 2;

    int THREE = 3;

    int FOUR = 4;

    int FIVE = 5;

    int EIGHT = 8;

    int HUNDRED = 100;

    int OUT_TRAFFIC = 1000000;

    Object makeDerived(Map<String, Object> propMap, String property);

}
