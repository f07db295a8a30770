/*
 * Default no-op callbacks; subclasses override the outcome they handle.
 */
package com.huawei.sqm.platform.deploy;

public class Handler {
  public void handOk() {}
  public void handFail(String errorMsg) {}
}
