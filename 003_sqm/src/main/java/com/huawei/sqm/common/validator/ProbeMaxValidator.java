/*
 * Checks that a Number is at most the bound from a TestOnProbeMax annotation: initialize stores
 * the bound, then isValid hands each value to ValidatorUtils.isMaxValid, where null passes.
 */
package com.huawei.sqm.common.validator;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class ProbeMaxValidator implements ConstraintValidator<TestOnProbeMax, Number> {

    private long maxValue;

    public ProbeMaxValidator() {
    }

    public void initialize(TestOnProbeMax maxValues) {
        this.maxValue = maxValues.value();
    }

    public boolean isValid(Number value, ConstraintValidatorContext constraintValidatorContext) {
        // The Number overload applies, so 10.7 truncates to 10 and passes a maximum of 10.
        return ValidatorUtils.isMaxValid(maxValue, value, constraintValidatorContext);
    }

}
