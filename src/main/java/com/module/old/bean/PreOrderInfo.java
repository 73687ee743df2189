/*
 * A shipping order waiting for its postage to be paid: ApplyShippedActivity fills it (postage,
 * address id, the chosen doll ids as a JSON array text such as [{"id":7}], remark) and hands it
 * to the checkout route "/user/recharge/pay" in the "preOrderInfo" extra; the checkout
 * (RechargePayActivity, RechargeModel.placeOrder) shows the postage and submits the order.
 */
package com.module.old.bean;

import java.io.Serializable;

public class PreOrderInfo implements Serializable {

    private int postage;
    private long addressId;
    private String jsonArray;
    private String remark;

    public int getPostage() {
        return postage;
    }

    public void setPostage(int postage) {
        this.postage = postage;
    }

    public long getAddressId() {
        return addressId;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    /** The chosen dolls as JSON array text, e.g. [{"id":7},{"id":9}]. */
    public String getJSONArray() {
        return jsonArray;
    }

    public void setJSONArray(String jsonArray) {
        this.jsonArray = jsonArray;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
