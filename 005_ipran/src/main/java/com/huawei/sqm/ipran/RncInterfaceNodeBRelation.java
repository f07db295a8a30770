/*
 * Persisted relation row that pairs one RNC interface ID with one NodeB ID.
 */
package com.huawei.sqm.ipran;

import com.huawei.sqm.persistence.SqmEntity;

import lombok.Data;

@SqmEntity

@SuppressWarnings("serial")
@Data
public class RncInterfaceNodeBRelation {
	private long id; //主键ID
	private long rncInterfaceId; //对应监视点ID
	private long nodeBId;  //对应nodeB的ID
}
