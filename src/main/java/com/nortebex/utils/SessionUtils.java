/*
 * Two static cleanups: clearSession prunes BaseApplication.activityStack, and clearCache empties
 * the preferences file named UserSession.CACHE.
 */
package com.nortebex.utils;

import android.app.Activity;
import android.content.Context;

import com.nortebex.baseactivity.BaseApplication;

import java.util.Iterator;
import java.util.Map;

/**
 * 会话清理, run by each screen as it closes. Neither method touches the saved login.
 */
public class SessionUtils {

	/**
	 * 清除会话: drops the closed screens from BaseApplication's registry; screens still open stay.
	 */
	public static void clearSession(Context context) {
		// Each stack entry is a map of activities. The entry is removed once any of its activities
		// is finishing or destroyed, and the break stops checking it, since the iterator may
		// remove an entry only once.
		Iterator<Map<String, Activity>> it = BaseApplication.activityStack.iterator();
		while (it.hasNext()) {
			for (Activity activity : it.next().values()) {
				if (activity.isFinishing() || activity.isDestroyed()) {
					it.remove();
					break;
				}
			}
		}
	}

	/**
	 * 清除缓存: drops the cached server answers that UserSession.getCache reads.
	 */
	public static void clearCache(Context context) {
		context.getSharedPreferences(UserSession.CACHE, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
