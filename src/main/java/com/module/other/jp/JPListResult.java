/*
 * Response for the JP list. data holds the JPInfo rows, and JPPagerHolder checks the RequestBean
 * state before using them.
 */
package com.module.other.jp;

import com.shared.core.model.ResultItem;

import com.module.common.base.RequestBean;

import java.util.List;

public class JPListResult extends RequestBean {
    public List<JPInfo> data;
    public static  class JPInfo extends ResultItem{
        public int id;
        public int price;
        public int mcType;//类型【0=欢马 1=超马 其他=超魔】
        /**
         * Stored in seconds. JPItemHolder multiplies by 1000 before formatting.
         */
        public long addTime;
        /**
         * -1 is set only on the client, by JPItemHolder, while a claim is pending.
         */
        public int operate;//领取操作【0=未领取 1=已领取 -1=领取中】
        public long prizeTime;//领取时间
        public int combine;//组合状态【0=未使用 1=已使用】
        public long combineTime;//使用时间
        public int prize;
        public int busId;
    }
}
