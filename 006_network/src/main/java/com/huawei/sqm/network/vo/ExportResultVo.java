/*
 * Carries export parameters: a test type, test ids, a timezone offset and a time window whose end
 * defaults to Long.MAX_VALUE, so it stays open when unset.
 */
package com.huawei.sqm.network.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.apache.commons.lang3.ArrayUtils;

@Data
@ToString
@EqualsAndHashCode
public class ExportResultVo {
    /**
     * 测试类型
     */
    private String testType;

    /**
     * 测试实例的id数组
     */
    private Long[] testIds;

    /**
     * 导出的时区偏移量
     */
    private int timezoneOffset;

    /**
     * 开始日期
     */
    private long beginTime;

    /**
     * 结束日期
     */
    private long endTime = Long.MAX_VALUE;

    /**
     * Returns a copy, so callers cannot change the stored ids; null stays null.
     */
    public Long[] getTestIds() {
        return ArrayUtils.clone(testIds);
    }

    public void setTestIds(Long[] testIds) {
        this.testIds = ArrayUtils.clone(testIds);
    }
}
