/*
 * Builds a date-range check so that cells in the configured rectangle accept only dates between
 * beginData and endData, read with dataFormat, and attaches a localized prompt box and error box.
 */
package com.huawei.sqm.uiframework.fileprocess.excelfile.datavalidation;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;

import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.ss.usermodel.DataValidationConstraint;
import org.apache.poi.ss.util.CellRangeAddressList;

public class DateDataValidationProcessorImpl implements DataValidationProcessor {
    @Override
    public DataValidation createDataValidation(DataValidationConfig config) {
        CellRangeAddressList regions = new CellRangeAddressList(config.getFirstRowIndex(), config.getLastRowIndex(),
            config.getFirstColIndex(), config.getLastColIndex());
        // BETWEEN includes both bounds, and the same three strings fill the prompt message as
        // arguments in the order format, begin, end.
        DataValidationConstraint constraint =
            config.getValidationHelper().createDateConstraint(DataValidationConstraint.OperatorType.BETWEEN,
                config.getBeginData(), config.getEndData(), config.getDataFormat());
        DataValidation dataValidation = config.getValidationHelper().createValidation(constraint, regions);

        dataValidation.createPromptBox(ResourceUtil.getMessage("templateProcess.promptInfo.validation.inputPrompt"),
            ResourceUtil.getMessage("templateProcess.promptInfo.validation.inputPrompt.date",
                new Object[] {config.getDataFormat(), config.getBeginData(), config.getEndData()}));

        dataValidation.createErrorBox(ResourceUtil.getMessage("templateProcess.promptInfo.validation.inputErrorPrompt"),
            ResourceUtil.getMessage("templateProcess.promptInfo.validation.inputErrorPrompt.date"));
        // The validation is only returned; the caller must add it to the sheet.
        return dataValidation;
    }
}
