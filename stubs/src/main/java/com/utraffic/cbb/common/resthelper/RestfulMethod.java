/* Stand-in for the platform library's REST method enumeration. */
package com.utraffic.cbb.common.resthelper;

public enum RestfulMethod {
    GET,
    POST
}
