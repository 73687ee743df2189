/*
 * ViewModel of the feed screens. Signals to its observers (BaseModel's integer LiveData):
 *   1 categories loaded by loadCategories (DynamicFragment builds tabs and pages),
 *   4 categories loaded by requestCategories (TopicSelectedActivity builds its category column),
 *   5 topics loaded by requestTopics (TopicSelectedActivity fills its topic list).
 * The last replies are kept (getCategoryBean, getTopicBean). publish sends a new entry and posts
 * the reply, tagged with the entry, on EventBus (DynamicItemBean.onPublishResult takes it).
 */
package com.comm.dynamic;

import android.util.Log;

import app.core.base.rx.ResultObserver;
import app.net.intercept.ServiceLocator;

import com.comm.dynamic.bean.DynamicCategoryBean;
import com.comm.dynamic.bean.DynamicPublishBean;
import com.comm.dynamic.bean.DynamicTopicBean;
import com.comm.dynamic.item.DynamicItemBean;
import com.module.common.model.BaseModel;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class DynamicModel extends BaseModel {
    private DynamicCategoryBean categoryBean;
    private DynamicTopicBean topicBean;

    public DynamicCategoryBean getCategoryBean() {
        return categoryBean;
    }

    public DynamicTopicBean getTopicBean() {
        return topicBean;
    }

    /** Categories for the feed tabs; signals 1. */
    public void loadCategories() {
        fetchCategories(1);
    }

    /** Categories for the topic picker; signals 4. */
    public void requestCategories() {
        fetchCategories(4);
    }

    private void fetchCategories(int signal) {
        ServiceLocator.get(DynamicApi.class).getCategories(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<DynamicCategoryBean>() {
                    @Override
                    public void onResult(DynamicCategoryBean result) {
                        if (isCleared()) {
                            return;
                        }
                        categoryBean = result.isState() ? result : null;
                        setIntValue(signal);
                    }
                });
    }

    /** Topics of a category (key filters by name, "" for all); signals 5. */
    public void requestTopics(int type, String key) {
        ServiceLocator.get(DynamicApi.class).getTopics(type, key)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<DynamicTopicBean>() {
                    @Override
                    public void onResult(DynamicTopicBean result) {
                        if (isCleared()) {
                            return;
                        }
                        topicBean = result.isState() ? result : null;
                        setIntValue(5);
                    }
                });
    }

    /**
     * Sends a new entry (its content, topic and picture paths) and posts the reply, with item set,
     * on EventBus; a failed call posts a reply with state false.
     */
    public static void publish(DynamicItemBean item, String images) {
        ServiceLocator.get(DynamicApi.class)
                .publish(item.content, item.topic == null ? "" : item.topic, item.topicId, images == null ? "" : images)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DynamicPublishBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DynamicPublishBean bean) {
                        bean.item = item;
                        EventBus.getDefault().post(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.w("DynamicModel", "publish failed", e);
                        DynamicPublishBean bean = new DynamicPublishBean();
                        bean.msg = "发布失败";
                        bean.item = item;
                        EventBus.getDefault().post(bean);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
