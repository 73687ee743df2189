/*
 * Decodes one live-room push message from a JSON string into a single object whose meaningful
 * fields depend on the numeric type. parseInfo first reads the shared header (sender, room, time,
 * type), then branches on type. Some types keep only text, many keep the raw "data" string in
 * jsonData for the caller to decode, and others build a FloatInfo, a WebpInfo or QR-code
 * invitation fields. Fields a given type does not use stay at their defaults, and leanFrom and
 * busName start as empty strings rather than null.
 */
package com.module.old.bean;

import app.core.lib.util.AppUtils;
import app.core.lib.util.StringUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 
 *
 * 文件名：LiveChatInfo.java
 *
 * 功能说明：语音聊天内容
 *
 */
public class LiveChatInfo implements  Serializable{
	private int busId;
	private long uid;
	private String head;
	private String name;
	private String time;
	private String leanFrom="";
	private int roomNum;
	private int type;		//1-弹幕信息 2-签到弹窗 3-个人聊天信息 4-用户进入房间  5--公共动态弹窗 6--房间回收确认框 7-滚动文字信息
										//8-幸运大奖信息 9-满房间公共展示信息  //系统：10-vip到期 11-扭蛋重置 12-剩余总奖池 13-乐豆奖池大小 14-邮寄成功 15--扣减魔法币 16--摇一摇开启消息 17--玩家增减提示(进入离开)
										//18-后台图片下载进度提示 19-vip礼包十分钟购买 20-幸运大奖结果  //27-固定时间/人数对比赠送 28-特定抓中多娃娃向上跑马灯 29-用户的操作(买币 兑换 提货等的频繁提示) 30-限时礼包提醒
										//31--今日幸运： 32--冰球特殊奖励
										//33--游戏开始前5秒通知  34-房间玩法状态修改通知  35-玩家娃娃数量不足提示 36-机器人动态 37-特殊商品提货 38.固定间隔送币 39.新手任务冰球
	private String body;
	private int remainSecond;	//剩余可学区时间
	private String dollName;		//二维码领娃娃- 娃娃名字
	private long inviteNum ;	//二维码领娃娃-- 邀请码
	private String imgSuccess;		//成功二维码的前缀
	private String codeImgUrl;	//二维码图片
	private String inviteDec;		//二维码领娃娃-- 邀请文案
	private int week;       // 天数id
	private FloatInfo floatInfo;
	private WebpInfo webpInfo;			//vip信息
	private int boxType;
	private String busName="";
	private String jsonData;

	/**
	 * Reads the header fields shared by every type; it must run before any branching because type
	 * is read here.
	 */
	private void parseBaseInfo(JSONObject json){
		busId=json.optInt("busId", 0);
		uid=json.optLong("uid", 0);
		head=json.optString("head","");
		time=json.optString("time", "");
		roomNum=json.optInt("roomNum",0);
		type=json.optInt("type", 0);
		name=json.optString("name", "");
	}

	public String getBody() {
		return body;
	}

	public int getBoxType() {
		return boxType;
	}

	public int getBusId() {
		return busId;
	}

	public String getBusName() {
		return busName;
	}

	public String getCodeImgUrl() {
		return codeImgUrl;
	}

	public String getDollName() {
		return dollName;
	}

	public FloatInfo getFloatInfo() {
		return floatInfo;
	}

	public String getHead() {
		return head;
	}

	public String getImgSuccess() {
		return imgSuccess;
	}

	public String getInviteDec() {
		return inviteDec;
	}

	public long getInviteNum() {
		return inviteNum;
	}

	public String getJsonData() {
		return jsonData;
	}

	public String getLeanFrom() {
		return leanFrom;
	}

	public String getName() {
		return name;
	}

	public int getRemainSecond() {
		return remainSecond;
	}

