/*
 * Completion state of a test: unfinished, finished, or finished with an error.
 */
package com.huawei.sqm.common;

public enum EnumTestFinished
{
    /**
     * 未完成，说明：数据在原始数据表中，映射后，老化形式，与TestFinished进行组合判断具体状态
     */
    NO_FINISH,

    /**
     * 完成
     */
    FINISH,

    /**
     * 异常完成
     */
    ERROR_FINISH;
}
