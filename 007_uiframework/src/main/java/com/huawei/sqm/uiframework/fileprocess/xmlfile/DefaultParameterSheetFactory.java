/*
 * Builds the hidden parameter sheet of a generated workbook. The sheet's first row holds four
 * label/value pairs in columns 0 to 7: the row number "0", the template type taken from the
 * "templateName" entry of the parameter map, and empty title-row and title-column values.
 * XlsFileFactory creates it under the name "defaultParameter" before the item sheets. An existing
 * sheet with that name is reused, and its first row is left alone when it already exists.
 */
package com.huawei.sqm.uiframework.fileprocess.xmlfile;

import com.huawei.sqm.uiframework.fileprocess.excelfile.XlsFileUtils;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class DefaultParameterSheetFactory extends XlsSheetFactory {

    private static final String TITLE_ROW_NUM = "Row Num";

    private static final String TITLE_TEMPLATE_TYPE = "Template Type";

    private static final String TITLE_TITLE_ROW_NUM = "Title Row Num";

    private static final String TITLE_TITLE_COL_NUM = "Title Column Num";

    /**
     * The workbook field is inherited from XlsSheetFactory. The sheet name and parameter map must
     * be set before createSheet, because it reads both.
     */
    public DefaultParameterSheetFactory(Workbook wb) {
        this.workbook = wb;
    }

    @Override
    public Sheet createSheet() {
        Sheet paramSheet = workbook.getSheet(getSheetName());
        if (paramSheet == null) {
            paramSheet = workbook.createSheet(getSheetName());
        }
        // The sheet is hidden even when it already existed in the template.
        workbook.setSheetHidden(workbook.getSheetIndex(paramSheet), true);

        // A non-String value under "templateName" makes this cast fail with ClassCastException. A
        // null or empty value becomes "".
        String templateName = (String) getParaMap().get("templateName");
        templateName = StringUtils.isEmpty(templateName) ? "" : templateName;

        initDefaultParameter(workbook, paramSheet,  templateName);
        return paramSheet;
    }

    private Row initDefaultParameter(Workbook wb, Sheet paramSheet, String templateName) {
        // Only a missing first row is written, so values already in a reused template sheet
        // survive.
        Row parameterRow = paramSheet.getRow(0);
        if (parameterRow == null) {
            parameterRow = paramSheet.createRow(0);
            CellStyle cellStyle = XlsFileUtils.getTitleCellStyle(wb, null);
            XlsFileUtils.writeCellValue(parameterRow, 0, TITLE_ROW_NUM, cellStyle);
            // Each value cell sits right after its label, for example "Template Type" in column 2
            // and its value in column 3.
            XlsFileUtils.writeCellValue(parameterRow, 1, String.valueOf(0), cellStyle);
            XlsFileUtils.writeCellValue(parameterRow, 2, TITLE_TEMPLATE_TYPE, cellStyle);
            XlsFileUtils.writeCellValue(parameterRow, 3, StringUtils.isEmpty(templateName) ? ""
                                                    : templateName, cellStyle);
            XlsFileUtils.writeCellValue(parameterRow, 4, TITLE_TITLE_ROW_NUM, cellStyle);
            XlsFileUtils.writeCellValue(parameterRow, 5, "", cellStyle);
            XlsFileUtils.writeCellValue(parameterRow, 6, TITLE_TITLE_COL_NUM, cellStyle);
            XlsFileUtils.writeCellValue(parameterRow, 7, "", cellStyle);
        }
        return parameterRow;
    }

}
