/*
 * Exercises ConvertJson2Excel on a folder of JSON files, XlsFileUtils on a single sheet, and
 * ValidateUtil on name patterns, inventory lookups and a JavaScript check, working in a temporary
 * folder.
 */
package com.huawei.sqm.uiframework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.sqm.SqmException;
import com.huawei.sqm.uiframework.fileprocess.excelfile.XlsFileUtils;
import com.huawei.sqm.uiframework.validate.ValidateUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * JSON to Excel, the cells and sheet names that export writes, and input validation.
 */
class ConvertAndValidateTest {
    @TempDir
    Path dir;

    @Test
    void convertsJsonToWorkbook() throws Exception {
        // A non-JSON file placed in the folder beforehand is gone after conversion, so
        // executeConverting deletes it.
        Files.write(dir.resolve("stale.txt"), new byte[] {1});
        // Each key joins a prefix to a sheet name: mergeRegion_Q1 lists merge areas and
        // sheetName_Q1 lists cells, and both end up on the sheet named Q1.
        Files.write(dir.resolve("report.json"), ("{\"mergeRegion_Q1\": [{\"mergeFirstRow\": 0, \"mergeLastRow\": 0,"
            + " \"mergeFirstColumn\": 0, \"mergeLastColumn\": 1}],"
            + " \"sheetName_Q1\": [{\"x\": 0, \"y\": 0, \"content\": \"Title\", \"width\": 5000, \"height\": 600},"
            + " {\"x\": 1, \"y\": 1, \"content\": \"42\"}]}").getBytes(StandardCharsets.UTF_8));

        ConvertJson2Excel.executeConverting(dir.toString());

        assertFalse(new File(dir.toFile(), "stale.txt").exists());
        try (Workbook wb = WorkbookFactory.create(dir.resolve("report.xlsx").toFile())) {
            Sheet sheet = wb.getSheet("Q1");
            // Merge rows 0 to 0 and columns 0 to 1 become A1:B1.
            assertEquals("A1:B1", sheet.getMergedRegion(0).formatAsString());
            assertEquals("Title", sheet.getRow(0).getCell(0).getStringCellValue());
            assertEquals("42", sheet.getRow(1).getCell(1).getStringCellValue());
            // width 5000 is set on column 0 unchanged, and height 600 twips reads back as 30
            // points (600 / 20).
            assertEquals(5000, sheet.getColumnWidth(0));
            assertEquals(30f, sheet.getRow(0).getHeightInPoints());
        }
    }

    @Test
    void exportedCellsReadBackAndSheetNamesAreAllowed() throws Exception {
        try (Workbook wb = new XSSFWorkbook()) {
            // processSheetName turns the colon, slash, brackets and question mark into underscores
            // and keeps the spaces.
            Sheet sheet = wb.createSheet(XlsFileUtils.processSheetName("Tests: A/B [1]?"));
            assertEquals("Tests_ A_B _1__", sheet.getSheetName());
            // A value that starts with a minus sign and holds a quote is written and read back
            // unchanged.
            Cell cell = XlsFileUtils.writeCellValue(sheet.createRow(0), 0, "-a\"b", null);
            assertEquals("-a\"b", XlsFileUtils.readCellData(cell));
        }
    }

    @Test
    void validatesValues() throws Exception {
        // Letters, digits, hyphens and slashes pass the name pattern; a semicolon fails it.
        assertTrue("NE-1/0/1".matches(ValidateUtil.VALIDATION_DATA_NAME_PATTERN));
        assertFalse("NE;1".matches(ValidateUtil.VALIDATION_DATA_NAME_PATTERN));
        List<Map<String, Object>> inventory = Collections.singletonList(Collections.singletonMap("devName", "NE-1"));
        // matchInv returns quietly when some inventory row's devName equals the value, and throws
        // SqmException when none does.
        ValidateUtil.matchInv("NE-1", inventory, "devName");
        assertThrows(SqmException.class, () -> ValidateUtil.matchInv("NE-2", inventory, "devName"));

        Path js = dir.resolve("check.js");
        Files.write(js, "function check(o) { return o.devName == 'NE-1' ? null : 'unknown ' + o.devName; }"
            .getBytes(StandardCharsets.UTF_8));
        // The named script function gets the map; a null return passes, and any text it returns
        // becomes the SqmException message.
        ValidateUtil.validateUseJs(js.toString(), "check", inventory.get(0));
        SqmException e = assertThrows(SqmException.class,
            () -> ValidateUtil.validateUseJs(js.toString(), "check", Collections.singletonMap("devName", "NE-2")));
        assertEquals("unknown NE-2", e.getMessage());
    }
}
