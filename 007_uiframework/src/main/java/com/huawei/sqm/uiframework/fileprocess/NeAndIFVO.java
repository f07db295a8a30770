package com.huawei.sqm.uiframework.fileprocess;

import com.huawei.sqm.common.IPAddress;

import java.util.Map;

import org.springframework.util.CollectionUtils;

/**
 * Device and interface record filled from a key/value map by fillVOWithMap, or through the
 * setters.
 */
public class NeAndIFVO
{

    /**
     * 交换机ID
     */
    private String devID;

    /**
     * 交换机名称
     */
    private String devName;

    /**
     * 资源定位器
     */
    private String dsrcResID;

    /**
     * 交换机uuid
     */
    private String uuid;

    /**
     * 交换机版本号
     */
    private String osVersion;

    /**
     * 别名
     */
    private String showName;

    /**
     * vrf
     */
    private String vrf;

    /**
     * 交换机型
     */
    private String productType;

    /**
     * 接口ip地址
     */
    private IPAddress ipAddress;

    /**
     * 交换机的ip地址
     */
    private IPAddress devIP;

    /**
     * 产品版本号
     */
    private String productVersion;

    /**
     * Map的值填充给 VO
     * 
     * @param map
     *            map 指定map
     * @return VO NeAndIFVO
     */
    public NeAndIFVO fillVOWithMap( Map<String, Object> map )
    {

        // A null or empty map returns null rather than this, so callers must check the result
        // before chaining.
        if ( CollectionUtils.isEmpty( map ) )
        {
            return null;
        }

        // Each key is copied only when its value is non-null. Absent keys keep the field's current
        // value, so repeated calls merge rather than reset.
        if ( null != map.get( "devID" ) )
        {
            // String.valueOf accepts any value type; a Long 42, for example, becomes "42".
            this.devID = String.valueOf( map.get( "devID" ) );
        }

        if ( null != map.get( "devName" ) )
        {
            this.devName = String.valueOf( map.get( "devName" ) );
        }

        if ( null != map.get( "dsrcResID" ) )
        {
            this.dsrcResID = String.valueOf( map.get( "dsrcResID" ) );
        }

        if ( null != map.get( "uuid" ) )
        {
            this.uuid = String.valueOf( map.get( "uuid" ) );
        }

        if ( null != map.get( "osVersion" ) )
        {
            this.osVersion = String.valueOf( map.get( "osVersion" ) );
        }

        if ( null != map.get( "showName" ) )
        {
            this.showName = String.valueOf( map.get( "showName" ) );
        }

        if ( null != map.get( "vrf" ) )
        {
            this.vrf = String.valueOf( map.get( "vrf" ) );
        }

        if ( null != map.get( "productType" ) )
        {
            this.productType = String.valueOf( map.get( "productType" ) );
        }

        // The map value is turned into its string form before IPAddress.valueOf. The key matches
        // the field name, unlike ProbeAndIFVO, which reads "ipAddr".
        if ( null != map.get( "ipAddress" ) )
        {
            this.ipAddress = IPAddress.valueOf( String.valueOf( map.get( "ipAddress" ) ) );
        }

        if ( null != map.get( "devIP" ) )
        {
            this.devIP = IPAddress.valueOf( String.valueOf( map.get( "devIP" ) ) );
        }

        if ( null != map.get( "productVersion" ) )
        {
            this.productVersion = String.valueOf( map.get( "productVersion" ) );
        }

        // Returns this same instance, now filled, so the call can be chained.
        return this;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public String getDevID()
    {
        return devID;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public String getDevName()
    {
        return devName;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public String getDsrcResID()
    {
        return dsrcResID;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public String getUuid()
    {
        return uuid;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public String getOsVersion()
    {
        return osVersion;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public String getShowName()
    {
        return showName;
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
     * get method
     * 
     * @return return the result
     */
    public String getProductType()
    {
        return productType;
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
    public IPAddress getDevIP()
    {
        return devIP;
    }

    /**
     * get method
     * 
     * @return return the result
     */
    public String getProductVersion()
    {
        return productVersion;
    }

    /**
     * set method
     * 
     * @param devID
     *            set value to attribute devID
     */
    public void setDevID( String devID )
    {
        this.devID = devID;
    }

    /**
     * set method
     * 
     * @param devName
     *            set value to attribute devName
     */
    public void setDevName( String devName )
    {
        this.devName = devName;
    }

    /**
     * set method
     * 
     * @param dsrcResID
     *            set value to attribute dsrcResID
     */
    public void setDsrcResID( String dsrcResID )
    {
        this.dsrcResID = dsrcResID;
    }

    /**
     * set method
     * 
     * @param uuid
     *            set value to attribute uuid
     */
    public void setUuid( String uuid )
    {
        this.uuid = uuid;
    }

    /**
     * set method
     * 
     * @param osVersion
     *            set value to attribute osVersion
     */
    public void setOsVersion( String osVersion )
    {
        this.osVersion = osVersion;
    }

    /**
     * set method
     * 
     * @param showName
     *            set value to attribute showName
     */
    public void setShowName( String showName )
    {
        this.showName = showName;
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

    /**
     * set method
     * 
     * @param productType
     *            set value to attribute productType
     */
    public void setProductType( String productType )
    {
        this.productType = productType;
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
     * @param devIP
     *            set value to attribute devIP
     */
    public void setDevIP( IPAddress devIP )
    {
        this.devIP = devIP;
    }

    /**
     * set method
     * 
     * @param productVersion
     *            set value to attribute productVersion
     */
    public void setProductVersion( String productVersion )
    {
        this.productVersion = productVersion;
    }
}
