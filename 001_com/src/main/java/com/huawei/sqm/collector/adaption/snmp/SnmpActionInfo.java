/*
 * Describes one SNMP action as ordered variable-binding definitions plus index definitions. It
 * builds request PDUs from them and maps a response back onto a Java object. The add methods fill
 * the ordered maps and the index list. The PDU builders walk vbs in insertion order and choose a
 * ScopedPDU with an optional context name when the protocol parameters say SNMPv3. On the way
 * back, populate strips the first binding's base OID from the first response OID to fill index
 * properties, stores each matched value on the object and in a name-keyed map, and then hands that
 * map to the derived binders.
 */
package com.huawei.sqm.collector.adaption.snmp;

import com.huawei.sqm.collector.adaption.ActionInfo;
import com.huawei.sqm.network.inventory.EnumSnmpVersion;
import com.huawei.sqm.network.inventory.SnmpProtocolPara;
import com.huawei.sqm.util.ObjectUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.CopyOnWriteArrayList;

import lombok.Data;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.snmp4j.PDU;
import org.snmp4j.ScopedPDU;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

@Data
public class SnmpActionInfo implements ActionInfo, Cloneable {
    // C-TEST-SET需要设置的启动实例位bit定义
    public static final String NQA_ADMIN_PARA_HARDWARE_BASED = "nqaAdminParaHardwareBased";
    // C-SET需要过滤设置的属性字段
    public static final String NQA_ADMIN_PARA_DATA_SIZE = "nqaAdminParaDataSize";

    /**
     * Like NQA_ADMIN_PARA_DATA_SIZE, names a binding that isaBoolean treats as depending on the
     * hardware-based flag; names are compared case-insensitively.
     */
    public static final String NQA_ADMIN_PARA_DATA_FILL = "nqaAdminParaDataFill";

    /**
     * Compared case-insensitively with the simple class name of the object being written, not its
     * qualified name, so a class with this simple name in any package triggers the data-size and
     * data-fill filtering.
     */
    public static final String ICMP_JITTER_TEST = "IcmpJitterTest";
    private static final Logger LOGGER = LoggerFactory.getLogger(SnmpActionInfo.class);
    private String name;
    /**
     * These defaults hold for the one- and two-argument constructors; only the three-argument
     * constructor replaces type and target.
     */
    private ActionType type = ActionType.WRITE;
    private ActionTarget target = ActionTarget.SRC;
    private Class entity;
    private boolean needIndex;
    private boolean useMyOwnIndex; // 用自身过滤到的值作为索引?
    private boolean needCollectTime;
    private boolean needGetTableTime; // 是否需要表时间
    /**
     * Index definitions, in the order they consume the OID instance suffix; the copy-on-write list
     * lets populateIndex iterate over a snapshot even if indices are added at the same time.
     */
    private CopyOnWriteArrayList<VbInfo> indices;
    /**
     * Keyed by binding name; insertion order fixes the order of variables in every PDU built here
     * and decides which OID getFirstOid uses as the table base.
     */
    private Map<String, VbInfo> vbs;
    /**
     * Binders for computed properties, keyed by the property they set; they run only after every
     * direct binding has been read.
     */
    private Map<String, DerivedDataBinder> derivedVbs;
    /**
     * Condition-to-action map filled by addNextAction; this class only stores and clones it.
     */
    private Map<String, Object> nextActions;

    /**
     *
     * @param name
     *            String
     */
    public SnmpActionInfo(String name) {
        // Delegates so that every constructor allocates the four collections; the index flag
        // defaults to false.
        this(name, false);
    }

    /**
     *
     * @param name
     *            String
     * @param useMyOwnIndex
     *            boolean
     */
    public SnmpActionInfo(String name, boolean useMyOwnIndex) {
        this.name = name;
        indices = new CopyOnWriteArrayList<>();
        vbs = new LinkedHashMap<>();
        derivedVbs = new LinkedHashMap<>();
        nextActions = new LinkedHashMap<>();
        this.useMyOwnIndex = useMyOwnIndex;
    }

