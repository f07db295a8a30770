/*
 * Builds an HSSF (.xls format) validation directly, without the config's helper. It uses a fixed
 * custom formula constraint and attaches only a localized prompt box for text input, with no error
 * box.
 */
package com.huawei.sqm.uiframework.fileprocess.excelfile.datavalidation;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;

import org.apache.poi.hssf.usermodel.DVConstraint;
import org.apache.poi.hssf.usermodel.HSSFDataValidation;
import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.ss.util.CellRangeAddressList;

public class StringTypeValidationProcessorImpl implements DataValidationProcessor {
    @Override
    public DataValidation createDataValidation(DataValidationConfig config) {
        // The formula is constant, so nothing in the config changes it; only the four indexes are
        // read.
        DVConstraint constraint = DVConstraint.createCustomFormulaConstraint("DD1");
        CellRangeAddressList regions = new CellRangeAddressList(config.getFirstRowIndex(), config.getLastRowIndex(),
            config.getFirstColIndex(), config.getLastColIndex());
        HSSFDataValidation dataValidation = new HSSFDataValidation(regions, constraint);
        dataValidation.createPromptBox(ResourceUtil.getMessage("templateProcess.promptInfo.validation.inputPrompt"),
            ResourceUtil.getMessage("templateProcess.promptInfo.validation.inputPrompt.string"));
        return dataValidation;
    }
}
