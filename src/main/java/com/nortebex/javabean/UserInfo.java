/*
 * Gathers the data shown on a user's profile page: profile strings plus four nested beans for cash
 * gift, balance, points and coupons. Setters store references as given and getters return those
 * same references, so callers share the nested objects rather than copies. toString renders the
 * whole graph by calling each nested object's own toString, and any nested field left unset prints
 * as "null".
 */
package com.nortebex.javabean;

/**
 * 用户中心个人中心的相关信息实体类
 */
public class UserInfo {
	private String createtime;
	private String id;
	/**
	 * Each of the four nested sections stays null until set, so callers must null-check before
	 * chaining, e.g. getUserCashGift().getCashGift().
	 */
	private UserCashGift userCashGift;
	/**
	 * The level is stored as three separate strings, and no code here keeps them consistent with
	 * one another.
	 */
	private String userLevelId;
	private String userLevelLevel;
	private String userLevelTypeName;
	private String userNickName;
	private String userPicName;
	private UserRemain userRemain;
	private UserScore userScore;
	private UserTicket userTicket;

	public String getCreatetime() {
		return createtime;
	}

	public String getId() {
		return id;
	}

	public UserCashGift getUserCashGift() {
		return userCashGift;
	}

	public String getUserLevelId() {
		return userLevelId;
	}

	public String getUserLevelLevel() {
		return userLevelLevel;
	}

	public String getUserLevelTypeName() {
		return userLevelTypeName;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public String getUserPicName() {
		return userPicName;
	}

	public UserRemain getUserRemain() {
		return userRemain;
	}

	public UserScore getUserScore() {
		return userScore;
	}

	public UserTicket getUserTicket() {
		return userTicket;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUserCashGift(UserCashGift userCashGift) {
		this.userCashGift = userCashGift;
	}

	public void setUserLevelId(String userLevelId) {
		this.userLevelId = userLevelId;
	}

	public void setUserLevelLevel(String userLevelLevel) {
		this.userLevelLevel = userLevelLevel;
	}

	public void setUserLevelTypeName(String userLevelTypeName) {
		this.userLevelTypeName = userLevelTypeName;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	public void setUserPicName(String userPicName) {
		this.userPicName = userPicName;
	}

	public void setUserRemain(UserRemain userRemain) {
		this.userRemain = userRemain;
	}

	public void setUserScore(UserScore userScore) {
		this.userScore = userScore;
	}

	public void setUserTicket(UserTicket userTicket) {
		this.userTicket = userTicket;
	}

	/**
	 * The output lists id, nickname, picture, the level fields and the nested objects, but not
	 * createtime. UserCashGift, UserRemain, UserScore and UserTicket declare no toString of their
	 * own, so they print in Object's default class-name@hash form.
	 */
	@Override
	public String toString() {
		return "UserInfo [id=" + id + ", userNickName=" + userNickName
				+ ", userPicName=" + userPicName + ", userLevelId="
				+ userLevelId + ", userLevelTypeName=" + userLevelTypeName
				+ ", userLevelLevel=" + userLevelLevel + ", userCashGift="
				+ userCashGift + ", userRemain=" + userRemain + ", userScore="
				+ userScore + ", userTicket=" + userTicket + "]";
	}
}
