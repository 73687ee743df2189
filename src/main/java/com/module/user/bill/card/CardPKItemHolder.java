/*
 * Binds one PK-type card row in the card list and handles its action button. The adapter builds
 * the holder with create and then calls bindCard for each position, which stores the card and
 * fills in the title, rule, dates, background and button label. The click listener set in the
 * constructor later reads that stored card's status to choose between the confirmation dialog and
 * a toast. The dialog is created once per holder and reused, and its confirm button routes to the
 * PK main screen.
 */
package com.module.user.bill.card;

import app.dialog.PicDialog;
import app.net.intercept.ServiceLocator;
import app.core.base.rx.ResultObserver;
import lib.core.support.util.ToastUtil;
import com.module.user.data.api.CardApi;
import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.rxjava3.annotations.NonNull;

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
import com.module.user.databinding.UserCardPkItemBinding;

public class CardPKItemHolder extends BaseViewHolder<UserCardPkItemBinding> {
    /**
     * Last card passed to bindCard, null until the first bind; the button listener and the dialog
     * text both read it, so the holder must be bound before any click.
     */
    private CardListBean.Card card;
    /**
     * Created lazily by showActivateDialog and kept for the holder's lifetime, so repeated clicks
     * reuse one dialog.
     */
    public PicDialog dialog;

    public CardPKItemHolder(ViewDataBinding binding) {
        super(binding);
        getBinding().userCardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status 0 opens the confirmation dialog, status 1 only shows the in-use toast,
                // and any other value, such as 2, shows the used toast.
                if (card.status == 0) {
                    promptActivate(CardPKItemHolder.this);
                } else if (card.status == 1) {
                    ToastUtil.show(itemView.getContext().getString(R.string.pk_card_notify_using));
                }else {
                    ToastUtil.show(itemView.getContext().getString(R.string.pk_card_notify_used));

                }
            }
        });
    }

    /**
     * Maps the card type code to a background image: 2 and 4 share the month image, 1 and 3 share
     * the week image, and any unlisted type leaves resource at 0, which clears the background.
     */
    private void setCardBackground(int cardType){
        int resource  = 0;
        switch (cardType) {
            case 20:
                resource = R.mipmap.bg_card_init;
                break;
            case 21:
                resource = R.mipmap.bg_card_mid;
                break;
            case 22:
                resource = R.mipmap.bg_card_hight;
                break;
            case 1:
                resource = R.mipmap.bg_card_week;
                break;
            case 2:
            case 4:
                resource  = R.mipmap.bg_card_month;
                break;
            case 3:
                resource  = R.mipmap.bg_card_week;
                break;
            case 5:
                resource  = R.mipmap.bg_card_month_max;
                break;
            case 10:
                resource  = R.mipmap.bg_card_free;
                break;
        }
        getBinding().userCardBg.setBackgroundResource(resource);
    }

    public void bindCard(CardListBean.Card card) {
        this.card = card;
        getBinding().userCardContent.setText(card.rule);
        getBinding().userCardName.setText(card.title);
        setCardBackground(card.cardType);
        // The button label follows status 0, 1 or 2; any other status leaves the label as the
        // empty string.
        String result = "";
        switch (card.status) {
            case 0:
                result = itemView.getContext().getString(R.string.pk_card_item_use);
                break;
            case 1:
                result = itemView.getContext().getString(R.string.pk_card_useing);
                break;
            case 2:
                result = itemView.getContext().getString(R.string.pk_card_had_use);
                break;
        }
        // The state view shows the use date text rather than the status, which only drives the
        // button label.
        getBinding().userCardState.setText(card.useDate);
        getBinding().userCardBtn.setText(result);
        getBinding().userCardDate.setText(card.addDate);
    }

    private void requestActivate() {
        ServiceLocator.get(CardApi.class)
                .activatePkCard(UserInfoManager.getInstance().getUid(), UserInfoManager.getInstance().getLoginKey(), 0, card.id)
                .compose(LifecycleObservable.<RequestBean>bindLifecycle(getLifecycleOwner()))
                .subscribe(new ResultObserver<RequestBean>() {
                    @Override
                    public void onResult(@NonNull RequestBean bean) {
                        if (bean.isState()) {
                            card.status = 1;
                            getBinding().userCardState.setText(itemView.getContext().getString(R.string.pk_card_had_active));
                        }
                        ToastUtil.show(bean.getMsg());
                    }
                });
    }

    public static CardPKItemHolder create(ViewGroup parent){
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.user_card_pk_item, parent,false);
        return new CardPKItemHolder(binding);
    }

    /**
     * Static entry called from the click listener; it just delegates to the holder's own dialog
     * method.
     */
    public static void promptActivate(CardPKItemHolder holder) {
        holder.showActivateDialog();
    }

    private void showActivateDialog(){
        if (dialog == null) {
            dialog = new PicDialog(getBinding().getRoot().getContext());
        }
        // Returns early so a second click while the dialog is open does not show it again.
        if (dialog.isShowing()) return;
        // The message is the content string, a space, the card title and a question mark, e.g.
        // content + " " + title + "?"; confirming routes to the PK main index path and then
        // dismisses the dialog.
        dialog.showCustom(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/pk/main/index")
                        .navigation();
                dialog.dismiss();
            }
        },  (itemView.getContext().getString(R.string.pk_card_dialog_content) + " " + card.title) + "?",null,
                itemView.getContext().getString(R.string.cancel),
                itemView.getContext().getString(R.string.pk_card_item_use), null,
                R.mipmap.pic_q3,false);
    }
}
