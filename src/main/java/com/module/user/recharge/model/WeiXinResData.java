/*
 * Signed payment parameters from the pay response, all kept as strings.
 */
package com.module.user.recharge.model;

import app.base.common.result.ResultBean;

import com.google.gson.annotations.SerializedName;

public class WeiXinResData extends ResultBean {

		
	public String signType;
	public String partnerid;
	public String noncestr;
	public String prepayid;
	public String sign;
	public String appid;
	public String timestamp;
	/**
	 * package is a Java keyword, so the JSON key "package" is mapped onto packageSt.
	 */
	@SerializedName("package")
	public String packageSt;
		
}
