/*
 * Decodes a colon-separated hex string stored under a property into text, one character per byte,
 * through one shared instance; the stored value must be a String or the cast throws
 * ClassCastException.
 */
package mediation.snmp.common.binder;

import com.huawei.sqm.collector.adaption.snmp.DerivedDataBinder;

import java.util.Map;

public final class Hex2StringBinder implements DerivedDataBinder {
    private static final int NEW_MAC_LENGTH = 6;

    private static final Hex2StringBinder INSTANCE = new Hex2StringBinder();

    private Hex2StringBinder() {
    }

    public static Hex2StringBinder inst() {
        return INSTANCE;
    }

    @Override
    public Object makeDerived(Map<String, Object> data, String prop) {
        String value = (String) data.get(prop);
        if (value == null) {
            return null;
        }
        // Example: "41:42:00:43" splits into four parts and yields "AB", stopping at the 00 part.
        String[] strings = value.split(":");
        // A MAC address in colon-separated form is kept as it is
        if ("mac".equals(prop) && strings.length == NEW_MAC_LENGTH) {
            return value;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Each hex byte becomes one character, up to the first zero byte
        for (String string : strings) {
            // A part that is not valid hex, such as the empty part in "41::42" or an empty value,
            // makes parseInt throw NumberFormatException.
            int code = Integer.parseInt(string, 16);
            if (code == 0) {
                break;
            }
            char result = (char) code;
            stringBuilder.append(result);
        }
        String str = stringBuilder.toString();
        // An empty result, as when the first byte is 00, is reported as null rather than "".
        return str.isEmpty() ? null : str;
    }
}
