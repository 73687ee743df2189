/*
 * Response body for a card list, carrying the shared RequestBean fields plus the cards. Card holds
 * the fields both card holders display, and its status decides the label and the button behaviour.
 */
package com.module.user.bill.card;

import app.base.core.result.BaseResult;

import com.module.common.base.RequestBean;

import java.util.List;

public class CardListBean extends RequestBean {

    public List<Card> cardList;

    public static class Card extends BaseResult {
        public int id;
        public String title;
        public String addDate;
        public String rule;
        public int cardType;
        public String cardLimit;
        public String validDate;
        public String useDate;
        // 卡券状态 0:未使用  1:使用中  2:已使用
        public int status;
    }

}
