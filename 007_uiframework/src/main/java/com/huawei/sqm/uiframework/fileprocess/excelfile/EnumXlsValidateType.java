package com.huawei.sqm.uiframework.fileprocess.excelfile;

/**
 * 单元格校验类型
 * 
 */
public enum EnumXlsValidateType
{
    /** 整数范围限制校验. */
    INTEGERRANG,
    /** 数字范围限制校验. */
    NUMBERRANG,
    /** 日期范围限制校验. */
    DATERANG,
    /** 字符串选择校验. */
    STRINGLIST,
    /** 自定义名称选择校验. */
    DEFINENAME,
    /** 关联元素选择校验. */
    LINKSELECT,
    /** 字符串类型校验. */
    STRINGTYPE;
}
