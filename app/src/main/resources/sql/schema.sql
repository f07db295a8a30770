-- Tables of the SQM database (MariaDB). Applied when persistence is first used (bean sqmSchema);
-- every statement is CREATE TABLE IF NOT EXISTS, so existing tables and rows are kept.
-- Entity tables, as GenericDaoImpl maps each @SqmEntity class: table = @SqmEntity name or simple class
-- name; columns = non-static, non-@SqmTransient fields up the class hierarchy, named by @JsonProperty if
-- present; enums by ordinal (INT) unless @SqmEnumerated(STRING) (VARCHAR); booleans as 1/0; IPAddress as
-- its text (VARCHAR); id generated.
-- common.CycleTestPolicy
CREATE TABLE IF NOT EXISTS CycleTestPolicy (
    id BIGINT AUTO_INCREMENT PRIMARY KEY, cycTpName VARCHAR(255), cyclePeriod BIGINT, groupNum INT,
    testType VARCHAR(64), status VARCHAR(64));
-- network.inventory.NonGatewayNEConfig
CREATE TABLE IF NOT EXISTS NonGatewayNEConfig (
    id BIGINT AUTO_INCREMENT PRIMARY KEY, ip VARCHAR(255), userName VARCHAR(255), password VARCHAR(255),
    neTopoId VARCHAR(255), nePhysicalId VARCHAR(255), neName VARCHAR(255), gatewayNETopoId VARCHAR(255),
    gatewayNEPhysicalId VARCHAR(255), gatewayNEName VARCHAR(255), gatewayNEId VARCHAR(255), qxProtocalType INT,
    readCommunity VARCHAR(255), writeCommunity VARCHAR(255), strTP4Address VARCHAR(255), port INT,
    effected BOOLEAN, neId VARCHAR(255));
-- probe.mgmt.ExternalProbe
CREATE TABLE IF NOT EXISTS ExternalProbe (
    id BIGINT AUTO_INCREMENT PRIMARY KEY, probeClass VARCHAR(64), runStatus VARCHAR(64), probeId VARCHAR(255),
    version VARCHAR(255), name VARCHAR(255));
-- probe.mgmt.ExternalProbeExt
CREATE TABLE IF NOT EXISTS ExternalProbeExt (
    id BIGINT AUTO_INCREMENT PRIMARY KEY, description VARCHAR(255), tagVersion INT, samplingInterval BIGINT,
    macAddr VARCHAR(255), sysFileName VARCHAR(255), switchEnable INT, leasedLineEnable INT);
-- probe.mgmt.TimeZoneInfo
CREATE TABLE IF NOT EXISTS TimeZoneInfo (
    id BIGINT AUTO_INCREMENT PRIMARY KEY, externalProbeId BIGINT, timeZoneName VARCHAR(255),
    timeZoneOffset VARCHAR(255), ifUseDST BOOLEAN, repeatMode INT, beginDstDate VARCHAR(255),
    endDstDate VARCHAR(255), adjustDstTime VARCHAR(255));
-- ipran.Rnc
CREATE TABLE IF NOT EXISTS Rnc (
    id BIGINT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(255));
-- ipran.RncInterface
CREATE TABLE IF NOT EXISTS RncInterface (
    id BIGINT AUTO_INCREMENT PRIMARY KEY, rncId BIGINT, neu2000ProbeId VARCHAR(255),
    neu200ProbeId VARCHAR(255), neu200ProbeName VARCHAR(255), neu200ProbeIFName VARCHAR(255),
    name VARCHAR(255), ipAddr VARCHAR(64), netAddr BIGINT, ifType INT);
-- ipran.RncInterfaceNodeBRelation
CREATE TABLE IF NOT EXISTS RncInterfaceNodeBRelation (
    id BIGINT AUTO_INCREMENT PRIMARY KEY, rncInterfaceId BIGINT, nodeBId BIGINT);
-- network.result.IcmpJitterTestResult
CREATE TABLE IF NOT EXISTS IcmpJitterTestResult (
    destAddress VARCHAR(255), delay DOUBLE, maxDelay DOUBLE, minDelay DOUBLE, medianRtt DOUBLE,
    i95PercentileRtt DOUBLE, i99PercentileRtt DOUBLE, jitter DOUBLE, jitterMax DOUBLE, jitterMin DOUBLE,
    medianJitter DOUBLE, i95PercentileJitter DOUBLE, i99PercentileJitter DOUBLE, sentProbes INT,
    probeResponses INT, lossPkts INT, packetLossRatio DOUBLE, packetLossSD INT, packetLossRatioSD FLOAT,
    avgJitterSD DOUBLE, maxJitterSD DOUBLE, minJitterSD DOUBLE, avgJitterDS DOUBLE, maxJitterDS DOUBLE,
    minJitterDS DOUBLE, numOfOutThresholdDelay INT, numOfOutThresholdJitter INT,
    numOfOutThresholdLossRatio INT, testTime BIGINT, reportTime BIGINT, testId BIGINT, resultState INT,
    completions INT, testFinished INT, resInsId BIGINT, insertTimeId BIGINT);
