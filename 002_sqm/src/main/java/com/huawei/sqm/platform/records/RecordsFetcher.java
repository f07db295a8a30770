/*
 * Pages through a remote REST source. getRecords sends one GET with the Page merged into the
 * caller's parameters. getAllRecords asks for a single page of Integer.MAX_VALUE rows.
 * fillAllRecords requests pages of 1000 rows, decodes each reply into a Page and hands it to the
 * handler. It stops on an empty reply, a false from the handler or a short page. REST failures are
 * logged and turn into a null reply.
 */
package com.huawei.sqm.platform.records;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.sqm.common.Page;
import com.sqm.cbb.common.api.RestSender;
import com.utraffic.cbb.common.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecordsFetcher implements IRecordsFetcher {
    private static final Logger LOGGER = LoggerFactory.getLogger(RecordsFetcher.class);
    /**
     * Page size for fillAllRecords; a page with fewer rows than this is taken as the last one.
     */
    private static final int QUERY_NUM_MAX = 1000;

    @Override
    public String getAllRecords(String uri, Map<String, String> params) {
        // A blank URI is logged and returns null without sending a request.
        if (StringUtils.isBlank(uri)) {
            LOGGER.error("fillAllRecords error, uri = {}", uri);
            return null;
        }
        Page page = new Page();
        page.setRecNumPerPage(Integer.MAX_VALUE);
        return getRecords(uri, params, page);
    }

    @Override
    public void fillAllRecords(String uri, Map<String, String> params, IRecordsHandler handler) {
        fillAllRecords(uri, params, new Page(), handler);
    }

    @Override
    public void fillAllRecords(String uri, Map<String, String> params, Page page, IRecordsHandler handler) {
        int curPageIndex = page.getCurPageIndex();
        // Overrides any page size the caller set and changes the caller's Page in place. The first
        // request uses whatever page index it already holds; later requests count up from it.
        page.setRecNumPerPage(QUERY_NUM_MAX);
        while (true) {
            String pageJson = getRecords(uri, params, page);
            // A null reply comes from a ServiceException logged in getRecords; a null or empty
            // reply ends the loop without calling the handler.
            if (null == pageJson || pageJson.isEmpty()) {
                return;
            }
            Page resPage = JsonUtil.fromJson(pageJson, Page.class);

            boolean handlerResult = handler.handle(resPage);
            // Example: 2500 rows give pages of 1000, 1000 and 500, and the 500-row page is handled
            // before the loop ends. Exactly 1000 rows leads to one more request.
            if (!handlerResult || resPage.getCurPageViewList().size() < QUERY_NUM_MAX) {
                break;
            }

            curPageIndex++;
            page.setCurPageIndex(curPageIndex);
        }
    }

    @Override
    public String getRecords(String uri, Map<String, String> params, Page page) {
        try {
            Map<String, Object> restParams = new HashMap<>();
            // The caller's params are added after "page", so a params key named page replaces the
            // Page object.
            restParams.put("page", page);
            if (null != params && !params.isEmpty()) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    restParams.put(entry.getKey(), entry.getValue());
                }
            }
            return RestSender.get(uri, restParams);
        } catch (ServiceException e) {
            LOGGER.error("getRecords error!", e);
            return null;
        }
    }
}
