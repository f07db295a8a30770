/*
 * Singleton binder that hands back the raw value stored under the given property unchanged, or
 * null when the key is absent or maps to null.
 */
package mediation.snmp.common.binder;

import com.huawei.sqm.collector.adaption.snmp.DerivedDataBinder;

import java.util.Map;

public final class DefaultBinder implements DerivedDataBinder {
    private static final DefaultBinder INSTANCE = new DefaultBinder();

    private DefaultBinder() {
    }

    /**
     * Returns the one shared, stateless instance; the private constructor stops callers from
     * creating others.
     */
    public static DefaultBinder inst() {
        return INSTANCE;
    }

    @Override
    public Object makeDerived(Map<String, Object> data, String prop) {
        if (data.get(prop) == null) {
            return null;
        }
        return data.get(prop);
    }
}
