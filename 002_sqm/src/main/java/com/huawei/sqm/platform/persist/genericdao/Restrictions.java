package com.huawei.sqm.platform.persist.genericdao;

import java.util.Collection;

/**
 * 构建自动拼装的sql条件工具类
 * <p>
 */
public final class Restrictions
{
    /**
     * Static factory methods only; the class is never instantiated.
     */
    private Restrictions()
    {

    }

    /**
     * 构造等于=条件
     *
     * @param propertyName 实体字段名称
     * @param value 实体字段值
     * @return Criterion
     */
    public static Criterion equal(String propertyName, Object value)
    {
        return new Criterion(propertyName, value, "=");
    }

    /**
     * 构造不等于！=条件
     *
     * @param propertyName 实体字段名称
     * @param value 实体字段值
     * @return Criterion
     */
    public static Criterion neCriterion(String propertyName, Object value)
    {
        return new Criterion(propertyName, value, "!=");
    }

    /**
     * 构造模糊查询like条件
     *
     * @param propertyName 实体字段名称
     * @param value 实体字段值
     * @return Criterion
     */
    public static Criterion like(String propertyName, Object value)
    {
        return new Criterion(propertyName, value, "like");
    }

    /**
     * 构造in条件
     *
     * @param propertyName 实体字段名称
     * @param value 实体字段值
     * @return Criterion
     */
    public static Criterion inCriterion(String propertyName, Collection<?> value)
    {
        return new Criterion(propertyName, value, "in");
    }

    /**
     * 构造不包含关系 Not in
     *
     * @param propertyName 实体字段名称
     * @param value 实体字段值
     * @return Criterion
     */
    public static Criterion notIn(String propertyName, Collection<?> value)
    {
        // The operator token is "notin" as one word, and "isnull" below is the same; whatever
        // renders a Criterion must match these exact strings.
        return new Criterion(propertyName, value, "notin");
    }


    /**
     * 构造小于等于条件 <=
     *
     * @param propertyName 实体字段名称
     * @param value 实体字段值
     * @return Criterion
     */

    public static Criterion ltCriterion(String propertyName, long value)
    {
        // Builds "<=", inclusive, and takes only a long value.
        return new Criterion(propertyName, value, "<=");
    }

    /**
     * 构造 数据库字段为空条件
     *
     * @param propertyName 实体字段名称
     * @return Criterion
     */
    public static Criterion isNull(String propertyName)
    {
        // The value is always null here; the operator alone carries the condition.
        return new Criterion(propertyName, null, "isnull");
    }
}