    public SnmpActionInfo(String name, ActionType type, ActionTarget target) {
        this(name);
        this.type = type;
        this.target = target;
    }

    /**
     * Takes over an index definition list only when this action has none yet and the given list is
     * non-empty; existing indices are never merged or replaced, and the VbInfo objects are shared
     * rather than copied.
     */
    void inheritIndexInfo(List<VbInfo> indexInfo) {
        if (indexInfo.isEmpty()) {
            return;
        }
        if (indices.isEmpty()) {
            indices.addAll(indexInfo);
        }
    }

    /**
     *
     * @param vbName
     *            String
     * @param oid
     *            String
     * @param syntax
     *            SnmpSyntax
     * @param dataBindingType
     *            DataBindingType
     * @param dataBindingArg
     *            Object
     */
    public void addVb(String vbName, String oid, SnmpSyntax syntax, DataBindingType dataBindingType,
        Object dataBindingArg) {
        VbInfo vb = new VbInfo();
        vb.name = vbName;
        vb.oid = new OID(oid);
        vb.syntax = syntax;
        vb.bindingType = dataBindingType;
        vb.bindingArg = dataBindingArg;
        // A second addVb with the same name replaces the earlier VbInfo but keeps the original
        // position, because re-putting a key into a LinkedHashMap does not change its order.
        vbs.put(vbName, vb);
    }

    /**
     *
     * @param snmpActionParams
     *            SnmpActionParams
     * @param dataBindingType
     *            DataBindingType
     * @param dataBindingArg
     *            Object
     * @param value
     *            Object
     */
    public void addVb(SnmpActionParams snmpActionParams, DataBindingType dataBindingType, Object dataBindingArg,
        Object value) {
        String vbName = snmpActionParams.getVbName();
        String oid = snmpActionParams.getOid();
        SnmpSyntax syntax = snmpActionParams.getSyntax();
        VbInfo vb = new VbInfo();
        vb.name = vbName;
        vb.oid = new OID(oid);
        vb.syntax = syntax;
        vb.bindingType = dataBindingType;
        vb.bindingArg = dataBindingArg;
        // value1 carries a preset value next to the binding argument; VbInfo decides how it is
        // used when the binding is built.
        vb.value1 = value;
        vbs.put(vbName, vb);
    }

    /**
     *
     * @param snmpActionParams
     *            SnmpActionParams
     * @param dataBindingType
     *            DataBindingType
     * @param dataBindingArg
     *            Object
     * @param value
     *            Object
     * @param isEqual
     *            boolean
     */
    public void addVb(SnmpActionParams snmpActionParams, DataBindingType dataBindingType, Object dataBindingArg,
        Object value, boolean isEqual) {
        String vbName = snmpActionParams.getVbName();
        String oid = snmpActionParams.getOid();
        SnmpSyntax syntax = snmpActionParams.getSyntax();
        VbInfo vb = new VbInfo();
        vb.name = vbName;
        vb.oid = new OID(oid);
        vb.syntax = syntax;
        vb.bindingType = dataBindingType;
        vb.bindingArg = dataBindingArg;
        vb.value1 = value;
        // Only this overload sets isEqual; the others leave the VbInfo default.
        vb.isEqual = isEqual;
        vbs.put(vbName, vb);
    }

    /**
     *
     * @param snmpActionParams
     *            SnmpActionParams
     * @param isMust
     *            boolean
     * @param dataBindingType
     *            DataBindingType
     * @param dataBindingArg
     *            Object
     */
    public void addVb(SnmpActionParams snmpActionParams, boolean isMust, DataBindingType dataBindingType,
        Object dataBindingArg) {
        String vbName = snmpActionParams.getVbName();
        String oid = snmpActionParams.getOid();
        SnmpSyntax syntax = snmpActionParams.getSyntax();
        VbInfo vb = new VbInfo();
        vb.name = vbName;
        vb.oid = new OID(oid);
        vb.syntax = syntax;
        // isMust is stored on the definition; the overloads without it leave the VbInfo default.
        vb.isMust = isMust;
        vb.bindingType = dataBindingType;
        vb.bindingArg = dataBindingArg;

        vbs.put(vbName, vb);
    }

