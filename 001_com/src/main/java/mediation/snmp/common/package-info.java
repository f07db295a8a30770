/**
 * The common SNMP container: every device whose product type and version match no other container uses it.
 */
@VersionInfo(id = "snmp:common", base = "", productType = "snmp", version = "common")
package mediation.snmp.common;

import com.huawei.sqm.collector.adaption.VersionInfo;
