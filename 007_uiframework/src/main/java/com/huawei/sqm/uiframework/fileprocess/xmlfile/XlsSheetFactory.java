/*
 * Builds Excel sheets from a TemplateItem layout and reads them back. On export, createSheet or
 * writeXlsx picks a data-validation helper by workbook version and runs the init hooks. It then
 * lays out nested title groups from column 0, merging header cells and adding validations, defined
 * names and comments, records the title size in a defaultParameter sheet, and writes rows through
 * writeGroupData, moving to new suffixed sheets when a row limit is passed. On import,
 * importTemplate finds the sheet by name and parseData walks the rows below the titles, checking
 * each cell and keeping rows with values as ImportData maps or objects. Shared state lives in
 * fields: cellStyleMap caches styles, validationDataNameMap and the link-select maps tie titles to
 * names and columns, and templateItem's start row and hidden flag are read and changed as sheets
 * are written.
 */
package com.huawei.sqm.uiframework.fileprocess.xmlfile;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.sqm.SqmException;
import com.huawei.sqm.uiframework.MsgToWebClientUtil;
import com.huawei.sqm.uiframework.fileprocess.DataFileProcessor;
import com.huawei.sqm.uiframework.fileprocess.EnumExportFileType;
import com.huawei.sqm.uiframework.fileprocess.FileProcessUtils;
import com.huawei.sqm.uiframework.fileprocess.ImportData;
import com.huawei.sqm.uiframework.fileprocess.TemplateItem;
import com.huawei.sqm.uiframework.fileprocess.TemplateTitle;
import com.huawei.sqm.uiframework.fileprocess.TemplateTitleGroup;
import com.huawei.sqm.uiframework.fileprocess.excelfile.CellCommentParams;
import com.huawei.sqm.uiframework.fileprocess.excelfile.DataValidationFactory;
import com.huawei.sqm.uiframework.fileprocess.excelfile.XlsFileUtils;
import com.huawei.sqm.uiframework.fileprocess.excelfile.datavalidation.DataValidationConfig;
import com.huawei.sqm.uiframework.fileprocess.xmlfile.template.TemplateConfigFactory;
import com.huawei.sqm.uiframework.validate.ValidationData;
import com.huawei.sqm.util.SQMCastUtils;
import com.huawei.sqm.util.SpringUtils;
import com.huawei.sqm.util.SqmDataUtils;
import com.huawei.sqm.util.SqmPropertyUtils;
import com.huawei.sqm.util.ThrowSqmExceptionUtils;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFDataValidationHelper;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.ss.usermodel.DataValidationHelper;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFDataValidationHelper;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * Excel 表格操作类
 */
public class XlsSheetFactory {

    private static final Logger LOGGER = LoggerFactory.getLogger(XlsSheetFactory.class);

    /**
     * Row height in twentieths of a point, as POI's Row.setHeight expects, so 480 gives 24-point
     * rows for the title, group and data rows created here; rows created by writeChunckData and
     * the merge helpers keep the sheet default.
     */
    private static final int DEFAULT_ROW_HEIGHT = 480;

    /**
     * Row cap used by validateRowNumValid for the nodeBTemplate and rncTemplate items only; other
     * templates are not limited here.
     */
    private static final int DEFULT_IMPORT_MAX_DATA_NUM = 1000;

    protected Workbook workbook;

    /**
     * Decides which validation helper is built (none for report versions, XSSF for 2007, HSSF
     * otherwise), whether title comments are added, which data styles are used and where sheets
     * are split (1,000,000 versus 65,500).
     */
    protected EnumExportFileType workbookVersion;

    /**
     * Suffix counter for overflow sheets: createSheet(int) stores its argument here, and writeData
     * and writeChunckData pass the current value to the next sheet and then increment it.
     */
    protected int dupNum = 1;

    /**
     * Normalized sheet name; getSheetName fills it from the item's localized name when empty and
     * writes the normalized form back, and writeTitleNum uses it as the key in the
     * defaultParameter sheet.
     */
    protected String sheetName;

    protected Locale locale = Locale.getDefault();

    // 要写Excel的某种业务类型的templateItem对象
    protected TemplateItem templateItem;

    // excel表格的数据区域值
    protected List<Object[]> templateValueList = new ArrayList<Object[]>();

    // 样式Map，key是样式名，value是创建的新的CellStyle
    protected Map<Object, CellStyle> cellStyleMap = new HashMap<Object, CellStyle>();

    // 标题与数据验证名称的对应关系,key为标题名称，value为数据验证名称
    protected Map<String, String> validationDataNameMap = new HashMap<String, String>();

    // data validation helper
    protected DataValidationHelper validationHelper;

    // 关联下拉的对应关系
    protected Map<String, Integer> linkSelectColMap = new HashMap<String, Integer>();

    /**
     * Maps a link-select title name to the title named as its parent, filled together with
     * linkSelectColMap so later titles can find their parent's column.
     */
    protected Map<String, String> linkSelectSuperMap = new HashMap<String, String>();

    // 标题中必填项字体
    protected Font mustFillFont;

    /**
     * Passed to ValidationData.createValidationData and to the defaultParameter sheet factory, and
     * copied into overflow factories.
     */
    protected Map<String, Object> paraMap; // 额外的参数
    
    // writeData的数据源
    protected List<?> dataList;

    /**
     * Per-row flag: parseData clears it before each row and the parse helpers set it when any cell
     * yields a non-null value, so rows whose cells are all empty are dropped.
     */
    private boolean isDataRow;

    /**
     * Chunk source for writeChunckData; it must be set before a dataList starting with
     * Boolean.TRUE is written, and its start index is advanced by maxNum after every chunk.
     */
    private DataFileProcessor processor;
    
    /*
     * 创建Excel表格类
     */
    public XlsSheetFactory(Workbook workbook) {
        this.workbook = workbook;
    }

    /*
     * 创建Excel表格类
     */
    public XlsSheetFactory(Workbook workbook, EnumExportFileType workbookVersion) {
        this.workbook = workbook;
        this.workbookVersion = workbookVersion;
    }

    /*
     * 创建Excel表格类
     */
    public XlsSheetFactory(Workbook workbook, EnumExportFileType workbookVersion,
        Map<String, String> validationDataNameMap) {
        this.workbook = workbook;
        this.workbookVersion = workbookVersion;
        // A given map is kept rather than copied, so overflow factories built in writeData and
        // writeChunckData see and extend the names already registered for the first sheet; null
        // becomes a fresh map.
        this.validationDataNameMap = validationDataNameMap == null ? new HashMap<String, String>() : validationDataNameMap;
    }