    /**
     *
     * @param snmpActionParams
     * @param dataBindingType
     * @param dataBindingArg
     * @param converterBinder
     */
    public void addVb(SnmpActionParams snmpActionParams, DataBindingType dataBindingType, Object dataBindingArg,
        DataBinder converterBinder) {
        String vbName = snmpActionParams.getVbName();
        String oid = snmpActionParams.getOid();
        SnmpSyntax syntax = snmpActionParams.getSyntax();
        VbInfo vb = new VbInfo();
        vb.name = vbName;
        vb.oid = new OID(oid);
        vb.syntax = syntax;
        vb.bindingType = dataBindingType;
        vb.bindingArg = dataBindingArg;
        // The converter binder is kept on the definition so VbInfo can apply it when reading or
        // writing the value.
        vb.binder = converterBinder;
        vbs.put(vbName, vb);
    }

    /**
     *
     * @param snmpActionParams
     *            SnmpActionParams
     * @param isMust
     *            boolean
     * @param dataBindingType
     *            DataBindingType
     * @param dataBindingArg
     *            Object
     * @param converterBinder
     *            DataBinder
     */
    public void addVb(SnmpActionParams snmpActionParams, boolean isMust, DataBindingType dataBindingType,
        Object dataBindingArg, DataBinder converterBinder) {
        String vbName = snmpActionParams.getVbName();
        String oid = snmpActionParams.getOid();
        SnmpSyntax syntax = snmpActionParams.getSyntax();
        VbInfo vb = new VbInfo();
        vb.name = vbName;
        vb.oid = new OID(oid);
        vb.syntax = syntax;
        vb.isMust = isMust;
        vb.bindingType = dataBindingType;
        vb.bindingArg = dataBindingArg;
        vb.binder = converterBinder;
        vbs.put(vbName, vb);
    }

    public void rmVb(String vbName) {
        // Removing a name also drops it from every later PDU; Map.remove ignores names that are
        // absent.
        this.vbs.remove(vbName);
    }

    /**
     *
     * @param property
     *            String
     * @param binder
     *            DerivedDataBinder
     */
    public void addDerivedProp(String property, DerivedDataBinder binder) {
        // Derived binders receive only the map of direct values, so one derived property cannot
        // read another's result; re-adding a property replaces its binder but keeps its place.
        derivedVbs.put(property, binder);
    }

    /**
     *
     * @param obj
     *            Object
     * @param ind
     *            String
     * @param snmpv3PrtocolPara
     *            SnmpProtocolPara
     * @return PDU
     */
    public PDU makePdu(Object obj, String ind, SnmpProtocolPara snmpv3PrtocolPara) {
        PDU pdu = null;

        // 判断是否需要使用scopedPDU
        if (snmpv3PrtocolPara == null
            || snmpv3PrtocolPara.getVersionID() != EnumSnmpVersion.SNMP_VERSION_V3) {
            pdu = new PDU();
        } else {
            pdu = new ScopedPDU();
            String contextName = snmpv3PrtocolPara.getContextName();
            if (contextName != null && !contextName.isEmpty()) {
                ScopedPDU scopedPDU = (ScopedPDU) pdu;
                scopedPDU.setContextName(new OctetString(contextName));
            }
        }

        // C-TEST-SET过滤
        VbInfo hardwareBasedInfo = vbs.get(NQA_ADMIN_PARA_HARDWARE_BASED);
        for (VbInfo vbInfo : vbs.values()) {
            // isValidate returns true for bindings that must be left out of the PDU.
            if (isValidate(obj, hardwareBasedInfo, vbInfo)) {
                continue;
            }
            VariableBinding var = vbInfo.makeVb(obj, ind);
            // makeVb may return null, and such a binding is simply omitted, so the PDU can hold
            // fewer variables than vbs.
            if (var != null) {
                LOGGER.warn("{}=", var.getOid());
                pdu.add(var);
            }
        }
        return pdu;
    }

