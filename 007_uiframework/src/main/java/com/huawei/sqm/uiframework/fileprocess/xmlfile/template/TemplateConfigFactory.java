/*
 * Loads template and validation-data configuration from every XML file ending in
 * "template-config.xml" found under the application root joined with templateFilePath, and caches
 * the results in two maps keyed by templateName and validationDataName. initConfig reads each file
 * once and passes the document to both parsers. Template parsing walks template, templateItem,
 * templateTitleGroup (recursively) or templateDetailTitle, then templateTitle; validation parsing
 * walks validationData and nested validationDataItem nodes. At each level a new object is added to
 * its parent's list before XmlFileUtils.parseNode fills it, and then its children are parsed.
 * Lookups return clones rather than the cached objects, and the class also carries import-check
 * settings: a special-character pattern, an importValid flag and a model name list.
 */
package com.huawei.sqm.uiframework.fileprocess.xmlfile.template;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.sqm.uiframework.SqmFileUtils;
import com.huawei.sqm.uiframework.fileprocess.Template;
import com.huawei.sqm.uiframework.fileprocess.TemplateDetailTitle;
import com.huawei.sqm.uiframework.fileprocess.TemplateItem;
import com.huawei.sqm.uiframework.fileprocess.TemplateTitle;
import com.huawei.sqm.uiframework.fileprocess.TemplateTitleGroup;
import com.huawei.sqm.uiframework.validate.ValidationData;
import com.huawei.sqm.uiframework.validate.ValidationDataItem;
import com.huawei.sqm.util.XmlFileUtils;
import com.utraffic.cbb.common.util.SysEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Node;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * 加载模板配置文件
 */
public class TemplateConfigFactory
{
    /**
     * 日志输出工具
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(TemplateConfigFactory.class);
    
    /**
     * 配置文件后缀
     */
    private static final String CONFIG_FILE_SUFFIX = "template-config.xml";
    
    /**
     * 模板配置根节点路径
     */
    private static final String XML_NODEPATH_TEMPLATE = "/configures/templates/template";
    
    /**
     * 模板名称属性
     */
    private static final String XML_NODEATTRIBUTE_TEMPLATENAME = "attribute::templateName";
    
    /**
     * 模板Sheet标识
     */
    private static final String XML_CHILDNAME_TEMPLATEITEM = "child::templateItem";
    
    /**
     * 标题组标识
     */
    private static final String XML_CHILDNAME_TEMPLATETITLEGROUP = "child::templateTitleGroup";
    
    /**
     * 标题标识
     */
    private static final String XML_CHILDNAME_TEMPLATETITLE = "child::templateTitle";
    
    /**
     * 明细标识
     */
    private static final String XML_CHILDNAME_TEMPLATEDETAILTITLE = "child::templateDetailTitle";
    
    /**
     * 验证数据配置根节点路径
     */
    private static final String XML_NODEPATH_VALIDATIONDATA = "/configures/validationDatas/validationData";
    
    /**
     * 验证数据名称属性
     */
    private static final String XML_NODEATTRIBUTE_VALIDATIONDATANAME = "attribute::validationDataName";
    
    /**
     * 数据项标识
     */
    private static final String XML_CHILDNAME_VALIDATIONDATAITEM = "child::validationDataItem";
    
    /**
     * 模板配置集合 key=templateName
     */
    private final Map<String, Template> templateConfigMap = new HashMap<String, Template>();
    
    /**
     * 验证数据集合 key=validationDataName
     */
    private final Map<String, ValidationData> validationDataConfigMap = new HashMap<String, ValidationData>();
    
    /**
     * 配置文件路径
     */
    private String templateFilePath;
    
    /**
     * 特殊字符校验正则表达式
     */
    private String regexp = ".*[\\&\\<\\>\\%\\+].*";
    
    /**
     * 是否进行导入校验，默认为true
     */
    @JsonProperty(value = "isImportValid")
    private boolean importValid = true;
    
    /**
     * 需要导入校验的模型名称列表
     */
    private List<String> modelNameList = new ArrayList<String>();
    
    /**
     * 设置regexp
     */
    public void setRegexp(String regexp)
    {
        // Replaces the default pattern, which matches any text containing one of the characters &,
        // <, >, % or +; for example "a+b" matches while "ab" does not.
        this.regexp = regexp;
    }
    
