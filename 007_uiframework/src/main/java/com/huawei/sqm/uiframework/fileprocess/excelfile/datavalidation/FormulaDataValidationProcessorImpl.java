/*
 * Builds a drop-down list check whose entries come from the formula in dataFormulaName rather than
 * from fixed values. It attaches the generic selection prompt and error text, and the link-select
 * processor calls it once per row or column.
 */
package com.huawei.sqm.uiframework.fileprocess.excelfile.datavalidation;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;

import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.ss.usermodel.DataValidationConstraint;
import org.apache.poi.ss.util.CellRangeAddressList;

public class FormulaDataValidationProcessorImpl implements DataValidationProcessor {
    @Override
    public DataValidation createDataValidation(DataValidationConfig config) {
        CellRangeAddressList regions = new CellRangeAddressList(config.getFirstRowIndex(), config.getLastRowIndex(),
            config.getFirstColIndex(), config.getLastColIndex());
        // Only the formula string and the four indexes are read, which is why callers can pass a
        // config holding just those and the helper.
        DataValidationConstraint constraint =
            config.getValidationHelper().createFormulaListConstraint(config.getDataFormulaName());
        DataValidation dataValidation = config.getValidationHelper().createValidation(constraint, regions);

        dataValidation.createPromptBox(ResourceUtil.getMessage("templateProcess.promptInfo.validation.inputPrompt"),
            ResourceUtil.getMessage("templateProcess.promptInfo.validation.inputPrompt.select"));

        dataValidation.createErrorBox(ResourceUtil.getMessage("templateProcess.promptInfo.validation.inputErrorPrompt"),
            ResourceUtil
                .getMessage("templateProcess.promptInfo.validation.inputErrorPrompt.select"));
        // The validation is only returned; the caller must add it to the sheet.
        return dataValidation;
    }
}
