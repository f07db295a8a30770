/*
 * Handles template-driven spreadsheet export and import over HTTP. Export validates a template
 * name, looks the Template up in the templateConfigFactory bean, asks the injected
 * TemplateProcessService for a file, then streams that file to the client through the response
 * pulled out of HttpContext and deletes it. Import takes a multipart upload, keeps the first file
 * part that passes the name and size checks, pushes progress messages to the web client and hands
 * the stream to ImportFileProcessor. Sliced uploads go straight to that processor by uuid. The
 * service and processor must be injected before any request method runs; maxFileSize has a
 * default.
 */
package com.huawei.sqm.uiframework.fileprocess.resource;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.sqm.SqmException;
import com.huawei.sqm.common.EnumTestType;
import com.huawei.sqm.uiframework.MsgToWebClientUtil;
import com.huawei.sqm.uiframework.fileprocess.EnumExportFileType;
import com.huawei.sqm.uiframework.fileprocess.FileDownloadUtils;
import com.huawei.sqm.uiframework.fileprocess.Template;
import com.huawei.sqm.uiframework.fileprocess.service.ImportFileProcessor;
import com.huawei.sqm.uiframework.fileprocess.service.TemplateProcessService;
import com.huawei.sqm.uiframework.fileprocess.service.TemplateProcessServiceImpl;
import com.huawei.sqm.uiframework.fileprocess.xmlfile.template.TemplateConfigFactory;
import com.huawei.sqm.util.SpringUtils;
import com.huawei.sqm.util.ThrowSqmExceptionUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.Normalizer;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadBase;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.ReflectionUtils;

/**
 * <模板导入导出文件资源类>
 */
public class TemplateProcessResource {

    /** 日志 */
    private static final Logger LOGGER = LoggerFactory.getLogger(TemplateProcessResource.class);

    /** 最大文件限制 */
    private static final long MAXFILESIZENUM = 10000000;

    /** 导入文件处理器 */
    @Autowired
    private ImportFileProcessor importFileProcessor;

    /**
     * <模板导出处理接口>
     */
    private TemplateProcessService templateProcessService;

    /**
     * <设置最大文件大小>
     */
    private long maxFileSize = MAXFILESIZENUM;


    /**
     * 
     * <导出模板文件>
     */
    protected String exportTemplate(HttpContext context, Map<String, Object> paramMap) {
        HttpServletRequest request = context.getHttpServletRequest();
        String templateName = request.getParameter("templateName");
        // The name must match in full one or more word characters (letters, digits, underscore) or
        // hyphens, so a dot or slash is refused before any lookup.
        if (!checkTemplateName(templateName)) {
            LOGGER.error("The template name must be full of [a-z|A-Z|_|-].");
            ThrowSqmExceptionUtils.throwSqmException("000",
                    "The template name must be full of [a-z|A-Z|_|-].");
        }
        TemplateConfigFactory templateConfigFactory =
                (TemplateConfigFactory) SpringUtils.getBean("templateConfigFactory");
        Template template = templateConfigFactory.getTemplateConfig(templateName);
        if (template == null) {
            LOGGER.error(
                    "The template name is error. can not get Template accroding to templateName, templateName is : {}",
                    templateName);
            ThrowSqmExceptionUtils.throwSqmException("000",
                    "The template name is error. can not get Template accroding to templateName.");
        }

        // The HTTP variant overwrites any file type the caller put in paramMap with EXCEL2003,
        // unlike the internal variant below.
        paramMap.put("exportFileTypeStr", EnumExportFileType.EXCEL2003.name());
        Object obj = paramMap.get("EnumTestType");

        TemplateProcessService server = this.getProcessService();
        if (obj != null) {
            // valueOf needs the exact constant name and throws IllegalArgumentException otherwise;
            // name() yields that same string, which getProcessService(String) receives.
            server = this.getProcessService(EnumTestType.valueOf(obj.toString()).name());
        }
        File exportFile = server.exportTemplate(template, request, paramMap, context);

        // A null file means nothing is written to the response and the caller gets null instead of
        // a path.
        if (exportFile == null) {
            return null;
        }
        return this.downloadFile(context, exportFile);
    }

