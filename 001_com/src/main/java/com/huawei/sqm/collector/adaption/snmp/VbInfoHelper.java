/*
 * Converts a Java value into the snmp4j Variable for a given SnmpSyntax, or returns null when the
 * value is not to be sent.
 */
package com.huawei.sqm.collector.adaption.snmp;

import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;

final class VbInfoHelper {

    private VbInfoHelper() {
    }


    /**
     * Numeric syntaxes require a Number, except that INT also accepts enums and Booleans. When
     * value1 is set, the result's text is compared with it: isEqual true keeps only matches and
     * false keeps only mismatches. Example: INT 2 with value1 "1" and isEqual true compares "2"
     * with "1", finds no match, and returns null.
     */
    public static Variable makeVariable(Object v, SnmpSyntax syntax, Object value1, boolean isEqual) {
        Object o = null;
        switch (syntax) {
            case INT:
                o = getInt(v);
                break;
            case GAUGE:
                o = getGAUGE(v);
                break;
            case COUNTER:
                o = getCOUNTER(v);

                break;
            case COUNTER64:
                o = getCOUNTER64(v);
                break;
            case ADMIN_STR:
            case DISP_STR:
                o = new OctetString(String.valueOf(v));
                break;
            case IP_ADDRESS:
                o = new IpAddress(v.toString());
                break;
            case BOOLEAN:
            	o = getBOOLEAN(v);
            	break;
            default:
                break;
        }
        if (o != null && value1 != null && (value1.toString().equals(((Variable)o).toString()) ^ isEqual)) {
            return null;
        }
        return (Variable) o;
    }


	/**
	 * A negative value gives null, as it does in getCOUNTER and getGAUGE.
	 */
	private static Variable getCOUNTER64(Object v) {
		if (((Number) v).longValue() < 0) {
		    return null;
		}
		return new Counter64(((Number) v).longValue());
	}

	private static Variable getCOUNTER(Object v) {
		if (((Number) v).longValue() < 0) {
		    return null;
		}
		return new Counter32(((Number) v).longValue());
	}

	private static Variable getGAUGE(Object v) {
		if (((Number) v).longValue() < 0) {
		    return null;
		}
		return new Gauge32(((Number) v).longValue());
	}

	/**
	 * An enum maps to its ordinal, true to 1 and false to 2; negative numbers give null.
	 */
	private static Variable getInt(Object v) {
		if (v instanceof Enum) {
		    return new Integer32(((Enum) v).ordinal());
		}
		if (v instanceof Boolean) {
			return new Integer32(((Boolean)v).booleanValue() ? 1 : 2);
		}
		if (((Number) v).intValue() < 0) {				
		    return null;
		}
		return new Integer32(((Number) v).intValue());
	}
	

	/**
	 * true maps to 1, false to 0, and any non-Boolean value to 1.
	 */
	private static Variable getBOOLEAN(Object v) {
		Integer32 result;
		if (v instanceof Boolean) {

			result = new Integer32(((Boolean)v).booleanValue() ? 1 : 0);
		} else {
			result = new Integer32(1);
		}

		return result;
	}
}
