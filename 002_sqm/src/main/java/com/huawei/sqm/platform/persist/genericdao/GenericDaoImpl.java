/*
 * Maps entity classes onto database tables by reflection and runs insert, update, delete, count
 * and select statements for them through a JdbcTemplate. The column set comes from getFiles, which
 * walks the class and its superclasses and keys each persisted field by its JsonProperty value or
 * its field name. On the way in, getValueAndSqlType turns field values into JDBC parameters; on
 * the way out, toObj and processEnumType turn result rows back into objects. Inserts run in a
 * fixed order: each listener's preInsert, then Bean Validation, then the SQL, then postInsert.
 * setDao must be called before any query, since it creates the JdbcTemplate that every statement
 * uses.
 */
package com.huawei.sqm.platform.persist.genericdao;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.sqm.SQMDataSource;
import com.huawei.sqm.common.IPAddress;
import com.huawei.sqm.common.Pair;
import com.huawei.sqm.persistence.SqmEntity;
import com.huawei.sqm.persistence.SqmEnumType;
import com.huawei.sqm.persistence.SqmEnumerated;
import com.huawei.sqm.persistence.SqmTransient;
import com.huawei.sqm.util.ObjectUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.InvalidDataAccessApiUsageException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCreatorFactory;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.StatementCreatorUtils;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ReflectionUtils;

/**
 * 一个通用的dao实现,即不能放sql,不能调用存储过程等,只能存在一些通用方法
 *
 */
public class GenericDaoImpl implements GenericDao {

    private static final Logger LOGGER = LoggerFactory.getLogger(GenericDaoImpl.class);

    /**
     * Only an initial list capacity; the lists grow past it as needed.
     */
    private static final int INIT_CAPACITY = 10;

    /**
     * Created by setDao and null until then, so every query method needs setDao to have run first.
     */
    private JdbcTemplate jdbcTemplate;

    /**
     * Optional; when null, the pre- and post-insert hooks are skipped. Each listener sees every
     * entity of a batch before the next listener runs.
     */
    private List<InsertEventListener> insertEventListeners;

    /**
     * Wraps the given data source in a new JdbcTemplate; calling it again replaces the template.
     */
    public void setDao(SQMDataSource dao) {
        jdbcTemplate = new JdbcTemplate(dao);
    }

    /**
     * Inserts one entity and returns the same instance. An id of 0 means the database assigns the
     * id: the id column is left out of the insert, and any generated key is written back through
     * setId(long). A nonzero id is inserted as given. preInsert runs before validation, so a
     * listener may fill fields that constraints check.
     */
    @Override
    public <T> T persist(final T entity) {
        // 执行插入事件
        this.fillPreInsert(Collections.singletonList(entity));
        //验证
        this.validate(entity);
        // 判断是否是数据库自增,即是否需要设置id(id为0)
        boolean generatedId = getId(entity) == 0;

        // With generatedId true, containsId is false, so getFiles drops the field named id.
        @SuppressWarnings("unchecked")
        Map<String, Field> filesMap = getFiles(entity.getClass(), !generatedId);
        List<String> pros = new ArrayList<>(filesMap.size());
        List<String> placeHolders = new ArrayList<>(filesMap.size());
        List<Object> values = new ArrayList<>(filesMap.size());
        List<SqlParameter> declaredParameters = new ArrayList<>();
        // Column names, placeholders, values and SQL types are appended in the same order, so the
        // n-th value belongs to the n-th column.
        for (Entry<String, Field> fieldEntry : filesMap.entrySet()) {
            try {
                Entry<String, Field> entry = fieldEntry;
                Field f = entry.getValue();
                ReflectionUtils.makeAccessible(f);
                pros.add(entry.getKey());
                placeHolders.add("?");
                Object v = f.get(entity);
                // For example, a Boolean true becomes 1 typed INTEGER, and an enum becomes its
                // ordinal or its name.
                Pair<Object, Integer> valuesAndType = getValueAndSqlType(f, v);
                values.add(valuesAndType.getFirst());
                declaredParameters.add(new SqlParameter(valuesAndType.getSecond()));
            } catch (IllegalArgumentException | IllegalAccessException e) {
                LOGGER.error("get Field error", e);
            }
        }
        String table = this.getTableName(entity.getClass());
        // toStr joins each list with ", ", so columns [name, ip] give insert into T (name, ip)
        // values (?, ?).
        String sql = String.format("insert into %s (%s) values (%s)", table, toStr(pros), toStr(placeHolders));

        KeyHolder keyHolder = new GeneratedKeyHolder();
        PreparedStatementCreatorFactory preparedStatementCreatorFactory = new PreparedStatementCreatorFactory(sql,
            declaredParameters);
        // Asks the driver to return the generated ID column so the KeyHolder can carry it back.
        preparedStatementCreatorFactory.setGeneratedKeysColumnNames(new String[] { "ID" });
        jdbcTemplate.update(preparedStatementCreatorFactory.newPreparedStatementCreator(values), keyHolder);
        // 返回ID值
        if (keyHolder.getKey() != null) {
            try {
                //通过反射设置进去
                Method setIdMethod = entity.getClass().getMethod("setId",long.class);
                setIdMethod.invoke(entity, keyHolder.getKey().longValue());
            } catch (NoSuchMethodException | SecurityException | InvalidDataAccessApiUsageException
                    | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                LOGGER.error("setId error",e);
            }
        }
        // postInsert runs after the id is set, so listeners see the database id.
        if (this.insertEventListeners != null) {
            for (InsertEventListener l : this.insertEventListeners) {
                l.postInsert(entity);
            }
        }
        return entity;
    }

