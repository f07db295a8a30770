package com.huawei.sqm.network.monitor;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Map;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 接收资源上层发过来的包含下发采集要素封装的参数类.
 */
@Data
public class UpperLayerResInfo {
  /**
   * EMS的uuid.
   */
  @NotNull
  private String neEmsUuid;

  /**
   * 待监控资源的DSRC资源类型.
   */
  private String dsrcResID;

  /**
   * 待监控资源的uuid.
   */
  private String uuid;

  /**
   * 资源实例ID,不参与JSON序列化.
   */
  @JsonIgnore
  private String resInsId;

  /**
   * 资源对应的关键词.
   */
  private Map<String, Object> keyVals;

  /**
   * 资源类型.
   */
  @NotNull
  private String resType;


}
