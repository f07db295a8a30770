/*
 * Checks how NumAllotter hands out free numbers per key, lets numbers be marked used or released,
 * and limits the choice by range rules.
 */
package com.huawei.sqm.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class NumAllotterTest {
    @Test
    void numbersPerKey() {
        NumAllotter a = new NumAllotter();
        assertEquals(1, a.getNextNum("10.0.0.1"));
        assertEquals(2, a.getNextNum("10.0.0.1"));
        assertEquals(1, a.getNextNum("10.0.0.2"));
        // Marking 3 used leaves 1, 2 and 3 taken, so the next is 4.
        a.setUsedNum("10.0.0.1", 3);
        assertEquals(4, a.getNextNum("10.0.0.1"));
        // A released number is handed out again before higher ones.
        a.releaseNum("10.0.0.1", 2);
        assertEquals(2, a.getNextNum("10.0.0.1"));
    }

    @Test
    void rangeRulesUsedUpAndReleased() {
        NumAllotter a = new NumAllotter();
        a.setUsedNum("k", 1);
        // With 1 already used, the rule yields 5, then 9 and 8 in the order the reversed range 9-8
        // is written, then the error value once all are used.
        String rule = "0-1, 5-5, 9-8";
        assertEquals(5, a.getNextNum("k", rule));
        assertEquals(9, a.getNextNum("k", rule));
        assertEquals(8, a.getNextNum("k", rule));
        assertEquals(NumAllotter.NO_SESSIONID_ERROR, a.getNextNum("k", rule));
        a.releaseNum("k", 5);
        assertEquals(5, a.getNextNum("k", rule));
        // Releasing with no number frees every number of the key, so counting restarts at 1.
        a.releaseNum("k");
        assertEquals(1, a.getNextNum("k", rule));
        assertThrows(NumberFormatException.class, () -> a.getNextNum("k", "x-3"));
    }
}
