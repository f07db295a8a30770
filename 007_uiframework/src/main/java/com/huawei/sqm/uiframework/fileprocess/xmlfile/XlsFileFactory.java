/*
 * Builds and reads Excel workbooks for templates. Each constructor loads a workbook from a file,
 * from a template looked up in a directory or from a stream, falls back to a new blank workbook
 * when loading fails, and records the kind in workbookVersion. createFile optionally adds the
 * hidden parameter sheet, lets each template item's DataFileProcessor write its sheet into the
 * shared workbook, then writes the workbook under the application temp directory. parseFile hands
 * the same workbook to each item's processor to read rows, and validateFile compares the template
 * name stored in the workbook with the template's.
 */
package com.huawei.sqm.uiframework.fileprocess.xmlfile;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.sqm.uiframework.SqmFileUtils;
import com.huawei.sqm.uiframework.fileprocess.DataFileProcessor;
import com.huawei.sqm.uiframework.fileprocess.EnumExportFileType;
import com.huawei.sqm.uiframework.fileprocess.FileFactory;
import com.huawei.sqm.uiframework.fileprocess.ImportData;
import com.huawei.sqm.uiframework.fileprocess.Template;
import com.huawei.sqm.uiframework.fileprocess.TemplateItem;
import com.huawei.sqm.uiframework.fileprocess.excelfile.XlsFileUtils;
import com.huawei.sqm.uiframework.fileprocess.xmlfile.template.TemplateConfigFactory;
import com.huawei.sqm.util.SpringUtils;
import com.huawei.sqm.util.ThrowSqmExceptionUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * Excel格式文件处理工厂
 * <p>
 *
 */
public class XlsFileFactory extends FileFactory {
    private static final Logger LOGGER = LoggerFactory.getLogger(XlsFileFactory.class);

    /**
     * Every constructor that returns normally leaves this non-null. All later calls write to or
     * read from this one instance.
     */
    private Workbook workbook;

    /**
     * Passed to every processor, and decides between the .xlsx and .xls extensions in createFile.
     */
    private EnumExportFileType workbookVersion;

    /**
     * When true, createFile adds the hidden "defaultParameter" sheet before the item sheets.
     */
    private boolean initDefaultSheet = true;

    /**
     * Name of the loaded template file. A name containing ".xlsm" is kept through createFile and
     * becomes the output name when tmpFileName has no dot.
     */
    private String templateFileName = "";

    /**
     * Constructor with an empty Excel 2003 workbook.
     */
    public XlsFileFactory(){

        workbook = new HSSFWorkbook();
    }

    /**
     * Constructor with excel template.
     *
     * @param excelFile
     *        Excel File Object.
     */
    public XlsFileFactory(File excelFile) {
        // I/O and format failures are only logged and leave workbook null, so the blank Excel 2003
        // workbook below is used instead.
        try (InputStream is = Files.newInputStream(
                Paths.get(Optional.ofNullable(excelFile).orElse(new File("")).getCanonicalPath()))) {
            createWorkbook(is, null);
            templateFileName = excelFile.getName();
        } catch (InvalidFormatException | IOException e) {
            LOGGER.error("Construct function error, null");
        }

        if (workbook == null) {
            createNewWorkbook(EnumExportFileType.EXCEL2003);
        }
    }

    /**
     * Constructor with excel template.
     *
     * @param path
     *         template directory.
     * @param templateNames
     * @param fileType
     *         file type.
     * @param memorySize
     *         一次获取的数据规模.
     */
    public XlsFileFactory(String path, final String templateNames, final EnumExportFileType fileType, int memorySize) {
        // With no directory there is no template lookup; the workbook starts blank, of the
        // requested type.
        if (StringUtils.isEmpty(path)) {
            createNewWorkbook(fileType);
            return;
        }

        // This constructor never sets templateFileName, so createFile builds the output name from
        // tmpFileName.
        File excelFile = getTemplateFile(path, templateNames);

        try (InputStream is = Files.newInputStream(
                Paths.get(Optional.ofNullable(excelFile).orElse(new File("")).getCanonicalPath()))) {
            // An xlsx template is wrapped in a streaming workbook that keeps memorySize rows in
            // memory. Its version is REPORT, not SXSSF.
            Workbook loaded = WorkbookFactory.create(is);
            if (loaded instanceof XSSFWorkbook) {
                workbook = new SXSSFWorkbook((XSSFWorkbook) loaded, memorySize);
                workbookVersion = EnumExportFileType.REPORT;
            } else if (loaded instanceof HSSFWorkbook) {
                workbook = loaded;
                workbookVersion = EnumExportFileType.EXCEL2003;
            }

        } catch (IOException exception) {
            LOGGER.error("Construct function error, please check your code ");
        }

        // Reached with workbook still null after a read failure, or when the loaded workbook is
        // neither XSSF nor HSSF; a blank workbook of fileType is made then.
        if (workbook == null) {
            createNewWorkbook(fileType);
        }
    }

