/*
 * Carries one user address record as Serializable String fields, so instances can go through
 * default Java serialization, since String is itself serializable. Getters and setters pass
 * references in and out with no trimming, validation or defaults, so any unset field reads as
 * null.
 */
package com.nortebex.javabean;

import java.io.Serializable;

//用户地址的详细信息实体类
public class UserAddress implements Serializable {
	private String areaName;
	private String cityName;
	/**
	 * The timestamp is held as text in whatever format the setter receives; no format is enforced.
	 */
	private String createTime;
	/**1是默认地址 0不是默认地址*/
	private String defaultId;
	private String detailAddress;
	private String id;
	/**手机号码*/
	private String mobilePhone;
	/**
	 * The address is stored in separate parts (province, city, area, street, detail), and nothing
	 * here joins them, so display code must concatenate them in its own order.
	 */
	private String provinceName;
	/**收货人*/
	private String realUserName;
	private String streetName;
	private String userName;
	private String userNickName;
	public String getAreaName() {
		return areaName;
	}
	public String getCityName() {
		return cityName;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getDefaultId() {
		return defaultId;
	}
	public String getDetailAddress() {
		return detailAddress;
	}
	public String getId() {
		return id;
	}
	public String getMobilePhone() {
		return mobilePhone;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public String getRealUserName() {
		return realUserName;
	}
	public String getStreetName() {
		return streetName;
	}
	public String getUserName() {
		return userName;
	}
	public String getUserNickName() {
		return userNickName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	/**
	 * Any string is stored, including null or values other than "1" and "0", and nothing here
	 * limits a user to a single default address.
	 */
	public void setDefaultId(String defaultId) {
		this.defaultId = defaultId;
	}
	public void setDetailAddress(String detailAddress) {
		this.detailAddress = detailAddress;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public void setRealUserName(String realUserName) {
		this.realUserName = realUserName;
	}
	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}
}
