/*
 * Writes validation data into a workbook sheet named "defaultParameter", and creates that sheet
 * with DefaultParameterSheetFactory when the workbook lacks it. Each item list becomes one row: a
 * title cell holding the range name, then one cell per item's localized message. Nested sub-item
 * lists recurse into later rows, each named by the parent name plus "_" plus the item message.
 * Every row is registered as a workbook named range over its item cells. Subclasses fill the
 * ValidationData through initValidationData before layout, and paraMap is only forwarded to the
 * sheet factory.
 */
package com.huawei.sqm.uiframework.fileprocess.xmlfile;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.sqm.SqmException;
import com.huawei.sqm.uiframework.fileprocess.TemplateTitle;
import com.huawei.sqm.uiframework.fileprocess.excelfile.XlsFileUtils;
import com.huawei.sqm.uiframework.validate.ValidationData;
import com.huawei.sqm.uiframework.validate.ValidationDataItem;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * 生成导入模板对应验证名称sheet
 */
public class XlsValidationDataFactory
{
    
    /**
     * 日志输出工具
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(XlsValidationDataFactory.class);
    
    /**
     * 当前页，默认从1开始
     */
    protected static final int CUR_PAGE_INDEX = 1;
    
    /**
     * 每页展示记录，用int的最大值代替
     */
    protected static final int REC_NUM_PER_PAGE = Integer.MAX_VALUE;
    
    /**
     * 展示设备名称
     */
    protected static final String TARGET_DEVICE_NAME = "devname";
    
    /**
     * 展示名称
     */
    protected static final String TARGET_SHOW_NAME = "showname";
    
    /**
     * 集合为空时大小为0
     */
    protected static final int SIZE_COLLECTION_IS_EMPTY = 0;
    
    /**
     * 集合增加的长度
     */
    protected static final int ADD_SIZE_COLLECTION = 1;
    
    /**
     * 验证数据项目最大列索引
     */
    private static final int MAX_COL = 10000;
    
    /**
     * 参数map
     */
    private Map<String, Object> paraMap;
    
    /**
     * 创建验证数据，暂时只支持从默认参数sheet中获取
     */
    public String createValidationData(Workbook workbook, ValidationData validationData, Locale locale,
        TemplateTitle title)
    {
        // The sheet is looked up or created before the null check on validationData, so a null
        // argument still leaves a "defaultParameter" sheet in the workbook.
        Sheet sheet = workbook.getSheet("defaultParameter");
        if (sheet == null)
        {
            XlsSheetFactory factory = new DefaultParameterSheetFactory(workbook);
            factory.setSheetName("defaultParameter");
            factory.setParaMap(paraMap);
            factory.setLocale(locale);
            sheet = factory.createSheet();
        }
        
        if (validationData == null)
        {
            return null;
        }
        // Runs before layout so that the items supplied by an overriding subclass are present when
        // rows are written.
        initValidationData(validationData, title);
        return createValidationData(workbook, sheet, validationData, locale);
    }
    
    /**
     * 创建验证数据，并将关联的属性名称(命名范围)作为返回值返回
     */
    private String createValidationData(Workbook workbook, Sheet sheet, ValidationData validationData, Locale locale)
    {
        // For a validation data name "status" this gives "defaultParameter_status", which is both
        // the returned range name and the prefix for every sub-item range below it.
        String validationDataName = "defaultParameter_" + validationData.getValidationDataName();
        List<ValidationDataItem> dataItemList = validationData.getDataItemList();
        createValidationData(workbook, sheet, validationDataName, dataItemList, locale);
        
        return validationDataName;
    }
    
    /**
     * 创建验证指标和命名范围，子项以属性名称＋指标名称为命名范围名称
     */
    private void createValidationData(Workbook workbook, Sheet sheet, String validationDataName,
        List<ValidationDataItem> dataItemList, Locale locale)
    {
        
        // 验证指标数据不能为空
        if (CollectionUtils.isEmpty(dataItemList))
        {
            // A null or empty list writes no row and no named range, and this is also where
            // recursion stops for items without sub-items.
            return;
        }
        
        // 获取下一个开始行
        int rowIndex = XlsFileUtils.getStartRowNum(sheet);
        // Each call writes exactly one new row at the next free index, so rows written by
        // recursive calls follow the parent row.
        Row row = sheet.createRow(rowIndex);
        int colIndex = 0;
        // 创建标题行的样式
        CellStyle titleCellStyle = XlsFileUtils.getTitleCellStyle(workbook, null);
        // Column 0 holds the title, so item cells start at column 1, which is why the named range
        // below starts at column 1.
        XlsFileUtils.writeCellValue(row, colIndex++, validationDataName, titleCellStyle);
        
        for (ValidationDataItem dataItem : dataItemList)
        {
            String msgValue = ResourceUtil.getMessage(dataItem.getMsgKey());
            // 以!结尾时去掉消息末尾的!字符
            if (msgValue.endsWith("!"))
            {
                // For example "Enabled!" becomes "Enabled", and the trimmed text is also used in
                // the sub-item range name.
                msgValue = msgValue.substring(0, msgValue.length() - 1);
            }
            // colIndex is 1 for the first item, so items fill columns 1 through 10000 and the
            // 10001st item stops the loop, which matches the dataSize cap below.
            if (colIndex > MAX_COL)
            {
                break;
            }
            XlsFileUtils.writeCellValue(row, colIndex++, msgValue, null);
            // The sub-item rows are written inside the loop, before this row's own named range
            // exists, and they take names such as "defaultParameter_status_Enabled".
            createValidationData(workbook, sheet, validationDataName + "_" + msgValue, dataItem.getSubItemList(), locale);
        }
        
        // 获取数据实际大小，最大值是MAX_COL
        int dataSize = dataItemList.size() > MAX_COL ? MAX_COL : dataItemList.size();
        // The range spans row rowIndex from column 1 across dataSize cells along the row (byCol
        // false), so three items cover columns 1 to 3.
        createDataName(workbook, new XlsDataParams(validationDataName, rowIndex, 1, dataSize, false));
    }
    
    /**
     * 为sheet的某一行创建命名范围，命名范围长度为dataSize，若按列展示，则dataSize表示为行数
     */
    private void createDataName(Workbook workbook, XlsDataParams xlsDataParams)
    {
        String expression = XlsFileUtils.creatDataNameExpression("defaultParameter",
            xlsDataParams.getStartRowIndex(),
            xlsDataParams.getStartColIndex(),
            xlsDataParams.getDataSize(),
            xlsDataParams.isByCol());
        try
        {
            XlsFileUtils.createDataName(workbook, xlsDataParams.getValidationDataName(), expression);
        }
        catch (SqmException e)
        {
            // The exception is dropped and only a fixed message is logged, so the row remains
            // written without its named range and the caller still receives the name.
            LOGGER.error("createDataName");
        }
    }
    
    /**
     * 初始化验证项对象，填充验证项名称集合和值集合
     */
    protected void initValidationData(ValidationData validationData, TemplateTitle title)
    {
        // 实现类中进行覆盖初始化
    }
    
    /**
     * @return 返回 paraMap
     */
    public Map<String, Object> getParaMap()
    {
        return paraMap;
    }
    
    /**
     * @param paraMap 对paraMap进行赋值
     */
    public void setParaMap(Map<String, Object> paraMap)
    {
        this.paraMap = paraMap;
    }
    
}
