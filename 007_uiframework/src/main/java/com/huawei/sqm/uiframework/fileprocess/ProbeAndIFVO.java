package com.huawei.sqm.uiframework.fileprocess;

import com.huawei.sqm.common.IPAddress;
import com.huawei.sqm.probe.mgmt.EnumProbeClass;
import com.huawei.sqm.probe.mgmt.EnumProbeRunStatus;

import java.util.Map;

import org.springframework.util.CollectionUtils;

/**
 * Probe and interface record filled from a key/value map by fillVOWithMap, or through the setters.
 */
public class ProbeAndIFVO
{

    /**
     * 探针id
     */
    private long id;

    /**
     * 探针名称
     */
    private String name;

    /**
     * 版本
     */
    private String version;

    /**
     * 探针类别
     */
    private EnumProbeClass probeClass;

    /**
     * 探针标识
     */
    private String probeId;

    /**
     * 探针运行状态
     */
    private EnumProbeRunStatus runStatus;

    /**
     * 接口名称
     */
    private String probeInterfaceName;

    /**
     * 接口ip地址
     */
    private IPAddress ipAddress;

    /**
     * VRF标签
     */
    private String vrf;

    /**
     * Map的值填充给 VO
     * 
     * @param map
     *            map 指定map
     * @return VO ProbeAndIFVO
     */
    public ProbeAndIFVO fillVOWithMap( Map<String, Object> map )
    {

        // A null or empty map returns null rather than this, so callers must check the result
        // before chaining.
        if ( CollectionUtils.isEmpty( map ) )
        {
            return null;
        }

        // id is never read from the map; it stays 0 unless setId is called. Absent or null keys
        // leave their fields unchanged.
        if ( null != map.get( "name" ) )
        {
            this.name = String.valueOf( map.get( "name" ) );
        }

        if ( null != map.get( "version" ) )
        {
            this.version = String.valueOf( map.get( "version" ) );
        }

        if ( null != map.get( "probeClass" ) )
        {
            // The text must match an EnumProbeClass constant name exactly, including case.
            // Otherwise Enum.valueOf throws IllegalArgumentException, leaving the fields set above
            // already changed.
            this.probeClass = EnumProbeClass
                .valueOf( String.valueOf( map.get( "probeClass" ) ) );
        }

        if ( null != map.get( "probeId" ) )
        {
            this.probeId = String.valueOf( map.get( "probeId" ) );
        }

        if ( null != map.get( "runStatus" ) )
        {
            // The same exact-name rule as probeClass applies. A bad value throws after name,
            // version, probeClass and probeId were already copied.
            this.runStatus = EnumProbeRunStatus
                .valueOf( String.valueOf( map.get( "runStatus" ) ) );
        }

        if ( null != map.get( "probeInterfaceName" ) )
        {
            this.probeInterfaceName = String.valueOf( map.get( "probeInterfaceName" ) );
        }

        // The map key is "ipAddr", not the field name ipAddress.
        if ( null != map.get( "ipAddr" ) )
        {
            this.ipAddress = IPAddress.valueOf( String.valueOf( map.get( "ipAddr" ) ) );
        }

        if ( null != map.get( "vrf" ) )
        {
            this.vrf = String.valueOf( map.get( "vrf" ) );
        }

        // Returns this same instance, now filled, so the call can be chained.
        return this;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public long getId()
    {
        return id;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public String getName()
    {
        return name;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public String getVersion()
    {
        return version;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public EnumProbeClass getProbeClass()
    {
        return probeClass;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public String getProbeId()
    {
        return probeId;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public EnumProbeRunStatus getRunStatus()
    {
        return runStatus;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public String getProbeInterfaceName()
    {
        return probeInterfaceName;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public IPAddress getIpAddress()
    {
        return ipAddress;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public String getVrf()
    {
        return vrf;
    }

    /**
     * set method
     * 
     * @param id
     *            set value to attribute id
     */
    public void setId( long id )
    {
        this.id = id;
    }

    /**
     * set method
     * 
     * @param name
     *            set value to attribute name
     */
    public void setName( String name )
    {
        this.name = name;
    }

    /**
     * set method
     * 
     * @param version
     *            set value to attribute version
     */
    public void setVersion( String version )
    {
        this.version = version;
    }

    /**
     * set method
     * 
     * @param probeClass
     *            set value to attribute probeClass
     */
    public void setProbeClass( EnumProbeClass probeClass )
    {
        this.probeClass = probeClass;
    }

    /**
     * set method
     * 
     * @param probeId
     *            set value to attribute probeId
     */
    public void setProbeId( String probeId )
    {
        this.probeId = probeId;
    }

    /**
     * set method
     * 
     * @param runStatus
     *            set value to attribute runStatus
     */
    public void setRunStatus( EnumProbeRunStatus runStatus )
    {
        this.runStatus = runStatus;
    }

    /**
     * set method
     * 
     * @param probeInterfaceName
     *            set value to attribute probeInterfaceName
     */
    public void setProbeInterfaceName( String probeInterfaceName )
    {
        this.probeInterfaceName = probeInterfaceName;
    }

    /**
     * set method
     * 
     * @param ipAddress
     *            set value to attribute ipAddress
     */
    public void setIpAddress( IPAddress ipAddress )
    {
        this.ipAddress = ipAddress;
    }

    /**
     * set method
     * 
     * @param vrf
     *            set value to attribute vrf
     */
    public void setVrf( String vrf )
    {
        this.vrf = vrf;
    }
}