    /**
     * 创建标题组
     * 
     * @param sheet 表格
     * @param titleGroupList 标题组列表
     * @param startRowIndex 开始行索引
     * @param startColIndex 开始列索引
     * @param isShowHideGroup 是否只显示表格中的隐藏表头内容
     * @return 标题结束列索引
     */
    protected int createTitleGroup(Sheet sheet, List<TemplateTitleGroup> titleGroupList, int startRowIndex, int startColIndex,
        boolean isShowHideGroup) {
        // A null or empty list returns the start column unchanged, so it adds no columns to the
        // caller's layout.
        if (CollectionUtils.isEmpty(titleGroupList)) { // 组列表为空
            return startColIndex;
        }

        // Each list of groups fills one row; the subgroups and titles of a group go one row lower
        // through the recursive and createTitle calls below.
        int groupRowIdx = startRowIndex;
        int groupColIdx = startColIndex;
        for (TemplateTitleGroup titleGroup : titleGroupList) {
            // 一组标题占一行，因此先创建行对象
            Row row = sheet.getRow(groupRowIdx);
            // An existing row is reused so cells that earlier groups already wrote into this row
            // are kept.
            if (row == null) {
                row = sheet.createRow(groupRowIdx);

                row.setHeight((short) DEFAULT_ROW_HEIGHT);
            }

            // 获取样式
            CellStyle groupCellStyle =
                XlsFileUtils.getGroupTitleCellStyle(workbook, titleGroup.getGroupStyleName(), cellStyleMap);

            // 1. 如果只有一个标题组, 则只创建该组下的标题内容
            // 2. 如果该组不存在子组且只有一个标题，则只创建该组标题内容
            if (templateItem.getTitleGroupList().size() == 1 || !(titleGroup.isHaveSubGroup() // 不存在子组
                || !titleGroup.isHaveTitle() || titleGroup.getTitleList().size() != 1) // 只有一个标题
            ) {// 创建该组标题内容
                // Reached when the template's top-level group list has one entry (checked even
                // during recursion) or when this group has no subgroups and exactly one title;
                // titles then go in the group's own row with no header, so a one-title group at
                // column 3 yields one title cell at column 3 and the next group starts at column
                // 4.
                List<TemplateTitle> titleList = titleGroup.getTitleList();
                int titleEndColIndex = createTitle(sheet, titleList, groupRowIdx, groupColIdx);
                groupColIdx = titleEndColIndex;
            }
            // 否则按常规创建多个其它标题组
            else {
                // 在标题组行写入标题
                XlsFileUtils.writeCellValue(row, groupColIdx, titleGroup.getGroupMsgValue(getLocale()), groupCellStyle);

                // Group header: written at the group's first column, then merged across every
                // column its subgroups or titles used.
                if (titleGroup.isHaveSubGroup()) {
                    // 处理子标题组
                    List<TemplateTitleGroup> subGroupList = titleGroup.getSubGroupList();
                    // Subgroups are laid out one row down from this group's column; the result is
                    // one past their last column, so a group at column 2 whose subgroups fill
                    // three columns gets 5 back and its header is merged over columns 2 to 4.
                    int subGroupEndColIndex =
                        createTitleGroup(sheet, subGroupList, groupRowIdx + 1, groupColIdx);

                    // 按列合并标题组
                    int endColIndex = subGroupEndColIndex - 1;
                    combCellByCol(sheet, groupRowIdx, groupColIdx, endColIndex, groupCellStyle);

                    groupColIdx = subGroupEndColIndex;
                }
                else if (titleGroup.isHaveTitle()) {
                    // 获取标题列表并创建标题信息
                    List<TemplateTitle> titleList = titleGroup.getTitleList();
                    // Titles sit one row below the header; with a single title the start and end
                    // columns match, so combCellByCol merges nothing.
                    int titleEndColIndex = createTitle(sheet, titleList, groupRowIdx + 1, groupColIdx);

                    int endColIndex = titleEndColIndex - 1; // 结束列索引
                    combCellByCol(sheet, groupRowIdx, groupColIdx, endColIndex, groupCellStyle); // 按列合并标题组

                    // 写入模板中的数据
                    int defaultValueRowIndex =
                        templateItem.getStartRowIndex().intValue() + templateItem.getTitleRowNum().intValue();
                    writeTemplateData(sheet, defaultValueRowIndex, groupColIdx);

                    groupColIdx = titleEndColIndex;
                }
                else { // 不具有子标题组与对应的标题
                    // 按行合并，从第一行合并到标题结束行
                    combCellByRow(sheet, groupRowIdx,
                        templateItem.getStartRowIndex().intValue() + templateItem.getTitleRowNum().intValue() - 1,
                        groupColIdx, groupCellStyle);

                    // A group with neither subgroups nor titles takes one column, its header
                    // merged downward from the group row to the last title row, startRowIndex +
                    // titleRowNum - 1 (rows 0 to 1 for two title rows starting at 0).
                    groupColIdx++;
                }
            }
        }

        // One past the last column used by these groups, which callers treat as the next free
        // column.
        return groupColIdx;
    }

    protected int createTitleGroup(Sheet sheet, List<TemplateTitleGroup> titleGroupList, int startRowIndex, int startColIndex) {
        return createTitleGroup(sheet, titleGroupList, startRowIndex, startColIndex, false);
    }

    /**
     * 创建标题
     * @param sheet 表格
     * @param titleList 标题列表
     * @param startRowIndex 开始行索引
     * @param startColIndex 开始列索引
     * @return 标题结束列索引
     */
    protected int createTitle(Sheet sheet, List<TemplateTitle> titleList, int startRowIndex, int startColIndex) {
        // Same empty-list rule as createTitleGroup: no titles, no columns consumed.
        if (CollectionUtils.isEmpty(titleList)) {
            return startColIndex;
        }

        // All titles in the list share one row and take consecutive columns, one per title.
        int titleRowIndex = startRowIndex; // 记录标题栏所在行索引
        int titleColIndex = startColIndex; // 记录标题栏所在列索引

        for (TemplateTitle title : titleList) {
            // 某个标题占一个单元格, 因此在每个标题处理前都要创建一次行, 该行用以创建标题单元格
            Row row = sheet.getRow(titleRowIndex);
            if (row == null) {
                row = sheet.createRow(titleRowIndex);

                row.setHeight((short) DEFAULT_ROW_HEIGHT);
            }

            // 样式
            CellStyle titleCellStyle = XlsFileUtils.getTitleCellStyle(workbook, cellStyleMap);

            // 写入标题信息
            String titleCont = FileProcessUtils.createTitleValue(title, getLocale()); // 普通字符串
            // The cell gets the value from the overload that takes the workbook and must-fill
            // font, while the plain titleCont string is only used to size the column through
            // calcTitleWidth.
            Cell titleCell =
                XlsFileUtils.writeCellValue(row, titleColIndex,
                    FileProcessUtils.createTitleValue(title, workbook, getMustFillFont(), getLocale()), titleCellStyle);
            sheet.setColumnWidth(titleColIndex, XlsFileUtils.calcTitleWidth(titleCont, getLocale())); // 设置标题列宽

            // 保持列数据类型为文本
            if (StringUtils.equals("string", title.getColumnType())) {
                // For columns typed "string" the whole column defaults to the "@" text format, so
                // values such as numbers with leading zeros stay text; a new style is created for
                // each such title.
                CellStyle textStyle = workbook.createCellStyle();
                DataFormat format = workbook.createDataFormat();
                textStyle.setDataFormat(format.getFormat("@"));

                sheet.setDefaultColumnStyle(titleColIndex, textStyle);
            }

            // 定义名称
            if (title.getIsDefineName()) {
                // The defined name starts at the first row below the title, so other columns can
                // refer to this column's data by name.
                createDataName(title.getTitleName(), titleRowIndex + 1, titleColIndex, true);
            }

            // 创建数据验证
            if (title.getValidateType() != null) {
                // The range is built from the row after the title, the maxImportNum property (500
                // passed as fallback) and this single column; createValidationData adds nothing
                // when no helper exists.
                createValidationData(sheet,
                    new CreateValidationParams(titleRowIndex + 1,
                        SqmPropertyUtils.getIntProp("maxImportNum", 500),
                        titleColIndex, titleColIndex),
                    title);
            }

            // 批注内容
            if (XlsFileUtils.isVersion2007(workbookVersion)) {
                // Comments are added only for 2007 workbooks; if creating one fails it is logged
                // and the title simply has no comment.
                Comment comment = null;
                try {
                    comment =
                        XlsFileUtils.createCellComment(workbook, sheet, new CellCommentParams(titleRowIndex, titleColIndex,
                            title.getCommentMsgValue(getLocale()), null));
                }
                catch (SqmException e) {
                    LOGGER.info("createCellComment");
                }

                if (comment != null) {
                    titleCell.setCellComment(comment);
                }
            }

            // 按行合并单元格
            combCellByRow(sheet, titleRowIndex,
                templateItem.getStartRowIndex().intValue() + templateItem.getTitleRowNum().intValue() - 1, titleColIndex,
                titleCellStyle);

            // 写入模板中的数据
            int defaultValueRowIndex =
                templateItem.getStartRowIndex().intValue() + templateItem.getTitleRowNum().intValue();
            // Every title column also gets its values from templateValueList, starting right after
            // the last title row.
            writeTemplateData(sheet, defaultValueRowIndex, titleColIndex);

            titleColIndex++;
        }

        return titleColIndex;
    }

