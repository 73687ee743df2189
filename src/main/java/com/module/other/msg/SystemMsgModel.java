/*
 * Loads system chat messages from the local message database in pages, keeps them in messages and
 * reports each load to observers through notifyChange. The query runs on the IO scheduler and the
 * result is handled on the main thread, so messages is only mutated there. A first-page result, or
 * one that arrives while messages is empty, replaces the list and signals 0; otherwise it is
 * appended and signals 1.
 */
package com.module.other.msg;

import app.client.core.db.MessageDao;
import app.client.core.db.MessageDbManager;
import app.core.lib.model.ChatMessage;
import app.core.lib.observer.ListObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.module.common.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgModel extends BaseModel {
    private List<ChatMessage> messages = new ArrayList<>();
    private MessageDao repository = new MessageDao(MessageDbManager.getInstance().getDatabase());
    private boolean loadingNextPage;

    /** The loaded messages, oldest first (the adapter shows this list). */
    public List<ChatMessage> getMessages() {
        return messages;
    }

    public void loadMessages(int action){
        if (action != 0) {
            if (loadingNextPage) {
                return;
            }
            loadingNextPage = true;
        }
        final int offset = messages.size();
        Observable.create(new ObservableOnSubscribe<List<ChatMessage>>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<List<ChatMessage>> e) throws Throwable {
                // 0 loads the first page, anything else the page after the loaded messages
                if (action == 0) {
                    e.onNext(repository.queryMessagePage(0));
                } else {
                    // The current count is the offset: with 20 messages loaded, the next query
                    // starts at 20.
                    e.onNext(repository.queryMessagePage(offset));
                }
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Throwable {
                        if (action != 0) {
                            loadingNextPage = false;
                        }
                    }
                })
                .subscribe(new ListObserver<List<ChatMessage>>() {
                    @Override
                    public void onResult(@NonNull List<ChatMessage> object) {
                        if(object != null) {
                            // A first page replaces the list; the branch also depends on the
                            // current list size, so after an empty first result the next result is
                            // also treated as a first page.
                            if(action == 0 || messages.size() == 0) {
                                messages = object;
                                setIntValue(0);
                            } else {
                                messages.addAll(object);
                                setIntValue(1);
                            }
                        }
                    }
                });
    }
}
