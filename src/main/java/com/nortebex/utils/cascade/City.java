/*
 * A named node of the address tree. Its district list starts empty and the getter returns that
 * same list, so ProvinceXmlHandler adds to it directly.
 */
package com.nortebex.utils.cascade;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市: name and its districts.
 */
public class City {

	private final String name;
	private final List<District> districts = new ArrayList<District>();

	public City(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<District> getDistricts() {
		return districts;
	}
}
