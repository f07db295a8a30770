package com.huawei.sqm.platform.proxy.dao.binding;

import java.util.HashMap;

/**
 * One row of the history data reply; its columns depend on the query, so every JSON field is kept
 * as a map entry.
 */
public class Result extends HashMap<String, Object> {
    private static final long serialVersionUID = 1L;
}
