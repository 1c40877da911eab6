/*
 * Leaf of the address tree, holding only a street name.
 */
package com.nortebex.utils.cascade;

/**
 * 街道.
 */
public class Street {

	private final String name;

	public Street(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
