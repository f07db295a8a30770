/*
 * user_01 passes while null, empty text, a hex literal, 31 characters, spaces, semicolons and
 * quotes each fail validate.
 */
package com.huawei.sqm.platform;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SQLValidatorTest {
    @Test
    void onlyShortWordsPass() {
        assertTrue(SQLValidator.validate("user_01"));
        for (String bad : new String[] {null, "", "0x1F", "a".repeat(31), "name;drop table t", "a b", "x'--"}) {
            assertFalse(SQLValidator.validate(bad), bad);
        }
    }
}