    private void createValidationData(Sheet sheet, CreateValidationParams createValidationParams, TemplateTitle title) {
        // Nothing is added when validationHelper is null, which createSheet and writeTitle set for
        // report workbooks, so those sheets carry no validations.
        if (null != validationHelper && null != createValidationParams) {
            DataValidationConfig validationConfig = new DataValidationConfig();
            validationConfig.setValidationHelper(validationHelper);
            validationConfig.setFirstRowIndex(createValidationParams.getFirstRowIndex());
            validationConfig.setLastRowIndex(createValidationParams.getLastRowIndex());
            validationConfig.setFirstColIndex(createValidationParams.getFirstColIndex());
            validationConfig.setLastColIndex(createValidationParams.getLastColIndex());
            validationConfig.setValidateType(title.getValidateType());

            // The switch fills only the fields each validation type needs; unlisted types keep
            // just the type and cell range.
            switch (title.getValidateType()) {
                case NUMBERRANG:
                case INTEGERRANG:
                    validationConfig.setBeginData(title.getBeginValue());
                    validationConfig.setEndData(title.getEndValue());
                    break;
                case LINKSELECT:
                    configLinkSelectValidation(sheet, createValidationParams.getFirstColIndex(), title, validationConfig);
                    break;
                case DATERANG:
                    validationConfig.setBeginData(title.getBeginValue());
                    validationConfig.setEndData(title.getEndValue());
                    validationConfig.setDataFormat(title.getDataFormatStr());
                    break;
                case STRINGLIST:
                    validationConfig.setValueArray(title.getValueAry());
                    break;
                case DEFINENAME:
                    // createDataFormula records any non-null name under this title in
                    // validationDataNameMap, so the containsValue check passes whenever a name was
                    // produced and the formula name becomes that name with a DN_ prefix; a null
                    // name leaves the formula unset.
                    String dataFormulaName = createDataFormula(title, createValidationParams.getFirstColIndex());
                    if (validationDataNameMap.containsValue(dataFormulaName)) {
                        validationConfig.setDataFormulaName("DN_" + dataFormulaName);
                    }
                    break;
                default:
                    break;

            }

            // The factory may return null, in which case this column gets no validation.
            DataValidation dataValidation = DataValidationFactory.createDataValidation(validationConfig);
            if (dataValidation != null) {
                sheet.addValidationData(dataValidation);
            }
        }
    }

    /**
     * 配置关联下拉验证
     * @param sheet 表格
     * @param firstColIndex 验证开始列索引
     * @param title 标题
     * @param validationConfig 数据验证配置
     */
    private void configLinkSelectValidation(Sheet sheet, int firstColIndex, TemplateTitle title,
        DataValidationConfig validationConfig) {
        // The dependent dropdown is configured only when the title does not use a default defined
        // validation and its validation item is this template item; it then reads the parent title
        // plus the column and name maps built from earlier titles.
        if (!title.needDefaultDefineValidation() && title.getDataValidationItem().equals(templateItem.getItemName())) {
            validationConfig.setSuperItemName(title.getDataValidationTitle());
            validationConfig.setByCol(false);
            validationConfig.setSheet(sheet);
            validationConfig.setSelectColMap(linkSelectColMap);
            validationConfig.setSelectSuperMap(linkSelectSuperMap);
            validationConfig.setValidationDataNameMap(validationDataNameMap);
        }
        // Registration runs for every link-select title whatever the branch above did, storing a
        // 1-based column (index 0 becomes 1) and the parent title name so titles processed later
        // can find this one.
        linkSelectColMap.put(title.getTitleName(), firstColIndex + 1);
        linkSelectSuperMap.put(title.getTitleName(), title.getDataValidationTitle());
    }

    /**
     * 创建标题对应的数据验证名称
     * @param title 标题
     * @param firstColIndex 验证开始列索引
     * @return 数据验证名称
     */
    private String createDataFormula(TemplateTitle title, int firstColIndex) {
        // Starts from the title's configured name; only when the title asks for default validation
        // data and no title has registered that name yet is the data built in the workbook through
        // the templateConfigFactory Spring bean, whose ValidationData returns the name it created.
        String validationDataName = title.getDefineValidationName();
        if (title.needDefaultDefineValidation() && !validationDataNameMap.containsValue(validationDataName)) {
            TemplateConfigFactory templateConfigFactory =
                (TemplateConfigFactory) SpringUtils.getBean("templateConfigFactory");
            ValidationData validationData =
                templateConfigFactory.getValidationDataConfig(title.getDataValidationTitle());
            if (validationData != null) {
                validationDataName = validationData.createValidationData(workbook, paraMap, getLocale(), title);
            }
        }

        // A null name is not recorded, but the 1-based column is stored either way.
        if (null != validationDataName) {
            validationDataNameMap.put(title.getTitleName(), validationDataName);
        }
        linkSelectColMap.put(title.getTitleName(), firstColIndex + 1);
        return validationDataName;
    }

    /**
     * 写入模板中的数据
     * @param sheet 表格
     * @param tmpRowIndex 开始行索引
     * @param colIndex 列索引
     */
    protected void writeTemplateData(Sheet sheet, int tmpRowIndex, int colIndex) {
        // 行索引
        int rowIndex = tmpRowIndex;

        // 获取样式
        CellStyle dataCellStyle = XlsFileUtils.getDataCellStyle(workbook, null, null, cellStyleMap);

        // Writes one column of template values: each array in templateValueList is one row indexed
        // by absolute column, so every array needs at least colIndex + 1 entries; a start row of 2
        // with two arrays fills rows 2 and 3 of that column.
        if (!CollectionUtils.isEmpty(templateValueList)) { // 如果存在数据, 则需要在数据表格中写入数据
            for (Object[] valueAry : templateValueList) {
                Row dataRow = sheet.getRow(rowIndex);
                if (dataRow == null) {
                    dataRow = sheet.createRow(rowIndex);

                    dataRow.setHeight((short) DEFAULT_ROW_HEIGHT);
                }

                XlsFileUtils.writeCellValue(dataRow, colIndex, valueAry[colIndex], dataCellStyle);// 写入普通数据
                rowIndex++;
            }
        }
    }

