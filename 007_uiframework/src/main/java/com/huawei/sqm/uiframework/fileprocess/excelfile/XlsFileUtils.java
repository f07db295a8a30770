/*
 * Static helpers that read and write spreadsheet content through POI's Workbook, Sheet, Row and
 * Cell types. writeCellValue picks a typed setter for each value and sends leftover text through
 * translate, which wraps symbol-led text in quotes and a tab. readCellData undoes that wrapping
 * through translateImport, so exported text reads back the same. The title, group-title and data
 * style methods all go through getCellStyle, which caches styles by name in a map the caller owns,
 * so decoration is applied only when a style is first created. creatDataNameExpression builds an
 * absolute range reference with getColName, and createDataName registers that range under a "DN_"
 * name. Further helpers place cell comments, size columns, clean sheet names and keep a row
 * counter in a sheet.
 */
package com.huawei.sqm.uiframework.fileprocess.excelfile;

import com.huawei.sqm.SqmException;
import com.huawei.sqm.uiframework.fileprocess.EnumExportFileType;
import com.huawei.sqm.util.SqmDataUtils;
import com.huawei.sqm.util.SqmDateUtils;
import com.huawei.sqm.util.ThrowSqmExceptionUtils;

import java.text.Normalizer;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.NumberToTextConverter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * excel文件处理工具类 <br>
 * 
 */
public final class XlsFileUtils
{
    /**
     * excelSheet页定义名缩写的特殊字符集
     */
    public static final List<String> XLS_FUNCNAME_SPECIAL_SYMBOL = Collections.unmodifiableList(
        Arrays.asList("-", "/", ":", ";", "(", ")", " ", ".", "&", "~", "#", "$", "%", "^", "*", "+", "|", "{", "}",
            "?", "<", ">", "=", "`", "@", "\\"));
    /**
     * The characters Excel forbids in sheet names; processSheetName replaces each with "_".
     */
    private static final String[] XLS_SHEETNAME_SPECIAL_SYMBOL = new String[] {"/", "\\", ":", "?", "*", "[", "]"};
    /**
     * 写入日志实例
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(XlsFileUtils.class);
    /**
     * excel批注默认跨列数
     */
    private static final int COMMON_COL_NUM = 3;
    /**
     * excel批注默认跨行数
     */
    private static final int COMMON_ROW_NUM = 2;
    private static final int SPLIT_NUM = 2;
    /**
     * 中文默认列宽
     */
    private static final int DEFULT_COLUMN_WIDTH_CHINA = 700;
    /**
     * 英文默认列宽
     */
    private static final int DEFULT_COLUMN_WIDTH_ENGLISH = 300;
    /**
     * 默认颜色集合
     */
    private static final short[] DEFAULT_CELLCOLORARY = new short[] {HSSFColor.HSSFColorPredefined.ORANGE.getIndex(),
            HSSFColor.HSSFColorPredefined.GREEN.getIndex(), HSSFColor.HSSFColorPredefined.LIME.getIndex(),
            HSSFColor.HSSFColorPredefined.LIGHT_BLUE.getIndex(), HSSFColor.HSSFColorPredefined.LIGHT_ORANGE.getIndex(),
            HSSFColor.HSSFColorPredefined.SEA_GREEN.getIndex(), HSSFColor.HSSFColorPredefined.CORAL.getIndex(),
            HSSFColor.HSSFColorPredefined.GOLD.getIndex(), HSSFColor.HSSFColorPredefined.TURQUOISE.getIndex(),
            HSSFColor.HSSFColorPredefined.PLUM.getIndex(), HSSFColor.HSSFColorPredefined.ROSE.getIndex(),
            HSSFColor.HSSFColorPredefined.LIGHT_CORNFLOWER_BLUE.getIndex(), HSSFColor.HSSFColorPredefined.TAN.getIndex(),
            HSSFColor.HSSFColorPredefined.AQUA.getIndex()};

