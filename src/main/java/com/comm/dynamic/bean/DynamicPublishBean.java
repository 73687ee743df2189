/*
 * Reply of the publish call (data = the new entry's id), also posted on EventBus with the entry it
 * belongs to (item), so the publishing DynamicItemBean learns its result.
 */
package com.comm.dynamic.bean;

import com.comm.dynamic.item.DynamicItemBean;
import com.module.common.base.RequestBean;

public class DynamicPublishBean extends RequestBean {
    public int data;
    public transient DynamicItemBean item;
}
