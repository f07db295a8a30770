/* Stand-in for the platform library's EMS description (JSON bean): id, comma-separated IP list and HTTPS port. */
package com.utraffic.cbb.ems.adapter.model;

import lombok.Data;

@Data
public class EmsInfo {
    private Integer emsID;

    private String emsIPList;

    private int port;
}
