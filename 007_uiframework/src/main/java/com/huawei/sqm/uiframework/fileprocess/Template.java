package com.huawei.sqm.uiframework.fileprocess;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * 导出模板文件信息.
 * <p>
 */
public class Template implements Cloneable
{
    /**
     * 默认的最大行数
     */
    private static final int ROW_ACCESS_NUMBER = 100;

    /**
     * 如果模板文件中与语言有关联, 用该常量在最后替换实际文件路径
     */
    private static final String LANGPATH_PLACEHOLD = "{langPath}";

    /**
     * 模板名称
     */
    private String templateName;

    /**
     * 模板国际化key
     */
    private String templateMsgKey;

    /**
     * 导出数据模板文件的名字
     */
    private String templateFileName;

    /**
     * 导出数据模板文件的路径
     */
    private String templateFilePath;

    /***
     * 导出数据保存的路径
     */
    private String saveExportFilePath;

    /***
     * 最大行数
     */
    private int maxRowSize = ROW_ACCESS_NUMBER;

    /**
     * EXCEL内容根据表名区分具体的EXCEL页签
     */
    private List<TemplateItem> templateItemList = new ArrayList<TemplateItem>();

    /**
     * 获取模板的国际化名称.
     * 
     * @param locale 语言环境.
     * @return 模板的国际化名称
     */
    public String getTemplateMsgValue( Locale locale )
    {
        // A null or empty key returns "" without any lookup.
        return StringUtils.isEmpty( templateMsgKey ) ? "" : ResourceUtil.getMessage(
            templateMsgKey, locale );
    }

    /**
     * 实际模版文件目录, 根据语言编码拼出正确的路径.
     * 
     * @param langPath 语言路径
     * @return 实际模板文件路径
     */
    public String getTemplateFileRealPath( String langPath )
    {
        // A null path returns null, and an empty path is returned as it is, so langPath is not
        // used in either case.
        if ( null == templateFilePath )
        {
            return null;
        }

        // Every "{langPath}" is replaced. For example, "tpl/{langPath}/a.xls" with "en_US" gives
        // "tpl/en_US/a.xls". For a non-empty path, langPath must not be null.
        return StringUtils.isEmpty( templateFilePath ) ? templateFilePath : templateFilePath
            .replace( LANGPATH_PLACEHOLD, langPath );
    }

    /**
     * toString
     * @return 对象的字符串描述
     */
    @Override
    public String toString()
    {
        // maxRowSize and saveExportFilePath are left out of the text.
        return new ToStringBuilder( this ).appendSuper( super.toString() )
            .append( "templateName", templateName ).append( "templateMsgKey", templateMsgKey )
            .append( "templateFileName", templateFileName )
            .append( "templateFilePath", templateFilePath )
            .append( "templateItemList", templateItemList ).toString();
    }

    /**
     * 深度克隆
     * @return 克隆后的对象
     */
    @Override
    public Template clone() throws CloneNotSupportedException
    {
        // super.clone copies the string fields and maxRowSize. The item list is rebuilt so that
        // changes to the copy's items never reach this template.
        Template template = (Template)super.clone();
        template.templateItemList = new ArrayList<TemplateItem>();

        for ( TemplateItem item : templateItemList )
        {
            // If any item fails to clone, the exception aborts the whole clone. A null element
            // would also throw.
            template.templateItemList.add( item.clone() );
        }

        return template;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public String getTemplateName()
    {
        return templateName;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public String getTemplateMsgKey()
    {
        return templateMsgKey;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public String getTemplateFileName()
    {
        return templateFileName;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public String getTemplateFilePath()
    {
        return templateFilePath;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public String getSaveExportFilePath()
    {
        return saveExportFilePath;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public int getMaxRowSize()
    {
        return maxRowSize;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public List<TemplateItem> getTemplateItemList()
    {
        return templateItemList;
    }

    /**
     * set method
     * 
     * @param templateName
     *            set value to attribute templateName
     */
    public void setTemplateName( String templateName )
    {
        this.templateName = templateName;
    }

    /**
     * set method
     * 
     * @param templateMsgKey
     *            set value to attribute templateMsgKey
     */
    public void setTemplateMsgKey( String templateMsgKey )
    {
        this.templateMsgKey = templateMsgKey;
    }

    /**
     * set method
     * 
     * @param templateFileName
     *            set value to attribute templateFileName
     */
    public void setTemplateFileName( String templateFileName )
    {
        this.templateFileName = templateFileName;
    }

    /**
     * set method
     * 
     * @param templateFilePath
     *            set value to attribute templateFilePath
     */
    public void setTemplateFilePath( String templateFilePath )
    {
        this.templateFilePath = templateFilePath;
    }

    /**
     * set method
     * 
     * @param saveExportFilePath
     *            set value to attribute saveExportFilePath
     */
    public void setSaveExportFilePath( String saveExportFilePath )
    {
        this.saveExportFilePath = saveExportFilePath;
    }

    /**
     * set method
     * 
     * @param maxRowSize
     *            set value to attribute maxRowSize
     */
    public void setMaxRowSize( int maxRowSize )
    {
        this.maxRowSize = maxRowSize;
    }

    /**
     * set method
     * 
     * @param templateItemList
     *            set value to attribute templateItemList
     */
    public void setTemplateItemList( List<TemplateItem> templateItemList )
    {
        // Must not be null if clone is used later, because clone iterates this list.
        this.templateItemList = templateItemList;
    }
}
