// Stand-in for the app's HTTP/image library (the original is not available): pauses the image loader while a list scrolls.
package com.b.a.a;

import android.widget.AbsListView;

import com.b.a.ImageLoader;

public class PauseOnScrollListener implements AbsListView.OnScrollListener {
	private final ImageLoader loader;
	private final boolean pauseOnScroll;
	private final boolean pauseOnFling;

	public PauseOnScrollListener(ImageLoader loader, boolean pauseOnScroll, boolean pauseOnFling) {
		this.loader = loader;
		this.pauseOnScroll = pauseOnScroll;
		this.pauseOnFling = pauseOnFling;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
			loader.resume();
			break;
		case SCROLL_STATE_TOUCH_SCROLL:
			if (pauseOnScroll) {
				loader.pause();
			}
			break;
		case SCROLL_STATE_FLING:
			if (pauseOnFling) {
				loader.pause();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
