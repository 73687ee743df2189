/*
 * Pay response holding whichever payment form the server chose: a URL, the aliRes string, or one
 * of the wxRes, hfMiniData, wxMini or unionPayData blocks.
 */
package com.module.user.recharge.model;

import app.base.common.result.ResultBean;

import com.module.common.base.RequestBean;

public class RechargePayBean extends RequestBean  {

	public String payUrl;
	public String payReferer;
	public String aliRes;
	public boolean aliSdkPay;
	public boolean openInBrowser;
	public WeiXinResData wxRes;
    public HfMiniData hfMiniData;
    public WeiXinMiniData wxMini;
	public UnionPayData unionPayData;
	public static class UnionPayData extends ResultBean {
		public String tn;
	}

}
