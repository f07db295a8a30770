/*
 * Builds a Page from an HTTP request's query parameters. The page index and page size are parsed
 * with fallbacks and clamped. Up to two sort/order pairs are copied when non-empty, and every
 * parameter whose name starts with "search." becomes a query criterion. getPage runs these steps
 * in order and calls computeOffset last. Operator turns a named parameter into an SQL comparison
 * fragment.
 */
package com.huawei.sqm.util;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.sqm.common.Page;

import java.text.Normalizer;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * queryutils.
 *
 */
public final class QueryUtils {

    private QueryUtils() {

    }

    /**
     * parse httpContext and query to construct paged obj.
     *
     * @param context HttpContext
     * @return Page
     */
    public static Page getPage(HttpContext context) {
        // current page index
        int curPageIndex = getCurPageIndex(context);

        // record num per page
        int recNumPerPage = getRecNumPerPage(context);

        // get page.
        Page page = new Page();
        page.setCurPageIndex(curPageIndex);
        page.setRecNumPerPage(recNumPerPage);

        fillSortAndOrder(context, page);

        // get query criteria
        fillSearchParams(context, page);

        // Called only after index, size, sort and criteria are all set on the page.
        page.computeOffset();

        return page;
    }

    private static void fillSearchParams(HttpContext context, Page page) {
        Map<String, String[]> parameterMap = context.getHttpServletRequest().getParameterMap();

        if (null == parameterMap) {
            return;
        }

        for (Map.Entry<String, String[]> entry : parameterMap.entrySet()) {
            String key = entry.getKey();
            // strip the "search." prefix (7 chars)
            if (key.startsWith("search.")) {
                // The 7-character "search." prefix is cut from the key, and only the first value
                // of a repeated parameter is kept; for example "search.name=abc&search.name=x"
                // stores name -> "abc". Key and value are both NFC-normalized first.
                page.getQryParaMap().put(Normalizer.normalize(key, Normalizer.Form.NFC).substring(7),
                        Normalizer.normalize(parameterMap.get(key)[0], Normalizer.Form.NFC));
            }
        }
    }

    private static void fillSortAndOrder(HttpContext context, Page page) {
        String sort = context.getHttpServletRequest().getParameter("sort");
        if (StringUtils.isNotEmpty(sort)) {
            page.setSort(sort);
        }

        String order = context.getHttpServletRequest().getParameter("order");
        if (StringUtils.isNotEmpty(order)) {
            page.setOrder(order);
        }

        String sort2 = context.getHttpServletRequest().getParameter("sort2");
        if (StringUtils.isNotEmpty(sort2)) {
            page.setSort2(sort2);
        }

        String order2 = context.getHttpServletRequest().getParameter("order2");
        if (StringUtils.isNotEmpty(order2)) {
            page.setOrder2(order2);
        }
    }

    /**
     * A missing or non-numeric value falls back to 10, because parseInt throws
     * NumberFormatException on both null and bad text. Other values are clamped to 1..1000, so
     * "5000" gives 1000 and "0" gives 1.
     */
    private static int getRecNumPerPage(HttpContext context) {
        String recNumPerPageParam =
                context.getHttpServletRequest().getParameter("recNumPerPage");

        int recNumPerPage = 10;
        try {
            recNumPerPage = Integer.parseInt(recNumPerPageParam);
        } catch (NumberFormatException e) {
            return recNumPerPage;
        }

        // maxNumPer page:1000
        int maxNumPage = 1000;
        if (recNumPerPage > maxNumPage) {
            recNumPerPage = maxNumPage;
        }

        // minNumPage:1
        if (recNumPerPage < 1) {
            recNumPerPage = 1;
        }

        return recNumPerPage;
    }

    /**
     * A missing or non-numeric value gives 1, and values below 1 are raised to 1 (for example "-3"
     * gives 1). There is no upper bound.
     */
    private static int getCurPageIndex(HttpContext context) {
        String curPageIndexParam =
                context.getHttpServletRequest().getParameter("curPageIndex");

        int curPageIndex = 1;
        try {
            curPageIndex = Integer.parseInt(curPageIndexParam);
        } catch (NumberFormatException e) {
            return curPageIndex;
        }

        // 1.correct invalid input of user
        if (curPageIndex < 1) {
            curPageIndex = 1;
        }

        return curPageIndex;
    }

    /**
     * SQL comparison operators.
     */
    public enum Operator {
        /**
         * equal to.
         */
        EQUALS {
            @Override
            public String getSql(String paramName) {
                // EQUALS.getSql("name") yields "=:name"; the caller puts the column name in front.
                return "=:" + paramName;
            }
        },
        /** like. */
        LIKE {
            @Override
            public String getSql(String paramName) {
                // LIKE.getSql("name") yields "like concat('%',:name,'%')", a substring match. The
                // search value stays a bound named parameter rather than being pasted into the
                // SQL.
                return "like concat('%',:" + paramName + ",'%')";
            }
        };


        /**
         * @param paramName named parameter
         * @return sql
         */
        public abstract String getSql(String paramName);
    }
}
