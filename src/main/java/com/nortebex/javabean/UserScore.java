/*
 * Holds a user's points data as strings. The current score and the cumulative score are separate
 * fields, and no code here derives one from the other or keeps them in step. It does not implement
 * Serializable.
 */
package com.nortebex.javabean;

//我的积分相关信息的实体类
public class UserScore {
	private String id;
	private String lastTime;
	private String userName;
	/**
	 * This String field shares its name with the UserScore object held by UserInfo; here it is
	 * only the score text.
	 */
	private String userScore;
	private String userSumScore;

	public String getId() {
		return id;
	}

	public String getLastTime() {
		return lastTime;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserScore() {
		return userScore;
	}

	public String getUserSumScore() {
		return userSumScore;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserScore(String userScore) {
		this.userScore = userScore;
	}

	public void setUserSumScore(String userSumScore) {
		this.userSumScore = userSumScore;
	}
}
