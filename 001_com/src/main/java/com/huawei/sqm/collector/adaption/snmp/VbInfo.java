/*
 * Describes one SNMP variable binding and converts values between object properties and SNMP data
 * in both directions. A value is either bindingArg itself (FIXED) or read along a dotted property
 * path on a target object (PROP). makeVb and asIndex turn that value into a varbind or an index
 * segment; populate and populateIndex read a returned variable, or the int sub-identifiers of an
 * instance suffix, and write the result back into the target. A binder of the matching subtype
 * replaces the built-in conversion for each direction.
 */
package com.huawei.sqm.collector.adaption.snmp;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.sqm.common.IPAddress;
import com.huawei.sqm.util.ObjectUtil;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

/**
 * SNMP Varbind
 */
public class VbInfo implements Cloneable {
	private static final Logger LOGGER = LoggerFactory.getLogger(VbInfo.class);
	String name;
    OID oid;
    @JsonProperty("isIndex")
    boolean isIndex;
    SnmpSyntax syntax;
    DataBindingType bindingType;
    @JsonProperty("isMust")
    boolean isMust;
    /**
     * Under FIXED this is the value itself; under PROP it is a property path.
     */
    Object bindingArg;
    DataBinder binder;
    Object value1;
    @JsonProperty("isEqual")
    boolean isEqual = true;

    /**
     * Every path segment but the last is read in turn from the current object, and the last
     * segment gives the result: "a.b" reads a, then b from it. The argument must be a String.
     */
    public static Object getObjectValue(Object obj, Object bindingArgPara) {
    	Object result = null;
    	Object objectA = obj;
    	String[] strBindingArgs = ((String)bindingArgPara).split("\\.");
    	int i = 0;
    	for (i = 0; i < strBindingArgs.length - 1; i++) {
    		objectA = ObjectUtil.getPropertyValue(objectA, strBindingArgs[i]);
    	}
    	result = ObjectUtil.getPropertyValue(objectA, strBindingArgs[i]);
    	return result;
    }

    /**
     * Writes the length followed by each char code, all dot-separated: "ab" becomes "2.97.98", and
     * "" becomes "0.".
     */
    private static String toAdminStr(String s) {
        StringBuilder buf = new StringBuilder();
        buf.append((s.length())).append('.');
        for (int i = 0; i < s.length(); i++) {
                buf.append((int) s.charAt(i));
                if (i < s.length() - 1) {
                    buf.append('.');
                }
            }
        return buf.toString();
    }
    VariableBinding makeGetVb(String index) {
        return new VariableBinding(new OID(this.oid.toString() + "." + index));
    }

    VariableBinding makeGetVb() {
        return new VariableBinding(new OID(this.oid.toString()));
    }

    /**
     * A missing or empty value gives null when the binding is optional and throws when isMust is
     * set. A ReadWriteDataBinder converts the value itself; otherwise VbInfoHelper does, and a
     * null from it (negative number or value1 filter) drops the whole binding.
     */
    VariableBinding makeVb(Object obj, String index) {

        VariableBinding vb = new VariableBinding(new OID(this.oid.toString() + "." + index));
        Object v = getValue(obj);
        Variable var;
        if (v == null || "".equals(v)) {
            if (!this.isMust) {
                return null;
            }
            throw new IllegalArgumentException("value is null, please check your code");
        } else {
            if (this.binder instanceof ReadWriteDataBinder) {
                var = ((ReadWriteDataBinder) this.binder).toVariable(v);
            } else {

                var = VbInfoHelper.makeVariable(v, this.syntax, this.value1, this.isEqual);
                if (var == null) {
                    return null;
                }
            }
            vb.setVariable(var);
        }
        return vb;
    }


    /**
     * The binder runs before the empty check, so a binder result of null or "" also yields an
     * empty segment, which makeIndex skips. The literal "1.0" is returned without encoding.
     */
    public String asIndex(Object obj) {
        Object v = getValue(obj);
        if (v == null) {
            return "";
        }
        if (this.binder instanceof IndexDataBinder) {
            v = ((IndexDataBinder) this.binder).toIndexSegment(v);
        }
        if (v == null || "".equals(v.toString())) {
            return "";
        }
        if ("1.0".equals(v.toString())) {
            return v.toString();
        }
        v = getSwitch(v);
        return v.toString();
    }

	/**
	 * Numeric syntaxes keep the value, except that an enum becomes its ordinal; every other
	 * syntax, COUNTER64 included, is written length-prefixed by toAdminStr.
	 */
	private Object getSwitch(Object obj) {
		Object v = obj;
		switch (this.syntax) {
		case INT:
		case COUNTER:
		case GAUGE:
		case TIMETICKS:
		case IP_ADDRESS:
		    if (v instanceof Enum) {
		        v = new Integer32(((Enum) v).ordinal());
		    }
		    break;
		default:
		    v = toAdminStr(v.toString());
		    break;
		}
		return v;
	}

