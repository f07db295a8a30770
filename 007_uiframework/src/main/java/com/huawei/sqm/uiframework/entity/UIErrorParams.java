package com.huawei.sqm.uiframework.entity;

import java.util.Locale;

/**
 * <校验导入模板，导出错误模板参数实体>
 *
 */
public class UIErrorParams
{
    /** 参数名 */
    private final String field;

    /** 错误信息key */
    private final String errorCode;

    /** 导入模板项 */
    private final String templateItem;

    /** 国际化信息 */
    private final Locale locale;

    /** rowNum*/
    private final int rowNum; 
    
    /**
     * 获取参数名
     * <p>Title: getField
     * @return field 参数名
     */
    public String getField()
    {
        return field;
    }

    /**
     * 获取错误信息key
     * <p>Title: getErrorCode
     * @return errorCode 错误信息key
     */
    public String getErrorCode()
    {
        return errorCode;
    }

    /**
     * 获取导入模板项,TemplateItem 的 key
     * <p>Title: getTemplateItem
     * @return templateItem 导入模板项
     */
    public String getTemplateItem()
    {
        return templateItem;
    }

    /**
     * 获取国际化信息
     * <p>Title: getLocale
     * @return locale 国际化信息
     */
    public Locale getLocale()
    {
        return locale;
    }

    /**
     * 获取rowNum
     * <p>Title: getRowNum
     * @return rowNum rowNum
     */
    public int getRowNum()
    {
        return rowNum;
    }

    /**
     * 构造方法，设置初始值
     * @param field 参数名
     * @param errorCode 错误信息key
     * @param templateItem 导入模板项
     * @param locale 国际化信息
     * @param rowNum rowNum
     */
    public UIErrorParams(String field, String errorCode, String templateItem, Locale locale, int rowNum)
    {
        // Stores every argument as given, with no null or range check. All fields are final, so an
        // instance never changes after construction. rowNum may be any int, including zero or
        // negative.
        this.field = field;
        this.errorCode = errorCode;
        this.templateItem = templateItem;
        this.locale = locale;
        this.rowNum = rowNum;
    }

}
