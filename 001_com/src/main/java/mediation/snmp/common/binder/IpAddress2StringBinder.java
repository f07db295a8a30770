/*
 * Renders the value under a property as text through its own toString, returning null when absent,
 * through one shared instance.
 */
package mediation.snmp.common.binder;

import com.huawei.sqm.collector.adaption.snmp.DerivedDataBinder;

import java.util.Map;

public final class IpAddress2StringBinder implements DerivedDataBinder {
    private static final IpAddress2StringBinder INSTANCE = new IpAddress2StringBinder();

    private IpAddress2StringBinder() {
    }

    public static IpAddress2StringBinder inst() {
        return INSTANCE;
    }

    @Override
    public Object makeDerived(Map<String, Object> data, String prop) {
        Object ipAddr = data.get(prop);
        if (ipAddr != null) {
            // No cast is made, so any value type is accepted, and the output follows that type's
            // toString.
            return ipAddr.toString();
        }
        return null;
    }
}
