/*
 * Plain data for one battle-list row: BattleItemHolder displays it, and BattleListAdapter reads id
 * and prizeType from it for paging.
 */
package com.module.rank.battle;

import lib.common.base.model.BaseModel;

public class BattleItemBean extends BaseModel {

    public int id;
    public String pkId;
    public long   time;
    public int    busId;
    public int    prizeType;
    public String title;
    public int num;
    public String head;
    public String name;
    public String pkUName;
    public int rank;
}
