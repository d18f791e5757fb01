/*
 * Holds one decoded response that pairs a list of ClanTask entries with a completion count and a
 * today-power total. Gson fills the fields from the keys named in the annotations, and the getters
 * and setters pass the values through unchanged.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClanTaskList {

	/**
	 * completionTimes : 0
	 * task : []
	 * todayPower : 0
	 */

	@SerializedName("completionTimes")
	private int mCompletionTimes;
	@SerializedName("todayPower")
	private long mTodayPower;
	@SerializedName("task")
	private List<ClanTask> mTask;

	public int getCompletionTimes() {
		return mCompletionTimes;
	}

	public List<ClanTask> getTask() {
		return mTask;
	}

	public long getTodayPower() {
		return mTodayPower;
	}

	public void setCompletionTimes(int completionTimes) {
		mCompletionTimes = completionTimes;
	}

	public void setTask(List<ClanTask> task) {
		mTask = task;
	}

	public void setTodayPower(long todayPower) {
		mTodayPower = todayPower;
	}
}
