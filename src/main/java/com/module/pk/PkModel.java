/*
 * Fetches PK screen data through PkApi and caches it. Each load, create or join method sends one
 * request. On success it stores the non-null result in its own field and then calls notifyState
 * with a code unique to that request, so listeners read the matching getter after that code.
 * Fields start null and keep the last result.
 */
package com.module.pk;

import app.core.base.rx.ResultObserver;
import app.net.intercept.ServiceLocator;
import app.core.game.PkApi;
import io.reactivex.rxjava3.annotations.NonNull;

import com.module.common.model.BaseModel;
import com.module.common.rx.LifecycleObservable;
import com.module.pk.bean.CreatePkResult;
import com.module.pk.bean.PKDetailResult;
import com.module.pk.bean.PkBusListBean;
import com.module.pk.bean.PkCreateBaseInfo;
import com.module.pk.bean.PkItemBean;
import com.module.pk.bean.PkJoinResultBean;

public class PkModel extends BaseModel {
    /**
     * Looked up once when the model is constructed, so every request made by this instance shares
     * one PkApi.
     */
    private PkApi pkApi = ServiceLocator.get(PkApi.class);
    public int tabType = 1;
    /**
     * The result fields below are written only from onResult handlers, so a getter returns null
     * before the first success. If one method is called twice with overlapping requests, the field
     * keeps whichever answer arrived last.
     */
    private PkItemBean pkItem;
    private PKDetailResult detailResult;
    private PkBusListBean busList;
    private CreatePkResult createResult;
    private PkCreateBaseInfo createBaseInfo;
    private PkJoinResultBean joinResult;

    public PKDetailResult getDetailResult() {
        return detailResult;
    }

    public PkItemBean getPkItem() {
        return pkItem;
    }

    /**
     * The result lands in joinResult and notifyState(3) follows, so read getJoinResult after that
     * code.
     */
    public void joinPk(int id, int dollId, String password) {
        pkApi.joinPk(id, dollId, password)
                .compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<PkJoinResultBean>() {
                    @Override
                    public void onResult(@NonNull final PkJoinResultBean result) {
                        // Stored before notifyState so that a listener reading getJoinResult in
                        // response already sees this result.
                        joinResult = result;
                        setIntValue(3);
                    }
                });
    }

    public PkCreateBaseInfo getCreateBaseInfo() {
        return createBaseInfo;
    }

    /**
     * The arguments go to createPk unchanged, with no checks here; success sets createResult and
     * posts code 5.
     */
    public void createPk(int type, int busType, int maxUser, int price, String password) {
        pkApi.createPk(type, busType, maxUser, price, password)
                .compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<CreatePkResult>() {
                    @Override
                    public void onResult(@NonNull final CreatePkResult data) {
                        createResult = data;
                        setIntValue(5);
                    }
                });
    }

    public PkBusListBean getBusList() {
        return busList;
    }

    public CreatePkResult getCreateResult() {
        return createResult;
    }

    public PkJoinResultBean getJoinResult() {
        return joinResult;
    }

    /**
     * uid is inherited from BaseModel; the result goes to createBaseInfo with code 4.
     */
    public void loadCreateBaseInfo() {
        pkApi.getCreateBaseInfo(uid)
                .compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<PkCreateBaseInfo>() {
                    @Override
                    public void onResult(@NonNull final PkCreateBaseInfo data) {
                        createBaseInfo = data;
                        setIntValue(4);
                    }
                });
    }

    /**
     * Success stores detailResult and posts code 6, which is read back through getDetailResult.
     */
    public void loadPkDetail(int id) {
        pkApi.getPkDetail(id)
                .compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<PKDetailResult>() {
                    @Override
                    public void onResult(@NonNull final PKDetailResult result) {
                        detailResult = result;
                        setIntValue(6);
                    }
                });
    }

    /**
     * Loads one page of pageSize entries for id; each success replaces busList rather than
     * appending to it, then posts code 2.
     */
    public void loadBusList(int id, int page, int pageSize) {
        pkApi.getBusList(id, page, pageSize)
                .compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<PkBusListBean>() {
                    @Override
                    public void onResult(@NonNull final PkBusListBean value) {
                        busList = value;
                        setIntValue(2);
                    }
                });
    }

    /**
     * Loads a page filtered by keyword into pkItem and posts code 1; each call replaces the
     * previous page.
     */
    public void loadPkItem(int page, String keyword) {
        pkApi.getPkItem(page, keyword)
                .compose(LifecycleObservable.bindLifecycle(getOwner()))
                .subscribe(new ResultObserver<PkItemBean>() {
                    @Override
                    public void onResult(@NonNull final PkItemBean result) {
                        pkItem = result;
                        setIntValue(1);
                    }
                });
    }

}
