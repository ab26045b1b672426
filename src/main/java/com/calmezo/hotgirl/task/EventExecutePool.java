/*
 * Wraps one shared scheduled thread pool behind a singleton and tracks scheduled work by name.
 * Each scheduled future is filed under the simple name of the class passed in, so scheduling again
 * for the same class cancels the earlier future first. A separate name-to-flag map records that
 * some work has finished, and isGoRun and clearStateAndCancel read that flag to decide whether to
 * cancel the future filed under the same name. Callers must therefore pass Class.getSimpleName
 * strings as names.
 */
package com.calmezo.hotgirl.task;

import com.calmezo.hotgirl.domain.Constant;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class EventExecutePool{

	private static final ScheduledThreadPoolExecutor eventExecute = new ScheduledThreadPoolExecutor(Constant.POOL_SIZE);
	/**
	 * Holds at most one future per simple class name, the one scheduled most recently.
	 */
	private static final Map<String , Future<?>> futureMap = new HashMap<String , Future<?>>();
	/**
	 * Only the presence of a key matters; the stored Boolean value is never read.
	 */
	private static final Map<String , Boolean> judeMap = new HashMap<String , Boolean>();
	private static EventExecutePool executor = new EventExecutePool();
	private EventExecutePool(){}
	
	public static EventExecutePool getIntance(){
		return executor;
	}
	
	public void executeTask(Runnable task){
		eventExecute.execute(task);
	}
	
	public Future<?> executeScheduleTask(Class<?> clazz , Runnable task , long delay){
		return executeScheduleTask(clazz, task, delay ,  TimeUnit.SECONDS);
	}
	
	public Future<?> executeScheduleTask(Class<?> clazz , Runnable task , long delay , TimeUnit unit){
		Future<?> future = eventExecute.schedule(task, delay, unit);
		addFutureToMap(clazz,future);
		return future;
	}
	
	public Future<?> executeScheduleTask(Class<?> clazz , Runnable task ,  long initDelay, long delay){
		return executeScheduleTask(clazz, task, initDelay, delay , TimeUnit.SECONDS);
	}
	
	public Future<?> executeScheduleTask(Class<?> clazz , Runnable task , long initDelay , long delay , TimeUnit unit){
		// Fixed delay counts from the end of one run to the start of the next, so slow runs never
		// overlap.
		Future<?> future = eventExecute.scheduleWithFixedDelay(task,initDelay, delay, unit);
		addFutureToMap(clazz,future);
		return future;
	}
	
	private String getClassName(Class<?> clazz){
		String name = clazz.getSimpleName();
		return name;
	}
	
	private void addFutureToMap(Class<?> clazz , Future<?> future){
		String name = getClassName(clazz);
		Future<?> oldFuture = futureMap.get(name);
		if(oldFuture != null)
			oldFuture.cancel(true);
		futureMap.put(name, future);
	}
	
	public void cancelTask(String name){
		Future<?> oldFuture = futureMap.get(name);
		if(oldFuture != null)
			oldFuture.cancel(true);
	}
	
	public void addStateToMap(String name){ judeMap.put(name, true);}
	
	/**
	 * Returns true while no flag is set for the name; once it is set, this cancels that name's
	 * future and returns false.
	 */
	public boolean isGoRun(String name){
		boolean result = checkTaskState(name);
		if(!result)
			return true;
		cancelTask(name);
		return false;
		
	}
	
	/**
	 * Does nothing when no flag is set; otherwise it removes the flag, so a later isGoRun returns
	 * true again.
	 */
	public void clearStateAndCancel(String name){
		boolean result = checkTaskState(name);
		if(result)
		{
			judeMap.remove(name);
			cancelTask(name);
		}
		
	}
	
	public boolean checkTaskState(String name){
		Boolean isExist = judeMap.get(name);
		if(isExist == null)
			return false;
		return true;
	}
}
