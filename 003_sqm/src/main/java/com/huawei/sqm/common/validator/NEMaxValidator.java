/*
 * Checks that a Number is at most the bound from a TestOnNeMax annotation: initialize stores the
 * bound, then isValid passes each value to ValidatorUtils.isMaxValid, where null passes.
 */
package com.huawei.sqm.common.validator;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class NEMaxValidator implements ConstraintValidator<TestOnNeMax, Number> {

    private long maxValue;

    public NEMaxValidator() {
    }

    public void initialize(TestOnNeMax maxValues) {
        this.maxValue = maxValues.value();
    }

    public boolean isValid(Number value, ConstraintValidatorContext constraintValidatorContext) {
        // The Number overload applies, so 5.9 truncates to 5 and passes a maximum of 5.
        return ValidatorUtils.isMaxValid(maxValue, value, constraintValidatorContext);
    }

}
