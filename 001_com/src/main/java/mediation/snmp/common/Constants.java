/*
 * Gathers the string keys that select SNMP operations and multi-step test tasks, plus two decimal
 * scales for KPI values. The keys fall into families: NQA atomic actions and business operations,
 * S_SFP and SNC path setup, the IPFPM MCP/DCP/TLP lifecycle and result collection, TWAMP client,
 * sender and reflector control, multicast IPFPM, TWAMP-SDH servers, trace collection and
 * non-gateway upgrade. Nothing here reads, groups or checks these values, so keys are related only
 * by callers that compare them as text.
 */
package mediation.snmp.common;

/**
 * Every String field here has a literal initializer, which makes it a compile-time constant: the
 * Java compiler copies the text into each class that reads it, so an edited value reaches callers
 * only once they are recompiled too.
 */
public final class Constants {
    /**
     * The private, empty constructor stops other classes from creating instances, so only the
     * static fields are ever used.
     */
    private Constants() {

    }

    public static final String APP_NAME = "app_name";

    /**
     * SNMP消息分类定义
     */
    public static final String SNMP_CATEGORY = "deploySnmpTest";
    
    /**
     * KPI值小数点后的有效位数
     */
    public static final int KPI_VALUE_SCALE = 3;

    /**
     * 百分数小数点后有效位数
     */
    public static final int PERCENT_KPI_VALUE_SCALE = 5;

    /**
     * NQA实现节点V2版本KPI名称为了统一已存在V3版本KPI名称
     */
    public static final String NQA_RESULTS_SUM_RTT = "sumCompletionTime";
    /**
     * The NQA result names follow no single pattern, since some carry the nqaResults prefix and
     * some do not; matching is by exact, case-sensitive text, so "probeResponses" and
     * "ProbeResponses" would be two different keys.
     */
    public static final String NQA_RESULTS_SENT_PKGS = "nqaResultsSentProbes";
    public static final String NQA_RESULTS_RESP_PKGS = "probeResponses";
    public static final String NQA_RESULTS_COMP_TIME_MIN = "nqaResultsCompletionTimeMin";
    public static final String NQA_RESULTS_COMP_TIME_MAX = "nqaResultsCompletionTimeMax";
    public static final String NQA_RESULTS_COMPLETIONS = "completions";
    /**
     * NQA原子引擎
     */
    public static final String NQA_ACT_CREATE_TEST = "nqa.createTest";
    /**
     * Start, stop and delete each have a companion "have..." key next to the action key, while
     * create and restart have only the action; the action keys share the "nqa." prefix, but the
     * two status codes below do not.
     */
    public static final String NQA_ACT_HAVE_STARTED_TEST = "nqa.haveStartedTest";
    public static final String NQA_ACT_START_TEST = "nqa.startTest";
    public static final String NQA_ACT_HAVE_STOPED_TEST = "nqa.haveStopedTest";
    public static final String NQA_ACT_STOP_TEST = "nqa.stopTest";
    /**
     * The stop statuses are the strings "4" and "5", not integers: a status read as a number must
     * be turned into text first, because "4".equals(4) compares a String with an Integer and is
     * false, while "4".equals(String.valueOf(4)) is true.
     */
    public static final String NQA_ACT_STOP_STATUS_ACTIVE = "4"; // 活跃
    public static final String NQA_ACT_STOP_STATUS_INACTIVE = "5"; // 停止
    public static final String NQA_ACT_RESTART_TEST = "nqa.restartTest";
    public static final String NQA_ACT_HAVE_DELETED_TEST = "nqa.haveDeletedTest";
    public static final String NQA_ACT_DELETE_TEST = "nqa.deleteTest";
    /**
     * These three result words hold exactly the same text as IPFPM_ACT_RESULT_FAIL,
     * IPFPM_ACT_RESULT_SUCCESS and IPFPM_ACT_RESULT_NONULL, so a result string alone cannot show
     * whether an NQA or an IPFPM action produced it.
     */
    public static final String NQA_ACT_RESULT_FAIL = "fail";
    public static final String NQA_ACT_RESULT_SUCCESS = "success";
    public static final String NQA_ACT_RESULT_NONULL = "nonull";

