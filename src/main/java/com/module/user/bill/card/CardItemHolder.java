/*
 * Row holder for activatable cards that also drives activation. bindCard stores the card and fills
 * the row, and the click listener set in the constructor reads that stored card, so bindCard must
 * run before the button is used. For an unused card the click opens a confirmation dialog whose
 * confirm button calls requestActivate. requestActivate sends the card id to ApiService.activate,
 * and on a successful state it marks the stored card as in use and updates the label. The static
 * helpers only forward to the private instance methods.
 */
package com.module.user.bill.card;

import com.core.data.remote.api.ApiService;
import app.net.intercept.ServiceLocator;
import app.dialog.PicDialog;
import lib.core.support.util.ToastUtil;
import app.core.base.rx.ResultObserver;

import io.reactivex.rxjava3.annotations.NonNull;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.common.base.RequestBean;
import com.module.common.recycleview.BaseViewHolder;
import com.module.common.rx.LifecycleObservable;
import com.module.common.user.UserInfoManager;
import com.module.user.R;
import com.module.user.databinding.UserCardItemBinding;

public class CardItemHolder extends BaseViewHolder<UserCardItemBinding> {

    private CardListBean.Card card;

    /**
     * Created on the first prompt and reused by this holder for later prompts.
     */
    public PicDialog dialog;

    public CardItemHolder(ViewDataBinding dataBinding) {
        super(dataBinding);
        getBinding().userCardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status 0 starts activation; status 1 and any other value only show a toast.
                if (card.status == 0) {
                    promptActivate(CardItemHolder.this);
                } else if (card.status == 1) {
                    ToastUtil.show(itemView.getContext().getString(R.string.pk_card_active));
                } else {
                    ToastUtil.show(itemView.getContext().getString(R.string.pk_card_not_active));
                }
            }
        });
    }

    public static CardItemHolder create(ViewGroup parent) {
        return new CardItemHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.user_card_item,parent,false));
    }

    public static void activateCard(CardItemHolder holder) {
        holder.requestActivate();
    }

    public static void promptActivate(CardItemHolder holder) {
        holder.showActivateDialog();
    }

    public static CardListBean.Card getCard(CardItemHolder holder) {
        return holder.card;
    }

    /**
     * Same mapping as the free-play holder, plus types 20, 21 and 22. Unlisted types leave id at
     * 0, which removes the background.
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
            case 22:
                id = R.mipmap.bg_card_hight;
                break;
            case 21:
                id = R.mipmap.bg_card_mid;
                break;
            case 20:
                id = R.mipmap.bg_card_init;
                break;
        }
        getBinding().userCardBg.setBackgroundResource(id);
    }

    public void bindCard(CardListBean.Card card) {
        this.card = card;
        getBinding().userCardContent.setText(card.rule);
        getBinding().userCardName.setText(card.title);
        getBinding().userCardAddDate.setText(card.addDate);
        setCardBackground(card.cardType);
        String btnText;
        // State defaults to empty, so an unknown status clears the label left by a recycled row,
        // and btnText is empty in that case too.
        String state = "";
        int textColor = Color.WHITE;
        switch (card.status) {
            case 0://未使用
                btnText = itemView.getContext().getString(R.string.pk_card_do_active);
                state = itemView.getContext().getString(R.string.pk_card_not_use);
                textColor = Color.GREEN;
                break;
            case 1://使用中
                btnText = itemView.getContext().getString(R.string.pk_card_had_active);
                state = itemView.getContext().getString(R.string.pk_card_useing);
                break;
            case 2://已使用
                btnText = itemView.getContext().getString(R.string.pk_card_had_use);
                state = itemView.getContext().getString(R.string.pk_card_had_use);
                textColor = Color.RED;
                break;
            default:
                btnText = "";
        }

        getBinding().userCardState.setText(state);
        getBinding().userCardState.setTextColor(
                textColor
        );

        getBinding().userCardBtn.setText(btnText);

        // An unused card with no valid date shows the not-used text in the date field; otherwise
        // validDate is shown as it is.
        if (TextUtils.isEmpty(card.validDate) && card.status == 0) {
            getBinding().userCardDate.setText(itemView.getContext().getString(R.string.pk_card_not_use));
        } else {
            getBinding().userCardDate.setText(card.validDate);
        }
    }

    private void requestActivate() {
        // Sends the uid, login key, 0 and the card id, with the subscription bound to the holder's
        // lifecycle owner through LifecycleObservable.
        final CardListBean.Card target = card;
        ServiceLocator.get(ApiService.class)
                .activate(UserInfoManager.getInstance().getUid(),UserInfoManager.getInstance().getLoginKey(),0,card.id)
                .compose(LifecycleObservable.bindLifecycle(getLifecycleOwner()))
                .subscribe(new ResultObserver<RequestBean>() {
            @Override
            public void onResult(@NonNull RequestBean bean) {
                if (bean.isState()) {
                    // Changes status on the Card object given to bindCard, so a later click sees
                    // status 1 and shows the toast instead of the dialog. The button text and
                    // state colour are not changed here.
                    target.status = 1;
                    if (CardItemHolder.getCard(CardItemHolder.this) == target) {
                        getBinding().userCardState.setText(itemView.getContext().getString(R.string.pk_card_had_active));
                    }
                }
                // The server message is shown whether or not the state was successful.
                ToastUtil.show(bean.getMsg());
            }
        });
    }

    private void showActivateDialog() {
        if (dialog == null) {
            dialog = new PicDialog(getBinding().getRoot().getContext());
        }
        // Returns early while the dialog is already visible, so repeated clicks do not open it
        // again.
        if (dialog.isShowing()) {
            return;
        }

        dialog.showCustom(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Activation is requested before the dialog is dismissed, and the dialog message
                // quotes the card title after the prompt string.
                activateCard(CardItemHolder.this);
                dialog.dismiss();
            }

        }, itemView.getContext().getString(R.string.pk_card_ask_to_active)+" "+card.title+"\"?"
        , null, itemView.getContext().getString(R.string.cancel)
        , itemView.getContext().getString(R.string.pk_card_do_active), null,
                R.mipmap.pic_q3, false);
    }



}