    /**
     * 校验
     * @param <T>
     */
    private <T> void validate(T entity) {
        // A new default ValidatorFactory is built on each call. Any violation aborts with an
        // IllegalArgumentException carrying all violations as text, before any SQL runs.
        ValidatorFactory factory = Validation.buildDefaultValidatorFactory();
        Validator validator = factory.getValidator();
        Set<ConstraintViolation<T>> violations = validator.validate(entity);

        if (!violations.isEmpty()) {
            throw new IllegalArgumentException(violations.toString());
        }
    }

    /**
     * Inserts all entities with one multi-row insert. The first element decides the column set and
     * whether ids are generated, and every element is treated the same way. An empty list throws
     * IndexOutOfBoundsException at list.get(0).
     */
    @Override
    public <T> void persistList(List<T> list) {
        this.fillPreInsert(list);
        //校验
        this.validateList(list);
        T entity = list.get(0);
        // 判断是否是数据库自增,即是否需要设置id(id为0)
        boolean generatedId = getId(entity) == 0;
        @SuppressWarnings("unchecked")
        Map<String, Field> filesMap = getFiles(entity.getClass(), !generatedId);
        List<String> pros = new ArrayList<>(filesMap.size());
        // Values are flattened row by row: for two rows of three columns the list holds six
        // values, row 1 columns 1 to 3, then row 2 columns 1 to 3.
        List<Object> values = new ArrayList<>(filesMap.size() * list.size());
        for (Entry<String, Field> entry : filesMap.entrySet()) {
            pros.add(entry.getKey());
        }
        List<String> placeHolderSqls = new ArrayList<>(INIT_CAPACITY);
        // Gets one SqlParameter per value, so it ends as long as values.
        List<SqlParameter> declaredParameters = new ArrayList<>(INIT_CAPACITY);
        for (T t : list) {
            List<String> placeHolders = new ArrayList<>(filesMap.size());
            for (Entry<String, Field> fieldEntry : filesMap.entrySet()) {
                try {
                    Field f = fieldEntry.getValue();
                    ReflectionUtils.makeAccessible(f);
                    placeHolders.add("?");
                    Object v = f.get(t);
                    Pair<Object, Integer> valuesAndType = getValueAndSqlType(f, v);
                    values.add(valuesAndType.getFirst());
                    declaredParameters.add(new SqlParameter(valuesAndType.getSecond()));
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    LOGGER.error("get Field error", e);
                }
            }
            // Each row becomes one group such as (?, ?, ?); toStr later joins the groups into
            // values (?, ?, ?), (?, ?, ?).
            placeHolderSqls.add(String.format("(%s)", toStr(placeHolders)));
        }

        String table = this.getTableName(entity.getClass());

        String sql = String.format("insert into %s (%s) values %s", table, toStr(pros), toStr(placeHolderSqls));
        KeyHolder keyHolder = new GeneratedKeyHolder();
        PreparedStatementCreatorFactory p = new PreparedStatementCreatorFactory(sql, declaredParameters);
        p.setGeneratedKeysColumnNames(new String[] { "ID" });
        jdbcTemplate.update(p.newPreparedStatementCreator(values), keyHolder);
        // 返回ID值
        fillDbIncreasedId(list, entity, keyHolder);
        if (this.insertEventListeners != null) {
            for (InsertEventListener l : this.insertEventListeners) {
                for (T t : list) {
                    l.postInsert(t);
                }
            }
        }
    }

