/*
 * Holds shared constants for import and export: special symbols to handle in Excel output,
 * placeholder text for null and error values, parameter-map and session keys, template item and
 * group names, a name-validation pattern, and message keys for import prompts. The symbol list is
 * wrapped by Collections.unmodifiableList, so add or remove calls on it throw
 * UnsupportedOperationException. The name pattern is anchored at both ends and needs one or more
 * allowed characters, so an empty name never matches. Every other member is a compile-time String
 * or int constant.
 */
package com.huawei.sqm.uiframework.fileprocess;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * <导入导出常量类>
 * 
 */
public final class ExportConstants
{
    /**
     * Private constructor, so the class cannot be instantiated; being final, it also cannot be
     * subclassed.
     */
    private ExportConstants()
    {
        
    }
    
    /**
     * EXCEL导出使用
     * Excel 输出内容中需要处理的特殊符号（例如~,!,@,#,%,^,&）
     */
    public static final List<String> XLSX_FUNCNAME_SPECIAL_SYMBOL = Collections
                    .unmodifiableList(Arrays.asList("~", "!", "@", "#", "%", "^", "&", "*", "+", "=",
                                                    "{", "}", "[", "]", "|", "'", "<", ">", ",", "$", "`","\""));

    /** null值  */
    public static final String NULL_VALUE = "N/A";
    
    /** 错误值  */
    public static final String ERROR_VALUE = "ERROR";
    
    /** 多数据分割符*/
    public static final String PARAMETER_NAME_SPLIT_SYMBOL = "_";
    
    /** 存于session中的Key*/
    public static final String SESSION_KEY_IMPORT_RESULT = "importResultInfo";
    
    /** 模板名*/
    public static final String PARAMETER_NAME_TEMPLATENAME = "templateName";
    
    /** 是否浏览器*/
    public static final String IS_HTTP = "isHttp";
    
    /** 导入测试类型*/
    public static final String PARAMETER_NAME_TESTTYPE = "testType";
    
    /** 导出条件*/
    public static final String PARAMETER_NAME_EXPCOND = "expCond";
    
    /** 导入数据分割符*/
    public static final String PARAMETER_NAME_SEPARATOR = "separator";
    
    /** 导出id列表*/
    public static final String PARAMETER_NAME_EXPIDLIST = "expIdList";
    
    /** 导出列表*/
    public static final String PARAMETER_NAME_EXPLIST = "expList";
    
    /** 默认导入步数*/
    public static final int DEFULT_IMPORT_TOTAL_STEPS = 2;
    
    /** 导出目标类型*/
    public static final String PARAMETER_NAME_TARGETTYPE = "targetType";
    
    /** 测试类型枚举*/
    public static final String PARAMETER_NAME_ENUMTESTTYPE = "EnumTestType";
    
    /** 导出类型*/
    public static final String PARAMETER_NAME_EXPORTFILETYPE = "exportFileTypeStr";
    
    /** 参数模板继承的模板类型  */  
    public static final String TEMPLATE_ITEM_NAME_PARAMETERTEMPLATE = "parameterTemplate";
    
    /** 测试模板 */
    public static final String TEMPLATE_ITEM_NAME_TESTCASETEMPLATE = "testcaseTemplate";
    
    /** 设备角色配置*/
    public static final String TEMPLATE_ITEM_NAME_DEVICEROLETEMPLATE = "DeviceRole";
    
    /** 业务组组名 */
    public static final String TEMPLATE_GROUP_NAME_SERVICEGROUP = "serviceGroup";
    
    /** 客户组组名*/ 
    public static final String TEMPLATE_GROUP_NAME_CUSTOMERGROUP = "customerGroup";
    
    /** 位置组组名*/ 
    public static final String TEMPLATE_GROUP_NAME_LOCATIONGROUP = "locationGroup";
    
    /** 测试参数组组名*/ 
    public static final String TEMPLATE_GROUP_NAME_TESTPARAM = "testParameterGroup";
    
    /** 策略参数组组名*/ 
    public static final String TEMPLATE_GROUP_NAME_POLICYPARAM = "policyGroup";
    
    /** 门限参数组组名*/ 
    public static final String TEMPLATE_GROUP_NAME_THRESHOLDPARAM = "thresholdParameterGroup";
    
