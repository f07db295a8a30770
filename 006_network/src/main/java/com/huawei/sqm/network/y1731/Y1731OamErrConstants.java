/*
 * Holds string error codes for Y.1731 OAM handling, grouped under invalid model input, missing MEP
 * or MA model parameters, failed inventory, FDN or EMS ID lookups, and an exception while sending
 * to the EMS. Each constant's value is a short camel-case key that differs from every other key
 * here, so any two codes can be told apart by string comparison.
 */
package com.huawei.sqm.network.y1731;

/**
 * the error codes for Y.1731 OAM
 *
 */
public final class Y1731OamErrConstants
{
    /**
     * Private and empty, so the final class cannot be instantiated from outside and only serves as
     * a holder for its constants.
     */
    private Y1731OamErrConstants()
    {

    }

    //
    // model invalid
    //
    public static final String MODEL_INVALID = "modelInvalid";

    //
    // model param null
    //
    public static final String MEP_MODE_CTP_KEY_NULL = "mepModeCtpKeyNull";

    public static final String MEP_MODE_CTP_NE_ID_NULL = "mepModeCtpNeIDNull";

    public static final String MEP_MODE_IF_NAME_NULL = "mepModeIfNameNull";

    public static final String MA_BASE_FDN_NULL = "maBaseFdnNull";

    public static final String MA_BASE_FDN_NE_ID_NULL = "maBaseFdnNeIDNull";

    //
    // query inventory failed
    //
    public static final String QUERY_FDN_FAIL = "queryFdnFail";

    public static final String QUERY_IF_FDN_FAIL = "queryIfFdnFail";

    public static final String QUERY_PW_FDN_FAIL = "queryPwFdnFail";

    public static final String QUERY_EVI_FDN_FAIL = "queryEviFdnFail";

    public static final String GET_EMS_NE_ID_FAIL = "getEmsNeIdFail";

    public static final String GET_EMS_ID_FAIL = "getEmsIDFail";

    public static final String QUERY_INV_NE_FAIL = "queryInvNeFail";

    public static final String QUERY_INV_IF_FAIL = "queryInvIfFail";

    public static final String QUERY_INV_PW_FAIL = "queryInvPwFail";

    public static final String QUERY_INV_EVI_FAIL = "queryInvEviFail";

    //
    // send to EMS failed with exception
    //
    public static final String SEND_EMS_EX = "sendEmsEx";
}
