/* Stand-in for the platform library's parsed user token: user id and project (region) id. */
package com.huawei.cloudsop.common.tokenhelper.token;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class OMToken {
    private String userID;

    private String projectId;
}
