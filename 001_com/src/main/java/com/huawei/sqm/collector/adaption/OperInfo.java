/*
 * Named operation with an operator, version stamp and action chain; containers clone and restamp
 * it when inheriting.
 */
package com.huawei.sqm.collector.adaption;

import java.util.List;

public interface OperInfo extends Cloneable {
    String getName();

    String getOperator();

    VersionInfo getVersionInfo();

    void setVersionInfo(VersionInfo versionInfo);

    void addAction(String actionName);

    List<? extends ActionInfo> getActionChain();

    OperInfo clone() throws CloneNotSupportedException;

    String getFirstAction();
}
