/* Stand-in for the platform library's operation-log level. */
package com.utraffic.cbb.common.log;

public enum LogLevel {
    MINOR
}
