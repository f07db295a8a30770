package com.huawei.sqm.collector.adaption;

public interface ITestProperty {
    String getNextActionCond();
}
