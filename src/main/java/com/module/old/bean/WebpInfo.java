/*
 * The animated (webp) banner of a "bus owner": its picture, texts and how long it shows, read from
 * the busOwnerRes object of a login reply or a room message.
 */
package com.module.old.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class WebpInfo implements Serializable {

	private String webpUrl;
	private String busContent;
	private String nameContent;
	private long webpTime;

	public void parseOwner(JSONObject json) {
		webpUrl = json.optString("webpUrl", "");
		busContent = json.optString("busContent", "");
		nameContent = json.optString("nameContent", "");
		webpTime = json.optLong("webpTime", 0);
	}

	public String getWebpUrl() {
		return webpUrl;
	}

	public void setWebpUrl(String webpUrl) {
		this.webpUrl = webpUrl;
	}

	public String getBusContent() {
		return busContent;
	}

	public void setBusContent(String busContent) {
		this.busContent = busContent;
	}

	public String getNameContent() {
		return nameContent;
	}

	public void setNameContent(String nameContent) {
		this.nameContent = nameContent;
	}

	public long getWebpTime() {
		return webpTime;
	}

	public void setWebpTime(long webpTime) {
		this.webpTime = webpTime;
	}
}
