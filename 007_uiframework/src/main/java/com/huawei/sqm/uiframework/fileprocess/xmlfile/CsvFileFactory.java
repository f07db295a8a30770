/*
 * Exports and imports the first template item of a template as CSV. createFile writes a file that
 * holds only the localized title row. parseFile reads data lines from the reader made by the
 * stream constructor or by setInputStreamReader, so that reader must be set before parsing, and
 * parsing reads it to the end. Both methods take their columns from the same titles() flattening,
 * so the cell at position c on import maps to the title exported at position c.
 */
package com.huawei.sqm.uiframework.fileprocess.xmlfile;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.sqm.uiframework.SqmFileUtils;
import com.huawei.sqm.uiframework.fileprocess.FileFactory;
import com.huawei.sqm.uiframework.fileprocess.FileProcessUtils;
import com.huawei.sqm.uiframework.fileprocess.ImportData;
import com.huawei.sqm.uiframework.fileprocess.Template;
import com.huawei.sqm.uiframework.fileprocess.TemplateItem;
import com.huawei.sqm.uiframework.fileprocess.TemplateTitle;
import com.huawei.sqm.uiframework.fileprocess.TemplateTitleGroup;
import com.huawei.sqm.uiframework.fileprocess.xmlfile.template.TemplateConfigFactory;
import com.huawei.sqm.util.SpringUtils;
import com.huawei.sqm.util.SqmDataUtils;
import com.huawei.sqm.util.ThrowSqmExceptionUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * CSV格式文件处理工厂
 * <p>
 * One CSV file holds the first template item: a title row, then one line per data row, cells separated by
 * commas (no quoting), in GBK.
 */
public class CsvFileFactory extends FileFactory {
    private static final Logger LOGGER = LoggerFactory.getLogger(CsvFileFactory.class);

    /**
     * The same charset is used for writing and for reading, so an exported file decodes the same
     * way when it is imported again.
     */
    private static final String CHARSET_GBK = "GBK";

    /**
     * Stays null after the no-argument constructor until setInputStreamReader is called. Because
     * parseFile reads it to the end, a second parse of the same reader finds no lines.
     */
    private InputStreamReader inputStreamReader;

    public CsvFileFactory(){

    }

    public CsvFileFactory(InputStream inputStream){
        inputStreamReader = new InputStreamReader(inputStream, Charset.forName(CHARSET_GBK));
    }

    /**
     * Writes "<fileName>.csv" with the localized title row into the template's export directory.
     */
    @Override
    public List<File> createFile(Template template, String fileName, Locale locale, Map<String, Object> paraMap) {
        // Titles A, B and C give the row "A,B,C", and a CRLF line ending is added when the file is
        // written.
        String titleRow = titles(template.getTemplateItemList().get(0).getTitleGroupList())
            .map(title -> FileProcessUtils.createTitleValue(title, locale)).collect(Collectors.joining(","));
        try {
            File file = SqmFileUtils.createFile(DefaultEnvUtil.getAppTmpDir() + template.getSaveExportFilePath(),
                fileName + ".csv");
            FileUtils.writeStringToFile(file, titleRow + "\r\n", CHARSET_GBK);
            return Collections.singletonList(file);
        } catch (IOException e) {
            LOGGER.error("create csv file failed", e);
            // When the file cannot be created or written, callers get null rather than an empty
            // list.
            return null;
        }
    }

    /**
     * Reads the lines after the title row as rows of the first template item (1-based line numbers); an empty
     * cell takes the title's default, list texts are turned back into their stored values.
     */
    @Override
    public Map<TemplateItem, List<ImportData>> parseFile(Template template, Locale locale) {
        TemplateItem item = template.getTemplateItemList().get(0);
        List<TemplateTitle> titles = titles(item.getTitleGroupList()).collect(Collectors.toList());
        TemplateConfigFactory configFactory = SpringUtils.getBean("templateConfigFactory");
        // All lines are loaded at once. Index 0 is the title row, which the loop below skips.
        List<String> lines = new BufferedReader(inputStreamReader).lines().collect(Collectors.toList());
        List<ImportData> rows = new ArrayList<>();
        try {
            for (int i = 1; i < lines.size(); i++) {
                // Blank lines are skipped but still counted by i, so row numbers keep matching the
                // physical lines of the file.
                if (lines.get(i).isEmpty()) {
                    continue;
                }
                // A limit of -1 keeps trailing empty cells. For example, "a,," splits into
                // ["a","",""], so the second and third columns take their defaults instead of
                // being dropped.
                String[] cells = lines.get(i).split(",", -1);
                ImportData row = new ImportData();
                row.setTemplateItemName(item.getItemMsgValue(locale));
                // i is a 0-based line index. The first data line (i = 1) becomes row 2, the same
                // number a spreadsheet viewer shows.
                row.setRowNum(i + 1);
                row.setDataMap(new HashMap<>());
                row.setDataObj(item.getItemClassInstance());
                // Cells beyond the title count are ignored. When a line has fewer cells than
                // titles, the missing titles get no dataMap entry and their object properties are
                // left as the new instance has them.
                for (int c = 0; c < titles.size() && c < cells.length; c++) {
                    TemplateTitle title = titles.get(c);
                    Object value = cells[c].isEmpty() ? title.getDefaultValue()
                        : title.getRealDataValue(cells[c], locale, configFactory);
                    row.getDataMap().put(title.getTitleName(), value);
                    // Each value is both stored in dataMap under the title name and set on the
                    // data object's property of the same name.
                    SqmDataUtils.setPropertyValue(title.getTitleName(), row.getDataObj(), value);
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException | ParseException e) {
            // Reflection errors from creating or filling the object, and parse errors from
            // converting a cell, are passed with a message to throwSqmException.
            ThrowSqmExceptionUtils.throwSqmException("parse csv file failed", e);
        }
        // The result always has the first item as its only key, even when every line was blank; in
        // that case the value is an empty list.
        return Collections.singletonMap(item, rows);
    }

    /**
     * Leaf titles in column order; a group with sub-groups gives only its sub-groups' titles.
     */
    private static Stream<TemplateTitle> titles(List<TemplateTitleGroup> groups) {
        // For example, a group G1 with sub-groups S1 (titles a, b) and S2 (title c), followed by a
        // plain group G2 (title d), yields a, b, c, d.
        return groups.stream().flatMap(group -> group.isHaveSubGroup() ? titles(group.getSubGroupList())
            : group.getTitleList().stream());
    }

    public InputStreamReader getInputStreamReader() {
        return inputStreamReader;
    }

    public void setInputStreamReader(InputStreamReader fileReader) {
        this.inputStreamReader = fileReader;
    }
}
