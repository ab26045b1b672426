/*
 * Sends an empty Message to a Handler each time it runs; once the named flag is set, it clears the
 * flag and cancels the task filed under that name.
 */
package com.calmezo.hotgirl.task;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class UpdateViewTask implements Runnable {

	private Handler handler;
	private String taskName;
	
	public UpdateViewTask(String taskName, Handler hand) {
		this.taskName = taskName;
		handler = hand;
	}

	public UpdateViewTask(Handler hand) {
		handler = hand;
	}

	@Override
	public void run() {

		try {
			Message msg = new Message();
			handler.sendMessage(msg);
			// With the handler-only constructor taskName is null, so no flag is found and the
			// message keeps being sent.
			if(EventExecutePool.getIntance().checkTaskState(taskName)){
				EventExecutePool.getIntance().clearStateAndCancel(taskName);
				Log.i("log_tag", "----update view task ----- " + taskName);
			}
		} catch (Exception e) {}
	}

}
