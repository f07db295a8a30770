/*
 * Base type for UI objects that record their own validation failures in UIErrors.
 */
package com.huawei.sqm.uiframework.validate;

public abstract class UIVO {
    public abstract void validate(UIErrors errors);

}
