package com.huawei.sqm.common;

import com.huawei.sqm.common.dao.EnumSortType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

public class Page
{
    public static final int ZERO_COUNT = 0;

    public static final String PAGE_STRING = "page";

    public static final int TEN = 10;

    public static final int FIRST_PAGE_INDEX = 1;

    private static final int THREE = 3;

    @Min(value = 1, message = "curPageIndex invalid.")
    private int curPageIndex = Page.FIRST_PAGE_INDEX;

    @Max(value = 1000, message = "recNumPerPage invalid.")
    private int recNumPerPage = Page.TEN;

    /**
     * 总记录数.
     */
    private long recordSum;

    /**
     * 偏移量
     */
    private int offset;

    /**
     * 总页数
     */
    private int pageNum;

    /**
     * 主排序字段
     */
    private String sort = "id";

    private EnumSortType order = EnumSortType.DESC;

    /**
     * 次排序字段
     */
    private String sort2;

    private EnumSortType order2 = EnumSortType.DESC;

    private Map<String, String> qryParaMap = new HashMap<String, String>();

    /**
     * 当前页视图对象列表
     */
    private List<?> curPageViewList = new ArrayList<Object>();

    /**
     * 无参默认构造函数.
     */
    public Page()
    {
    }

    /**
     * 构造函数，根据具体的页数和每页的数目创建分页对象.
     *
     * @param curPageIndex curPageIndex
     * @param recNumPerPage recNumPerPage
     */
    public Page(final int curPageIndex, final int recNumPerPage)
    {
        this.curPageIndex = curPageIndex;
        this.recNumPerPage = recNumPerPage;
        this.offset = (curPageIndex - 1) * recNumPerPage + 0;
    }

    /**
     * 分页的偏移量计算.
     */
    public void computeOffset()
    {
        this.curPageIndex = (this.curPageIndex == ZERO_COUNT) ? Page.FIRST_PAGE_INDEX : this.curPageIndex;
        this.offset = (curPageIndex - 1) * recNumPerPage + ZERO_COUNT;
    }

    public Collection<String> getResIdList()
    {
        return null;
    }

    /**
     * 设置每页记录数
     * @param recNumPerPage recNumPerPage;
     */
    public void setRecNumPerPage(int recNumPerPage) 
    {
        this.recNumPerPage = recNumPerPage;

        this.pageNum = (int) Math.ceil((double) recordSum / (double) recNumPerPage);

    }

    /**
     * 设置总记录数
     * @param recordSum recordSum
     */
    public void setRecordSum(long recordSum) 
    {
        this.recordSum = recordSum;

        this.pageNum = (int) (Math.ceil((double) this.recordSum / (double) recNumPerPage));

    }

    /**
     * 主排序方向
     * @return String
     */
    public String getOrder()
    {
        return order.toString();
    }

    /**
     * 设置主排序方向
     * @param order order
     */
    public void setOrder(String order)
    {
        this.order = EnumSortType.ASC.toString().equalsIgnoreCase(order) ?
                EnumSortType.ASC : EnumSortType.DESC;
    }

    /**
     * 次排序字段对应方法
     * @return String
     */
    public String getOrder2()
    {
        return order2.toString();
    }

    /**
     * 对应的Setter方法
     * @param orderStr orderStr
     */
    public void setOrder2(String orderStr)
    {
        this.order2 = EnumSortType.ASC.toString().equalsIgnoreCase(orderStr) ?
                EnumSortType.ASC : EnumSortType.DESC;
    }

    /**
     * recpage is not exist.
     *
     */
    public void revisePage()
    {
        if (curPageIndex > pageNum)
        {
            curPageIndex = pageNum;

            if (curPageIndex > ZERO_COUNT)
            {
                offset = (curPageIndex - 1) * recNumPerPage + ZERO_COUNT;
            }

        }

    }

    /**
     * create json page.
     */
    public void createJsonPage()
    {
        this.recNumPerPage = THREE;
    }

    /**
     * 获取当前页索引
     * @return 当前页索引
     */
    public int getCurPageIndex() {

        return curPageIndex;
    }

    /**
     * 设置当前页索引
     * @param curPageIndex 当前页索引
     */
    public void setCurPageIndex(int curPageIndex) {

        this.curPageIndex = curPageIndex;
    }

    /**
     * 获取每页记录数
     * @return 每页记录数
     */
    public int getRecNumPerPage() {

        return recNumPerPage;
    }

    /**
     * 获取总记录数
     * @return 总记录数
     */
    public long getRecordSum() {

        return recordSum;
    }

    /**
     * @return the offset
     */
    public int getOffset()
    {
        return offset;
    }

    /**
     * @param offset the offset to set
     */
    public void setOffset(final int offset)
    {
        this.offset = offset;
    }

    /**
     * @return the pageNum
     */
    public int getPageNum()
    {
        return pageNum;
    }

    /**
     * @param pageNum the pageNum to set
     */
    public void setPageNum(final int pageNum)
    {
        this.pageNum = pageNum;
    }

    /**
     * @return the sort
     */
    public String getSort()
    {
        return sort;
    }

    /**
     * @param sort the sort to set
     */
    public void setSort(final String sort)
    {
        this.sort = sort;
    }

    /**
     * @return the sort2
     */
    public String getSort2()
    {
        return sort2;
    }

    /**
     * @param sort2 the sort2 to set
     */
    public void setSort2(final String sort2)
    {
        this.sort2 = sort2;
    }


    /**
     * @return the qryParaMap
     */
    public Map<String, String> getQryParaMap()
    {
        return qryParaMap;
    }

    /**
     * @param setMap the qryParaMap to set
     */
    public void setQryParaMap(Map<String, String> setMap)
    {
        this.qryParaMap = setMap;
    }

    /**
     * @return the curPageViewList
     */
    public List<?> getCurPageViewList()
    {
        return curPageViewList;
    }

    /**
     * @param curPageViewList the curPageViewList to set
     */
    public void setCurPageViewList(List<?> curPageViewList)
    {
        this.curPageViewList = curPageViewList;
    }

}
