/*
 * Maps device type names to EMS device type ids through the classpath resource
 * /conf/devTypeName2EmsDevTypeID.properties. The file is loaded once, into a singleton that is
 * created lazily. The holder class defers loading to the first getInstance call and relies on
 * class initialization for thread safety.
 */
package com.huawei.sqm.platform.ems;

import com.huawei.sqm.SqmException;
import com.huawei.sqm.util.FileProperties;
import com.huawei.sqm.util.ThrowSqmExceptionUtils;

import java.io.IOException;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * devTypeName和EMS设备类型ID的映射管理。映射由conf/devTypeName2EmsDevTypeID.properties配置
 */
public final class EmsDevTypeMgr {
    public static final int DEFAULT_EMS_DEV_TYPE_ID_OSS = 0;

    private static final Logger LOGGER = LoggerFactory.getLogger(
            EmsDevTypeMgr.class);

    private final FileProperties devTypeName2EmsDevTypeID;

    /**
     * SqmException is unchecked and thrown during holder class initialization, so a failure here
     * makes the first getInstance throw ExceptionInInitializerError and later calls
     * NoClassDefFoundError; loading is not retried.
     */
    private EmsDevTypeMgr() {
        try {
            URL url = EmsDevTypeMgr.class.
                    getResource("/conf/devTypeName2EmsDevTypeID.properties");
            if (url == null) {
                ThrowSqmExceptionUtils.throwSqmException("load " +
                        "devTypeName2EmsDevTypeID file not exists.");
            }

            devTypeName2EmsDevTypeID = new FileProperties(url.openStream());
        } catch (IOException e) {
            LOGGER.error("open devTypeName2EmsDevTypeID.properties ex.");
            throw new SqmException("load devTypeName2EmsDevTypeID file ex.");
        }
    }

    public static EmsDevTypeMgr getInstance() {
        return EmsDevTypeMgr.SingletonHolder.INSTANCE;
    }

    public int getDevTypeID(String devTypeName) {
        // Passes DEFAULT_EMS_DEV_TYPE_ID_OSS, which is 0, as the fallback value for names not
        // found in the file.
        return devTypeName2EmsDevTypeID.getInt(devTypeName,
                DEFAULT_EMS_DEV_TYPE_ID_OSS);
    }

    private static class SingletonHolder {
        private static final EmsDevTypeMgr INSTANCE = new EmsDevTypeMgr();
    }
}
