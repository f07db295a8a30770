/*
 * Empty interface with no members, so implementing it adds nothing.
 */
package com.huawei.sqm.common.validator;

public interface NE {
}
