/*
 * Counts time on a background thread in 50 ms steps until the indicator's autoSlideDelay is
 * reached, then fades the indicator from opaque to transparent over 500 ms on the UI thread.
 * restart() only sets a volatile flag that the worker loop reads and clears, so calls from the UI
 * thread never block. Cancelling the task ends the wait without a fade, because AsyncTask then
 * calls onCancelled instead of onPostExecute.
 */
package com.nortebex.viewutils;

import android.os.AsyncTask;
import android.view.animation.AlphaAnimation;

/**
 * 指示器自动隐藏计时. Waits autoSlideDelay ms after the last start or restart, then fades the
 * indicator out; the indicator's animationListener hides it when the fade ends.
 */
class AutoSlideTask extends AsyncTask<Void, Void, Void> {

	private static final int SLEEP_STEP = 50;//每次休眠毫秒数
	private static final int FADE_DURATION = 500;//淡出时长
	private final CircleFlowIndicator indicator;
	/**
	 * True from execute until the fade starts, so the indicator restarts this task instead of
	 * starting a second one.
	 */
	volatile boolean isRunning;
	private volatile boolean restartRequested;

	AutoSlideTask(CircleFlowIndicator indicator) {
		this.indicator = indicator;
	}

	/**
	 * 重新从现在开始计时
	 */
	void restart() {
		restartRequested = true;
	}

	@Override
	protected void onPreExecute() {
		isRunning = true;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Time is counted in sleep steps, so a restart only has to zero the counter.
		int waited = 0;
		while (!isCancelled()) {
			// The restart check runs before the deadline check, so a restart that arrives right at
			// the deadline still starts a new wait.
			if (restartRequested) {
				restartRequested = false;
				waited = 0;
			}
			// The delay is read on every step and time moves in whole steps, so a delay of 120
			// waits 150 ms (0, 50 and 100 are below it). A delay of zero or less breaks out at
			// once, without sleeping.
			if (waited >= indicator.autoSlideDelay) {
				break;
			}
			try {
				Thread.sleep(SLEEP_STEP);
			} catch (InterruptedException e) {
				break;
			}
			waited += SLEEP_STEP;
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		isRunning = false;
		// A new animation is built for each fade and handed to the indicator through its
		// fadeAnimation field.
		indicator.fadeAnimation = new AlphaAnimation(1, 0);
		indicator.fadeAnimation.setDuration(FADE_DURATION);
		indicator.fadeAnimation.setAnimationListener(indicator.animationListener);
		indicator.startAnimation(indicator.fadeAnimation);
	}

	@Override
	protected void onCancelled() {
		isRunning = false;
	}
}
