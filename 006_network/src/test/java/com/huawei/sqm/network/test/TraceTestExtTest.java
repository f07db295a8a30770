/*
 * Validates TraceTestExt in the Probe and NE groups and checks that equality covers fields
 * inherited from TestExt; the bad helper is reused by other tests.
 */
package com.huawei.sqm.network.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.huawei.sqm.common.validator.NE;
import com.huawei.sqm.common.validator.Probe;

import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.Validation;
import javax.validation.Validator;

import org.junit.jupiter.api.Test;

class TraceTestExtTest {
    static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    /**
     * Collects the property paths of all violations in the given groups; with no groups the
     * validator checks the Default group.
     */
    static Set<String> bad(Object bean, Class<?>... groups) {
        return VALIDATOR.validate(bean, groups).stream().map(v -> v.getPropertyPath().toString())
            .collect(Collectors.toSet());
    }

    @Test
    void boundsAreCheckedPerGroup() {
        TraceTestExt t = new TraceTestExt();
        assertEquals(Set.of(), bad(t, Probe.class));
        t.setMaxTtl(256);
        t.setDataFill("");
        t.setFrequency(0);
        assertEquals(Set.of("maxTtl", "dataFill", "frequency"), bad(t, Probe.class));
        // maxTtl 256, an empty dataFill and frequency 0 break only Probe-group bounds, so the NE
        // group still reports nothing.
        assertEquals(Set.of(), bad(t, NE.class));
        t.setTimeout(61);
        t.setDataSize(-1);
        assertEquals(Set.of("timeout", "dataSize"), bad(t, NE.class));
    }

    @Test
    void equalityIncludesTestExtFields() {
        TraceTestExt a = new TraceTestExt();
        TraceTestExt b = new TraceTestExt();
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // A single differing resultProcessorUrls is enough to make the two beans unequal.
        b.setResultProcessorUrls("http://x");
        assertNotEquals(a, b);
    }
}
