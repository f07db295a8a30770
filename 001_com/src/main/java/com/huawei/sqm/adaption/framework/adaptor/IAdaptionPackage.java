package com.huawei.sqm.adaption.framework.adaptor;

import java.util.Map;
import java.util.Set;

/**
 * Loaded in the initializer's first pass, built through its no-arg constructor, then register() is
 * called.
 */
public interface IAdaptionPackage {

    /**
     * get package name
     *
     * @return string
     */
    String getId();

    /**
     * register to container
     */
    void register();

    /**
     * get support test types
     *
     * @return string set
     */
    Set<String> getSupportedTestTypes();

    /**
     * is support test type
     *
     * @param testType test type
     * @return boolean
     */
    boolean isSupportedTestType(String testType);

    /**
     * get version info
     *
     * @return Map
     */
    Map<String, String> getVersionMap();

}