    /**
     * 获取regexp
     * 
     * @return String regexp
     */
    public String getRegexp()
    {
        return regexp;
    }
    
    /**
     * 根据模板名称获取对应的模板配置
     */
    public Template getTemplateConfig(String templateName)
    {
        // Returns a clone of the cached template; when cloning fails the result is null, the same
        // as for an unknown name, so callers cannot tell the two cases apart.
        Template template = templateConfigMap.get(templateName);
        if (template != null)
        {
            try
            {
                return template.clone();
            }
            catch (CloneNotSupportedException e)
            {
                LOGGER.error(e.getMessage());
                return null;
            }
        }
        
        return template;
    }
    
    /**
     * 增加模板配置到配置集合
     */
    public void addTemplateConfig(String templateName, Template template)
    {
        // Stores the given object itself and replaces any entry already held under the same name,
        // including one loaded from a file.
        templateConfigMap.put(templateName, template);
    }
    
    /**
     * 根据验证数据名称获取对应配置
     */
    public ValidationData getValidationDataConfig(String validationDataName)
    {
        // Follows the same clone-or-null rule as getTemplateConfig, so a cloning failure looks
        // like an unknown validation data name.
        ValidationData data = validationDataConfigMap.get(validationDataName);
        if (data != null)
        {
            try
            {
                return data.clone();
            }
            catch (CloneNotSupportedException e)
            {
                LOGGER.error(e.getMessage());
                return null;
            }
        }
        return data;
    }
    
    /**
     * 增加验证数据到验证数据配置集合
     */
    public void addValidationDataConfig(String validationDataName, ValidationData validationData)
    {
        // Like addTemplateConfig, this overwrites an existing entry with the same name.
        validationDataConfigMap.put(validationDataName, validationData);
    }
    
    /**
     * 初始化配置
     */
    public void initConfig()
    {
        
        // 获取配置文件名称列表
        Map<String, String> fileMap = getConfigFileName();
        // When no matching file is found, both maps stay as they were and nothing is parsed.
        if (CollectionUtils.isEmpty(fileMap))
        {
            return;
        }
        
        // The files are visited in HashMap order, so when two files define the same template or
        // validation data name, whichever is parsed last wins and the order is not fixed.
        for (Map.Entry<String, String> configFileEntry : fileMap.entrySet())
        {
            // The key is the file name and the value is its directory, so directory "conf" with
            // file "a-template-config.xml" gives "conf" + separator + "a-template-config.xml".
            String filePath = configFileEntry.getValue() + File.separator + configFileEntry.getKey();
            LOGGER.info("filePath===== {}", filePath);
            
            // Both parsers return early on a null document, so a file that yields no document adds
            // nothing.
            Document document = XmlFileUtils.readXmlFile(filePath);
            
            // 解析模板配置文件
            parserTemplateConfig(document);
            
            // 解析验证配置文件
            parserValidationDataConfig(document);
        }
    }
    
    /**
     * 获取配置文件名称 key:文件名称 value:文件路径
     */
    private Map<String, String> getConfigFileName()
    {
        String home = SysEnvironment.getAppRoot();
        Map<String, String> fileMap = new HashMap<String, String>();
        // The configured path is appended to the application root with no separator added, and
        // templateFilePath must already be set, or the text "null" ends up in the path.
        String filePath = home + templateFilePath;
        // The result is keyed by file name, as initConfig expects when it rebuilds the full path
        // from key and value.
        fileMap.putAll(SqmFileUtils.getFilePaths(filePath, CONFIG_FILE_SUFFIX));
        return fileMap;
    }
    
    /**
     * 解析模板配置
     */
    private void parserTemplateConfig(Document document)
    {
        // 文档为空
        if (document == null)
        {
            return;
        }
        
        // 获取模板配置根节点
        List<Node> templateNodeList = XmlFileUtils.getNodeList(document, XML_NODEPATH_TEMPLATE);
        // A document without template nodes is skipped here, and its validation data is still
        // parsed separately by initConfig.
        if (CollectionUtils.isEmpty(templateNodeList))
        {
            return;
        }
        
        // 遍历解析模板配置子节点
        for (Node templateNode : templateNodeList)
        {
            parserTemplateNode(templateNode);
        }
    }
    
