/*
 * Reply of the feed categories call: the envelope plus the categories (name shown on the tab,
 * type sent back when asking for that category's feed or topics). DynamicModel keeps the last one.
 */
package com.comm.dynamic.bean;

import com.module.common.base.RequestBean;

import java.util.List;

public class DynamicCategoryBean extends RequestBean {
    public List<Category> category;

    public static class Category {
        public String name;
        public int type;
    }
}
