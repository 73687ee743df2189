/*
 * Catalog response: a coin count plus several separately named lists of CatalogItem, so one item
 * type describes every kind of offer shown.
 */
package com.module.user.recharge.model;

import com.module.common.base.RequestBean;

import java.io.Serializable;
import java.util.List;

public class RechargeListBean extends RequestBean {

	public int coin;
	public List<CatalogItem> catalogs;
	public List<CatalogItem> pkCatalogs;
	public List<CatalogItem> noviceCatalogs;
	public List<CatalogItem> freePlayCatalogs;
	public List<CatalogItem> acrPlayCatalogs;
	public List<CatalogItem> specialCatalogs;

	/**
	 * Also used on its own as the single catalogs entry of RechargeCodeBean.
	 */
	public static class CatalogItem implements Serializable {
		public int awardExtra;
		public int code;
		public int coin;
		public int deduction;
		public int freePlay;
		public int isFirst;
		public double scoreRate;
		public boolean badge;
		public String cardTitle;

		public int type;

		public int showFirst;

		/** 序号 */
		public int index;

		public String name;
		public String des;
		public String itemDetail;
		public int h5Price;
		public int price;
		public int specialType;
		public int timeCoupons;
		public int freePlayPermissionId;
		public String applePayPID;
		public String repayText;
		public String repayDetail;
		public int modId;
		public long modTime;
		public int tag;
		public int valid;//状态

		/**
		 * The only field with an initializer; the others take Java defaults (0, false, null) until
		 * filled.
		 */
		public boolean isGroup = false;
	}
}
