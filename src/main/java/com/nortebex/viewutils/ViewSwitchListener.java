package com.nortebex.viewutils;

import android.view.View;

/**
 * ViewFlow翻页和滚动的回调, implemented by flow indicators such as CircleFlowIndicator.
 */
public interface ViewSwitchListener {

	/**
	 * 切换到新页面时调用
	 * @param view 当前页的View
	 * @param position 当前页位置
	 */
	void onSwitched(View view, int position);

	/**
	 * 滚动位置改变时调用. h is the flow's scroll X, which is page * width when a page rests.
	 */
	void onScrolled(int h, int v, int oldh, int oldv);

	/**
	 * 绑定ViewFlow
	 * @param view the flow this listener reports on
	 */
	void setViewFlow(ViewFlow view);
}
