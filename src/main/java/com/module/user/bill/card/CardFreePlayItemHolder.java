/*
 * Row holder for free-play cards: create inflates the layout, and bindCard fills in the rule,
 * title, limit and date text, picks a background image from the card type, and sets a coloured
 * status label. Unlike CardItemHolder it keeps no reference to the card and handles no clicks.
 */
package com.module.user.bill.card;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.common.recycleview.BaseViewHolder;
import com.module.user.R;
import com.module.user.databinding.UserFreePlayCardItemBinding;

public class CardFreePlayItemHolder extends BaseViewHolder<UserFreePlayCardItemBinding> {


    public CardFreePlayItemHolder(ViewDataBinding dataBinding) {
        super(dataBinding);
    }

    public static CardFreePlayItemHolder create(ViewGroup parent) {
        return new CardFreePlayItemHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.user_free_play_card_item,parent,false));
    }

    /**
     * Types 1 and 3 share the week image, and types 2 and 4 share the month image. Any unlisted
     * type leaves id at 0, and setBackgroundResource(0) removes the background, which also clears
     * an image left by a recycled row.
     */
    private void setCardBackground(int cardType) {
        int id = 0;
        switch (cardType) {
            case 1:
                id = R.mipmap.bg_card_week;
                break;
            case 2:
                id = R.mipmap.bg_card_month;
                break;
            case 3:
                id = R.mipmap.bg_card_week;
                break;
            case 4:
                id = R.mipmap.bg_card_month;
                break;
            case 5:
                id = R.mipmap.bg_card_month_max;
                break;
            case 10:
                id = R.mipmap.bg_card_free;
                break;
        }
        getBinding().userCardBg.setBackgroundResource(id);
    }

    public void bindCard(CardListBean.Card card) {
        getBinding().userCardContent.setText(card.rule);
        getBinding().userCardName.setText(card.title);
        getBinding().userFreeCardInfo.setText(card.cardLimit);
        getBinding().userCardAddDate.setText(card.addDate);
        setCardBackground(card.cardType);
        String btnText;
        // White is the default and stays for status 1, and an unknown status gets empty text in
        // white.
        int textColor = Color.WHITE;
        switch (card.status) {
            case 0://未使用
                btnText = itemView.getContext().getString(R.string.pk_card_not_use);
                textColor = Color.GREEN;
                break;
            case 1://使用中
                btnText = itemView.getContext().getString(R.string.pk_card_useing);
                break;
            case 2://已使用
                btnText = itemView.getContext().getString(R.string.pk_card_had_use);
                textColor = Color.RED;
                break;
            default:
                btnText = "";
        }

        getBinding().userCardState.setText(btnText);
        getBinding().userCardState.setTextColor(
              textColor
        );
    }

}
