/*
 * Holds withdrawal data for the cash page. parseInfo fills the account flags, follow link and
 * total, and parseRecord fills a single withdrawal record. The two parsers write separate fields,
 * so one instance can hold either kind of data, or both if both are called.
 */
package com.module.old.bean;

import app.core.lib.util.TimeFormatUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class WithdrawCashInfo implements Serializable {
	private boolean followFlag;//true公众号，false小助手
	private String followUrl;// 跳转微信公众号的链接
	private boolean isBind;//手机号是否绑定
	private boolean certificationFlag;//是否已实名认证
	private double WithdrawCashTotal;//总提现金额
	private String recordContent;//提现记录备注
	private int  recordCount;//提现记录金额
	private long recordTime;//提现记录时间
	private String withdrawLimitDec;//我的现金提现规则

	public String getFollowUrl() {
		return followUrl;
	}

	public String getRecordContent() {
		return recordContent;
	}

	public int getRecordCount() {
		return recordCount;
	}

	public long getRecordTime() {
		return recordTime;
	}

 

	public double getWithdrawCashTotal() {
		return WithdrawCashTotal;
	}


	public String getWithdrawLimitDec() {
		return withdrawLimitDec;
	}


	public boolean isBind() {
		return isBind;
	}

	public boolean isCertificationFlag() {
		return certificationFlag;
	}

	public boolean isFollowFlag() {
		return followFlag;
	}

	public void parseInfo(JSONObject object){

		followFlag = object.optBoolean("followFlag",false);
		followUrl = object.optString("followUrl","");
		// The boundFlag key fills isBind, and amount fills WithdrawCashTotal, falling back to 0.0
		// when absent.
		isBind = object.optBoolean("boundFlag",false);
		certificationFlag = object.optBoolean("certificationFlag",false);
		WithdrawCashTotal = object.optDouble("amount",0.0);
		withdrawLimitDec = object.optString("withdrawDesc", "");

	}

	public void parseRecord(JSONObject object){
		// A record without withdrawTime takes the value of TimeFormat.now() instead of 0.
		recordTime = object.optLong("withdrawTime",TimeFormatUtils.now());
		// withdrawAmt is read with optInt into recordCount, so a fractional amount loses its
		// fraction.
		recordCount = object.optInt("withdrawAmt",0);
		// optString without a fallback gives an empty string for a missing remark.
		recordContent = object.optString("remark");

	}

	public void setBind(boolean isBind) {
		this.isBind = isBind;
	}

	public void setCertificationFlag(boolean certificationFlag) {
		this.certificationFlag = certificationFlag;
	}

 
	public void setFollowFlag(boolean followFlag) {
		this.followFlag = followFlag;
	}

 
	public void setFollowUrl(String followUrl) {
		this.followUrl = followUrl;
	}

	public void setRecordContent(String recordContent) {
		this.recordContent = recordContent;
	}

 
	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}


	public void setRecordTime(long recordTime) {
		this.recordTime = recordTime;
	}
 

 
	public void setWithdrawCashTotal(double withdrawCashTotal) {
		WithdrawCashTotal = withdrawCashTotal;
	}



	public void setWithdrawLimitDec(String withdrawLimitDec) {
		this.withdrawLimitDec = withdrawLimitDec;
	}
}
