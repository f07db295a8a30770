/*
 * Checks text and value conversion in SqmDataUtils, bean property access and copying in
 * ObjectUtil, the unchecked cast in SQMCastUtils and class lookup by name in ClassMapper.
 */
package com.huawei.sqm.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.sqm.network.inventory.EnumSnmpVersion;
import com.huawei.sqm.network.inventory.NetworkElement;

import java.util.Date;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class SqmDataUtilsTest {
    @Test
    void textToTypedBeanProperties() throws Exception {
        NetworkElement ne = new NetworkElement();
        // Values are converted to the property's type: the int 5 becomes the long 5L, an enum name
        // becomes the constant, and "12.9" becomes the int 12 through a dotted nested path.
        SqmDataUtils.setPropertyValue("vendorId", ne, 5);
        SqmDataUtils.setPropertyValue("snmpProtocolPara.versionID", ne, "SNMP_VERSION_V3");
        SqmDataUtils.setPropertyValue("snmpProtocolPara.timeOut", ne, "12.9");
        assertEquals(5L, ne.getVendorId());
        assertEquals(EnumSnmpVersion.SNMP_VERSION_V3, ne.getSnmpProtocolPara().getVersionID());
        assertEquals(12, ne.getSnmpProtocolPara().getTimeOut());
        // Date text is read as epoch milliseconds but written back in the DATE_FORMAT_YMDHMS
        // pattern; 1000 ms is a whole second, so the round trip returns an equal date.
        Date d = (Date) SqmDataUtils.strToRealData(Date.class, "1000");
        assertEquals(1000L, d.getTime());
        assertEquals(SqmDateUtils.format(d, SqmDateUtils.DATE_FORMAT_YMDHMS), SqmDataUtils.realDataToStr(Date.class, d));
        assertEquals(d, SqmDataUtils.strToRealData(Date.class, SqmDataUtils.realDataToStr(Date.class, d)));
        // Text other than true, here yes, gives false for a boolean, and NULL gives null for a
        // String.
        assertEquals(Boolean.FALSE, SqmDataUtils.strToRealData(boolean.class, "yes"));
        assertNull(SqmDataUtils.strToRealData(String.class, "NULL"));
        assertThrows(IllegalArgumentException.class, () -> SqmDataUtils.strToRealData(EnumSnmpVersion.class, "V9"));
        // Unlike the int property above, a Long target refuses the fraction and throws.
        assertThrows(NumberFormatException.class, () -> SqmDataUtils.strToRealData(Long.class, "12.9"));
    }

    @Test
    void objectUtilCastAndClassMapper() throws Exception {
        NetworkElement ne = new NetworkElement();
        ObjectUtil.setPropertyValue(ne, "name", "ne1");
        // Named properties are listed in order, with N/A for a null one; no names gives {}.
        assertEquals("{name=ne1,uuid=N/A}", ObjectUtil.toPropertyString(ne, "name", "uuid"));
        assertEquals("{}", ObjectUtil.toPropertyString(ne));
        // convert yields a separate NetworkElement, equal to the source by JSON form until one of
        // them changes.
        NetworkElement copy = ObjectUtil.convert(ne, NetworkElement.class);
        assertTrue(ObjectUtil.equalsByJsonStr(ne, copy));
        copy.setName("ne2");
        assertFalse(ObjectUtil.equalsByJsonStr(ne, copy));
        assertNull(ObjectUtil.getPropertyValue(ne, "noSuchProperty"));

        Object list = List.of("a");
        // castObject returns the same reference; a wrong target type only fails where the result
        // is assigned, here to String.
        List<String> cast = SQMCastUtils.castObject(list);
        assertSame(list, cast);
        assertThrows(ClassCastException.class, () -> {
            String s = SQMCastUtils.castObject(1);
        });

        // setClassSet on a fresh instance fills the lookup that the static getClass reads; unknown
        // names give null.
        new ClassMapper().setClassSet(Set.of(NetworkElement.class));
        assertSame(NetworkElement.class, ClassMapper.getClass(NetworkElement.class.getName()));
        assertNull(ClassMapper.getClass("x.Unknown"));
    }
}
