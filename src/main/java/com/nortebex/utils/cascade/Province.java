/*
 * A named top node of the address tree. Its city list starts empty and the getter returns that
 * same list, which ProvinceXmlHandler fills.
 */
package com.nortebex.utils.cascade;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份: name and its cities.
 */
public class Province {

	private final String name;
	private final List<City> cities = new ArrayList<City>();

	public Province(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<City> getCities() {
		return cities;
	}
}
