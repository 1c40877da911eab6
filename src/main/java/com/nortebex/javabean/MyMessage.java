/*
 * Carries one user message: its text, tag, link, ad position, creation time, a week value and a
 * read flag, keyed by an Integer id. It is Serializable without a declared serialVersionUID, so
 * the derived one changes whenever fields change.
 */
package com.nortebex.javabean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class MyMessage implements Serializable{
  private String adPositionNo;
  private String week;//距离周
  private String isRead;
  private String createTime;
  /**
   * Integer rather than int, so an unset id is null, and unboxing it into an int throws
   * NullPointerException.
   */
  private Integer id;
  private String text;
  private String tag;
  private String linkId;
  public String getAdPositionNo() {
	return adPositionNo;
}
public String getCreateTime() {
	return createTime;
}
public Integer getId() {
	return id;
}
public String getIsRead() {
	return isRead;
}
public String getLinkId() {
	return linkId;
}
public String getTag() {
	return tag;
}
public String getText() {
	return text;
}
public String getWeek() {
	return week;
}
public void setAdPositionNo(String adPositionNo) {
	this.adPositionNo = adPositionNo;
}
public void setCreateTime(String createTime) {
	this.createTime = createTime;
}
public void setId(Integer id) {
	this.id = id;
}
public void setIsRead(String isRead) {
	this.isRead = isRead;
}
public void setLinkId(String linkId) {
	this.linkId = linkId;
}
public void setTag(String tag) {
	this.tag = tag;
}
public void setText(String text) {
	this.text = text;
}
public void setWeek(String week) {
	this.week = week;
}
@Override
public String toString() {
	// Lists all eight fields; any null one appears as the word null.
	return "MyMessage [id=" + id + ", text=" + text + ", tag=" + tag
			+ ", linkId=" + linkId + ", adPositionNo=" + adPositionNo
			+ ", createTime=" + createTime + ", week=" + week + ", isRead="
			+ isRead + "]";
}
  
}
