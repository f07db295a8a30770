package com.huawei.sqm.platform.persist.genericdao;

/**
 * 自动拼装sql的排序条件
 * <p>
 * The property name is used as the column name, as GenericDaoImpl does for Criterion.
 */
public final class Order
{
    /** 排序字段名称 */
    private final String propertyName;

    /** 是否升序 */
    private final boolean ascending;

    private Order(String propertyName, boolean ascending)
    {
        this.propertyName = propertyName;
        this.ascending = ascending;
    }

    /**
     * 构造升序条件
     *
     * @param propertyName 实体字段名称
     * @return Order
     */
    public static Order asc(String propertyName)
    {
        return new Order(propertyName, true);
    }

    /**
     * 构造降序条件
     *
     * @param propertyName 实体字段名称
     * @return Order
     */
    public static Order desc(String propertyName)
    {
        return new Order(propertyName, false);
    }

    /**
     * Rendered with surrounding spaces, e.g. " order by name desc ", because GenericDaoImpl pastes
     * it between the conditions and "limit".
     */
    @Override
    public String toString()
    {
        return " order by " + propertyName + (ascending ? " asc " : " desc ");
    }
}