    /**
     * Streams an export into sheets named prefix0, prefix1 and so on: each batch from the iterator
     * is written below the previous one and flushed, and a new sheet with fresh titles starts once
     * at least recNumPerPage rows went into the current one. The check runs before a batch, so
     * with recNumPerPage 1000 and batches of 400, sheet 0 takes 1,200 rows before sheet 1 starts.
     */
    public void writeXlsx(Iterator<List<Object[]>> iterator, String sheetNamePrefix, int recNumPerPage) {
    	// Sheets must stay visible during this export, so the hidden flag is cleared here and set
    	// back to true at the end together with an empty sheet name.
    	templateItem.setIsHidden(false);
        // Starting the sum at the limit forces a sheet to be created before the first batch.
        int sum = recNumPerPage;
        int sheetNum = 0;
        while (iterator.hasNext()) {
            if (sum >= recNumPerPage) {
                setSheetName(sheetNamePrefix + sheetNum);
                // startRowIndex serves as the write cursor: reset to 0 for each new sheet so
                // titles begin at row 0, then advanced by each batch's size below.
                templateItem.setStartRowIndex(0);

                Sheet sheet = getOrElseCreateSheet(); // 表格
                writeTitle(sheet);

                setActiveSheet(sheet);
                
                sheetNum++;
                sum = 0;
            }

            List<Object[]> list = (List<Object[]>) iterator.next();
            setDataList(list);
            Sheet sheet = getOrElseCreateSheet(); // 表格
            writeData(sheet);

            // Flushing after each batch keeps memory bounded; flushed rows can no longer be read
            // with getRow, and nothing later in this loop goes back to them.
            flushRows(sheet);
            // The next batch lands after this one, because writeData starts at startRowIndex +
            // titleRowNum.
            templateItem.setStartRowIndex(templateItem.getStartRowIndex() + list.size());
            sum += list.size();
        }

        templateItem.setIsHidden(true);
        setSheetName("");
    }

    /**
     * Looks the sheet up by its normalized name so later batches reuse the sheet created for the
     * titles; the casts require the workbook to create SXSSFSheet instances.
     */
    private Sheet getOrElseCreateSheet() {
        String tmpSheetName = getSheetName();
        SXSSFSheet sheet = (SXSSFSheet) SQMCastUtils.castObject(workbook.getSheet(tmpSheetName));
        if (sheet == null) {
            sheet = (SXSSFSheet) SQMCastUtils.castObject(workbook.createSheet(tmpSheetName));
        }
        
        // 设置窗口大小为-1，代表所有数据保留在内存中
        sheet.setRandomAccessWindowSize(-1);
        // Hidden templates hide the sheet; writeXlsx clears the flag beforehand, so its sheets
        // stay visible.
        if (templateItem.getIsHidden()) {
            workbook.setSheetHidden(workbook.getSheetIndex(sheet), true);
        }
        
        return sheet;
    }

    /**
     * Title half of createSheet for the streaming path: choose the validation helper, run the init
     * hooks, lay out the groups from templateItem's current start row at column 0, record the
     * title size and freeze the title rows.
     */
    private void writeTitle(Sheet sheet) {
        if (templateItem.getIsHidden()) {
            workbook.setSheetHidden(workbook.getSheetIndex(sheet), true);
        }

        if (XlsFileUtils.isVersionReport(workbookVersion)) {
            validationHelper = null;
        } else if (XlsFileUtils.isVersion2007(workbookVersion)) {
            // Data Validation
            validationHelper = new XSSFDataValidationHelper((XSSFSheet) sheet);

        } else {

            // Data Validation
            validationHelper = new HSSFDataValidationHelper((HSSFSheet) sheet);

        }
        initTemplateTitle();// 初始化模板标题

        initTemplateData();// 初始化模板数据

        int titleNum = createTitleGroup(sheet, templateItem.getTitleGroupList(), templateItem.getStartRowIndex(), 0);
        writeTitleNum(templateItem.getTitleRowNum(), titleNum);
        
        // createFreezePane(0, n) keeps the top n rows in view while scrolling; n here is
        // titleRowNum alone, not added to the start row.
        sheet.createFreezePane(0, templateItem.getTitleRowNum());
    }

    /**
     * Only streaming sheets are flushed; an IOException is logged and the export goes on.
     */
    private void flushRows(Sheet sheet) {
        if (sheet instanceof SXSSFSheet) {
            try {
                ((SXSSFSheet) sheet).flushRows();
                LOGGER.warn("template {} flush data to disk!", templateItem.getItemName());
            } catch (IOException e) {
                LOGGER.warn("occur the error when flush file!");
            }
        }
    }

    /*
     * 创建表格
     */
    public Sheet createSheet() {
        return createSheet(getSheetName());
    }

    /*
     * 创建表格
     */
    public Sheet createSheet(int dupNumPara) {
        // Keeping the suffix number in dupNum lets this factory number any further overflow sheet
        // from it.
        dupNum = dupNumPara; // 设置重复次数第count次

        String tmpSheetName = getSheetName();

        // Sheet名称加上重复次数的后缀
        tmpSheetName += "(" + dupNumPara + ")";

        // A base name of Cells with dupNumPara 2 creates or reuses a sheet named Cells(2); the
        // sheetName field keeps the base name.
        return createSheet(tmpSheetName);
    }

    /*
     * 创建表格
     */
    public Sheet createSheet(String tmpSheetName) {
        // An existing sheet of that name is reused, since Workbook.createSheet rejects a duplicate
        // name.
        Sheet sheet = workbook.getSheet(tmpSheetName);
        if (sheet == null) {
            sheet = workbook.createSheet(tmpSheetName);
        }
        if (templateItem.getIsHidden()) {
            workbook.setSheetHidden(workbook.getSheetIndex(sheet), true);
        }

        // Report workbooks get no helper, so no data validations are added to them.
        if (XlsFileUtils.isVersionReport(workbookVersion)) {
            validationHelper = null;
        } else if (XlsFileUtils.isVersion2007(workbookVersion)) {
            // Data Validation
            validationHelper = new XSSFDataValidationHelper((XSSFSheet) sheet);
        } else {
            // Data Validation
            validationHelper = new HSSFDataValidationHelper((HSSFSheet) sheet);
        }
        // Order matters: the hooks prepare titles and template values before the groups are drawn,
        // and initExportData runs before writeData reads dataList.
        initTemplateTitle();// 初始化模板标题
        initTemplateData();// 初始化模板数据
        // Titles start at templateItem's start row and column 0; the returned value is the number
        // of title columns.
        int titleNum = createTitleGroup(sheet, templateItem.getTitleGroupList(), templateItem.getStartRowIndex(), 0);
        writeTitleNum(templateItem.getTitleRowNum(), titleNum);
        sheet.createFreezePane(0, templateItem.getTitleRowNum());
        

        initExportData();// 初始化导出的数据
        // 写入数据
        writeData(sheet, templateItem.getTitleGroupList(), templateItem.getStartRowIndex() + templateItem.getTitleRowNum());

        return sheet;
    }

