/*
 * Names a mini program to open: its type, user name and path.
 */
package com.module.user.recharge.model;

import app.base.common.result.ResultBean;

public class WeiXinMiniData extends ResultBean {

	public int miniProgramType;
	public String userName;
	public String path;

}