    /**
     * 默认构造方法
     */
    private XlsFileUtils()
    {
    }

    /**
     * 本工具类方法用于向Excel引用定义中创建用于定义数据的名称 <br>
     *
     * @param workbook 工作薄
     * @param tmpDataListName 名称的简写
     * @param expression 名称引用的单元格范围表达式
     */
    public static void createDataName(Workbook workbook, String tmpDataListName, String expression)
        throws SqmException
    {
        // An IllegalArgumentException from POI, for an unparsable formula or a rejected name, is
        // logged and passed to ThrowSqmExceptionUtils with code "0000".
        try
        {
            Name dataName = workbook.createName();
            dataName.setRefersToFormula(expression);
            String dataListName = tmpDataListName;
            // Each listed symbol is swapped for its getEncodeStr code, so none remain in the name.
            // For example "a-b c" becomes "a_45b_32c" and is stored as "DN_a_45b_32c".
            for (String symbol : XLS_FUNCNAME_SPECIAL_SYMBOL)
            {
                dataListName = dataListName.replace(symbol, XlsFileUtils.getEncodeStr(symbol));
            }
            dataName.setNameName("DN_" + dataListName);
        }
        catch (IllegalArgumentException e)
        {
            LOGGER.error("createDataName", e);
            ThrowSqmExceptionUtils.throwSqmException("0000", e);
        }
    }

    /**
     * 本工具类方法用于返回excel字符集转码
     *
     * @param symbol 符号
     * @return String
     */
    public static String getEncodeStr(String symbol)
    {
        // Only the first character is encoded, as "_" plus its decimal UTF-16 code: "-" gives
        // "_45" and "\\" gives "_92". An empty string throws StringIndexOutOfBoundsException.
        return "_" + (int)symbol.charAt(0);
    }

    /**
     * 本工具类方法用于生成名称引用的单元格范围表达式 <br>
     *
     * @param sheetName sheet名
     * @param tmpStartRowIndex 名称引用的单元格开始行示
     * @param tmpStartColIndex 名称引用的单元格开始列示
     * @param dataSize 名称应用的引用大小
     * @param isByCol 是否按列存储的数据
     * @return String
     */
    public static String creatDataNameExpression(String sheetName, int tmpStartRowIndex, int tmpStartColIndex,
        int dataSize, boolean isByCol)
    {
        // Takes POI's zero-based row and column and shifts both by one to build A1-style
        // references. Row layout example: row 0, column 2, size 3 gives row 1, columns C to E, and
        // "Sheet1!$C$1:$E$1".
        int startRowIndex = tmpStartRowIndex;
        int startColIndex = tmpStartColIndex;
        // 由于POI中行列从0开始，而Excel中行列从1开始，所以要进行+1调整
        startRowIndex = startRowIndex + 1;
        startColIndex = startColIndex + 1;

        String startColName = getColName(startColIndex);
        String expression;

        // The sheet name is joined without quotes, so it must already be in a form Excel accepts
        // unquoted in a reference.
        expression = sheetName + "!";
        // Column layout keeps the column fixed and runs dataSize rows down. Row layout keeps the
        // row fixed and runs dataSize columns across. The dollar signs make both ends absolute.
        if (isByCol)
        {
            // 列表展示
            // 如：Sheet1!$A$5:$A$12
            expression = expression + "$" + startColName + "$" + startRowIndex + ":$" + startColName + "$"
                + (startRowIndex + dataSize - 1);
        }
        else
        {
            // 行展示
            // 如：Sheet1!$A$5:$D$5
            String endColName = getColName(startColIndex + dataSize - 1);
            expression = expression + "$" + startColName + "$" + startRowIndex + ":$" + endColName + "$"
                + startRowIndex;
        }

        return expression;
    }

