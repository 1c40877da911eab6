/*
 * Data holder for a courier's name and phone, read and written only through its getters and
 * setters.
 */
package com.nortebex.javabean;

/**
 * 配送员
 */
public class Courier {
	private String name;//姓名
	private String phone;//电话

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
