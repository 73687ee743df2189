/*
 * One entry of the daily activities tab (DailyActFragment, item_daily_activity): title,
 * description, picture, the page it opens and the button text.
 */
package com.module.old.bean;

import java.io.Serializable;

public class DailyActBean implements Serializable {
    public int id;
    public String title;
    public String desc;
    public String image;
    public String url;
    public String btnText;
}
