package com.huawei.sqm.platform.persist.genericdao;

import java.io.Serializable;
import java.util.List;

/**
 * One interface for all entity types: each method takes either the entity class or the entity
 * itself. remove and removeByPropertyId take the ids as varargs. count returns long but
 * countByCriteria returns int.
 */
public interface GenericDao {
    /**
     * 持久化
     */
    <T> T persist(T entity);
    
    /**
     * 批量持久化
     */
    <T> void persistList(List<T> entities);
    
    /**
     * 合并
     */
    <T> T merge(T entity);
    
    /**
     * 删除
     */
    <T> void remove(Class<T> entityClass, long... ids);

    /**
     * 按属性id删除实例
     */
    <T> void removeByPropertyId(Class<T> entityClass, String propertyName, long... ids);

    /**
     * 按Id更新实例
     */
    void updateById(Object entity);
    
    /**
     * 获取某类实例总数
     */
    <T> long count(Class<T> entityClass);

    /**
     * 按过滤条件获取某类实例总数
     */
    <T> int countByCriteria(Class<T> entityClass, Criterion... criterions);
    
    /**
     * 获取所有实例
     */
    <T> List<T> findAll(Class<T> entityClass);
    
    /**
     * 根据Id获取实例
     */
    <T> T findById(Class<T> entityClass, Serializable id);
    
    /**
     * 根据条件获取实例列表
     */
    <T> List<T> findByCriteria(Class<T> entityClass, Criterion... criterions);

    /**
     * 根据条件按第firstResult起最多maxResults条获取实例列表<br/>
     * 列表按order确定的列和顺序排序<br/>
     * 
     * @param entityClass 实体类型
     * @param firstResult 第一条索引
     * @param maxResults 最大查询结果集记录
     * @param order 排序列和排序方法(升序，降序)
     * @param criterions 条件
     * @return 实体对象列表
     */
    <T> List<T> findByCriteria(Class<T> entityClass, int firstResult, int maxResults, Order order,
            Criterion... criterions);
}
