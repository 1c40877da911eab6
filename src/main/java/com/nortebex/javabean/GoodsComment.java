/*
 * One review entry with id, user, level, content and creation time, all strings. GoodsDiscuss
 * holds a list of these for one page of reviews.
 */
package com.nortebex.javabean;

public class GoodsComment {
//	user	用户	true
//	commentLevel	评论等级	 true
//	commentContent	评论内容	 true
//	createTime	评论时间	 true


	private String id;
	private String user;
	/**
	 * Level is a plain string; the counts per level are kept in GoodsDiscuss, not here.
	 */
	private String commentLevel;
	private String commentContent;
	private String createTime;
	public String getCommentContent() {
		return commentContent;
	}
	public String getCommentLevel() {
		return commentLevel;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getId() {
		return id;
	}
	public String getUser() {
		return user;
	}
	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}
	public void setCommentLevel(String commentLevel) {
		this.commentLevel = commentLevel;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setUser(String user) {
		this.user = user;
	}
	
}
