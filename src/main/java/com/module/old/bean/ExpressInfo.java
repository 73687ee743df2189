/*
 * Holds one logistics-tracking step parsed from JSON. The text comes from "logistics" (empty when
 * absent), and the time is formatted through TimeFormat only when the "time" key is present and
 * not null.
 */
package com.module.old.bean;

import app.core.lib.util.TimeFormatUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 
 *
 * 文件名：ExpressInfo.java
 *
 * 功能说明：快递物流信息类
 *
 */
public class ExpressInfo implements Serializable {
	private String content;
	private String time;
	
	public String getContent() {
		return content;
	}
	public String getTime() {
		return time;
	}
	
	public void parseInfo(JSONObject json){
		content=json.optString("logistics", "");
		if(!json.isNull("time")) {
			time = TimeFormatUtils.formatTime(json.optLong("time", 0));
		}
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
