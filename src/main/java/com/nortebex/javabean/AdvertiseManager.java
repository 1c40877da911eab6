/*
 * Carries one advertisement record as string properties with getters and setters. Every field is
 * held as a String, including those the notes type as number, and toString prints all eight.
 */
package com.nortebex.javabean;

public class AdvertiseManager {
//	id	广告id	number
//	local	广告内容	string
//	stateId	状态id	number
//	picName	图片名称	string
//	linkId	类型id(1,活动2,专题3,商品分类4,商品)	string
//	tag	标签	string
//	viewType	位置	string
	private String id;
	private String local;
	private String stateId;
	private String picName;
	/**
	 * No range check is made on the type id, so any string passed to the setter is stored
	 * unchanged.
	 */
	private String linkId;
	private String tag;
	private String viewType;
	/**
	 * Not among the annotated keys above, but it has accessors and is printed by toString like the
	 * rest.
	 */
	private String adPositionNo; 
	
	public String getAdPositionNo() {
		return adPositionNo;
	}
	public String getId() {
		return id;
	}
	public String getLinkId() {
		return linkId;
	}
	public String getLocal() {
		return local;
	}
	public String getPicName() {
		return picName;
	}
	public String getStateId() {
		return stateId;
	}
	public String getTag() {
		return tag;
	}
	public String getViewType() {
		return viewType;
	}
	public void setAdPositionNo(String adPositionNo) {
		this.adPositionNo = adPositionNo;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}
	public void setLocal(String local) {
		this.local = local;
	}
	public void setPicName(String picName) {
		this.picName = picName;
	}
	public void setStateId(String stateId) {
		this.stateId = stateId;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setViewType(String viewType) {
		this.viewType = viewType;
	}
	@Override
	public String toString() {
		// A field that was never set prints as the text null.
		return "AdvertiseManager [id=" + id + ", local=" + local
				+ ", stateId=" + stateId + ", picName=" + picName
				+ ", linkId=" + linkId + ", tag=" + tag + ", viewType="
				+ viewType + ", adPositionNo=" + adPositionNo + "]";
	}
	
}
