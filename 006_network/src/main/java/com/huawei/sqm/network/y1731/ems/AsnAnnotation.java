/*
 * Marks a bean field with the ASN class and field it corresponds to. Only the ASN class name must
 * be given; the other members default to empty strings and are set on some list or nested-object
 * fields to name the element and collection classes on each side.
 */
package com.huawei.sqm.network.y1731.ems;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention keeps these values readable through reflection on the field while the program
 * runs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AsnAnnotation {
	/**
	 * 完整的asn类名
	 * 
	 * @return
	 */
	String AsnClassName();

	/**
	 * 对应的asn类中字段名
	 * 
	 * @return
	 */
	public String AsnFieldName() default "";

	/**
	 * 对应的asn类中集合元素的类名 cpuSlot集合最终映射到的就是asn类中 QAsnCpuSlotList接口的getAsItem方法的返回值
	 * 
	 * @return
	 */
	public String AsnCollectionElementType() default "";

	/**
	 * 对应的MO类中集合所包含元素类的完整类名
	 * 
	 * @return
	 */
	public String MOCollectionElementType() default "";

	/**
	 * 对应的asn类中集合的类名 比如cpuSlot集合最终产生的就是QAsnCpuSlotList对象
	 * 
	 * @return
	 */
	public String AsnCollectionType() default "";

	/**
	 * 对应的MO类中集合类的全名
	 * 
	 * @return
	 */
	public String MoCollectionType() default "";

}
