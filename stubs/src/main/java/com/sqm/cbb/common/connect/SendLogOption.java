/* Stand-in for the platform library's REST logging switches: log request, response, exception, and the slow-call threshold in ms (may be null). */
package com.sqm.cbb.common.connect;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class SendLogOption {
    private final boolean logReq;

    private final boolean logRsp;

    private final boolean logEx;

    private final Long logMinUseTime;
}
