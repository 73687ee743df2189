/*
 * One page (20 rows) of the coin bill: the balance now and the records of the page, newest first.
 * RechargeModel.loadCoinBill stores it and UserBillActivity draws it.
 */
package com.module.user.bill;

import com.module.common.base.RequestBean;

import java.util.List;

public class GameCoinBillBean extends RequestBean {

    /** Coins the account holds now. */
    public int coin;
    public List<BillItem> list;

    public static class BillItem {
        /** What the change was for, e.g. 充值 or 游戏消耗. */
        private String remark;
        /** Positive for coins added, 0 or negative for coins spent. */
        private int recordType;
        /** Number of coins changed. */
        private int cost;
        /** When, in milliseconds. */
        private long time;
        /** Optional detail line. */
        private String desc;

        public String getRemark() {
            return remark;
        }

        public int getRecordType() {
            return recordType;
        }

        public int getCost() {
            return cost;
        }

        public long getTime() {
            return time;
        }

        public String getDesc() {
            return desc;
        }
    }
}
