/*
 * Builds cascading drop-down lists, where the values a cell allows depend on values already
 * entered in its superior cells. It first turns the chain of superiors into one list formula
 * containing a {dataColRowIndex} placeholder. Then, for each column (byCol) or each row of the
 * target range, it fills the placeholder, passes a single-line config to
 * FormulaDataValidationProcessorImpl and adds the result to the config's sheet itself. It needs
 * sheet and validationHelper set and returns null in every case.
 */
package com.huawei.sqm.uiframework.fileprocess.excelfile.datavalidation;

import com.huawei.sqm.uiframework.fileprocess.excelfile.XlsFileUtils;

import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.DataValidation;

public class LinkSelectDataValidationProcessorImpl implements DataValidationProcessor {
    /**
     * Marks the part of the formula that changes per target line: the column letters when byCol,
     * the 1-based row number otherwise.
     */
    private static final String DEFINENAME_REPLACE_STR = "{dataColRowIndex}";

    @Override
    public DataValidation createDataValidation(DataValidationConfig config) {
        String linkName = getLinkSelectName(config.getSuperItemName(), config.getSelectColMap(),
            config.getSelectSuperMap(), config.getValidationDataNameMap(), config.isByCol());

        DataValidationProcessor processor = (new FormulaDataValidationProcessorImpl());

        if (config.isByCol()) {
            // An empty column range adds nothing.
            if (config.getFirstColIndex() > config.getLastColIndex()) {
                return null;
            }
            for (int i = config.getFirstColIndex(); i <= config.getLastColIndex(); i++) {
                // i is zero-based, so i + 1 is the 1-based number getColName expects; index 2
                // becomes "C".
                String dataColName = getColName(i + 1);
                String listFormula = linkName.replace(DEFINENAME_REPLACE_STR, dataColName);
                DataValidationConfig formulaConfig = new DataValidationConfig();
                formulaConfig.setValidationHelper(config.getValidationHelper());
                formulaConfig.setFirstRowIndex(config.getFirstRowIndex());
                formulaConfig.setLastRowIndex(config.getLastRowIndex());
                formulaConfig.setFirstColIndex(i);
                formulaConfig.setLastColIndex(i);
                formulaConfig.setDataFormulaName(listFormula);
                DataValidation dataValidation = processor.createDataValidation(formulaConfig);
                // Added here rather than returned, because one call produces many validations.
                config.getSheet().addValidationData(dataValidation);
            }
        } else {
            if (config.getFirstRowIndex() > config.getLastRowIndex()) {
                return null;
            }
            for (int i = config.getFirstRowIndex(); i <= config.getLastRowIndex(); i++) {
                // Zero-based row 4 fills the placeholder with "5", so "B{dataColRowIndex}" becomes
                // B5 for that row.
                String listFormula = linkName.replace(DEFINENAME_REPLACE_STR, String.valueOf(i + 1));
                DataValidationConfig formulaConfig = new DataValidationConfig();
                formulaConfig.setValidationHelper(config.getValidationHelper());
                formulaConfig.setFirstRowIndex(i);
                formulaConfig.setLastRowIndex(i);
                formulaConfig.setFirstColIndex(config.getFirstColIndex());
                formulaConfig.setLastColIndex(config.getLastColIndex());
                formulaConfig.setDataFormulaName(listFormula);
                DataValidation dataValidation = processor.createDataValidation(formulaConfig);
                config.getSheet().addValidationData(dataValidation);
            }
        }
        return null;
    }

    /**
     * 生成联动校验名
     *
     * @param superItemName         上阶名称
     * @param selectColMap          联动校验name
     * @param selectSuperMap        联动校验上阶信息
     * @param validationDataNameMap 联动校验数据name
     * @param isByCol               是否按列生成
     * @return 联动校验公式
     */
    private String getLinkSelectName(String superItemName, Map<String, Integer> selectColMap,
        Map<String, String> selectSuperMap, Map<String, String> validationDataNameMap, boolean isByCol) {
        String linkName = getLinkSelectName(new LinkSelectNameParams(superItemName, isByCol, null), selectColMap,
            selectSuperMap, validationDataNameMap);

        StringBuilder stb = new StringBuilder(linkName);
        // Wraps the argument list as INDIRECT(CONCATENATE("DN_", ...)), so the list comes from a
        // range named DN_, then the data name, then the superior cell values, joined by
        // underscores. For example, if city in column B has the superior province in column A and
        // province's data name is "area", row 5 gives
        // INDIRECT(CONCATENATE("DN_","area","_",A5,"_",B5)), with each cell wrapped in SUBSTITUTE.
        stb.insert(0, "INDIRECT(CONCATENATE(\"DN_\",").append("))");
        return stb.toString();
    }

