/*
 * Acts as the base class for file processors and as the static selector that picks one. For
 * export, an EnumExportFileType maps to a CsvFileFactory or to an XlsFileFactory configured with a
 * path, a name and an optional row limit. For import, the type and an input stream pick the
 * reader. The base instance methods are defaults that concrete factories are expected to override:
 * createFile and parseFile return null, and validateFile returns true.
 */
package com.huawei.sqm.uiframework.fileprocess;

import com.huawei.sqm.uiframework.fileprocess.xmlfile.CsvFileFactory;
import com.huawei.sqm.uiframework.fileprocess.xmlfile.XlsFileFactory;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 文件处理工厂类
 */
public class FileFactory {

    public static final int ROW_ACCESS_NUMBER = 100;

    public static FileFactory getFileFactory(EnumExportFileType fileType, String filePath, String fileName) {
        // The three-argument form fixes maxRowSize at 100.
        return getFileFactory(fileType, filePath, fileName, 100);
    }
    public static FileFactory getFileFactory(EnumExportFileType fileType, String filePath, String fileName, int maxRowSize) {
        //1.fileType为空或不是期望类型返回默认2003 (XlsFileFactory)
        if (fileType == null) return new XlsFileFactory(filePath, fileName, EnumExportFileType.EXCEL2003);
        FileFactory fileFactory;
        //2.获取文件处理工厂
        switch (fileType) {
            case CSV:
                fileFactory = new CsvFileFactory();
                break;
            // SXSSF and REPORT are the only types whose factory receives maxRowSize.
            case SXSSF:
            case REPORT:
                fileFactory = new XlsFileFactory(filePath, fileName, fileType, maxRowSize);
                break;
            case EXCEL2003:
            case EXCEL2007:
                fileFactory = new XlsFileFactory(filePath, fileName, fileType);
                break;
            default:
                fileFactory = new XlsFileFactory(filePath, fileName, EnumExportFileType.EXCEL2003);
                break;
        }
        return fileFactory;
    }

    public static FileFactory getFileFactory(EnumExportFileType fileType, InputStream inputStream) {
        FileFactory fileFactory;

        //获取文件处理工厂
        switch (fileType) {
            case CSV:
                fileFactory = new CsvFileFactory(inputStream);
                break;
            case EXCEL2003:
            case EXCEL2007:
                fileFactory = new XlsFileFactory(inputStream);
                break;
            // Every type other than CSV, including SXSSF and REPORT, is read by XlsFileFactory.
            default:
                fileFactory = new XlsFileFactory(inputStream);
                break;
        }
        return fileFactory;
    }

    /**
     * <pre> 创建指定级别的文件</pre>
     * @param template   模板信息
     * @param fileName   文件名
     * @param locale     国际化
     * @param paraMap    参数
     * @return 文件列表
     */
    public List<File> createFile(Template template, String fileName, Locale locale, Map<String, Object> paraMap) {
        // The base class creates no files; callers get null unless a subclass overrides this.
        return null;
    }


    public boolean validateFile(Template template) {
        return true;
    }

    /**
     * <pre> 解析指定级别的文件</pre>
     * @param template 模板信息
     * @param locale   国际化
     * @return 文件列表
     */
    public Map<TemplateItem, List<ImportData>> parseFile(Template template, Locale locale) {
        return null;
    }
}
