package com.huawei.sqm.platform.persist.genericdao;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 自动拼装的sql条件，由Restrictions构造
 * <p>
 * The property name is pasted into the SQL as the column name; op is one of the Restrictions
 * tokens (=, !=, like, in, notin, &lt;=, isnull), and value is a Collection for in and notin.
 */
@Getter
@AllArgsConstructor
public class Criterion
{
    /** 实体字段名称 */
    private final String propertyName;

    /** 实体字段值 */
    private final Object value;

    /** 条件操作符 */
    private final String op;
}
