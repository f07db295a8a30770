/*
 * Holds a test policy's id, name, period and group count, together with an array of per-group
 * entries; each entry is a nested value object carrying a group count and a group index. The array
 * is copied with ArrayUtils.clone on both read and write, so callers never share the array with
 * this object. The groupNum field is set on its own and is never checked against the array's
 * length.
 */
package com.huawei.sqm.uiframework.fileprocess;

import org.apache.commons.lang3.ArrayUtils;

/**
 * 策略组合的周期测试表
 *
 */
public class CycleTestPolicyAndGroupVo
{
    /**
     * 测试策略ID
     */
    private long cycTpId;
    
    /**
     * 测试策略名称
     */
    private String cycTpName;
    
    /**
     * 周期
     */
    private long cyclePeriod;
    
    /**
     * 测试组数量
     */
    private int groupNum;
    
    /**
     * 测试组信息<br>
     */
    private CycGroupVo[] groupList = new CycGroupVo[0];

    /**
     * 获取测试组信息<br>
     * @return
     */
    public CycGroupVo[] getGroupList()
    {
        // Returns a shallow copy, so changing the returned array leaves this object's array alone,
        // but its CycGroupVo elements are the same instances and edits to them are seen here.
        return ArrayUtils.clone(groupList);
    }

    /**
     * 设置测试组信息<br>
     * @param groupList
     */
    public void setGroupList(CycGroupVo[] groupList)
    {
        // Stores a copy of the argument; ArrayUtils.clone turns a null argument into null, which
        // replaces the empty default array, so getGroupList then returns null instead of an empty
        // array.
        this.groupList = ArrayUtils.clone(groupList);
    }
    
    public long getCycTpId()
    {
        return cycTpId;
    }

    public void setCycTpId(long cycTpId)
    {
        this.cycTpId = cycTpId;
    }

    public String getCycTpName()
    {
        return cycTpName;
    }

    public void setCycTpName(String cycTpName)
    {
        this.cycTpName = cycTpName;
    }

    public long getCyclePeriod()
    {
        return cyclePeriod;
    }

    public void setCyclePeriod(long cyclePeriod)
    {
        this.cyclePeriod = cyclePeriod;
    }
    
    public int getGroupNum()
    {
        return groupNum;
    }

    public void setGroupNum(int groupNum)
    {
        this.groupNum = groupNum;
    }

    /**
     * 周期测试组信息
     *
     */
    public static final class CycGroupVo
    {
        /**
         *测试组数量
         *<br>
         */
        private int cycTpGroupCount;
        
        /**
         *属于第几个测试组
         *<br>
         */
        private int cycTpGroup;
        
        public int getCycTpGroupCount()
        {
            return cycTpGroupCount;
        }

        public int getCycTpGroup()
        {
            return cycTpGroup;
        }

        public void setCycTpGroupCount(int cycTpGroupCount)
        {
            this.cycTpGroupCount = cycTpGroupCount;
        }

        public void setCycTpGroup(int cycTpGroup)
        {
            this.cycTpGroup = cycTpGroup;
        }
    }
}
