/*
 * Response holding a list of charter items, each with ids, prices in int form, minutes and display
 * text. Each CharterItem keeps its values in private fields reached only through getters and
 * setters. parseData can fill an item straight from a JSONObject, using 0 or an empty string for
 * any key that is absent.
 */
package com.module.user.recharge.model;

import app.base.common.result.ResultBean;

import com.module.common.base.RequestBean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class RechargeCharterBean extends RequestBean implements Serializable {

	/**
	 * Has no initializer, so it stays null unless the response fills it; check before iterating.
	 */
	public List<CharterItem> data;

	public static class CharterItem extends ResultBean {

		private int id;
		private int recommend;
		private int price;
		private int devicePrice;
		private int minutes;
		private String name;
		private String showName;
		private String showTitle;
		private String showSubTitle;

		public int getDevicePrice() {
			return devicePrice;
		}

		public int getId() {
			return id;
		}

		public int getMinutes() {
			return minutes;
		}

		public String getName() {
			return name;
		}

		public int getPrice() {
			return price;
		}

		public int getRecommend() {
			return recommend;
		}

		public String getShowName() {
			return showName;
		}

		public String getShowSubTitle() {
			return showSubTitle;
		}

		public String getShowTitle() {
			return showTitle;
		}

		/**
		 * Overwrites every field, not just the keys present: for {"id":5,"price":300} the item
		 * ends with id 5, price 300, minutes 0 and name "". optInt also converts numeric strings,
		 * so "price":"300" gives 300.
		 */
		public void parseData(JSONObject json) {
			this.id = json.optInt("id", 0);
			this.recommend = json.optInt("recommend", 0);
			this.price = json.optInt("price", 0);
			this.devicePrice = json.optInt("devicePrice", 0);
			this.minutes = json.optInt("minutes", 0);
			this.name = json.optString("name", "");
			this.showName = json.optString("showName", "");
			this.showTitle = json.optString("showTitle", "");
			this.showSubTitle = json.optString("showSubTitle", "");
		}

		public void setDevicePrice(int devicePrice) {
			this.devicePrice = devicePrice;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setMinutes(int minutes) {
			this.minutes = minutes;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPrice(int price) {
			this.price = price;
		}

		public void setRecommend(int recommend) {
			this.recommend = recommend;
		}

		public void setShowName(String showName) {
			this.showName = showName;
		}

		public void setShowSubTitle(String showSubTitle) {
			this.showSubTitle = showSubTitle;
		}

		public void setShowTitle(String showTitle) {
			this.showTitle = showTitle;
		}

	}
}