    /** 门限基线组组名*/ 
    public static final String TEMPLATE_GROUP_NAME_THRESHOLDBASELINE = "thresholdBaseLineGroup";
    
    /** 测试结果平均测试组名*/ 
    public static final String TEMPLATE_GROUP_NAME_TESTRESULTAVG = "testResultAvgGroup";
    
    /** 标准差组名*/
    public static final String TEMPLATE_GROUP_NAME_STDDEV = "standardDeviationGroup";
    
    /** 测试信息组名*/
    public static final String TEMPLATE_GROUP_NAME_TESTINFOGROUP = "testInfoGroup";
    
    /** 测试结果组名*/
    public static final String TEMPLATE_GROUP_NAME_TESTRESULTGROUP = "testResultGroup";
    
    /** 测试结果详单组名*/
    public static final String TEMPLATE_GROUP_NAME_TESTDETAILRESULTGROUP = "testDetailResultGroup";
    
    /** DSCP回显项名称  */
    public static final String VALIDATION_DATA_NAME_DSCP = "dscpParam";
    
    /** 布尔参数模型*/
    public static final String VALIDATION_DATA_NAME_BOOLEAN = "booleanParam";
    
    /** 名称校验表达式 */
    public static final String VALIDATION_DATA_NAME_PATTERN
        = "^[\\u4e00-\\u9fa5a-zA-Z0-9\\-\\/\\.\\_\\(\\)\\[\\]\\#\\&\\《》λ\\+\\*]+$";
    
    /** 模板测试参数项，Key值：单点测试   */
    public static final String TEMPLATE_TESTPARAMETER_KEY_SINGLETEST = "common.singleTest";
    
    /** 模板测试参数项，单点测试对应的值 */
    public static final String TEMPLATE_TESTPARAMETER_VALUE_SINGLETEST = "0";
    
    /** 模板测试参数项，Key值：周期测试  */
    public static final String TEMPLATE_TESTPARAMETER_KEY_CIRCLETEST = "common.circleTest";
    
    /** 模板测试参数项，Key值：true  */
    public static final String TEMPLATE_TESTPARAMETER_KEY_TRUE = "common.true";
    
    /** 模板测试参数项，Key值：false  */
    public static final String TEMPLATE_TESTPARAMETER_KEY_FALSE = "common.false";
    
    /*************************************************************模板文件导入数据信息*********************************************************************/
    /** 使用导入的文件，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_SHOWIMPORTFILE = "templateProcess.promptInfo.showImportFile";
    
    /** 正在导入数据，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_IMPORTINGDATA = "templateProcess.promptInfo.importingData";
    
    /** 正在上传数据，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_UPLOADINGDATA = "templateProcess.promptInfo.uploadingData";
    
    /** 上传数据出错，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_UPLOADDATA = "templateProcess.promptInfo.uploadData";
    
    /** 解析数据出错，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_PARSINGDATA = "templateProcess.promptInfo.parsingData";
    
    /** 模板文档内容错误，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_TEMPLATEFILEWRONG = "templateProcess.promptInfo.templateFileWrong";
    
    /** 已解析数据，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_PARSEDDATA = "templateProcess.promptInfo.parsedData";
    
    /** 处理第N条数据，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_PROCESSINGDATA = "templateProcess.promptInfo.processingData";
    
    /** 数据为空，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_DATAISEMPTY = "templateProcess.promptInfo.dataIsEmpty";

    /** 字段数据含有特殊字符，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_SPECIAL_CHARACTERS = "templateProcess.promptInfo.special.characters";
    
    /** 字段数据含有特殊字符且需要标示所在行位置，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_SPECIAL_CHARACTERS_POSITION = "templateProcess.promptInfo.special.charactersWithPosition";
    
    /** 数据为空,含测试名，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_DATAISEMPTYOFTEMPLATE = "templateProcess.promptInfo.dataIsEmptyOfTemplate";
    
    /** 已解析数据记数，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_PARSEDDATATOTALNUM = "templateProcess.promptInfo.parsedDataTotalNum";
    
    /** 数据量超过最大导入数量，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_DATAOVERMAXNUM = "templateProcess.promptInfo.dataOverMaxNum";
    
    /** 已解析数据记数，国际化，含测试名 */
    public static final String TEMPLATE_PROMPTINFO_KEY_PARSEDDATATOTALNUMOFTEMPLATE = "templateProcess.promptInfo.parsedDataTotalNumOfTemplate";
    
