/*
 * Checks that a Number is at least the bound from a TestOnNeMin annotation: initialize stores the
 * bound, then isValid passes each value to ValidatorUtils.isMinValid, where null passes.
 */
package com.huawei.sqm.common.validator;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class NEMinValidator implements ConstraintValidator<TestOnNeMin, Number> {

    private long minValue;

    public NEMinValidator() {
    }

    public void initialize(TestOnNeMin minValues) {
        this.minValue = minValues.value();
    }

    public boolean isValid(Number valueForMin, ConstraintValidatorContext constraintValidatorContext) {
        // The Number overload applies, so 4.9 truncates to 4 and fails a minimum of 5.
        return ValidatorUtils.isMinValid(minValue, valueForMin, constraintValidatorContext);
    }

}
