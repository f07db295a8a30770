package com.huawei.sqm.common;

public enum EnumTestType
{
    // 测试类型|Probe|类型

    /**
     * Http 3
     */
    HTTP(3, "HttpTest"),

    /**
     * FLASH 33
     */
    FLASH(33, "FlashTest"),

    /**
     * ftp 4
     */
    FTP(4, "FtpTest"),

    /**
     * Dns 11
     */
    DNS(11, "DnsTest"),

    /**
     * DHCP 12
     */
    DHCP(12, "DhcpTest"),

    /**
     * PPPoE 24
     */
    PPPOE(24, "PppoeTest"),

    /**
     * IcmpPing 6
     */
    ICMPPING(6, "IcmpPingTest"),

    /**
     * ICMP jitter测试22
     */
    ICMPJITTER(22, "IcmpJitterTest"),

    /**
     * Traceroute 8
     */
    ICMPTRACE(8, "TraceTest"),

    /**
     * UdpPing 2
     */
    UDPPING(2, "UdpPingTest"),

    /**
     * Udp抖动 5
     */
    UDPJITTER(5, "UdpJitterTest"),

    /**
     * TcpPing 1
     */
    TCPPING(1, "TcpPingTest"),

    /**
     * TCP  丢包率测试32 32
     */
    TCPJITTER(32, "TcpJitterTest"),

    /**
     * Lsp Ping 9
     */
    LSPPING(9, "LspPingTest"),

    /**
     * LSP  jitter 20
     */
    LSPJITTER(20, "LspJitterTest"),

    /**
     * LSP TE PING
     */
    LSPTEPING(null, "LspTePingTest"),

    /**
     * LSP TE JITTER
     */
    LSPTEJITTER(null, "LspTeJitterTest"),


    /**
     * VOIP RTP 26
     */
    VOIPRTPACTIVE(26, "VoipRtpActiveTest"),

    /**
     * WEB测试（网络测试）
     */
    NETWORK(null, "NetworkTest"),

    /**
     * iCube压力测试
     */
    INTERFACEPERFORMANCE(null, "InterfacePerformanceTest"),

    /**
     * iCube压力测试
     */
    CARDPERFORMANCE(null, "CardPerformanceTest"),

    /**
     * IPTV Mreceive 29
     */
    MRECEIVE(29, "MreceiveTest"),

    /**
     * IPTV Rtsp 28
     */
    RTSP(28, "RtspTest"),

    /**
     * 被动点播测试
     */
    PASSIVEVOD(null, "PassiveVodTest"),

    /**
     * IPTV MDI vod
     */
    MQEVODMDI(null, "MqeVodMdiTest"),

    /**
     * 持续性Rtsp 31
     */
    RTSPDURATIVE(31, "RtspDurativeTest"),

    /**
     * iCube VOD测试
     */
    VOD(null, "VodTest"),

    /**
     * VideoRtpActive 25
     */
    VIDEORTPACTIVE(25, "VideoRtpActiveTest"),

    /**
     * IPRanIppmTest 37
     */
    IPRANIPPM(37, "IPRanIppmTest"),

    /**
     * IPRanTwampTest 38
     */
    IPRANTWAMP(38, "IPRanTwampTest"),

    /**
     * IPRanTcpTest 35
     */
    IPRANTCP(35, "IPRanTcpTest"),

    /**
     * IPRanSctpTest 36
     */
    IPRANSCTP(36, "IPRanSctpTest"),

    /**
     * IPRanFlow 39
     */
    IPRANFLOW(39, "IPRanFlowTest"),

    /**
     * TrunkTrafficTest
     */
    TRUNKTRAFFIC(null, "TrunkTrafficTest"),

    /**
     * PathJitter 23
     */
    PATHJITTER(23, "PathJitterTest"),

    /*Radius 40*/
    RADIUS(40, "RadiusTest"),

    /*Email 41 */
    EMAIL(41, "EmailTest"),

    /*IP RAN LTE */
    IPRANLTE(null, "IPRanLteTest"),

    /* 用于配置探针进行蜘蛛爬网抓取 50 */
    VIDEOSPIDER(50, "VideoSpiderTest"),

    /* MIB READER */
    MIBREADER(null, "MibReaderTest"),

    /*IP SLA*/
    IPSLA(null, "IPSlaTest"),

    /* TWAMP 43*/
    TWAMP(43, "TwampTest"),

    /* RFC2544 44*/
    RFC2544(44, "RFC2544Test"),

    /* Y1564 45*/
    Y1564(45, "Y1564Test"),

    /* IPFPM */
    IPFPM(null, "IPFPMTest"),

    /*被动网络探针 34*/
    PASSIVE(34, "PassiveTest"),

    PSPUHTTP(46, "PSPUHttpTest"),

    /* PSPUOTT 47*/
    PSPUOTT(47, "PSPUOttTest"),

    /**
     * 体验分析工具 51
     */
    EVALUATE4K(51, "Evaluate4KTest"),

    /* PoorQuality 42 */
    POORQUALITY(42, "PoorQuality"),

    /**
     * 租线测试 52
     */
    LEASEDLINE(52, "LeasedlineTest"),

    /**
     * Y1564流控测试  48
     */
    Y1564FLOW(48, "Y1564Flow");

    private Integer probeTestType;
    private String name;

    EnumTestType(Integer testType, String name)
    {
        this.probeTestType = testType;
        this.name = name;
    }

    public Integer getProbeTestType()
    {
        return probeTestType;
    }

    public String getName()
    {
        return name;
    }
}
