package com.huawei.sqm.common;

public enum EnumTestStatus {
    /*任务未部署*/
    UNDEPLOYED,

    /*创建测试任务配置文件到探针失败*/
    DEPLOY_FAILED,

    /*任务已部署但用户停止发包*/
    STOPPED,

    /* 探针离线状态测试停止 */
    PROBE_OFFLINE_STOPPED,

    /*测试正在运行*/
    RUNNING,

    /* 已删除 */
    DELETED,

    /*状态未知*/
    UNKNOWN,

    /*数据有异常*/
    EXCEPTION,

    /*测试不通 packetLoss == 100*/
    TEST_FAILED,

    /*正在部署*/
    DEPLOYING,

    /*部署成功说明：只要配置文件发送到探针的配置路径（或加载配置文件目录）下，就认为部署成功*/
    DEPLOY_SUCCESS,

    /*Partial OK 部署一部分成功，一部分失败*/
    DEPLOY_POK;

}
