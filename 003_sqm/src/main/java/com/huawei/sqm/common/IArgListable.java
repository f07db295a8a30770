package com.huawei.sqm.common;

public interface IArgListable {

    /**
     * 要传递的参数列表
     *
     * @return 返回要传递的参数列表
     */
    public Object[] listArgs();
}
