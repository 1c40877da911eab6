/*
 * Part of the stand-in shop server: one user's account.
 */
package com.nortebex.server;

public class Account {
	public String userName;
	/** MD5 hex of the password, as the app sends it. */
	public String password;
	public String token;
	public String userNickName = "";
	public String createtime;
}
