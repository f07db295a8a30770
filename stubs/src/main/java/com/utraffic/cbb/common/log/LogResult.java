/* Stand-in for the platform library's operation-log result, with the value stored in the record. */
package com.utraffic.cbb.common.log;

public enum LogResult {
    SUCCESSFUL(0),
    FAILURE(1);

    private final int value;

    LogResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