    /**
     * Gives the i-th returned key to the i-th entity of the list, reading each key under the
     * GENERATED_KEY column label; when no keys come back, the loop does nothing. setId is looked
     * up on the first entity's class and invoked on each element.
     */
    private <T> void fillDbIncreasedId(List<T> list, T entity, KeyHolder keyHolder) {
        List<Map<String,Object>> keyList = keyHolder.getKeyList();
        for (int i = 0; i < keyList.size(); i++) {
            Long aLong = ((Number) keyList.get(i).get("GENERATED_KEY")).longValue();
            try {
                //通过反射设置进去
                Method setIdMethod = entity.getClass().getMethod("setId",long.class);
                setIdMethod.invoke(list.get(i),aLong.longValue());
            } catch (NoSuchMethodException | SecurityException | InvalidDataAccessApiUsageException
                    | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                LOGGER.error("setId error",e);
            }
        }
    }

    /**
     * Validates in list order; the first entity with violations throws and stops the whole batch
     * before any SQL runs.
     */
    private <T> void validateList(List<T> list) {
        for (T t : list) {
            validate(t);
        }
    }

    /**
     * 在进行insert操作前的预处理
     * @param list
     * @param <T>
     */
    private <T> void fillPreInsert(List<T> list) {
        //执行插入事件
        if (this.insertEventListeners != null) {
            // The value preInsert returns is ignored; only changes made to the passed entity reach
            // the insert.
            for (InsertEventListener l : this.insertEventListeners) {
                for (T t : list) {
                    l.preInsert(t);
                }
            }
        }
    }

    /**
     * Builds one entity from a result row whose keys are the field-map keys, as aliased by
     * convert2FieldAs. The class needs an accessible no-argument constructor; if creating or
     * setting fails, the error is logged and null is returned in place of the entity.
     */
    private <T> T toObj(Class<T> entityClass, Map<String, Field> fieldMap, Map<String, Object> map) {
        try {
            T t = entityClass.newInstance();
            for (Entry<String, Object> entry : map.entrySet()) {
                Field f = fieldMap.get(entry.getKey());
                ReflectionUtils.makeAccessible(f);
                Type type = f.getGenericType();
                // Enum fields are fully handled by processEnumType, which returns true for them.
                boolean isNeedContinue = processEnumType(t, entry, f, type);
                if (isNeedContinue) {
                    continue;
                }
                // Matches Boolean and boolean by type name. A null column stays null, and a
                // numeric one becomes true when non-zero, so 0 gives false and 2 gives true. The
                // text true or false, in any case, is parsed directly.
                if (type instanceof Class && type.getTypeName().toLowerCase(Locale.ENGLISH).contains("boolean")) {
                    Object objValue = entry.getValue();
                    if (objValue == null || !("true".equalsIgnoreCase(objValue.toString())
                            || "false".equalsIgnoreCase(objValue.toString()))) {
                        f.set(t, null == entry.getValue() ? null
                                : Boolean.valueOf(0 != Integer.parseInt(entry.getValue().toString())));
                    } else {
                        f.set(t, Boolean.valueOf(null != entry.getValue() && Boolean.parseBoolean(objValue.toString())));
                    }
                } else if (type instanceof Class && type.getTypeName().toLowerCase(Locale.ENGLISH).contains("long")) {
                    // Any type name containing long, Long or long, turns a null column into 0
                    // rather than null.
                    f.set(t, entry.getValue() == null ? Long.valueOf(0) : entry.getValue());
                } else if (type == IPAddress.class) {
                    // An address is stored as its text.
                    f.set(t, IPAddress.valueOf((String) entry.getValue()));
                } else {
                    // The value is set as the driver returned it, so its Java type must be
                    // assignable to the field or Field.set throws.
                    f.set(t, entry.getValue());
                }
            }
            return t;
        } catch (InstantiationException | IllegalAccessException e) {
            LOGGER.error("setFiled error", e);
            return null;
        }
    }

