/*
 * Feeds the card list to a RecyclerView, choosing one of three holder types from each card's
 * cardType and binding the card at each position. setCards replaces the list for a first page, and
 * addCards extends it for later pages.
 */
package com.module.user.bill.card;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.module.common.recycleview.BaseRecyclerAdapter;
import com.module.common.recycleview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserCardAdapter extends BaseRecyclerAdapter {
    public List<CardListBean.Card> cards;

    @Override
    public int getItemViewType(int position) {
        if (cards.get(position).cardType == 10) {
            return 1;
        }else if (cards.get(position).cardType >= 20 && cards.get(position).cardType <= 22) {
            return 3;
        }
        return 2;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return CardFreePlayItemHolder.create(parent);
        } else if (viewType == 3) {
            return CardPKItemHolder.create(parent);
        }else {
            return CardItemHolder.create(parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof CardItemHolder) {
            ((CardItemHolder) holder).bindCard(cards.get(position));
        } else if (holder instanceof CardFreePlayItemHolder) {
            ((CardFreePlayItemHolder) holder).bindCard(cards.get(position));
        } else if (holder instanceof CardPKItemHolder) {
            ((CardPKItemHolder) holder).bindCard(cards.get(position));

        }
    }

    @Override
    public int getItemCount() {
        if (cards == null) {
            return 0;
        }
        return cards.size();
    }


    public void setCards(List<CardListBean.Card> cards) {
        // Keeps the caller's list itself, so later addCards calls append to that same list; a null
        // list makes the count 0.
        this.cards = cards;
        notifyDataSetChanged();
    }

    public void addCards(List<CardListBean.Card> cardBeans){
        if (cardBeans == null) {
            return ;
        }
        if (cards == null) {
            cards = new ArrayList<>();
        }
        // The old size is the insert position: with 20 cards held and 20 added, rows 20 to 39 are
        // announced as inserted.
        int start = cards.size();
        cards.addAll(cardBeans);
        notifyItemRangeInserted(start,cardBeans.size());
    }
}
