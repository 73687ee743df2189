/*
 * Holds one invitation-reward record parsed from a JSON object: who invited whom, the reward
 * amount, a type and state code, a formatted time and a remark. parseInfo assigns every field with
 * an explicit default except time, which is set only when present.
 */
package com.module.old.bean;

import app.core.lib.util.TimeFormatUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 
 *
 * 文件名：InviteRewardInfo.java
 *
 * 功能说明：邀请信息类
 *
 */
public class InviteRewardInfo implements Serializable {

	private long id;
	private long uid;
	private String name;
	private String head;
	private long inviteUid;
	private int reward;
	private int type;
	private long state;
	private String time;
	private String remark;
	
	public String getHead() {
		return head;
	}
	public long getId() {
		return id;
	}
	public long getInviteUid() {
		return inviteUid;
	}
	public String getName() {
		return name;
	}
	public String getRemark() {
		return remark;
	}
	public int getReward() {
		return reward;
	}
	public long getState() {
		return state;
	}
	public String getTime() {
		return time;
	}
	public int getType() {
		return type;
	}
	public long getUid() {
		return uid;
	}

	public void parseInfo(JSONObject json){
		id=json.optLong("id", 0);
		uid=json.optLong("uid", 0);
		name=json.optString("name","");
		head=json.optString("head", "");
		// inviteUid is read from its own key, separate from uid, and both default to 0 when
		// absent.
		inviteUid=json.optLong("inviteUid", 0);
		reward=json.optInt("reward", 0);
		type=json.optInt("type", 0);
		// state is declared long but read with optInt, so the value is read as an int and then
		// widened.
		state=json.optInt("state", 0);
		// A missing or null "time" leaves the previous value (null on a fresh object) rather than
		// formatting 0.
		if(!json.isNull("time")) {
			time = TimeFormatUtils.formatTime(json.optLong("time", 0));
		}
		remark=json.optString("remark", "");
	}

	public void setHead(String head) {
		this.head = head;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setInviteUid(long inviteUid) {
		this.inviteUid = inviteUid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setReward(int reward) {
		this.reward = reward;
	}

	public void setState(long state) {
		this.state = state;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}
}
