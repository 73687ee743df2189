/*
 * Holds one game-coin transaction record parsed from a JSON object, with type telling the kind of
 * change and cost the number of coins changed. Every field is assigned on each parse, each with an
 * explicit default for a missing key.
 */
package com.module.old.bean;

import app.core.lib.util.TimeFormatUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 
 *
 * 文件名：GameCoinBillInfo.java
 *
 * 功能说明：游戏币交易记录类
 *
 */
public class GameCoinBillInfo implements  Serializable{
	private long uid;
//购买 = 1 //获得 = 2 //消耗 = 3 //邮寄扣除 = 4 //结束游戏递减 = 5 //抽奖扣除 = 6
	private int type;
	private long tid;
	private String time;
	private int cost;  //变化币数
	private int costType;
	private String  remark;  //备注
	private String  desc; //交易详情
	private int  recordType;
	public int getCost() {
		return cost;
	}
	public int getCostType() {
		return costType;
	}
	public String getDesc() {
		return desc;
	}
	public int getRecordType() {
		return recordType;
	}
	public String getRemark() {
		return remark;
	}
	public long getTid() {
		return tid;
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
	/**
	 * There is no null check or try block, so a null argument or a parse failure propagates to the
	 * caller.
	 */
	public void parseInfo(JSONObject json){
		uid=json.optLong("uid", 0);
		tid=json.optLong("tid", 0);
		type = json.optInt("type", 0);
		recordType=json.optInt("recordType", 0);
		cost=json.optInt("cost", 0);
		costType=json.optInt("costType", 0);
		remark=json.optString("remark", "");
		desc=json.optString("desc", "");
		// Unlike the guarded time fields elsewhere, time is formatted even when the key is absent,
		// so a missing value is passed to TimeFormat as 0 rather than skipped.
		time= TimeFormatUtils.formatTime(json.optLong("time", 0));
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	public void setCostType(int costType) {
		this.costType = costType;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTid(long tid) {
		this.tid = tid;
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
