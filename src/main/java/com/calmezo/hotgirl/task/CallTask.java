/*
 * Launches a stored Intent from its Activity when run, so a screen launch can be queued on an
 * executor; any exception is ignored.
 */
package com.calmezo.hotgirl.task;

import android.app.Activity;
import android.content.Intent;

public class CallTask implements Runnable{

	private Intent intent;
	private Activity activity;
	
	public CallTask(Intent intet , Activity act){
		intent = intet;
		activity = act;
	}
	@Override
	public void run() {
		try{
			activity.startActivity(intent);
		}catch(Exception e){}
		
	}

}
