/*
 * Jackson TypeReference subclass; create it as an anonymous subclass so the generic type is
 * captured.
 */
package com.huawei.sqm.platform;

import com.fasterxml.jackson.core.type.TypeReference;

public class SQMTypeReference<T> extends TypeReference<T> {
}