    /**
     * 本工具类方法用于获取excel列名 : 1-A ; 2-B ...
     *
     * @param tmpColIndex 列号
     * @return String
     */
    private static String getColName(int tmpColIndex)
    {
        // Converts a 1-based index to letters by repeated division by 26. A zero remainder stands
        // for Z and borrows one from the quotient. Traces: 1 gives A; 26 gives remainder 0, so Z,
        // with the quotient dropping from 1 to 0; 28 gives remainders 2 then 1, "ba", reversed to
        // AB.
        int colIndex = tmpColIndex;
        StringBuffer tmp = new StringBuffer();
        int x = 0;
        do
        {
            int y = colIndex % 26;
            x = colIndex / 26;
            if (y == 0)
            {
                x = x - 1;
                y = 26;
            }
            // Adding 96 maps remainders 1 to 26 onto lowercase 'a' to 'z'. The result is
            // upper-cased at the end.
            tmp.append((char)(y + 96));
            colIndex = x;
        }
        while (x > 0);
        // tmp holds the letters least significant first, so they are copied back to front.
        StringBuffer ret = new StringBuffer();
        for (int i = tmp.length() - 1; i >= 0; i--)
        {
            ret.append(tmp.toString().charAt(i));
        }
        return ret.toString().toUpperCase(Locale.getDefault());
    }

    /**
     * 本工具类方法用于按cell的类别读取值
     *
     * @param cell 单元格
     * @return Object
     */
    public static Object readCellData(Cell cell)
    {
        // Returns null for a null cell and for any type not listed below, such as blank or error
        // cells.
        if (null == cell)
        {
            return null;
        }
        Object data = null;
        switch (cell.getCellType())
        {
            case NUMERIC:
                // Numeric cells with a date format come back as Date. Other numbers come back as
                // text in Excel's display form, so 5.0 reads as "5".
                if (DateUtil.isCellDateFormatted(cell))
                {
                    data = cell.getDateCellValue();
                }
                else
                {
                    data = NumberToTextConverter.toText(cell.getNumericCellValue());
                }
                break;
            case STRING:
                // Strings pass through translateImport, which undoes the quote-and-tab wrapping
                // that writeCellValue adds on export.
                data = XlsFileUtils.translateImport(cell.getStringCellValue());
                break;
            case BOOLEAN:
                data = cell.getBooleanCellValue();
                break;
            case FORMULA:
                // Formula cells yield the formula text, not its evaluated result.
                data = cell.getCellFormula();
                break;
            default:
                data = null;
                break;
        }
        return data;

    }

    /**
     * 将"\t字符串"转换为"字符串"
     *
     * @param tmpValue 值
     * @return String
     */
    private static String translateImport(String tmpValue)
    {
        // Reverses translate's wrapping. A stored value of quote, tab, "-5", quote comes back as
        // "-5", and a doubled inner quote as one.
        String value = tmpValue;
        // Null and empty values are returned unchanged.
        if (StringUtils.isEmpty(value))
        {
            return value;
        }
        // 对单元格做特殊提取
        if (value.startsWith("\"\t"))
        {
            // 去除前面的引号与\t以及末尾的引号，并还原translate加倍的引号
            return value.substring(2, value.length() - 1).replace("\"\"", "\"");
        }
        // Values without the leading quote and tab are returned exactly as read.
        return value;
    }

