/*
 * Checks that a Number is at least the bound from a TestOnProbeMin annotation: initialize stores
 * the bound, then isValid hands each value to ValidatorUtils.isMinValid, where null passes.
 */
package com.huawei.sqm.common.validator;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class ProbeMinValidator implements ConstraintValidator<TestOnProbeMin, Number> {

    private long minValue;

    public ProbeMinValidator() {
    }

    public void initialize(TestOnProbeMin min) {
        this.minValue = min.value();
    }

    public boolean isValid(Number valueForMin, ConstraintValidatorContext constraintValidatorContext) {
        // The Number overload applies, so -0.5 truncates to 0 and passes a minimum of 0.
        return ValidatorUtils.isMinValid(minValue, valueForMin, constraintValidatorContext);
    }

}
