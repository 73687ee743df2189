/*
 * Carries the hfMiniData block of a pay response as plain public strings with no logic, so every
 * amount, time and flag reaches the code that launches that payment as unparsed text.
 */
package com.module.user.recharge.model;

import app.base.common.result.ResultBean;

public class HfMiniData extends ResultBean {

	public String version;
	public String meta_option;
	public String create_ip;
	public String clear_cycle;
	public String mer_order_no;
	public String expire_time;
	public String sign_type;
	public String notify_url;
	public String create_time;//创建时间
	public String product_code;
	public String return_url;
	public String mer_no;
	public String order_amt;
	public String goods_name;
	public String pay_extra;
	public String jump_scheme;
	public String store_id;
	public String mer_key;
	public String accsplit_flag;
	public String sign;
}