    /**
     * 本工具类方法用于创建单元格，并设置单元格的值
     *
     * @param dataRow Excel行对象
     * @param colIndex 单元格的列号
     * @param value 单元格值
     * @param style 单元格样式
     * @return Cell Excel列对象
     */
    public static Cell writeCellValue(Row dataRow, int colIndex, Object value, CellStyle style)
    {
        // Reuses the cell at this column or creates it, so writing twice to the same column
        // overwrites the value.
        Cell dataCell = XlsFileUtils.getCell(dataRow, colIndex);
        // 写入单元格颜色、边框样式
        if (style != null)
        {
            // With a null style the cell keeps whatever style it already has.
            dataCell.setCellStyle(style);
        }
        // The type is set to string first; the typed setter chosen below then decides the final
        // cell type.
        dataCell.setCellType(CellType.STRING);
        if (value != null)
        {
            // The checks run in this order, so a value that passes several SqmDataUtils tests
            // takes the first matching branch. Anything unmatched, other than RichTextString, is
            // written as text through translate.
            if (SqmDataUtils.isDouble(value) || SqmDataUtils.isFloat(value))
            {
                dataCell.setCellValue(Double.parseDouble(value.toString()));
            }
            else if (SqmDataUtils.isInteger(value))
            {
                dataCell.setCellValue(Integer.parseInt(value.toString()));
            }
            else if (SqmDataUtils.isLong(value))
            {
                dataCell.setCellValue(Long.parseLong(value.toString()));
            }
            else if (SqmDataUtils.isDate(value))
            {
                // Dates are written as formatted text, not as date values, so readCellData later
                // returns them as strings rather than Date.
                dataCell.setCellValue(SqmDateUtils.format((Date)value, "yyyy-MM-dd HH:mm:ss"));
            }
            else if (SqmDataUtils.isBoolean(value))
            {
                dataCell.setCellValue((Boolean)value);
            }
            else if (value instanceof RichTextString)
            {
                dataCell.setCellValue((RichTextString)value);
            }
            else
            {
                dataCell.setCellValue(XlsFileUtils.translate(String.valueOf(value)));
            }
        }
        else
        {
            // Null becomes an empty string rather than a blank cell.
            dataCell.setCellValue("");
        }

        return dataCell;
    }

    /**
     * (excel处理)对string中"/t的转义"
     *
     * @param tmpValue 值
     * @return String
     */
    public static String translate(String tmpValue)
    {
        // Text is wrapped when it begins with characters that are neither word characters nor in
        // the CJK ideograph range of the regex, such as "=1+1", "-5" or "@x". Text such as "abc"
        // or "5" comes back unchanged.
        String value = tmpValue;
        // 以特殊字符开头的值前面补充\t字符并加引号，避免excel二次导入错误
        if (null == value || StringUtils.isEmpty(value))
        {
            return value;
        }
        String regex = "^[^\\u4e00-\\u9fa5\\w]+";
        Pattern pattern = Pattern.compile(regex);
        // The test runs on the NFKC form, so full-width symbols count as their ASCII forms. The
        // wrapping, though, is applied to the unnormalised value.
        String normalizedValue = Normalizer.normalize(value, Normalizer.Form.NFKC);
        if (pattern.matcher(normalizedValue).find())
        {
            // The result is quote, tab, text, quote, with inner quotes doubled. So -a"b becomes a
            // quote, a tab, -a""b and a closing quote. readCellData strips the outer quotes and
            // the tab on import and undoes the doubling.
            value = "\t" + value;
            StringBuilder sb = new StringBuilder();
            sb.append('"');
            for (int i = 0; i < value.length(); i++)
            {
                char c = value.charAt(i);
                // Doubling each quote lets translateImport restore the text by collapsing the
                // pairs.
                if (c == '"')
                {
                    sb.append('"');
                }
                sb.append(c);
            }
            sb.append('"');
            value = sb.toString();
        }

        return value;
    }

