/*
 * Converts between strings and typed bean property values, and writes values into beans by
 * property path through Commons BeanUtils. The type predicates compare a Class by identity against
 * a boxed and primitive pair, or against the three date classes; the Object overloads test the
 * value's runtime class. strToRealData picks a conversion from those predicates and uses
 * SqmDateUtils.parseToDate for dates. realDataToStr writes dates in a yyyy-MM-dd HH:mm:ss form
 * that parseToDate reads back. setPropertyValue turns any value into a string, walks or builds the
 * dotted path, then converts the string to the declared type of the target property.
 */
package com.huawei.sqm.util;

import java.lang.reflect.InvocationTargetException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SqmDataUtils {
    public static final String PROPERTY_NAME_SPLIT_SYMBOL = ".";
    /**
     * String.split takes a regular expression, so the dot is escaped; an unescaped "." would match
     * every character and split "a.b" into an empty array.
     */
    public static final String PROPERTY_NAME_SPLIT_SYMBOL_FORSPLIT = "\\.";

    private static final Logger LOGGER = LoggerFactory.getLogger(SqmDataUtils.class);

    private SqmDataUtils() {
    }

    /**
     * 判断是否是float类型
     *
     * @param propType -
     * @return boolean -
     */
    public static boolean isFloat(Class<?> propType) {
        return Float.class == propType || float.class == propType;
    }

    /**
     * 判断是否是float类型
     *
     * @param obj -
     * @return boolean -
     */
    public static boolean isFloat(Object obj) {
        // A value's runtime class is always the wrapper, so only the Float.class side can match
        // here, and a null obj throws NullPointerException from getClass; the other Object
        // overloads behave the same way.
        Class<?> propType = obj.getClass();
        return isFloat(propType);
    }

    /**
     * 判断是否是integer类型
     *
     * @param propType -
     * @return boolean -
     */
    public static boolean isInteger(Class<?> propType) {
        return Integer.class == propType || int.class == propType;
    }

    /**
     * 判断是否是integer类型
     *
     * @param obj -
     * @return boolean -
     */
    public static boolean isInteger(Object obj) {
        Class<?> propType = obj.getClass();
        return isInteger(propType);
    }

    /**
     * 判断是否是double类型
     *
     * @param propType -
     * @return boolean -
     */
    public static boolean isDouble(Class<?> propType) {
        return Double.class == propType || double.class == propType;
    }

    /**
     * 判断是否是double类型
     *
     * @param obj -
     * @return boolean -
     */
    public static boolean isDouble(Object obj) {
        Class<?> propType = obj.getClass();
        return isDouble(propType);
    }

    /**
     * 判断是否是date类型
     *
     * @param propType -
     * @return boolean -
     */
    public static boolean isDate(Class<?> propType) {
        // Matched by exact class, so a Date subclass other than java.sql.Date or Timestamp is not
        // treated as a date.
        return Date.class == propType || java.sql.Date.class == propType || Timestamp.class == propType;
    }

    /**
     * 判断是否是date类型
     *
     * @param obj -
     * @return boolean -
     */
    public static boolean isDate(Object obj) {
        Class<?> propType = obj.getClass();
        return isDate(propType);
    }

    /**
     * 判断是否是Long类型
     *
     * @param propType -
     * @return boolean -
     */
    public static boolean isLong(Class<?> propType) {
        return Long.class == propType || long.class == propType;
    }

    /**
     * 判断是否是Long类型
     *
     * @param obj -
     * @return boolean -
     */
    public static boolean isLong(Object obj) {
        Class<?> propType = obj.getClass();
        return isLong(propType);
    }

    /**
     * 判断是否是boolean类型
     *
     * @param propType -
     * @return boolean -
     */
    public static boolean isBoolean(Class<?> propType) {
        return Boolean.class == propType || boolean.class == propType;
    }

    /**
     * 判断是否是boolean类型
     *
     * @param obj -
     * @return boolean -
     */
    public static boolean isBoolean(Object obj) {
        Class<?> propType = obj.getClass();
        return isBoolean(propType);
    }

    /**
     * 判断是否是String类型
     *
     * @param propType -
     * @return boolean -
     */
    public static boolean isString(Class<?> propType) {
        return String.class == propType;
    }

    /**
     * 判断是否为枚举类型
     *
     * @param propType class
     * @return 是 true 否 false
     */
    public static boolean isEnum(Class<?> propType) {
        return propType != null && propType.isEnum();
    }

    /**
     * 实际类型值转换为str
     *
     * @param propType -
     * @param value -
     * @return String -
     */
    public static String realDataToStr(Class propType, Object value) {
        if (value == null) {
            return null;
        }
        // Dates are written as yyyy-MM-dd HH:mm:ss, which starts with a digit, so
        // SqmDateUtils.parseToDate reads it back with that same pattern.
        if (SqmDataUtils.isDate(propType)) {
            return SqmDateUtils.format((Date) value, SqmDateUtils.DATE_FORMAT_YMDHMS);
        } else {
            return String.valueOf(value);
        }
    }

    /**
     * str值转换为实际类型
     *
     * @param propType -
     * @param value -
     * @return str
     * @throws ParseException -
     */
    public static Object strToRealData(Class propType, String value) throws ParseException {
        // Empty input and the word null in any case both map to null rather than being parsed or
        // returned as text.
        if (StringUtils.isEmpty(value) || StringUtils.equalsIgnoreCase(value, "null")) {
            return null;
        }
        String tmpValue = value;
        if (SqmDataUtils.isDouble(propType)) {
            return Double.valueOf(value);
        } else if (SqmDataUtils.isFloat(propType)) {
            return Float.valueOf(value);
        } else if (SqmDataUtils.isLong(propType)) {
            return Long.valueOf(value);
        } else if (SqmDataUtils.isInteger(propType)) {
            // Everything from the first dot on is dropped before parsing, so "12.7" gives 12 and
            // "-3.9" gives -3, which truncates rather than rounds.
            if (value.contains(".")) {
                tmpValue = value.substring(0, value.indexOf("."));
            }
            return Integer.valueOf(tmpValue);
        } else if (SqmDataUtils.isDate(propType)) {
            Date date = SqmDateUtils.parseToDate(value);
            // The parsed date is rewrapped to match the exact requested class and keeps the same
            // millisecond instant; for plain Date it is returned as is.
            if (date != null && Timestamp.class == propType) {
                return new Timestamp(date.getTime());
            } else if (date != null && java.sql.Date.class == propType) {
                return new java.sql.Date(date.getTime());
            }
            return date;
        } else if (SqmDataUtils.isBoolean(propType)) {
            return Boolean.valueOf(value);
        } else if (SqmDataUtils.isString(propType)) {
            return value;
        } else if (SqmDataUtils.isEnum(propType)) {
            // The text must be the exact constant name; an unknown name makes Enum.valueOf throw
            // IllegalArgumentException.
            return Enum.valueOf(propType, value);
        }
        // A type with no conversion, such as a bean class, gets the raw string back.
        return value;
    }

    /**
     * 为指定对象指定属性设指定值，并根据属性的类型做相应类型转换
     *
     * @param propertyName -
     * @param dataObj -
     * @param value -
     * @throws IllegalAccessException -
     * @throws InvocationTargetException -
     * @throws NoSuchMethodException -
     * @throws InstantiationException -
     * @throws ParseException -
     */
    public static void setPropertyValue(String propertyName, Object dataObj, Object value)
            throws IllegalAccessException, InvocationTargetException, NoSuchMethodException, InstantiationException,
            ParseException {
        if (dataObj == null || value == null) {
            return;
        }
        // Every value goes through a string so strToRealData can convert it to the type the
        // property declares. Date.toString text starts with a day name, so parseToDate reads it
        // with its EEE MMM dd HH:mm:ss z yyyy pattern.
        String valueStr = value instanceof Date ? new Date(((Date) value).getTime()).toString() : value.toString();
        Object targetObj = dataObj;
        if (propertyName.contains(SqmDataUtils.PROPERTY_NAME_SPLIT_SYMBOL)) {
            String[] propertyAry = propertyName.split(SqmDataUtils.PROPERTY_NAME_SPLIT_SYMBOL_FORSPLIT);
            // index counts the segments after the current one. For "a.b.c" it starts at 2, so a
            // and b are walked as intermediate beans and c, reached at 0, gets the value.
            int index = propertyAry.length - 1;
            for (String property : propertyAry) {
                if (index > 0) {
                    Object subtargetObj = PropertyUtils.getProperty(targetObj, property);
                    // A missing intermediate bean is built with its declared type's no-argument
                    // constructor and stored on its parent before descending, so later segments
                    // have an object to work on.
                    if (subtargetObj == null) {
                        Class<?> targetType = PropertyUtils.getPropertyType(targetObj, property);
                        if (targetType != null) {
                            subtargetObj = targetType.newInstance();
                        }
                        PropertyUtils.setProperty(targetObj, property, subtargetObj);
                    }
                    targetObj = subtargetObj;
                    index--;
                } else {
                    // If the last segment has no known type, the value is dropped without a log
                    // entry, unlike the single-name branch.
                    Class<?> targetType = PropertyUtils.getPropertyType(targetObj, property);
                    if (targetType != null) {
                        PropertyUtils.setProperty(targetObj, property, SqmDataUtils.strToRealData(targetType, valueStr));
                    }
                }
            }
        } else {
            Class<?> targetType = PropertyUtils.getPropertyType(targetObj, propertyName);
            // An unknown top-level property is logged with a NoSuchMethodError as its stack trace,
            // and the method returns normally without throwing.
            if (targetType == null) {
                LOGGER.error("java.lang.NoSuchMethodException: Unknown property {} on class {},{}", propertyName,
                    targetObj.getClass().toString(), new NoSuchMethodError("SqmDataUtils.setPropertyValue"));
            } else {
                PropertyUtils.setProperty(targetObj, propertyName, SqmDataUtils.strToRealData(targetType, valueStr));
            }
        }
    }

}