    /**
     * 获取联动选择名称递归实现
     *
     * @param linkSelectNameParams  递归参数
     * @param selectColMap          联动校验name映射
     * @param selectSuperMap        联动校验上阶映射
     * @param validationDataNameMap 联动校验数据name映射
     * @return 联动选择名称
     */
    private String getLinkSelectName(LinkSelectNameParams linkSelectNameParams, Map<String, Integer> selectColMap,
        Map<String, String> selectSuperMap, Map<String, String> validationDataNameMap) {
        if (null == linkSelectNameParams) {
            return null;
        }
        // Unboxing means an item missing from selectColMap throws NullPointerException.
        int itemIndex = selectColMap.get(linkSelectNameParams.getItemName());
        StringBuilder stb = new StringBuilder();
        // When byCol, the reference is the placeholder followed by itemIndex as the row, e.g.
        // "{dataColRowIndex}3"; otherwise it is itemIndex's column letters followed by the
        // placeholder, e.g. 2 gives "B{dataColRowIndex}".
        if (linkSelectNameParams.isByCol()) {
            stb.append(DEFINENAME_REPLACE_STR).append(itemIndex);
        } else {
            stb.append(getColName(itemIndex)).append(DEFINENAME_REPLACE_STR);
        }
        // 替换内容中的特殊字符
        for (String symbol : XlsFileUtils.XLS_FUNCNAME_SPECIAL_SYMBOL) {
            // Each pass nests the reference in one more SUBSTITUTE, which replaces one special
            // symbol in the cell value with XlsFileUtils.getEncodeStr of that symbol.
            stb.insert(0, "SUBSTITUTE(").append(",\"").append(symbol).append("\",\"")
                .append(XlsFileUtils.getEncodeStr(symbol)).append("\")");
        }
        // The fragment built from lower items follows this item's reference, separated by "_", so
        // the finished name runs from the top item down.
        if (!StringUtils.isEmpty(linkSelectNameParams.getLinkName())) {
            stb.append(",\"").append("_").append("\",").append(linkSelectNameParams.getLinkName());
        }

        String resultStr = stb.toString();
        if (selectSuperMap.containsKey(linkSelectNameParams.getItemName())) {
            resultStr = getLinkSelectName(new LinkSelectNameParams(selectSuperMap.get(linkSelectNameParams.getItemName()),
                linkSelectNameParams.isByCol(), resultStr), selectColMap, selectSuperMap, validationDataNameMap);
        } else {
            // At the top of the chain, its data-name entry opens the argument list; a missing
            // entry becomes the text null.
            resultStr = ("\"" + validationDataNameMap.get(linkSelectNameParams.getItemName()) + "\",\"_\"," + resultStr);
        }
        return resultStr;
    }

    /**
     * 根据索引获取列的字符串
     *
     * @param tmpColIndex 列索引
     * @return 列的字符串
     */
    private String getColName(int tmpColIndex) {
        int colIndex = tmpColIndex;
        StringBuffer tmp = new StringBuffer();
        int x = 0;
        // Bijective base 26: a remainder of 0 means 'z' and borrows one from the quotient. For
        // example, 28 yields 'b' then 'a', which is reversed to "AB", and 26 yields only "Z".
        do {
            x = colIndex / 26;
            int y = colIndex % 26;
            if (y == 0) {
                x--;
                y = 26;
            }
            // y + 96 maps 1 to 26 onto 'a' to 'z', and letters are collected least significant
            // first.
            tmp.append((char) (y + 96));
            colIndex = x;
        } while (x > 0);
        StringBuffer ret = new StringBuffer();
        for (int i = tmp.length() - 1; i >= 0; i--) {
            ret.append(tmp.toString().charAt(i));
        }
        return ret.toString().toUpperCase(Locale.ROOT);
    }
}