    private boolean isaBoolean(Object obj, String vbName) {
        // Example: the name NQAADMINPARADATASIZE on an object whose class is named IcmpJitterTest
        // yields true; the same name on any other class yields false.
        return (NQA_ADMIN_PARA_DATA_SIZE.equalsIgnoreCase(vbName)
            || NQA_ADMIN_PARA_DATA_FILL.equalsIgnoreCase(vbName))
            && ICMP_JITTER_TEST.equalsIgnoreCase(obj.getClass().getSimpleName());
    }

    /**
     *
     * @param index
     *            String
     * @param snmpv3PrtocolPara
     *            SnmpProtocolPara
     * @return PDU
     */
    public PDU makeGetPdu(String index, SnmpProtocolPara snmpv3PrtocolPara) {
        return createPdu(index, snmpv3PrtocolPara);
    }

    /**
     *
     * @param snmpv3PrtocolPara
     *            SnmpProtocolPara
     * @return PDU
     */
    public PDU makeGetPdu(SnmpProtocolPara snmpv3PrtocolPara) {
        return createPdu(snmpv3PrtocolPara);
    }

    public PDU makeGetPdu(String index) {
        // Unlike the other builders, always makes a plain PDU with no context name, whatever the
        // SNMP version.
        PDU pdu = new PDU();
        for (VbInfo vbInfo : vbs.values()) {
            pdu.add(vbInfo.makeGetVb(index));
        }
        return pdu;
    }

    /**
     *
     * @param ind
     *            String
     * @param obj
     *            Object
     * @return PDU
     */
    public PDU makeSetPdu(String ind, Object obj) {
        // Always a plain PDU; makePdu applies the same filtering but switches to a ScopedPDU for
        // v3.
        PDU pdu = new PDU();

        // C-过滤
        VbInfo hardwareBasedInfo = vbs.get(NQA_ADMIN_PARA_HARDWARE_BASED);
        for (VbInfo vbInfo : vbs.values()) {
            if (isValidate(obj, hardwareBasedInfo, vbInfo)) {
                continue;
            }
            VariableBinding var = vbInfo.makeVb(obj, ind);
            if (var != null) {
                LOGGER.info("{}=", var.getOid());
                pdu.add(var);
            }
        }

        return pdu;
    }

    /**
     * Returns true to exclude a binding. The hardware-based binding itself is excluded whether its
     * value on obj is null, true or false. Data-size and data-fill bindings on an IcmpJitterTest
     * object are excluded when the hardware-based value is null or true and kept when it is false.
     * Every other binding is kept.
     */
    private boolean isValidate(Object obj, VbInfo hardwareBasedInfo, VbInfo vbInfo) {
        /**
         * 过滤不需要设置的属性字段
         */
        String vbName = vbInfo.getName();
        if (NQA_ADMIN_PARA_HARDWARE_BASED.equalsIgnoreCase(vbName)) {
            Object objectValue = VbInfo.getObjectValue(obj, vbInfo.bindingArg);
            if (objectValue == null) {
                return true;
            }
            // The unboxing cast requires the bound property to hold a Boolean.
            boolean enable = (Boolean) objectValue;
            if(enable){
                return true;
            }
            if (!enable) {
                return true;
            }
        }
        if (isaBoolean(obj, vbName)) {
            Object objectValue = VbInfo.getObjectValue(obj, hardwareBasedInfo.bindingArg);
            if (objectValue == null) {
                return true;
            }
            boolean enable = (Boolean) objectValue;
            if (enable) {
                return true;
            }
        }
        return false;
    }

