/*
 * Holds every setting a DataValidationProcessor may need, and the whole object is passed to
 * createDataValidation, where each implementation reads only its own fields. Every processor reads
 * the four zero-based inclusive indexes, and all but the string processor build their constraint
 * through validationHelper. Range processors read beginData and endData (and dataFormat for
 * dates), and list processors read valueArray or dataFormulaName. The link-select processor reads
 * sheet, byCol, superItemName and the three maps, then builds fresh configs of its own for each
 * row or column.
 */
package com.huawei.sqm.uiframework.fileprocess.excelfile.datavalidation;

import com.huawei.sqm.uiframework.fileprocess.EnumExportFileType;
import com.huawei.sqm.uiframework.fileprocess.excelfile.EnumXlsValidateType;

import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.poi.ss.usermodel.DataValidationHelper;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * 内容校验生成配置
 *
 */
public class DataValidationConfig {
    private EnumExportFileType workbookVersion;

    private EnumXlsValidateType validateType;

    private Sheet sheet;

    private DataValidationHelper validationHelper;

    /**
     * Kept as a private copy: both getter and setter clone through ArrayUtils.clone, so later
     * edits to the caller's array leave the list unchanged, and null stays null.
     */
    private String[] valueArray;

    /**
     * Lower bound as text, passed unchanged to an inclusive BETWEEN constraint and also shown in
     * the prompt message.
     */
    private String beginData;

    private String endData;

    /**
     * Date pattern the date processor uses both to read the bounds and in its prompt text.
     */
    private String dataFormat;

    /**
     * Formula that supplies a list's entries; the link-select processor sets it to an INDIRECT
     * formula for each row or column.
     */
    private String dataFormulaName;

    /**
     * Link-select mode: true makes one validation per column, false one per row.
     */
    private boolean byCol;

    /*开始行索引、结束行索引、开始列索引、结束列索引*/
    private int firstRowIndex;

    private int lastRowIndex;

    private int firstColIndex;

    private int lastColIndex;

    /*联动选择上阶名称*/
    private String superItemName;

    /**
     * Maps an item name to where that item's value sits: a row number when byCol, otherwise a
     * 1-based column number that is turned into letters.
     */
    private Map<String, Integer> selectColMap;

    /**
     * Maps an item name to its superior item's name; the chain is followed upward until a name has
     * no entry, so it must not loop.
     */
    private Map<String, String> selectSuperMap;

    private Map<String, String> validationDataNameMap;


    public String[] getValueArray() {
        return (String[]) ArrayUtils.clone(valueArray);
    }

    public void setValueArray(String[] valueArray) {
        this.valueArray = (String[]) ArrayUtils.clone(valueArray);
    }

    public EnumExportFileType getWorkbookVersion() {
        return workbookVersion;
    }

    public EnumXlsValidateType getValidateType() {
        return validateType;
    }

    public Sheet getSheet() {
        return sheet;
    }

    public DataValidationHelper getValidationHelper() {
        return validationHelper;
    }

    public String getBeginData() {
        return beginData;
    }

    public String getEndData() {
        return endData;
    }

    public String getDataFormat() {
        return dataFormat;
    }

    public String getDataFormulaName() {
        return dataFormulaName;
    }

    public boolean isByCol() {
        return byCol;
    }

    public int getFirstRowIndex() {
        return firstRowIndex;
    }

    public int getLastRowIndex() {
        return lastRowIndex;
    }

    public int getFirstColIndex() {
        return firstColIndex;
    }

    public int getLastColIndex() {
        return lastColIndex;
    }

    public String getSuperItemName() {
        return superItemName;
    }

    public Map<String, Integer> getSelectColMap() {
        return selectColMap;
    }

    public Map<String, String> getSelectSuperMap() {
        return selectSuperMap;
    }

    public Map<String, String> getValidationDataNameMap() {
        return validationDataNameMap;
    }

    public void setWorkbookVersion(EnumExportFileType workbookVersion) {
        this.workbookVersion = workbookVersion;
    }

    public void setValidateType(EnumXlsValidateType validateType) {
        this.validateType = validateType;
    }

    public void setSheet(Sheet sheet) {
        this.sheet = sheet;
    }

    public void setValidationHelper(DataValidationHelper validationHelper) {
        this.validationHelper = validationHelper;
    }

    public void setBeginData(String beginData) {
        this.beginData = beginData;
    }

    public void setEndData(String endData) {
        this.endData = endData;
    }

    public void setDataFormat(String dataFormat) {
        this.dataFormat = dataFormat;
    }

    public void setDataFormulaName(String dataFormulaName) {
        this.dataFormulaName = dataFormulaName;
    }

    public void setByCol(boolean byCol) {
        this.byCol = byCol;
    }

    public void setFirstRowIndex(int firstRowIndex) {
        this.firstRowIndex = firstRowIndex;
    }

    public void setLastRowIndex(int lastRowIndex) {
        this.lastRowIndex = lastRowIndex;
    }

    public void setFirstColIndex(int firstColIndex) {
        this.firstColIndex = firstColIndex;
    }

    public void setLastColIndex(int lastColIndex) {
        this.lastColIndex = lastColIndex;
    }

    public void setSuperItemName(String superItemName) {
        this.superItemName = superItemName;
    }

    public void setSelectColMap(Map<String, Integer> selectColMap) {
        this.selectColMap = selectColMap;
    }

    public void setSelectSuperMap(Map<String, String> selectSuperMap) {
        this.selectSuperMap = selectSuperMap;
    }

    public void setValidationDataNameMap(Map<String, String> validationDataNameMap) {
        this.validationDataNameMap = validationDataNameMap;
    }
}
