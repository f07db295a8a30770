package com.huawei.sqm.collector.adaption;

/**
 * Cloneable so a derived version's container gets its own copies of base actions.
 */
public interface ActionInfo extends Cloneable {
    ActionType getType();

    /**
     * 获取ACTION名
     *
     * @return String 名
     */
    String getName();

    ActionTarget getTarget();

    /**
     * 动态拷贝
     *
     * @return ActionInfo
     * @throws CloneNotSupportedException
     *             not clone
     */
    ActionInfo clone() throws CloneNotSupportedException;

    /**
     * ACTION类型
     */
    enum ActionType {
        READ, READ_BULK, WRITE,
    }

    /**
     * 执行类型
     */
    enum ActionTarget {
        SRC, DEST
    }

}