    /**
     * Returns true when the field is an enum and has been set here, so toObj skips its other
     * mappings; returns false for any non-enum field without touching it. Without SqmEnumerated,
     * or with a non-STRING value, the column is read as an ordinal: with constants A, B, C, a
     * value of 1 gives B.
     */
    private <T> boolean processEnumType(T t, Entry<String, Object> entry, Field f, Type type) throws IllegalAccessException {
        if (type instanceof Class && ((Class) type).isEnum()) {
            SqmEnumerated enumerated = f.getAnnotation(SqmEnumerated.class);
            if (Objects.nonNull(enumerated)) {
                SqmEnumType enumType = enumerated.value();
                // STRING mapping reads the column text as the constant name, and a null column as
                // null. ORDINAL mapping goes on to the ordinal mapping below.
                if (enumType == SqmEnumType.STRING) {
                    // The text must equal a constant name exactly, or Enum.valueOf throws
                    // IllegalArgumentException.
                    f.set(t, entry.getValue() == null ? null : Enum.valueOf(((Class) type), entry.getValue().toString()));
                    return true;
                }
            }

            if (Objects.isNull(entry.getValue())) {
                f.set(t, null);
                return true;
            }

            // An enum class with no constants gets null.
            Object[] enumConstants = ((Class) type).getEnumConstants();
            if (ArrayUtils.isEmpty(enumConstants)) {
                f.set(t, null);
                return true;
            }

            // The column text must parse as an int. An ordinal with no matching constant leaves
            // the field as the constructor set it.
            int v = Integer.parseInt(entry.getValue().toString());
            for (Object o : enumConstants) {
                if (v == ((Enum)o).ordinal()) {
                    f.set(t,o);
                    break;
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Strips the brackets from the collection's toString: [a, b] becomes "a, b" and an empty
     * collection becomes an empty string. Each element is written by its own toString.
     */
    private String toStr(Collection<?> list) {
        String str = list.toString();
        return str.substring(1, str.length() - 1);
    }

    /**
     * Returns the value to bind and its java.sql.Types code. An enum binds as its name (VARCHAR)
     * under SqmEnumerated STRING and as its ordinal (INTEGER) otherwise. A null enum falls through
     * to the last branch.
     */
    private Pair<Object, Integer> getValueAndSqlType(Field f, Object v) {
        Pair<Object, Integer> result = new Pair<>();
        Type type = f.getGenericType();
        if (type instanceof Class && ((Class) type).isEnum() && v != null) {
            SqmEnumerated enumerated = f.getAnnotation(SqmEnumerated.class);
            if ((enumerated != null) && (enumerated.value() == SqmEnumType.STRING)) {
                result.setFirst(v.toString());
                result.setSecond(Types.VARCHAR); //字符串类型
            } else {
                result.setFirst(((Enum) v).ordinal());
                result.setSecond(Types.INTEGER); //整型
            }

            return result;
        }

        // Booleans bind as 1 or 0, matching toObj, which reads any non-zero as true.
        if ((type == Boolean.class || type == boolean.class) && v != null) {
            result.setFirst(((Boolean) v) ? 1 : 0);
            result.setSecond(Types.INTEGER); //整型
        } else if (type == String.class && v == null) {
            result.setFirst("");
            result.setSecond(Types.VARCHAR); //字符串类型
        } else if (type == String.class || type == IPAddress.class) {
            result.setFirst(v == null ? null : v.toString());
            result.setSecond(Types.VARCHAR); //字符串类型
        } else {
            // Every other value is declared by its Java type; null fields of other types are declared
            // DOUBLE.
            result.setFirst(v);
            // javaTypeToSqlParameterType picks the code from the runtime class; for example, Long
            // gives BIGINT and Integer gives INTEGER.
            result.setSecond(v == null ? Types.DOUBLE
                    : StatementCreatorUtils.javaTypeToSqlParameterType(v.getClass()));
        }
        return result;
    }

    /**
     * Collects the declared fields of the class and then of each superclass, so subclass fields
     * come first and the LinkedHashMap keeps that order for the column lists. Static fields,
     * SqmTransient fields and, unless containsId, any field named id are left out. A key already
     * present is overwritten in place, so a superclass field with the same column name replaces
     * the subclass field but keeps its earlier position.
     */
    private Map<String, Field> getFiles(Class<?> entityClass, boolean containsId) {
        List<Field> files = new ArrayList<>(100);

        Class<?> tmp = entityClass;
        while (tmp != null) {
            files.addAll(Arrays.asList(tmp.getDeclaredFields()));
            tmp = tmp.getSuperclass();
        }

        Map<String, Field> filesMap = new LinkedHashMap<>(100);
        for (Field f : files) {
            if (("id".equals(f.getName())) && !containsId) { //id由数据库自增长
                // 不处理
            } else if (f.getAnnotation(SqmTransient.class) != null) {
                //不处理
            } else if (Modifier.isStatic(f.getModifiers())) {
                //不处理静态成员
            } else if (f.getAnnotation(JsonProperty.class) != null) { //JsonProperty用于重命名JSON属性的名字
                // The JsonProperty value is the column name, so a field ipAddr with
                // @JsonProperty("ip") maps to column ip. The id test above still uses the Java
                // field name.
                filesMap.put(f.getAnnotation(JsonProperty.class).value(), f);
            } else {
                filesMap.put(f.getName(), f);
            }
        }

        return filesMap;
    }

    /**
     * An id of 0 inserts the entity. Any other id updates the row with that id; when no such row
     * exists, updateById logs it and changes nothing.
     */
    @Transactional(readOnly = false)
    @Override
    public <T> T merge(final T entity) {
        long id = getId(entity);
        if (id == 0) {
            this.persist(entity);
            return entity;
        } else {
            this.updateById(entity);
            return entity;
        }
    }

    /**
     * Calls the entity's public getId(), whose result is unboxed as a long. Any reflection failure
     * is logged and gives 0, which persist and merge treat as a request for a database-generated
     * id.
     */
    private <T> long getId(final T entity) {
        try {
            Method method = entity.getClass().getMethod("getId");
            return (long) method.invoke(entity);
        } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException
                | InvocationTargetException e) {
            LOGGER.error("getId error", e);
            return 0;
        }
    }

    /**
     * Deletes every row whose id is in the given list. The ids are written straight into the SQL
     * text, so ids 3 and 7 give delete from T where id in (3, 7).
     */
    @Override
    public <T> void remove(Class<T> entityClass, long... id) {

        List<Long> list = new ArrayList<>(INIT_CAPACITY);
        for (long i : id) {
            list.add(i);
        }
        String table = this.getTableName(entityClass);
        jdbcTemplate.update(String.format("delete from %s where id in (%s)", table, toStr(list)));
    }

    @Override
    public <T> void removeByPropertyId(Class<T> entityClass, String propertyName, long... id) {

        // Does nothing when neither the class nor a superclass below Object declares a field with
        // exactly this Java name. The name itself is then used as the column name.
        boolean haveProperty = this.haveProperty(entityClass, propertyName);
        if (!haveProperty) {
            return;
        }
        List<Long> list = new ArrayList<>(INIT_CAPACITY);
        for (long i : id) {
            list.add(i);
        }
        String table = this.getTableName(entityClass);
        jdbcTemplate.update(String.format("delete from %s where %s in (%s)", table, propertyName, toStr(list)));
    }

    /**
     * Loads the stored row by id and hands both objects to ObjectUtil.copySrcObjToDestObj. It then
     * validates dbObject and writes every column of it except id, so the values come from dbObject
     * as that call leaves it. Only the values are bound, without SQL types, so the driver infers
     * each type.
     */
    @Override
    public void updateById(Object updateObject) {
        long id = getId(updateObject);
        // 找不到就认为有异常
        Object dbObject = this.findById(updateObject.getClass(), id);
        if (dbObject == null) {
            LOGGER.error("can not find {} id {}", updateObject.getClass(), id);
            return;
        }
        ObjectUtil.copySrcObjToDestObj(updateObject, dbObject);
        // 校验
        this.validate(dbObject);
        // 是主表更新的话,不能更新id
        Map<String, Field> filesMap = getFiles(updateObject.getClass(), false);

        List<String> pros = new ArrayList<>(filesMap.size());
        List<Object> values = new ArrayList<>(filesMap.size());
        for (Entry<String, Field> fieldEntry : filesMap.entrySet()) {
            try {
                Entry<String, Field> entry = fieldEntry;
                Field f = entry.getValue();
                ReflectionUtils.makeAccessible(f);
                // Each column becomes name=?, which toStr joins into, for example, set name=?,
                // ip=?.
                pros.add(String.format("%s=?", entry.getKey()));
                Object v = f.get(dbObject);
                Pair<Object, Integer> valuesAndType = getValueAndSqlType(f, v);
                values.add(valuesAndType.getFirst());
            } catch (IllegalArgumentException | IllegalAccessException e) {
                LOGGER.error("get Field error", e);
            }
        }
        String table = this.getTableName(updateObject.getClass());
        String sql = String.format("update %s set %s where id =?", table, toStr(pros));
        // The id goes last, after all column values, to fill the where id =? placeholder.
        values.add(id);
        jdbcTemplate.update(sql, values.toArray());
    }

    @Transactional(readOnly = true)
    @Override
    public <T> long count(Class<T> entityClass) {
        // count(id) counts rows whose id is not null; -1 stands for a null query result.
        String table = this.getTableName(entityClass);
        Long queryForObject = jdbcTemplate
                .queryForObject(String.format(Locale.ROOT, "select count(id) from %s", table), Long.class);
        if (queryForObject == null) {
            return -1;
        } else {
            return queryForObject.longValue();
        }
    }

    @Override
    public <T> int countByCriteria(Class<T> entityClass, Criterion... criterions) {
        String table = this.getTableName(entityClass);
        // where 1=1 lets getFilter append every condition with a leading and, even the first.
        String sql = String.format(Locale.ROOT, "select count(id) from %s where 1=1 ", table);
        List<Object> params = new ArrayList<>(criterions.length);
        String condition = this.getFilter(params, criterions);
        sql += condition;
        Integer queryForObject = jdbcTemplate.queryForObject(sql, Integer.class, params.toArray());
        if (queryForObject != null) {
            return queryForObject.intValue();
        } else {
            return -1;
        }
    }

    @Transactional(readOnly = true)
    @Override
    public <T> List<T> findAll(Class<T> entityClass) {
        // Selects every non-static, non-transient field, including id, each aliased to its map key
        // so toObj can find the field for each column.
        Map<String, Field> fieldMap = getFiles(entityClass, true);
        String table = this.getTableName(entityClass);
        String sql = String.format("select %s from %s ", toStr(convert2FieldAs(fieldMap)), table);
        List<Map<String, Object>> results = jdbcTemplate.queryForList(sql);
        List<T> objs = new ArrayList<>(results.size());
        for (Map<String, Object> m : results) {
            objs.add(toObj(entityClass, fieldMap, m));
        }
        return objs;

    }

    @Transactional(readOnly = true)
    @Override
    public <T> T findById(Class<T> entityClass, Serializable id) {
        // Returns the entity from the first matching row, or null when no row matches.
        List<T> results = this.findByCriteria(entityClass, Restrictions.equal("id", id));
        if (!results.isEmpty()) {
            return results.get(0);
        }
        return null;
    }

    @Transactional(readOnly = true)
    @Override
    public <T> List<T> findByCriteria(Class<T> entityClass, Criterion... criterions) {

        Map<String, Field> fieldMap = getFiles(entityClass, true);
        String table = this.getTableName(entityClass);
        String sql = String.format("select %s from %s where 1=1 ", toStr(convert2FieldAs(fieldMap)), table);
        List<Object> params = new ArrayList<>(criterions.length);
        String condition = this.getFilter(params, criterions);
        sql += condition;
        List<Map<String, Object>> results = jdbcTemplate.queryForList(sql, params.toArray());
        List<T> objs = new ArrayList<>(results.size());
        for (Map<String, Object> m : results) {
            objs.add(toObj(entityClass, fieldMap, m));
        }
        return objs;
    }

    @Override
    public <T> List<T> findByCriteria(Class<T> entityClass, int offset, int limit, Order order,
            Criterion... criterions) {
        Map<String, Field> fieldMap = getFiles(entityClass, true);
        String table = this.getTableName(entityClass);
        String sql = String.format("select %s from %s where 1=1 ", toStr(convert2FieldAs(fieldMap)), table);
        List<Object> params = new ArrayList<>(criterions.length);
        String condition = this.getFilter(params, criterions);
        sql += condition;
        // Order's toString goes between the conditions and the limit clause. With limit 20 and
        // offset 40, rows 41 to 60 of that order are returned.
        sql += String.format("%s limit %d offset %d", order.toString(), limit, offset);
        List<Map<String, Object>> results = jdbcTemplate.queryForList(sql, params.toArray());
        List<T> objs = new ArrayList<>(results.size());
        for (Map<String, Object> m : results) {
            objs.add(toObj(entityClass, fieldMap, m));
        }
        return objs;
    }

    /**
     * A HashSet, so the order of the select list is not fixed; order does not matter because toObj
     * looks columns up by alias. Each key is quoted as its own alias, as in ip as "ip", so the row
     * map keeps the field-map key exactly as spelled.
     */
    private Set<String> convert2FieldAs(Map<String, Field> fieldMap) {
        Set<String> filedSet = new HashSet<>(fieldMap.size());
        for (Entry<String, Field> entry : fieldMap.entrySet()) {
            filedSet.add(String.format("%s as \"%s\"", entry.getKey(), entry.getKey()));
        }
        return filedSet;
    }

    /**
     * Turns the criteria into and-clauses in argument order and appends to params in the same
     * order as the placeholders. isnull adds no parameter, in and notin add one per element, and
     * other operators add nothing. like wraps the value in % on both sides, so the value ab
     * matches any text containing ab.
     */
    private String getFilter(List<Object> params, Criterion... criterions) {
        StringBuilder strB = new StringBuilder();
        for (Criterion c : criterions) {
            switch (c.getOp()) {
            case "=":
                params.add(c.getValue());
                strB.append(String.format(" and %s = ?", c.getPropertyName()));
                break;
            case "!=":
                params.add(c.getValue());
                strB.append(String.format(" and %s != ?", c.getPropertyName()));
                break;
            case "<=":
                params.add(c.getValue());
                strB.append(String.format(" and %s <= ?", c.getPropertyName()));
                break;
            case "like":
                params.add(c.getValue());
                strB.append(" and ").append(c.getPropertyName()).append(" like CONCAT('%', ?, '%')");
                break;
            case "isnull":
                strB.append(String.format(" and %s is null", c.getPropertyName()));
                break;
            case "in":
                buildSql(params, strB, c, " and %s in (%s)");
                break;
            case "notin":
                buildSql(params, strB, c, " and %s not in (%s)");
                break;
            default:
                break;
            }
        }
        return strB.toString();
    }

    private void buildSql(List<Object> params, StringBuilder strB, Criterion c, String s) {
        // The criterion value must be a Collection. Each element gets its own placeholder, so [1,
        // 2, 3] yields p in (?, ?, ?) with three parameters.
        Collection<?> list = (Collection<?>) c.getValue();
        List<String> holders = new ArrayList<>(list.size());
        for (Object o : list) {
            params.add(o);
            holders.add("?");
        }
        strB.append(String.format(s, c.getPropertyName(), toStr(holders)));
    }

    private <T> String getTableName(Class<T> entityClass) {
        // Uses the SqmEntity name when it is set and non-empty, otherwise the simple class name,
        // so a class UserInfo without the annotation maps to table UserInfo.
        SqmEntity entry = entityClass.getAnnotation(SqmEntity.class);
        if (entry != null) {
            String name = entry.name();
            if (!StringUtils.isEmpty(name)) {
                return name;
            }
        }

        return entityClass.getSimpleName();
    }

    /**
     * 判断类中是否包含此属性
     *
     * @param entityClass
     *            类对象
     * @param propertyName
     *            属性名
     * @return 是否包含此属性
     */
    private <T> boolean haveProperty(Class<T> entityClass, String propertyName) {
        Class<?> clazz = entityClass;
        // Compares Java field names only, so a JsonProperty column name does not match here.
        while (clazz != Object.class) {
            for (Field field : clazz.getDeclaredFields()) {
                if (propertyName.equals(field.getName())) {
                    return true;
                }
            }
            clazz = clazz.getSuperclass();
        }
        return false;
    }

    /**
     * Used by fillPreInsert and the post-insert loops; the given list is stored as the same
     * reference.
     */
    public void setInsertEventListeners(List<InsertEventListener> insertEventListeners) {
        this.insertEventListeners = insertEventListeners;
    }
}
