/*
 * Describes one entry of a main listing, with picture, link, tag, state and ad-position fields
 * plus a nested list of AdvertiseManager records. Values are stored as given, and toString builds
 * a one-line text dump.
 */
package com.nortebex.javabean;

import java.util.List;

public class MainList {

	  private String id;
	  private String local;
	  private String stateId;
	  private String picName;
	  private String linkId;
	  private String tag;
	  private String adPositionNo;
	  /**
	   * Null until setAdvertiseManagers is called; the getter returns the same list object, not a
	   * copy.
	   */
	  private List<AdvertiseManager> advertiseManagers;
	  private String judge;
	public String getAdPositionNo() {
		return adPositionNo;
	}
	public List<AdvertiseManager> getAdvertiseManagers() {
		return advertiseManagers;
	}
	public String getId() {
		return id;
	}
	public String getJudge() {
		return judge;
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
	public void setAdPositionNo(String adPositionNo) {
		this.adPositionNo = adPositionNo;
	}
	public void setAdvertiseManagers(List<AdvertiseManager> advertiseManagers) {
		this.advertiseManagers = advertiseManagers;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setJudge(String judge) {
		this.judge = judge;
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
	@Override
	public String toString() {
		// Prints every field except adPositionNo; null fields appear as the word null, and the
		// list is rendered through List.toString, which calls each element's own toString.
		return "MainList [id=" + id + ", local=" + local + ", stateId="
				+ stateId + ", picName=" + picName + ", linkId=" + linkId
				+ ", tag=" + tag + ", advertiseManagers=" + advertiseManagers
				+ ", judge=" + judge + "]";
	}
	  
	  
	  
}
