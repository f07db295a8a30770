/*
 * Shared constants for template import and export: default sheet and parameter names, row and
 * data-count limits, fixed cell indexes for parameter label/value pairs, cell style names, the
 * property-path separator in plain and regex form, and i18n message keys for input and error
 * prompts.
 */
package com.huawei.sqm.uiframework.fileprocess;

/**
 * 模板参数常量
 */

public final class FileConstants {
    public static final String DEFAULT_VALIDATIONDATA_PREFIX = "DN_";
    // 默认的参数sheet名称
    public static final String DEFAULT_PARAMETER_SHEET_NAME = "defaultParameter";
    // 默认的单个sheet导入的最大数据量
    public static final int DEFULT_IMPORT_MAX_DATA_NUM = 500;
    // 生成模板时，在数据有效性数据中，最大的行数
    public static final int MAX_ROW_NUM_VALIDATIONDATA = 2000;
    // 模板导出的数据列表的最大行数
    public static final int MAX_DATA_NUM_PERSHEET = 65500;
    /**
     * Written as a double, 1E06 is one million; int row counts widen to double when compared with
     * it.
     */
    public static final double MAX_EXPORT_ROW = 1E06;
    // 标题字体大小
    public static final int TITLE_FONTSIZE = 12;

    public static final int LETTER_SIZE = 26;
    public static final int LETTER_ASCII_NUM = 96;
    /**
     * An absolute directory path that is used exactly as written; no environment or configuration
     * lookup changes it.
     */
    public static final String TEMP_FILE_PATH = "/app/com.sqm.app.armgr/repository/ui/com.sqm.app.armgr.ui-0.0.1-SNAPSHOT/export";
    // 属性名分隔符
    public static final String PROPERTY_NAME_SPLIT_SYMBOL = ".";
    /**
     * String.split takes a regular expression, where a bare "." matches every character. Splitting
     * "a.b" on "." gives an empty array, while this escaped form gives ["a","b"].
     */
    public static final String PROPERTY_NAME_SPLIT_SYMBOL_FORSPLIT = "\\.";
    /**
     * The eight indexes form label/value pairs: each even index is a label cell and the next odd
     * index holds its value. For example, 2 is the template-name label and 3 is its value.
     */
    public static final int DEFAULT_CELLINDEX_ROWNUM_TITLE = 0;
    public static final int DEFAULT_CELLINDEX_ROWNUM_VALUE = 1;
    public static final int DEFAULT_CELLINDEX_TEMPLATENAME_TITLE = 2;
    public static final int DEFAULT_CELLINDEX_TEMPLATENAME_VALUE = 3;
    public static final int DEFAULT_CELLINDEX_TITLEROWNUM_TILTE = 4;
    public static final int DEFAULT_CELLINDEX_TITLEROWNUM_VALUE = 5;
    public static final int DEFAULT_CELLINDEX_TITLECOLNUM_TILTE = 6;
    public static final int DEFAULT_CELLINDEX_TITLECOLNUM_VALUE = 7;
    //默认的标准替换符号：_
    public static final String XLS_FUNCNAME_NORMAL_SYMBOL = "_";
    /**
     * A bean id string that must match the id the template config factory is registered under.
     */
    public static final String TEMPLATE_CONFIG_FACTORY_BEAN_ID = "templateConfigFactory";

    // 默认参数标题的默认样式
    public static final String DEFAULT_PARAMETER_TITLE_CELLSTYTLE_NAME = "defaultParameterTitleStyle";
    // 分组名的默认样式
    public static final String DEFAULT_GROUPTITLE_CELLSTYLE_NAME = "groupTitleStyle";
    // 标题名的默认样式
    public static final String DEFAULT_TITLE_CELLSTYLE_NAME = "titleStyle";
    // 数据的默认样式
    public static final String DEFAULT_DATA_CELLSTYLE_NAME = "dataStyle";
    // 数据形式为百分比默认样式
    public static final String DEFAULT_DATA_CELLSTYLE_NAME_PERCENT = "percent";
    /**
     * Style name for numeric data cells, used beside the percent style above.
     */
    public static final String DEFAULT_DATA_CELLSTYLE_NAME_NUMBER = "number";
    // 参数名、模板名
    public static final String PARAMETER_NAME_TEMPLATENAME = "templateName";

    // 国际化模板信息提示关键字
    // 不支持的模板文件类型
    public static final String TEMPLATE_PROMPTINFO_KEY_TEMPLATEFILENOTSUPPORT = "templateProcess.promptInfo.templateFileNotSupport";
    // 验证输入提示
    public static final String TEMPLATE_PROMPTINFO_KEY_VALIDATION_IMPUTPROMPT = "templateProcess.promptInfo.validation.inputPrompt";
    /**
     * The input-prompt keys add a data-type suffix (.select, .date, .int, .decimal, .string) to
     * the base key above.
     */
    public static final String TEMPLATE_PROMPTINFO_KEY_VALIDATION_IMPUTPROMPT_SELECT = "templateProcess.promptInfo.validation.inputPrompt.select";
    public static final String TEMPLATE_PROMPTINFO_KEY_VALIDATION_IMPUTPROMPT_DATE = "templateProcess.promptInfo.validation.inputPrompt.date";
    public static final String TEMPLATE_PROMPTINFO_KEY_VALIDATION_IMPUTPROMPT_INT = "templateProcess.promptInfo.validation.inputPrompt.int";
    public static final String TEMPLATE_PROMPTINFO_KEY_VALIDATION_IMPUTPROMPT_DECIMAL = "templateProcess.promptInfo.validation.inputPrompt.decimal";
    public static final String TEMPLATE_PROMPTINFO_KEY_VALIDATION_IMPUTPROMPT_STRING = "templateProcess.promptInfo.validation.inputPrompt.string";
    // 验证错误提示
    public static final String TEMPLATE_PROMPTINFO_KEY_VALIDATION_IMPUTERRORPROMPT = "templateProcess.promptInfo.validation.inputErrorPrompt";
    /**
     * The error-prompt keys follow the same suffix pattern, but there is no .string variant.
     */
    public static final String TEMPLATE_PROMPTINFO_KEY_VALIDATION_IMPUTERRORPROMPT_SELECT = "templateProcess.promptInfo.validation.inputErrorPrompt.select";
    public static final String TEMPLATE_PROMPTINFO_KEY_VALIDATION_IMPUTERRORPROMPT_DATE = "templateProcess.promptInfo.validation.inputErrorPrompt.date";
    public static final String TEMPLATE_PROMPTINFO_KEY_VALIDATION_IMPUTERRORPROMPT_INT = "templateProcess.promptInfo.validation.inputErrorPrompt.int";
    public static final String TEMPLATE_PROMPTINFO_KEY_VALIDATION_IMPUTERRORPROMPT_DECIMAL = "templateProcess.promptInfo.validation.inputErrorPrompt.decimal";
    // 其他参数验证错误提示
    public static final String TEMPLATE_PROMPTINFO_KEY_VALIDATION_OTHERPARAMERROR = "templateProcess.promptInfo.validation.otherParamError";

    /**
     * Only static constants; the private constructor prevents instances.
     */
    private FileConstants() {
    }
}