-- network.result.TraceTestResult
CREATE TABLE IF NOT EXISTS TraceTestResult (
    address VARCHAR(255), addressType VARCHAR(64), busies INT, drops INT, msgType INT, packetLossRatio FLOAT,
    probeResponses INT, probeSends INT, resultIndex INT, testAttempts INT, timeouts INT, testTime BIGINT,
    reportTime BIGINT, testId BIGINT, resultState INT, completions INT, testFinished INT, resInsId BIGINT,
    insertTimeId BIGINT);
-- network.result.TraceTestResultDetail
CREATE TABLE IF NOT EXISTS TraceTestResultDetail (
    resultId BIGINT, itemNo INT, address VARCHAR(255), addressType VARCHAR(64), completionTimeMax INT,
    completionTimeMin INT, curHopCount INT, drops INT, packetLossRatio FLOAT, probeResponses INT,
    resultIndex INT, rttAvg INT, sentProbes INT, testTime BIGINT, reportTime BIGINT, testId BIGINT,
    resultState INT, completions INT, testFinished INT, resInsId BIGINT, insertTimeId BIGINT);
-- network.result.TwampTestResult
CREATE TABLE IF NOT EXISTS TwampTestResult (
    rttMax DOUBLE, rttMin DOUBLE, delay DOUBLE, medianRtt DOUBLE, i95PercentileRtt DOUBLE,
    i99PercentileRtt DOUBLE, lossPkts INT, packetLossRatio FLOAT, jitter DOUBLE, jitterMax DOUBLE,
    jitterMin DOUBLE, maxJitterSD DOUBLE, minJitterSD DOUBLE, maxJitterDS DOUBLE, minJitterDS DOUBLE,
    medianJitter DOUBLE, i95PercentileJitter DOUBLE, i99PercentileJitter DOUBLE, mos FLOAT, r_value FLOAT,
    errorPktCount INT, numOfOutThresholdDelay INT, numOfOutThresholdJitter INT, numOfOutThresholdLossRatio INT,
    numOfOutThresholdR_value INT, numOfOutThresholdMos INT, superTestId BIGINT, testTime BIGINT,
    reportTime BIGINT, testId BIGINT, resultState INT, completions INT, testFinished INT, resInsId BIGINT,
    insertTimeId BIGINT);
-- network.test.EventMonitor
-- getId/setId stand for viewID: the DAO's id is a column generated from it.
CREATE TABLE IF NOT EXISTS EventMonitor (
    viewID BIGINT AUTO_INCREMENT PRIMARY KEY, id BIGINT AS (viewID) VIRTUAL, flowViewID BIGINT,
    nodeID VARCHAR(255), viewName VARCHAR(255), starttime BIGINT, endtime BIGINT, alarmLevel INT, status INT, alarmResCount INT, nonAlarmResCount INT, sceneType INT);
-- network.test.EventmonitorTest
CREATE TABLE IF NOT EXISTS EventmonitorTest (
    id BIGINT AUTO_INCREMENT PRIMARY KEY, testId BIGINT, eventId BIGINT, eventName VARCHAR(255),
    startTime VARCHAR(255), endTime VARCHAR(255), testType INT, delay DOUBLE, jitter DOUBLE,
    packetLossRatio DOUBLE, mos DOUBLE, r_value DOUBLE);
-- network.test.IcmpJitterTest
CREATE TABLE IF NOT EXISTS IcmpJitterTest (
    id BIGINT AUTO_INCREMENT PRIMARY KEY, cycTpId BIGINT, cycTpName VARCHAR(255), cycTpGroup INT,
    targetDeviceType INT, targetDeviceId VARCHAR(255));
-- network.test.TraceTestExt
CREATE TABLE IF NOT EXISTS TraceTestExt (
    id BIGINT AUTO_INCREMENT PRIMARY KEY, dataFill VARCHAR(255), dataSize INT, maxFailures INT, maxTtl INT,
    packetCount INT, timeout INT, traceMode INT, frequency INT, resultProcessorUrls VARCHAR(255));
-- network.test.TwampTestReflector
CREATE TABLE IF NOT EXISTS TwampTestReflector (
    id BIGINT AUTO_INCREMENT PRIMARY KEY, responderId INT, ownerId VARCHAR(255), localIp VARCHAR(255),
    localIpType INT, remoteIpType INT, remoteIp VARCHAR(255), localPort INT, remotePort INT, vpn VARCHAR(255),
    ifIndex INT, antiLoop INT, localId VARCHAR(255), localName VARCHAR(255), infName VARCHAR(255),
    serviceName VARCHAR(255), targetDeviceType VARCHAR(255), deployStatus VARCHAR(255), detail VARCHAR(255),
    detailArgs VARCHAR(255), twampInstanceId VARCHAR(255), controlSessionTime VARCHAR(255),
    testSessionTime VARCHAR(255), simplestNorthTestcaseId VARCHAR(255));