    /**
     * 
     * 内部导出模板接口，不依赖前端Http请求
     */
    protected String exportTemplate(String templateName, String timeStampStr,
            Map<String, Object> paramMap) {
        if (!checkTemplateName(templateName)) {
            LOGGER.error("The template name must be full of [a-z|A-Z|_|-].");
            return null;
        }

        // Works on a copy so defaults added here do not leak into the caller's map.
        Map<String, Object> paramMap_ = new HashMap<String, Object>();
        paramMap_.putAll(paramMap);
        TemplateConfigFactory templateConfigFactory =
                (TemplateConfigFactory) SpringUtils.getBean("templateConfigFactory");
        Template template = templateConfigFactory.getTemplateConfig(templateName);

        // A caller-supplied file type is kept; EXCEL2003 is only the fallback.
        if (!paramMap_.containsKey("exportFileTypeStr")) {
            paramMap_.put("exportFileTypeStr", EnumExportFileType.EXCEL2003.name());
        }
        Object obj = paramMap_.get("EnumTestType");

        TemplateProcessService server = this.getProcessService();
        if (null != obj) {
            server = this.getProcessService(EnumTestType.valueOf(obj.toString()).name());
        }
        // Only TemplateProcessServiceImpl offers the timestamp-based export without a request, so
        // any other service type ends with null.
        if (server instanceof TemplateProcessServiceImpl) {
            TemplateProcessServiceImpl processServer = (TemplateProcessServiceImpl) server;
            File exportFile = processServer.exportTemplate(template, timeStampStr, paramMap_);
            if (exportFile == null) {
                LOGGER.error("The exportFile is null.");
                return null;
            }
            String absExportFileName = null;
            try {
                // The canonical path resolves relative parts and links, so the caller gets an
                // absolute file name.
                absExportFileName = exportFile.getCanonicalPath();
            } catch (IOException e) {
                LOGGER.error("Get the export template file path error.");
                return null;
            }
            return absExportFileName;
        } else {
            LOGGER.error("The processServer type wrong.");
            return null;
        }
    }

    /**
     * 下载文件
     *
     * @return 绝对路径
     */
    protected String downloadFile(HttpContext context, File file) {
        // The file is sent and deleted before its path is taken; getCanonicalPath does not need
        // the file to exist, so a path string is still returned, or null if it throws.
        templateFileDownLoad(context, file);
        String absExportFileName = null;
        try {
            absExportFileName = file.getCanonicalPath();
        } catch (IOException e) {
            LOGGER.error("getCanonicalPath error");
        }
        return absExportFileName;
    }

    /**
     * 校验模板名
     *
     * @param templateName 模板名称
     * @return 模板名称是否合法
     */
    private boolean checkTemplateName(String templateName) {
        if (templateName == null) {
            return false;
        }
        // Used with matches(), so the whole string must fit: "user_tpl-1" passes, while "a.b" and
        // the empty string fail because of the dot and the one-character minimum.
        Pattern pattern = Pattern.compile("[\\w-]+$");
        Matcher matcher = pattern.matcher(templateName);
        return matcher.matches();
    }

    /**
     * 下载文件到客户端，完成后删除本地文件
     */
    private void templateFileDownLoad(HttpContext context, File file) {
        try {
            // getDeclaredField looks only at the exact runtime class of the context, not its
            // superclasses; a missing field is logged and no download happens.
            Field field = context.getClass().getDeclaredField("httpServletResponse");
            ReflectionUtils.makeAccessible(field);
            HttpServletResponse response = (HttpServletResponse) field.get(context);
            HttpServletRequest request = context.getHttpServletRequest();
            FileDownloadUtils.downloadFile(request, response, file);
        } catch (NoSuchFieldException | SecurityException | IllegalArgumentException
                | IllegalAccessException e) {
            LOGGER.error("down error", e);
        } finally {
            // Deletion runs whether or not the download succeeded, so a failed send still loses
            // the exported file.
            if (file != null && file.delete()) {
                LOGGER.error("file delete success.");
            } else {
                LOGGER.error("file is null or file delete error.");
            }
        }
    }

    /**
     * <获取模板处理服务>
     */
    public TemplateProcessService getProcessService() {
        return this.templateProcessService;
    }

    /**
     * <按测试类型获取模板处理服务>
     * 
     * @param testType 测试类型
     */
    public TemplateProcessService getProcessService(String testType) {
        // Both branches return the one injected service; the test type does not select a different
        // implementation.
        if (StringUtils.isEmpty(testType)) {
            return this.getProcessService();
        }
        return templateProcessService;
    }

    /**
     * <校验文件名是否为合法的xlsx文件名>
     * 
     * @param itemName 文件名称
     */
    private static boolean matchExcelName(String itemName) {
        // NFKC folds compatibility forms, such as full-width letters and punctuation, to their
        // plain forms before matching, so look-alike characters cannot slip past the pattern.
        String name = Normalizer.normalize(itemName, Normalizer.Form.NFKC);
        // One or more characters that are none of backslash, slash, star, question mark, quote,
        // angle brackets, pipe or colon, then a lower-case ".xlsx" ending: "report.xlsx" passes,
        // "report.XLSX" and "a:b.xlsx" fail.
        Pattern pattern = Pattern.compile("[^\\\\/*?\"<>|:]+\\.xlsx");
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }

