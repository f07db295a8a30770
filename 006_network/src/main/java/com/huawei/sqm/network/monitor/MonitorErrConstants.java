package com.huawei.sqm.network.monitor;

/**
 * 监控相关的错误定义;
 */
public final class MonitorErrConstants {
  /**
   * DSRC资源ID为空;
   */
  public static final String DSRC_RESID_NULL = "DsrcResIDNull";


  /**
   * 根据资源类型和关键词查询不到对象;
   */
  public static final String QUERY_RES_NULL = "queryResNull";

  /**
   * 根据资源类型和关键词查询到的对象的resIns_id为空;
   */
  public static final String QUERY_RES_INS_ID_NULL = "queryResInsIdNull";

  /**
   * 根据资源类型和关键词查询到的对象的uuid为空;
   */
  public static final String QUERY_UUID_NULL = "queryUuidNull";

  /**
   * 根据资源类型和关键词查询到的对象的pw_id为空;
   */
  public static final String QUERY_PW_ID_NULL = "queryPwIDNull";

  /**
   * 采集组件返回了一个未定义的错误码;
   */
  public static final String COLLECTOR_UNKNOWN_ERROR_CODE = "collectorUnknownError";

  /**
   * 采集组件没有任何返回;
   */
  public static final String COLLECTOR_NO_RSP = "collectorNoRsp";

  /**
   * 采集组件认为下发的请求参数无效;
   */
  public static final String COLLECTOR_REQ_INVALID = "collectorReqParaInvalid";


  /**
   * 更新资源后调用接口的ISMONITOR属性异常;
   */
  public static final String UPDATE_ISMONITOR_EX = "updateIsMonitorEx";

  /**
   * 调用采集组件接口更新资源实例异常；
   */
  public static final String UPDATE_MONITOR_INSTANCE_EX = "updateMonitorInstanceEx";

  /**
   * 调用采集组件接口创建资源实例异常；
   */
  public static final String CREATE_MONITOR_INSTANCE_EX = "createMonitorInstanceEx";

  /**
   * 调用采集组件接口删除资源实例异常；
   */
  public static final String DELETE_MONITOR_INSTANCE_EX = "deleteMonitorInstanceEx";


  /**
   * 构造私有,不允许实例化.
   */
  private MonitorErrConstants() {

  }
}