    /**
     * NQA业务测试操作
     */
    public static final String NQA_OPER_DEPLOY_TEST = "nqa.deployTest";
    /**
     * The deploy and is-exist keys reuse the "nqa." prefix of the atomic actions, so a prefix test
     * cannot tell business operations from atomic ones; only the full text can.
     */
    public static final String NQA_OPER_DEPLOY_JITTERTEST = "nqa.deployJitterTest";
    public static final String NQA_ACT_ISTEST_START = "nqa.isTestStart";
    public static final String NQA_ACT_ISTEST_EXIST = "nqa.isTestExist";
    public static final String NQA_ACT_ISUDPSERVER_EXIST = "nqa.isUdpServerExist";
    public static final String NQA_ACT_ISICMPSERVER_EXIST = "nqa.isIcmpServerExist";
    public static final String NQA_ACT_ISTCPSERVER_EXIST = "nqa.isTcpServerExist";
    /**
     * Unlike the keys around them, both TCP server create keys hold their own constant names as
     * values, in upper case and without the "nqa." prefix, so a filter on that prefix misses them.
     */
    public static final String NQA_OPER_CREATE_TCPSERVER = "NQA_OPER_CREATE_TCPSERVER";
    public static final String NQA_ACT_CREATE_TCPSERVER = "NQA_ACT_CREATE_TCPSERVER";

    /**
     * 组合业务命名
     */
    /**
     * Cisco：检测设备
     */
    public static final String CISCO_SCAN_TEST = "cisco.scantest";
    /**
     * 检测是否已经存在MPLS_TE jitter测试实例
     */
    public static final String CREATELSPTEJITTERTEST = "createLspTeJitterTest";
    /**
     * 配置jitter测试 :testname,scanname,peerip,enginerole-1(源端),testtype-1(udp)
     */
    public static final String SETLSPTEJITTERTESTPARA = "setLspTeJitterTestPara";
    /**
     * udp 服务端， 检测是否存在
     */
    public static final String AUTO_ISUDPSERVEREXIST = "auto_isUDPServerExist";
    /**
     * udp 服务端， 配置服务端参数：ip
     */
    public static final String AUTO_SETUDPSERVERPARA = "auto_SetUDPServerPara";
    /**
     * tcp 服务端， 检测是否存在
     */
    public static final String AUTO_ISTCPSERVEREXIST = "auto_isTCPServerExist";
    /**
     * tcp 服务端， 配置服务端参数：ip
     */
    public static final String AUTO_SETTCPSERVERPARA = "auto_SetTCPServerPara";
    /**
     * 创建两跳的S_SFP:检测是否存在
     */
    public static final String CREATE_S_SFP_TWO = "createS_SFP2";
    /**
     * 配置两跳的S_SFP参数：esnId,snnTimeslot,ingressPortId,egressPortId,qosId
     */
    public static final String SET_SNC_PATH_PARA_TWO = "setSncPathParaTwo";
    /**
     * 创建三跳的S_SFP:检测是否存在
     */
    public static final String CREATE_S_SFP_THREE = "createS_SFP3";
    /**
     * 本端上送vpn id
     */
    public static final String CREATE_S_SFP_THREE_VPN = "createS_SFP3Vpn";
    /**
     * The three-hop creation key has four forms (plain, Vpn, Ip1 and Ip1Vpn), and each suffix
     * recurs on a setSncPathParaThree key; that shared suffix is the only link between a create
     * key and its parameter key, so a new variant needs a key in both groups.
     */
    public static final String CREATE_S_SFP_THREE_IP1 = "createS_SFP3Ip1";
    public static final String CREATE_S_SFP_THREE_IP1_VPN = "createS_SFP3Ip1Vpn";
    /**
     * 删除S_SFP:检测是否存在
     */
    public static final String DELETE_S_SFP = "deleteS_SFP";
    /**
     * 被配置的所有AR节点：检测是否收到上报上送到网管Ar状态
     */
    public static final String COLLECT_AR_STATUS = "collectSsfpStatus";
    /**
     * 指配置的SNC创建完成，定时查看是否生成设备内的SNCID，esnId,snnTimeslot
     */
    public static final String EXIST_SNC_ID = "existSncId";
    /**
     * 指配置的SNC创建完成 ：使能 2
     */
    public static final String SET_SNC_ENABLE = "setSncEnable";
    /**
     * 指配置的SNC创建完成 :检测是否使能成功2
     */
    public static final String SNC_ENABLE = "sncEnable";
    /**
     * 清除所配置的SNC
     */
    public static final String SET_DEL_SNC_PARA = "setDelSncPara";
    /**
     * 清除所配置的SNC后，查看状态
     */
    public static final String GET_SNC_STATUS = "getSncStatus";
    /**
     * 创建S_SFP:检测是否存在
     */
    public static final String CREATE_S_SFP = "createS_SFP";
    /**
     * 配置三跳的S_SFP参数：esnId,snnTimeslot,ingressPortId,egressPortId,qosId
     */
    public static final String SET_SNC_PATH_PARA_THREE = "setSncPathParaThree";
    /**
     * 配置三跳的S_SFP参数：
     */
    public static final String SET_SNC_PATH_PARA_THREE_VPN = "setSncPathParaThreeVpn";
    public static final String SET_SNC_PATH_PARA_THREE_IP1 = "setSncPathParaThreeIp1";
    public static final String SET_SNC_PATH_PARA_THREE_IP1_VPN = "setSncPathParaThreeIp1Vpn";
    public static final String SET_SNC_VPN_PARA = "setSncVpnPara";

