/*
 * Turns a DataValidationConfig into a POI DataValidation for one kind of input check.
 */
package com.huawei.sqm.uiframework.fileprocess.excelfile.datavalidation;

import org.apache.poi.ss.usermodel.DataValidation;

/**
 * 内容校验生成接口
 *
 */
public interface DataValidationProcessor {

    DataValidation createDataValidation(DataValidationConfig config);
}
