/*
 * Singleton that keeps a static list of registered activities so that removeAllActivity can finish
 * all of them in one call, for example when the app exits.
 */
package com.calmezo.hotgirl.service;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityService {
	
	public static ActivityService actService = new ActivityService();
	private static List<Activity> activityList = new ArrayList<Activity>();
	
	private ActivityService(){
		
	}
	
	/**
	 * 
	 * @return	本类实例
	 */
	public static ActivityService getInstance(){
		return ActivityService.actService;
	}
	
	/**
	 * 将当前Activity添加到容器里
	 * @param act
	 */
	public void addActivityToList( Activity act ){
		ActivityService.activityList.add( act );
	}
	
	/**
	 * 退出应用程序时间
	 */
	public void removeAllActivity(){
		// A failure in one finish() is ignored so the loop still reaches the rest; the list is
		// emptied afterwards.
		for ( Activity act : ActivityService.activityList ){
			try{
				act.finish();
			}catch ( Exception e ){
				
			}
		}
		ActivityService.activityList.clear();
	}

}
