/*
 * Holds one cyclic test policy as a Lombok data bean read by the Sqm persistence annotations. Both
 * enum fields are mapped by name. Bean validation caps the name at 255 characters, the period at 1
 * to 24000 and the group count at 1 to 1000.
 */
package com.huawei.sqm.common;

import com.huawei.sqm.persistence.SqmEntity;
import com.huawei.sqm.persistence.SqmEnumType;
import com.huawei.sqm.persistence.SqmEnumerated;
import com.huawei.sqm.persistence.SqmTransient;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

import lombok.Data;

import org.hibernate.validator.constraints.Length;

@SqmEntity
@Data
public class CycleTestPolicy {
    private long id;

    @Length(max = 255)
    private String cycTpName;
    @Min(1)
    @Max(24000)
    private long cyclePeriod;
    @Min(1)
    @Max(1000)
    private int groupNum;
    @SqmEnumerated(SqmEnumType.STRING)
    private EnumTestType testType;

    @SqmEnumerated(SqmEnumType.STRING)
    private EnumCyclePolicyStatus status;

    @SqmTransient
    private int currentGroup;
    @SqmTransient
    private Integer offset;
}