    /**
     * 本工具类方法用于创建单元格批注对象 <br>
     *
     * @param workbook 工作薄
     * @param sheet 工作表
     * @param cellCommentParams excel批注参数实例
     * @return Comment 单元批注格注对象
     */
    public static Comment createCellComment(Workbook workbook, Sheet sheet, CellCommentParams cellCommentParams)
        throws SqmException
    {
        // 判断是否有注释内容为空
        if (null == cellCommentParams || StringUtils.isEmpty(cellCommentParams.getCommentStr()))
        {
            return null;
        }

        // The anchor runs from the cell's column to three columns right, and from its row to two
        // rows down. For row 4, column 1 the box covers columns 1 to 4 and rows 4 to 6.
        Comment comment = null;
        try
        {
            // 用于创建与工作表对象一一对应的的绘图对象
            CreationHelper factory = workbook.getCreationHelper();
            Drawing<?> drawing = sheet.createDrawingPatriarch();
            // 定义单元格位置：列开始 列结束 行开始 行结束注释显示的位置
            ClientAnchor anchor = factory.createClientAnchor();
            // col1 设置成和当前cell一样
            anchor.setCol1(cellCommentParams.getColIndex());
            // col2 是批注框的宽度，比col1多3个列
            anchor.setCol2(cellCommentParams.getColIndex() + COMMON_COL_NUM);
            anchor.setRow1(cellCommentParams.getRowIndex());
            // 批注框的高度，比row1多2行
            anchor.setRow2(cellCommentParams.getRowIndex() + COMMON_ROW_NUM);

            // If the sheet yields no drawing, no comment is made and null is returned.
            if (drawing != null)
            {
                comment = drawing.createCellComment(anchor);
                // 定义批注的文本内容
                RichTextString str = factory.createRichTextString(cellCommentParams.getCommentStr());
                comment.setString(str);

                // 定制单元格批注作者
                if (!StringUtils.isEmpty(cellCommentParams.getAuthor()))
                {
                    comment.setAuthor(cellCommentParams.getAuthor());
                }
            }
        }
        catch (IllegalArgumentException e)
        {
            // The POI error is logged without its stack trace and handed to ThrowSqmExceptionUtils
            // with code "0000".
            LOGGER.info("createCellComment");
            ThrowSqmExceptionUtils.throwSqmException("0000", e);
        }

        return comment;
    }

    /**
     * 本方法返回指定index的颜色<br>
     *
     * @param tmpColorIndex 颜色index号
     * @return 颜色索引
     */
    private static int getColorIndex(int tmpColorIndex)
    {
        // Expects a non-negative index. Indexes past the palette's 14 entries wrap by modulo, so
        // 14 maps back to ORANGE and 15 to GREEN.
        int colorIndex = tmpColorIndex;
        if (colorIndex >= DEFAULT_CELLCOLORARY.length)
        {
            colorIndex = colorIndex % DEFAULT_CELLCOLORARY.length;
        }
        return DEFAULT_CELLCOLORARY[colorIndex];
    }

    /**
     * 本工具类方法用于获取excel文件的标题样式
     *
     * @param workbook 文件工作簿
     * @param tmpStyleName 样式名称
     * @param cellStyleMap cell的样式的Map
     * @return CellStyle
     */
    public static CellStyle getGroupTitleCellStyle(Workbook workbook, String tmpStyleName,
        Map<Object, CellStyle> cellStyleMap)
    {
        String styleName = tmpStyleName;
        if (StringUtils.isEmpty(styleName))
        {
            styleName = "titleStyle";
        }
        // isNew must be decided before getCellStyle runs, because that call inserts the new style
        // into the map.
        boolean isNew = false;
        int colorIndex = 0;
        if (CollectionUtils.isEmpty(cellStyleMap) || !cellStyleMap.containsKey(styleName))
        {
            // The colour comes from the map's size before insertion, so each new style takes the
            // next palette colour. An empty map gives ORANGE, and a map with 3 styles gives
            // LIGHT_BLUE. The count covers every style in the shared map, not only group titles.
            isNew = true;
            // 使用默认颜色集合中的颜色
            colorIndex = CollectionUtils.isEmpty(cellStyleMap) ? XlsFileUtils.getColorIndex(0)
                : XlsFileUtils.getColorIndex(cellStyleMap.entrySet().size());
        }

        // With a null map nothing is cached, so every call builds a fresh ORANGE style.
        CellStyle cellStyle = XlsFileUtils.getCellStyle(workbook, styleName, cellStyleMap);
        if (isNew)
        {
            // 填充前景颜色
            cellStyle.setFillForegroundColor((short)colorIndex);
            // 设置填充模式
            cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);

            // Replaces the plain font from createCellStyle with a 12-point bold one.
            Font font = workbook.createFont();
            font.setFontHeightInPoints((short)12);
            font.setBold(true);
            cellStyle.setFont(font);
        }

