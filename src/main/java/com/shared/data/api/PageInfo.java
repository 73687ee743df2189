/*
 * One tab page of a paged screen: id is what the page's request sends (the JP category), title
 * the tab label.
 */
package com.shared.data.api;

public class PageInfo {
    public int id;
    public String title;

    public PageInfo(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
