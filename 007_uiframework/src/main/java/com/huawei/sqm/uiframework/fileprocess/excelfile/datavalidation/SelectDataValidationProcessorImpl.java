/*
 * Builds a drop-down check whose allowed entries are the fixed strings in valueArray (a cloned
 * copy), and attaches the generic selection prompt and error text.
 */
package com.huawei.sqm.uiframework.fileprocess.excelfile.datavalidation;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;

import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.ss.usermodel.DataValidationConstraint;
import org.apache.poi.ss.util.CellRangeAddressList;

public class SelectDataValidationProcessorImpl implements DataValidationProcessor {
    @Override
    public DataValidation createDataValidation(DataValidationConfig config) {
        CellRangeAddressList regions = new CellRangeAddressList(config.getFirstRowIndex(), config.getLastRowIndex(),
            config.getFirstColIndex(), config.getLastColIndex());
        DataValidationConstraint constraint =
            config.getValidationHelper().createExplicitListConstraint(config.getValueArray());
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
