/*
 * Reply of the feed call: the envelope plus one page of feed entries, newest first (data).
 */
package com.comm.dynamic.bean;

import com.comm.dynamic.item.DynamicItemBean;
import com.module.common.base.RequestBean;

import java.util.List;

public class DynamicListBean extends RequestBean {
    public List<DynamicItemBean> data;
}