    /**
     * Without a ReadDataBinder, a variable whose text is "Null" maps to null and any other
     * variable is converted by syntax. The value is written into obj only under PROP binding but
     * is returned in every case.
     */
    Object populate(Object obj, Variable v) {
        Object value = null;
        if (this.binder instanceof ReadDataBinder) {
            value = ((ReadDataBinder) this.binder).parseVariable(v);
        } else {
            if(v.toString().equals("Null")){
            	value = null;
            }else{
            	value = getValue(v);
            }
            
        }
        if (this.bindingType == DataBindingType.PROP) {
            populate(obj, value);
        }
        return value;
    }

    /**
     * bindingArg is passed whole as the property name; a null obj writes nothing.
     */
    private void populate(Object obj, Object value) {
        if (this.bindingType != DataBindingType.PROP) {
            return;
        }
        String propName = (String) this.bindingArg;
        if (obj != null) {
            ObjectUtil.setPropertyValue(obj, propName, new Object[]{value});
        }
        return;
    }

    /**
     * Binding types other than FIXED and PROP give null.
     */
    private Object getValue(Object obj) {
    	Object result = null;
        switch (this.bindingType) {
            case FIXED:
            	result = this.bindingArg;
                break;
            case PROP:
            
            	result = getObjectValue(obj,this.bindingArg);
            
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * INT gives an Integer; COUNTER, GAUGE, TIMETICKS and COUNTER64 give a Long; IP_ADDRESS is
     * parsed from the text; ADMIN_STR and BOOLEAN give null.
     */
    private Object getValue(Variable v) {
        Object value = null;
        switch (this.syntax) {
            case INT:
                value = v.toInt();
                break;
            case COUNTER:
            case GAUGE:
            case TIMETICKS:
            case COUNTER64:
                value = v.toLong();
                break;
            case IP_ADDRESS:
                value = new IPAddress(v.toString());
                break;
            case DISP_STR:
                value = v.toString();
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * Consumes this varbind's part from the front of the sub-identifiers and returns the rest for
     * the next index varbind. Numeric syntaxes take one element, and the others take a
     * length-prefixed string. Example: ADMIN_STR on {2,97,98,7} reads "ab", consumes three
     * elements and returns {7}. An empty array yields an empty remainder.
     */
    int[] populateIndex(Object obj, int[] index) {
        int cursor = 0;
        int len = index.length;
        switch (this.syntax) {
            case INT:
            case COUNTER:
            case GAUGE:
            case TIMETICKS:
            case IP_ADDRESS:
                populateIntIndex(obj, index);
                cursor++;
                break;
            default:
                cursor += populateAdminStrIndex(obj, index);
                break;
        }
        int subIndexLen = len - cursor;
        int[] subIndex = null;
        if (subIndexLen > 0) {
            subIndex = new int[subIndexLen];
            System.arraycopy(index, cursor, subIndex, 0, subIndexLen);
        }else{
        	subIndex = new int[0];
        }
        return subIndex;
    }

    /**
     * A FIXED index whose parsed value differs from bindingArg is logged and ignored; populate
     * then writes only under PROP binding.
     */
    private void populateIndex(Object obj, Object value) {
        if (this.bindingType == DataBindingType.FIXED) {
            if (!Objects.equals(value, this.bindingArg)) {
                if (LOGGER.isInfoEnabled())
                {
                    LOGGER.info("Fixed index value NOT matches, actual: {}, expected: {}", value, this.bindingArg);
                }
                return;
            }
        }
        populate(obj, value);
    }
    private void populateIntIndex(Object obj, int[] index) {
        if (index == null || index.length == 0) {
            return;
        }
        Object value = index[0];
        if (this.binder instanceof IndexDataBinder) {
            value = ((IndexDataBinder) this.binder).parseIndexSegment(value);
        }
        if (value != null) {
            populateIndex(obj, value);
        }
    }
    /**
     * index[0] is the string length. A length beyond the remaining elements, such as {5,97}, is
     * logged and reported as consuming the whole array, so the remainder is empty. On success
     * len+1 is returned to account for the length element itself.
     */
    private int populateAdminStrIndex(Object obj, int[] index) {
        if (index == null || index.length == 0) {
            return 0;
        }
        int len = index[0];
        if (len < 0 || len > index.length - 1) {
            LOGGER.warn("Index length {} does not match index size {}", len, index.length - 1);
            return index.length;
        }
        StringBuilder buf = new StringBuilder(len);
        for (int i = 1; i <= len; i++) {
                buf.append((char) index[i]);
            }
        Object value = buf.toString();
        if (this.binder instanceof IndexDataBinder) {
            value = ((IndexDataBinder) this.binder).parseIndexSegment(value);
        }
        if (value != null) {
            populateIndex(obj, value);
        }
        return len + 1;
    }
    
    /**
     * super.clone copies fields shallowly, so the OID, the binder and bindingArg stay shared with
     * the original.
     */
    @Override
	public VbInfo clone() throws CloneNotSupportedException {
		VbInfo clone = null;
		try {
			clone = (VbInfo)super.clone();
		} catch (CloneNotSupportedException e) {
			LOGGER.error("clone failed",e);
		}
		return clone;
	}
    
	public String getName() {
		return name;
	}
}
