package com.huawei.sqm.uiframework.fileprocess;

/**
 * <导入状态>
 *
 */
public enum EnumImportStatus
{
    /** 导入完成*/
    COMPLETEED,
    
    /** 导入未完成*/
    UNCOMPLETED;
}
