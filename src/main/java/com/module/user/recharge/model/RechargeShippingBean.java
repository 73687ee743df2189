/*
 * Reply of a shipping-order submit (RechargeApi.submitOrder): the number of the order created for
 * the postage, which RechargeModel.placeOrder then pays with RechargeModel.payOrder.
 */
package com.module.user.recharge.model;

import com.module.common.base.RequestBean;

public class RechargeShippingBean extends RequestBean {
    public String orderNum;
}