    /**
     * Records this sheet's title size in the defaultParameter sheet, creating that sheet through a
     * DefaultParameterSheetFactory with the same paraMap and locale when it is absent.
     */
    private void writeTitleNum(int titleRowNum, int titleColNum) {
        Sheet sheet = workbook.getSheet("defaultParameter");
        if (sheet == null) {
            XlsSheetFactory factory = new DefaultParameterSheetFactory(workbook);
            factory.setSheetName("defaultParameter");
            factory.setParaMap(paraMap);
            factory.setLocale(locale);
            sheet = factory.createSheet();
        }
        Row row = sheet.getRow(0);
        if (row == null) {
            row = sheet.createRow(0);
        }

        // Cells 5 and 7 of row 0 receive strings like ,Cells>>2 and ,Cells>>14 for a sheet named
        // Cells with 2 title rows and 14 title columns; the name comes from the sheetName field,
        // so a suffixed overflow sheet is written under its base name.
        String rowCellVal = "," + sheetName + ">>" + titleRowNum;
        XlsFileUtils.writeCellValue(row, 5, rowCellVal, null);

        String colCellVal = "," + sheetName + ">>" + titleColNum;
        XlsFileUtils.writeCellValue(row, 7, colCellVal, null);
    }

    /**
     *  写表格中的数据
     * @param sheet 表格
     * @param titleGroupList 标题组列表
     * @param startRowIndex 开始行索引
     */
    protected void writeData(Sheet sheet, List<TemplateTitleGroup> titleGroupList, int startRowIndex) {
        // Null or empty data writes nothing.
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }
        
        Object obj = dataList.get(0);
        // A leading Boolean.TRUE selects chunked mode: rows come from the rest of this list after
        // the marker or from the processor, via writeChunckData, whose errors are logged here
        // rather than passed on.
        if (obj instanceof Boolean && (Boolean) obj) {
            try {
                writeChunckData(sheet, titleGroupList, startRowIndex);
            } catch (SqmException e) {
                LOGGER.error("writeChunckData error!", e);
                return;
            }
            
            return;
        }
        
