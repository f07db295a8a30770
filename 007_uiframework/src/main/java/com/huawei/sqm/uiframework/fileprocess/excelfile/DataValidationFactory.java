/*
 * Builds a POI DataValidation from a DataValidationConfig by choosing one processor implementation
 * for the config's validation type. That processor does the building, and the result then gets its
 * prompt box switched on. Its error box is switched on too, except for LINKSELECT. A type with no
 * case, or a processor that returns null, yields null. The method never attaches the validation to
 * a sheet, so the caller must add it.
 */
package com.huawei.sqm.uiframework.fileprocess.excelfile;

import com.huawei.sqm.uiframework.fileprocess.excelfile.datavalidation.DataValidationConfig;
import com.huawei.sqm.uiframework.fileprocess.excelfile.datavalidation.DataValidationProcessor;
import com.huawei.sqm.uiframework.fileprocess.excelfile.datavalidation.DateDataValidationProcessorImpl;
import com.huawei.sqm.uiframework.fileprocess.excelfile.datavalidation.DecimalDataValidationProcessorImpl;
import com.huawei.sqm.uiframework.fileprocess.excelfile.datavalidation.FormulaDataValidationProcessorImpl;
import com.huawei.sqm.uiframework.fileprocess.excelfile.datavalidation.IntegerDataValidationProcessorImpl;
import com.huawei.sqm.uiframework.fileprocess.excelfile.datavalidation.LinkSelectDataValidationProcessorImpl;
import com.huawei.sqm.uiframework.fileprocess.excelfile.datavalidation.SelectDataValidationProcessorImpl;
import com.huawei.sqm.uiframework.fileprocess.excelfile.datavalidation.StringTypeValidationProcessorImpl;

import org.apache.poi.ss.usermodel.DataValidation;

/**
 * 单元格校验
 * 
 */
public final class DataValidationFactory
{
    /**
     * 默认构造函数
     */
    private DataValidationFactory()
    {
    }
    
    /**
     * 获得DataValidation
     * @param validationConfig 校验设置参数
     * @return DataValidation
     */
    public static DataValidation createDataValidation(DataValidationConfig validationConfig)
    {
        // A fresh processor is created on every call, so no state carries over between
        // validations.
        DataValidationProcessor processor;
        
        // A null validate type makes the enum switch throw NullPointerException before any
        // processor is chosen.
        switch(validationConfig.getValidateType())
        {
            case INTEGERRANG:
                // 整型范围制约
                processor = new IntegerDataValidationProcessorImpl();
                break;
            case NUMBERRANG:
                // 数字范围制约
                processor = new DecimalDataValidationProcessorImpl();
                break;
            case DATERANG:
                // 日期范围制约
                processor = new DateDataValidationProcessorImpl();
                break;
            case STRINGLIST:
                // 字符串选择
                processor = new SelectDataValidationProcessorImpl();
                break;
            case DEFINENAME:
                // 自定义名称引用选项
                processor = new FormulaDataValidationProcessorImpl();
                break;
            case LINKSELECT:
                // 联动关系引用定义
                processor = new LinkSelectDataValidationProcessorImpl();
                break;
            case STRINGTYPE:
                // 字符串类型
                processor = new StringTypeValidationProcessorImpl();
                break;
            default:
                // Every one of the seven EnumXlsValidateType constants has a case above, so this
                // branch is reached only by a constant added later.
                return null;            
        }
        
        DataValidation dataValidation = processor.createDataValidation(validationConfig);
        // A null from the processor is passed straight back, with no box settings applied.
        if (dataValidation != null) 
        {
            // 联动下拉不显示错误提示框
            if(EnumXlsValidateType.LINKSELECT != validationConfig.getValidateType()) 
            {
                dataValidation.setShowErrorBox(true);
            }
            
            // 操作提示信息框
            dataValidation.setShowPromptBox(true);
        }
        
        // The validation is returned unattached; adding it to a sheet is the caller's job.
        return dataValidation;
    }

}
