/*
 * Reply of getRankList: the envelope plus the ranking's entries, best first (data). The first
 * three fill the podium header of a RankTabFragment page, the rest its list.
 */
package com.module.rank.bean;

import com.module.common.base.RequestBean;
import com.module.old.bean.RankInfo;

import java.util.List;

public class RankListBean extends RequestBean {
    public List<RankInfo> data;
}
