/*
 * Loads a page of cards and activates a card through ApiService, with both calls bound to the
 * model owner's lifecycle.
 */
package com.module.user.bill.card;

import com.core.data.remote.api.ApiService;
import app.net.intercept.ServiceLocator;
import app.core.base.rx.ResultObserver;

import io.reactivex.rxjava3.annotations.NonNull;

import com.module.common.base.RequestBean;
import com.module.common.model.BaseModel;
import com.module.common.rx.LifecycleObservable;

public class CardModel extends BaseModel {

    /**
     * Value published through setIntValue when a card page arrives; observers then read
     * getCardBean.
     */
    public static final int STATE_REFRESH = 1;

    private CardListBean cardBean;

    private ApiService requestApi = ServiceLocator.get(ApiService.class);

    public void loadCards(int page) {
        requestApi.getCards(uid, loginKey,0,page)
                .compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<CardListBean>() {
                    @Override
                    public void onResult(@NonNull CardListBean bean) {
                        // Each page replaces the stored bean rather than adding to it, so
                        // getCardBean holds only the last page loaded and returns null before the
                        // first success.
                        cardBean = bean;
                        setIntValue(STATE_REFRESH);
                    }
                });
    }

    public void activateCard(int id) {
        requestApi.activate(uid,loginKey,0,id)
                .compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<RequestBean>() {
            // The response is ignored and no value is published.
            @Override
            public void onResult(@NonNull RequestBean bean) {

            }
        });
    }

    public CardListBean getCardBean() {
        return cardBean;
    }
}
