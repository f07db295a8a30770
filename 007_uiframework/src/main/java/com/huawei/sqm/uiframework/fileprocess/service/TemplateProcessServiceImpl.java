/*
 * Provides template-based Excel export and import, with hooks for subclasses to supply the
 * business logic. Export finds the template file for the request language under the application
 * root. A FileFactory fills it with the parameter map and returns the result through
 * SqmFileUtils.getDownloadFile. Import runs in a fixed order: read the stream as an Excel 2007
 * workbook, check it against the template, parse it into a map from TemplateItem to ImportData
 * rows, then pass it through processImportData, extendProcessImportData and saveImportData. A
 * progress message goes to the web client at each stage. parseMapDataToObj walks the template's
 * title groups recursively to copy a row's values onto a bean.
 */
package com.huawei.sqm.uiframework.fileprocess.service;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.sqm.SqmException;
import com.huawei.sqm.uiframework.MsgToWebClientUtil;
import com.huawei.sqm.uiframework.SqmFileUtils;
import com.huawei.sqm.uiframework.fileprocess.EnumExportFileType;
import com.huawei.sqm.uiframework.fileprocess.FileFactory;
import com.huawei.sqm.uiframework.fileprocess.ImportData;
import com.huawei.sqm.uiframework.fileprocess.ImportResult;
import com.huawei.sqm.uiframework.fileprocess.Template;
import com.huawei.sqm.uiframework.fileprocess.TemplateItem;
import com.huawei.sqm.uiframework.fileprocess.TemplateTitle;
import com.huawei.sqm.uiframework.fileprocess.TemplateTitleGroup;
import com.huawei.sqm.util.RequestUtils;
import com.huawei.sqm.util.SqmDataUtils;
import com.huawei.sqm.util.ThrowSqmExceptionUtils;
import com.utraffic.cbb.common.util.SysEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public class TemplateProcessServiceImpl implements TemplateProcessService
{
    private static final Logger LOGGER = LoggerFactory.getLogger(TemplateProcessServiceImpl.class);
    
    /**
     * Fixed value returned by getMaxSliceNum; nothing in this class changes it.
     */
    private static final int MAX_SLICE_NUM = 8;

    private static final int MAXIMPORTNUM = 1000;

    /**
     * Row limit read by isOverMaxImportNum; it starts at 1000 and can be changed through
     * setMaxImportNum or by a subclass.
     */
    protected int maxImportNum = MAXIMPORTNUM;
    
    /**
     * 
     * @param template
     * @param request
     * @param tmpParaMap
     * @param httpContext
     * @return
     */
    @Override
    public File exportTemplate(Template template, HttpServletRequest request, Map<String, Object> tmpParaMap,
        HttpContext httpContext)
    {
        // A null template gives a null result rather than an exception, so callers must check the
        // returned file.
        if (template == null)
        {
            LOGGER.info("exportTemplate failed template is null ");
            return null;
        }
        
        // When the caller passes a map, that same map is changed: templateName is put into it
        // below.
        Map<String, Object> paraMap = tmpParaMap;
        if (paraMap == null)
        {
            paraMap = new HashMap<String, Object>();
        }
        
        LOGGER.info("Start Export Template :{} ", template.getTemplateName());
        
        // 设置模板名称
        paraMap.put("templateName", template.getTemplateName());
        
        // The request is used here without a null check, and the timestamp comes only from its
        // timeStamp parameter.
        String timeStampStr = request.getParameter("timeStamp");
        
        // 检查参数是否合法
        if (!checkTimeStamp(timeStampStr))
        {
            LOGGER.error("timeStamp validate error.");
            return null;
        }
        
        long startTime = System.currentTimeMillis();
        
        // 获得语言版本值
        String langPath = RequestUtils.getStringLocal(ResourceUtil.getRequestLocale());
        
        // 获取模板文件根目录
        String home = SysEnvironment.getAppRoot();
        
        // 获取工厂类
        FileFactory fileFactory = FileFactory.getFileFactory(EnumExportFileType.EXCEL2007,
            home + template.getTemplateFileRealPath(langPath), template.getTemplateFileName());

        // The output name is the template file name plus the timestamp parsed as a long, so
        // leading zeros are lost: "tpl" with "0042" gives "tpl42".
        List<File> exportFileList = fileFactory.createFile(template,
            template.getTemplateFileName() + Long.parseLong(timeStampStr), ResourceUtil.getRequestLocale(), paraMap);
        
        // Every generated file is passed on together with the template file name, which becomes
        // the name of the returned download file.
        File downloadFile = SqmFileUtils.getDownloadFile(exportFileList, null, template.getTemplateFileName());
        // The guard skips the elapsed-time calculation when info logging is off.
        if (LOGGER.isInfoEnabled())
        {
            LOGGER.info("End   Export Template :  {} , use time {}",
                template.getTemplateName(),
                System.currentTimeMillis() - startTime);
        }
        return downloadFile;
    }
    
    /**
     * 
     * @param template
     * @param timeStampStr
     * @param tmpParaMap
     */
    public File exportTemplate(Template template, String timeStampStr, Map<String, Object> tmpParaMap)
    {
        // Same flow as the request-based overload, but the timestamp is passed in directly and the
        // file type comes from the parameter map.
        if (template == null)
        {
            LOGGER.error("exportTemplate failed template is null ");
            return null;
        }
        
        Map<String, Object> paraMap = tmpParaMap;
        if (paraMap == null)
        {
            paraMap = new HashMap<String, Object>();
        }
        
        LOGGER.info("Start Export Template : {}", template.getTemplateName());
        
        // 未指定导出文件类型时默认EXCEL2003
        if (!paraMap.containsKey("exportFileTypeStr"))
        {
            // The default is stored only when the key is missing. A value that is present must be
            // a String naming an EnumExportFileType constant, otherwise the cast or valueOf below
            // throws.
            paraMap.put("exportFileTypeStr", EnumExportFileType.EXCEL2003.name());
        }
        
        // 设置模板名称
        paraMap.put("templateName", template.getTemplateName());
        
        // 检查参数是否合法
        if (!checkTimeStamp(timeStampStr))
        {
            LOGGER.error("timeStamp validate error.");
            return null;
        }
        
        long startTime = System.currentTimeMillis();
        
        // 获得语言版本值
        String langPath = RequestUtils.getStringLocal(ResourceUtil.getRequestLocale());
        
        // 获取模板文件根目录
        String home = SysEnvironment.getAppRoot();
        
        // 获取工厂类
        FileFactory fileFactory = FileFactory.getFileFactory(
            EnumExportFileType.valueOf((String)paraMap.get("exportFileTypeStr")),
            home + template.getTemplateFileRealPath(langPath), template.getTemplateFileName());

        // The raw timestamp string is appended unparsed, so "tpl" with "0042" gives "tpl0042",
        // unlike the other overload.
        List<File> exportFileList = fileFactory.createFile(template, template.getTemplateFileName() + timeStampStr,
            ResourceUtil.getRequestLocale(), paraMap);
        
        File downloadFile = SqmFileUtils.getDownloadFile(exportFileList, null, template.getTemplateFileName());

        if (LOGGER.isInfoEnabled())
        {
            LOGGER.info("End   Export Template :{}, use time {}", template.getTemplateName(),
                System.currentTimeMillis() - startTime);
        }
        
        return downloadFile;
    }
    
    /**
     * 校验timeStamp参数是否合法，仅包含数字
     * 
     * @param timeStampStr
     * @return
     */
    private boolean checkTimeStamp(String timeStampStr)
    {
        // Null fails here. An empty string also fails because \d+ needs at least one digit, and
        // matches() checks the whole string, so "12a" is rejected.
        if (timeStampStr == null)
        {
            return false;
        }
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(timeStampStr);
        return matcher.matches();
    }
    
    
    /**
     * The steps must keep this order: the template is checked before parsing, and the data is
     * processed only after parsing has succeeded.
     */
    @Override
    public void importTemplate(Template template, InputStream inputStream, Locale locale,
        HttpContext context)
    {
        // 解析
        MsgToWebClientUtil.addMsg2WebClient(0, "templateProcess.promptInfo.parsingData", locale);

        FileFactory fileFactory = null;

        try
        {
            // Input is always read as Excel 2007. The SqmException thrown below carries only a
            // message, so the cause is kept only in this log entry.
            fileFactory = FileFactory.getFileFactory(EnumExportFileType.EXCEL2007, inputStream);
        }
        catch (SqmException e)
        {
            LOGGER.error("importTemplate parseFile error!,please check", e);
            MsgToWebClientUtil.addMsg2WebClient(0, "templateProcess.promptInfo.special.characters",
                locale);

            throw new SqmException("importTemplate parseFile error!");
        }

        // 校验模板是否正确
        if (!fileFactory.validateFile(template))
        {
            // The parsedData message is sent even on failure, so the client's parsing stage is
            // closed before the exception is raised.
            MsgToWebClientUtil.addMsg2WebClient(0, "templateProcess.promptInfo.templateFileWrong",
                locale);

            MsgToWebClientUtil.addMsg2WebClient(0, "templateProcess.promptInfo.parsedData", locale);
            ThrowSqmExceptionUtils.throwSqmException("template file wrong");
            return;
        }

        // 解析文件数据
        Map<TemplateItem, List<ImportData>> resultDataMap = null;
        try
        {
            // The result maps each template item to its parsed rows and is passed on unchanged.
            resultDataMap = fileFactory.parseFile(template, locale);
        }
        catch (SqmException e)
        {
            LOGGER.error("importTemplate parseFile error!", e);
            MsgToWebClientUtil.addMsg2WebClient(0, "templateProcess.promptInfo.special.characters",
                locale);
            ThrowSqmExceptionUtils.throwSqmException("importTemplate parseFile error!");
        }

        // 处理数据：子类具体实现。
        MsgToWebClientUtil.addMsg2WebClient(0, "templateProcess.promptInfo.parsedData", locale);

        // Subclasses change import behaviour by overriding the hooks called from here rather than
        // this method.
        processImportData(resultDataMap, locale, context);
    }
    
    /**
     * 处理导入数据
     * 
     * @param resultDataMap
     * @param locale
     * @param context void
     */
    protected void processImportData(Map<TemplateItem, List<ImportData>> resultDataMap, Locale locale,
        HttpContext context)
    {
        // CollectionUtils.isEmpty is true for both null and an empty map, so either case sends the
        // wrong-template and processedData messages and then throws.
        if (CollectionUtils.isEmpty(resultDataMap))
        {
            MsgToWebClientUtil.addMsg2WebClient(0, "templateProcess.promptInfo.templateFileWrong",
                locale);
            MsgToWebClientUtil.addMsg2WebClient(0, "templateProcess.promptInfo.processedData",
                locale);
            ThrowSqmExceptionUtils.throwSqmException("resultDataMap is null");
        }

        // The subclass hook runs between the empty check and the final processedData message.
        extendProcessImportData(resultDataMap, locale, context);
        
        // This final progress message is sent only when the hook returns normally.
        MsgToWebClientUtil.addMsg2WebClient(0, "templateProcess.promptInfo.processedData", locale);
    }
    
    /**
     * 具体业务文件导入的处理方法，子类实现
     * 
     * @param resultDataMap
     * @param locale
     * @param context [参数说明]
     */
    public void extendProcessImportData(Map<TemplateItem, List<ImportData>> resultDataMap, Locale locale,
        HttpContext context)
    {
        // saveImportData is called once per template item, in the map's iteration order, each with
        // its own new parameter map holding the locale under methodPara.locale.
        Set<Map.Entry<TemplateItem, List<ImportData>>> enrtySet = resultDataMap.entrySet();
        for (Map.Entry<TemplateItem, List<ImportData>> mapEntry : enrtySet)
        {
            TemplateItem templateItem = mapEntry.getKey();
            
            Map<String, Object> paraMap = new HashMap<>();
            paraMap.put("methodPara.locale", locale);
            
            saveImportData(templateItem, mapEntry.getValue(), paraMap, context);
        }
        
    }
    
    /**
     * 具体业务文件导入的处理方法，携带导入结果和事件ID
     * @param resultDataMap
     * @param locale
     * @param importResult
     * @param eventId
     * @param context [参数说明]
     */
    public void extendProcessImportData(Map<TemplateItem, List<ImportData>> resultDataMap, Locale locale,
        ImportResult importResult, String eventId, HttpContext context)
    {
        // This overload also puts the event id and import result into each item's parameter map.
        // Nothing in this class calls it; processImportData uses the three-argument form.
        Set<Map.Entry<TemplateItem, List<ImportData>>> enrtySet = resultDataMap.entrySet();
        for (Map.Entry<TemplateItem, List<ImportData>> mapEntry : enrtySet)
        {
            Map<String, Object> paraMap = new HashMap<>();
            paraMap.put("methodPara.locale", locale);
            paraMap.put("methodPara.event_id", eventId);
            paraMap.put("methodPara.importResult", importResult);
            
            TemplateItem templateItem = mapEntry.getKey();
            
            saveImportData(templateItem, mapEntry.getValue(), paraMap, context);
        }
        
    }
    
    /**
     * 判断导入数据是否为空
     * 
     * @param templateItem
     * @param dataList
     * @param locale
     * @return [参数说明]
     */
    public boolean isImportDataEmpty(TemplateItem templateItem, List<ImportData> dataList, Locale locale)
    {
        // The template item and locale are ignored. A null list and an empty list both count as
        // empty.
        return CollectionUtils.isEmpty(dataList);
    }
    
    /**
     * 判断导入数据是否超过最大数量
     * 
     * @param templateItem
     * @param locale
     * @param totalDataNum
     * @return [参数说明]
     */
    public boolean isOverMaxImportNum(TemplateItem templateItem, Locale locale, int totalDataNum)
    {
        // The comparison is strict: with the default of 1000, 1000 rows pass and 1001 rows are
        // over the limit.
        return totalDataNum > maxImportNum;
    }
    
    /**
     * 把导入数据转换为对象
     * 
     * @param templateItem
     * @param importData
     * @return [参数说明]
     */
    protected Object convertImportData(TemplateItem templateItem, ImportData importData)
    {
        // The parsed object is returned only when the item has an item class. The null returned
        // otherwise makes validateImportData reject the row.
        if (templateItem.haveItemClass())
        {
            return importData.getDataObj();
        }
        else
        {
            // 没有实现类时返回null
            return null;
        }
    }
    
    /**
     * 校验单条数据
     * 
     * @param importData
     * @param dataObj
     * @param locale
     * @return [参数说明]
     */
    protected boolean validateImportData(ImportData importData, Object dataObj, Locale locale)
    {
        // A null object is rejected without calling the subclass hook.
        if (dataObj == null)
        {
            return false;
        }
        return extendValidateImportData(importData, dataObj, locale);
    }
    
    /**
     * 校验单条数据,子类实现
     * 
     * @param importData
     * @param dataObj
     * @param locale
     * @return [参数说明]
     */
    protected boolean extendValidateImportData(ImportData importData, Object dataObj, Locale locale)
    {
        // The base hook accepts every non-null object.
        return true;
        
    }
    
    /**
     * 数据导入成功处理，子类实现
     * 
     * @param templateItem
     * @param dataList
     * @param paraMap
     * @param context [参数说明]
     */
    protected void saveImportData(TemplateItem templateItem, List<ImportData> dataList, Map<String, Object> paraMap,
        HttpContext context)
    {
        
    }
    
    protected void writeLog(HttpSession session, String importObjType, String importObjName)
    {
        // The base version ignores its arguments and only writes an error-level log entry.
        LOGGER.error("write empty log, please check your code");
    }
    
    /**
     * 组装对象
     * 
     * @param templateItem
     * @param dataMap
     * @param dataObj
     * @param propNamePrefix [参数说明]
     */
    protected void parseMapDataToObj(TemplateItem templateItem, Map<String, Object> dataMap, Object dataObj,
        String propNamePrefix)
    {
        // This is the entry point for filling one bean from one row map, keyed by title name,
        // starting from the item's top-level title groups.
        List<TemplateTitleGroup> titleGroupList = templateItem.getTitleGroupList();
        parseGroupMapDataToObj(titleGroupList, dataMap, dataObj, propNamePrefix);
    }
    
    /**
     * 解析标题组,递归解析
     * 
     * @param titleGroupList
     * @param dataMap
     * @param dataObj
     * @param propNamePrefix [参数说明]
     */
    protected void parseGroupMapDataToObj(List<TemplateTitleGroup> titleGroupList, Map<String, Object> dataMap,
        Object dataObj, String propNamePrefix)
    {
        // Null or empty group lists end the recursion.
        if (CollectionUtils.isEmpty(titleGroupList))
        {
            return;
        }
        for (TemplateTitleGroup titleGroup : titleGroupList)
        {
            // 判断是否有子组
            if (titleGroup.isHaveSubGroup())
            {
                // A group with subgroups is handled only through them, depth first in list order;
                // its own title list is not read.
                parseGroupMapDataToObj(titleGroup.getSubGroupList(), dataMap, dataObj, propNamePrefix);
            }
            else
            {
                // 基础组，直接取标题数据
                parseTitleMapDataToObj(titleGroup.getTitleList(), dataMap, dataObj, propNamePrefix);
            }
        }
    }
    
    /**
     * 解析标题数据
     * 
     * @param titleList
     * @param dataMap
     * @param dataObj
     * @param propNamePrefix [参数说明]
     */
    private void parseTitleMapDataToObj(List<TemplateTitle> titleList, Map<String, Object> dataMap, Object dataObj,
        String propNamePrefix)
    {
        if (CollectionUtils.isEmpty(titleList))
        {
            return;
        }
        // A null or empty prefix leaves the length at 0, which turns off prefix stripping.
        int prefixLen = 0;
        if (!StringUtils.isEmpty(propNamePrefix))
        {
            prefixLen = propNamePrefix.length();
        }
        
        for (TemplateTitle title : titleList)
        {
            try
            {
                String titleName = title.getTitleName();
                String propName = titleName;
                // 去掉标题名中的前缀得到属性名
                if (prefixLen > 0 && propName.startsWith(propNamePrefix))
                {
                    // Only the property name loses the prefix: with prefix "site." the title
                    // "site.name" sets property "name". Titles without the prefix are used whole.
                    propName = propName.substring(prefixLen);
                }
                
                // The lookup uses the full title name, not the stripped property name.
                Object value = dataMap.get(titleName);
                
                if (null == value)
                {
                    LOGGER.info("parseTitleMapDataToObj title.getTitleName() start=={} value null", title.getTitleName());
                    
                    // 非必填项取默认值，必填项设为0
                    if (!title.getMustFill())
                    {
                        // Missing optional values use the title's default, which may itself be
                        // null.
                        value = title.getDefaultValue();
                    }
                    else
                    {
                        // Missing required values are set to Integer 0.
                        value = 0;
                    }
                }
                LOGGER.info("parseTitleMapDataToObj title.getTitleName() end== {} {}", title.getTitleName(), value);
                
                // Any listed reflection or parse error is logged and then turned into an
                // SqmException, which ends processing of the remaining titles.
                SqmDataUtils.setPropertyValue(propName, dataObj, value);
            }
            catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | InstantiationException
                | ParseException e)
            {
                String parseTitleMapDataToObj = "parseTitleMapDataToObj";
                LOGGER.error(parseTitleMapDataToObj, e);
                ThrowSqmExceptionUtils.throwSqmException(parseTitleMapDataToObj);
            }
        }
    }

    /**
     * 获取文件上传进度最大分片数
     * @return 解析数据最大分片数
     */
    @Override
    public int getMaxSliceNum() {
        // The constant 8 is returned for every implementation that does not override this.
        return MAX_SLICE_NUM;
    }

    /**
     * No range check is made, so a limit of 0 makes any positive row count count as over the
     * limit.
     */
    public void setMaxImportNum(int maxImportNum) {
        this.maxImportNum = maxImportNum;
    }
}