        // 记录行索引
        int rowIndex = startRowIndex;
        // tempList collects the objects already written so they can be removed from dataList
        // before the rest goes to an overflow sheet.
        List<Object> tempList = new ArrayList<>(dataList.size());
        for (Object dataObj : dataList) {
            // 生成第二个表格用于容纳数据
            if (isCreateNewSheet(rowIndex, tempList.size())) {
                // 处理完成的数据移除
                dataList.removeAll(tempList); 
                
                // 创建新的表格
                XlsSheetFactory sheetFactory = new XlsSheetFactory(workbook, workbookVersion, validationDataNameMap);
                // dataList has just lost the written objects, so it must be modifiable; the
                // overflow factory shares workbook, version, name map, template item and paraMap,
                // writes the rest into a sheet suffixed with the current dupNum, and this factory
                // stops writing.
                sheetFactory.setTemplateItem(templateItem);
                sheetFactory.setParaMap(paraMap);
                sheetFactory.setDataList(dataList);
                sheetFactory.createSheet(dupNum++);
                return;
            }

            Row dataRow = sheet.getRow(rowIndex);
            if (dataRow == null) {
                dataRow = sheet.createRow(rowIndex);
                
                dataRow.setHeight((short) DEFAULT_ROW_HEIGHT);
            }
            // Every object starts at column 0, with an empty string written for null values.
            writeGroupData(titleGroupList, dataObj, dataRow, 0, "");
            tempList.add(dataObj);
            rowIndex++;
        }
    }
    
    /**
     * Streaming counterpart of the end of createSheet: prepare the export data and write it below
     * the title rows at the current startRowIndex.
     */
    private void writeData(Sheet sheet) {
        initExportData();// 初始化导出的数据
        // 写入数据
        writeData(sheet, templateItem.getTitleGroupList(), templateItem.getStartRowIndex() + templateItem.getTitleRowNum());
    }

    /**
     * Splits when rowIndex + dataListIndex exceeds 1,000,000 for report workbooks or 65,500
     * otherwise. writeData passes the row index and the count already written, and both grow per
     * row: starting at row 2, the split comes after 32,750 rows, when 2 + 32,750 + 32,750 exceeds
     * 65,500.
     */
    protected boolean isCreateNewSheet(int rowIndex, int dataListIndex) {
        if (XlsFileUtils.isVersionReport(workbookVersion)) {
            return (rowIndex + dataListIndex) > 1000000;
        }
        
        return (rowIndex + dataListIndex) > 65500;
    }

    /**
     * 初始化导出的数据
     */
    protected void initExportData() {

    }

    /**
     * Loops over chunks until one comes back empty: the first may be the rows after the Boolean
     * marker in dataList, later ones come from processor.queryChunkResult. When isCreateNewSheet
     * trips, the unwritten rest of the chunk, prefixed with a new TRUE marker, goes to an overflow
     * factory that shares the processor and carries on the loop there.
     */
    protected void writeChunckData(Sheet sheet, List<TemplateTitleGroup> titleGroupList, int startRowIndex)
        throws SqmException {
        int rowIndex = startRowIndex;//行
        List<?> list = null;
        do {
            try {
                // A list holding only the marker means no rows were carried over, so the processor
                // is queried; otherwise the marker is removed and the carried rows are written
                // first.
                if (CollectionUtils.isEmpty(dataList) || dataList.size() == 1) { // 为空时才查询
                    list = processor.queryChunkResult();
                }
                else {
                    list = dataList;
                    list.remove(0);//移除标识
                }

                if (CollectionUtils.isEmpty(list)) {
                    break;
                }
                
                long startTime = System.currentTimeMillis();
                int currentIndex = 0;
                for (int i = 0; i < list.size(); i++) {
                    // 生成第二个表格用于容纳数据
                    if (isCreateNewSheet(rowIndex, currentIndex)) {
                        // 创建新的表格
                        XlsSheetFactory sheetFactory = new XlsSheetFactory(workbook, workbookVersion, validationDataNameMap);
                        sheetFactory.setProcessor(processor);
                        sheetFactory.setTemplateItem(templateItem);
                        sheetFactory.setParaMap(paraMap);
                        // subList is a view, so inserting the marker at its front also changes the
                        // backing chunk; the new factory's writeData then sees TRUE first and
                        // enters chunked mode itself.
                        List subList = list.subList(currentIndex, list.size());
                        subList.add(0, true); // 存在下一个
                        sheetFactory.setDataList(subList);
                        sheetFactory.createSheet(dupNum++);
                        
                        // 清空数据
                        dataList = new ArrayList<>();
                        return;
                    }

                    // 行
                    Row dataRow = sheet.getRow(rowIndex);
                    if (dataRow == null) {
                        dataRow = sheet.createRow(rowIndex);
                    }
                    
                    Object dataObj = list.get(i);
                    writeGroupData(titleGroupList, dataObj, dataRow, 0, "");
                    rowIndex++;
                    currentIndex++;
                }
                
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info("writeChunckData cost {}ms, size = {}", (System.currentTimeMillis() - startTime), list.size());
                }
            } catch (SqmException e) {
                LOGGER.error("writeChunckData error!", e);
                ThrowSqmExceptionUtils.throwSqmException("0000", e);
            } finally {
                // Runs after every chunk, including the overflow return: the start index moves
                // forward by maxNum (0 to 500 for a maxNum of 500) and dataList is emptied so the
                // next pass queries the processor.
                processor.setStartIndex(processor.getStartIndex() + processor.getMaxNum());
                dataList = new ArrayList<>();
            }
        } while (true);
        
    }

    /**
         * 在某行写数据组数据
         * 
         * @param titleGroupList 标题组列表
         * @param dataObj 数据对象
         * @param dataRow 某行
         * @param startColIndex 开始列索引
         */
    protected int writeGroupData(List<TemplateTitleGroup> titleGroupList, Object dataObj, Row dataRow, int startColIndex,
            String defaultValue) {
        // Walks groups depth-first in the order createTitleGroup laid them out, so each value
        // lands under its title; the returned column is one past the last one written.
        int colIndex = startColIndex; // 列索引
        for (TemplateTitleGroup titleGroup : titleGroupList) {
            if (titleGroup.isHaveSubGroup()) {
                // 处理标题子组
                colIndex =
                    writeGroupData(titleGroup.getSubGroupList(), dataObj, dataRow, colIndex, defaultValue);
            }
            else {
                // 写对应标题下的数据
                colIndex = writeTitleData(titleGroup.getTitleList(), dataRow, colIndex, dataObj, defaultValue);
            }
        }

        return colIndex;
    }

    /**
         * 写标题对应的数据
         * 
         * @param titleList 标题列表
         * @param dataRow 某行
         * @param startColIndex 开始列索引
         * @param dataObj 数据对象
         * @return 该标题组数据写入结束索引
         */
    protected int writeTitleData(List<TemplateTitle> titleList, Row dataRow, int startColIndex, Object dataObj,
            String defaultValue) {
        if (CollectionUtils.isEmpty(titleList)) { // 没有标题则直接返回开始列索引
            return startColIndex;
        }

        int colIndex = startColIndex;
        for (TemplateTitle title : titleList) { // 处理每个标题的数据
            // 获取样式
            CellStyle cellStyle = null;
            // Report workbooks ignore each title's style name and format and use the shared
            // default data style; all styles are cached in cellStyleMap.
            if (!XlsFileUtils.isVersionReport(workbookVersion)) {
                cellStyle =
                    XlsFileUtils.getDataCellStyle(workbook, title.getDataStyleName(), title.getDataFormatStr(),
                        cellStyleMap);
            } else {
                // 报表版本使用默认数据样式
                cellStyle =
                    XlsFileUtils.getDataCellStyle(workbook, null, null, cellStyleMap);
            }

            // Array rows are read by absolute column, so an Object[] must cover every title
            // column; other objects are converted per title by the item's processor.
            Object dataValue =
                (dataObj instanceof Object[]) ? ((Object[]) dataObj)[colIndex] : processTitleData(title, dataObj);

            // Null values, including processor failures, are written as defaultValue, which
            // writeData and writeChunckData pass as an empty string.
            if (dataValue == null) {
                dataValue = defaultValue;
            }

            // 写入单元格数据
            XlsFileUtils.writeCellValue(dataRow, colIndex, dataValue, cellStyle);

            colIndex++;
        }
        return colIndex;
    }

    /**
     * 处理标题对应的数据
     * @param title 标题
     * @param dataObj 数据对象
     * @return 处理后的数据，出错时为null
     */
    protected Object processTitleData(TemplateTitle title, Object dataObj) {
        // Errors from getting or using the item's processor are logged and turned into null.
        DataFileProcessor dataFileProcessor = null;
        try {
            dataFileProcessor = templateItem.getItemPorcessorInstance();
            return dataFileProcessor.processTitleData(title.getTitleName(), dataObj);
        } catch (SqmException e) {
            LOGGER.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * 根据Excel返回相对应的业务类型对象集合
     * @param inWorkbook Excel对象
     * @param isToObject 是否转换成object对象
     * @return 相对应的业务类型对象集合
     */
    public List<ImportData> importTemplate(Workbook inWorkbook, boolean isToObject, TemplateConfigFactory templateConfigFactory) {
        // Returns null, not an empty list, when the workbook has no sheet with this factory's
        // name.
        Sheet sheet = inWorkbook.getSheet(getSheetName()); // 获取对应表格
        if (sheet == null) {
            return null;
        }

        // Only the title hook runs before parsing, so titles are ready before cell columns are
        // mapped to them.
        initTemplateTitle(); // 初始化模板标题

        List<ImportData> impDataList = parseData(sheet, isToObject, templateConfigFactory);
        return impDataList;
    }

    /**
     * 解析表格中的数据
     */
    private List<ImportData> parseData(Sheet sheet, boolean isToObject, TemplateConfigFactory templateConfigFactory) {
        List<ImportData> impDataList = new ArrayList<ImportData>();

        // 数据开始行索引
        int titleRowNum = templateItem.getStartRowIndex() + templateItem.getTitleRowNum();

        // Two title rows starting at 0 and a last row index of 11 give 12 - 2 = 10 data rows; the
        // count includes empty and missing rows.
        int dataRowNum = (sheet.getLastRowNum() + 1) - titleRowNum; // 计算数据行数
        // The row cap is checked before any cell is read, so an oversized sheet fails without
        // parsing.
        validateRowNumValid(dataRowNum);

        if (dataRowNum <= 0) {
            return impDataList;
        }

        // Missing rows are skipped, and rows yielding only null values are dropped through
        // isDataRow.
        for (int i = titleRowNum; i <= sheet.getLastRowNum(); i++) {
            Row dataRow = sheet.getRow(i);
            if (null == dataRow) {
                continue;
            }
            isDataRow = false;
            int colIndex = 0;
            if (isToObject) {
                Object dataObj = templateItem.getItemClassInstance();
                parseGroupDataToObject(templateItem.getTitleGroupList(),
                    new GroupDataParams(dataRow, colIndex, i), dataObj, templateConfigFactory);
                if (isDataRow) {
                    ImportData importData = new ImportData();
                    importData.setDataObj(dataObj);
                    importData.setTemplateItemName(templateItem.getItemMsgValue(getLocale()));
                    // Row numbers are 1-based, matching the row labels shown in Excel.
                    importData.setRowNum(i + 1);
                    impDataList.add(importData);
                }
            }
            else {
                Map<String, Object> dataMap = new HashMap<String, Object>();
                parseGroupDataToMap(templateItem.getTitleGroupList(),
                    new GroupDataParams(dataRow, colIndex, i), dataMap, templateConfigFactory);
                if (isDataRow) {
                    ImportData importData = new ImportData();
                    importData.setDataMap(dataMap);
                    importData.setTemplateItemName(templateItem.getItemMsgValue(getLocale()));
                    importData.setRowNum(i + 1);
                    impDataList.add(importData);
                }
            }
        }

        // Cell checks only clear a flag, so all rows are scanned and every message is sent first;
        // the flag is then restored for the next import and the whole import fails with "validate
        // fail".
        if (!templateConfigFactory.isImportValid()) {
            templateConfigFactory.setImportValid(true);
            ThrowSqmExceptionUtils.throwSqmException("validate fail");
        }
        return impDataList;

    }

    private void validateRowNumValid(int dataRowNum) {
        // Only the nodeBTemplate and rncTemplate items are capped: 1,001 data rows or more sends a
        // limit message and a zero summary to the web client, then throws SqmException naming both
        // numbers.
        if (Arrays.asList("nodeBTemplate", "rncTemplate").contains(templateItem.getItemName()) && dataRowNum > DEFULT_IMPORT_MAX_DATA_NUM) {
            MsgToWebClientUtil.addMsg2WebClient(0,
                "templateProcess.promptInfo.dataOverMaxNumOfTemplate", locale, templateItem.getItemMsgValue(locale),
                dataRowNum, DEFULT_IMPORT_MAX_DATA_NUM);
            MsgToWebClientUtil.addMsg2WebClient(0,
                "templateProcess.promptInfo.summaryInfoOfTemplate", locale, templateItem.getItemMsgValue(locale), 0, 0, 0);
            throw new SqmException(String.format(Locale.ROOT, "maxImportNum = %d, totalNum = %d", DEFULT_IMPORT_MAX_DATA_NUM, dataRowNum));
        }
    }

    /**
         * 把Excel中的数据解析到数据对象中
         * 
         * @param titleGroupList 标题组列表
         * @param groupDataParams 行数据及开始列索引
         * @param dataMap 数据对象
         * @return 列索引
         */
    private int parseGroupDataToMap(List<TemplateTitleGroup> titleGroupList, GroupDataParams groupDataParams, Map<String, Object> dataMap, TemplateConfigFactory templateConfigFactory) {
        // Mirrors the export layout: groups are walked depth-first from the given column,
        // subgroups recursively and leaf groups through parseTitleDataToMap, with the next free
        // column passed along.
        int dataColIndex = groupDataParams.getColIndex();
        for (TemplateTitleGroup titleGroup : titleGroupList) {
            if (titleGroup.isHaveSubGroup()) {
                dataColIndex = parseGroupDataToMap(titleGroup.getSubGroupList(), new GroupDataParams(groupDataParams.getDataRow(), dataColIndex, groupDataParams.getRawIndex()), 
                    dataMap, templateConfigFactory);
            } else {
            	dataColIndex = parseTitleDataToMap(titleGroup.getTitleList(), new TitleDataParams(groupDataParams.getDataRow(), dataColIndex, groupDataParams.getRawIndex()), 
                    dataMap, templateConfigFactory);
        	}
        }

        return dataColIndex;
    }

    /**
     * 解析标题对应的数据
     * 
     * @param titleLst 标题列表
     * @param titleDataParams 行数据及开始列索引
     * @param dataMap 数据对象
     * @return 列索引
     * @throws SqmException 
     */
    private int parseTitleDataToMap(List<TemplateTitle> titleLst, TitleDataParams titleDataParams, Map<String, Object> dataMap, TemplateConfigFactory templateConfigFactory) throws SqmException {
        // A null parameter object yields column 0.
        if (null == titleDataParams) {
            return 0;
        }
        if (titleLst.isEmpty()) {
            return titleDataParams.getColIndex();
        }
        int dataColIndex = titleDataParams.getColIndex();
        for (TemplateTitle title : titleLst) {
            Object valueObj = validateCellData(titleDataParams.getDataRow(), templateConfigFactory,
                dataColIndex, titleDataParams.getRawIndex(), title);
            LOGGER.info("title.getTitleName() end== {}  {}", title.getTitleName(), valueObj);
            if (null != valueObj && !isDataRow) {
                isDataRow = true;
            }
            // Null values are kept under the title name, so the map holds an entry for every
            // title.
            dataMap.put(title.getTitleName(), valueObj);
            dataColIndex++;
        }
        return dataColIndex;
    }

    /**
     * 把数据写入到对象中
     * 
     * @param titleGroupList 标题列表
     * @param groupDataParams 行数据及开始列索引
     * @param dataObj 数据对象
     * @return 列索引
     */
    private int parseGroupDataToObject(List<TemplateTitleGroup> titleGroupList, GroupDataParams groupDataParams, Object dataObj, TemplateConfigFactory templateConfigFactory) {
        // If the item class gave no instance, no cells are read and the start column is returned
        // unchanged.
        if (dataObj == null) {
            return groupDataParams.getColIndex();
        }

        int dataColIndex = groupDataParams.getColIndex();
        for (TemplateTitleGroup titleGroup : titleGroupList) {
            if (titleGroup.isHaveSubGroup()) {
                dataColIndex =
                    parseGroupDataToObject(titleGroup.getSubGroupList(), new GroupDataParams(groupDataParams.getDataRow(), dataColIndex, groupDataParams.getRawIndex()), dataObj, templateConfigFactory);
            }
            else {
                dataColIndex =
                    parseTitleDataToObject(titleGroup.getTitleList(), groupDataParams.getDataRow(), new XlsSheetTitleDataParams(dataColIndex, groupDataParams.getRawIndex()), dataObj, templateConfigFactory);
            }
        }

        return dataColIndex;
    }

    /**
     * 解析标题信息
     */
    private int parseTitleDataToObject(List<TemplateTitle> titleList, Row dataRow, XlsSheetTitleDataParams xlsSheetTitleDataParams, Object dataObj, TemplateConfigFactory templateConfigFactory) {
        if (titleList.isEmpty()) {
            return xlsSheetTitleDataParams.getColIndex();
        }

        int dataColIndex = xlsSheetTitleDataParams.getColIndex();
        for (TemplateTitle title : titleList) {
            Object valueObj = validateCellData(dataRow, templateConfigFactory, dataColIndex, xlsSheetTitleDataParams.getRawIndex(), title);
            // isDataRow is decided before defaults are applied, so a row whose cells are all empty
            // stays out even though its object gets default values.
            if (null != valueObj && !isDataRow) {
                isDataRow = true;
            }

            if (null == valueObj) {
                String msg = "parseTitleMapDataToObj title.getTitleName() start==" + title.getTitleName() + " value null";
                LOGGER.info(msg);
                valueObj = title.getDefaultValue();
            }

            LOGGER.info("parseTitleMapDataToObj title.getTitleName() end== {}  {}", title.getTitleName(), valueObj);

            String titleName = title.getTitleName();

            // For a nested path like a.b only the first segment a is checked for writability,
            // while the full path is what gets set.
            if (StringUtils.contains(titleName, ".")) {
                titleName = titleName.substring(0, titleName.indexOf("."));
            }
            
            try {
                if (PropertyUtils.isWriteable(dataObj, titleName)) {
                    SqmDataUtils.setPropertyValue(title.getTitleName(), dataObj, valueObj);
                }
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException | InstantiationException | ParseException e) {
                LOGGER.error("");
                ThrowSqmExceptionUtils.throwSqmException("parseTitleDataToObject", e);
            }

            dataColIndex++;
        }

        return dataColIndex;
    }

    private Object validateCellData(Row dataRow, TemplateConfigFactory templateConfigFactory, int dataColIndex, int dataRawIndex, TemplateTitle title) {
        // A missing cell is passed to readCellData as null.
        Cell dataCell = dataRow.getCell(dataColIndex);
        Object valueObj = XlsFileUtils.readCellData(dataCell);
        String regexp = templateConfigFactory.getRegexp();

        // A non-empty string that fully matches the factory's pattern (String.matches) marks the
        // import invalid and reports the 1-based row and localized title, except for titles whose
        // name contains Name; the value is still converted and returned so parsing goes on.
        if(valueObj instanceof java.lang.String && !StringUtils.isEmpty(valueObj.toString())
                && ((String)valueObj).matches(regexp) && !title.getTitleName().contains("Name")) {
            templateConfigFactory.setImportValid(false);
            MsgToWebClientUtil.addMsg2WebClient(0,
                    "templateProcess.promptInfo.special.charactersWithPosition", locale, dataRawIndex + 1,
                    ResourceUtil.getMessage(title.getTitleMsgKey(), locale));
        }

        valueObj = title.getRealDataValue(valueObj, getLocale(), templateConfigFactory);
        return valueObj;
    }

    protected void initTemplateTitle() {
    }

    protected void initTemplateData() {
    }

    /**
     * 按行合并
     * @param sheet 表格
     * @param startRowIndex 开始行索引
     * @param endRowIndex 结束行索引
     * @param colIndex 列索引
     * @param cellStyle 样式
     */
    protected void combCellByRow(Sheet sheet, int startRowIndex, int endRowIndex, int colIndex, CellStyle cellStyle) {
        // A single-row or inverted range is not merged.
        if (startRowIndex >= endRowIndex) {
            return;
        }

        int sRowIndex = startRowIndex;
        int eRowIndex = endRowIndex;

        // 合并单元格
        sheet.addMergedRegion(new CellRangeAddress(sRowIndex, eRowIndex, colIndex, colIndex));

        // Every cell of the range is styled, creating missing rows and cells, so the style covers
        // the whole merged area; rows 0 to 2 in column 4 yield three styled cells.
        for (int i = sRowIndex; i <= eRowIndex; i++) { // 对于每一行，创建相应的行
            Row tempRow = sheet.getRow(i); // 获取对应行
            if (tempRow == null) { // 如果行为空，就新建
                tempRow = sheet.createRow(i);
            }
            // 获取对应列的单元格
            Cell tempCell = tempRow.getCell(colIndex);
            if (tempCell == null) {
                tempCell = tempRow.createCell(colIndex);
            }

            tempCell.setCellStyle(cellStyle);
        }
    }

    /**
         * 按列合并
         * 
         * @param sheet 表格
         * @param rowIndex 行索引
         * @param startColIndex 开始列索引
         * @param endColIndex 结束列索引
         * @param cellStyle 样式
         */
    protected void combCellByCol(Sheet sheet, int rowIndex, int startColIndex, int endColIndex, CellStyle cellStyle) {
        if (startColIndex >= endColIndex) { // 开始列索引大于等于结束列索引
            return;
        }

        int sColIndex = startColIndex;
        int eColIndex = endColIndex;

        // The row must already exist, since getRow is used without a null check; createTitleGroup
        // creates it before calling here.
        sheet.addMergedRegion(new CellRangeAddress(rowIndex, rowIndex, sColIndex, eColIndex));
        Row tempRow = sheet.getRow(rowIndex);
        for (int i = sColIndex; i <= eColIndex; i++) {
            Cell tempCell = tempRow.getCell(i);
            if (tempCell == null) {
                tempCell = tempRow.createCell(i);
            }

            // 赋予样式
            tempCell.setCellStyle(cellStyle);
        }
    }

    /**
         * 创建数据名称
         * 
         * @param titleName 标题名称
         * @param startRowIndex 开始行索引
         * @param startColIndex 开始列索引
         * @param isByCol 是否按列
         */
    protected void createDataName(String titleName, int startRowIndex, int startColIndex, boolean isByCol) {
        // Names take the form item_title, such as cells_id for item cells and title id; a name
        // already present as a value in validationDataNameMap is not created again.
        String dataName = templateItem.getItemName() + "_" + titleName;
        if (validationDataNameMap.containsValue(dataName)) {
            return;
        }

        try {
            // 验证数据的数据源表达式
            String expression =
                XlsFileUtils.creatDataNameExpression(getSheetName(), startRowIndex, startColIndex, 2000,
                    isByCol);

            // 创建数据验证名称
            XlsFileUtils.createDataName(workbook, dataName, expression);
        }
        catch (SqmException e) {
            // A failure is only logged; the title is still mapped to the name below.
            LOGGER.error("createDataName");
        }

        validationDataNameMap.put(titleName, dataName);
    }

    /**
         * 获取必填标题字体
         * 
         * @return Font
         */
    public Font getMustFillFont() {
        // Created once per factory and reused for every must-fill title, so the workbook gains a
        // single font however many required titles there are.
        if (mustFillFont == null) {
            mustFillFont = workbook.createFont();
            mustFillFont.setColor(HSSFColor.HSSFColorPredefined.RED.getIndex());
            mustFillFont.setFontHeightInPoints((short) 12);
            mustFillFont.setBold(true);
        }

        return mustFillFont;
    }

    public String getSheetName() {
        // Falls back to the item's localized name when no name is set and stores the normalized
        // result, so later calls return the same name even when processSheetName altered it.
        String name = StringUtils.isEmpty(sheetName) ? templateItem.getItemMsgValue(getLocale()) : sheetName;
        sheetName = XlsFileUtils.processSheetName(name);
        return sheetName;
    }

    public void setActiveSheet(Sheet sheet) {
        workbook.setActiveSheet(workbook.getSheetIndex(sheet));
    }

    /**
     * Leaves workbook and version unset; they are protected fields and must be assigned before any
     * sheet is built.
     */
    public XlsSheetFactory() {
    }

    /*
     * 获取表格重复次数
     */
    public int getDupNum() {
        return dupNum;
    }

    /*
     * 设置表格重复次数
     */
    public void setDupNum(int dupNum) {
        this.dupNum = dupNum;
    }

    /*
     * 设置表格名称
     */
    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /*
     * 获取模板项
     */
    public TemplateItem getTemplateItem() {
        return templateItem;
    }

    /*
     * 设置模板项
     */
    public void setTemplateItem(TemplateItem templateItem) {
        this.templateItem = templateItem;
    }

    /*
     * 设置表格数据值列表
     */
    public void setTemplateValueList(List<Object[]> templateValueList) {
        // Each array is one template row indexed by absolute column, as writeTemplateData reads
        // it.
        this.templateValueList = templateValueList;
    }

    /*
     * 获取模板中的数据列表
     */
    public List<Object[]> getTemplateValueList() {
        return templateValueList;
    }

    public Map<String, Object> getParaMap() {
        return paraMap;
    }

    public void setParaMap(Map<String, Object> paraMap) {
        this.paraMap = paraMap;
    }

    public List<?> getDataList() {
        return dataList;
    }

    public void setDataList(List<?> dataList) {
        // The list is changed while writing (removeAll on overflow, remove(0) for the chunk
        // marker), so it must be modifiable.
        this.dataList = dataList;
    }

    public DataFileProcessor getProcessor() {
        return processor;
    }

    public void setProcessor(DataFileProcessor processor) {
        this.processor = processor;
    }

}
