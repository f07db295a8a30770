/* Stand-in for the platform library's key-type selector of the cipher manager. */
package com.huawei.bsp.encrypt.cbb;

public enum KeyType {
    /** A key shared by the services of the installation. */
    SHARE
}
