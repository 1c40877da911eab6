/*
 * A named address node with a zip code. Its street list starts empty and the getter returns that
 * same list, which ProvinceXmlHandler fills. Name and zip code are null when the XML lacks the
 * attribute.
 */
package com.nortebex.utils.cascade;

import java.util.ArrayList;
import java.util.List;

/**
 * 区县: name, zip code and its streets (possibly none).
 */
public class District {

	private final String name;
	private final String zipcode;
	private final List<Street> streets = new ArrayList<Street>();

	public District(String name, String zipcode) {
		this.name = name;
		this.zipcode = zipcode;
	}

	public String getName() {
		return name;
	}

	public String getZipcode() {
		return zipcode;
	}

	public List<Street> getStreets() {
		return streets;
	}
}
