/*
 * Wraps a list of AdvertiseManager records. toString prints the list, which prints each record
 * through its own toString.
 */
package com.nortebex.javabean;

import java.util.List;

public class FourAdvertise {
	private List<AdvertiseManager> advertiseManagers;

	public List<AdvertiseManager> getAdvertiseManagers() {
		return advertiseManagers;
	}

	public void setAdvertiseManagers(List<AdvertiseManager> advertiseManagers) {
		this.advertiseManagers = advertiseManagers;
	}

	@Override
	public String toString() {
		return "FourAdvertise [advertiseManagers=" + advertiseManagers + "]";
	}
	
	
	
}
