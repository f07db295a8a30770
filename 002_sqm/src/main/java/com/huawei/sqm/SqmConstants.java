package com.huawei.sqm;

/**
 * Constant types
 * 
 */
public final class SqmConstants {

    /**
     * Encryption algorithm whether the sign is an empty string when the salt
     * encryption
     */
    public static final String SALT_KEY = "";

    /**
     * Key web root
     */
    public static final String WEB_APP_ROOT_KEY = "webroot";

    /**
     * System percent number
     */
    public static final int PERCENT_NUM = 100;

    /**
     * Default passowrd expiry prompt
     */
    public static final int DEFAULT_PASSWORD_EXPIRY_PROMPT = 7;

    // datebase summary control
    /**
     * system type key
     */
    public static final String PROP_KEY_SYSTEM_TYPE = "systemType";

    /**
     * Static final String literals are compile-time constants and are inlined into the classes
     * that use them, so changing a value needs those classes recompiled.
     */
    public static final String PROP_VALUE_SYSTEM_TYPE_LOCAL = "local";

    /**
     * PROP_KEY_SYSTEM_TYPE and SESSION_KEY_SYSTEM_TYPE are the same string "systemType".
     * Comparison with equals is case-sensitive, so "Remote" does not match this value.
     */
    public static final String PROP_VALUE_SYSTEM_TYPE_REMOTE = "remote";

    /**
     * maximum import number key
     */
    public static final String PROP_KEY_MAX_IMPORT_NUMBER = "maxImportNum";

    /**
     * max number of scanned line read each time key
     */
    public static final String PROP_KEY_MAX_ROWS_SCAN = "maxRowScan";

    /**
     * max number of collected line stored in look-up table key
     */
    public static final String PROP_KEY_MAX_ROWS_COLLECT = "maxRowCollect";

    /**
     * max collection retry time key
     */
    public static final String PROP_KEY_TRUNK_COLLECT_RETRIES = "trunkCollectRetries";

    /**
     * waiting time before timeout key
     */
    public static final String PROP_KEY_TRUNK_THREAD_WAITINGTIME = "threadWaitingTime";

    // auth aggregation and control
    /**
     * number of SDCControl schedule in one batch key
     */
    public static final String SCHEDULE_BATCH_SIZE = "scehduleBatchSize";

    /**
     * time period of sleep between two batches of SDCControl schedule key
     */
    public static final String SLEEP_BETWEEN_SCHEDULE = "SleepBetweenSchedule";

    /**
     * number limit of SDCControl schedule in one batch key
     */
    public static final String MAX_SCHEDULE_NUMBER = "maxScheduleNumber";

    /**
     * Login failure number
     */
    public static final String PROP_KEY_MAX_FAILURE_LOGIN_NUM = "maxFailureLoginNum";

    /**
     * failure login lock time
     */
    public static final String PROP_KEY_FAILURE_LOGIN_LOCK_TIME = "failureLoginLockTime";

    /**
     * session key client IP
     */
    public static final String SESSION_KEY_CLIENTIP = "clientIp";

    /**
     * session key system type
     */
    public static final String SESSION_KEY_SYSTEM_TYPE = "systemType";

    /**
     * session key login user
     */
    public static final String SESSION_KEY_LOGIN_USER = "login_user";

    /**
     * session key operation code
     */
    public static final String SESSION_KEY_OPT_CODE = "optCode";

    /**
     * session key permit url
     */
    public static final String SESSION_KEY_PERM_URLS = "permUrls";

    /**
     * session key user isAdmin
     */
    public static final String SESSION_KEY_USER_ISADMIN = "isAdmin";

    /**
     * session key license isValid
     */
    public static final String SESSION_KEY_LICENSE_ISVALID = "licenseIsValid";

    /**
     * Authorization information
     */
    public static final String SESSION_KEY_AUTHORIZATION_INFO = "authorizationInfo";

    /**
     * key of single login
     */
    public static final String PROP_KEY_SINGLE_LOGIN = "singleLogin";

    /**
     * Network type
     */
    public static final String PROP_KEY_TOPO_TYPE = "topoType";

    /**
     * Bad qoe max value
     */
    public static final String BAD_QOE_MAX_VALUE = "badQoeMaxValue";

    /**
     * Middle qoe max value
     */
    public static final String MIDDLE_QOE_MAX_VALUE = "middleQoeMaxValue";

    /**
     * Good qoe max value
     */
    public static final String GOOD_QOE_MAX_VALUE = "goodQoeMaxValue";

    /**
     * line separator
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Prevents instantiation of constant class
     */
    private SqmConstants() {

    }
}
