/*
 * Holds one notification message and fills itself from JSON text according to its message type.
 * parseCommMessageNew is the entry point: it records the type, parses the string, and routes it.
 * Most types go to parseCommMessage for sender, receiver and account fields. Type 7 goes to
 * ForbidInfo. Type 50 also goes on to parseSystemMessage, which reads a second JSON object out of
 * the body field. Fields no parser covers, such as sendTime, id and the images, change only
 * through setters, and parse errors are printed while fields assigned so far stay in place.
 */
package com.module.old.bean;

import app.core.lib.util.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationIQ implements Serializable{
 
	private static final long serialVersionUID = 1L;
	 
	private String sendTime; 
	private int msgType;
	private String toUid;
	private String toUsername;
	private String fromUid;//账号ID
	private String fromUsername;//用户昵称
	private String m_id;//房间ID
	private String body;
	private String imageLarge;
	private String imageSmall;
	private String bodySmall;//小图
	private String head;//头像
	private String id;//服务器消息的ID
	private int dection;
	public int unreadCount;
	/**
	 * 系统进入房间消息 对应的bean
	 */
	private String systemNotice,systemName,systemUrl,systemImg,systemTitle,systemContent,systemButton,systemId,noticeTitle,shareCode = "";
	private int systemTarget,state,needSave;//用户账号的状态，用于判断账号是否被封号
	private ForbidInfo forbidInfo;//封号内容
	
	private String expireTime;//到 某消息的有效期
	private String leanFrom = "";
	
	
	public String getBody() {
		return body;
	}
	

	public String getBodySmall() {
		return bodySmall;
	}


	public int getDection() {
		return dection;
	}


	public String getExpireTime() {
		return expireTime;
	}


	public ForbidInfo getForbidInfo() {
		return forbidInfo;
	}


	public String getFromUid() {
		return fromUid;
	}


	public String getFromUsername() {
		return fromUsername;
	}

	

	public String getHead() {
		return head;
	}


	public String getId() {
		return id;
	}


	public String getImageLarge() {
		return imageLarge;
	}


	public String getImageSmall() {
		return imageSmall;
	}
	
	
	public String getLeanFrom() {
		return leanFrom;
	}



	public String getM_id() {
		return m_id;
	}



	public int getMsgType() {
		return msgType;
	}

	public int getNeedSave() {
		return needSave;
	}


	public String getNoticeTitle() {
		return noticeTitle;
	}


	public String getSendTime() {
		return sendTime;
	}
	
	

	public String getShareCode() {
		return shareCode;
	}



	public int getState() {
		return state;
	}
	
	

	public String getSystemButton() {
		return systemButton;
	}
	
	


	public String getSystemContent() {
		return systemContent;
	}


	public String getSystemId() {
		return systemId;
	}


	public String getSystemImg() {
		return systemImg;
	}


	public String getSystemName() {
		return systemName;
	}


	public String getSystemNotice() {
		return systemNotice;
	}


	public int getSystemTarget() {
		return systemTarget;
	}


	public String getSystemTitle() {
		return systemTitle;
	}


	public String getSystemUrl() {
		return systemUrl;
	}


	public String getToUid() {
		return toUid;
	}


	public String getToUsername() {
		return toUsername;
	}




	public int getUnreadCount() {
		return unreadCount;
	}




	/**
	 * Copies the fields shared by every message type. Each missing key falls back to an empty
	 * string, or to 0 for state, so these string fields hold a non-null value after a call.
	 */
	public void parseCommMessage(JSONObject jsonObject){
		fromUid = jsonObject.optString("uid", "");
		toUid = jsonObject.optString("tid", "");
		fromUsername = jsonObject.optString("name", "");
		head = jsonObject.optString("head", "");
		m_id = jsonObject.optString("mobileId", "");
		state = jsonObject.optInt("state", 0);
		expireTime = jsonObject.optString("expireTime", "");
	}
	 
	/**
	 * Sets msgType before the blank check, so a blank string still changes the type but leaves
	 * every other field untouched. Example: type 2 with {"uid":"9","body":"hi"} sets fromUid to 9
	 * and body to hi, and sets the other common fields to empty strings.
	 */
	public void parseCommMessageNew(String object, int msgType) {
	    this.msgType = msgType;
	    if (StringUtils.isBlank(object)) return;
	    try {
	      JSONObject jsonObject = new JSONObject(object);
	      // Type 50 needs body to already hold the system JSON text, for example through setBody,
	      // because parseCommMessage does not read the body key.
	      if (this.msgType == 50) {
	        parseCommMessage(jsonObject);
	        parseSystemMessage();
	      } else if (this.msgType == 7) {
	        // Type 7 skips the common fields and hands only the body text to a new ForbidInfo,
	        // replacing any earlier one.
	        this.forbidInfo = new ForbidInfo();
	        this.forbidInfo.parseInfo(jsonObject.optString("body", ""));
	      } else if (this.msgType == 2) {
		      parseCommMessage(jsonObject);
		      this.body = jsonObject.optString("body", "");
		  } else if (this.msgType == 30) {
		      // Type 30 and every unlisted type take the same path: common fields only, with body
		      // left unchanged.
		      parseCommMessage(jsonObject);
		  } else {
	        parseCommMessage(jsonObject);
	      } 
	    } catch (JSONException e) {
	      e.printStackTrace();
	    } 
	  }
	
	


	/**
	 * Parses body as a nested JSON object, and a blank body returns at once with the system fields
	 * as they were. The target key decides the layout. A value of 0 or more reads the link fields,
	 * with targetId defaulting to "0". A missing target becomes -1, and it or any negative value
	 * takes systemContent from the nested body key instead.
	 */
	public void parseSystemMessage(){
		if(StringUtils.isBlank(body))
			return;
		try {
			JSONObject jsonObject = new JSONObject(body);
			systemTarget = jsonObject.optInt("target", -1);
			systemNotice = jsonObject.optString("pushMsg", "");
			noticeTitle = jsonObject.optString("pushTitle", "");
			if(systemTarget > -1){
				systemContent = jsonObject.optString("content", "");
				systemButton = jsonObject.optString("button", "");
				systemId = jsonObject.optString("targetId", "0");
				systemName = jsonObject.optString("targetName", "");
				systemUrl = jsonObject.optString("url", "");
				systemImg = jsonObject.optString("img", "");
				systemTitle = jsonObject.optString("title", "");
				shareCode = jsonObject.optString("shareCode", "");
			}else{
				systemContent = jsonObject.optString("body", "");
			}
			
			// needSave defaults to 1 when the key is absent and is read whichever branch ran
			// above.
			needSave = jsonObject.optInt("needSave", 1);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}




	public void setBody(String body) {
		this.body = body;
	}


	public void setDection(int dection) {
		this.dection = dection;
	}

 
	public void setFromUid(String fromUid) {
		this.fromUid = fromUid;
	}


	public void setFromUsername(String fromUsername) {
		this.fromUsername = fromUsername;
	}

 
	public void setHead(String head) {
		this.head = head;
	}


	public void setId(String id) {
		this.id = id;
	}


	public void setImageLarge(String imageLarge) {
		this.imageLarge = imageLarge;
	}


	public void setImageSmall(String imageSmall) {
		this.imageSmall = imageSmall;
	}
	



	public void setLeanFrom(String leanFrom) {
		this.leanFrom = leanFrom;
	}




	public void setM_id(String m_id) {
		this.m_id = m_id;
	}


	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}


	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	


	public void setShareCode(String shareCode) {
		this.shareCode = shareCode;
	}
	
	

	public void setState(int state) {
		this.state = state;
	}

	public void setSystemButton(String systemButton) {
		this.systemButton = systemButton;
	}
	
	 

	public void setSystemContent(String systemContent) {
		this.systemContent = systemContent;
	}


	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}


	public void setSystemImg(String systemImg) {
		this.systemImg = systemImg;
	}


	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

 
	public void setSystemTarget(int systemTarget) {
		this.systemTarget = systemTarget;
	}


	public void setSystemTitle(String systemTitle) {
		this.systemTitle = systemTitle;
	}


	public void setSystemUrl(String systemUrl) {
		this.systemUrl = systemUrl;
	}


	public void setToUid(String toUid) {
		this.toUid = toUid;
	}


	public void setToUsername(String toUsername) {
		this.toUsername = toUsername;
	}



	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	
	




}
