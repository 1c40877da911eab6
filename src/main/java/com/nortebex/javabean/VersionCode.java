/*
 * Holds application version data as five strings: description, download link, size, version and
 * version name. It contains no comparison logic, so checking apkversion against an installed
 * version means parsing the string in calling code. It does not implement Serializable.
 */
package com.nortebex.javabean;

//应用版本信息实体类
public class VersionCode {
	private String apkdescribe;
	/**
	 * The link is stored exactly as given, with no URL validation.
	 */
	private String apklink;
	private String apksize;
	private String apkversion;
	private String apkversionName;
	public String getApkdescribe() {
		return apkdescribe;
	}
	public String getApklink() {
		return apklink;
	}
	public String getApksize() {
		return apksize;
	}
	public String getApkversion() {
		return apkversion;
	}
	public String getApkversionName() {
		return apkversionName;
	}
	public void setApkdescribe(String apkdescribe) {
		this.apkdescribe = apkdescribe;
	}
	public void setApklink(String apklink) {
		this.apklink = apklink;
	}
	public void setApksize(String apksize) {
		this.apksize = apksize;
	}
	public void setApkversion(String apkversion) {
		this.apkversion = apkversion;
	}
	public void setApkversionName(String apkversionName) {
		this.apkversionName = apkversionName;
	}
	
}
