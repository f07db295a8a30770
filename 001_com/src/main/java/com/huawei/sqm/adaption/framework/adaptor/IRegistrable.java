/*
 * Classes that MediationInitializer instantiates in its second scan pass, then calls
 * registration().
 */
package com.huawei.sqm.adaption.framework.adaptor;

public interface IRegistrable {

    /**
     * registration
     */
    void registration();
}
