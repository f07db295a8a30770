/*
 * States of cluster operations: deploying, deployed and deploy-failed, plus in-progress and failed
 * states for editing and deleting.
 */
package com.huawei.sqm.probe.mgmt;

public enum EnumClusterOperStatus {

    /**
     * 部署中
     */
    DEPLOY_OPERATING,

    /**
     * 部署完成
     */
    DEPLOY_SUCCESS,

    /**
     * 部署失败
     */
    DEPLOY_FAIL,

    /**
     * 删除失败
     */
    DELETE_FAIL,

    /**
     * 编辑中
     */
    EDIT_OPERATING,

    /**
     * 编辑失败
     */
    EDIT_FAIL,

    /**
     * 删除中
     */
    DELET_OPERATING
}
