/*
 * Builds a whole-number range check so that cells in the configured rectangle accept only integers
 * between beginData and endData inclusive, with a localized prompt showing both bounds and an
 * error box.
 */
package com.huawei.sqm.uiframework.fileprocess.excelfile.datavalidation;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;

import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.ss.usermodel.DataValidationConstraint;
import org.apache.poi.ss.util.CellRangeAddressList;

public class IntegerDataValidationProcessorImpl implements DataValidationProcessor {
    @Override
    public DataValidation createDataValidation(DataValidationConfig config) {
        CellRangeAddressList regions = new CellRangeAddressList(config.getFirstRowIndex(), config.getLastRowIndex(),
            config.getFirstColIndex(), config.getLastColIndex());
        // The INTEGER type rejects fractional input such as 2.5 even when it lies inside the
        // bounds.
        DataValidationConstraint constraint =
            config.getValidationHelper().createNumericConstraint(DataValidationConstraint.ValidationType.INTEGER,
                DataValidationConstraint.OperatorType.BETWEEN, config.getBeginData(), config.getEndData());
        DataValidation dataValidation = config.getValidationHelper().createValidation(constraint, regions);

        dataValidation.createPromptBox(ResourceUtil.getMessage("templateProcess.promptInfo.validation.inputPrompt"),
            ResourceUtil.getMessage("templateProcess.promptInfo.validation.inputPrompt.int",
                new Object[] {config.getBeginData(), config.getEndData()}));

        dataValidation.createErrorBox(ResourceUtil.getMessage("templateProcess.promptInfo.validation.inputErrorPrompt"),
            ResourceUtil.getMessage("templateProcess.promptInfo.validation.inputErrorPrompt.int"));
        // The validation is only returned; the caller must add it to the sheet.
        return dataValidation;
    }
}
