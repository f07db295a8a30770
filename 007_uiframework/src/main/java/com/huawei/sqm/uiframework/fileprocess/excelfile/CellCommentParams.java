/*
 * Immutable holder for one cell comment's row and column, text and author.
 * XlsFileUtils.createCellComment reads it to place the comment box and fill it.
 */
package com.huawei.sqm.uiframework.fileprocess.excelfile;

/**
 * excel批注参数类 <br>
 *
 */
public class CellCommentParams
{
    // 单元格行号
    private final int rowIndex;
    // 单元格列号
    private final int colIndex;
    // 单元格批注内容
    private final String commentStr;
    // 单元格批注作者
    private final String author;

    /**
     * Stores values as given, without checks. A null or empty commentStr makes createCellComment
     * return null rather than fail.
     */
    public CellCommentParams(int rowIndex, int colIndex, String commentStr,
        String author)
    {
        super();
        this.rowIndex = rowIndex;
        this.colIndex = colIndex;
        this.commentStr = commentStr;
        this.author = author;
    }

    /**
     * @return rowIndex
     */
    public int getRowIndex()
    {
        return rowIndex;
    }

    /**
     * @return colIndex
     */
    public int getColIndex()
    {
        return colIndex;
    }

    /**
     * @return commentStr
     */
    public String getCommentStr()
    {
        return commentStr;
    }

    /**
     * @return author
     */
    public String getAuthor()
    {
        return author;
    }
}
