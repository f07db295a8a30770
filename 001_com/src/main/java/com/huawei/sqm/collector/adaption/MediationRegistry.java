/*
 * Process-wide singleton that maps version ids to MediationInfoContainer instances and resolves
 * which container serves a device. During scanning, addVersion and addMediation fill the container
 * map and a product-type-to-versions index. Lookups then map a NetworkElement's type and version
 * to a registered version, falling back to the "snmp:common" container. They also initialize the
 * chosen container and its base chain on first use. Resolved device ids are cached, so a version
 * registered after a device's first lookup does not change that device's result.
 */
package com.huawei.sqm.collector.adaption;

import com.huawei.sqm.network.inventory.NetworkElement;
import com.utraffic.cbb.common.util.JsonUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 注册并保存不同型号的DEVMediation。
 */
public final class MediationRegistry {
    private static final Logger LOGGER = LoggerFactory.getLogger(MediationRegistry.class);
    private static final String DEV_COMMON_VERSION_ID = "snmp:common";
    private static final MediationRegistry INSTANCE = new MediationRegistry();
    /**
     * Caches raw "type:version" device ids to resolved version ids, or to an empty string when
     * none matched, so resolution runs once per device id.
     */
    private static final Map<String, String> DEV_VER_MAP = new HashMap<>();
    /**
     * Maps product type patterns, used as regular expressions, to the set of versions registered
     * for each.
     */
    private static final Map<String, Set<String>> VERSION_MAP = new HashMap<>();
    private final Map<String, MediationInfoContainer> mediationMap;

    {
        mediationMap = new ConcurrentHashMap<>();
    }

    private MediationRegistry() {
    }

    public static MediationRegistry inst() {
        return INSTANCE;
    }

    public synchronized OperInfo getOper(Object dev, String operName) {
        // 允许dev:null的查询
        MediationInfoContainer container = null;
        // getSysInfo skips version resolution and uses the common container for a NetworkElement;
        // any other dev is looked up under the empty key.
        if (operName.equals("getSysInfo")) {
            container = mediationMap.get(getCommonVersionId(dev) != null ? getCommonVersionId(dev) : "");
        } else {
            container = getMediationContainerByDev(dev);
        }

        OperInfo oper = null;
        if (container != null) {
            // Initializes lazily: the first lookup runs the base chain and the queued registers.
            // If the container is found but lacks the operation, this throws instead of returning
            // null.
            ensureInited(container);
            oper = container.getOper(operName);
        }
        return oper;
    }

    public OperInfo getOper(String operName) {
        MediationInfoContainer container = mediationMap.get(DEV_COMMON_VERSION_ID);
        OperInfo oper = null;
        if (null != container) {
            synchronized (container) {
                ensureInited(container);
                oper = container.getOper(operName);
            }
        }
        return oper;
    }

    /**
     * Used by registers during init(), so it does not call ensureInited and only locks the
     * container; the version must already have a container.
     */
    OperInfo getOper(VersionInfo version, String operName) {
        MediationInfoContainer container = mediationMap.get(version.id());
        OperInfo oper = null;
        synchronized (container) {
            oper = container.getOper(operName);
        }
        return oper;
    }

    private MediationInfoContainer getMediationContainerByDev(Object dev) {
        String versionId = getVersionId(dev);
        if (null == versionId) {
            return null;
        }

        // Resolution reads and writes the static maps, so this runs only under the synchronized
        // getOper(Object, String).
        if (!DEV_VER_MAP.containsKey(versionId)) {
            String version = getVersionByDev(dev);
            if (null != version) {
                DEV_VER_MAP.put(versionId, version);
            } else {
                DEV_VER_MAP.put(versionId, "");
            }

        }
        // The resolved "type:version" string finds a container only if it equals some
        // VersionInfo.id(); otherwise the common container is used.
        MediationInfoContainer container = mediationMap.get(DEV_VER_MAP.get(versionId));
        if (container == null) {
            container = mediationMap.get(DEV_COMMON_VERSION_ID);
        }
        return container;
    }

    private String getVersionByDev(Object dev) {
        String productType = null;
        String productVersion = null;

        if (dev instanceof NetworkElement) {
            NetworkElement ne = (NetworkElement) dev;
            // 找出productType
            productType = getProductType(ne.getProductType());
            if (null == productType) {
                return null;
            }
            // 找出productVersion
            productVersion = getProductVersion(productType, ne.getProductVersion());
            if (null == productVersion) {
                return null;
            }
            return productType + ":" + productVersion;

        } else {
            LOGGER.warn("unknown device type: {}", dev);
        }
        return null;

    }

    /**
     * 获得型号
     *
     * @param devType
     *            devType
     * @return String
     */
    private String getProductType(String devType) {
        if (StringUtils.isEmpty(devType)) {
            return null;
        }

        String productType = null;
        for (String proType : VERSION_MAP.keySet()) {
            // Keys are full-match regular expressions; among several matches, the one whose ".*"
            // starts furthest right wins. Example: for "ABCDE", keys "AB.*" (index 2) and "ABCD.*"
            // (index 4) both match, and "ABCD.*" is chosen. A key without ".*" gives -1 and loses
            // to any matching wildcard key.
            if (devType.matches(proType)) {
                if (null == productType) {
                    productType = proType;
                } else {
                    if (productType.indexOf(".*") < proType.indexOf(".*")) {
                        productType = proType;
                    }
                }
            }
        }
        return productType;
    }

