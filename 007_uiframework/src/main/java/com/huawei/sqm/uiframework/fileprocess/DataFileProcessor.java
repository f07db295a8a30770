/*
 * Base class for importing and exporting spreadsheet data through a POI Workbook. Both entry
 * points build an XlsSheetFactory, run the initTemplateItem hook, then hand the factory the
 * template item, the extra parameter map and the locale before passing control to it. Export also
 * registers this processor with the factory and gives it the rows from initTemplateData. In this
 * base class those hooks do nothing or return null, so a subclass, or a prior setTemplateItem
 * call, must supply the template. The paging fields startIndex, maxNum and currentIndex are only
 * stored and read here.
 */
package com.huawei.sqm.uiframework.fileprocess;

import com.huawei.sqm.uiframework.fileprocess.xmlfile.XlsSheetFactory;
import com.huawei.sqm.uiframework.fileprocess.xmlfile.template.TemplateConfigFactory;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <文件导入导出基类>
 *
 */
public class DataFileProcessor
{
    
    /**
    * logger
    */
    private static final Logger LOGGER = LoggerFactory.getLogger(DataFileProcessor.class);
    
    /**
    * 系统每个文件最大导入导出数量：MAXRESPONSENUM = 40W
    */
    private static final int MAXRESPONSENUM = 400000;

    /**
    * 导入导出模板项
    */
    protected TemplateItem templateItem;
    
    /**
     * 导入/导出额外参数
     */
    protected Map<String,Object> paraMap;
    
    /**
     * 导入/导出国际化信息
     */
    protected Locale locale = Locale.getDefault();
    
    /**
     * 导出数据的起始点
     */
    protected int startIndex;
    
    /**
     * 导出数据的最大值
     */
    protected int maxNum = MAXRESPONSENUM;

    /**
     * 导出当前数据的中断处位置
     */
    protected int currentIndex;
    
    /**
     * Both parseXlsDataFile and createXlsDataFile obtain their factory through this method, so a
     * subclass can override it to supply a different XlsSheetFactory.
     */
    protected XlsSheetFactory getXlsSheetFactory(Workbook workbook,
                                                 EnumExportFileType workbookVersion,
                                                 Map<String, String> validationDataNameMap)
    {
    	return new XlsSheetFactory(workbook,workbookVersion,validationDataNameMap);
    }


    /**
     * Empty hook that runs before templateItem is read. Without an override, templateItem must
     * already be set through setTemplateItem, or parseXlsDataFile throws a NullPointerException at
     * haveItemClass.
     */
    protected void initTemplateItem()
    {

    }
    
    /**
     * Returns null in this base class; createXlsDataFile passes the result straight to
     * setTemplateValueList.
     */
    protected List<Object[]> initTemplateData()
    {
        return null;
    }
    
    /**
     * 获取数据对象中标题对应的属性值，获取失败时返回null
     * @param titleName
     * @param dataObj
     * @return
     */
    public Object processTitleData(String titleName, Object dataObj)
    {
        // Remains null when reflection fails; otherwise it holds whatever getPropertyData returned
        // for the title, which may also be null.
        Object dataValue = null;

        try
        {
            //反射获取
            dataValue = ExportUtils.getPropertyData(dataObj, titleName);
        }
        catch(ReflectiveOperationException e)
        {
            // Only reflective failures are caught and logged here; any runtime exception from
            // getPropertyData reaches the caller.
            LOGGER.error(e.getMessage(), e);
        }
        
        return dataValue;
    }

    /**
     * <行转换成DTO>
     * @param workbookVersion XLS版本
     * @return
     */
    public List<ImportData> parseXlsDataFile(Workbook workbook,EnumExportFileType workbookVersion,TemplateConfigFactory templateConfigFactory)
    {
        // Import passes no validation-data name map; only export supplies one.
        XlsSheetFactory factory = getXlsSheetFactory(workbook,workbookVersion,null);
        // The hook must run before this.templateItem is handed to the factory and read below.
        initTemplateItem();
        factory.setTemplateItem(this.templateItem);
        factory.setParaMap(paraMap);
        factory.setLocale(locale);
        boolean isToObject = false;
        // Rows are converted to objects only when the template item has an item class; the flag is
        // passed as the isToObject argument of importTemplate.
        if (this.templateItem.haveItemClass())
        {
            isToObject = true;
        }
        return factory.importTemplate(workbook,isToObject,templateConfigFactory);
    }
    
    /**
     * 生成XLS数据文件
     * @param workbook
     * @param workbookVersion
     * @param validationDataNameMap
     */
    public void createXlsDataFile(Workbook workbook, EnumExportFileType workbookVersion, Map<String, String> validationDataNameMap)
    {
        XlsSheetFactory factory = getXlsSheetFactory(workbook, workbookVersion, validationDataNameMap);
        initTemplateItem();
        // Registers this processor with the factory before the sheet is built, so the factory can
        // call back into this instance while it writes.
        factory.setProcessor(this);
        factory.setTemplateItem(this.templateItem);
        factory.setParaMap(paraMap);
        // initTemplateData runs once for each export; its rows, null in this base class, become
        // the factory's template values.
        factory.setTemplateValueList(initTemplateData());
        factory.setLocale(locale);
        // Runs last because it works from the state configured in the calls above.
        factory.createSheet();
    }
    
    /**
     * Returns null in this base class; a subclass overrides it to supply a chunk of result rows.
     */
    public List<?> queryChunkResult()
    {
        return null;
    }

    /**
     * @return the templateItem
     */
    public TemplateItem getTemplateItem()
    {
        return templateItem;
    }

    /**
     * @return the paraMap
     */
    public Map<String, Object> getParaMap()
    {
        return paraMap;
    }

    /**
     * @return the locale
     */
    public Locale getLocale()
    {
        return locale;
    }

    /**
     * @return the startIndex
     */
    public int getStartIndex()
    {
        return startIndex;
    }

    /**
     * @return the maxNum
     */
    public int getMaxNum()
    {
        return maxNum;
    }

    /**
     * @return the currentIndex
     */
    public int getCurrentIndex()
    {
        return currentIndex;
    }

    /**
     * @param templateItem the templateItem to set
     */
    public void setTemplateItem(TemplateItem templateItem)
    {
        this.templateItem = templateItem;
    }

    /**
     * @param paraMap the paraMap to set
     */
    public void setParaMap(Map<String, Object> paraMap)
    {
        this.paraMap = paraMap;
    }

    /**
     * @param locale the locale to set
     */
    public void setLocale(Locale locale)
    {
        this.locale = locale;
    }

    /**
     * @param startIndex the startIndex to set
     */
    public void setStartIndex(int startIndex)
    {
        this.startIndex = startIndex;
    }

    /**
     * @param maxNum the maxNum to set
     */
    public void setMaxNum(int maxNum)
    {
        // Not range-checked; the default, set at construction, is 400000.
        this.maxNum = maxNum;
    }

    /**
     * @param currentIndex the currentIndex to set
     */
    public void setCurrentIndex(int currentIndex)
    {
        this.currentIndex = currentIndex;
    }
    
}
