/*
 * Solution types with numeric ids; GpInvQuery puts the id into its URL path.
 */
package com.huawei.sqm.platform.inv;

public enum EnumSolutionType {
	MOBILECARRIER(2),
	METRO(4),
	WAN(8),
	/**
	 * Uses -1, while the other ids are the single bits 2, 4 and 8.
	 */
	ALL(-1);
	
	private int id;
	
	private EnumSolutionType(int id){
		this.id = id;
	}
	
	public int getId(){
		return this.id;
	}
}
