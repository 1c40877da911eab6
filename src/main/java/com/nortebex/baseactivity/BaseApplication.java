/*
 * Holds app-wide state. onCreate stores the Application for getContext and starts JPush.
 * addActivity and finishActivity share a static list of activities registered by name.
 */
package com.nortebex.baseactivity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BaseApplication extends Application {
	public static boolean isEnabled = true ;
	private static BaseApplication instance;
	public static List<Map<String, Activity>> activityStack = new LinkedList<Map<String, Activity>>() ;
	/**
	 * Returns null until onCreate has run, because instance is set only there.
	 */
	public static Context getContext() {
		return instance;
	}
	/**
	 * Finishes every registered activity stored under name, duplicates included. For maps built by
	 * addActivity the inner loop runs once, since each map holds one entry.
	 */
	public static void finishActivity(String name){
		for (int i = 0; i < activityStack.size(); i++) {
			for (int j = 0; j < activityStack.get(i).size(); j++) {
				if (activityStack.get(i).containsKey(name)) {
					activityStack.get(i).get(name).finish();
				}
			}
		}
	}
	public static void addActivity(String name, Activity act){
		Map<String, Activity> entry = new HashMap<String, Activity>();
		entry.put(name, act) ;
		activityStack.add(entry) ;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		instance=this;
		 JPushInterface.setDebugMode(false); 	//关闭日志
	     JPushInterface.init(this);     		// 初始化 JPush
	}

}
