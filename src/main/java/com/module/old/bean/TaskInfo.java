/*
 * Describes one daily task or one activity reward box, filled from server JSON. parseTaskInfo
 * reads a task entry. parseBoxInfo reads a box entry and builds taskInfoList from its award array,
 * one child TaskInfo per award carrying only a type and a description. Both parsers write taskId,
 * targetValue and state, so the last parser called decides those values.
 */
package com.module.old.bean;

import app.core.lib.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskInfo implements Serializable {
	//每日任务状态     0=不可领，1=进行中，2=待领取，3=已领取
	public int  STATE_UN = 0,
				STATE_LIGHT = 1,
				STATE_OPEN = 2,
				STATE_NORMAL = 3;
	
	private long taskId;
	private int type,currentProgress,targetValue,activeValueAdd,target;
	private String rewardDec,taskName,activenessDesc;

	private int state;
	
	
	/**
	 * Starts as an empty list, so getTaskInfoList returns a list unless setTaskInfoList was given
	 * null.
	 */
	private List<TaskInfo> taskInfoList = new ArrayList<>();

	/**
	 * @return 每日任务 值
	 */
	public int getActiveValueAdd() {
		return activeValueAdd;
	}
	
	

	public String getActivenessDesc() {
		return activenessDesc;
	}


	public int getCurrentProgress() {
		return currentProgress;
	}
 

	/**
	 * 进度描述
	 * @return
	 */
	public String getRewardDec() {
		return rewardDec;
	}
	
	

	/**
	 * 获得当前任务状态
	 * @return
	 */
	public int getState() {
		return state;
	}
	

	/**
	 * 任务跳转目标
	 * @return
	 */
	public int getTarget() {
		return target;
	}
	


	public int getTargetValue() {
		return targetValue;
	}
	
 

	/**
	 * 得到当前任务ID
	 * @return
	 */
	public long getTaskId() {
		return taskId;
	}
	
	
	/**
	 * 得到礼包领取信息
	 * @return
	 */
	public List<TaskInfo> getTaskInfoList() {
		return taskInfoList;
	}
	
	public String getTaskName() {
		return taskName;
	}




	/**
	 * @return 当前任务类型
	 */
	public int getType() {
		return type;
	}




	/**
	 * The box id is read with optInt and widened into the long taskId, and activeness becomes
	 * targetValue. A blank or missing awardList returns early and keeps whatever list was there
	 * before.
	 */
	public void parseBoxInfo(JSONObject object){
		taskId = object.optInt("boxId", 0);
		targetValue = object.optInt("activeness", 0);
		state = object.optInt("status", 0);
		activenessDesc = object.optString("activenessDesc", "");
		
		// optString also returns an array value as its JSON text, which is parsed again into a
		// JSONArray below.
		String awardInfos = object.optString("awardList","");
		
		if(StringUtils.isBlank(awardInfos))
			return;
		taskInfoList = new ArrayList<TaskInfo>();
		try {
			JSONArray jsonArray = new JSONArray(awardInfos);
			int len = jsonArray.length();
			JSONObject taskItem;
			TaskInfo taskInfo;
			// If an element is not an object, getJSONObject throws, the loop ends and the catch
			// discards the error; awards added before it stay in the new list.
			for (int i = 0; i < len; i++) {
				taskItem = jsonArray.getJSONObject(i);
				taskInfo = new TaskInfo();
				taskInfo.setType(taskItem.optInt("type", 0));
				taskInfo.setRewardDec(taskItem.optString("desc"));
				taskInfoList.add(taskInfo);
			}											
		} catch (Exception e) {
		}
	}
	
	
	
	/**
	 * jumpTarget defaults to -1 when absent, while every other number here defaults to 0.
	 */
	public void parseTaskInfo(JSONObject object){
		taskId = object.optLong("taskId", 0);
		targetValue = object.optInt("maxNum", 0);
		currentProgress = object.optInt("currNum", 0);
		state = object.optInt("status", 0);
		taskName = object.optString("taskDesc", "");
		rewardDec = object.optString("activenessDesc", "");
		target = object.optInt("jumpTarget", -1);
		activeValueAdd = object.optInt("activenessValue", 0);
	}



	public void setActiveValueAdd(int activeValueAdd) {
		this.activeValueAdd = activeValueAdd;
	}
	


	public void setCurrentProgress(int currentProgress) {
		this.currentProgress = currentProgress;
	}



	public void setRewardDec(String rewardDec) {
		this.rewardDec = rewardDec;
	}
	
	


	public void setState(int state) {
		this.state = state;
	}


	public void setTarget(int target) {
		this.target = target;
	}



	public void setTargetValue(int targetValue) {
		this.targetValue = targetValue;
	}

	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}
	
	
	public void setTaskInfoList(List<TaskInfo> taskInfoList) {
		this.taskInfoList = taskInfoList;
	}
	
	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
	
	
	
	public void setType(int type) {
		this.type = type;
	}
}
