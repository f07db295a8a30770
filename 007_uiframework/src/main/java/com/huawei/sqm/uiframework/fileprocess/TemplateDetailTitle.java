package com.huawei.sqm.uiframework.fileprocess;

import com.huawei.sqm.util.SpringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * 表头标题数据.
 * <p>
 */
public class TemplateDetailTitle implements Cloneable
{
    /**
     * 标题名称
     */
    private String titleName;

    /**
     * 标题国际化key值
     */
    private String titleMsgKey;

    /**
     * 每个表格对应的对象
     */
    private String titleClass;

    /**
     * 每个表格中标题信息
     */
    private List<TemplateTitle> titleList = new ArrayList<TemplateTitle>();

    /**
     * 获取标题的国际化名称.
     * 
     * @param locale 语言环境.
     * @return 标题的国际化名称
     */
    public String getTitleMsgValue( Locale locale )
    {
        // A null or empty key returns "" without any lookup. Otherwise the key resolves through
        // SpringUtils with no arguments, unlike Template, which uses ResourceUtil.
        return StringUtils.isEmpty( titleMsgKey ) ? "" : SpringUtils.resolveMessage(
            titleMsgKey, locale, new Object[0] );
    }

    /**
     * toString
     * @return 对象的字符串描述
     */
    @Override
    public String toString()
    {
        return new ToStringBuilder( this ).appendSuper( super.toString() )
            .append( "titleName", titleName ).append( "titleMsgKey", titleMsgKey )
            .append( "titleClass", titleClass ).append( "titleList", titleList ).toString();
    }

    /**
     * 深度克隆
     * @return 克隆后的对象
     */
    @Override
    public TemplateDetailTitle clone() throws CloneNotSupportedException
    {
        // super.clone shares the string fields, which are immutable, while titleList is rebuilt so
        // the copy's titles are independent.
        TemplateDetailTitle detailTitle = (TemplateDetailTitle)super.clone();
        detailTitle.titleList = new ArrayList<TemplateTitle>();

        for ( TemplateTitle title : titleList )
        {
            // If one title fails to clone, the exception aborts the whole clone.
            detailTitle.titleList.add( title.clone() );
        }

        return detailTitle;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public String getTitleName()
    {
        return titleName;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public String getTitleMsgKey()
    {
        return titleMsgKey;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public String getTitleClass()
    {
        return titleClass;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public List<TemplateTitle> getTitleList()
    {
        return titleList;
    }

    /**
     * set method
     * 
     * @param titleName
     *            set value to attribute titleName
     */
    public void setTitleName( String titleName )
    {
        this.titleName = titleName;
    }

    /**
     * set method
     * 
     * @param titleMsgKey
     *            set value to attribute titleMsgKey
     */
    public void setTitleMsgKey( String titleMsgKey )
    {
        this.titleMsgKey = titleMsgKey;
    }

    /**
     * set method
     * 
     * @param titleClass
     *            set value to attribute titleClass
     */
    public void setTitleClass( String titleClass )
    {
        this.titleClass = titleClass;
    }

    /**
     * set method
     * 
     * @param titleList
     *            set value to attribute titleList
     */
    public void setTitleList( List<TemplateTitle> titleList )
    {
        // Must not be null if clone is used later, because clone iterates this list.
        this.titleList = titleList;
    }
}
