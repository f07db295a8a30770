/*
 * HTTP verbs that MapperMethod.sendRequest switches on to issue a call.
 */
package com.huawei.sqm.platform.proxy.dao.binding;

/**
 * 枚举，restful类型
 *
 *
 */
public enum EnumRestfulMethod {
    GET,
    POST
}
