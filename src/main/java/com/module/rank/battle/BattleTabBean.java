/*
 * Reply of getBattleList: the envelope plus one page of battle rows (data, empty when there are
 * no more). BattleTabHolder replaces or appends its list with it.
 */
package com.module.rank.battle;

import com.module.common.base.RequestBean;

import java.util.List;

public class BattleTabBean extends RequestBean {
    public List<BattleItemBean> data;
}