    /**
     * <导入模板>
     * 
     * @throws IOException
     */
    protected void importTemplate(String testType, HttpContext context) throws IOException {
        FileItem currentItem;
        HttpServletRequest request = context.getHttpServletRequest();
        // Rejects a null or non-multipart request before any bean lookup or client message.
        checkImportFileFromRequest(request);
        TemplateConfigFactory templateConfigFactory =
                (TemplateConfigFactory) SpringUtils.getBean("templateConfigFactory");
        String templateName = request.getParameter("templateName");
        // The template name comes from the request parameters and is not run through
        // checkTemplateName; an unknown name stops the import here.
        Template template = templateConfigFactory.getTemplateConfig(templateName);
        if (template == null) {
            ThrowSqmExceptionUtils.throwSqmException("template is null!");
        }
        // 先把导入模板是消息把做成国际化的
        MsgToWebClientUtil.addMsg2WebClient(0,
                "templateProcess.promptInfo.importingData", ResourceUtil.getRequestLocale(),
                template.getTemplateMsgValue(ResourceUtil.getRequestLocale()));

        // Progress messages go to the web client in the request's locale before parsing starts.
        MsgToWebClientUtil.addMsg2WebClient(0,
                "templateProcess.promptInfo.uploadingData", ResourceUtil.getRequestLocale());
        // Create a factory for disk-based file items
        DiskFileItemFactory factory = new DiskFileItemFactory();
        // The location where the file is stored
        factory.setRepository(new File(DefaultEnvUtil.getAppLogDir()));
        // Create a new file upload handler
        ServletFileUpload servletFileUpload = new ServletFileUpload(factory);
        // UTF-8 header decoding keeps non-ASCII upload file names intact for the name check.
        servletFileUpload.setHeaderEncoding("UTF-8");
        // The parser enforces this per-file limit while reading, which raises the size-limit
        // exception handled in getValidFileItem.
        servletFileUpload.setFileSizeMax(maxFileSize);
        currentItem = this.getValidFileItem(request, servletFileUpload);
        if (currentItem != null) {
            try {
                doImport(testType, context, template, currentItem);
            } finally {
                // Removes the upload's temporary storage after the import, whether it succeeded or
                // threw.
                currentItem.delete();
            }
        } else {
            LOGGER.error("import data fail!");
            throw new SqmException("importTemplate error!");
        }
    }

    /**
     * <导入模板>
     * 
     * @throws IOException
     */
    protected void importTemplate(HttpContext context) throws IOException {
        // A null test type makes getProcessService fall back to the default service.
        importTemplate(null, context);
    }

    /**
     * <分片导入》
     * 
     * @throws SqmException
     */
    protected String importTemplateBySlice(String testType, String uuid, HttpContext context)
            throws SqmException {
        // The uuid identifies the slice upload; reading, assembling and importing are left to the
        // processor.
        return importFileProcessor.process(context, uuid, this.getProcessService(testType));
    }

    /**
     * 从请求中取出第一个校验通过的上传文件项
     */
    private FileItem getValidFileItem(HttpServletRequest request,
            ServletFileUpload servletFileUpload) throws IOException {
        FileItem currentItem = null;
        try {
            // Parsing stores file parts under the repository directory set on the factory; every
            // part returned must later be deleted.
            List<FileItem> items = servletFileUpload.parseRequest(request);
            try {
                for (FileItem item : items) {
                    // Plain form fields are skipped; only file parts are candidates.
                    if (item.isFormField()) {
                        continue;
                    }
                    // A bad name or size throws here, and the finally block below then deletes
                    // every parsed part.
                    checkFileItem(item);
                    // The probe stream is closed at once; the item is kept, and doImport opens a
                    // fresh stream.
                    try (InputStream itemStream = item.getInputStream()) {
                        if (itemStream != null) {
                            currentItem = item;
                            return currentItem;
                        }
                    }
                }
            } finally {
                // Runs on return as well as on exceptions, deleting every part except the one
                // handed back; the caller owns and deletes that one.
                for (FileItem item : items) {
                    if (item != currentItem) {
                        item.delete();
                    }
                }
            }
        } catch (FileUploadBase.FileSizeLimitExceededException e) {
            // The upload handler stops at maxFileSize, so a bigger file is refused while parsing.
            MsgToWebClientUtil.addMsg2WebClient(0,
                    "templateProcess.promptInfo.uploadData.toobig", ResourceUtil.getRequestLocale());
            LOGGER.error("file size is too big");
            ThrowSqmExceptionUtils.throwSqmException("file size is too big");
        } catch (FileUploadException e) {
            // The size-limit exception is a subclass of FileUploadException, so the earlier clause
            // takes it first. Other parse failures are only logged, and the null result makes
            // importTemplate throw.
            LOGGER.error("importTemplate error!");
        }
        return currentItem;
    }

