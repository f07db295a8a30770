/*
 * Hooks that GenericDaoImpl calls on each entity before and after inserting it.
 */
package com.huawei.sqm.platform.persist.genericdao;

public interface InsertEventListener {

    <T> T preInsert(T entity);

    <T> T postInsert(T entity);
}
