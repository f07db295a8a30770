/*
 * Translates between EMS uuids and fdns by calling the svc-history idmap REST service through
 * DefaultQuery.queryQuietly, sending one request per element, one after another. Both directions
 * log and skip any element whose lookup yields null, so the returned map can hold fewer keys than
 * the input. Duplicate inputs collapse into one HashMap key.
 */
package com.huawei.sqm.platform.ems;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.sqm.platform.inv.DefaultQuery;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * uuid与fdn互转工具类
 */
public final class EmsUuid2FdnQuery {
    private static final Logger LOGGER = LoggerFactory.getLogger(
            EmsUuid2FdnQuery.class);

    private EmsUuid2FdnQuery() {
    }

    public static Map<String, String> queryFdns(Collection<String> emsUuids) {
        // Commons CollectionUtils treats null like empty, so both return an immutable empty map
        // without sending any request.
        if (CollectionUtils.isEmpty(emsUuids)) {
            return Collections.emptyMap();
        }

        Map<String, String> emsUuid2Fdn = new HashMap<>();

        for (String emsUuid : emsUuids) {
            // The uuid is placed in the URL path, so uuid abc queries /getfdn/abc.
            DefaultQuery<String> query =
                    new DefaultQuery<>("/rest/utraffic/svc-history/v1/idmap" +
                            "/getfdn/" + emsUuid, false, null);

            String fdn = query.queryQuietly();
            if (null == fdn) {
                LOGGER.error("query fdn null.emsUuid={}", emsUuid);
                continue;
            }

            emsUuid2Fdn.put(emsUuid, fdn);
        }

        return emsUuid2Fdn;
    }

    // 逐个fdn查询对应的uuid
    public static Map<String, String> queryUuids(Collection<String> fdns) {
        if (CollectionUtils.isEmpty(fdns)) {
            return Collections.emptyMap();
        }

        Map<String, String> fdn2EmsUuids = new HashMap<>();
        for (String fdn : fdns) {
            // Unlike queryFdns, the fdn goes as the query parameter fdn on a fixed path, and the
            // response is read through a TypeReference<String>.
            DefaultQuery<String> query =
                    new DefaultQuery<>("/rest/utraffic/svc-history/v1/idmap" +
                            "/getuuid", false, new TypeReference<String>(){});

            query.addPara("fdn", fdn);

            String emsUuid = query.queryQuietly();
            if (null == emsUuid) {
                LOGGER.error("query uuid null.fdn={}", fdn);
                continue;
            }

            fdn2EmsUuids.put(fdn, emsUuid);
        }

        return fdn2EmsUuids;
    }
}