    /**
     * Constructor with excel template.
     *
     * @param path
     *         template directory.
     * @param templateNames
     * @param fileType
     *         file type.
     */
    public XlsFileFactory(String path, final String templateNames, final EnumExportFileType fileType) {
        if (StringUtils.isEmpty(path)) {
            createNewWorkbook(fileType);
            return;
        }

        File excelFile = getTemplateFile(path, templateNames);
        // The requested name is kept if the file cannot be opened. Once it opens, the real name
        // replaces it, for example "report" becomes "report.xlsm", which createFile then keeps.
        templateFileName = templateNames;

        try (InputStream is = Files.newInputStream(
                Paths.get(Optional.ofNullable(excelFile).orElse(new File("")).getCanonicalPath()))) {
            templateFileName = excelFile != null ? excelFile.getName() : templateNames;
            createWorkbook(is, fileType);
        } catch (InvalidFormatException | IOException e) {
            LOGGER.error("Construct function error");
        }

        if (workbook == null) {
            createNewWorkbook(fileType);
        }
    }

    /**
     * Constructor with excel template.
     *
     * @param inputStream
     *        template input stream
     */
    public XlsFileFactory(InputStream inputStream) {
        // A null stream gives createWorkbook a null type, which falls through to a new Excel 2003
        // workbook.
        try {
            createWorkbook(inputStream, null);
        } catch (InvalidFormatException | IOException e) {
            LOGGER.error("Construct function error");
        }

        if (workbook == null) {
            createNewWorkbook(EnumExportFileType.EXCEL2003);
        }
    }

    /**
     * Init Default Param Sheet.
     *
     * @param locale
     *        locale object.
     * @param paraMap
     *        parameters.
     */
    protected void initDefaultParamSheet(Locale locale, Map<String, Object> paraMap,
                                         Map<String, String> validationDataNameMap) {
        // The sheet factory reads the sheet name, parameters and locale during createSheet, so all
        // three are set first.
        XlsSheetFactory defaultParameterSheetFactory = new DefaultParameterSheetFactory(workbook);
        defaultParameterSheetFactory.setSheetName("defaultParameter");
        defaultParameterSheetFactory.setParaMap(paraMap);
        defaultParameterSheetFactory.setLocale(locale);

        defaultParameterSheetFactory.createSheet();
    }

    /**
     * create export file.
     *
     * @param template
     *        template.
     * @param tmpFileName
     *        export file name.
     * @param locale
     *        locale object.
     * @param paraMap
     *        parameters.
     * @return file list
     */
    @Override
    public List<File> createFile(Template template, String tmpFileName,  Locale locale, Map<String, Object> paraMap) {
        List<TemplateItem> templateItemList = template.getTemplateItemList();
        // A null or empty item list returns null and writes no file.
        if (CollectionUtils.isEmpty(templateItemList)) {
            return null;
        }

        // One map is passed to every createWorksheet call, so any entries one item's processor
        // adds are visible to the items processed after it.
        Map<String, String> validationDataNameMap = new HashMap<>();
        long startTime = System.currentTimeMillis();

        if (initDefaultSheet) {
            initDefaultParamSheet(locale, paraMap, validationDataNameMap);
        }

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("initDefaultParamSheet : use time  {}", (System.currentTimeMillis() - startTime));
        }

