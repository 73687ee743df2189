/*
 * Holds one prize-item record built from a server JSON object, covering fields used by several
 * screens such as ownership status, check-in days, delivery tracking, recycling and special-goods
 * details. parseInfo fills the fields in a fixed order inside one try block, converting time
 * fields to display strings through TimeFormat and building a nested EDollInfo list. The getters
 * and setters then give plain access to the values. The class is Serializable, so instances can be
 * passed whole between components.
 */
package com.module.old.bean;

import app.core.lib.util.TimeFormatUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 *
 * 文件名：DollInfo.java
 *
 * 功能说明：娃娃类
 *
 */
public class DollInfo implements Serializable {

	private long id;
	private long dollId;
	private String dollName;
	private String dollImg;
	private int status;	//状态信息：0-在房间 1-已提货 2-已兑换 3-已回收
	private String time;//获得时间
	private int num;	//新手任务--娃娃奖励数
	private int curDay;//当前连续第几天签到
	private int totalDay;//最后一日签到（七日）
	private int coin;
	private int result; //1-弹窗显示:过期   2-弹窗显示：账号余额不足
	private long optId;
	private long busId;
	private int ecoin;
	private String expressName;
	private String trackingNum;
	private String exchangeTime;
	private String rejectReason;
	private int eflag;	//特殊娃娃兑换标志：0-接口处理的 1-客户端处理的
	private int goodsType;  //商品类型（0实物娃娃 1游戏币，目前只有实物娃娃有回收）
	private int specType;  //特殊商品类型（0是普通商品；1是临时资产商品 ）
	private int dollType;    //0：普通商品；1：最后一发必得商品
	private int jewel;    //魔法币
	private int rjewel;   //可用于回收的魔法币（如果其中包含钻石球，则这部分钻石球不允许回收）
	private String recycleTime;
	private String notice;   //临时资产商品：兑换须知
	private long phone;											 //临时资产商品：电话费商品的话费充值手机
	private String cardNum;    //临时资产商品：视频会员卡号
	private String cardPwd;    //临时资产商品：视频会员卡密

	private String otherInfo;    //临时资产商品：用户其他信息

	private String applyTime;    //临时资产商品：申请时间
	/**
	 * Starts as an empty list. parseInfo appends to it rather than replacing it, so parsing twice
	 * into the same object keeps the earlier entries.
	 */
	private List<EDollInfo> mEDollInfos = new ArrayList<>();	//特殊兑换娃娃的信息
	/**
	 * Starts at 1, and parseInfo also falls back to 1 when the key is absent, so a record without
	 * the key reads as 1.
	 */
	private int payStatus = 1;  // 0:冻结 1:解冻

	public String getApplyTime() {
		return applyTime;
	}

	public long getBusId() {
		return busId;
	}

	public String getCardNum() {
		return cardNum;
	}

	public String getCardPwd() {
		return cardPwd;
	}

	public int getCoin() {
		return coin;
	}

	public int getCurDay() {
		return curDay;
	}

	public long getDollId() {
		return dollId;
	}

	public String getDollImg() {
		return dollImg;
	}

	public String getDollName() {
		return dollName;
	}

	public int getDollType() {
		return dollType;
	}

	public List<EDollInfo> getEDollInfos() {
		return mEDollInfos;
	}

	public int getEcoin() {
		return ecoin;
	}

	public int getEflag() {
		return eflag;
	}

	public String getExchangeTime() {
		return exchangeTime;
	}

	public String getExpressName() {
		return expressName;
	}

	public int getGoodsType() {
		return goodsType;
	}

	public long getId() {
		return id;
	}

	public int getJewel() {
		return jewel;
	}

	public String getNotice() {
		return notice;
	}

	public int getNum() {
		return num;
	}

	public long getOptId() {
		return optId;
	}

	public long getOrderNum() {
		return orderNum;
	}

