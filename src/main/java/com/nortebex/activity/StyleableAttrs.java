package com.nortebex.activity;

/**
 * The attribute sets that the custom views read by index.
 */
public final class StyleableAttrs {

	/** [0] canPullRefresh, [1] loadMoreCount */
	public static final int[] ReflashListview = R.styleable.ReflashListview;

	/** [0] activeColor, [1] inactiveColor, [2] radius, [3] fadeOut, [4] fadeOutDelay, [5] inactiveType,
	 * [6] activeType, [7] spacing, [8] highlightGrowth */
	public static final int[] CircleFlowIndicator = R.styleable.CircleFlowIndicator;
}
