/*
 * Response carrying one catalog entry, read through RechargeModel.getCodeBean after loadCodeBean.
 */
package com.module.user.recharge.model;

import com.module.common.base.RequestBean;

public class RechargeCodeBean extends RequestBean {

	public RechargeListBean.CatalogItem catalogs;
}
