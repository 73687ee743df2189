/*
 * Inflates one battle-list row and fills it from a BattleItemBean. It shows the avatar with a
 * round placeholder, the name, a description built as HTML with red highlights chosen by
 * prizeType, and a formatted time. BattleListAdapter creates rows through create and calls bind
 * for each position.
 */
package com.module.rank.battle;

import app.core.lib.util.TimeFormatUtils;
import app.image.loader.ImageLoader;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.common.recycleview.BaseViewHolder;
import com.module.rank.R;
import com.module.ui.databinding.UiItemBattleListHolderBinding;

public class BattleItemHolder extends BaseViewHolder<UiItemBattleListHolderBinding> {

    public BattleItemHolder(ViewDataBinding binding) {
        super(binding);
    }

    /**
     * Inflates with attachToParent false, because the RecyclerView attaches the row itself.
     */
    public static BattleItemHolder create(ViewGroup parent) {
        return new BattleItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.ui_item_battle_list_holder, parent, false));
    }

    public void bind(BattleItemBean bean) {
        ImageLoader.load(getBinding().battleHeader, bean.head, R.mipmap.pic_avatar_round);
        getBinding().battleName.setText(bean.name);
        // Any prizeType other than 1 to 4 leaves battleDesc untouched, so a recycled row keeps the
        // text of the item it showed before.
        switch (bean.prizeType) {
            case 1:
            // Types 1 and 2 share one sentence with busId and then num followed by title in red;
            // for example, busId 12, num 5 and title "coins" show 12 and "5 coins".
            case 2:
                getBinding().battleDesc.setText(Html.fromHtml("在 <font color='#FF0000'>" + bean.busId + "</font> 机器获得 <font color='#FF0000'>" + bean.num + " " + bean.title + "</font>"));
                break;
            // Type 3 shows only busId and title; num is not used.
            case 3:
                getBinding().battleDesc.setText(Html.fromHtml("在 <font color='#FF0000'>" + bean.busId + "</font> 机器出大奖了-- <font color='#FF0000'>" + bean.title + "</font>"));
                break;
            case 4:
                // the user name is escaped so it cannot inject markup
                getBinding().battleDesc.setText(Html.fromHtml("在 <font color='#FF0000'>" + TextUtils.htmlEncode(String.valueOf(bean.pkUName)) + "</font> 发起的PK中获得 <font color='#FF0000'>" + bean.num + " " + bean.title + "</font>"));
                break;
        }
        getBinding().battleTime.setText(TimeFormatUtils.formatTime(bean.time));
    }
}
