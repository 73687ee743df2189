/*
 * Holds the block-list notice for a user, read either from a JSON object or from a JSON string
 * that is parsed first and then handed to the object overload.
 */
package com.module.old.bean;

import app.core.lib.util.AppUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 
 * 
 * 文件名：ForbidInfo.java
 * 
 * 功能说明：用户触发黑名单信息
 * 
 */
public class ForbidInfo implements Serializable {

	private long forbid_id;
	private String forbid_reason;
	private String forbid_title;
	private String forbid_remove;// 解封时间
	private String forbid_appeal;// 申诉提示信息

	public String getForbid_appeal() {
		return forbid_appeal;
	}

	public long getForbid_id() {
		return forbid_id;
	}

	public String getForbid_reason() {
		return forbid_reason;
	}

	public String getForbid_remove() {
		return forbid_remove;
	}

	public String getForbid_title() {
		return forbid_title;
	}

	/**
	 * A null object returns with every field unchanged. The "uid" key fills forbid_id and "unTime"
	 * fills forbid_remove.
	 */
	public void parseInfo(JSONObject json) {
		if (json == null) {
			return;
		}
		
		forbid_id = json.optLong("uid", 0);
		forbid_reason = json.optString("content");
		forbid_title = json.optString("title");
		forbid_remove = json.optString("unTime");
		forbid_appeal = json.optString("tip");
	}

	public void parseInfo(String jsonStr) {
		try {
			JSONObject json = new JSONObject(jsonStr);
			parseInfo(json);
		} catch (Exception e) {
			// A malformed string is only printed to standard output, leaving the fields as they
			// were.
			System.out.println(AppUtils.formatException(e, -1));
		}
	}
}
