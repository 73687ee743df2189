/*
 * One image card of a banner list (BannerAdapter): picture URL, title and description.
 */
package com.module.old.bean;

import java.io.Serializable;

public class BannerInfo implements Serializable {

    private String imgUrl;
    private String title;
    private String describe;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }
}