    /**
     * 解析模板配置节点
     */
    private void parserTemplateNode(Node templateNode)
    {
        
        // 获取模板名称属性
        String templateName = templateNode.valueOf(XML_NODEATTRIBUTE_TEMPLATENAME);
        
        // 初始化模板
        Template template = new Template();
        // 填充模板配置集合
        templateConfigMap.put(templateName, template);
        // The template is registered before parseNode fills its fields; because the map holds the
        // same object, it sees the filled values once parsing finishes.
        XmlFileUtils.parseNode(templateNode, template);
        List<Node> itemNodeList = XmlFileUtils.getNodeList(templateNode, XML_CHILDNAME_TEMPLATEITEM);
        if (CollectionUtils.isEmpty(itemNodeList))
        {
            return;
        }
        
        // 填充templateItem
        for (Node itemNode : itemNodeList)
        {
            // Items are appended in document order, which fixes their order in the template's item
            // list.
            parserTemplateItemNode(itemNode, template);
        }
    }
    
    /**
     * 解析模板项节点
     */
    private void parserTemplateItemNode(Node itemNode, Template template)
    {
        // 初始化TemplateItem对象
        List<TemplateItem> templateItemList = template.getTemplateItemList();
        TemplateItem templateItem = new TemplateItem();
        
        // 填充模板配置和Title和Group配置
        templateItemList.add(templateItem);
        XmlFileUtils.parseNode(itemNode, templateItem);
        // The boolean from parseTitleGroupNode is not needed at item level, because groups and
        // detail titles are parsed independently and an item may have both.
        List<TemplateTitleGroup> titleGroupList = templateItem.getTitleGroupList();
        // 解析标题组配置
        parseTitleGroupNode(itemNode, titleGroupList);
        
        // 解析明细配置
        List<TemplateDetailTitle> detailTitleList = templateItem.getDetailTitleList();
        parseDetailTitleNode(itemNode, detailTitleList);
    }
    
    /**
     * 解析标题组配置
     * 
     * @return [解析到标题组返回true，否则返回false]
     */
    private boolean parseTitleGroupNode(Node groupParentNode, List<TemplateTitleGroup> titleGroupList)
    {
        // The false result tells the caller that this node has no groups, and the caller then
        // reads titles directly from it.
        List<Node> titleGroupNodeList = XmlFileUtils.getNodeList(groupParentNode, XML_CHILDNAME_TEMPLATETITLEGROUP);
        if (CollectionUtils.isEmpty(titleGroupNodeList))
        {
            return false;
        }
        
        // 循环标题组节点
        for (Node titleGroupNode : titleGroupNodeList)
        {
            TemplateTitleGroup titleGroup = new TemplateTitleGroup();
            titleGroupList.add(titleGroup);
            XmlFileUtils.parseNode(titleGroupNode, titleGroup);
            
            // 解析标题组，如果有子标题组列表，则继续递归解析子标题列表，否则解析标题列表
            List<TemplateTitleGroup> subGroupList = titleGroup.getSubGroupList();
            // The recursion has no depth limit. A group that contains sub-groups gets no titles of
            // its own, so templateTitle children placed next to templateTitleGroup children are
            // ignored.
            boolean isHaveSubGroup = parseTitleGroupNode(titleGroupNode, subGroupList);
            
            if (!isHaveSubGroup)
            {
                // 设置标题到标题组
                List<TemplateTitle> titleList = titleGroup.getTitleList();
                // Only leaf groups, meaning those without sub-groups, receive their titles here.
                parserTitleNode(titleGroupNode, titleList);
            }
        }
        
        // Returns true even if none of the groups held anything, because the presence of group
        // nodes alone decides the result.
        return true;
    }
    
    /**
     * 解析明细项目配置
     */
    private void parseDetailTitleNode(Node itemNode, List<TemplateDetailTitle> detailTitleList)
    {
        List<Node> detailTitleNodeList = XmlFileUtils.getNodeList(itemNode, XML_CHILDNAME_TEMPLATEDETAILTITLE);
        if (CollectionUtils.isEmpty(detailTitleNodeList))
        {
            return;
        }
        
        // 循环明细节点
        for (Node detailTitleNode : detailTitleNodeList)
        {
            TemplateDetailTitle detailTitle = new TemplateDetailTitle();
            detailTitleList.add(detailTitle);
            XmlFileUtils.parseNode(detailTitleNode, detailTitle);
            // 设置标题到明细
            List<TemplateTitle> titleList = detailTitle.getTitleList();
            // Detail titles hold a flat title list, with no nested groups.
            parserTitleNode(detailTitleNode, titleList);
        }
    }
    
