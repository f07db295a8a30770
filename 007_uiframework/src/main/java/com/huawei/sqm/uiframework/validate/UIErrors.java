/*
 * Collects field-level validation errors. rejectValue records a field, an error code and a copy of
 * its arguments, and logs the entry; addFieldErrors merges in another collector's errors. Callers
 * then read the errors through a read-only view or check isHaveError. FieldError copies its
 * argument array both when it is built and when it is read, so a caller's array and the stored one
 * never share slots.
 */
package com.huawei.sqm.uiframework.validate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public class UIErrors { // NOSONAR
    private static final Logger LOGGER = LoggerFactory.getLogger(UIErrors.class);

    private final List<FieldError> fieldErrors = new ArrayList<>();

    /**
     * A null collector is ignored. Entries are appended in their original order, and duplicates
     * are kept.
     */
    public void addFieldErrors(UIErrors error) {
        if (null != error) {
            fieldErrors.addAll(error.fieldErrors);
        }
    }

    /**
     * 记录字段错误并打印日志<br>
     *
     * @param field 字段
     * @param errorCode 错误码
     * @param args 扩展参数<br>
     */
    public void rejectValue(String field, String errorCode, Object... args) {
        FieldError e = new FieldError(field, errorCode, args);
        fieldErrors.add(e);
        // Only the field and the error code go into the log; the arguments are left out.
        LOGGER.error(e.toString());
    }

    public static class FieldError {
        private final String field;

        private final String errorCode;

        private final Object[] errorArgs;

        FieldError(String field, String errorCode, Object... args) {
            this.field = field;
            this.errorCode = errorCode;
            this.errorArgs = ArrayUtils.clone(args);
        }

        public Object[] getErrorArgs() {
            return ArrayUtils.clone(errorArgs);
        }

        public boolean hasArgs() {
            return ArrayUtils.isNotEmpty(errorArgs);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("field:").append(field).append(",errorCode:").append(errorCode);
            return builder.toString();
        }

        public String getField() {
            return field;
        }

        public String getErrorCode() {
            return errorCode;
        }
    }

    public List<FieldError> getFieldErrors() {
        // The view reflects entries added later, and any attempt to modify it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(fieldErrors);
    }

    public boolean isHaveError() {
        return !CollectionUtils.isEmpty(fieldErrors);
    }
}
