/* Stand-in for the platform library's token manager: the token is the request header "X-Auth-Token", holding
   Base64 of a JSON object {"userID": "...", "projectId": "..."}. No header gives null; a header that does not decode
   gives AuthServiceException. */
package com.huawei.cloudsop.common.tokenhelper.token;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.cloudsop.common.tokenhelper.exception.AuthServiceException;

import java.io.IOException;
import java.util.Base64;

import javax.servlet.http.HttpServletRequest;

public final class CommonTokenManager {
    private static final CommonTokenManager INSTANCE = new CommonTokenManager();

    private static final ObjectMapper MAPPER =
            new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private CommonTokenManager() {
    }

    public static CommonTokenManager getInstanse() {
        return INSTANCE;
    }

    public OMToken parserOMToken(HttpServletRequest request) throws AuthServiceException {
        String token = request.getHeader("X-Auth-Token");
        if (token == null || token.isEmpty()) {
            return null;
        }
        try {
            return MAPPER.readValue(Base64.getDecoder().decode(token.trim()), OMToken.class);
        } catch (IOException | IllegalArgumentException e) {
            throw new AuthServiceException("invalid X-Auth-Token", e);
        }
    }
}
