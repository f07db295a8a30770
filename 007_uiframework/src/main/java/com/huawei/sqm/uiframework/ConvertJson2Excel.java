/*
 * Rebuilds Excel workbooks from JSON files found under a directory tree. executeConverting
 * collects every regular file below the given path, deletes those not ending in .json, then hands
 * each remaining path to convert. convert has revertFromJSON build an XSSFWorkbook, writes it
 * beside the source as .xlsx only when it has at least one sheet, and always closes it.
 * revertFromJSON reads the file through fromFile into a map from key to ItemModel list and walks
 * the keys in iteration order, so a mergeRegion_ key must create a sheet before a sheetName key
 * can fill it.
 */
package com.huawei.sqm.uiframework;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.sqm.uiframework.entity.ItemModel;
import com.utraffic.cbb.common.util.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ConvertJson2Excel {

    private ConvertJson2Excel() {
    }
    private static final Logger LOGGER = LoggerFactory.getLogger(ConvertJson2Excel.class);

    /**
     * Shared by every fromFile call; fromFile reconfigures it on each call before reading.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static void executeConverting(String outputPath) {
        List<String> allInputFiles = new ArrayList<>();
        File fileOutPutTmp = new File(outputPath);
        scanAllExcelFiles(fileOutPutTmp, allInputFiles);

        // Removing an element shifts the rest left, so i-- makes the next pass look at the element
        // that moved into slot i; e.g. [a.txt, b.json] removes a.txt at i=0 and then checks b.json
        // at i=0 again.
        for( int i=0;i<allInputFiles.size();i++){
            File f =new File(allInputFiles.get(i));
            if(!f.getName().endsWith(".json"))
            {
                allInputFiles.remove(i);
                i--;
                // Non-JSON files are deleted from disk, not just skipped; a failed delete is only
                // logged, and the file is still left out of conversion.
                boolean isDelete = f.delete();
                if(!isDelete)
                {
                    LOGGER.warn("file {} delete failed ",f.getName());
                }
            }
        }

        allInputFiles.stream().forEach(ConvertJson2Excel::convert);
    }

    /**
     * Depth-first walk that adds the canonical path of every non-directory file to results; a path
     * that cannot be made canonical is logged and skipped, and a start that listFiles cannot read
     * yields nothing because it returns null.
     */
    private static void scanAllExcelFiles(File file, List<String> results) {
        File[] files = file.listFiles();

        if (files == null) {
            return;
        }

        for (File f : files) {
            if (f.isDirectory()) {
                scanAllExcelFiles(f, results);
            } else {
                try {
                    results.add(f.getCanonicalPath());
                } catch (IOException e) {
                    LOGGER.error("get path failed");
                }
            }
        }
    }

    private static void convert(String fileName) {
        File srcFile = new File(fileName);
        XSSFWorkbook wb = revertFromJSON(srcFile);
        // A workbook with no sheets, e.g. from a file that failed to parse or had no mergeRegion_
        // key, produces no output file.
        if (wb.getNumberOfSheets() > 0) {
            writeToExcel(wb, srcFile);
        }
        try {
            wb.close();
        } catch (IOException e) {
            LOGGER.error("wb close failed!");
        }
    }
    private static XSSFWorkbook revertFromJSON(File srcFile) {
        XSSFWorkbook wb = new XSSFWorkbook();

        // sheet and createNewRow carry across loop iterations: sheetName entries write into the
        // last sheet created and may continue the row left by the previous entry.
        XSSFSheet sheet = null;
        Row createNewRow = null;
        int sheetIndex = 0;
        try {
            Map<String, List<ItemModel>> map = fromFile(srcFile,
                    JsonUtil.constructJavaType(
                            JsonUtil.constructJavaTypeCannoical("{0}<{1},{2}<{3}>>",
                                    new Class[]{Map.class, String.class, List.class, ItemModel.class})
                    ));
            for (Map.Entry<String, List<ItemModel>> entry: map.entrySet()) {
                List<ItemModel> itemModels = entry.getValue();

                // The text after the first underscore becomes the sheet name, e.g.
                // mergeRegion_Summary yields Summary; the merged ranges listed under the key are
                // added to the new sheet.
                if (entry.getKey().contains("mergeRegion_")) {
                    String str = entry.getKey();
                    int index = str.indexOf('_');
                    String sheetName = str.substring(index + 1);

                    sheet = wb.createSheet();
                    wb.setSheetName(sheetIndex, sheetName);
                    sheetIndex++;

                    for (ItemModel itemModel : itemModels) {
                        CellRangeAddress cra = new CellRangeAddress(itemModel.getMergeFirstRow(),
                                itemModel.getMergeLastRow(), itemModel.getMergeFirstColumn(), itemModel.getMergeLastColumn());
                        sheet.addMergedRegion(cra);
                    }
                }
                else if (entry.getKey().contains("hiddenSheet")) {
                    // Only the first item is read, for the index of the sheet to hide, so the list
                    // must not be empty and the index must refer to a sheet already created.
                    int hideSheetIndex = itemModels.get(0).getBelongSheetIndex();
                    wb.setSheetHidden(hideSheetIndex, true);
                }
                else if (entry.getKey().contains("sheetName")) {
                    // Until a mergeRegion_ key has created a sheet, sheet is null and
                    // fillSheetContent writes no cells.
                    createNewRow = fillSheetContent(wb, sheet, createNewRow, itemModels);
                }
            }
        } catch (IllegalArgumentException e) {
            LOGGER.error("revertFromJSON exception");
        }

        return wb;
    }

    /**
     * Items are expected in row order: a new row is created only when an item's x exceeds the
     * largest x seen in this call, so items with x 0, 0, 1 give two cells in row 0 and one in row
     * 1, while a smaller x after a larger one lands in the current row. One wrapping, vertically
     * centred style is created per call and shared by all its cells.
     */
    private static Row fillSheetContent(XSSFWorkbook wb, Sheet sheet, Row newRow, List<ItemModel> itemModels) {
        int sheetBegin = Integer.MIN_VALUE;
        Row createNewRow = newRow;
        CellStyle cellStyle = wb.createCellStyle();
        cellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
        cellStyle.setWrapText(true);
        for (ItemModel itemModel : itemModels) {
            int rowIndex = itemModel.getX();
            int columnIndex = itemModel.getY();

            if (sheetBegin < rowIndex) {
                if (sheet != null) {
                    createNewRow = sheet.createRow(rowIndex);
                }
                sheetBegin = rowIndex;
            }

            Cell createNewCell = null;
            if (createNewRow != null) {
                createNewCell = createNewRow.createCell(columnIndex);
            }

            if (createNewCell != null) {
                createNewCell.setCellValue(itemModel.getContent());
            }

            if (createNewCell != null) {
                createNewCell.setCellStyle(cellStyle);
            }

            final int width = itemModel.getWidth();
            final int height = itemModel.getHeight();

            // Column width only grows, ending at the widest width requested for that column.
            if (sheet != null && sheet.getColumnWidth(columnIndex) < width) {
                sheet.setColumnWidth(columnIndex, width);
            }

            // Row height is compared in POI's internal unit of a twentieth of a point and set in
            // points, so a height of 400 gives 20.0 points.
            final double SCALE = 20.0;
            if (createNewRow != null && createNewRow.getHeight() < height) {
                createNewRow.setHeightInPoints((float)(height / SCALE));
            }
        }

        return createNewRow;
    }

    private static void writeToExcel(XSSFWorkbook workbook, File srcFile) {
        String destFile = "";
        try {
            // Only a trailing .json is swapped, e.g. /data/a.json becomes /data/a.xlsx.
            destFile = srcFile.getCanonicalPath().replaceAll("\\.json$", ".xlsx");
        } catch (IOException e) {
            LOGGER.error("get path failed");
        }

        File file = new File(destFile);
        // An existing target is never overwritten; the workbook is then just closed by convert.
        if (file.exists()) {
            return;
        }

        try (OutputStream fos = Files.newOutputStream(Paths.get(destFile))) {
            workbook.write(fos);
            fos.flush();
        } catch (IOException e) {
            LOGGER.error("write xls file error");
        }
    }

    /**
     * Enables comments in JSON and ignores unknown properties on the shared mapper, then reads the
     * file as the given type; any IOException becomes an IllegalArgumentException naming the
     * expected type.
     */
    public static <T> T fromFile(File file, final JavaType javaType) {
        try {
            MAPPER.configure(JsonParser.Feature.ALLOW_COMMENTS, true);
            return MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(file,
                    javaType);
        } catch (IOException e) {
            throw new IllegalArgumentException(
                    "Parser json to object error, expect type = " + javaType.getTypeName());
        }
    }
}
