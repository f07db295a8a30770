package com.huawei.sqm.common.validator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Length bounds of a string test parameter for tests on Probe (use with groups = Probe.class);
 * null is valid.
 */
@Documented
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = ProbeLengthValidator.class)
public @interface TestOnProbeLength {

    String message() default "{org.hibernate.validator.constraints.Length.message}";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

    /**
     * @return the shortest length allowed
     */
    int min();

    /**
     * @return the longest length allowed
     */
    int max();
}
