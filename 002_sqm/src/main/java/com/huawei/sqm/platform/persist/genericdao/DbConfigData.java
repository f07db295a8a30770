/*
 * Gathers pending create, delete and modify records of one type into three collections, each
 * allocated as an ArrayList only on its first non-null or non-empty add. Items go in singly or in
 * batches; the getters then hand back each collection, which stays null for any kind never added.
 */
package com.huawei.sqm.platform.persist.genericdao;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.collections4.CollectionUtils;

public class DbConfigData<D> {
	/**新增实例数据*/
	private Collection<D> creates;
	/**删除实例数据*/
	private Collection<D> deletes;
	/**修改实例数据*/
	private Collection<D> modifies;
	
	/**
	 * 添加单个新增实例数据
	 */
	public void addCreate(D data) {
		if(null == data) {
			return;
		}
		
		if(null == this.creates) {
			this.creates = new ArrayList<>();
		}
		
		this.creates.add(data);
	}
	
	/**
	 * 添加多个新增实例数据
	 */
	public void addCreate(Collection<D> datas) {
		// A null or empty batch returns early, so if every add is empty the field stays null
		// rather than becoming an empty list.
		if(CollectionUtils.isEmpty(datas)) {
			return;
		}
		
		if(null == this.creates) {
			this.creates = new ArrayList<>();
		}
		
		this.creates.addAll(datas);
	}

	
	/**
	 * 添加单个待删除实例数据
	 */
	public void addDelete(D data) {
		if(null == data) {
			return;
		}
		
		if(null == this.deletes) {
			this.deletes = new ArrayList<>();
		}
		
		this.deletes.add(data);
	}
	
	/**
	 * 添加多个待删除实例数据
	 */
	public void addDelete(Collection<D> datas) {
		if(CollectionUtils.isEmpty(datas)) {
			return;
		}
		
		if(null == this.deletes) {
			this.deletes = new ArrayList<>();
		}
		
		this.deletes.addAll(datas);
	}
	
	
	/**
	 * 添加待修改实例数据
	 */
	public void addModify(D data) {
		if(null == data) {
			return;
		}
		
		if(null == this.modifies) {
			this.modifies = new ArrayList<>();
		}
		
		this.modifies.add(data);
	}
	
	/**
	 * 添加多个待修改实例数据
	 */
	public void addModify(Collection<D> datas) {
		if(CollectionUtils.isEmpty(datas)) {
			return;
		}
		
		if(null == this.modifies) {
			this.modifies = new ArrayList<>();
		}
		
		this.modifies.addAll(datas);
	}

	/**
	 * @return 新增实例数据
	 */
	public Collection<D> getCreates() {
		// Returns the internal list itself, so changes made by a caller show up in this object.
		return creates;
	}

	/**
	 * @return 删除实例数据
	 */
	public Collection<D> getDeletes() {
		return deletes;
	}

	/**
	 * @return 修改实例数据
	 */
	public Collection<D> getModifies() {
		return modifies;
	}
}