    /** 数据量超过最大导入数量，国际化，含测试名 */
    public static final String TEMPLATE_PROMPTINFO_KEY_DATAOVERMAXNUMOFTEMPLATE = "templateProcess.promptInfo.dataOverMaxNumOfTemplate";
    
    /** 业务组字段信息规范，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_SERVICEGROUPNOTSPECIALCHAR = "templateProcess.promptInfo.serviceGroupNotSpecialChar";
    
    /** 客户组字段信息规范，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_CUSTOMERGROUPNOTSPECIALCHAR = "templateProcess.promptInfo.customerGroupNotSpecialChar";
    
    /** 位置组字段信息规范，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_LOCATIONGROUPNOTSPECIALCHAR = "templateProcess.promptInfo.locationGroupNotSpecialChar";
    
    /** 数据错误，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_DATAFILLWRONG = "templateProcess.promptInfo.dataFillWrong";
    
    /** 已存在的原子测试点，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_ATOMFILLWRONG = "templateProcess.promptInfo.atomFillWrong";
 
    /** 已存在的rnc测试点，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_RNCFILLWRONG = "templateProcess.promptInfo.rncFillWrong";
 
    /** 已存在的nodeb测试点，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_NODEBFILLWRONG = "templateProcess.promptInfo.nodebFillWrong";

    /** 已存在的设备角色，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_DEVICEROLEFILLWRONG = "templateProcess.promptInfo.deviceRoleFillWrong";
    
    /** 数据保存失败，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_DATASAVEFAILED = "templateProcess.promptInfo.dataSaveFailed";
    
    /** 任务下发失败，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_TASKDATASAVEFAILED = "templateProcess.promptInfo.taskDataSaveFailed";
    
    /** 任务下发失败，授权异常，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_TASKDATASAVEFAILED_LICENSEEXCEPTION = "templateProcess.promptInfo.taskDataSaveFailed.licenseException";
    
    /** 测试名称为空，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_TESTNAMEISEMPTY = "templateProcess.promptInfo.testNameIsEmpty";
    
    /** 测试名称错误，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_TESTNAMEERROR = "iptv.tests.info.nameIsWrong";
    
    /** 测试参数模板为空，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_NONEPARAMETERTEMP = "templateProcess.promptInfo.noneParameterTemp";
    
    /** 源探针状态为离线，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_SRCPROBEISOFFLINE = "templateProcess.promptInfo.srcProbeIsOffLine";
    
    /** 源探针为空，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_NONESRCPROBE= "templateProcess.promptInfo.noneSrcProbe";
    
    /** 目标地址为空，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_NONETARGETADDRESSS= "templateProcess.promptInfo.targetAddress";
    
    /** 目的探针状态为离线，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_DESTPROBEISOFFLINE= "templateProcess.promptInfo.destProbeIsOffLine";
    
    /** 选择的测试策略不存在，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_POLICYNOTEXIST= "templateProcess.policy.notExist";
    
    /** 选择的测试策略不能包含单点测试任务，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_SINGLECANNOTBEPOLICY= "templateProcess.policy.singleCannotBePolicy";
    
    /** 目的探针接口不存在 */
    public static final String TEMPLATE_PROMPTINFO_KEY_DESTPROBEINTERFACENOTEXIT = "templateProcess.promptInfo.destProbeInterfaceNotExit";
    
    /** 该标签下存在其他类型测试点，已取消上传 */
    public static final String TEMPLATE_PROMPTINFO_KEY_TAGISUSEDBYOTHERTYPE = "templateProcess.promptInfo.tagIsUsedByOtherType";
    
    /** 该任务下发状态为非终止，且已存在其他类型测试点 */
    public static final String TEMPLATE_PROMPTINFO_KEY_TASKISUSEDBYOTHERTYPE = "templateProcess.promptInfo.taskIsUsedByOtherType";
    