	public String getOtherInfo() {
		return otherInfo;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public long getPhone() {
		return phone;
	}

	public String getRecycleTime() {
		return recycleTime;
	}

	public String getRejectReason() {
		return rejectReason;
	}

	public int getResult() {
		return result;
	}

	public int getRjewel() {
		return rjewel;
	}

	public int getSpecType() {
		return specType;
	}

	public int getStatus() {
		return status;
	}

	public String getTime() {
		return time;
	}

	public int getTotalDay() {
		return totalDay;
	}

	public String getTrackingNum() {
		return trackingNum;
	}

	/**
	 * Filled from the "orderNum" key near the end of parseInfo, so it stays 0 when parsing stops
	 * early.
	 */
	private long orderNum;
	/**
	 * Any exception thrown part-way is caught and ignored, so fields assigned before the failing
	 * step keep their new values and all later ones keep what they held. For example, a non-array
	 * "edolls" value makes getJSONArray throw and leaves eflag, orderNum and payStatus untouched.
	 */
	public void parseInfo(JSONObject json){
		try{
			id=json.optLong("id");
			dollId=json.optLong("dollId");
			// JSON keys do not always match the field names: "name" fills dollName, "path" fills
			// dollImg and "getTime" fills time.
			dollName=json.optString("name");
			dollImg=json.optString("path");
			status=json.optInt("status");
			// isNull is true both for a missing key and for JSON null, so in either case time
			// keeps its previous value (null on a fresh object) instead of formatting 0. The same
			// guard is used for exchangeTime, recycleTime and applyTime.
			if(!json.isNull("getTime")) {
				time = TimeFormatUtils.formatTime(json.optLong("getTime"));
			}
			num=json.optInt("num");
			coin=json.optInt("coin");
			curDay=json.optInt("curDay");
			totalDay=json.optInt("totalDay");
			result=json.optInt("result");
			optId=json.optLong("optId");
			busId=json.optLong("busId");
			ecoin=json.optInt("ecoin");
			expressName=json.optString("expressName");
			trackingNum=json.optString("trackingNum");
			if(!json.isNull("exchangeTime")) {
				exchangeTime = TimeFormatUtils.formatTime(json.optLong("exchangeTime"));
			}
			rejectReason=json.optString("rejectReason");
			dollType=json.optInt("dollType");
			jewel=json.optInt("jewel");
			rjewel=json.optInt("rjewel");
			if(!json.isNull("recycleTime")) {
				recycleTime = TimeFormatUtils.formatTime(json.optLong("recycleTime"));
			}
			goodsType = json.optInt("goodsType");
			specType = json.optInt("specType");

			notice = json.optString("notice");
			// phone is read as a number, so a missing key gives 0.
			phone = json.optLong("phone");
			cardNum = json.optString("cardNum");
			cardPwd = json.optString("cardPwd");
			otherInfo = json.optString("otherInfo");

			if(!json.isNull("applyTime")) {
				applyTime = TimeFormatUtils.formatTime(json.optLong("applyTime"));
			}

			// Each array element must be an object; getJSONObject throws otherwise, which ends the
			// whole parse through the outer catch with the list holding only the entries added so
			// far.
			if(!json.isNull("edolls")){
				JSONArray array = json.getJSONArray("edolls");
				for(int i=0; i<array.length(); i++){
					EDollInfo edi = new EDollInfo();
					edi.parseInfo(array.getJSONObject(i));
					mEDollInfos.add(edi);
				}
			}
			eflag = json.optInt("eflag");
			orderNum = json.optLong("orderNum");
			// The explicit fallback of 1 is needed because plain optInt would return 0 for an
			// absent key.
			payStatus = json.optInt("payStatus",1);
		}catch (Exception e) {
		}
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public void setBusId(long busId) {
		this.busId = busId;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	public void setCardPwd(String cardPwd) {
		this.cardPwd = cardPwd;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public void setCurDay(int curDay) {
		this.curDay = curDay;
	}

	public void setDollId(long dollId) {
		this.dollId = dollId;
	}

	public void setDollImg(String dollImg) {
		this.dollImg = dollImg;
	}

	public void setDollName(String dollName) {
		this.dollName = dollName;
	}

	public void setDollType(int dollType) {
		this.dollType = dollType;
	}

	/**
	 * Stores the given list reference itself, so later parseInfo calls append into the caller's
	 * list.
	 */
	public void setEDollInfos(List<EDollInfo> EDollInfos) {
		mEDollInfos = EDollInfos;
	}

	public void setEcoin(int ecoin) {
		this.ecoin = ecoin;
	}

	public void setEflag(int eflag) {
		this.eflag = eflag;
	}

	public void setExchangeTime(String exchangeTime) {
		this.exchangeTime = exchangeTime;
	}

	public void setExpressName(String expressName) {
		this.expressName = expressName;
	}

	public void setGoodsType(int goodsType) {
		this.goodsType = goodsType;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setJewel(int jewel) {
		this.jewel = jewel;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setOptId(long optId) {
		this.optId = optId;
	}

	public void setOrderNum(long orderNum) {
		this.orderNum = orderNum;
	}

	public void setOtherInfo(String otherInfo) {
		this.otherInfo = otherInfo;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public void setPhone(long phone) {
		this.phone = phone;
	}

	public void setRecycleTime(String recycleTime) {
		this.recycleTime = recycleTime;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setRjewel(int rjewel) {
		this.rjewel = rjewel;
	}

	public void setSpecType(int specType) {
		this.specType = specType;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTotalDay(int totalDay) {
		this.totalDay = totalDay;
	}

	public void setTrackingNum(String trackingNum) {
		this.trackingNum = trackingNum;
	}
}