    /**
     * 获得型号版本
     *
     * @param productType
     *            型号
     * @param devVersion
     *            型号版本
     * @return String
     */
    private String getProductVersion(String productType, String devVersion) {

        String version = null;
        for (String proVersion : VERSION_MAP.get(productType)) {
            // Picks the greatest registered version not above the device's, comparing strings
            // case-insensitively character by character, not numerically. Example: with {V100,
            // V200, V300} and device V250 the result is V200; with device V050 none qualifies and
            // null is returned.
            if (proVersion.compareToIgnoreCase(devVersion) <= 0) {
                if (null == version) {
                    version = proVersion;
                } else {
                    if (version.compareToIgnoreCase(proVersion) < 0) {
                        version = proVersion;
                    }
                }
            }
        }
        return version;
    }

    public ActionInfo getAction(VersionInfo versionInfo, String actionName) {
        MediationInfoContainer container = mediationMap.get(versionInfo.id());
        ActionInfo action = null;
        synchronized (container) {
            // Locks the container so initialization and the read are not interleaved with another
            // thread; the result is null when the action is absent.
            ensureInited(container);
            action = container.getActionInfo(actionName);
        }
        return action;
    }

    /**
     * Initializes the base chain first, so inherited entries are complete before they are copied.
     * Example: id "X:V2" with base "X:V1", whose own base is empty, initializes X:V1 and then
     * copies its entries into X:V2.
     */
    private void ensureInited(MediationInfoContainer container) {
        VersionInfo versionInfo = container.getVersionInfo();
        String baseVersionId = versionInfo.base();
        MediationInfoContainer baseContainer = null;
        if (!baseVersionId.isEmpty()) {
            baseContainer = mediationMap.get(baseVersionId);
            ensureInited(baseContainer);
        }
        container.ensureInited(baseContainer);
    }

    /**
     * 获得版本的ID号
     *
     * @param dev
     *            dev
     * @return String
     */
    private String getVersionId(Object dev) {
        String versionId = null;
        if (dev instanceof NetworkElement) {
            NetworkElement ne = (NetworkElement) dev;
            versionId = ne.getProductType() + ":" + ne.getProductVersion();

        } else {
            LOGGER.warn("unknown device type: {}", dev);
        }

        return versionId;
    }

    /**
     * 获得公共版本的ID号
     *
     * @param dev
     *            dev
     * @return String
     */
    private String getCommonVersionId(Object dev) {
        String versionId = null;
        if (dev instanceof NetworkElement) {
            versionId = DEV_COMMON_VERSION_ID;
        } else {
            LOGGER.warn("unknown device type: {}", dev);
        }
        return versionId;

    }

    synchronized MediationInfoContainer addVersion(VersionInfo versionInfo) {
        // 添加VERSION_INFO 到mediationMap MAB001:V1.0 -> ...
        String versionId = versionInfo.id();
        // Creates the container once per id; a repeated version only adds to the product-type
        // index again, and the set absorbs the duplicate.
        if (!mediationMap.containsKey(versionId)) {
            MediationInfoContainer container = new MediationInfoContainer();
            container.setVersionInfo(versionInfo);
            mediationMap.put(versionId, container);
        }
        MediationInfoContainer container = mediationMap.get(versionId);

        // 添加到版本列表VERSION_MAP
        // 添加 型号 下版本列表 product-type -> Set<productVersion>>
        // 如: MA5603T~MA5603T-V800 -> { V800R009, ... }
        String productType = versionInfo.productType();
        if (!VERSION_MAP.containsKey(productType)) {
            VERSION_MAP.put(productType, new HashSet<String>());
        }
        VERSION_MAP.get(productType).add(versionInfo.version());

        LOGGER.error("VERSION_MAP:{}", JsonUtil.toJson(VERSION_MAP));

        return container;
    }

    /**
     * 获得型号版本对象，并注册
     *
     * @param versionInfo
     *            版本
     * @param register
     *            register
     */
    synchronized void addMediation(VersionInfo versionInfo, AbstractMediationRegister register) {
        // 1. 获得型号版本对象，若不存在则新建
        MediationInfoContainer container = addVersion(versionInfo);
        // 2. 注册
        container.addPendingRegister(register);

    }

    void addOper(VersionInfo versionInfo, OperInfo oper) {
        MediationInfoContainer container = mediationMap.get(versionInfo.id());
        // Writes lock the container, matching the lock taken by lookups and initialization.
        synchronized (container) {
            container.addOper(oper);
        }
    }

    void addAction(VersionInfo versionInfo, ActionInfo action) {
        MediationInfoContainer container = mediationMap.get(versionInfo.id());
        synchronized (container) {
            container.addAction(action);
        }
    }

    void rmOper(VersionInfo version, String name) {
        MediationInfoContainer container = mediationMap.get(version.id());
        // Removal relies on the concurrent map and takes no container lock.
        container.rmOper(name);
    }

    void rmAction(VersionInfo version, String name) {
        MediationInfoContainer container = mediationMap.get(version.id());
        container.rmAction(name);
    }

}