	public int getRoomNum() {
		return roomNum;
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

	public WebpInfo getWebpInfo() {
		return webpInfo;
	}

	public int getWeek() {
		return week;
	}

	/**
	 * The outer catch swallows every failure, so invalid JSON leaves all fields at their defaults,
	 * and a failure inside a branch keeps whatever was set before it.
	 */
	public void parseInfo(String jsonStr){
		try {
			JSONObject json=new JSONObject(jsonStr);

			parseBaseInfo(json);

			// 带 body 的消息类型
			if(0 == type || 1 == type || 3 == type || 4 == type || 5 == type || 8 == type || 10 == type ||
					11 == type || 12 == type || 13 == type || 14 == type || 15 == type || 16 == type ||
					17 == type || 18 == type || 19 == type || 20 == type || 31 == type || 32 == type ||
					33 == type || 34 == type || 35 == type || 36 == type || 37 == type){
				// Types in the list with no branch below, such as 0, 4, 35, 36 and 37, end after
				// body is read.
				body=json.optString("body", "");

				// Type 1 requires "data" to be a JSON object string; a missing value makes new
				// JSONObject throw, and the parse stops with only body set. Types 12 to 20 and 31
				// to 34 just copy the raw "data" string into jsonData.
				if(1 == type){
					String data = json.optString("data", "");
					JSONObject json1 = new JSONObject(data);
					// Falls back to 30 when the inner object lacks the key.
					remainSecond = json1.optInt("remainSecond", 30);
				} else if(12 == type){
					//剩余总奖池
					jsonData = json.optString("data", "");
				} else if(13 == type || 34 == type){
					//乐豆奖池大小
					jsonData = json.optString("data", "");
				} else if(14 == type){
					//邮寄成功 类型流水显示
					jsonData = json.optString("data", "");
				} else if(15 == type){
					//扣减魔法币
					jsonData = json.optString("data", "");
				} else if(16 == type){
					//摇一摇开启消息
					jsonData = json.optString("data", "");
				} else if(17 == type){
					//玩家增减提示(进入离开)
					jsonData = json.optString("data", "");
				} else if(18 == type){
					//后台图片下载进度提示
					jsonData = json.optString("data", "");
				} else if(19 == type){
					//vip礼包十分钟购买
					jsonData = json.optString("data", "");
				} else if(20 == type){
					//幸运大奖结果
					jsonData = json.optString("data", "");
				} else if(31 == type){
					//今日幸运
					jsonData = json.optString("data", "");
				} else if(32 == type){
					//冰球特殊奖励
					jsonData = json.optString("data", "");
				} else if(33 == type){
					//游戏开始前5秒通知
					jsonData = json.optString("data", "");
				} else if(11 == type){
					//聊天信息
					floatInfo = new FloatInfo();
					// For type 11 the float entry is built from the header name, head and uid,
					// with body as HTML content and showType 1.
					floatInfo.setName(getName());
					floatInfo.setHead(getHead());
					floatInfo.setContent(body);
					floatInfo.setHtml(true);
					floatInfo.setUid(getUid());
					floatInfo.setShowType(1);
				} else if(3 == type || 10 == type){
					String  data = json.optString("data", "");
					// For types 3 and 10 the data is optional: a blank value skips the whole
					// block, and busOwnerRes is parsed into a WebpInfo only when it is an object.
					if(!StringUtils.isBlank(data)){
						JSONObject json1 = new JSONObject(data);
						if(10 == type){
							// Only type 10 reads busName; for type 3 it stays empty.
							busName = json1.optString("busName", "");
						}
						if(json1.optJSONObject("busOwnerRes")!=null){
							webpInfo=new WebpInfo();
							webpInfo.parseOwner(json1.optJSONObject("busOwnerRes"));
						}
					}
				}else if (5 == type || 8 == type) {
					// This inner try keeps a failure in the float parsing from reaching the outer
					// catch. floatInfo is already assigned by then, so it may be left partly
					// filled.
					try {
						floatInfo = new FloatInfo();

						floatInfo.parseSystemFloat(json);

						if (8 == type) {
							String data = json.optString("data", "");
							JSONObject json1 = new JSONObject(data);
							// Type 8 adds a webp URL taken from the nested "data" object.
							floatInfo.setWebpUrl(json1.optString("webp", ""));
						}
					} catch (Exception e) {
						System.out.println(AppUtils.formatException(e, -1));
					}
				}
			} else if(7 == type){
				// 滚动文字信息
				floatInfo = new FloatInfo();
				floatInfo.parseSystemFloat(json);
				// Type 7 is not in the body list, so body is copied from the content
				// parseSystemFloat produced.
				body = floatInfo.getContent();
			} else if(9 == type){
				// 跑马灯
				floatInfo = new FloatInfo();
				floatInfo.parseSystemFloat(json);
				// Type 9 sets the show type after parseSystemFloat, so this value replaces
				// anything set there.
				floatInfo.setShowType(3);
			} else if(2 == type){
				// 二维码领娃娃
				body=json.optString("body", "");
				// Type 2 reads body plus the QR-code invitation fields from "data", which must be
				// a JSON object string. Key names differ from the fields: "qrcode" fills
				// codeImgUrl and "inviteText" fills inviteDec.
				String data = json.optString("data", "");
				JSONObject json1 = new JSONObject(data);
				imgSuccess = json1.optString("imgSuccess","");
				week = json1.optInt("week",0);
				inviteNum = json1.optLong("inviteNum", 0);
				dollName = json1.optString("dollName","");
				codeImgUrl = json1.optString("qrcode","");
				inviteDec = json1.optString("inviteText","");
			}
		} catch (Exception e) {
			System.out.println(AppUtils.formatException(e, -1));
		}
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setBoxType(int boxType) {
		this.boxType = boxType;
	}

	public void setBusId(int busId) {
		this.busId = busId;
	}

	public void setDollName(String dollName) {
		this.dollName = dollName;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public void setImgSuccess(String imgSuccess) {
		this.imgSuccess = imgSuccess;
	}

	public void setInviteNum(long inviteNum) {
		this.inviteNum = inviteNum;
	}

	public void setJsonData(String jsonData) {
		this.jsonData = jsonData;
	}

	public void setLeanFrom(String leanFrom) {
		this.leanFrom = leanFrom;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRemainSecond(int remainSecond) {
		this.remainSecond = remainSecond;
	}

	public void setRoomNum(int roomNum) {
		this.roomNum = roomNum;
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

	public void setWebpInfo(WebpInfo webpInfo) {
		this.webpInfo = webpInfo;
	}
}