    /**
     * 将上传文件的内容交给导入处理器导入
     */
    private void doImport(String testType, HttpContext context, Template template,
            FileItem currentItem) throws IOException {
        // importTemplate already checks for null, so this guard only matters for other callers.
        if (null == currentItem) {
            LOGGER.error("import data fail!");
            return;
        }
        try {
            // The stream stays open for the whole import and is closed afterwards even if the
            // processor throws.
            try (InputStream inputStream = currentItem.getInputStream()) {
                MsgToWebClientUtil.addMsg2WebClient(0,
                        "templateProcess.promptInfo.uploadData", ResourceUtil.getRequestLocale());
                Locale loc = ResourceUtil.getRequestLocale();
                importFileProcessor.doImport(this.getProcessService(testType), template, inputStream,
                        loc, context);
            }
        } catch (SqmException e) {
            LOGGER.error("import data fail!");
            // Import failures are rethrown under code "0000" with the original exception;
            // IOException propagates unchanged.
            ThrowSqmExceptionUtils.throwSqmException("0000", e);
        }
    }

    /**
     * 校验上传文件的名称和大小
     */
    private void checkFileItem(FileItem item) {
        String itemName = item.getName();
        // Checks run in order: empty name, file-name pattern, then size, and each sends its
        // message to the client before throwing.
        if (StringUtils.isEmpty(itemName)) {
            MsgToWebClientUtil.addMsg2WebClient(0,
                    "templateProcess.promptInfo.templateFileWrong",
                    ResourceUtil.getRequestLocale());
            LOGGER.error("itemName is empty.");
            ThrowSqmExceptionUtils.throwSqmException("itemName is empty .");
        }
        // Forward slashes are stripped before matching, so "dir/report.xlsx" becomes
        // "dirreport.xlsx" and passes; backslashes are not stripped and make the pattern fail.
        itemName = itemName.replaceAll("/", "");
        if (!matchExcelName(itemName)) {
            MsgToWebClientUtil.addMsg2WebClient(0,
                    "templateProcess.promptInfo.templateFileWrong",
                    ResourceUtil.getRequestLocale());
            LOGGER.error("itemName is empty or itemName is not regular.");
            ThrowSqmExceptionUtils.throwSqmException("itemName is empty or itemName is not regular.");
        }
        // A file of exactly maxFileSize bytes is accepted. The default is 10,000,000 bytes.
        if (maxFileSize < item.getSize()) {
            MsgToWebClientUtil.addMsg2WebClient(0,
                    "templateProcess.promptInfo.uploadData.toobig", ResourceUtil.getRequestLocale());
            LOGGER.error("file size is too big");
            ThrowSqmExceptionUtils.throwSqmException("file size is too big");
        }
    }

    /**
     * <check sqm import file from request>
     */
    private void checkImportFileFromRequest(HttpServletRequest request) {
        if (Objects.isNull(request)) {
            ThrowSqmExceptionUtils.throwSqmException("request is null!");
        }
        // Commons FileUpload accepts only a POST whose content type starts with "multipart/".
        if (!ServletFileUpload.isMultipartContent(request)) {
            ThrowSqmExceptionUtils.throwSqmException("file upload can not be multipartContent");
        }
    }

    /**
     * Setter injection; it replaces any processor set by autowiring.
     */
    public void setImportFileProcessor(ImportFileProcessor importFileProcessor) {
        this.importFileProcessor = importFileProcessor;
    }

    /**
     * Both getProcessService overloads return this service.
     */
    public void setTemplateProcessService(TemplateProcessService templateProcessService) {
        this.templateProcessService = templateProcessService;
    }

    /**
     * <设置最大文件大小>
     * 
     * @param maxFileSize 文件大小
     */
    public void setMaxFileSize(long maxFileSize) {
        // The limit feeds both the parser cap and checkFileItem, and only imports started after
        // the call use the new value.
        this.maxFileSize = maxFileSize;
    }
}