    /**
     *
     * @param snmpv3PrtocolPara
     *            SnmpProtocolPara
     * @return PDU
     */
    private PDU createPdu(SnmpProtocolPara snmpv3PrtocolPara) {
        PDU pdu = null;

        // 判断是否需要使用scopedPDU
        if (snmpv3PrtocolPara.getVersionID() == EnumSnmpVersion.SNMP_VERSION_V3) {
            pdu = new ScopedPDU();
            for (VbInfo vbInfo : vbs.values()) {
                pdu.add(vbInfo.makeGetVb());
            }

            // 如果有CONTEXT则添加，否则不设置
            String contextName = snmpv3PrtocolPara.getContextName();
            if (contextName != null && !contextName.isEmpty()) {
                ScopedPDU scopedPDU = (ScopedPDU) pdu;
                scopedPDU.setContextName(new OctetString(contextName));
            }
        } else {
            pdu = new PDU();
            for (VbInfo vbInfo : vbs.values()) {
                pdu.add(vbInfo.makeGetVb());
            }
            return pdu;
        }

        return pdu;
    }

    /**
     *
     * @param ind
     *            String
     * @param snmpv3PrtocolPara
     *            SnmpProtocolPara
     * @return PDU
     */
    private PDU createPdu(String ind, SnmpProtocolPara snmpv3PrtocolPara) {
        PDU pdu = null;

        // 判断是否需要使用scopedPDU
        if (snmpv3PrtocolPara == null
            || snmpv3PrtocolPara.getVersionID() != EnumSnmpVersion.SNMP_VERSION_V3) {
            // Null parameters fall back to a plain PDU here, as in makePdu.
            pdu = new PDU();
            for (VbInfo vbInfo : vbs.values()) {
                pdu.add(vbInfo.makeGetVb(ind));
            }
            return pdu;
        } else {
            pdu = new ScopedPDU();
            for (VbInfo vbInfo : vbs.values()) {
                pdu.add(vbInfo.makeGetVb(ind));
            }

            // 如果有CONTEXT则添加，否则不设置
            String contextName = snmpv3PrtocolPara.getContextName();
            if (contextName != null && !contextName.isEmpty()) {
                ScopedPDU scopedPDU = (ScopedPDU) pdu;
                scopedPDU.setContextName(new OctetString(contextName));
            }
        }

        return pdu;
    }

    /**
     * Passes the PDU's bindings on as an array, so index, direct and derived values are all
     * filled.
     */
    public void populate(Object obj, PDU pdu) throws RuntimeException {
        VariableBinding[] vbs = pdu.toArray();
        populate(obj, vbs);
    }

    /**
     *
     * @param obj
     *            Object
     * @param vbs
     *            VariableBinding[]
     */
    public void populate(Object obj, VariableBinding[] vbs) throws RuntimeException {
        /**
         * load index information.
         */
        for (VariableBinding vb : vbs) {
            // Only the first non-null binding is decoded for index values; null slots are skipped
            // so a partly empty response still yields an index.
            if (vb != null) {
                populateIndex(obj, vb);
                break;
            }
        }

        /**
         * invoke populate() method.
         */
        Map<String, Object> data = new HashMap<>();
        for (VbInfo vbInfo : this.vbs.values()) {
            populateVb(obj, vbInfo, vbs, data);
        }

        /**
         * invoke derived data binder.
         */
        populateDerivedValue(obj, data);
    }

    /**
     * Fills only the direct bindings into the caller's map and skips index decoding and derived
     * binders, so values from several responses can be gathered in one map.
     */
    public void populate(Object obj, VariableBinding[] vbs, Map<String, Object> data) throws RuntimeException {
        for (VbInfo vbInfo : this.vbs.values()) {
            populateVb(obj, vbInfo, vbs, data);
        }
    }

