/*
 * Payload for the recharge dialog: a list of tiers, each with display text, price, code and a use
 * flag that DrRechargeItemHolder reads for styling and clicks.
 */
package com.module.pay.dialog;

import com.core.lib.bean.RechargeItemBase;

import com.module.common.base.RequestBean;

import java.util.List;

public class DialogRechargeBean extends RequestBean {
    public List<DialogRechargeItem> data;

    public static class DialogRechargeItem extends RechargeItemBase {
        public String name;  // 档位名字
        public String price; // 档位价格
        public String badge;
        public int code;     // 套餐编码
        public int use;      // 1 表示该档位已使用
        public String title; // 标题
        public String detail; // 商品描述
        public String icon; // 图标
    }
}
