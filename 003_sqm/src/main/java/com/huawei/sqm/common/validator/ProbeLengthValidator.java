/*
 * Checks a string's length against the min and max of a TestOnProbeLength annotation; initialize
 * copies both bounds into fields before any isValid call.
 */
package com.huawei.sqm.common.validator;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class ProbeLengthValidator implements ConstraintValidator<TestOnProbeLength, CharSequence> {

    private long minLength;

    private long maxLength;

    public ProbeLengthValidator() {
    }

    public void initialize(TestOnProbeLength length) {
        this.minLength = length.min();
        this.maxLength = length.max();
    }

    public boolean isValid(CharSequence value, ConstraintValidatorContext constraintValidatorContext) {
        // A null value passes a null length on to ValidatorUtils; the max check runs only if the
        // min check passes.
        Integer length = value == null ? null : value.length();
        return ValidatorUtils.isMinValid(minLength, length, constraintValidatorContext)
            && ValidatorUtils.isMaxValid(maxLength, length, constraintValidatorContext);
    }

}