    private void populateIndex(Object obj, VariableBinding vb) {
        // Actions without index definitions leave the object's index properties untouched.
        if (indices.isEmpty()) {
            return;
        }

        int[] tmpIndex1 = vb.getOid().getValue();
        int[] tmpIndex2 = getFirstOid();
        // The suffix length is the response OID length minus the length of the first binding's
        // OID. For example, a 10-arc base and a 12-arc response give a 2-arc suffix; the base arcs
        // themselves are not compared.
        int[] tmpIndex = new int[tmpIndex1.length - tmpIndex2.length];
        System.arraycopy(tmpIndex1, tmpIndex2.length, tmpIndex, 0, tmpIndex.length);
        for (VbInfo indice : indices) {
            // Each index definition consumes its part of the suffix and returns what remains for
            // the next, so indices must be added in the order their values appear in the suffix.
            tmpIndex = indice.populateIndex(obj, tmpIndex);
        }
    }

    private void populateVb(Object obj, VbInfo vbInfo, VariableBinding[] vbs, Map<String, Object> data)
        throws RuntimeException {
        // Scans the whole response for the first binding whose OID starts with this definition's
        // OID.
        for (VariableBinding instVb : vbs) {
            if (instVb == null) {
                // A null slot records null under the name, but the scan goes on, so a later match
                // in the same array overwrites it.
                data.put(vbInfo.name, null);
            } else {
                if (isMatch(instVb, vbInfo)) {
                    Variable var = instVb.getVariable();
                    // SNMP4J marks noSuchObject, noSuchInstance and endOfMibView as exception
                    // values; they are skipped so a later matching binding can still be used.
                    if (var.isException()) {
                        // no such instance
                        continue;
                    }
                    saveVbInfoMap(obj, vbInfo, var, data);
                    // Stops at the first usable match, so a response holding the same OID twice
                    // fills the property only once.
                    return;
                }
            }
        }
    }

    /**
     * 保存某个vbinfo对应的variable map，既保存oid属性名字 对应变量数据
     *
     * @param obj
     *            查询的对象
     * @param vbInfo
     *            虚拟vbs
     * @param var
     *            对应的变量
     * @param data
     *            map
     */
    private void saveVbInfoMap(Object obj, VbInfo vbInfo, Variable var, Map<String, Object> data)
        throws RuntimeException {
        Object value = vbInfo.populate(obj, var);
        // Null conversions are not recorded, so derived binders see the name as absent unless an
        // earlier null slot already put it there.
        if (value != null) {
            data.put(vbInfo.name, value);
        }
    }

    private int[] getFirstOid() {
        // An empty array when no bindings exist, which makes the whole response OID the index
        // suffix.
        int[] oid = new int[0];
        Collection<VbInfo> vbInfos = vbs.values();
        if (!vbInfos.isEmpty()) {
            oid = vbInfos.iterator().next().oid.getValue();
        }
        return oid;
    }

    private void populateDerivedValue(Object obj, Map<String, Object> data) {
        for (Entry<String, DerivedDataBinder> entry : derivedVbs.entrySet()) {
            String prop = entry.getKey();
            DerivedDataBinder binder = entry.getValue();
            // The binder reads the direct values gathered by populate; its result, null included,
            // goes to ObjectUtil.setPropertyValue as a one-element array.
            Object value = binder.makeDerived(data, prop);
            ObjectUtil.setPropertyValue(obj, prop, new Object[] {value});
        }
    }

    private boolean isMatch(VariableBinding vb, VbInfo vbInfo) {
        // Prefix match: a definition OID matches itself and any OID below it, such as a response
        // OID with extra index arcs.
        return vb.getOid().startsWith(vbInfo.oid);
    }

    /**
     *
     * @param oid
     *            String
     * @param syntax
     *            SnmpSyntax
     * @param dataBindingType
     *            DataBindingType
     * @param dataBindingArg
     *            Object
     */
    public void addIndex(String oid, SnmpSyntax syntax, DataBindingType dataBindingType, Object dataBindingArg) {
        VbInfo vb = new VbInfo();
        // Index definitions are not put in vbs, so they never appear in request PDUs; they only
        // decode the response OID suffix.
        vb.isIndex = true;
        vb.oid = new OID(oid);
        vb.syntax = syntax;
        vb.bindingType = dataBindingType;
        vb.bindingArg = dataBindingArg;

        indices.add(vb);
    }