-- Result tables: the columns the 006 result classes name in getPropertySql, typed after the VALUE_SQL
-- placeholder at the same position (%d BIGINT, %f DOUBLE, '%s' VARCHAR).
-- network.result.IcmpJitterTestResult.getPropertySql
CREATE TABLE IF NOT EXISTS tbl_data_res_3030_0 (
    res_ins_id BIGINT, insert_time_id BIGINT, r3030_i10044 BIGINT, time_id BIGINT, r3030_i10033 BIGINT,
    r3030_i10031 BIGINT, r3030_i10032 BIGINT, r3030_i10001 DOUBLE, r3030_i10015 DOUBLE, r3030_i10016 DOUBLE,
    r3030_i10017 DOUBLE, r3030_i10002 DOUBLE, r3030_i10018 DOUBLE, r3030_i10019 DOUBLE, r3030_i10020 DOUBLE,
    r3030_i10021 DOUBLE, r3030_i10022 DOUBLE, r3030_i10023 DOUBLE, r3030_i10024 DOUBLE, r3030_i10025 DOUBLE,
    r3030_i10026 DOUBLE, r3030_i10027 DOUBLE, r3030_i10028 DOUBLE, r3030_i10003 BIGINT, r3030_i10004 DOUBLE,
    r3030_i10005 BIGINT, r3030_i10006 DOUBLE, r3030_i10007 DOUBLE, r3030_i10011 DOUBLE, r3030_i10013 BIGINT,
    r3030_i10014 BIGINT, r3030_i10012 BIGINT, r3030_i10008 DOUBLE, r3030_I10009 DOUBLE, r3030_i10010 DOUBLE);
-- network.result.TwampTestResult.getPropertySql
CREATE TABLE IF NOT EXISTS tbl_data_res_3020_0 (
    res_ins_id BIGINT, insert_time_id BIGINT, r3020_i10044 BIGINT, time_id BIGINT, r3020_i10047 BIGINT,
    r3020_i10045 BIGINT, r3020_i10046 BIGINT, r3020_i10002 DOUBLE, r3020_i10008 DOUBLE, r3020_i10015 DOUBLE,
    r3020_i10038 DOUBLE, r3020_i10042 DOUBLE, r3020_i10043 DOUBLE, r3020_i10003 DOUBLE, r3020_i10009 DOUBLE,
    r3020_i10016 DOUBLE, r3020_i10039 DOUBLE, r3020_i10040 DOUBLE, r3020_i10041 DOUBLE, r3020_i10032 DOUBLE,
    r3020_i10034 DOUBLE, r3020_i10035 DOUBLE, r3020_i10033 DOUBLE, r3020_i10036 DOUBLE, r3020_i10037 DOUBLE,
    r3020_i10005 DOUBLE, r3020_i10013 BIGINT, r3020_i10001 DOUBLE, r3020_i10004 DOUBLE, r3020_i10006 DOUBLE,
    r3020_i10020 BIGINT, r3020_i10022 BIGINT, r3020_i10023 BIGINT, r3020_i10021 BIGINT, r3020_i10024 BIGINT,
    r3020_i10025 BIGINT, r3020_i10026 DOUBLE, r3020_i10027 DOUBLE, r3020_i10028 DOUBLE, r3020_i10029 DOUBLE,
    r3020_i10030 DOUBLE, r3020_i10031 DOUBLE, r3020_i10011 DOUBLE, r3020_i10018 DOUBLE, r3020_i10007 DOUBLE,
    r3020_i10014 DOUBLE, r3020_i10010 DOUBLE, r3020_i10017 DOUBLE, r3020_i10012 DOUBLE, r3020_i10019 DOUBLE,
    r3020_i10050 DOUBLE, r3020_i10051 DOUBLE, r3020_i10052 DOUBLE, r3020_i10059 BIGINT, r3020_i10060 BIGINT);
-- network.result.TraceTestResult.getPropertySql
CREATE TABLE IF NOT EXISTS tbl_data_sqm_3050_0 (
    testId BIGINT, resultIndex BIGINT, time_id BIGINT, completions BIGINT, resultState BIGINT,
    testFinished BIGINT, address VARCHAR(255), addressType VARCHAR(255), busies BIGINT, drops BIGINT,
    msgType VARCHAR(255), packetLossRatio DOUBLE, probeResponses BIGINT, probeSends BIGINT,
    testAttempts BIGINT, timeouts BIGINT, reportTime BIGINT);
-- network.result.TraceTestResultDetail.getPropertySql
CREATE TABLE IF NOT EXISTS tbl_data_sqm_3051_0 (
    testId BIGINT, resultIndex BIGINT, time_id BIGINT, completions BIGINT, resultState BIGINT,
    testFinished BIGINT, itemNo BIGINT, resultId BIGINT, reportTime BIGINT, address VARCHAR(255),
    addressType VARCHAR(255), completionTimeMax BIGINT, completionTimeMin BIGINT, curHopCount BIGINT,
    drops BIGINT, packetLossRatio DOUBLE, probeResponses BIGINT, rttAvg BIGINT, sentProbes BIGINT);
