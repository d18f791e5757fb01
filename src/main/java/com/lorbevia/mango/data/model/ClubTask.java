/*
 * Wraps the list of Task entries found under the "task" key. The list reference is stored and
 * returned unchanged.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClubTask {
	/**
	 * task : []
	 */

	@SerializedName("task")
	private List<Task> mTask;

	public List<Task> getTask() {
		return mTask;
	}

	public void setTask(List<Task> task) {
		mTask = task;
	}
}