    /**
     * 解析标题配置
     */
    private void parserTitleNode(Node titleParentNode, List<TemplateTitle> titleList)
    {
        List<Node> titleNodeList = XmlFileUtils.getNodeList(titleParentNode, XML_CHILDNAME_TEMPLATETITLE);
        if (CollectionUtils.isEmpty(titleNodeList))
        {
            return;
        }
        
        // 循环标题子节点, 填充模板title配置
        for (Node titleNode : titleNodeList)
        {
            TemplateTitle title = new TemplateTitle();
            titleList.add(title);
            // Titles keep their document order, which is the order of their entries in the list.
            XmlFileUtils.parseNode(titleNode, title);
        }
    }
    
    /**
     * 解析验证配置
     */
    private void parserValidationDataConfig(Document document)
    {
        
        // 配置文档为空
        if (document == null)
        {
            return;
        }
        
        // 获取根节点对应节点列表
        List<Node> validationNodeList = XmlFileUtils.getNodeList(document, XML_NODEPATH_VALIDATIONDATA);
        // A document without validationData nodes is skipped here, while its templates have
        // already been parsed.
        if (CollectionUtils.isEmpty(validationNodeList))
        {
            return;
        }
        
        // 循环解析根下的所有节点
        for (Node validationNode : validationNodeList)
        {
            parserValidationDataNode(validationNode);
        }
    }
    
    /**
     * 解析验证数据节点
     */
    private void parserValidationDataNode(Node validationNode)
    {
        
        // 获取验证数据名称属性
        String dataName = validationNode.valueOf(XML_NODEATTRIBUTE_VALIDATIONDATANAME);
        
        // 初始化验证数据
        ValidationData validationData = new ValidationData();
        
        // 填充验证数据配置集合
        validationDataConfigMap.put(dataName, validationData);
        // As with templates, the object is registered first and then filled in place.
        XmlFileUtils.parseNode(validationNode, validationData);
        List<ValidationDataItem> dataItemList = validationData.getDataItemList();
        parserValidationDataItemNode(validationNode, dataItemList);
    }
    
    /**
     * 解析验证数据项节点
     */
    private void parserValidationDataItemNode(Node dataItemNode, List<ValidationDataItem> dataItemList)
    {
        
        // 获取数据项子节点
        List<Node> dataItemNodeList = XmlFileUtils.getNodeList(dataItemNode, XML_CHILDNAME_VALIDATIONDATAITEM);
        if (CollectionUtils.isEmpty(dataItemNodeList))
        {
            return;
        }
        
        // 遍历解析数据项子节点
        for (Node itemNode : dataItemNodeList)
        {
            ValidationDataItem dataItem = new ValidationDataItem();
            dataItemList.add(dataItem);
            XmlFileUtils.parseNode(itemNode, dataItem);
            List<ValidationDataItem> subItemList = dataItem.getSubItemList();
            // Sub-items nest to any depth. These nested lists are what XlsValidationDataFactory
            // writes as extra rows with their own named ranges.
            parserValidationDataItemNode(itemNode, subItemList);
        }
    }
    
    /**
     * 设置templateFilePath
     */
    public void setTemplateFilePath(String templateFilePath)
    {
        // Must be set before initConfig, since getConfigFileName reads it to build the search
        // path.
        this.templateFilePath = templateFilePath;
    }
    
    /**
     * 获取importValid
     * 
     * @return boolean importValid
     */
    public boolean isImportValid()
    {
        return importValid;
    }
    
    /**
     * 设置importValid
     */
    @JsonProperty(value = "isImportValid")
    public void setImportValid(boolean importValid)
    {
        // The annotation maps the JSON key "isImportValid" to this property, so the flag can be
        // bound from JSON under that name.
        this.importValid = importValid;
    }
    
    /**
     * 获取modelNameList
     * 
     * @return List<String> modelNameList
     */
    public List<String> getModelNameList()
    {
        return modelNameList;
    }
    
    /**
     * 设置modelNameList
     */
    public void setModelNameList(List<String> modelNameList)
    {
        // Stores the given list reference as is, so later changes the caller makes to that list
        // are seen here.
        this.modelNameList = modelNameList;
    }
}
