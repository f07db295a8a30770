package com.huawei.sqm.uiframework.fileprocess;

/**
 * <导出附件类型>
 *
 */
public enum EnumExportFileType
{
        /** 03格式*/
        EXCEL2003,
        
        /** 07格式*/
        EXCEL2007,
        
        /** CSV 格式*/
        CSV,
        
        /** 报表 格式 */
        REPORT,
    	
    	/** sxssf 格式*/
    	SXSSF;
}