        for (TemplateItem templateItem : templateItemList) {
            startTime = System.currentTimeMillis();
            createWorksheet(templateItem, locale, paraMap, validationDataNameMap);
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("createWorksheet : {}, use time {}", templateItem.getItemName(),
                    (System.currentTimeMillis() - startTime));
            }
        }

        // Examples, taking isVersion2007 as true: with no template name and tmpFileName "export",
        // the output is "export.xlsx"; with tmpFileName "out.xls", the name is kept as is; with
        // template "t.xlsm" and tmpFileName "out", the output is "t.xlsm".
        String fileName = tmpFileName;
        if (!StringUtils.contains(templateFileName, ".xlsm")) {
            templateFileName = fileName;
            if (!StringUtils.contains(templateFileName, ".xlsx")
                && !StringUtils.contains(templateFileName, ".xls")
                && !StringUtils.contains(templateFileName, ".xlsm")) {
                templateFileName = XlsFileUtils.isVersion2007(workbookVersion) ? templateFileName + ".xlsx"
                    : templateFileName + ".xls";
            }
        }
        // The built name is used only when tmpFileName has no dot. A dotted tmpFileName is written
        // as given.
        if (fileName.indexOf('.') == -1) {
            fileName = templateFileName;
        }

        List<File> exportFileList = new ArrayList<>();

        // The list ends up with one file, or none when getFile returns null.
        File file = getFile(fileName, template);
        if (null != file) {
            exportFileList.add(file);
        }

        return exportFileList;
    }

    /**
     * create one sheet.
     *
     * @param templateItem
     *        template item.
     * @param locale
     *        locale object.
     * @param paraMap
     *        parameters.
     */
    private void createWorksheet(TemplateItem templateItem, Locale locale, Map<String, Object> paraMap,
                                 Map<String, String> validationDataNameMap) {
        // The processor is configured with the item, parameters and locale before
        // createXlsDataFile, which works on the shared workbook and version.
        DataFileProcessor dataFileProcessor = templateItem.getItemPorcessorInstance();
        dataFileProcessor.setTemplateItem(templateItem);
        dataFileProcessor.setParaMap(paraMap);
        dataFileProcessor.setLocale(locale);

        dataFileProcessor.createXlsDataFile(workbook, workbookVersion, validationDataNameMap);
    }

    /**
     * get template file.
     * 通过服务器文件名“/xxxxx/yyyy.xls”或“/xxxxx/yyyy.xlsx”
     * 在服务器指定路径中查找模板文件，如果未找到，则在默认路径中查找模板。
     *
     * @param sTemPath
     *        template file path.
     * @param tempName
     *        if tempName is /xxx/yyy.xls --> yyy. 。
     * @return File object.
     */
    private File getTemplateFile(String sTemPath, String tempName) {
        // list() returns null when the path is not a readable directory, which leads straight to
        // the default directory.
        File files = new File(sTemPath);
        String[] fileNames = files.list();
        if (null != fileNames) {
            for (String name : fileNames) {
                if (name.lastIndexOf('.') < 0) {
                    continue;
                }
                // The extension is compared in lower case, so ".XLSX" matches, but the base name
                // must match exactly. For "report.xlsx", the candidates "report.xls",
                // "report.xlsx" and "report.xlsm" all qualify, and the first one listed wins.
                String extName = name.substring(name.lastIndexOf('.')).toLowerCase(Locale.getDefault());
                String modelName = name.substring(0, name.lastIndexOf('.'));

                if (".xls".equals(extName)
                        || ".xlsx".equals(extName)
                        || ".xlsm".equals(extName)) {
                    if (modelName.equals(tempName.substring(0, tempName.lastIndexOf('.') < 0
                            ? tempName.length() : tempName.lastIndexOf('.')))) {
                        return new File(sTemPath + File.separator + name);
                    }
                }
            }
        }

        // If cannot find template, use default template directory
        String defaultTemPath = SpringUtils.getCanonicalPath(
                "/app/com.sqm.app.armgr/repository/ui/com.sqm.app.armgr.ui-0.0.1-SNAPSHOT/export");
        try {
            File defaultFile = SqmFileUtils.createFile(defaultTemPath, tempName);
            return defaultFile;
        } catch (IOException e) {
            LOGGER.error("Construct function error");
        }
        return null;
    }

    private void createWorkbook(InputStream inp, EnumExportFileType fileType) throws IOException, InvalidFormatException {
        // A null stream gives a new workbook of fileType; a null fileType means Excel 2003.
        if (inp == null) {
            createNewWorkbook(fileType);
            return;
        }

        try {
            workbook = WorkbookFactory.create(inp);
        } catch (IllegalStateException e) {
            // IllegalStateException from POI is passed with its message to throwSqmException.
            ThrowSqmExceptionUtils.throwSqmException(e.getMessage(), e);
        }

        // Unlike the memorySize constructor, a loaded xlsx workbook is marked EXCEL2007 here, not
        // REPORT. Any other class is rejected with a localized message.
        if (workbook instanceof HSSFWorkbook) {
            workbookVersion = EnumExportFileType.EXCEL2003;
        } else if (workbook instanceof XSSFWorkbook) {
            workbookVersion = EnumExportFileType.EXCEL2007;
        } else if (workbook instanceof SXSSFWorkbook) {
            workbookVersion = EnumExportFileType.SXSSF;
        } else {
            throw new IllegalArgumentException(SpringUtils.resolveMessage("templateProcess.promptInfo.templateFileNotSupport",
                    new Object[0]));
        }
    }

    private void createNewWorkbook(EnumExportFileType fileType) {
        // Null and every type other than EXCEL2007 and SXSSF give an HSSF workbook. The SXSSF
        // workbook keeps a 10000-row window in memory.
        if (EnumExportFileType.EXCEL2007.equals(fileType)) {
            workbook = new XSSFWorkbook();
            workbookVersion = EnumExportFileType.EXCEL2007;
        } else if (EnumExportFileType.SXSSF.equals(fileType)) {
            workbook = new SXSSFWorkbook(10000);
            workbookVersion = EnumExportFileType.SXSSF;
        } else {
            workbookVersion = EnumExportFileType.EXCEL2003;
            workbook = new HSSFWorkbook();
        }
    }

    /**
     * The target is the application temp directory joined with the template's export path. A write
     * failure is only logged and the created File is still returned; null comes back only when
     * SqmFileUtils.createFile returns null.
     */
    private File getFile(String fileName, Template template) {
        File file = null;

        try {
            String exportFilePath = DefaultEnvUtil.getAppTmpDir() + template.getSaveExportFilePath();
            file = SqmFileUtils.createFile(exportFilePath, fileName);

            if (Objects.isNull(file)) {
                return null;
            }

            try (OutputStream fileOut = Files.newOutputStream(Paths.get(file.getCanonicalPath()))) {
                workbook.write(fileOut);
                fileOut.flush();
            } catch (FileNotFoundException e) {
                LOGGER.error("FileNotFoundException");
            }
        } catch (IOException e) {
            LOGGER.error("write Excel to file failed");
        }
        return file;
    }

    /**
     * Parse importFile to List of ImportData.
     *
     * @param template
     *            The template of import File
     * @param locale
     *            The locale information
     * @return Map
     *         Map of Data to import result
     */
    @Override
    public Map<TemplateItem, List<ImportData>> parseFile(Template template, Locale locale) {
        // A null or empty item list gives an empty map. Items whose processor returns null or no
        // rows are left out, so only items with data become keys.
        Map<TemplateItem, List<ImportData>> resultDataMap = new HashMap<>();
        List<TemplateItem> templateItemList = template.getTemplateItemList();
        if (templateItemList == null || templateItemList.isEmpty()) {
            return resultDataMap;
        }

        // One config factory bean is fetched once and shared by every item's parse.
        TemplateConfigFactory templateConfigFactory = (TemplateConfigFactory) SpringUtils.getBean("templateConfigFactory");
        for (TemplateItem templateItem : templateItemList) {
            List<ImportData> dataList = parseSheetData(templateItem, locale, templateConfigFactory);
            if (dataList != null && !dataList.isEmpty()) {
                resultDataMap.put(templateItem, dataList);
            }
        }

        return resultDataMap;
    }

    private List<ImportData> parseSheetData(TemplateItem templateItem, Locale locale,
                                            TemplateConfigFactory templateConfigFactory) {
        // Unlike createWorksheet, no parameter map is set on the processor before parsing.
        DataFileProcessor dataFileProcessor = templateItem.getItemPorcessorInstance();
        dataFileProcessor.setTemplateItem(templateItem);
        dataFileProcessor.setLocale(locale);

        return dataFileProcessor.parseXlsDataFile(workbook, workbookVersion, templateConfigFactory);
    }

    /**
     * Validate the inputFile is legal or not
     *
     * @param template
     *            The template of import File
     * @return Boolean
     *         'true' if current File is legal. 'false' other wise.
     */
    @Override
    public boolean validateFile(Template template) {
        // A missing or empty stored name fails validation; otherwise the stored name must equal
        // the template name exactly, including case.
        String defaultTemplateName = XlsFileUtils.getTemplateName(workbook);
        if (StringUtils.isEmpty(defaultTemplateName)) {
            return false;
        }

        return defaultTemplateName.equals(template.getTemplateName());
    }

    public Workbook getWorkbook() {
        return workbook;
    }

    /**
     * workbookVersion is not updated from the new workbook, so set both when replacing it.
     */
    public void setWorkbook(Workbook workbook) {
        this.workbook = workbook;
    }

    public EnumExportFileType getWorkbookVersion() {
        return workbookVersion;
    }

    public void setWorkbookVersion(EnumExportFileType workbookVersion) {
        this.workbookVersion = workbookVersion;
    }

    public boolean isInitDefaultSheet() {
        return initDefaultSheet;
    }

    /**
     * Set to false before createFile to leave out the hidden parameter sheet.
     */
    public void setInitDefaultSheet(boolean initDefaultSheet) {
        this.initDefaultSheet = initDefaultSheet;
    }

}
