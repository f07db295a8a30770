/*
 * Turns an Integer property value into its decimal string through one shared instance, returning
 * null when the value is missing.
 */
package mediation.snmp.common.binder;

import com.huawei.sqm.collector.adaption.snmp.DerivedDataBinder;

import java.util.Map;

public final class Int2StringBinder implements DerivedDataBinder {
    private static final Int2StringBinder INSTANCE = new Int2StringBinder();

    private Int2StringBinder() {
    }

    public static Int2StringBinder inst() {
        return INSTANCE;
    }

    @Override
    public Object makeDerived(Map<String, Object> data, String prop) {
        if (data.get(prop) == null) {
            return null;
        }
        // The cast throws ClassCastException if the stored value is any type other than Integer.
        Integer value = (Integer) data.get(prop);
        // Example: 42 becomes "42" and -7 becomes "-7".
        return value.toString();
    }
}
