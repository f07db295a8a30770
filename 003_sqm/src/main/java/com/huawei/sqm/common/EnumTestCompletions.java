package com.huawei.sqm.common;

public enum EnumTestCompletions {
    /* 未收到探针的任何测试结果*/
    NO_RESULT,

    /* 收到了测试数据，并且测试成功，全部链接建立，包成功接收*/
    SUCCESS,

    /* 收到了测试数据，没有链接建立，或者链接建立后没有包接收*/
    FAILURE,

    /* 收到了测试数据，但是数据本身被写错，导致数据不合法*/
    SYS_ERROR,

    /* 创建socket、连接目标设备等测试前的操作都已经成功，
     * 但是在建立TCP连接的时候出错了或者超时，来源于connect的FD_CLOSE事件。
     * 该状态的用户也应该修改业务参数，包括目标地址、端口号等*/
    CONNECT_ERROR,

    /* 探针没有响应，设备返回“request timeout”字样的reply*/
    NO_RESPONSE,

    /* 探针发现该options字段无法成功执行*/
    OPTIONS_ERROR,

    /* 探针还没有得到options的结果*/
    OPTIONS_TIMEOUT,

    /* 探针发现该describe字段无法成功执行*/
    DESCRIBE_ERROR,

    /*探针还没有得到describe的结果*/
    DESCRIBE_TIMEOUT,

    /* 探针发现该setup字段无法执行成功*/
    SETUP_ERROR,

    /*探针还没有得到setup的结果*/
    SETUP_TIMEOUT,

    /* 探针发现该play字段无法执行成功*/
    PLAY_ERROR,

    /*探针还没有得到play的结果*/
    PLAY_TIMEOUT,

    /* 探针发现该teardown字段无法执行成功*/
    TEAR_DOWN_ERROR,

    /*探针还没有得到teardown的结果*/
    TEAR_DOWN_TIMEOUT,

    /*object没有发送之前连接失败*/
    CONNECT_TIMEOUT,

    /*用户停止发送*/
    USER_STOP,

    /*探针1秒超时：加入目标连接超时*/
    JOIN_CHAN_1_TMEOUT,
    JOIN_CHAN_2_TMEOUT,
    /* 绑定IP成功，加入组网络成功，探针开始接收流 */
    STREAM_TIMEOUT,
    CONNECT_ON,
    DESCRIBE_ON,
    SETUP_ON,
    PLAY_ON,
    NEGOT_FAIL,

    /*协商成功后，流中断导致未收到探针结果状态*/
    PLAY_FINISH;
}