        return cellStyle;
    }

    /**
     * 本工具类方法用于获取excel文件的标题样式 <br>
     *
     * @param workbook 工作薄
     * @param cellStyleMap cell的样式的Map
     * @return CellStyle
     */
    public static CellStyle getTitleCellStyle(Workbook workbook, Map<Object, CellStyle> cellStyleMap)
    {
        // Shares the "titleStyle" key with getGroupTitleCellStyle's default, so whichever method
        // creates it first decides its fill and font for both.
        String styleName = "titleStyle";
        boolean isNew = false;
        if (MapUtils.isEmpty(cellStyleMap) || !cellStyleMap.containsKey("titleStyle"))
        {
            isNew = true;
        }
        CellStyle cellStyle = XlsFileUtils.getCellStyle(workbook, "titleStyle", cellStyleMap);
        // 设置自动换行
        cellStyle.setWrapText(true);
        // Fill and font are applied only on creation. The wrap setting above is reapplied on every
        // call, even to a cached style.
        if (isNew)
        {
            // 填充前景颜色
            cellStyle.setFillForegroundColor(HSSFColor.HSSFColorPredefined.AQUA.getIndex());
            // 设置填充模式
            cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            Font font = workbook.createFont();
            font.setColor(HSSFColor.HSSFColorPredefined.BLACK.getIndex());
            font.setFontHeightInPoints((short)12);
            font.setBold(true);
            cellStyle.setFont(font);
        }

        return cellStyle;
    }

    /**
     * 本工具类方法用于获取excel文件内容的样式
     *
     * @param workbook 文件工作簿
     * @param tmpStyleName 样式名称
     * @param dataFormatStr 数据格式化字符串
     * @param cellStyleMap cell的样式的Map
     * @return CellStyle
     */
    public static CellStyle getDataCellStyle(Workbook workbook, String tmpStyleName, String dataFormatStr,
        Map<Object, CellStyle> cellStyleMap)
    {
        String styleName = tmpStyleName;
        if (StringUtils.isEmpty(styleName))
        {
            styleName = "dataStyle";
        }
        boolean isNew = false;
        if (CollectionUtils.isEmpty(cellStyleMap) || !cellStyleMap.containsKey(styleName))
        {
            isNew = true;
        }
        CellStyle cellStyle = XlsFileUtils.getCellStyle(workbook, styleName, cellStyleMap);
        // A format is applied only to a new style, and setDataCellFormat uses it only for the
        // names "percent" and "number". For any other name dataFormatStr is ignored, and a cached
        // style keeps the format it already has.
        if (isNew && dataFormatStr != null)
        {
            setDataCellFormat(workbook, styleName, dataFormatStr, cellStyle);
        }

        return cellStyle;
    }

    /**
     * 设置数据单元格式
     *
     * @param workbook 文件工作簿
     * @param styleName 样式名称
     * @param dataFormatStr 数据格式化
     * @param cellStyle 单元格样式
     */
    private static void setDataCellFormat(Workbook workbook, String styleName, String dataFormatStr,
        CellStyle cellStyle)
    {
        // 设置单元格格式
        if (StringUtils.equals(styleName, "percent") || StringUtils.equals(styleName, "number"))
        {
            // 创建格式化对象
            DataFormat fmt = workbook.createDataFormat();
            // 使用特定格式创建DataFormat
            cellStyle.setDataFormat(fmt.getFormat(dataFormatStr));
        }
    }

    /**
     * 本工具类方法用于获取cell样式
     *
     * @param workbook 文件工作簿
     * @param styleName 样式名称
     * @param cellStyleMap cell的样式的Map
     * @return CellStyle
     */
    private static CellStyle getCellStyle(Workbook workbook, String styleName, Map<Object, CellStyle> cellStyleMap)
    {
        // A cached style is returned untouched, so callers must decorate a style only when it was
        // absent.
        CellStyle cellStyle = MapUtils.isEmpty(cellStyleMap) ? null : cellStyleMap.get(styleName);
        if (cellStyle != null)
        {
            return cellStyle;
        }

        cellStyle = createCellStyle(workbook);

        // A non-null map, even an empty one, stores the new style; a null map means nothing is
        // cached.
        if (cellStyleMap != null)
        {
            cellStyleMap.put(styleName, cellStyle);
        }

        return cellStyle;
    }

    /**
     * 本工具类方法用于创建带细边框、居中对齐的单元格样式
     * 
     * @param workbook 文件工作簿
     * @return CellStyle
     */
    private static CellStyle createCellStyle(Workbook workbook)
    {
        // 获取样式对象
        CellStyle cellStyle = workbook.createCellStyle();
        // 上下左右边框设置为细实线
        cellStyle.setBorderBottom(BorderStyle.THIN);
        cellStyle.setBorderLeft(BorderStyle.THIN);
        cellStyle.setBorderRight(BorderStyle.THIN);
        cellStyle.setBorderTop(BorderStyle.THIN);
        // 设置水平居中
        cellStyle.setAlignment(HorizontalAlignment.CENTER);
        // 设置垂直居中
        cellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
        // Each call adds one new style and one new font to the workbook. The cache in getCellStyle
        // keeps repeated lookups from adding more.
        Font font = workbook.createFont();
        cellStyle.setFont(font);
        return cellStyle;
    }

    /**
     * 本工具类方法用于获取row,若不存在则创建 <br>
     *
     * @param sheet sheet单例对象
     * @param rowIndex excel行索引
     * @return Row
     */
    public static Row getRow(Sheet sheet, int rowIndex)
    {
        // Repeated calls for the same index return the same Row, because one is created only when
        // none exists.
        Row row = sheet.getRow(rowIndex);
        if (row == null)
        {
            row = sheet.createRow(rowIndex);
        }
        return row;
    }

    /**
     * 本工具类方法用于获取cell,若不存在则创建 <br>
     *
     * @param row 行实例
     * @param colIndex excel列索引
     * @return Cell
     */
    public static Cell getCell(Row row, int colIndex)
    {
        Cell cell = row.getCell(colIndex);
        if (cell == null)
        {
            cell = row.createCell(colIndex);
        }
        return cell;
    }

    /**
     * 判断excel版本是否为EnumExportFileType.EXCEL2007或EnumExportFileType.REPORT版本<br>
     *
     * @param workbookVersion 版本号
     * @return boolean true为EXCEL2007或REPORT版本,false反之
     */
    public static boolean isVersion2007(EnumExportFileType workbookVersion)
    {
        // Null and every other file type give false.
        boolean isV2007 = EnumExportFileType.EXCEL2007.equals(workbookVersion);

        if (isV2007)
        {
            return true;
        }
        return EnumExportFileType.REPORT.equals(workbookVersion);
    }

    /**
     * 判断excel版本是否为EnumExportFileType.REPORT版本<br>
     * 
     * @param workbookVersion 版本号
     * @return boolean true为REPORT版本,false反之
     */
    public static boolean isVersionReport(EnumExportFileType workbookVersion)
    {
        return EnumExportFileType.REPORT.equals(workbookVersion);
    }

    /**
     * 本工具类方法用于根据数据字符串的长度和Locale语言计算excel列宽
     * 
     * @param title 标题
     * @param locale 当前语言环境
     * @return int 字段宽度
     */
    public static int calcTitleWidth(String title, Locale locale)
    {
        // 读取最大的单元格字符串长度
        int length = findMaxLength(title);
        // 根据中英文计算单元格的宽度
        if (Locale.CHINA.equals(locale))
        {
            // Only Locale.CHINA (zh_CN) gets 700 per character; other locales, including other
            // Chinese ones, get 300. For "Name\nID" the longest line is 4, so the width is 1200
            // outside CHINA.
            return DEFULT_COLUMN_WIDTH_CHINA * length;
        }

        return DEFULT_COLUMN_WIDTH_ENGLISH * length;
    }

    /**
     * 获取最大的单元格字符串长度
     *
     * @param title 标题
     * @return int
     */
    public static int findMaxLength(String title)
    {
        // The title must not be null. Without newlines the whole length counts; otherwise the
        // longest line between newlines does.
        int length = title.length();
        if (!title.contains("\n"))
        {
            return length;
        }

        int len = "\n".length();
        int maxLength = 0;
        int lastIndex = 0;
        int index = 0;
        // Trace for "ab\ncde\nf": the newline at 2 gives a line of 2, the newline at 6 gives 3,
        // and the tail after index 7 gives 2, so the result is 3.
        while ((index = title.indexOf('\n', index)) != -1)
        {
            index += len;
            maxLength = Math.max(maxLength, index - lastIndex - len);
            lastIndex = index;
        }

        // The text after the last newline is measured here, because the loop measures only
        // segments that end in a newline.
        return Math.max(maxLength, title.length() - lastIndex);
    }

    /**
     * sheet名称处理方法，因为excel对sheet的名称有着特殊字符的限制。
     *
     * @param tmpSheetName sheet页名称
     * @return String 处理后的sheet
     */
    public static String processSheetName(String tmpSheetName)
    {
        // Only these seven characters are replaced, so "Q1/Q2" becomes "Q1_Q2". The name's length
        // is left as is.
        String sheetName = tmpSheetName;
        for (String symbol : XLS_SHEETNAME_SPECIAL_SYMBOL)
        {
            sheetName = sheetName.replace(symbol, "_");
        }

        return sheetName;
    }

    /**
     * 获取临时sheet中记录的行起始数，加1后写回 <br>
     *
     * @param sheet 工作表
     * @return int
     */
    public static int getStartRowNum(Sheet sheet)
    {
        // Uses cell B1 (row 0, column 1) as a counter, so row 0 must exist. An empty value counts
        // as 0, so the first call returns 1. Each call stores its new value, so successive calls
        // return 1, 2, 3.
        Row row = sheet.getRow(0);
        Cell dataCell = row.getCell(1);
        String cellData = "";
        if (dataCell != null)
        {
            cellData = String.valueOf(XlsFileUtils.readCellData(dataCell));
        }
        int startRowNum = StringUtils.isEmpty(cellData) ? 0 : Integer.parseInt(cellData);
        startRowNum = startRowNum + 1;
        XlsFileUtils.writeCellValue(row, 1, String.valueOf(startRowNum), null);
        return startRowNum;
    }

    /**
     * 读取工作表defaultParameter中D1单元格的模板名称<br>
     *
     * @param workbook 工作簿
     * @return String
     */
    public static String getTemplateName(Workbook workbook)
    {
        // Returns "" when the defaultParameter sheet, its first row or cell D1 (column index 3) is
        // missing. Otherwise it returns the cell's readCellData value as a string.
        Sheet sheet = workbook.getSheet("defaultParameter");
        if (sheet == null)
        {
            return "";
        }
        Row row = sheet.getRow(0);
        if (row == null)
        {
            return "";
        }
        Cell dataCell = row.getCell(3);
        if (dataCell == null)
        {
            return "";
        }
        else
        {
            return String.valueOf(XlsFileUtils.readCellData(dataCell));
        }
    }
}