    /** 其他参数校验信息，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_OTHERPARAMVALIDATEINFO = "templateProcess.promptInfo.otherParamValidateInfo";
    
    /** 导入VPN业务DPI测试点，出现customerbusinessmust为空的情况，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_VPNCUSTOMERBUSINESSMUST = "templateProcess.promptInfo.vpncustomerbusinessmust";
    
    /** 任务参数校验信息，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_TASKPARAMVALIDATEINFO = "templateProcess.promptInfo.taskParamValidateInfo";
    
    /** 该标签列表中至少存在两个相同测试点名称的测试点，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_HAVEMOREDUPLICATETEST = "templateProcess.promptInfo.haveMoreDuplicateTest";
    
    /** 该标签列表中至少存在两个相同名称的测试任务名称，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_HAVEMOREDUPLICATETESTTASK = "templateProcess.promptInfo.haveMoreDuplicateTestTask";
    
    /** 该标签列表中存在与已有其他类型测试点相同name的测试点，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_HAVEOTHERTYPEDUPLICATETEST = "templateProcess.promptInfo.haveOtherTypeDuplicateTest";
    
    /** 该测试点存在相同源探针，但源接口不相同，已取消修改，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_SRCPROBECHANGED = "templateProcess.promptInfo.srcProbeChanged";
    
    /** 提示导入数量，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_SUMMARYINFO = "templateProcess.promptInfo.summaryInfo";
    
    /** 提示导入数量，国际化 ,含模板名*/
    public static final String TEMPLATE_PROMPTINFO_KEY_SUMMARYINFOOFTEMPLATE = "templateProcess.promptInfo.summaryInfoOfTemplate";
    
    /** 默认导入提示，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_SUMMARYINFO2OFTEMPLATE = "templateProcess.promptInfo.summaryInfo2OfTemplate";
    
    /** 处理成功N条数据，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_PROCESSEDDATA = "templateProcess.promptInfo.processedData";
    
    /** 导入数据失败条数，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_IMPORTEDDATAFAILURE = "templateProcess.promptInfo.importedDataFailure";
    
    /** 导入数据条数统计，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_IMPORTEDDATA = "templateProcess.promptInfo.importedData";

    /** 源设备非法，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_SRCDEVICEERROR = "templateProcess.promptInfo.srcDeviceError";

    /** 目的设备非法，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_DESTDEVICEERROR = "templateProcess.promptInfo.destDeviceError";

    /** 源目的设备相同，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_SAMEDEVICE= "templateProcess.promptInfo.sameDeviceError";
    
    /** 源接口非法，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_SRCINTERFACEERROR = "templateProcess.promptInfo.srcInterfaceError";

    /** 目的接口非法，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_DESTINTERFACEERROR = "templateProcess.promptInfo.destInterfaceError";
    
    /** 账户域非法，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_ACCDOMAIN = "templateProcess.promptInfo.import.accdomain";
    /**
     * 原子测试点数据下发错误
     */
    public static final String TEMPLATE_PROMPTINFO_KEY_ATOMDATASAVEFAILED = "templateProcess.promptInfo.atomDataSaveFailed";
    /**
     * 原子测试AR数量超过上限
     */
    public static final String TEMPLATE_PROMPTINFO_KEY_ATOMBEYONDLIMIT = "templateProcess.promptInfo.arCountBeyondLimit";
    /**
     * 原子测试点下发数据错误
     */
    public static final String TEMPLATE_PROMPTINFO_KEY_ATOMDATADEPLOYFAILED = "templateProcess.promptInfo.atomDataDeployFailed";
    /**
     * 原子测试设备下线国际化
     */
    public static final String TEMPLATE_PROMPTINFO_KEY_NEOFFLINE = "templateProcess.promptInfo.neOffline";
    
    /** 请确保模板填写正确(IPTV)，国际化 */
    public static final String TEMPLATE_PROMPTINFO_KEY_TEMPLATEFILLWRONG = "templateProcess.promptInfo.templateFillWrong";
    
    /** 请先导入测试点的xml,国际化*/
    public static final String TEMPLATE_PROMPTINFO_KEY_IEM_IMPORT_ERROR = "templateProcess.promptInfo.iem.import.error";
    
    /** 当前模板最多只能导入当前类型的一个模板文件,类型不匹配，国际化*/
    public static final String TEMPLATE_PROMPTINFO_KEY_IEM_TEMPLATE_MORE_ERROR = "templateProcess.promptInfo.iem.template.more.error";
}
