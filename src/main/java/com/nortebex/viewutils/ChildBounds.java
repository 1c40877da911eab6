/*
 * Holds one child's edges for FlowLayout.
 */
package com.nortebex.viewutils;

/**
 * Where FlowLayout places one child, in the layout's own coordinates.
 */
class ChildBounds {
	int left;
	int top;
	int right;
	int bottom;

	ChildBounds(FlowLayout layout) {
	}
}