    /**
     * NQA原子引擎升级：SDH故障管理--SNC逐段测试
     */
    public static final String SNC_ATOM_ENGINE_BASIC = "snc.atom.engine.basic";
    /**
     * The SNC engine keys mix dotted lowercase text with one camelCase value, SCAN_ESN_ID, so
     * naming style does not show which keys belong to this group.
     */
    public static final String SNC_GLOBAL_INFO = "snc.global.info";
    public static final String ATOM_ENGINE_SEARCH_ENTRY = "atom.engine.search.entry";
    public static final String SNC_SEARCH_ENTRY = "snc.search.entry";
    public static final String SNC_ATOM_ENGINE_ENTRY = "snc.atom.engine.entry";
    public static final String GET_SNC_ID = "get.snc.id";
    public static final String SNC_ID = "snc.id";
    /**
     * SCAN_ESN_ID holds "scanSsfpId", the same text as SnmpOperation.SCAN_SSFP_ID; wherever keys
     * are compared by value, the two select the same entry, and changing only one of them would
     * split them.
     */
    public static final String SCAN_ESN_ID = "scanSsfpId";
    public static final String ESN_ID = "esn.id";
    public static final String SNC_BASIC_ENTRY = "snc.basic.entry";
    // SDH的IPFPM逐段测试
    public static final String MCP_ENABLE = "mcp.enable";
    /**
     * For MCP, DCP and TLP the IPFPM keys come in two word orders, object-first such as
     * "mcp.inst.create" and verb-first such as "create.mcp"; the two strings never match each
     * other, so code must use the exact constant it expects.
     */
    public static final String MCP_AUTH_CREATE = "mcp.auth.create";
    public static final String MCP_INST_CREATE = "mcp.inst.create";
    public static final String DCP_ENABLE = "dcp.enable";
    public static final String DCP_INST_CREATE = "dcp.inst.create";
    public static final String DCP_FLOW_CREATE = "dcp.flow.create";
    public static final String DCP_LOSS_CREATE = "dcp.loss.create";
    public static final String DCP_DELAY_CREATE = "dcp.delay.create";
    public static final String TLP_CREATE = "tlp.create";
    public static final String MCP_DCP_CREATE = "mcp.dcp.create";
    public static final String DCP_TLP_CREATE = "dcp.tlp.create";
    public static final String MCP_INST_DELETE = "mcp.inst.delete";
    public static final String DCP_INST_DELETE = "dcp.inst.delete";
    public static final String TLP_DELETE = "tlp.delete";
    public static final String MCP_INST_EXIST = "mcp.inst.exist";
    /**
     * The IPFPM result words repeat the NQA result text exactly, so results from both families
     * compare equal under equals.
     */
    public static final String IPFPM_ACT_RESULT_FAIL = "fail";
    public static final String IPFPM_ACT_RESULT_SUCCESS = "success";
    public static final String DCP_INST_EXIST = "dcp.inst.exist";
    public static final String TLP_EXIST = "tlp.exist";
    public static final String CREATE_MCP = "create.mcp";
    public static final String CREATE_DCP = "create.dcp";
    public static final String CREATE_TLP = "create.tlp";
    public static final String CREATE_MCP_DCP = "create.mcp.dcp";
    public static final String CREATE_DCP_TLP = "create.dcp.tlp";
    public static final String DELETE_DCP = "delete.dcp";
    public static final String DELETE_MCP = "delete.mcp";
    public static final String DELETE_TLP = "delete.tlp";
    public static final String MCP_INST_ACTIVATE = "mcp.inst.activate";
    public static final String IPFPM_ACT_RESULT_NONULL = "nonull";
    public static final String DCP_INST_ACTIVATE = "dcp.inst.activate";
    public static final String MCP_INST_EXIST_VIA_DCP = "mcp.inst.exist.via.dcp";
    public static final String DCP_FLOW_EXIST = "dcp.flow.exist";
    public static final String DCP_FLOW_ACTIVATE = "dcp.flow.activate";
    public static final String DCP_INST_EXIST_VIA_DCPTLPBINDING = "dcp.inst.exist.via.dcptlpbinding";
    /**
     * Each result kind has two keys that differ only in word order: "two.delay.result.collect"
     * here and "collect.two.delay.result" in COLLECT_TWO_DELAY_RESULT, and likewise for one-delay
     * and loss.
     */
    public static final String TWO_DELAY_RESULT_COLLECT = "two.delay.result.collect";
    public static final String ONE_DELAY_RESULT_COLLECT = "one.delay.result.collect";
    public static final String LOSS_RESULT_COLLECT = "loss.result.collect";
    public static final String DCP_TLP_ACTIVATE = "dcp.tlp.activate";
    public static final String DCP_TLP_EXIST = "dcp.tlp.exist";
    public static final String TLP_ACTIVATE = "tlp.activate";
    public static final String MCP_DCP_EXIST = "mcp.dcp.exist";
    public static final String MCP_DCP_ACTIVATE = "mcp.dcp.activate";
    public static final String COLLECT_LOSS_RESULT = "collect.loss.result";
    public static final String COLLECT_ONE_DELAY_RESULT = "collect.one.delay.result";
    public static final String COLLECT_TWO_DELAY_RESULT = "collect.two.delay.result";
    // 厂家界面结合：SDH故障管理--IPFPM逐段测试
    public static final String ACH_CREATE = "ach.create";
    /**
     * The ACH keys repeat this split, with "ach.create" and "create.ach" as two distinct values;
     * MCP-TLP has create, activate and exist keys but no verb-first form.
     */
    public static final String ACH_ACTIVATE = "ach.activate";
    public static final String MCP_TLP_CREATE = "mcp.tlp.create";
    public static final String MCP_TLP_ACTIVATE = "mcp.tlp.activate";
    public static final String CREATE_ACH = "create.ach";
    public static final String ACH_EXIST = "ach.exist";
    public static final String MCP_TLP_EXIST = "mcp.tlp.exist";
    public static final String MCP_SEQ_NO_COLLECT = "mcp.seq.no.collect";
    public static final String COLLECT_MCP_SEQ_NO = "collect.mcp.seq.no";
    public static final String CREATE_DCP_OTHER = "create.dcp.other";
    // 知道节点名称及IP的TWAMP测试
    public static final String CREATE_TWAMP = "createTwampTest";
    // 知道节点名称及IP的TWAMP测试-反馈流程发送测试包
    public static final String CREATE_TWAMP_REFLECTOR = "createTwampReflector";
    /**
     * Start, stop and delete use camelCase "...TwampTest" values like CREATE_TWAMP, while the
     * client, sender and reflector keys below use dotted "twamp." text, so one lookup style cannot
     * cover both.
     */
    public static final String START_TWAMP = "startTwampTest";
    public static final String STOP_TWAMP = "stopTwampTest";
    public static final String DELETE_TWAMP = "deleteTwampTest";
    public static final String TWAMP_CLIENT_ENABLE = "twamp.client.enable";
    // 清除反馈流程发送
    public static final String DELETE_TWAMP_REFLECTOR = "deleteTwampReflector";
    public static final String TWAMP_SENDER_ENABLE = "twamp.sender.enable";
    public static final String TWAMP_CONFIG_CLINET = "twamp.config.client";
    public static final String TWAMP_CONFIG_SENDER = "twamp.config.sender";
    public static final String TWAMP_CONFIG_REFLECTOR = "twamp.config.reflector";
    public static final String TWAMP_REFLECTOR_DELETE = "twamp.reflector.delete";
    public static final String TWAMP_SENDER_DELETE = "twamp.sender.delete";
    public static final String TWAMP_CLIENT_DELETE = "twamp.client.delete";
    /**
     * ip:client-nodeip:sender-idle:5;
     */
    public static final String COLLECT_TWAMP_RESULT = "getTwampTestResultRealTime";
    public static final String TWAMP_RESULT_SEQ = "twamp.result.seq";
    public static final String COLLECT_TWAMP_RESULT_INDEX = "collect.twamp.result.index";
    /**
     * 抖动和延迟上报解析
     */
    public static final String TWAMP_DELAY_JITTER_COLLECT = "twamp.delay.jitter.collect";
    /**
     * 丢包上报解析
     */
    public static final String TWAMP_PACKET_LOSS_COLLECT = "twamp.packet.loss.collect";
    /**
     * ip:client-nodeip:sender-idle:5;
     */
    public static final String TWAMP_IS_EXIST_SENDER = "twamp.is.exist.sender";
    /**
     * Sender and client each have an existence-check key and an activation key; the reflector has
     * create, config and delete keys but no existence or activation key.
     */
    public static final String TWAMP_SENDER_ACTIVATE = "twamp.sender.activate";
    public static final String TWAMP_IS_EXIST_CLIENT = "twamp.is.exist.client";
    public static final String TWAMP_CLIENT_ACTIVATE = "twamp.client.activate";
    /**
     * SDH故障管理--IPFPM逐段测试for组播业务
     */
    public static final String MCP_MC_RCE_INST_CREATE = "mcp.mc.rce.inst.create";
    /**
     * The multicast keys carry "src" and "rce" tokens that split them into two sets, and some,
     * such as DCP_MC_SRC_INST_ON_RCE_CREATE, carry both; the value text, not the constant name, is
     * what gets compared, so copy it exactly when adding or matching a key.
     */
    public static final String CREATE_MCP_FOR_MULTICAST = "create.mcp.for.multicast";
    public static final String MCP_MC_SRC_INST_CREATE = "mcp.mc.src.inst.create";
    public static final String DCP_MC_SRC_INST_ON_SRC_CREATE = "dcp.mc.src.inst.on.src.create";
    public static final String DCP_MC_SRC_INST_ON_RCE_CREATE = "dcp.mc.src.inst.on.rce.create";
    public static final String DCP_MC_RCE_INST_ON_RCE_CREATE = "dcp.mc.rce.inst.on.rce.create";
    public static final String CREATE_DCP_FOR_MULTICAST_SRC = "crate.dcp.for.multicast.src";
    public static final String CREATE_DCP_FOR_MULTICAST_RCE = "craete.dcp.for.multicast.rce";
    public static final String DCP_TLP_ON_SRC_CREATE = "dcp.tlp.on.src.craete";
    public static final String CREATE_DCP_TLP_ON_SRC = "create.dcp.tlp.on.src";
    public static final String DCP_DELAY_CREATE_ON_SRC = "dcp.delay.crate.on.src";
    public static final String DCP_LOSS_CREATE_ON_SRC = "dcp.loss.create.on.src";
    public static final String CREATE_DCP_OTHER_ON_SRC = "create.dcp.other.on.src";
    public static final String DCP_MC_SRC_FLOW_CREATE = "dcp.mc.src.flow.create";
    public static final String DCP_MC_RCE_FLOW_CREATE = "dcp.mc.rce.flow.create";
    public static final String DCP_TLP_ON_RCE_CREATE = "dcp.tlp.on.rce.create";
    public static final String CREATE_DCP_TLP_ON_RCE = "create.dcp.tlp.on.rce";
    public static final String CREATE_MCP_DCP_IN_SRC_VIEW = "create.mcp.dcp.in.src.view";
    public static final String MCP_DCP_CREATE_IN_SRC_VIEW = "mcp.dcp.create.in.src.view";
    public static final String DELETE_MCP_FOR_MC = "delete.mcp.for.mc";
    public static final String MCP_SRC_INST_DELETE = "mcp.src.inst.delete";
    public static final String DCP_SRC_INST_DELETE = "dcp.src.inst.delete";
    public static final String DELETE_RCE_DCP = "delete.rce.dcp";
    public static final String DELETE_SRC_DCP = "delete.src.dcp";
    public static final String DCP_RCE_INST_DELETE = "dcp.rce.inst.delete";
    public static final String MCP_RCE_INST_DELETE = "mcp.rce.inst.delete";
    public static final String CREATE_MCP_INST_FOR_MULTICAST_RCE = "create.mcp.inst.for.multicast.rce";
    public static final String DELETE_MCP_RCE_INST = "delete.mcp.rce.inst";
    public static final String CREATE_DCP_FOR_MULTICAST_RCE_ON_AM = "create.dcp.for.multicast.rce.on.am";
    // SDH故障管理--TWAMP-SDH逐段测试
    public static final String AM_TWAMP_SERVER_CREATE = "am.twamp.server.create";
    /**
     * Server create and delete each have a dotted "am.twamp.server." key and a verb-first
     * "...am.twamptest.server" key; the texts differ, so one can never stand in for the other.
     */
    public static final String AM_TWAMP_SERVER_DELETE = "am.twamp.server.delete";
    public static final String DELETE_AM_TWWAMP_SERVER = "delete.am.twamptest.server";
    public static final String CREATE_AM_TWWAMP_SERVER = "create.am.twamptest.server";
    public static final String TWAMP_STATUS = "twamp.status";
    public static final String COLLECT_TWAMP_STATUS = "collect.twamp.status";
    /**
     * Both AR status keys carry "ssfp" in their text, here "collect.all.ssfp.status" and earlier
     * "collectSsfpStatus", so a text search for these values must look for ssfp rather than ar.
     */
    public static final String COLLECT_ALL_AR_STATUS = "collect.all.ssfp.status";
    public static final String GET_ALL_SNC_STATUS = "get.all.snc.status";
    /**
     * The four trace keys share the prefix "collect.tracetest."; the camelCase parts
     * lastFinishIndex and hopCount must keep their exact case, because string equals is
     * case-sensitive.
     */
    public static final String COLLECT_TRACE_RESULT = "collect.tracetest.result";
    public static final String COLLECT_TRACE_LASTFINISHINDEX = "collect.tracetest.lastFinishIndex";
    public static final String COLLECT_TRACE_HOPCOUNT = "collect.tracetest.hopCount";
    public static final String COLLECT_TRACE_RESULT_DETAIL = "collect.tracetest.result.detail";

    /**
     * 非网关网元升级
     */
    public static final String COLLECT_NONGATEWAY_FILE_INDEX = "collect.nongateway.file.index";
    /**
     * Both upgrade keys share the "collect.nongateway.file." prefix and differ only in the last
     * word, index or name.
     */
    public static final String COLLECT_NONGATEWAY_FILE_NAME = "collect.nongateway.file.name";

    /**
     * This key stands alone after the upgrade group; its "create." prefix also starts CREATE_MCP,
     * CREATE_DCP and others, so that prefix does not mark a family.
     */
    public static final String CREATE_PMTASK = "create.pmtask";
}
