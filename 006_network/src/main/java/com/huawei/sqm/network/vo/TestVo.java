/*
 * Bundles a test's settings, including its name, owner, sender type, source devices, targets,
 * monitor parameters, cycle template data, URLs and flows, into one Lombok data object. Its only
 * hand-written code copies the id array on both get and set, so no caller shares the stored array.
 */
package com.huawei.sqm.network.vo;

import com.huawei.sqm.common.EnumSenderType;

import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.apache.commons.lang3.ArrayUtils;

@Data
@ToString
@EqualsAndHashCode
public class TestVo {
    private String nickName;
    private String ownerId;
    private EnumSenderType senderType;
    private Map<String, String> testExt;
    private List<Map<String, String>> srcDevices;
    private List<Map<String, String>> targetAdds;
    private Map<String, String> monitorParams;
    private Long cycTpId;
    private List<Integer> cycTpGroupList;
    private String urls;

    private Long[] idArray;
    private String testFlag;
    private long createTime;
    private List<Map<String, String>> testFlows;

    /**
     * Hands out a clone, so a caller changing the returned array leaves idArray as it was.
     */
    public Long[] getIdArray() {
        return ArrayUtils.clone(idArray);
    }

    /**
     * Stores a copy of the caller's array, so later edits to that array do not reach this object;
     * the getter above copies again on the way out.
     */
    public void setIdArray(Long[] idArray) {
        this.idArray = ArrayUtils.clone(idArray);
    }
}
