package com.nortebex.activity;

/**
 * The attribute sets that the custom views read by index.
 */
public final class StyleableAttrs {

	/** [0] canPullRefresh, [1] loadMoreCount */
	public static final int[] ReflashListview = R.styleable.ReflashListview;
}
