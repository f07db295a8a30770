/* Stand-in for the platform library's EMS service entry (JSON bean). */
package com.utraffic.cbb.pubbean.ems;

import lombok.Data;

@Data
public class ServiceItem {
    private Integer emsID;
}
