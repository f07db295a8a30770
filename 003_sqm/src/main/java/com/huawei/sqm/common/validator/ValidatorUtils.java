/*
 * Static range checks shared by the min and max validators: null always passes, a Number is
 * compared after conversion to long, and a BigDecimal is compared exactly against the bound. Java
 * picks the BigDecimal overloads only when the argument's static type is BigDecimal, so callers
 * holding a Number get the truncating checks.
 */
package com.huawei.sqm.common.validator;

import java.math.BigDecimal;

import javax.validation.ConstraintValidatorContext;

final class ValidatorUtils {

    private ValidatorUtils() {
    }

    static boolean isMaxValid(long maxValue, Number value, ConstraintValidatorContext constraintValidatorContext) {
        if (value == null) {
            return true;
        } else {
            // longValue drops any fraction, so 7.9 is compared as 7.
            long longValue = value.longValue();
            return longValue <= maxValue;
        }
    }

    /**
     * Compares without truncation, so 5.5 against a maximum of 5 gives compareTo 1 and fails,
     * where the Number overload would accept it.
     */
    static boolean isMaxValid(long maxValue, BigDecimal value, ConstraintValidatorContext constraintValidatorContext) {
        if (value == null) {
            return true;
        } else {
            return value.compareTo(BigDecimal.valueOf(maxValue)) != 1;
        }
    }

    static boolean isMinValid(long minValue, Number value, ConstraintValidatorContext constraintValidatorContext) {
        if (value == null) {
            return true;
        } else {
            // Fractions are dropped here too, so 2.9 is compared as 2.
            long longValue = value.longValue();
            return longValue >= minValue;
        }
    }

    static boolean isMinValid(long minValue, BigDecimal value, ConstraintValidatorContext constraintValidatorContext) {
        if (value == null) {
            return true;
        } else {
            // compareTo ignores scale and returns -1 only below the minimum, so 5.00 against a
            // minimum of 5 passes.
            return value.compareTo(BigDecimal.valueOf(minValue)) != -1;
        }
    }
}
