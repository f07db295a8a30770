package com.huawei.sqm.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.util.JsonUtil;
import com.sqm.cbb.common.util.ThrowExceptionUtils;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

/**
 * Clase Object Util
 */
public final class ObjectUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(ObjectUtil.class);

    private ObjectUtil() {}

    /**
     * copy Property
     *
     * @param srcObj source
     * @param destClass destination class
     * @return new obj of destClass with same property value
     */
    public static <T> T convert(Object srcObj, Class<T> destClass) {
        T destObject = null;
        try {
            // This needs an accessible no-arg constructor. If instantiation fails, the error is
            // logged and null is returned instead of thrown.
            destObject = destClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            LOGGER.error("newInstance failed: ", e);
            return null;
        }
        // Only properties whose names and types match are copied. Other target properties keep
        // their constructor values.
        BeanUtils.copyProperties(srcObj, destObject);
        return destObject;
    }

    /**
     * copy Property into an existing object
     *
     * @param srcObj source
     * @param destObj dest
     * @return destObj
     */
    public static <T> T copySrcObjToDestObj(Object srcObj, T destObj) {
        BeanUtils.copyProperties(srcObj, destObj);
        return destObj;
    }

    /**
     * Establecer propiedad de obj
     *
     * @param obj obj
     * @param propName prop name
     * @param value prop value
     */
    public static void setPropertyValue(Object obj, String propName, Object... value) {
        // obj must not be null here, unlike getPropertyValue. An unknown property name is ignored
        // without logging.
        PropertyDescriptor pd = BeanUtils.getPropertyDescriptor(obj.getClass(), propName);
        if (pd == null) {
            return;
        }

        try {
            Method setter = pd.getWriteMethod();
            if (setter != null) {
                // The varargs array becomes the setter's argument list, so a normal setter needs
                // exactly one value. A wrong count or type fails as IllegalArgumentException,
                // which is logged below.
                setter.invoke(obj, value);
            } else {
                LOGGER.error("setter not found for property[{}] in {}", propName, obj.getClass());
            }
        } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
            // Failures are only logged; the caller cannot tell that the property was not set.
            LOGGER.error("failed to get property[{}] from {}: {}", propName, obj, e.getMessage());
        }
    }

    /**
     * get Property value from object
     *
     * @param obj obj
     * @param propName prop name
     * @return Object
     */
    public static Object getPropertyValue(Object obj, String propName) {
        Object value = null;
        // A null object or a blank name returns null quietly, without logging.
        if (null == obj || StringUtils.isBlank(propName)) {
            return value;
        }

        PropertyDescriptor pd = BeanUtils.getPropertyDescriptor(obj.getClass(), propName);
        if (pd == null) {
            LOGGER.error("property not found, prop={} in {}", propName, obj.getClass());
        } else {
            try {
                Method getter = pd.getReadMethod();
                if (getter != null) {
                    value = getter.invoke(obj);
                } else {
                    LOGGER.error("getter not found for property[{}] in {}", propName, obj.getClass());
                }
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                LOGGER.error("failed to get property[{}] from {}: {}", propName, obj, e.getMessage());
            }
        }

        // Null covers an unknown property, a missing getter, a failed call and a genuinely null
        // value alike.
        return value;
    }

    /**
     * Obtener cadena de propiedad
     *
     * @param obj obj
     * @param propNames  prop list
     * @return string
     */
    public static String toPropertyString(Object obj, String... propNames) {
        StringBuilder stb = new StringBuilder();
        if (obj == null) {
            // A null object gives "null" without braces.
            return stb.append("null").toString();
        }

        // With no property names the result is "{}".
        stb.append('{');

        for (String propName : propNames) {
            Object objValue = getPropertyValue(obj, propName);
            // Missing or null values print as "N/A".
            String propValue = objValue == null ? "N/A" : String.valueOf(objValue);
            if (stb.length() > 1) {
                stb.append(',');
            }
            stb.append(propName).append('=').append(propValue);
        }

        stb.append('}');
        return stb.toString();
    }

    /**
     * toString con valor por defecto si es nulo
     *
     * @param o obj
     * @param defaultValue  def string
     * @return string
     */
    public static String nullSafeToString(Object o, String defaultValue) {
        return null == o ? defaultValue : o.toString();
    }

    /**
     * comparar->json
     *
     * @param o1 obj1
     * @param o2 obj2
     * @return boolean
     */
    public static <T> boolean equalsByJsonStr(T o1, T o2) throws ServiceException {
        if (null == o1 && null == o2) {
            return true;
        } else if (null == o1 || null == o2) {
            return false;
        } else {
            try {
                // Equality is by serialized JSON text. Objects of different classes with identical
                // JSON count as equal.
                return StringUtils.equals(JsonUtil.formatReadable(o1), JsonUtil.formatReadable(o2));
            } catch (IllegalAccessException e) {
                LOGGER.error("equalsByJson ex.{}", o1.getClass());
                ThrowExceptionUtils.throwServiceException("equalsByJson ex." + o1.getClass(), e);
                return false;
            }
        }
    }

}