    /**
     *
     * @param syntax
     *            SnmpSyntax
     * @param dataBindingType
     *            DataBindingType
     * @param dataBindingArg
     *            Object
     */
    public void addIndex(SnmpSyntax syntax, DataBindingType dataBindingType, Object dataBindingArg) {
        VbInfo vb = new VbInfo();
        vb.isIndex = true;
        // This overload sets no OID, so only the syntax and binding decide how the index reads its
        // share of the suffix.
        vb.syntax = syntax;
        vb.bindingType = dataBindingType;
        vb.bindingArg = dataBindingArg;

        indices.add(vb);
    }

    public void addIndex(SnmpSyntax syntax, DataBindingType dataBindingType, Object dataBindingArg,
        DataBinder converterBinder) {
        VbInfo vb = new VbInfo();
        vb.isIndex = true;
        vb.syntax = syntax;
        vb.bindingType = dataBindingType;
        vb.bindingArg = dataBindingArg;
        vb.binder = converterBinder;
        indices.add(vb);
    }

    /**
     *
     * @param oid
     *            String
     * @param syntax
     *            SnmpSyntax
     * @param dataBindingType
     *            DataBindingType
     * @param dataBindingArg
     *            Object
     * @param converterBinder
     *            DataBinder
     */
    public void addIndex(String oid, SnmpSyntax syntax, DataBindingType dataBindingType, Object dataBindingArg,
        DataBinder converterBinder) {
        VbInfo vb = new VbInfo();
        vb.isIndex = true;
        vb.oid = new OID(oid);
        vb.syntax = syntax;
        vb.bindingType = dataBindingType;
        vb.bindingArg = dataBindingArg;
        vb.binder = converterBinder;

        indices.add(vb);
    }

    @Override
    public SnmpActionInfo clone() throws CloneNotSupportedException {
        SnmpActionInfo clone = null;
        try {
            // The shallow super.clone copies scalar fields such as name, type, target and the
            // flags; each collection is then replaced so the copy owns its own.
            clone = (SnmpActionInfo) super.clone();
            CopyOnWriteArrayList<VbInfo> tmpIndices = indices;
            clone.indices = new CopyOnWriteArrayList<>();
            // Index definitions are cloned one by one through VbInfo.clone, keeping list order.
            for (VbInfo vbInfo : tmpIndices) {
                clone.indices.add(vbInfo.clone());
            }
            Map<String, VbInfo> tmpVbs = vbs;
            clone.vbs = new LinkedHashMap<>();
            for (Entry<String, VbInfo> entry : tmpVbs.entrySet()) {
                String vbName = entry.getKey();
                VbInfo vb = entry.getValue();
                clone.vbs.put(vbName, vb.clone());
            }
            // 保持处理结果有序
            clone.derivedVbs = new LinkedHashMap<>(derivedVbs);

            Map<String, Object> tmpAct = nextActions;
            clone.nextActions = new LinkedHashMap<>();
            // The new map keeps the same order, but conditions and action objects are shared, not
            // cloned.
            for (Entry<String, Object> entry : tmpAct.entrySet()) {
                String cond = entry.getKey();
                Object nextAct = entry.getValue();
                clone.nextActions.put(cond, nextAct);
            }

        } catch (CloneNotSupportedException e) {
            LOGGER.error("clone failed");
            // A new exception is thrown without the caught one as cause, so the stack of the
            // original failure is kept only as far as the log line records it.
            throw new CloneNotSupportedException();
        }
        return clone;
    }

    public void addNextAction(String condition, Object action) {
        // A repeated condition replaces the earlier action but keeps its original position.
        nextActions.put(condition, action);
    }
}
