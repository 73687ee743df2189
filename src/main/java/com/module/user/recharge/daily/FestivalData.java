/*
 * Holds a festival campaign's day list, its title and its period text.
 */
package com.module.user.recharge.daily;

import app.base.core.result.BaseResult;

import java.util.List;

public class FestivalData extends BaseResult {
    public List<OngoingData> list;
    public String title;
    public String period;
}
