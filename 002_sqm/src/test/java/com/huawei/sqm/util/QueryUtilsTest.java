/*
 * Checks how QueryUtils.getPage reads paging, sorting and search filters from request parameters
 * and corrects bad values.
 */
package com.huawei.sqm.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.sqm.common.Page;

import java.lang.reflect.Proxy;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;

class QueryUtilsTest {
    /**
     * Builds a request proxy over key/value pairs: getParameterMap returns all values, split on
     * the bar character, and any other method returns the first value of the key in its first
     * argument, or null.
     */
    static Page page(String... keyValues) {
        Map<String, String[]> params = new java.util.HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1].split("\\|"));
        }
        HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(QueryUtilsTest.class.getClassLoader(),
            new Class<?>[] {HttpServletRequest.class}, (p, m, a) -> "getParameterMap".equals(m.getName()) ? params
                : params.containsKey(a[0]) ? params.get(a[0])[0] : null);
        return QueryUtils.getPage(new HttpContext(req, null));
    }

    @Test
    void pageFromRequest() {
        // Page 3 at 20 rows gives offset (3 - 1) * 20 = 40; order2 is the reverse of order.
        Page p = page("curPageIndex", "3", "recNumPerPage", "20", "sort", "name", "order", "asc",
            "search.name", "e\u0301|x");
        assertEquals(40, p.getOffset());
        assertEquals("name", p.getSort());
        assertEquals("ASC", p.getOrder());
        assertEquals("DESC", p.getOrder2());
        // The search. prefix is stripped, only the first value is kept, and the decomposed e plus
        // accent is normalized to the single character é.
        assertEquals(Map.of("name", "\u00e9"), p.getQryParaMap());
        // 25 records at 20 per page make 2 pages, so revisePage pulls page 3 back to 2 and the
        // offset to 20.
        p.setRecordSum(25);
        assertEquals(2, p.getPageNum());
        p.revisePage();
        assertEquals(2, p.getCurPageIndex());
        assertEquals(20, p.getOffset());
    }

    @Test
    void badParametersAreCorrected() {
        // A negative page becomes 1 and 5000 rows per page are capped at 1000.
        Page p = page("curPageIndex", "-4", "recNumPerPage", "5000");
        assertEquals(1, p.getCurPageIndex());
        assertEquals(1000, p.getRecNumPerPage());
        assertEquals(0, p.getOffset());
        // A non-numeric size falls back to 10, an unknown order to DESC and a missing sort to id.
        p = page("recNumPerPage", "abc", "order", "up");
        assertEquals(10, p.getRecNumPerPage());
        assertEquals("DESC", p.getOrder());
        assertEquals("id", p.getSort());
    }
}
